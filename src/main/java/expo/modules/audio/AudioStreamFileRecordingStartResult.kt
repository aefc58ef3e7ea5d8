/*
 * Carries the single optional URL for a started stream file recording.
 */
package expo.modules.audio

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import java.net.URL

internal class AudioStreamFileRecordingStartResult : Record {
  @Field
  var uri: URL? = null
}
