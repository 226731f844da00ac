/*
 * Maps the names of drawables used by the UI module to integer resource identifiers, so code
 * passes these constants rather than raw numbers to resource lookups.
 */
package ly.img.android.pesdk.ui;

public final class R$drawable {
    public static final int imgly_icon_cancel = 2131231350;
    public static final int imgly_icon_confirm = 2131231353;
    public static final int imgly_icon_save_compat = 2131231496;
    public static final int imgly_slider_thumb = 2131231642;
    public static final int imgly_transparent_identity_alpha_slider = 2131231788;
}
