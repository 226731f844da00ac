/*
 * Maps the combined editor's strings to identifiers: one title for each tool, the editor title,
 * and the titles, messages and button texts for alerts about a video or composition that is too
 * short and about a generic failure. The pesdk constants cover the photo tools, and the vesdk
 * constants cover the video and audio tools.
 */
package ly.img.android.pesdk.ui.all;

public final class R$string {
    /**
     * Same value as in the adjustment package, so both modules show one adjustments title.
     */
    public static final int pesdk_adjustments_title_name = 2131952123;
    public static final int pesdk_brush_title_name = 2131952131;
    /**
     * The cancel and ok button labels sit alongside the compositionTooShort title and text
     * constants at 2131952176 and 2131952168, and none of the other alert constants have matching
     * button labels.
     */
    public static final int pesdk_editor_compositionToShort_cancel = 2131952164;
    public static final int pesdk_editor_compositionToShort_ok = 2131952165;
    public static final int pesdk_editor_text_compositionTooShort = 2131952168;
    public static final int pesdk_editor_text_somethingWentWrongAlert = 2131952173;
    public static final int pesdk_editor_text_videoTooShortAlert = 2131952174;
    public static final int pesdk_editor_title_compositionTooShort = 2131952176;
    public static final int pesdk_editor_title_name = 2131952178;
    public static final int pesdk_editor_title_somethingWentWrongAlert = 2131952179;
    public static final int pesdk_editor_title_videoTooShortAlert = 2131952180;
    public static final int pesdk_filter_title_name = 2131952260;
    public static final int pesdk_focus_title_name = 2131952266;
    public static final int pesdk_frame_title_name = 2131952276;
    public static final int pesdk_overlay_title_name = 2131952296;
    public static final int pesdk_sticker_title_name = 2131952311;
    public static final int pesdk_textDesign_title_name = 2131952338;
    public static final int pesdk_text_title_name = 2131952355;
    public static final int pesdk_transform_title_name = 2131952362;
    public static final int vesdk_audio_composition_title_name = 2131952675;
    public static final int vesdk_video_composition_title_name = 2131952676;
    public static final int vesdk_video_trim_title_name = 2131952677;
}
