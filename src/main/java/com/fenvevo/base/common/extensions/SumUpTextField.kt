/*
 * Hides the soft keyboard for a SumUpTextField's window, doing nothing if the InputMethodManager
 * service is unavailable.
 */
package com.fenvevo.base.common.extensions

import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

import com.fenvevo.designlib.circuitui.components.SumUpTextField

/**
 * Hide the keyboard
 */
fun SumUpTextField.hideKeyboard() {
    ContextCompat
        .getSystemService(context, InputMethodManager::class.java)
        ?.hideSoftInputFromWindow(windowToken, 0)
}
