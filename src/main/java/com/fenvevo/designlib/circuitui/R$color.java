/*
 * Constant ids of color resources for button text in primary, secondary and tertiary variants,
 * including destructive and on-colored-background forms, plus sumup_n_0, sumup_n_100 and the
 * status pill text color. Passing an id to a resource lookup gives the actual color; the int is
 * not a color.
 */
package com.fenvevo.designlib.circuitui;

public final class R$color {
    public static final int sumup_btn_primary_on_green_text = 2131100021;
    public static final int sumup_btn_primary_on_yellow_text = 2131100022;
    public static final int sumup_btn_primary_text = 2131100023;
    public static final int sumup_btn_secondary_destructive_text = 2131100024;
    public static final int sumup_btn_secondary_on_green_text = 2131100025;
    public static final int sumup_btn_secondary_on_yellow_text = 2131100026;
    public static final int sumup_btn_secondary_text = 2131100027;
    public static final int sumup_btn_tertiary_destructive_text = 2131100029;
    public static final int sumup_btn_tertiary_text = 2131100030;
    public static final int sumup_n_0 = 2131100141;
    public static final int sumup_n_100 = 2131100148;
    public static final int sumup_status_pill_notify_text = 2131100182;
}
