/*
 * Lists int identifiers for the text design drawables: one padding thumb, then asset, particle and
 * equal-width background images. All are compile-time constants, so callers hold copies of the
 * values and must be recompiled when one changes. The padding thumb has the lowest value, and
 * after it the values rise with the names' sorted order. There is one gap of four values before
 * the background entries.
 */
package ly.img.android.pesdk.backend.text_design;

/**  Drawable resources */
public final class R$drawable {
  /**
   * The padding thumb sits at 0x7f080320, well below the asset run. That run starts at 0x7f0803ec,
   * just after the last shape sticker drawable in the sticker package at 0x7f0803eb, so the values
   * stay distinct across the two classes.
   */
  public static final int imgly_icon_text_design_padding_thumb = 0x7f080320;

  /**
   * Badge entries use suffixes 1 to 4 without a leading zero, unlike the two-digit suffixes
   * further down, and take 0x7f0803ec to 0x7f0803ef.
   */
  public static final int imgly_text_design_asset_badge1 = 0x7f0803ec;

  public static final int imgly_text_design_asset_badge2 = 0x7f0803ed;

  public static final int imgly_text_design_asset_badge3 = 0x7f0803ee;

  public static final int imgly_text_design_asset_badge4 = 0x7f0803ef;

  public static final int imgly_text_design_asset_banderole_small = 0x7f0803f0;

  public static final int imgly_text_design_asset_black_background = 0x7f0803f1;

  /**
   * Five celebrate entries take 0x7f0803f2 through 0x7f0803f6, one value each.
   */
  public static final int imgly_text_design_asset_celebrate_01 = 0x7f0803f2;

  public static final int imgly_text_design_asset_celebrate_02 = 0x7f0803f3;

  public static final int imgly_text_design_asset_celebrate_03 = 0x7f0803f4;

  public static final int imgly_text_design_asset_celebrate_04 = 0x7f0803f5;

  public static final int imgly_text_design_asset_celebrate_05 = 0x7f0803f6;

  /**
   * Eight decorative entries follow from 0x7f0803f7; counting on seven more gives the last one,
   * 0x7f0803fe.
   */
  public static final int imgly_text_design_asset_decorative_01 = 0x7f0803f7;

  public static final int imgly_text_design_asset_decorative_02 = 0x7f0803f8;

  public static final int imgly_text_design_asset_decorative_03 = 0x7f0803f9;

  public static final int imgly_text_design_asset_decorative_04 = 0x7f0803fa;

  public static final int imgly_text_design_asset_decorative_05 = 0x7f0803fb;

  public static final int imgly_text_design_asset_decorative_06 = 0x7f0803fc;

  public static final int imgly_text_design_asset_decorative_07 = 0x7f0803fd;

  public static final int imgly_text_design_asset_decorative_08 = 0x7f0803fe;

  /**
   * Speech bubble numbering starts at 3, and the two small variants come after the numbered ones.
   * This follows the names' ASCII order, in which a digit sorts before an underscore, rather than
   * grouping by size.
   */
  public static final int imgly_text_design_asset_speech_bubble3 = 0x7f0803ff;

  public static final int imgly_text_design_asset_speech_bubble4 = 0x7f080400;

  public static final int imgly_text_design_asset_speech_bubble5 = 0x7f080401;

  public static final int imgly_text_design_asset_speech_bubble_small = 0x7f080402;

  public static final int imgly_text_design_asset_speech_bubble_small2 = 0x7f080403;

  /**
   * Watercolor entries close the asset group at 0x7f080406.
   */
  public static final int imgly_text_design_asset_watercolor_01 = 0x7f080404;

  public static final int imgly_text_design_asset_watercolor_02 = 0x7f080405;

  public static final int imgly_text_design_asset_watercolor_03 = 0x7f080406;

  /**
   * Brush, circle and triangle particle groups each hold ten entries numbered 01 to 10, while
   * holder holds six. So brush runs 0x7f080407 to 0x7f080410, and circle starts right after at
   * 0x7f080411.
   */
  public static final int imgly_text_design_particle_brush_01 = 0x7f080407;

  public static final int imgly_text_design_particle_brush_02 = 0x7f080408;

  public static final int imgly_text_design_particle_brush_03 = 0x7f080409;

  public static final int imgly_text_design_particle_brush_04 = 0x7f08040a;

  public static final int imgly_text_design_particle_brush_05 = 0x7f08040b;

  public static final int imgly_text_design_particle_brush_06 = 0x7f08040c;

  public static final int imgly_text_design_particle_brush_07 = 0x7f08040d;

  public static final int imgly_text_design_particle_brush_08 = 0x7f08040e;

  public static final int imgly_text_design_particle_brush_09 = 0x7f08040f;

  public static final int imgly_text_design_particle_brush_10 = 0x7f080410;

  public static final int imgly_text_design_particle_circle_01 = 0x7f080411;

  public static final int imgly_text_design_particle_circle_02 = 0x7f080412;

  public static final int imgly_text_design_particle_circle_03 = 0x7f080413;

  public static final int imgly_text_design_particle_circle_04 = 0x7f080414;

  public static final int imgly_text_design_particle_circle_05 = 0x7f080415;

  public static final int imgly_text_design_particle_circle_06 = 0x7f080416;

  public static final int imgly_text_design_particle_circle_07 = 0x7f080417;

  public static final int imgly_text_design_particle_circle_08 = 0x7f080418;

  public static final int imgly_text_design_particle_circle_09 = 0x7f080419;

  public static final int imgly_text_design_particle_circle_10 = 0x7f08041a;

  /**
   * Holder ends at 0x7f080420 after six values, and triangle picks up at 0x7f080421.
   */
  public static final int imgly_text_design_particle_holder_01 = 0x7f08041b;

  public static final int imgly_text_design_particle_holder_02 = 0x7f08041c;

  public static final int imgly_text_design_particle_holder_03 = 0x7f08041d;

  public static final int imgly_text_design_particle_holder_04 = 0x7f08041e;

  public static final int imgly_text_design_particle_holder_05 = 0x7f08041f;

  public static final int imgly_text_design_particle_holder_06 = 0x7f080420;

  public static final int imgly_text_design_particle_triangle_01 = 0x7f080421;

  public static final int imgly_text_design_particle_triangle_02 = 0x7f080422;

  public static final int imgly_text_design_particle_triangle_03 = 0x7f080423;

  public static final int imgly_text_design_particle_triangle_04 = 0x7f080424;

  public static final int imgly_text_design_particle_triangle_05 = 0x7f080425;

  public static final int imgly_text_design_particle_triangle_06 = 0x7f080426;

  public static final int imgly_text_design_particle_triangle_07 = 0x7f080427;

  public static final int imgly_text_design_particle_triangle_08 = 0x7f080428;

  public static final int imgly_text_design_particle_triangle_09 = 0x7f080429;

  /**
   * The last particle value is 0x7f08042a, and the next identifier, 0x7f08042f, skips four values,
   * so the values do not form one unbroken sequence across the whole class.
   */
  public static final int imgly_text_design_particle_triangle_10 = 0x7f08042a;

  /**
   * Background names carry two numbers, a set from 1 to 4 and a variant within that set. The sets
   * have three, two, two and three variants, giving ten values from 0x7f08042f to 0x7f080438.
   */
  public static final int imgly_xib_image_text_design_equal_width_background1_1 =
      0x7f08042f;

  public static final int imgly_xib_image_text_design_equal_width_background1_2 =
      0x7f080430;

  public static final int imgly_xib_image_text_design_equal_width_background1_3 =
      0x7f080431;

  public static final int imgly_xib_image_text_design_equal_width_background2_1 =
      0x7f080432;

  public static final int imgly_xib_image_text_design_equal_width_background2_2 =
      0x7f080433;

  public static final int imgly_xib_image_text_design_equal_width_background3_1 =
      0x7f080434;

  public static final int imgly_xib_image_text_design_equal_width_background3_2 =
      0x7f080435;

  public static final int imgly_xib_image_text_design_equal_width_background4_1 =
      0x7f080436;

  public static final int imgly_xib_image_text_design_equal_width_background4_2 =
      0x7f080437;

  public static final int imgly_xib_image_text_design_equal_width_background4_3 =
      0x7f080438;
}
