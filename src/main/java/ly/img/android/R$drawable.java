/*
 * Integer IDs for three drawable resources, passed to Android resource calls to load them.
 */
package ly.img.android;

public final class R$drawable {
        public static final int imgly_broken_or_missing_file=0x7f080233;
        public static final int imgly_filter_preview_photo=0x7f080249;
        public static final int imgly_transparent_identity=0x7f08042b;
    }
