/*
 * Keeps the dialog's productMake field in step with the spinner choice, reading items from
 * dialog.adapter. When nothing is selected it falls back to the first item, which needs the
 * adapter to hold at least one item.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.view.View;
import android.widget.AdapterView;

class ProductSelectListener implements AdapterView.OnItemSelectedListener {
   final DialogCreateTempProduct dialog;

   ProductSelectListener(DialogCreateTempProduct dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
      dialog.productMake = dialog.adapter.getItem(position);
   }

   @Override
   public void onNothingSelected(AdapterView<?> parent) {
      dialog.productMake = dialog.adapter.getItem(0);
   }
}
