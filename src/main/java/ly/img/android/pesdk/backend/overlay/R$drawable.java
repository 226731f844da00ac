/*
 * Holds a single drawable identifier as a compile-time int constant inlined into callers.
 */
package ly.img.android.pesdk.backend.overlay;

/**  Drawable resources */
public final class R$drawable {
  public static final int imgly_broken_or_missing_file = 0x7f080233;
}
