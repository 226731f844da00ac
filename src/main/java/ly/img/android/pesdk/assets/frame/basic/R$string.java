/*
 * Holds string resource identifiers for the basic frame assets, one per frame style from the
 * drawable constants plus one for a button.
 */
package ly.img.android.pesdk.assets.frame.basic;

public final class R$string {
    public static final int pesdk_frame_asset_artDecor = 2131952267;
    public static final int pesdk_frame_asset_blackPassepartout = 2131952268;
    public static final int pesdk_frame_asset_dia = 2131952269;
    public static final int pesdk_frame_asset_woodPassepartout = 2131952270;
    public static final int pesdk_frame_button_none = 2131952272;
}
