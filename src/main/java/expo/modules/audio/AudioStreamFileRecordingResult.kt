/*
 * Holds a stream file recording's URL, duration, size, sample rate, channel count and encoding,
 * which defaults to FLOAT32.
 */
package expo.modules.audio

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import java.net.URL

internal class AudioStreamFileRecordingResult : Record {
  @Field
  var uri: URL? = null

  @Field
  var duration: Double = 0.0

  @Field
  var size: Long = 0

  @Field
  var sampleRate: Int = 0

  @Field
  var channels: Int = 0

  @Field
  var encoding: AudioStreamEncoding = AudioStreamEncoding.FLOAT32
}
