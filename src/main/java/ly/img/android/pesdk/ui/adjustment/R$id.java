/*
 * Holds view ids for the adjustment tool's option list, quick option list and seek bar.
 */
package ly.img.android.pesdk.ui.adjustment;

public final class R$id {
    public static final int optionList = 2131428172;
    public static final int quickOptionList = 2131428240;
    public static final int seekBar = 2131428315;
}
