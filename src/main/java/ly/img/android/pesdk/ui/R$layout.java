/*
 * Maps the layout names of the UI module's list items, popups and widgets to layout resource
 * identifiers. A layout is inflated by passing one of these constants. Some layouts, such as the
 * option list item, have a constant with the same value in another package.
 */
package ly.img.android.pesdk.ui;

public final class R$layout {
    public static final int imgly_list_item_color = 2131624023;
    public static final int imgly_list_item_color_pipette = 2131624024;
    public static final int imgly_list_item_folder = 2131624030;
    /**
     * Same value as imgly_list_item_option in the adjustment package, so both constants inflate
     * the same layout.
     */
    public static final int imgly_list_item_option = 2131624035;
    public static final int imgly_list_item_quick_option = 2131624038;
    public static final int imgly_list_item_space = 2131624039;
    public static final int imgly_list_item_tool = 2131624044;
    public static final int imgly_panel_tool_color = 2131624048;
    public static final int imgly_popup_activity_spinner = 2131624063;
    public static final int imgly_popup_confirm_dialog = 2131624065;
    public static final int imgly_popup_error_dialog = 2131624066;
    public static final int imgly_widget_actionbar = 2131624067;
    public static final int imgly_widget_actionbar_tab = 2131624068;
    public static final int imgly_widget_actionbar_tabs = 2131624069;
    public static final int imgly_widget_actionbar_title = 2131624070;
    public static final int imgly_widget_color_picker = 2131624071;
    public static final int imgly_widget_slider = 2131624072;
}
