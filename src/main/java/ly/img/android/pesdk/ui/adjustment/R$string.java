/*
 * Maps the adjustment tool's labels to string identifiers: a button label for each adjustable
 * property, a reset button label and the tool title. The values rise in the same alphabetical
 * order as the names, from blacks at 2131952110 to the title at 2131952123.
 */
package ly.img.android.pesdk.ui.adjustment;

public final class R$string {
    public static final int pesdk_adjustments_button_blacksTool = 2131952110;
    public static final int pesdk_adjustments_button_brightnessTool = 2131952111;
    public static final int pesdk_adjustments_button_clarityTool = 2131952112;
    public static final int pesdk_adjustments_button_contrastTool = 2131952113;
    public static final int pesdk_adjustments_button_exposureTool = 2131952114;
    public static final int pesdk_adjustments_button_gammaTool = 2131952115;
    public static final int pesdk_adjustments_button_highlightTool = 2131952116;
    public static final int pesdk_adjustments_button_reset = 2131952117;
    public static final int pesdk_adjustments_button_saturationTool = 2131952118;
    public static final int pesdk_adjustments_button_shadowTool = 2131952119;
    public static final int pesdk_adjustments_button_sharpnessTool = 2131952120;
    public static final int pesdk_adjustments_button_temperatureTool = 2131952121;
    public static final int pesdk_adjustments_button_whitesTool = 2131952122;
    /**
     * Same value as pesdk_adjustments_title_name in the all package, so the tool title resolves to
     * one shared string from either module.
     */
    public static final int pesdk_adjustments_title_name = 2131952123;
}
