/*
 * Holds the brush package's single string identifier as a compile-time int constant.
 */
package ly.img.android.pesdk.backend.brush;

/**  String resources */
public final class R$string {
  public static final int pesdk_brush_text_bufferOverflowWarning = 0x7f130201;
}
