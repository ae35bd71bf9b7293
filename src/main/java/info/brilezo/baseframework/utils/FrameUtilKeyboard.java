/*
 * Makes a FrameCustomKeyborad the input for one EditText. The constructor loads the letters
 * layout, turns off key previews and registers this object as the key listener. showKeyboard makes
 * the view visible, and onKey then edits the field's text at the cursor or hides the view on done.
 * Only onKey acts; every other listener callback is empty.
 */
package info.brilezo.baseframework.utils;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import info.brilezo.baseframework.R;
import info.brilezo.baseframework.view.FrameCustomKeyborad;

/**
 * Binds a FrameCustomKeyborad to an EditText: keys type at the cursor, delete removes the
 * character before it, and done hides the keyboard.
 */
public class FrameUtilKeyboard implements KeyboardView.OnKeyboardActionListener {
    private EditText editText;
    private FrameCustomKeyborad keyboardView;

    public FrameUtilKeyboard(Activity activity, EditText editText, FrameCustomKeyborad keyboardView) {
        this.editText = editText;
        this.keyboardView = keyboardView;
        keyboardView.setKeyboard(new Keyboard(activity, R.xml.frame_keyboard_letters));
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
    }

    public void showKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable editable = editText.getText();
        // getSelectionStart gives -1 when the field has no selection, so it is clamped to 0 and
        // input goes to the start.
        int start = Math.max(editText.getSelectionStart(), 0);
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // With the cursor at the start there is no character before it, so delete does
            // nothing.
            if (start > 0)
                editable.delete(start - 1, start);
        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            keyboardView.setVisibility(View.GONE);
        } else {
            // Any other code is typed as the one character with that code, for example 97 types
            // "a".
            editable.insert(start, Character.toString((char) primaryCode));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
