package com.fenvevo.merchant.reader.managers

import android.content.Context
import com.fenvevo.merchant.reader.models.Reader
import javax.inject.Inject

/**
 * Keeps the type of the paired reader in preferences, so it survives restarts.
 */
class ReaderPreferencesManager @Inject constructor(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    // Null when no reader was saved, or the saved name is no longer a known type.
    var savedReaderType: Reader.Type?
        get() = preferences.getString(KEY_READER_TYPE, null)
            ?.let { name -> Reader.Type.values().firstOrNull { it.name == name } }
        set(value) = preferences.edit().putString(KEY_READER_TYPE, value?.name).apply()

    private companion object {
        const val PREFERENCES_NAME = "reader_preferences"
        const val KEY_READER_TYPE = "saved_reader_type"
    }
}
