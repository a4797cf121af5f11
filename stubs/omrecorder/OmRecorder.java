// Replacement for the OmRecorder library (not served): records the microphone into a WAV file
// (a 44-byte RIFF header, then 16-bit PCM), on a thread of its own.
package omrecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class OmRecorder {
    private OmRecorder() {
    }

    public static Recorder wav(PullTransport transport, File file) {
        return new Recorder() {
            private Thread thread;

            public void startRecording() {
                thread = new Thread(() -> {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(new byte[44]);
                        transport.start(out);
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }, "omrecorder");
                thread.start();
            }

            public void stopRecording() throws IOException {
                transport.stop();
                try {
                    if (thread != null) thread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                header(file, (PullableSource.Default) transport.source());
            }
        };
    }

    private static void header(File file, PullableSource.Default source) throws IOException {
        try (RandomAccessFile wav = new RandomAccessFile(file, "rw")) {
            int rate = source.config().frequency(), channels = source.channels(), bits = source.bits();
            long data = wav.length() - 44;
            ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            b.put("RIFF".getBytes()).putInt((int) (36 + data)).put("WAVE".getBytes());
            b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels).putInt(rate)
                    .putInt(rate * channels * bits / 8).putShort((short) (channels * bits / 8)).putShort((short) bits);
            b.put("data".getBytes()).putInt((int) data);
            wav.seek(0);
            wav.write(b.array());
        }
    }
}
