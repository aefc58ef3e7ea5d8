/*
 * Registers this module's hooks with the host, each factory returning a new one-element list: an
 * application lifecycle listener, a React activity lifecycle listener and a React activity
 * handler.
 */
package expo.modules.appmetrics

import android.content.Context

import unnamed.AppMetricsActivityHandler
import unnamed.AppMetricsActivityListener
import unnamed.AppMetricsApplicationListener
import unnamed.ReactPackageProvider

class AppMetricsPackage : ReactPackageProvider {
  override fun createApplicationLifecycleListeners(context: Context) =
    listOf(
      AppMetricsApplicationListener()
    )

  override fun createReactActivityLifecycleListeners(context: Context) =
    listOf(
      AppMetricsActivityListener()
    )

  override fun createReactActivityHandlers(context: Context) =
    listOf(
      AppMetricsActivityHandler()
    )
}
