/*
 * Routes taps on its view into BookFragmentV3.onViewClicked. Because it extends
 * DebouncingOnClickListener, doClick runs only for clicks that the base class does not drop as
 * repeats.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookQueryTableClickListener extends DebouncingOnClickListener {
    final BookFragmentV3_ViewBinding binding;
    final BookFragmentV3 bookFragment;

    BookQueryTableClickListener(BookFragmentV3_ViewBinding binding, BookFragmentV3 bookFragment) {

        this.binding = binding;
        this.bookFragment = bookFragment;
    }

    @Override
    public void doClick(View view) {
        this.bookFragment.onViewClicked(view);
    }
}
