/*
 * Holds the options for recording a stream to a file; the format defaults to WAV.
 */
package expo.modules.audio

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import java.net.URL

internal class AudioStreamFileRecordingOptions : Record {
  @Field
  var directory: RecordingDirectory? = null

  @Field
  var uri: URL? = null

  @Field
  var format: AudioStreamFileFormat = AudioStreamFileFormat.WAV
}
