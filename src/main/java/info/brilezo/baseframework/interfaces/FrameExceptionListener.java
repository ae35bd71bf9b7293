/*
 * Callback pair for showing error messages keyed by control, and then for submitting.
 */
package info.brilezo.baseframework.interfaces;

import java.util.Map;

public interface FrameExceptionListener {
//    显示--错误信息，用户建议--的界面控件在这里初始化
//    返回错误信息（key为：控件id或名字，value为：错误信息或者可以说是用户建议）
    void doWithException(Map<String, String> errorMessage);

//    点击界面的提交来提交从doWithException获取的用户信息
    void onSubmit();
}
