/*
 * Holds the two focus thumb drawable identifiers, which are adjacent values ending in 280 and 281.
 */
package ly.img.android.pesdk.backend.focus;

/**  Drawable resources */
public final class R$drawable {
  public static final int imgly_icon_focus_center_thumb = 0x7f080280;

  public static final int imgly_icon_focus_gradient_thumb = 0x7f080281;
}
