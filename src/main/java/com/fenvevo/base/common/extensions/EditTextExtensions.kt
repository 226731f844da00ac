package com.fenvevo.base.common.extensions

import android.text.Editable
import android.text.InputFilter
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.core.content.ContextCompat

/**
 * Reads the string value of an [Editable] instance. Returns an empty string if
 * the [Editable] is null.
 */
val Editable?.text: String
    get() = this?.toString() ?: ""

/**
 * Hide the keyboard
 */
fun EditText.hideKeyboard() {
    // Does nothing if the input method service is unavailable.
    ContextCompat
        .getSystemService(context, InputMethodManager::class.java)
        ?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Programmatically sets a max length to the EditText
 */
fun EditText.maxLength(maxLength: Int) {
    // Zero or negative lengths are rejected before any filter is set.
    if (maxLength < 1) {
        throw IllegalArgumentException("The maxLength parameter cannot be less than 1")
    }
    // Replaces all existing input filters, not just an earlier length filter.
    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
}

/**
 * Show the keyboard and automatically request focus on the view.
 */
fun EditText.showKeyboard() {
    // Posted so focus and the keyboard request run later on the UI thread.
    post {
        requestFocus()
        ContextCompat
            .getSystemService(context, InputMethodManager::class.java)
            ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
