/*
 * Maps the icons used by the combined editor to drawable identifiers: a tool icon for each editor
 * tool, undo and redo, and the play/pause and mute toggles. Undo and redo carry the same values as
 * in the adjustment package, so both modules refer to one drawable for each.
 */
package ly.img.android.pesdk.ui.all;

public final class R$drawable {
    public static final int imgly_icon_mute_unmute = 2131231368;
    public static final int imgly_icon_play_pause_option = 2131231488;
    public static final int imgly_icon_redo = 2131231489;
    /**
     * The tool icon constants from here through imgly_icon_tool_video_composition take the
     * consecutive values 2131231528 to 2131231540, thirteen in all.
     */
    public static final int imgly_icon_tool_adjust = 2131231528;
    public static final int imgly_icon_tool_audio = 2131231529;
    public static final int imgly_icon_tool_brush = 2131231530;
    public static final int imgly_icon_tool_filters = 2131231531;
    public static final int imgly_icon_tool_focus = 2131231532;
    public static final int imgly_icon_tool_frame = 2131231533;
    public static final int imgly_icon_tool_overlay = 2131231534;
    public static final int imgly_icon_tool_sticker = 2131231535;
    public static final int imgly_icon_tool_text = 2131231536;
    public static final int imgly_icon_tool_text_design = 2131231537;
    public static final int imgly_icon_tool_transform = 2131231538;
    public static final int imgly_icon_tool_trim = 2131231539;
    public static final int imgly_icon_tool_video_composition = 2131231540;
    public static final int imgly_icon_undo = 2131231541;
}
