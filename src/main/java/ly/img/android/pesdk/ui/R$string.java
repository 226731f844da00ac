/*
 * Holds identifiers for three progress message strings, two of which are for progress whose amount
 * is unknown.
 */
package ly.img.android.pesdk.ui;

public final class R$string {
    public static final int pesdk_editor_text_exportProgress = 2131952169;
    public static final int pesdk_editor_text_exportProgressUnknown = 2131952170;
    public static final int pesdk_editor_text_loadProgressUnknown = 2131952172;
}
