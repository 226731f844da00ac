/*
 * Builds the React Native host for a navigation-based app: JavaScript runs on the Hermes engine,
 * developer support is switched off, and the JS entry module name and the full set of native
 * packages are supplied when React asks for them. getPackages is the main path: it joins a fixed
 * list of package instances, the packages from UiLibPackageList and an optional Google Cast
 * package into one list. The Square callback and the performance logger given to the constructor
 * are passed on to their packages. Three packages are kept as fields, so every getPackages call
 * returns those same instances.
 */
package com.alrolio

import branded.m087a57cdbc5641b19030d20ec39055b0.bflixnew.R

import cl.json.RNSharePackage

import com.BV.LinearGradient.LinearGradientPackage
import com.agontuk.RNFusedLocation.RNFusedLocationPackage
import com.airbnb.android.react.lottie.LottiePackage
import com.airbnb.android.react.maps.MapsPackage
import com.alon.ReactNativeSpringboardShortcuts.RNSpringboardShortcutsPackage
import com.brentvatne.react.ReactVideoPackage
import com.christopherdro.RNPrint.RNPrintPackage
import com.dylanvann.fastimage.FastImageViewPackage
import com.emeraldsanto.encryptedstorage.RNEncryptedStoragePackage
import com.facebook.flipper.reactnative.FlipperPackage
import com.facebook.hermes.reactexecutor.HermesExecutorFactory
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.JavaScriptExecutorFactory
import com.facebook.react.shell.MainReactPackage
import com.facebook.reactnative.androidsdk.FBSDKPackage
import com.github.amarcruz.rntextsize.RNTextSizePackage
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.horcrux.svg.SvgPackage
import com.inprogress.reactnativeyoutube.ReactNativeYouTube
import com.learnium.RNDeviceInfo.RNDeviceInfo
import com.levelasquez.androidopensettings.AndroidOpenSettingsPackage
import com.mkuczera.RNReactNativeHapticFeedbackPackage
import com.reactcommunity.rndatetimepicker.RNDateTimePickerPackage
import com.reactlibrary.RNImageRounderPackage
import com.reactlibrary.scanner.ScannerViewPackage
import com.reactnative.googlecast.GoogleCastPackage
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage
import com.reactnativecommunity.cameraroll.CameraRollPackage
import com.reactnativecommunity.clipboard.ClipboardPackage
import com.reactnativecommunity.cookies.CookieManagerPackage
import com.reactnativecommunity.geolocation.GeolocationPackage
import com.reactnativecommunity.netinfo.NetInfoPackage
import com.reactnativecommunity.picker.RNCPickerPackage
import com.reactnativecommunity.rctaudiotoolkit.AudioPackage
import com.reactnativecommunity.slider.ReactSliderPackage
import com.reactnativecommunity.webview.RNCWebViewPackage
import com.reactnativeescposprinter.EscPosPrinterPackage
import com.reactnativegooglesignin.RNGoogleSigninPackage
import com.dranovio.HeadlessWebviewPackage
import com.reactnativemmkv.MmkvPackage
import com.reactnativenavigation.NavigationApplication
import com.reactnativenavigation.react.NavigationPackage
import com.reactnativenavigation.react.NavigationReactNativeHost
import com.reactnativepagerview.PagerViewPackage
import com.reactnativeperflogger.PerfLoggerPackage
import com.reactnativeperflogger.RNPerfLogger
import com.reactnativesharedstorage.SharedStoragePackage
import com.dorterel.StripePosPackage
import com.reactnativesumuppos.SumUpPOSPackage
import com.rnfs.RNFSPackage
import com.rpt.reactnativecheckpackageinstallation.CheckPackageInstallationPackage
import com.rssignaturecapture.RSSignatureCapturePackage
import com.shopify.reactnative.flash_list.ReactNativeFlashListPackage
import com.swmansion.gesturehandler.RNGestureHandlerPackage
import com.swmansion.reanimated.ReanimatedJSIModulePackage
import com.swmansion.reanimated.ReanimatedPackage
import com.vonovak.AddCalendarEventPackage
import com.alrolio.appinfo.AppInfoPackage
import com.alrolio.autogrowtextinput.AutoGrowTextInputPackage
import com.alrolio.chime.RNChimePackage
import com.alrolio.drawevents.DrawEventsPackage
import com.alrolio.nativecomponents.appsettingsutils.AppSettingsUtilsPackage
import com.alrolio.nativecomponents.branded.BrandedAppsPackage
import com.alrolio.nativecomponents.cellulardata.CellularDataPackage
import com.alrolio.nativecomponents.i18n.WixRTLPackage
import com.alrolio.nativecomponents.interfacestyle.InterfaceStylePackage
import com.alrolio.nativecomponents.restartmanager.RestartAppManagerPackage
import com.alrolio.nativecomponents.rndevicedata.RNDeviceDataPackage
import com.alrolio.nativecomponents.scaleview.react.ScaleViewPackage
import com.alrolio.nativecomponents.sendcall.SendCallPackage
import com.alrolio.nativecomponents.sendsms.SendSMSPackage
import com.alrolio.nativecomponents.shareutils.ShareUtilsPackage
import com.alrolio.nativecomponents.square.SquarePosCallback
import com.alrolio.nativecomponents.square.SquarePosPackage
import com.alrolio.nativecomponents.storeReviewManager.StoreReviewPackage
import com.alrolio.nativecomponents.utilities.UtilitiesPackage
import com.alrolio.nativecomponents.videoview.ReactVideoViewPackage
import com.alrolio.newrelic.WixNewRelicPackage
import com.alrolio.overtime.ChartPackage
import com.alrolio.pagedcontacts.PagedContactsPackage
import com.alrolio.reactnativenotifications.RNNotificationsPackage
import com.alrolio.reactnativeuilib.UiLibPackageList
import com.alrolio.social.RNSocialPackage
import com.wixreactnativewebbrowser.WixReactNativeWebBrowserPackage
import com.zmxv.RNSound.RNSoundPackage

import fr.greweb.reactnativeviewshot.RNViewShotPackage

import io.branch.rnbranch.RNBranchPackage
import io.invertase.firebase.analytics.ReactNativeFirebaseAnalyticsPackage
import io.invertase.firebase.app.ReactNativeFirebaseAppPackage
import io.sentry.react.RNSentryPackage

import org.linusu.RNGetRandomValuesPackage
import org.pgsqlite.SQLitePluginPackage
import org.th317erd.react.DynamicFontsPackage
import org.wonday.orientation.OrientationPackage

import starprint.RNStarPrntPackage

import wix.com.mediamanager.react_module.RNMediaManagerPackage

/**
 * The NavigationApplication goes to the superclass, and the `application` used throughout this
 * class is the one the superclass keeps. posCallback is used only to build SquarePosPackage, and
 * perfLogger only to build PerfLoggerPackage.
 */
class EngineRN(navigationApplication: NavigationApplication, private val posCallback: SquarePosCallback, private val perfLogger: RNPerfLogger) : NavigationReactNativeHost(navigationApplication) {
  /**
   * A new HermesExecutorFactory is returned on each call, so the React instance built from this
   * host runs its JavaScript on Hermes.
   */
  override fun getJavaScriptExecutorFactory(): JavaScriptExecutorFactory? {
    return HermesExecutorFactory()
  }

  /**
   * Always false, so React Native loads the prebuilt bundle instead of connecting to a development
   * server, and its developer menu and error overlays stay off.
   */
  override fun getUseDeveloperSupport(): Boolean {
    return false
  }

  /**
   * Created once per host. The other packages are constructed anew on every getPackages call, but
   * these three are added to the list by reference, so any code holding the host sees the same
   * package object React was given.
   */
  val appInfoPackage = AppInfoPackage()
  val smsPackage = SendSMSPackage()
  /**
   * Like appInfoPackage, this one instance goes into the list on every call, placed after
   * OrientationPackage.
   */
  val stripePackage =StripePosPackage()

  /**
   * React Native calls this when it builds the instance manager. Each call creates fresh package
   * objects apart from the three fields, and repeats the Google Play services check. Some packages
   * need context: NavigationPackage receives this host, while RNNotificationsPackage and
   * UiLibPackageList receive the application.
   */
  override fun getPackages(): List<ReactPackage> {
    // listOf yields a read-only list, so the extra packages below are joined with `+`, which
    // builds a new list rather than changing this one.
    val packages = listOf<ReactPackage>(
            MainReactPackage(),
            WixRTLPackage(),
            NavigationPackage(this),
            BrandedAppsPackage(),
            ReactNativeYouTube(),
            RNGoogleSigninPackage(),
            RNImageRounderPackage(),
            RNDeviceInfo(),
            RNSocialPackage(),
            WixReactNativeWebBrowserPackage(),
            ReactVideoViewPackage(),
            RNSharePackage(),
            ShareUtilsPackage(),
            RNNotificationsPackage(application),
            LinearGradientPackage(),
            RNCWebViewPackage(),
            SquarePosPackage(posCallback, "YOUR_SQUARE_APPLICATION_ID"),
            RNFSPackage(),
            LottiePackage(),
          AppSettingsUtilsPackage(),
          WixNewRelicPackage(),
          ScaleViewPackage(),
          AutoGrowTextInputPackage(),
          RNSoundPackage(),
          RNGestureHandlerPackage(),
          StoreReviewPackage(),
          smsPackage,
          FBSDKPackage(),
          ReactVideoPackage(),
          RNSentryPackage(),
          RestartAppManagerPackage(),
          CheckPackageInstallationPackage(),
          AddCalendarEventPackage(),
          RNBranchPackage(),
          RNMediaManagerPackage(),
          UtilitiesPackage(),
          RNTextSizePackage(),
          RNDeviceDataPackage(),
          SvgPackage(),
          SQLitePluginPackage(),
          DynamicFontsPackage(),
          AsyncStoragePackage(),
          MmkvPackage(),
          NetInfoPackage(),
        ReanimatedPackage(),
        ReactNativeFlashListPackage(),
          ReactSliderPackage(),
          PagedContactsPackage(),
          AndroidOpenSettingsPackage(),
          RNReactNativeHapticFeedbackPackage(),
          CameraRollPackage(),
          AudioPackage(),
          ChartPackage(),
          RNDateTimePickerPackage(),
          RNCPickerPackage(),
          ReactNativeFirebaseAppPackage(),
          ReactNativeFirebaseAnalyticsPackage(),
          RNSpringboardShortcutsPackage(),
          ScannerViewPackage(),
          ClipboardPackage(),
          RNPrintPackage(),
          RNStarPrntPackage(),
          RNViewShotPackage(),
          SumUpPOSPackage(),
          PerfLoggerPackage(perfLogger),
          SendCallPackage(),
          FlipperPackage(),
          appInfoPackage,
          CellularDataPackage(),
          CookieManagerPackage(),
          FastImageViewPackage(),
          MapsPackage(),
          SharedStoragePackage(),
          GeolocationPackage(),
          RNFusedLocationPackage(),
          OrientationPackage(),
          stripePackage,
          EmptyPackage(),
          EmptyPackage(),
          DrawEventsPackage(),
          EmptyPackage(),
          RSSignatureCapturePackage(),
          RNEncryptedStoragePackage(),
        PagerViewPackage(),
          EscPosPrinterPackage(),
        RNChimePackage(),
        RNGetRandomValuesPackage(),
        EmptyPackage(),
        HeadlessWebviewPackage(),
        InterfaceStylePackage()
    )

    // The result holds the fixed list first, then UiLibPackageList's packages, then zero or one
    // GoogleCastPackage. For example, on a device without Google Play services the last element
    // comes from UiLibPackageList; on a device with them, GoogleCastPackage is last.
    return packages + UiLibPackageList(application).packageList + getPossibleGoogleCastPackage()
  }

    /**
     * Reads the entry module name from the javascript_root string resource of the R class imported
     * above on each call, so the name comes from the resources rather than from a literal in this
     * file.
     */
    override fun getJSMainModuleName(): String {
        return application.resources.getString(R.string.javascript_root)
    }

  /**
   * Returns a new Reanimated JSI module package on every call. The return type is narrowed to
   * ReanimatedJSIModulePackage, which Kotlin allows for an override.
   */
  override fun getJSIModulePackage(): ReanimatedJSIModulePackage? {
    return ReanimatedJSIModulePackage()
  }

  // The Google Cast package is only added when Google Play services are available
  private fun getPossibleGoogleCastPackage(): List<ReactPackage> {
    // GoogleApiAvailability.getInstance returns the shared singleton, so no new state is created
    // here.
    val googleApiAvailability = GoogleApiAvailability.getInstance()
    // Any status other than SUCCESS, such as services being missing, disabled or needing an
    // update, gives an empty list. Adding an empty list in getPackages leaves the package list
    // unchanged.
    return if (googleApiAvailability.isGooglePlayServicesAvailable(application) == ConnectionResult.SUCCESS) listOf<ReactPackage>(GoogleCastPackage()) else emptyList<ReactPackage>()
  }
}
