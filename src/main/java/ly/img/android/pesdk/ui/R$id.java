/*
 * Lists view identifiers used by the UI module's widgets, dialogs and list items, each a fixed int
 * that a view lookup matches against. Constants from different packages can carry the same value,
 * so a value found through one package's constant also matches another package's constant.
 */
package ly.img.android.pesdk.ui;

public final class R$id {
    public static final int actionBarTitleBox = 2131427387;
    public static final int agreeButton = 2131427420;
    public static final int colorPicker = 2131427610;
    public static final int colorView = 2131427611;
    public static final int color_picker_alpha = 2131427612;
    public static final int color_picker_hue = 2131427613;
    public static final int color_picker_select = 2131427614;
    public static final int confirmCancelDialogId = 2131427627;
    public static final int confirmDialogId = 2131427628;
    public static final int contentHolder = 2131427654;
    public static final int contentText = 2131427656;
    public static final int disagreeButton = 2131427699;
    public static final int draggerThumb = 2131427716;
    public static final int image = 2131427895;
    public static final int itemOptionIcon = 2131427927;
    public static final int label = 2131427956;
    public static final int notificationBackground = 2131428137;
    /**
     * Same value as optionList in the adjustment and all packages, so code in any of the three
     * packages refers to one view id.
     */
    public static final int optionList = 2131428172;
    public static final int progress = 2131428230;
    public static final int seekBarSlider = 2131428317;
    public static final int tabBar = 2131428414;
    public static final int tabList = 2131428415;
    public static final int titleText = 2131428467;
}
