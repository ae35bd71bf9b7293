/*
 * Byte search, range copy and a WAV wrapper; toWav writes 36 plus the PCM length at offset 4 and
 * the PCM length at offset 40, both little-endian.
 */
package com.baidu.speechsynthesizer.utility;

import java.util.Arrays;

/**
 * Stand-in for the speech SDK's byte helpers.
 */
public class ByteUtils {

    /**
     * Position of pattern in data from start on, or -1.
     */
    public static int indexOf(byte[] data, byte[] pattern, int start) {
        outer:
        for (int i = Math.max(0, start); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    public static byte[] copyRange(byte[] data, int from, int to) {
        return Arrays.copyOfRange(data, from, to);
    }

    /**
     * Puts a WAV header before 16 kHz, 16 bit, mono PCM.
     */
    public static byte[] toWav(byte[] pcm) {
        byte[] wav = new byte[44 + pcm.length];
        byte[] header = {'R', 'I', 'F', 'F', 0, 0, 0, 0, 'W', 'A', 'V', 'E', 'f', 'm', 't', ' ', 16, 0, 0, 0, 1, 0, 1, 0,
                (byte) 0x80, 0x3E, 0, 0, 0, 0x7D, 0, 0, 2, 0, 16, 0, 'd', 'a', 't', 'a'};
        System.arraycopy(header, 0, wav, 0, header.length);
        putInt(wav, 4, 36 + pcm.length);
        putInt(wav, 40, pcm.length);
        System.arraycopy(pcm, 0, wav, 44, pcm.length);
        return wav;
    }

    private static void putInt(byte[] b, int pos, int value) {
        for (int i = 0; i < 4; i++) {
            b[pos + i] = (byte) (value >> (8 * i));
        }
    }
}
