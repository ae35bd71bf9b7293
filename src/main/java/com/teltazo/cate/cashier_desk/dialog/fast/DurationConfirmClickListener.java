/*
 * Debounced click handler for the confirm button of DialogChooseDuration; onViewClicked then
 * reports the selected duration and closes, or does nothing when no duration is selected or no
 * listener is set.
 */
package com.teltazo.cate.cashier_desk.dialog.fast;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DurationConfirmClickListener extends DebouncingOnClickListener {
  final DialogChooseDuration_ViewBinding binding;

  final DialogChooseDuration dialog;

  DurationConfirmClickListener(DialogChooseDuration_ViewBinding binding,
      DialogChooseDuration dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
