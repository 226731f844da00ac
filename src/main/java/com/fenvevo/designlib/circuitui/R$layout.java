/*
 * Constant ids of layout resources for contextual navigation in bottom and vertical forms, image
 * load progress, notification modals, the notification toast, the status line and the text field.
 */
package com.fenvevo.designlib.circuitui;

public final class R$layout {
    public static final int sumup_contextual_bottom_navigation = 2131624179;
    public static final int sumup_contextual_vertical_navigation = 2131624180;
    public static final int sumup_image_load_progress = 2131624195;
    /**
     * The modal comes in horizontal and vertical arrangements, and each one has a destructive
     * counterpart.
     */
    public static final int sumup_notification_modal_horizontal_destructive = 2131624225;
    public static final int sumup_notification_modal_hotizontal = 2131624226;
    public static final int sumup_notification_modal_vertical = 2131624227;
    public static final int sumup_notification_modal_vertical_destructive = 2131624228;
    public static final int sumup_notification_toast = 2131624229;
    public static final int sumup_status_line = 2131624240;
    public static final int sumup_text_field = 2131624242;
}
