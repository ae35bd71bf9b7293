/*
 * Blocks its thread for 10000 ms, so it must run off the UI thread; afterwards it posts the
 * re-enabling of the welcome fragment's confirmButton to the UI thread.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

/**
 * 注册请求发出后的等待：注册码提交后确认按钮被禁用，等待一段时间后恢复可点击，
 * 服务端没有应答时可以重新提交
 */
class RegisterTask implements Runnable {
    final WelcomeGalleryFragment fragment;

    RegisterTask(WelcomeGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(10000);
        } catch (InterruptedException e) {
            // An interrupt ends the wait early, and the button is then not made clickable again.
            return;
        }
        // 界面已离开时不再处理
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(() -> fragment.confirmButton.setClickable(true));
    }
}
