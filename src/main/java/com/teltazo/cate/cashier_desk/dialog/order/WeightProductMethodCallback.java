/*
 * Rebuilds the weight dialog's list of extra order details after method selections are confirmed.
 * Each outer entry of the order's method map becomes one new custom detail for the dialog's
 * product. That detail is priced from the sum of its positive plus prices and gets the chosen
 * names joined into its remark. A summary row for it is then added to llOneMoreDetail.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.annotation.SuppressLint;
import android.util.LongSparseArray;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailMethodData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;

class WeightProductMethodCallback implements DialogMethodOrProperty.OnSelectionListener {
  final DialogWeightProduct dialog;

  WeightProductMethodCallback(DialogWeightProduct dialog) {
    this.dialog = dialog;
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onConfirmed(OrderDetailData currentOrder) {
    // Old rows and the old list are both replaced, so each confirmation shows only the latest
    // selections.
    dialog.llOneMoreDetail.removeAllViews();
    LongSparseArray<LongSparseArray<OrderDetailMethodData>> CWData = currentOrder.getHashMapMethod();
    dialog.orderDetailList = new ArrayList<>();
    for (int i = 0; i < CWData.size(); i++) {
      LongSparseArray<OrderDetailMethodData> item = CWData.valueAt(i);
      // Each detail starts at a base price of "0.00", so a group with plus prices 2 and 3 ends at
      // a base of 5, reformatted after each addition.
      OrderDetailData tempDetail = dialog.activity.getMainApplication().getOrderController()
          .createCustomOrderDetail(dialog.product.getName(), "0.00", dialog.product.getProductMakeId(), false, "", null, dialog.product.getCategoryId());
      String categoryName = "";
      for (int j = 0; j < item.size(); j++) {
        OrderDetailMethodData methodData = item.valueAt(j);
        // Zero or negative plus prices are skipped, so they never lower the price.
        if (FrameUtilBigDecimal.getBigDecimal(methodData.getPlusPrice())
            .compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) > 0) {
          tempDetail.setBasePrice(FrameUtilBigDecimal.bigDecimal2String_2(
              FrameUtilBigDecimal.getBigDecimal(tempDetail.getBasePrice())
                  .add(FrameUtilBigDecimal.getBigDecimal(methodData.getPlusPrice()))
          ));
        }
        // The first method name in the group labels its summary row.
        if (categoryName.isEmpty()) {
          categoryName = methodData.getMethodName();
        }
        // Overwritten on each pass, so the detail keeps the last method name of its group.
        tempDetail.setProductName("【" + dialog.product.getName() + "】" + methodData.getMethodName());
        String remark = tempDetail.getRemark();
        // Choice names build up comma-separated: the first choice alone, then "first,second", and
        // so on.
        if (remark.isEmpty()) {
          tempDetail.setRemark(methodData.getChooseName());
        } else {
          tempDetail.setRemark(remark + "," + methodData.getChooseName());
        }
      }
      dialog.orderDetailList.add(tempDetail);
      LinearLayout ll = (LinearLayout) dialog.activity.getLayoutInflater().inflate(R.layout.item_add_one_detail, dialog.llOneMoreDetail, false);
      TextView tv = (TextView) ll.findViewById(R.id.tv_add_one);
      tv.setText(categoryName + "：" + tempDetail.getRemark());
      dialog.llOneMoreDetail.addView(ll);
    }
  }

  @Override
  public void onSelectionChanged() {

  }
}
