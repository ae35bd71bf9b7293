/*
 * Turns on NFC in both the package manager and the shadow adapter, opens a card reader dialog
 * whose callback collects card numbers, and delivers mock tags to the main activity as new
 * intents. Each tag should pass its number on and close the dialog, so the dialog is shown again
 * before the second tag. BrilezoSocketMain is released at the end.
 */
package com.teltazo.cate.cashier_desk.nfc;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.dialog.member.CardReaderDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import info.brilezo.socket.BrilezoSocketMain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * A card laid on the pad's NFC reader while the card reader dialog is open: the tag reaches the
 * main activity, and its UID, read little-endian as a ten-digit number, is the card number.
 */
@RunWith(RobolectricTestRunner.class)
public class NfcCardReadTest {

    @Test
    public void cardOnTheReaderGivesItsNumberToTheOpenCardDialog() {
        // The feature flag and the hardware flag are both set before the activity is built, so
        // NfcAdapter.getDefaultAdapter returns an adapter for it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(NfcAdapter.getDefaultAdapter(activity)).setEnabled(true);
        List<String> cards = new ArrayList<>();
        CardReaderDialog dialog = new CardReaderDialog(activity, R.style.AppTheme_Dialog, cards::add);
        dialog.show();

        // 只有 NfcA 的卡（非 IsoDep），按 UID 取卡号；1 为 NfcA 的技术编号
        Tag tag = Tag.createMockTag(new byte[]{0x78, 0x56, 0x34, 0x12}, new int[]{1}, new Bundle[]{new Bundle()}, 0);
        // newIntent drives the activity's onNewIntent, which is how the tag reaches the main
        // activity rather than the dialog.
        controller.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));

        assertEquals(Collections.singletonList("0305419896"), cards);
        assertFalse(dialog.isShowing());

        // 7 字节 UID 的卡同样按字节倒序取卡号
        dialog.show();
        // Reversed, the seven bytes give 0x66554433221104 = 28804199028494596, seventeen digits,
        // so a longer UID is not cut to ten digits.
        tag = Tag.createMockTag(new byte[]{0x04, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66}, new int[]{1}, new Bundle[]{new Bundle()}, 0);
        controller.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        // The first number is still there, so each tag appends exactly one entry.
        assertEquals(Arrays.asList("0305419896", "28804199028494596"), cards);
        BrilezoSocketMain.release();
    }
}
