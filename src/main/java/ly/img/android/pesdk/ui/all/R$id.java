/*
 * Holds view ids for the editor's root view and its two option lists; the list ids share their
 * values with constants of the same names in the adjustment package.
 */
package ly.img.android.pesdk.ui.all;

public final class R$id {
    public static final int optionList = 2131428172;
    public static final int quickOptionList = 2131428240;
    public static final int rootView = 2131428281;
}
