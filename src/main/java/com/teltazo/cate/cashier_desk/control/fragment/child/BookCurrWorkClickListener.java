/*
 * Forwards debounced clicks on the current-work radio button to BookFragmentV3.onViewClicked, so
 * the fragment's single click handler decides what the click means.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookCurrWorkClickListener extends DebouncingOnClickListener {
  final BookFragmentV3_ViewBinding binding;

  final BookFragmentV3 target;

  BookCurrWorkClickListener(BookFragmentV3_ViewBinding binding, BookFragmentV3 target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
