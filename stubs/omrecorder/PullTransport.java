// Replacement for the OmRecorder library (not served): pulls the microphone's sound into a stream.
package omrecorder;

import android.media.AudioRecord;

import java.io.IOException;
import java.io.OutputStream;

public interface PullTransport {
    /** Each chunk of sound read from the microphone, as it is read. */
    interface OnAudioChunkPulledListener {
        void onAudioChunkPulled(byte[] chunk);
    }

    PullableSource source();

    /** Reads until stop() is called, writing what it reads. */
    void start(OutputStream out) throws IOException;

    void stop();

    final class Default implements PullTransport {
        private final PullableSource source;
        private final OnAudioChunkPulledListener listener;
        private volatile boolean stopped;

        public Default(PullableSource source, OnAudioChunkPulledListener listener) {
            this.source = source;
            this.listener = listener;
        }

        public PullableSource source() { return source; }

        public void start(OutputStream out) throws IOException {
            AudioRecord record = source.start();
            byte[] buffer = new byte[source.bufferSize()];
            try {
                while (!stopped) {
                    int read = record.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        out.write(buffer, 0, read);
                        if (listener != null) listener.onAudioChunkPulled(java.util.Arrays.copyOf(buffer, read));
                    } else {
                        Thread.sleep(10);
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                record.stop();
                record.release();
            }
        }

        /** Ends the reading, also when it is asked before the reading has begun. */
        public void stop() {
            stopped = true;
        }
    }
}
