/*
 * Holds int identifiers of theme attributes for button sizing and text, alert, confirm and notify
 * colors, status colors and the tab layout style. Each number only works as a key for resolving a
 * themed value through resources; it is never the value itself.
 */
package com.fenvevo.designlib.circuitui;

public final class R$attr {
    public static final int sumupButtonHeightGiga = 2130970135;
    public static final int sumupButtonHeightKilo = 2130970136;
    public static final int sumupButtonMaxWidth = 2130970138;
    public static final int sumupButtonTextSize = 2130970216;
    public static final int sumupButtonTextSizeGiga = 2130970217;
    public static final int sumupColorAlert = 2130970220;
    public static final int sumupColorConfirm = 2130970224;
    public static final int sumupColorNotify = 2130970225;
    public static final int sumupNotificationToastNeutralColor = 2130970260;
    public static final int sumupStatusNeutralColor = 2130970275;
    public static final int sumupStatusPromoColor = 2130970278;
    public static final int sumupStatusSpecialColor = 2130970279;
    public static final int sumupTabLayoutStyle = 2130970288;
}
