/*
 * Record holding network-trace settings read from a JS object: tracing is enabled by default and
 * the request filter stays null unless supplied; introspection returns a shared descriptor.
 */
package expo.modules.appmetrics

import expo.modules.appmetrics.networkrequests.NetworkRequestFilter
import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

import unnamed.ClassDescriptor
import unnamed.IntrospectionProvider
import unnamed.NetworkTracesConfigDescriptor

data class NetworkTracesConfigParam(
  @Field var enabled: Boolean = true,
  @Field var filter: NetworkRequestFilter? = null
) : Record, IntrospectionProvider {
  override fun getIntrospectionData(): ClassDescriptor {
    return NetworkTracesConfigDescriptor.descriptor
  }
}
