/*
 * Forwards each accepted click to BookFragmentV3.onViewClicked and passes the view, so the
 * fragment receives the widget that fired. Repeat taps are filtered by the debounce base.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookOrderClickListener extends DebouncingOnClickListener {
  final BookFragmentV3_ViewBinding binding;
  final BookFragmentV3 fragment;
  
  BookOrderClickListener(BookFragmentV3_ViewBinding binding, BookFragmentV3 fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view) {
    this.fragment.onViewClicked(view);
  }
}
