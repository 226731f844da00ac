/*
 * Maps string resource names to int IDs so callers can fetch text through Android's resource APIs,
 * in two groups: pesdk_filter_asset fields and pesdk_filter_folder fields. Only static final int
 * constants appear, with no methods or state. The asset names do not match the imgly_lut drawable
 * names one to one, so a pairing between the two classes cannot be derived from names alone. For
 * example, the string pesdk_filter_asset_candy sits beside the drawable
 * imgly_lut_cottoncandy_5_5_128, and the duotone strings have no imgly_lut counterpart.
 */
package ly.img.android.pesdk.assets.filter.basic;

/**
 * Every value shares the 0x7f13 high half, the same as the one constant in
 * ly.img.android.R$string, yet the two classes do not overlap: that one is 0x7f130137, while these
 * run from 0x7f130235 to 0x7f130282.
 */
public final class R$string {
        /**
         * Values rise by one per line in declaration order up to pesdk_filter_asset_hicon at
         * 0x025a; the next field breaks that order.
         */
        public static final int pesdk_filter_asset_669=0x7f130235;
        public static final int pesdk_filter_asset_70s=0x7f130236;
        public static final int pesdk_filter_asset_80s=0x7f130237;
        public static final int pesdk_filter_asset_ad1920=0x7f130238;
        public static final int pesdk_filter_asset_ancient=0x7f130239;
        public static final int pesdk_filter_asset_bBlue=0x7f13023a;
        public static final int pesdk_filter_asset_bleached=0x7f13023b;
        public static final int pesdk_filter_asset_blueShade=0x7f13023c;
        public static final int pesdk_filter_asset_blues=0x7f13023d;
        public static final int pesdk_filter_asset_breeze=0x7f13023e;
        public static final int pesdk_filter_asset_bw=0x7f13023f;
        public static final int pesdk_filter_asset_candy=0x7f130240;
        public static final int pesdk_filter_asset_carb=0x7f130241;
        public static final int pesdk_filter_asset_celsius=0x7f130242;
        public static final int pesdk_filter_asset_chest=0x7f130243;
        public static final int pesdk_filter_asset_classic=0x7f130244;
        public static final int pesdk_filter_asset_colorful=0x7f130245;
        public static final int pesdk_filter_asset_cool=0x7f130246;
        public static final int pesdk_filter_asset_creamy=0x7f130247;
        public static final int pesdk_filter_asset_duotoneBreezy=0x7f130248;
        public static final int pesdk_filter_asset_duotoneClash=0x7f130249;
        public static final int pesdk_filter_asset_duotoneDeepBlue=0x7f13024a;
        public static final int pesdk_filter_asset_duotoneDesert=0x7f13024b;
        public static final int pesdk_filter_asset_duotoneFrog=0x7f13024c;
        public static final int pesdk_filter_asset_duotonePeach=0x7f13024d;
        public static final int pesdk_filter_asset_duotonePlum=0x7f13024e;
        public static final int pesdk_filter_asset_duotoneSunset=0x7f13024f;
        public static final int pesdk_filter_asset_dynamic=0x7f130250;
        public static final int pesdk_filter_asset_elder=0x7f130251;
        public static final int pesdk_filter_asset_evening=0x7f130252;
        public static final int pesdk_filter_asset_fall=0x7f130253;
        public static final int pesdk_filter_asset_fixie=0x7f130254;
        public static final int pesdk_filter_asset_food=0x7f130255;
        public static final int pesdk_filter_asset_fridge=0x7f130256;
        public static final int pesdk_filter_asset_front=0x7f130257;
        public static final int pesdk_filter_asset_glam=0x7f130258;
        public static final int pesdk_filter_asset_goblin=0x7f130259;
        public static final int pesdk_filter_asset_hicon=0x7f13025a;
        /**
         * This field is declared out of value order: 0x0260 lies between keen at 0x025f and litho
         * at 0x0261, and no field here holds 0x025b. Positions in the list are therefore not
         * offsets from a base ID.
         */
        public static final int pesdk_filter_asset_lenin=0x7f130260;
        public static final int pesdk_filter_asset_k1=0x7f13025c;
        public static final int pesdk_filter_asset_k2=0x7f13025d;
        public static final int pesdk_filter_asset_k6=0x7f13025e;
        public static final int pesdk_filter_asset_keen=0x7f13025f;
        public static final int pesdk_filter_asset_litho=0x7f130261;
        public static final int pesdk_filter_asset_lomo=0x7f130262;
        public static final int pesdk_filter_asset_lomo100=0x7f130263;
        public static final int pesdk_filter_asset_lucid=0x7f130264;
        public static final int pesdk_filter_asset_mellow=0x7f130265;
        public static final int pesdk_filter_asset_neat=0x7f130266;
        public static final int pesdk_filter_asset_noGreen=0x7f130267;
        /**
         * pesdk_filter_asset_none has a string here but no matching imgly_lut drawable in this
         * package's R$drawable.
         */
        public static final int pesdk_filter_asset_none=0x7f130268;
        public static final int pesdk_filter_asset_orchid=0x7f130269;
        public static final int pesdk_filter_asset_pale=0x7f13026a;
        public static final int pesdk_filter_asset_pitched=0x7f13026b;
        public static final int pesdk_filter_asset_plate=0x7f13026c;
        public static final int pesdk_filter_asset_pro400=0x7f13026d;
        public static final int pesdk_filter_asset_quozi=0x7f13026e;
        public static final int pesdk_filter_asset_sepiaHigh=0x7f13026f;
        public static final int pesdk_filter_asset_settled=0x7f130270;
        public static final int pesdk_filter_asset_sin=0x7f130271;
        public static final int pesdk_filter_asset_soft=0x7f130272;
        public static final int pesdk_filter_asset_steel=0x7f130273;
        public static final int pesdk_filter_asset_summer=0x7f130274;
        public static final int pesdk_filter_asset_sunset=0x7f130275;
        public static final int pesdk_filter_asset_sx=0x7f130276;
        public static final int pesdk_filter_asset_tender=0x7f130277;
        public static final int pesdk_filter_asset_texas=0x7f130278;
        public static final int pesdk_filter_asset_twilight=0x7f130279;
        public static final int pesdk_filter_asset_winter=0x7f13027a;
        public static final int pesdk_filter_asset_x400=0x7f13027b;
        /**
         * The seven folder strings run from 0x027c to 0x0282, directly after x400 at 0x027b. They
         * pair by suffix with the seven pesdk_filter_category drawables, except that b_and_w here
         * is b_w there.
         */
        public static final int pesdk_filter_folder_b_and_w=0x7f13027c;
        public static final int pesdk_filter_folder_cold=0x7f13027d;
        public static final int pesdk_filter_folder_duotone=0x7f13027e;
        public static final int pesdk_filter_folder_legacy=0x7f13027f;
        public static final int pesdk_filter_folder_smooth=0x7f130280;
        public static final int pesdk_filter_folder_vintage=0x7f130281;
        public static final int pesdk_filter_folder_warm=0x7f130282;
    }
