package info.brilezo.baseframework.view;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * On-screen keyboard placed in a layout; FrameUtilKeyboard gives it its keys and its target.
 */
public class FrameCustomKeyborad extends KeyboardView {

    public FrameCustomKeyborad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
