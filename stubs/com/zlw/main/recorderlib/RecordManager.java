// Stand-in for the audio recorder library's entry point: records mono PCM from the microphone into a WAV file.
package com.zlw.main.recorderlib;

import android.annotation.SuppressLint;
import android.app.Application;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;

/**
 * start() records on a worker thread until stop(); the finished file then goes to the result
 * listener on that thread. A failed recording is deleted and reported to no one.
 */
public class RecordManager {
    private static final String TAG = "RecordManager";
    private static final RecordManager INSTANCE = new RecordManager();

    private Application app;
    private boolean showLog;
    private RecordConfig.RecordFormat format = RecordConfig.RecordFormat.WAV;
    private RecordConfig recordConfig = new RecordConfig();
    private String recordDir;
    private volatile RecordResultListener listener;
    private volatile boolean recording;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app, boolean showLog) {
        this.app = app;
        this.showLog = showLog;
    }

    /**
     * Only WAV can be chosen here, since RecordFormat lists no other value, whereas the recorder
     * library can also encode MP3 and PCM.
     */
    public void changeFormat(RecordConfig.RecordFormat format) {
        this.format = format;
    }

    public RecordConfig getRecordConfig() {
        return recordConfig;
    }

    public void changeRecordConfig(RecordConfig recordConfig) {
        this.recordConfig = recordConfig;
    }

    public void changeRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        this.listener = listener;
    }

    public synchronized void start() {
        if (recording) return;
        recording = true;
        RecordConfig config = recordConfig;
        File dir = recordDir != null ? new File(recordDir) : app != null ? app.getCacheDir() : null;
        new Thread(() -> record(config, dir), TAG).start();
    }

    public void stop() {
        recording = false;
    }

    @SuppressLint("MissingPermission")
    private void record(RecordConfig config, File dir) {
        int rate = config.getSampleRate();
        int byteRate = rate * config.getBitsPerSample() / 8;
        File file = null;
        AudioRecord audioRecord = null;
        try {
            if (dir == null) throw new IOException("no record folder");
            dir.mkdirs();
            file = new File(dir, "record_" + System.currentTimeMillis() + "." + format.name().toLowerCase(Locale.ROOT));
            int minSize = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, config.getEncodingConfig());
            byte[] buffer = new byte[Math.max(minSize, byteRate / 10)];
            // The channel is fixed to mono here, while the library's RecordConfig lets callers
            // choose the channel setting.
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO,
                    config.getEncodingConfig(), buffer.length * 2);
            try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(0);
                out.write(new byte[44]);
                audioRecord.startRecording();
                long begin = System.nanoTime();
                long written = 0;
                while (recording) {
                    int n = audioRecord.read(buffer, 0, buffer.length);
                    if (n > 0) {
                        out.write(buffer, 0, n);
                        written += n;
                    }
                    // A source that answers without waiting (or not at all) is held to real time.
                    long ahead = written * 1000 / byteRate - (System.nanoTime() - begin) / 1000000;
                    if (ahead > 0) Thread.sleep(ahead);
                    else if (n <= 0) Thread.sleep(10);
                }
                audioRecord.stop();
                out.seek(0);
                out.write(wavHeader(written, rate, config.getBitsPerSample()));
            }
            if (showLog) Log.d(TAG, "recorded " + file + " (" + file.length() + " bytes)");
        } catch (Throwable e) {
            Log.e(TAG, "recording failed", e);
            recording = false;
            if (file != null) file.delete();
            file = null;
        } finally {
            if (audioRecord != null) audioRecord.release();
        }
        RecordResultListener l = listener;
        if (file != null && l != null) l.onResult(file);
    }

    /** The 44-byte RIFF/WAVE header for mono PCM with dataSize bytes of samples. */
    private static byte[] wavHeader(long dataSize, int rate, int bits) {
        int blockAlign = bits / 8;
        byte[] h = new byte[44];
        putText(h, 0, "RIFF");
        putInt(h, 4, (int) (36 + dataSize));
        putText(h, 8, "WAVE");
        putText(h, 12, "fmt ");
        putInt(h, 16, 16);
        h[20] = 1; // PCM
        h[22] = 1; // mono
        putInt(h, 24, rate);
        putInt(h, 28, rate * blockAlign);
        h[32] = (byte) blockAlign;
        h[34] = (byte) bits;
        putText(h, 36, "data");
        putInt(h, 40, (int) dataSize);
        return h;
    }

    private static void putText(byte[] h, int at, String s) {
        for (int i = 0; i < 4; i++) h[at + i] = (byte) s.charAt(i);
    }

    private static void putInt(byte[] h, int at, int v) {
        for (int i = 0; i < 4; i++) h[at + i] = (byte) (v >> (8 * i));
    }
}
