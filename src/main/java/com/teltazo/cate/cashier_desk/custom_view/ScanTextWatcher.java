/*
 * When a ScannerEditText's text reaches five characters, this waits 1.5 s, or 2 s for long codes.
 * It then takes the trimmed text, clears the field, and either shows a failure toast or passes the
 * code to the listener.
 */
package com.teltazo.cate.cashier_desk.custom_view;

import android.text.Editable;
import android.text.TextWatcher;

class ScanTextWatcher implements TextWatcher {
    final ScannerEditText scanner;

    ScanTextWatcher(ScannerEditText scanner) {
        this.scanner = scanner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (scanner.getText().toString().length() == 5) {
            long delay = scanner.longCode ? 2000L : 1500L;
            // postDelayed runs the block on the view's UI thread. The field is cleared before the
            // listener runs, so the listener sees an empty field.
            scanner.postDelayed(() -> {
                scanner.requestFocus();
                String result = scanner.getText().toString().trim();
                scanner.setText("");
                if (result.isEmpty()) {
                    scanner.mainActivity.getFrameToastData().reset().setMessage("扫描失败！请重新扫码！");
                    scanner.mainActivity.showToast();
                } else if (scanner.scannerListener != null) {
                    scanner.scannerListener.onCodeScanned(result);
                }
            }, delay);
        }
    }
}
