// Stand-in for the UI library's package list, whose native packages are not part of this project: the list is empty.
package com.alrolio.reactnativeuilib

import android.app.Application
import com.facebook.react.ReactPackage

class UiLibPackageList(private val application: Application) {
    val packageList: List<ReactPackage> = emptyList()
}
