/*
 * Expo record holding one React view tag, defaulting to 0.
 */
package expo.modules.eternalbottomsheet

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class SheetOriginRecord : Record {
  @Field
  var reactTag: Int = 0
}
