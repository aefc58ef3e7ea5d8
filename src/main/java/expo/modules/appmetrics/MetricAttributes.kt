/*
 * Record whose route name and parameter map are filled from a JS object's same-named keys, each
 * left null when omitted; introspection returns a shared descriptor.
 */
package expo.modules.appmetrics

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

import unnamed.ClassDescriptor
import unnamed.IntrospectionProvider
import unnamed.MetricAttributesDescriptor

data class MetricAttributes(
  @Field var routeName: String? = null,
  @Field var params: Map<String, Any>? = null
) : Record, IntrospectionProvider {
  override fun getIntrospectionData(): ClassDescriptor {
    return MetricAttributesDescriptor.descriptor
  }
}
