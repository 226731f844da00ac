/*
 * Holds the integer ID of one attribute for theme lookups.
 */
package ly.img.android;

public final class R$attr {
        public static final int imgly_background_color=0x7f0403c2;
    }
