/*
 * Maps the icons of the adjustment tool to drawable identifiers: one icon for each adjustable
 * image property, plus undo, redo and reset. The undo and redo values equal those in the all
 * package, so both modules draw the same resources.
 */
package ly.img.android.pesdk.ui.adjustment;

public final class R$drawable {
    public static final int imgly_icon_option_blacks = 2131231386;
    public static final int imgly_icon_option_brightness = 2131231389;
    public static final int imgly_icon_option_clarity = 2131231393;
    public static final int imgly_icon_option_contrast = 2131231397;
    public static final int imgly_icon_option_exposure = 2131231400;
    public static final int imgly_icon_option_gamma = 2131231427;
    public static final int imgly_icon_option_highlight = 2131231433;
    public static final int imgly_icon_option_saturation = 2131231449;
    public static final int imgly_icon_option_shadow = 2131231454;
    public static final int imgly_icon_option_sharpness = 2131231457;
    public static final int imgly_icon_option_tempature = 2131231471;
    public static final int imgly_icon_option_whites = 2131231481;
    /**
     * Same value as imgly_icon_redo in the all package, as imgly_icon_undo below also matches its
     * counterpart there.
     */
    public static final int imgly_icon_redo = 2131231489;
    public static final int imgly_icon_reset = 2131231493;
    public static final int imgly_icon_undo = 2131231541;
}
