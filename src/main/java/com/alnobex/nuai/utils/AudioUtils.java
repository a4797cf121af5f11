/*
 * Creates a new omrecorder pullable source on each call that reads the device microphone as 16-bit
 * mono PCM at 44100 Hz.
 */
package com.alnobex.nuai.utils;

import android.media.AudioFormat;
import android.media.MediaRecorder;

import omrecorder.AudioRecordConfig;
import omrecorder.PullableSource;

public class AudioUtils {

    public static PullableSource getMic() {
        return new PullableSource.Default(
                new AudioRecordConfig.Default(
                        MediaRecorder.AudioSource.MIC, AudioFormat.ENCODING_PCM_16BIT,
                        AudioFormat.CHANNEL_IN_MONO, 44100
                )
        );
    }

}
