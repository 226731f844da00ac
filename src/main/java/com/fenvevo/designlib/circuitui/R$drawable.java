/*
 * Constant ids of drawable resources: button backgrounds per variant, text field backgrounds per
 * state, icons, and background shapes for the notification toast, status line icon and status
 * pill. Each int is only a key to load the drawable through resources.
 */
package com.fenvevo.designlib.circuitui;

public final class R$drawable {
    /**
     * Primary and secondary backgrounds each come in plain, destructive, on-green and on-yellow
     * forms, while tertiary has a single background.
     */
    public static final int sumup_btn_primary_background = 2131231968;
    public static final int sumup_btn_primary_destructive_background = 2131231969;
    public static final int sumup_btn_primary_on_green_background = 2131231970;
    public static final int sumup_btn_primary_on_yellow_background = 2131231971;
    public static final int sumup_btn_secondary_background = 2131231972;
    public static final int sumup_btn_secondary_destructive_background = 2131231973;
    public static final int sumup_btn_secondary_on_green_background = 2131231974;
    public static final int sumup_btn_secondary_on_yellow_background = 2131231975;
    public static final int sumup_btn_tertiary_background = 2131231976;
    /**
     * Text field backgrounds cover disabled, error, read-only and the default state, which is
     * listed last.
     */
    public static final int sumup_disabled_text_field_background = 2131232005;
    public static final int sumup_error_text_field_background = 2131232006;
    /**
     * Alert, confirm, info and notify icons exist in both _16 and _24 forms. chevron_down and
     * close exist only as _24, paid_out, refunded and time only as _16, and percentage has no size
     * suffix.
     */
    public static final int sumup_ic_alert_16 = 2131232014;
    public static final int sumup_ic_alert_24 = 2131232015;
    public static final int sumup_ic_chevron_down_24 = 2131232065;
    public static final int sumup_ic_close_24 = 2131232072;
    public static final int sumup_ic_confirm_16 = 2131232074;
    public static final int sumup_ic_confirm_24 = 2131232075;
    public static final int sumup_ic_info_16 = 2131232146;
    public static final int sumup_ic_info_24 = 2131232147;
    public static final int sumup_ic_notify_16 = 2131232174;
    public static final int sumup_ic_notify_24 = 2131232175;
    public static final int sumup_ic_paid_out_16 = 2131232182;
    public static final int sumup_ic_percentage = 2131232190;
    public static final int sumup_ic_refunded_16 = 2131232209;
    public static final int sumup_ic_time_16 = 2131232239;
    public static final int sumup_notification_toast_background = 2131232275;
    public static final int sumup_read_only_text_field_background = 2131232280;
    public static final int sumup_status_line_icon_background_shape = 2131232287;
    public static final int sumup_status_pill_background_shape = 2131232288;
    public static final int sumup_text_field_background = 2131232293;
}
