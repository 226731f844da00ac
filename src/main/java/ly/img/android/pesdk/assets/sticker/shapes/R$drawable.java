/*
 * Maps each shape sticker image to an int identifier held as a compile-time constant, which the
 * Java compiler copies into every class that reads it, so a changed value only reaches callers
 * once they are recompiled. The twenty values run without a gap from 0x7f0803d8 to 0x7f0803eb in
 * the same order as the names, which are in sorted order.
 */
package ly.img.android.pesdk.assets.sticker.shapes;

/**  Drawable resources */
public final class R$drawable {
  /**
   * Arrow, badge and spray entries share one numbering, so arrow_02 is 0x7f0803d8 and the next
   * entry, arrow_03, is one higher at 0x7f0803d9.
   */
  public static final int imgly_sticker_shapes_arrow_02 = 0x7f0803d8;

  public static final int imgly_sticker_shapes_arrow_03 = 0x7f0803d9;

  public static final int imgly_sticker_shapes_badge_01 = 0x7f0803da;

  public static final int imgly_sticker_shapes_badge_04 = 0x7f0803db;

  public static final int imgly_sticker_shapes_badge_06 = 0x7f0803dc;

  public static final int imgly_sticker_shapes_badge_08 = 0x7f0803dd;

  public static final int imgly_sticker_shapes_badge_11 = 0x7f0803de;

  public static final int imgly_sticker_shapes_badge_12 = 0x7f0803df;

  public static final int imgly_sticker_shapes_badge_13 = 0x7f0803e0;

  public static final int imgly_sticker_shapes_badge_15 = 0x7f0803e1;

  public static final int imgly_sticker_shapes_badge_18 = 0x7f0803e2;

  public static final int imgly_sticker_shapes_badge_19 = 0x7f0803e3;

  public static final int imgly_sticker_shapes_badge_20 = 0x7f0803e4;

  public static final int imgly_sticker_shapes_badge_28 = 0x7f0803e5;

  public static final int imgly_sticker_shapes_badge_32 = 0x7f0803e6;

  public static final int imgly_sticker_shapes_badge_35 = 0x7f0803e7;

  public static final int imgly_sticker_shapes_badge_36 = 0x7f0803e8;

  public static final int imgly_sticker_shapes_spray_01 = 0x7f0803e9;

  public static final int imgly_sticker_shapes_spray_03 = 0x7f0803ea;

  public static final int imgly_sticker_shapes_spray_04 = 0x7f0803eb;
}
