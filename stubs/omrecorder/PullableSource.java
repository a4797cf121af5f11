// Replacement for the OmRecorder library (not served): the microphone, read through Android's AudioRecord.
package omrecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;

public interface PullableSource {
    AudioRecordConfig config();

    /** Starts the microphone; returns the AudioRecord that is read. */
    AudioRecord start();

    int bufferSize();

    final class Default implements PullableSource {
        private final AudioRecordConfig config;

        public Default(AudioRecordConfig config) {
            this.config = config;
        }

        public AudioRecordConfig config() { return config; }

        public int bufferSize() {
            return Math.max(AudioRecord.getMinBufferSize(config.frequency(), config.channel(), config.encoding()), 2048);
        }

        @SuppressWarnings("MissingPermission")
        public AudioRecord start() {
            AudioRecord record = new AudioRecord(config.source(), config.frequency(), config.channel(), config.encoding(), bufferSize());
            record.startRecording();
            return record;
        }

        int channels() {
            return config.channel() == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        }

        int bits() {
            return config.encoding() == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        }
    }
}
