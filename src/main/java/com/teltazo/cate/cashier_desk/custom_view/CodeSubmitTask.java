/*
 * Checks the collected text against the field's length rules and passes it, or an empty string, to
 * the ReaderListener. It then clears the field.
 */
package com.teltazo.cate.cashier_desk.custom_view;

class CodeSubmitTask implements Runnable {
    final CodeInputWatcher owner;
    CodeSubmitTask(CodeInputWatcher watcher) {
        this.owner = watcher;
    }

    @Override
    public void run() {
        owner.editText.requestFocus();
        String code = owner.editText.getText().toString().trim();
        String result = "";
        // Range mode needs both bounds above zero. For example, min 6 and max 10 accept
        // "12345678".
        if (owner.editText.minCodeLength > 0 && owner.editText.maxCodeLength > 0) {
            if (code.length() >= owner.editText.minCodeLength && code.length() <= owner.editText.maxCodeLength) {
                result = code;
            }
        } else if (code.length() == owner.editText.cardCodeLength) {
            result = code;
        }
        // readerListener must be set by now, since it is called without a null check.
        owner.editText.readerListener.onCodeRead(result);
        owner.editText.setText("");
    }
}
