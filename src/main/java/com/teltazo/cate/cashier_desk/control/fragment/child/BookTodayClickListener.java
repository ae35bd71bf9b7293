/*
 * Wires one BookFragmentV3 view to the fragment's onViewClicked. The explicit super() runs the
 * debouncing base constructor, which a Java constructor would call anyway.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookTodayClickListener extends DebouncingOnClickListener {
  final BookFragmentV3_ViewBinding binding;

  final BookFragmentV3 fragment;

  BookTodayClickListener(BookFragmentV3_ViewBinding binding, BookFragmentV3 fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onViewClicked(view);
  }
}
