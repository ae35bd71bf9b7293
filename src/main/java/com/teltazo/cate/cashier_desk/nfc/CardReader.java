package com.teltazo.cate.cashier_desk.nfc;

import android.nfc.tech.IsoDep;

/**
 * NFC读卡工具 读卡逻辑
 */
public final class CardReader {

    /**
     * 读取IsoDep数据（已连接）
     *
     * @param tag 已连接的IsoDep
     * @return 读取到的数据
     * @throws NfcException 读取失败
     */
    public static byte[] readTag(IsoDep tag) throws NfcException {
        // 选择文件 0x3F01
        NfcApdu.selectFile(tag, 0x3F01);
        // 读取数据
        // Select and read errors reach the caller, where NfcHelper falls back to the tag UID.
        return NfcApdu.readData(tag, 4, 0);
    }
}
