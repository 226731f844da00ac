/*
 * Holds drawable resource identifiers for the basic overlay assets: six overlay images, each
 * paired with a _thumb variant whose value is one higher, plus one preview photo entry.
 */
package ly.img.android.pesdk.assets.overlay.basic;

public final class R$drawable {
    /**
     * Sits outside the overlay pairs and has no _thumb partner.
     */
    public static final int imgly_filter_preview_photo = 2131231305;
    public static final int imgly_overlay_golden = 2131231628;
    public static final int imgly_overlay_golden_thumb = 2131231629;
    public static final int imgly_overlay_lightleak1 = 2131231630;
    public static final int imgly_overlay_lightleak1_thumb = 2131231631;
    public static final int imgly_overlay_mosaic = 2131231632;
    public static final int imgly_overlay_mosaic_thumb = 2131231633;
    public static final int imgly_overlay_paper = 2131231634;
    public static final int imgly_overlay_paper_thumb = 2131231635;
    public static final int imgly_overlay_rain = 2131231636;
    public static final int imgly_overlay_rain_thumb = 2131231637;
    public static final int imgly_overlay_vintage = 2131231638;
    public static final int imgly_overlay_vintage_thumb = 2131231639;
}
