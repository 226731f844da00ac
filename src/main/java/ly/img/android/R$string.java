/*
 * Holds one string resource ID for lookup through Resources.getString.
 */
package ly.img.android;

public final class R$string {
        public static final int imgly_pesdk_module_package=0x7f130137;
    }
