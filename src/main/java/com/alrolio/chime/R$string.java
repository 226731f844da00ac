/*
 * Holds the integer resource id of the app name string.
 */
package com.alrolio.chime;

public final class R$string {

  public static final int app_name = 0x7f130044;
}
