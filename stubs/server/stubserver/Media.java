// Local stand-in for the app's server: the WAV, PNG and multipart handling behind its speech and image answers.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Media {
    static final int RATE = 16000;
    static final double SECONDS_PER_CHAR = 0.15;

    private Media() {
    }

    /** 16 kHz 8-bit mono WAV: one short tone per character, its pitch taken from the character and the voice. */
    static byte[] speech(String text, String voice) {
        int[] chars = text.codePoints().toArray();
        int per = (int) (RATE * SECONDS_PER_CHAR);
        byte[] pcm = new byte[chars.length * per];
        int base = 200 + Math.floorMod(voice.hashCode(), 200);
        for (int c = 0; c < chars.length; c++) {
            double freq = base + chars[c] % 300;
            for (int k = 0; k < per; k++) {
                double fade = Math.min(1, Math.min(k, per - k) / 200.0);
                pcm[c * per + k] = (byte) (128 + 60 * fade * Math.sin(2 * Math.PI * freq * k / RATE));
            }
        }
        ByteBuffer b = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcm.length)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE)
                .putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcm.length).put(pcm);
        return b.array();
    }

    /** Duration in seconds of a PCM WAV, from its fmt chunk and the data actually present. */
    static double seconds(byte[] wav) {
        ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        if (wav.length < 12 || !tag(wav, 0, "RIFF") || !tag(wav, 8, "WAVE")) {
            throw new IllegalArgumentException("不是WAV音频");
        }
        int byteRate = 0;
        int pos = 12;
        while (pos + 8 <= wav.length) {
            long size = b.getInt(pos + 4) & 0xffffffffL;
            if (tag(wav, pos, "fmt ") && pos + 16 <= wav.length) {
                byteRate = b.getInt(pos + 16);
            } else if (tag(wav, pos, "data")) {
                long present = wav.length - pos - 8;
                if (byteRate <= 0) break;
                return (double) (size == 0 || size > present ? present : size) / byteRate;
            }
            pos += 8 + size + (size & 1);
        }
        throw new IllegalArgumentException("WAV音频格式错误");
    }

    private static boolean tag(byte[] d, int at, String t) {
        return new String(d, at, 4, StandardCharsets.US_ASCII).equals(t);
    }

    /** PNG drawn from the seed: a background colour and, unless solid, a few shapes. No text. */
    static byte[] png(String seed, int size, boolean solid) {
        Random r = new Random(seed.hashCode());
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(r.nextInt(0x1000000)));
        g.fillRect(0, 0, size, size);
        int shapes = solid ? 0 : 8 + r.nextInt(8);
        for (int k = 0; k < shapes; k++) {
            g.setColor(new Color(r.nextInt(0x1000000) | 0x60000000, true));
            int x = r.nextInt(size), y = r.nextInt(size), w = size / 8 + r.nextInt(size / 2), h = size / 8 + r.nextInt(size / 2);
            if (r.nextBoolean()) g.fillOval(x - w / 2, y - h / 2, w, h);
            else g.fillRect(x - w / 2, y - h / 2, w, h);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** Content of the multipart/form-data part with the given name, or null. */
    static byte[] part(byte[] body, String contentType, String name) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!m.find()) return null;
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + m.group(1);
        for (String p : all.split(Pattern.quote(delimiter))) {
            int head = p.indexOf("\r\n\r\n");
            if (head < 0 || !p.substring(0, head).matches("(?is).*content-disposition:[^\r\n]*[; ]name=\"" + Pattern.quote(name) + "\".*")) continue;
            String content = p.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }
}
