// Replacement for the OmRecorder library (not served): a recording that runs until it is stopped.
package omrecorder;

import java.io.IOException;

public interface Recorder {
    void startRecording();

    void stopRecording() throws IOException;
}
