/*
 * Holds the single string resource identifier of this overlay asset set.
 */
package ly.img.android.pesdk.assets.overlay.basic;

public final class R$string {
    public static final int pesdk_overlay_asset_none = 2131952282;
}
