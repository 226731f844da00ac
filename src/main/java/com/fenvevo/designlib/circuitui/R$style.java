/*
 * Holds the id of one style resource, SumUpTextBadgeLabel.
 */
package com.fenvevo.designlib.circuitui;

public final class R$style {
    public static final int SumUpTextBadgeLabel = 2132017880;
}
