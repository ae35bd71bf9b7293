/*
 * When a coupon animation finishes, opens the fragment's coupon dialog for the CouponData stored
 * as the animated view's tag.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.teltazo.cate.cashier_desk.model.table.CouponData;

class CouponAnimationEndListener extends AnimatorListenerAdapter {
  final CheckoutFragmentV3 fragment;

  final View view;

  CouponAnimationEndListener(CheckoutFragmentV3 fragment, View view) {
    this.fragment = fragment;
    this.view = view;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    // The view's tag must hold a CouponData, because any other object fails the cast, while a null
    // tag is passed on as null.
    CouponData data = (CouponData) view.getTag();
    fragment.showCouponDialog(data);
  }
}
