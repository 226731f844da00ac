/*
 * Holds int identifiers for the shape sticker text: one category label, then one name per sticker
 * whose suffix matches a constant in this package's drawable class. Like those, they are
 * compile-time constants, so callers keep inlined copies of the values.
 */
package ly.img.android.pesdk.assets.sticker.shapes;

/**  String resources */
public final class R$string {
  /**
   * The category label stands apart from the per-sticker names: it is 0x7f130139, while the names
   * start at 0x7f130174.
   */
  public static final int imgly_sticker_category_name_shapes = 0x7f130139;

  /**
   * The twenty name values climb by one from 0x7f130174 to 0x7f130187 in the same order as the
   * twenty drawables, so the nth name and the nth drawable carry the same suffix.
   */
  public static final int imgly_sticker_name_shapes_arrow_02 = 0x7f130174;

  public static final int imgly_sticker_name_shapes_arrow_03 = 0x7f130175;

  public static final int imgly_sticker_name_shapes_badge_01 = 0x7f130176;

  public static final int imgly_sticker_name_shapes_badge_04 = 0x7f130177;

  public static final int imgly_sticker_name_shapes_badge_06 = 0x7f130178;

  public static final int imgly_sticker_name_shapes_badge_08 = 0x7f130179;

  public static final int imgly_sticker_name_shapes_badge_11 = 0x7f13017a;

  public static final int imgly_sticker_name_shapes_badge_12 = 0x7f13017b;

  public static final int imgly_sticker_name_shapes_badge_13 = 0x7f13017c;

  public static final int imgly_sticker_name_shapes_badge_15 = 0x7f13017d;

  public static final int imgly_sticker_name_shapes_badge_18 = 0x7f13017e;

  public static final int imgly_sticker_name_shapes_badge_19 = 0x7f13017f;

  public static final int imgly_sticker_name_shapes_badge_20 = 0x7f130180;

  public static final int imgly_sticker_name_shapes_badge_28 = 0x7f130181;

  public static final int imgly_sticker_name_shapes_badge_32 = 0x7f130182;

  public static final int imgly_sticker_name_shapes_badge_35 = 0x7f130183;

  public static final int imgly_sticker_name_shapes_badge_36 = 0x7f130184;

  public static final int imgly_sticker_name_shapes_spray_01 = 0x7f130185;

  public static final int imgly_sticker_name_shapes_spray_03 = 0x7f130186;

  public static final int imgly_sticker_name_shapes_spray_04 = 0x7f130187;
}
