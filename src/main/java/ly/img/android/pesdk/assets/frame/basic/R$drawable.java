/*
 * Holds integer resource identifiers for the drawables of the basic frame assets, so other code
 * can name each image by a constant instead of a raw number. The constants form four frame styles
 * of nine entries each, plus one icon. The values do nothing by themselves and only mean something
 * when passed to a resource lookup.
 */
package ly.img.android.pesdk.assets.frame.basic;

/**
 * Holds only static constants, so it is read through the class name and needs no instance.
 */
public final class R$drawable {
    /**
     * Each frame style follows the same nine-part pattern of four edges, four corners and a thumb,
     * and all four styles here carry all nine suffixes.
     */
    public static final int imgly_frame_art_decor_bottom = 2131231306;
    public static final int imgly_frame_art_decor_bottom_left = 2131231307;
    public static final int imgly_frame_art_decor_bottom_right = 2131231308;
    public static final int imgly_frame_art_decor_left = 2131231309;
    public static final int imgly_frame_art_decor_right = 2131231310;
    public static final int imgly_frame_art_decor_thumb = 2131231311;
    public static final int imgly_frame_art_decor_top = 2131231312;
    public static final int imgly_frame_art_decor_top_left = 2131231313;
    public static final int imgly_frame_art_decor_top_right = 2131231314;
    /**
     * Because these are compile-time constants, Java copies the values into each class that reads
     * them, so a changed value reaches a caller only once that caller is recompiled.
     */
    public static final int imgly_frame_black_passepartout_bottom = 2131231315;
    public static final int imgly_frame_black_passepartout_bottom_left = 2131231316;
    public static final int imgly_frame_black_passepartout_bottom_right = 2131231317;
    public static final int imgly_frame_black_passepartout_left = 2131231318;
    public static final int imgly_frame_black_passepartout_right = 2131231319;
    public static final int imgly_frame_black_passepartout_thumb = 2131231320;
    public static final int imgly_frame_black_passepartout_top = 2131231321;
    public static final int imgly_frame_black_passepartout_top_left = 2131231322;
    public static final int imgly_frame_black_passepartout_top_right = 2131231323;
    public static final int imgly_frame_dia_bottom = 2131231324;
    public static final int imgly_frame_dia_bottom_left = 2131231325;
    public static final int imgly_frame_dia_bottom_right = 2131231326;
    public static final int imgly_frame_dia_left = 2131231327;
    public static final int imgly_frame_dia_right = 2131231328;
    public static final int imgly_frame_dia_thumb = 2131231329;
    public static final int imgly_frame_dia_top = 2131231330;
    public static final int imgly_frame_dia_top_left = 2131231331;
    public static final int imgly_frame_dia_top_right = 2131231332;
    public static final int imgly_frame_wood_passepartout_bottom = 2131231333;
    public static final int imgly_frame_wood_passepartout_bottom_left = 2131231334;
    public static final int imgly_frame_wood_passepartout_bottom_right = 2131231335;
    public static final int imgly_frame_wood_passepartout_left = 2131231336;
    public static final int imgly_frame_wood_passepartout_right = 2131231337;
    public static final int imgly_frame_wood_passepartout_thumb = 2131231338;
    public static final int imgly_frame_wood_passepartout_top = 2131231339;
    public static final int imgly_frame_wood_passepartout_top_left = 2131231340;
    public static final int imgly_frame_wood_passepartout_top_right = 2131231341;
    /**
     * Belongs to no nine-part group and has no edge, corner or thumb siblings.
     */
    public static final int imgly_icon_option_frame_none = 2131231424;
}
