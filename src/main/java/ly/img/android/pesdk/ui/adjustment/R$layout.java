/*
 * Holds layout identifiers for the adjustment panel and its option list items.
 */
package ly.img.android.pesdk.ui.adjustment;

public final class R$layout {
    public static final int imgly_list_item_option = 2131624035;
    public static final int imgly_panel_tool_adjust = 2131624046;
}
