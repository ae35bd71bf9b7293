/*
 * Hides the system soft keyboard for one EditText while leaving it focusable with a cursor.
 */
package info.brilezo.baseframework.utils;

import android.app.Activity;
import android.os.Build;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.EditText;

public class FrameUtilCommon {

    /**
     * 隐藏系统输入法：editText 仍可获得焦点和光标，输入由自定义键盘完成
     */
    public static void hideSoftInputMethod(Activity activity, EditText editText) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // From Lollipop the field keeps its input type and only stops showing the soft input on
        // focus; older versions fall back to TYPE_NULL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.setShowSoftInputOnFocus(false);
        } else {
            editText.setInputType(InputType.TYPE_NULL);
        }
    }
}
