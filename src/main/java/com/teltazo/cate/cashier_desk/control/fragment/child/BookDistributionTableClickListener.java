/*
 * Connects a view in BookFragmentV3 to the fragment's onViewClicked. The debouncing base filters
 * out a rapid repeat tap, so doClick runs once for each accepted click.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookDistributionTableClickListener extends DebouncingOnClickListener {
    final BookFragmentV3_ViewBinding binding;
    final BookFragmentV3 fragment;

    BookDistributionTableClickListener(BookFragmentV3_ViewBinding binding, BookFragmentV3 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }

}
