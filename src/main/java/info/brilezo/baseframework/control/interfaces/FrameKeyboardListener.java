/*
 * Single-method callback that is handed an EditText instance each time it is invoked.
 */
package info.brilezo.baseframework.control.interfaces;

import android.widget.EditText;

public interface FrameKeyboardListener {

    void listening(EditText clickedEditText);
}
