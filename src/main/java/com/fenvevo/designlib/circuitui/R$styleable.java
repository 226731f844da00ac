/*
 * Describes the custom XML attributes of the button, image button, contextual navigation,
 * notification toast, status line, status pill and text field components. Each int[] lists
 * attribute ids in a fixed order and is the argument obtainStyledAttributes takes. Each Name_attr
 * int is the position of that attribute within the array with the same prefix, and it is used to
 * read from the returned TypedArray. Arrays and indexes must stay in step, because moving an
 * element without changing its index makes code read the wrong attribute.
 */
package com.fenvevo.designlib.circuitui;

public final class R$styleable {
    /**
     * Index 0, SumUpButton_sumupButtonIsDestructive, selects the first element, and index 3,
     * SumUpButton_sumupButtonWithExtraOptions, selects the last of the four.
     */
    public static final int[] SumUpButton = {2130970137, 2130970201, 2130970218, 2130970219};
    /**
     * These indexes belong to SumUpButtonOnColoredBackground, which is declared below them.
     * Declaration order does not matter because all of these are compile-time constants.
     */
    public static final int SumUpButtonOnColoredBackground_sumupButtonOnColoredBackgroundColorOfBackground = 0;
    public static final int SumUpButtonOnColoredBackground_sumupButtonOnColoredBackgroundType = 1;
    public static final int[] SumUpButtonOnColoredBackground = {2130970139, 2130970140};
    public static final int SumUpButton_sumupButtonIsDestructive = 0;
    public static final int SumUpButton_sumupButtonSize = 1;
    public static final int SumUpButton_sumupButtonType = 2;
    public static final int SumUpButton_sumupButtonWithExtraOptions = 3;
    public static final int SumUpContextualNavigation_sumupContextualNavigationOrientation = 0;
    public static final int SumUpContextualNavigation_sumupTabIcons = 1;
    public static final int SumUpContextualNavigation_sumupTabLabels = 2;
    public static final int[] SumUpContextualNavigation = {2130970228, 2130970286, 2130970287};
    /**
     * The button attributes shift by one here compared with SumUpButton. IsDestructive is 1
     * instead of 0 because android_enabled takes position 0, so the SumUpButton constants cannot
     * be reused on this array.
     */
    public static final int SumUpImageButton_android_enabled = 0;
    public static final int SumUpImageButton_sumupButtonIsDestructive = 1;
    public static final int SumUpImageButton_sumupButtonSize = 2;
    public static final int SumUpImageButton_sumupButtonType = 3;
    public static final int[] SumUpImageButton = {16842766, 2130970137, 2130970201, 2130970218};
    public static final int SumUpNotificationToast_sumupDescription = 0;
    public static final int SumUpNotificationToast_sumupNotificationToastActionText = 1;
    public static final int SumUpNotificationToast_sumupNotificationToastIsDismissable = 2;
    public static final int SumUpNotificationToast_sumupNotificationToastStyle = 3;
    public static final int SumUpNotificationToast_sumupTitle = 4;
    public static final int[] SumUpNotificationToast = {2130970230, 2130970258, 2130970259, 2130970261, 2130970310};
    public static final int SumUpStatusLine_sumupStatusLineIcon = 0;
    public static final int SumUpStatusLine_sumupStatusLineText = 1;
    public static final int SumUpStatusLine_sumupStatusStyle = 2;
    public static final int[] SumUpStatusLine = {2130970273, 2130970274, 2130970281};
    /**
     * sumupStatusStyle sits at index 2 in SumUpStatusLine but at index 0 in SumUpStatusPill, so
     * each component must use its own constant.
     */
    public static final int SumUpStatusPill_sumupStatusStyle = 0;
    public static final int[] SumUpStatusPill = {2130970281};
    /**
     * These indexes follow the attribute names in alphabetical order, from Action at 0 to State at
     * 8.
     */
    public static final int SumUpTextField_sumupTextFieldAction = 0;
    public static final int SumUpTextField_sumupTextFieldDescription = 1;
    public static final int SumUpTextField_sumupTextFieldHint = 2;
    public static final int SumUpTextField_sumupTextFieldInputType = 3;
    public static final int SumUpTextField_sumupTextFieldIsClearable = 4;
    public static final int SumUpTextField_sumupTextFieldIsPercentage = 5;
    public static final int SumUpTextField_sumupTextFieldLabel = 6;
    public static final int SumUpTextField_sumupTextFieldMaxLength = 7;
    public static final int SumUpTextField_sumupTextFieldState = 8;
    public static final int[] SumUpTextField = {2130970298, 2130970299, 2130970300, 2130970301, 2130970302, 2130970303, 2130970304, 2130970305, 2130970307, 2130970308};
}
