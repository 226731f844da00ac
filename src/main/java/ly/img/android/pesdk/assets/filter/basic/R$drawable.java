/*
 * Maps each drawable name to an int resource ID that callers pass to Android resource APIs to load
 * the drawable. There are two groups: the imgly_lut entries for individual filters and the
 * pesdk_filter_category entries for category images. The class holds only static final int
 * constants, with no methods and no state, so nothing here runs. Each field is a compile-time
 * constant, so Java copies its value into every class that reads it, and a changed value only
 * reaches callers that are recompiled.
 */
package ly.img.android.pesdk.assets.filter.basic;

/**
 * Every value shares the 0x7f08 high half, which holds the package and type bytes of Android's
 * resource ID layout, so only the low 16 bits tell entries apart. For example, imgly_lut_celsius
 * and imgly_lut_chest sit at 0x0357 and 0x0358.
 */
public final class R$drawable {
        /**
         * Within the imgly_lut run, values rise by one per field in declaration order, from 0x034f
         * here to 0x038b for imgly_lut_x400, which is 61 entries with no gaps.
         */
        public static final int imgly_lut_ad1920_5_5_128=0x7f08034f;
        public static final int imgly_lut_ancient_5_5_128=0x7f080350;
        public static final int imgly_lut_bleached_5_5_128=0x7f080351;
        public static final int imgly_lut_bleachedblue_5_5_128=0x7f080352;
        public static final int imgly_lut_blues_5_5_128=0x7f080353;
        public static final int imgly_lut_blueshadows_5_5_128=0x7f080354;
        public static final int imgly_lut_breeze_5_5_128=0x7f080355;
        public static final int imgly_lut_bw_5_5_128=0x7f080356;
        /**
         * Names are not uniform: this one and several others lack the _5_5_128 suffix, so each
         * field must be referenced by its exact name rather than built from a pattern.
         */
        public static final int imgly_lut_celsius=0x7f080357;
        public static final int imgly_lut_chest=0x7f080358;
        public static final int imgly_lut_classic_5_5_128=0x7f080359;
        public static final int imgly_lut_colorful_5_5_128=0x7f08035a;
        public static final int imgly_lut_cool_5_5_128=0x7f08035b;
        public static final int imgly_lut_cottoncandy_5_5_128=0x7f08035c;
        public static final int imgly_lut_creamy_5_5_128=0x7f08035d;
        public static final int imgly_lut_eighties_5_5_128=0x7f08035e;
        public static final int imgly_lut_elder_5_5_128=0x7f08035f;
        public static final int imgly_lut_evening_5_5_128=0x7f080360;
        public static final int imgly_lut_fall_5_5_128=0x7f080361;
        public static final int imgly_lut_fixie=0x7f080362;
        public static final int imgly_lut_food_5_5_128=0x7f080363;
        public static final int imgly_lut_fridge=0x7f080364;
        public static final int imgly_lut_front=0x7f080365;
        public static final int imgly_lut_glam_5_5_128=0x7f080366;
        public static final int imgly_lut_gobblin_5_5_128=0x7f080367;
        public static final int imgly_lut_highcarb_5_5_128=0x7f080368;
        public static final int imgly_lut_highcontrast_5_5_128=0x7f080369;
        public static final int imgly_lut_k1_5_5_128=0x7f08036a;
        public static final int imgly_lut_k2=0x7f08036b;
        public static final int imgly_lut_k6_5_5_128=0x7f08036c;
        public static final int imgly_lut_kdynamic_5_5_128=0x7f08036d;
        public static final int imgly_lut_keen_5_5_128=0x7f08036e;
        public static final int imgly_lut_lenin_5_5_128=0x7f08036f;
        public static final int imgly_lut_litho_5_5_128=0x7f080370;
        public static final int imgly_lut_lomo=0x7f080371;
        public static final int imgly_lut_lomo100_5_5_128=0x7f080372;
        public static final int imgly_lut_lucid_5_5_128=0x7f080373;
        public static final int imgly_lut_mellow=0x7f080374;
        public static final int imgly_lut_neat_5_5_128=0x7f080375;
        public static final int imgly_lut_nogreen_5_5_128=0x7f080376;
        public static final int imgly_lut_orchid_5_5_128=0x7f080377;
        public static final int imgly_lut_pale_5_5_128=0x7f080378;
        public static final int imgly_lut_pitched_5_5_128=0x7f080379;
        public static final int imgly_lut_plate_5_5_128=0x7f08037a;
        public static final int imgly_lut_pola669_5_5_128=0x7f08037b;
        public static final int imgly_lut_polasx_5_5_128=0x7f08037c;
        public static final int imgly_lut_pro400_5_5_128=0x7f08037d;
        public static final int imgly_lut_quozi_5_5_128=0x7f08037e;
        public static final int imgly_lut_sepiahigh_5_5_128=0x7f08037f;
        public static final int imgly_lut_settled_5_5_128=0x7f080380;
        public static final int imgly_lut_seventies_5_5_128=0x7f080381;
        public static final int imgly_lut_sin=0x7f080382;
        public static final int imgly_lut_soft_5_5_128=0x7f080383;
        public static final int imgly_lut_steel_5_5_128=0x7f080384;
        public static final int imgly_lut_summer_5_5_128=0x7f080385;
        public static final int imgly_lut_sunset_5_5_128=0x7f080386;
        public static final int imgly_lut_tender_5_5_128=0x7f080387;
        public static final int imgly_lut_texas=0x7f080388;
        public static final int imgly_lut_twilight_5_5_128=0x7f080389;
        public static final int imgly_lut_winter_5_5_128=0x7f08038a;
        public static final int imgly_lut_x400_5_5_128=0x7f08038b;
        /**
         * The seven category IDs run from 0x048f through 0x0495, well apart from the imgly_lut
         * block that ends at 0x038b, so a range test over one block does not cover the other.
         */
        public static final int pesdk_filter_category_b_w=0x7f08048f;
        public static final int pesdk_filter_category_cold=0x7f080490;
        public static final int pesdk_filter_category_duotone=0x7f080491;
        public static final int pesdk_filter_category_legacy=0x7f080492;
        public static final int pesdk_filter_category_smooth=0x7f080493;
        public static final int pesdk_filter_category_vintage=0x7f080494;
        public static final int pesdk_filter_category_warm=0x7f080495;
    }
