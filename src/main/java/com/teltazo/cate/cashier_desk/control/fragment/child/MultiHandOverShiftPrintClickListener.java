/*
 * Hands debounced clicks to MultiHandOverFragmentV3.onViewClicked, the same handler used by the
 * other hand-over listeners in this package.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 多人交班点击监听
 */
class MultiHandOverShiftPrintClickListener extends DebouncingOnClickListener {

    // 绑定类
    final MultiHandOverFragmentV3_ViewBinding binding;
    // 交班碎片对象
    final MultiHandOverFragmentV3 fragment;

    MultiHandOverShiftPrintClickListener(MultiHandOverFragmentV3_ViewBinding multiHandOverFragmentViewBinding, MultiHandOverFragmentV3 multiHandOverFragment) {
        binding = multiHandOverFragmentViewBinding;
        fragment = multiHandOverFragment;
    }

    @Override
    public void doClick(View view) {
        // The base class screens out rapid repeat taps, so quick repeated print taps do not each
        // reach the fragment.
        fragment.onViewClicked(view);
    }
}
