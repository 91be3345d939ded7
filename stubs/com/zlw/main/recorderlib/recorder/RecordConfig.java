// Stand-in for the audio recorder library's recording settings.
package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;

public class RecordConfig {
    private int sampleRate = 16000;
    private int encodingConfig = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * Only WAV is listed here, whereas the recorder library's enum also has MP3 and PCM.
     */
    public enum RecordFormat { WAV }

    public RecordConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public RecordConfig setEncodingConfig(int encodingConfig) {
        this.encodingConfig = encodingConfig;
        return this;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getEncodingConfig() {
        return encodingConfig;
    }

    /** 8 for ENCODING_PCM_8BIT, 16 otherwise. */
    public int getBitsPerSample() {
        return encodingConfig == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
    }
}
