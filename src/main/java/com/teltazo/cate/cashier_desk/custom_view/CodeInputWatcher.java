/*
 * When the card field's text reaches four characters, this waits 300 ms on a pooled thread and
 * then runs CodeSubmitTask on the UI thread. The wait lets the rest of a read arrive before the
 * text is judged.
 */
package com.teltazo.cate.cashier_desk.custom_view;

import android.text.Editable;
import android.text.TextWatcher;

import info.brilezo.frame.threads.BrilezoThreadManager;

class CodeInputWatcher implements TextWatcher {
    final CardCodeEditText editText;

    CodeInputWatcher(CardCodeEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The equality check fires once per entry. The field is cleared after submission, so the
        // next read passes four again.
        if (editable.length() == 4) {
            BrilezoThreadManager.getInstance().executeCached(() -> {
                try {
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                editText.getMainActivity().runOnUiThread(new CodeSubmitTask(CodeInputWatcher.this));
            });
        }
    }
}
