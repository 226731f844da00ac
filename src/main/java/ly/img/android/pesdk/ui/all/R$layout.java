/*
 * Holds layout identifiers for the photo editor activity and its tool menu panel.
 */
package ly.img.android.pesdk.ui.all;

public final class R$layout {
    public static final int imgly_activity_photo_editor = 2131624020;
    public static final int imgly_panel_tool_menu = 2131624054;
}
