/*
 * Describes the custom XML attribute sets of four widgets. Each int[] lists attribute identifiers,
 * and each int constant named Widget_attr is the index of that attribute within its widget's
 * array.
 */
package ly.img.android.pesdk.ui;

public final class R$styleable {
    public static final int GridListView_spanSize = 0;
    public static final int HorizontalListView_animateItems = 0;
    public static final int ImgLyTitleBar_tabContent = 0;
    /**
     * The SeekSlider indices run from 0 to 4 and match the five-entry SeekSlider array, so
     * SeekSlider_thumbDrawable reads the fifth identifier; reordering the array without
     * renumbering these would read the wrong attribute.
     */
    public static final int SeekSlider_maxValue = 0;
    public static final int SeekSlider_minValue = 1;
    public static final int SeekSlider_rangeBackgroundColor = 2;
    public static final int SeekSlider_selectedRangeBackgroundColor = 3;
    public static final int SeekSlider_thumbDrawable = 4;
    public static final int[] GridListView = {2130970078};
    public static final int[] HorizontalListView = {2130968925};
    public static final int[] ImgLyTitleBar = {2130970320};
    public static final int[] SeekSlider = {2130969793, 2130969859, 2130969971, 2130970037, 2130970402};
}
