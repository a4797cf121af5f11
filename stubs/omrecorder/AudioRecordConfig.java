// Replacement for the OmRecorder library (not served): written from the calls of VoiceActivity and
// AudioUtils. The settings of Android's AudioRecord for one recording.
package omrecorder;

public interface AudioRecordConfig {
    int source();

    int encoding();

    int channel();

    int frequency();

    final class Default implements AudioRecordConfig {
        private final int source, encoding, channel, frequency;

        public Default(int source, int encoding, int channel, int frequency) {
            this.source = source;
            this.encoding = encoding;
            this.channel = channel;
            this.frequency = frequency;
        }

        public int source() { return source; }

        public int encoding() { return encoding; }

        public int channel() { return channel; }

        public int frequency() { return frequency; }
    }
}
