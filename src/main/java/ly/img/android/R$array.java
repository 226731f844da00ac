/*
 * Integer IDs naming three array resources, looked up through Android's Resources API.
 */
package ly.img.android;

public final class R$array {
        public static final int imgly_empty_array=0x7f030006;
        public static final int imgly_operator_export_stack=0x7f03000f;
        public static final int imgly_operator_stack=0x7f030010;
    }
