/*
 * Constant view ids for children inside component layouts: text field label, input and
 * description, an image loader, notification toast and modal parts, status line icon and text, and
 * a navigation container. They are only meaningful as ids to find or compare views within an
 * inflated tree.
 */
package com.fenvevo.designlib.circuitui;

public final class R$id {
    public static final int description = 2131427683;
    public static final int inputField = 2131427913;
    public static final int iv_loader = 2131427939;
    public static final int iv_notification_toast_dismiss_icon = 2131427941;
    public static final int iv_notification_toast_icon = 2131427942;
    public static final int label = 2131427956;
    public static final int nav_container = 2131428121;
    public static final int notification_modal_description = 2131428150;
    public static final int notification_modal_image = 2131428151;
    public static final int notification_modal_title = 2131428152;
    public static final int status_line_icon = 2131428394;
    public static final int status_line_text = 2131428395;
    /**
     * Separate ids let the negative and positive buttons be told apart inside one inflated modal.
     */
    public static final int sumup_notification_modal_negative_button = 2131428405;
    public static final int sumup_notification_modal_positive_button = 2131428406;
    public static final int tv_notification_toast_action = 2131428519;
    public static final int tv_notification_toast_description = 2131428520;
    public static final int tv_notification_toast_title = 2131428521;
}
