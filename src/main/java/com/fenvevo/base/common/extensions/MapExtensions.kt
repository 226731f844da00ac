package com.fenvevo.base.common.extensions

import android.os.Bundle

/**
 * A bundle holding each entry as a string under its key.
 */
fun Map<String, String>.toBundle(): Bundle? =
    Bundle(size).apply { forEach { (key, value) -> putString(key, value) } }
