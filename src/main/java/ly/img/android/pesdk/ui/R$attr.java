/*
 * Holds the integer identifier of one theme attribute, which code refers to by its constant name.
 */
package ly.img.android.pesdk.ui;

public final class R$attr {
    public static final int imgly_icon_color = 2130969558;
}
