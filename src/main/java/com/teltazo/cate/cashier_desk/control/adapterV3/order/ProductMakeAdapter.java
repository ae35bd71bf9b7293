/*
 * Feeds a ListView with one text row per ProductMakeData, starting from an empty list that the
 * base FrameAdapter holds as datas. Views are recycled by keeping a MakeNameHolder in each row's
 * tag.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.ProductMakeData;

import info.brilezo.baseframework.control.adapter.FrameAdapter;

import java.util.ArrayList;

public class ProductMakeAdapter extends FrameAdapter<ProductMakeData> {
    public ProductMakeAdapter(MainActivity context) {
        super(context, new ArrayList<>());
    }

    @Override
    public int getCount() {
        // Counts the base class's datas list directly; the empty list from the constructor gives
        // zero rows.
        return datas.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MakeNameHolder holder;

        // A new view gets a MakeNameHolder stored as its tag. A recycled view reuses that tag, so
        // every convertView passed back must have been created here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_product_make, parent, false);
            holder = new MakeNameHolder();
            holder.tvMakeName = (TextView) convertView.findViewById(R.id.tv_make_name);
            convertView.setTag(holder);
        } else {
            holder = (MakeNameHolder) convertView.getTag();
        }

        ProductMakeData makeData = getItem(position);
        holder.tvMakeName.setText(makeData.getMakeName());

        return convertView;
    }

    private static class MakeNameHolder {
        public TextView tvMakeName;
    }
}
