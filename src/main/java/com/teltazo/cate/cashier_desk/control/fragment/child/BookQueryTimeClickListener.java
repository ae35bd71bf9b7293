/*
 * Sends the clicked view to BookFragmentV3.onViewClicked after the Butter Knife debounce check,
 * which drops a second tap that arrives before the first is handled.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookQueryTimeClickListener extends DebouncingOnClickListener {
  final BookFragmentV3_ViewBinding binding;

  final BookFragmentV3 fragment;

  BookQueryTimeClickListener(BookFragmentV3_ViewBinding binding, BookFragmentV3 fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
