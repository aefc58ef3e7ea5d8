package teltevex.org.bites

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

import teltevex.org.bites.nativeswipedeck.NativeSwipeDeckViewManager

/**
 * The app's own React Native modules and view managers; PackageList hands it to the ReactHost.
 */
class AppPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
    listOf(EternalNotificationModule(reactContext), EternalSplashModule(reactContext))

  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
    listOf(NativeSwipeDeckViewManager())
}
