/*
 * Starts the React Native host when the activity is created and tells the host's instance manager
 * when the activity resumes, pauses or is destroyed. Permission results also go on to the host's
 * stripePackage.
 */
package com.alrolio

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.ReactApplication

/**
 * The launcher activity: it starts the React Native host and reports its resume, pause and destroy to it.
 */
class MainActivity : AppCompatActivity() {
  /**
   * Looked up again on every access, so this throws if the application is not a ReactApplication
   * or its host is not an EngineRN.
   */
  private val engine: EngineRN
    get() = (application as ReactApplication).reactNativeHost as EngineRN

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Starts building the React context without waiting for it.
    engine.reactInstanceManager.createReactContextInBackground()
  }

  override fun onResume() {
    super.onResume()
    engine.reactInstanceManager.onHostResume(this)
  }

  override fun onPause() {
    // The host hears of the pause before the activity itself pauses.
    engine.reactInstanceManager.onHostPause(this)
    super.onPause()
  }

  override fun onDestroy() {
    engine.reactInstanceManager.onHostDestroy(this)
    super.onDestroy()
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Runs after the activity has handled the result.
    engine.stripePackage.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }
}
