/*
 * Holds the identifier of the single default theme style for this UI module.
 */
package ly.img.android.pesdk.ui;

public final class R$style {
    public static final int PESDKMobileUIDefaultTheme = 2132017729;
}
