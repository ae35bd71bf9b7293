package com.teltazo.cate.cashier_desk.nfc;

import android.nfc.tech.IsoDep;

import java.io.IOException;
import java.util.Arrays;

/**
 * ISO 7816 commands sent to a connected IsoDep card.
 */
final class NfcApdu {
    private NfcApdu() {
    }

    /**
     * SELECT FILE by its two-byte file id.
     */
    static byte[] selectFile(IsoDep tag, int fileId) throws NfcException {
        return transceive(tag, new byte[]{0x00, (byte) 0xA4, 0x00, 0x00, 0x02, (byte) (fileId >> 8), (byte) fileId});
    }

    /**
     * READ BINARY of the given length from the offset of the selected file.
     */
    static byte[] readData(IsoDep tag, int length, int offset) throws NfcException {
        return transceive(tag, new byte[]{0x00, (byte) 0xB0, (byte) (offset >> 8), (byte) offset, (byte) length});
    }

    // 返回去掉状态字的数据；状态字不是 90 00 时抛出异常
    private static byte[] transceive(IsoDep tag, byte[] command) throws NfcException {
        byte[] resp;
        try {
            resp = tag.transceive(command);
        } catch (IOException e) {
            throw new NfcException(e.getMessage());
        }
        if (resp == null || resp.length < 2 || resp[resp.length - 2] != (byte) 0x90 || resp[resp.length - 1] != 0x00) {
            throw new NfcException("card status " + (resp == null ? "none" : HexUtil.toHex(resp)));
        }
        return Arrays.copyOf(resp, resp.length - 2);
    }
}
