package com.reactlibrary.util

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

private const val KEY_CODE = "code"
private const val KEY_ERROR = "error"
private const val NO_CAMERA_PERMISSION = "No camera permission"

/** Every onCodeReadResult event has both keys: the decoded text or the error message, the other one null. */
private fun eventParams(code: String?, error: String?): WritableMap = Arguments.createMap().apply {
	if (code == null) putNull(KEY_CODE) else putString(KEY_CODE, code)
	if (error == null) putNull(KEY_ERROR) else putString(KEY_ERROR, error)
}

fun getSendScanResultParams(result: String): WritableMap = eventParams(result, null)

fun getSendErrorParams(ex: Throwable): WritableMap = eventParams(null, ex.message ?: ex.javaClass.name)

fun getNoCameraPermissionErrorParams(): WritableMap = eventParams(null, NO_CAMERA_PERMISSION)
