/*
 * Holds one view ID, usable with findViewById to locate that view.
 */
package ly.img.android;

public final class R$id {
        public static final int glGroundView=0x7f0b020b;
    }
