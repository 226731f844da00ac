/*
 * Constant ids of dimension resources for button margins and minimum width, the notification toast
 * stroke, status pill padding and text field spacing. The real size comes from resolving the id,
 * not from the number.
 */
package com.fenvevo.designlib.circuitui;

public final class R$dimen {
    public static final int button_icon_only_margin_giga = 2131165315;
    public static final int button_icon_text_margin_giga = 2131165316;
    public static final int button_margin_giga = 2131165317;
    public static final int button_margin_kilo = 2131165318;
    public static final int button_margin_tertiary = 2131165319;
    public static final int button_min_width = 2131165321;
    public static final int sumup_notification_toast_stroke_size = 2131165944;
    public static final int sumup_status_pill_padding = 2131165970;
    public static final int sumup_text_field_description_compound_drawable_padding = 2131165971;
    public static final int sumup_text_field_margin = 2131165975;
}
