/*
 * Renders home menu entries, each identified by a string key taken from MyAdapter's items. For
 * every row, the label text comes from ApplicationResources.getMenu with the key, the key is
 * stored as the row view's tag, and a switch picks the icon for seven known keys.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.ApplicationResources;
import com.teltazo.cate.cashier_desk.view.MyAdapter;

public class MenuItemAdapter extends MyAdapter<String, MenuItemAdapter.ItemHolder> {

    MainActivity activity;

    String[] menuLabels;

    public MenuItemAdapter(MainActivity activity) {
        this.activity = activity;
        menuLabels = activity.getResources().getStringArray(R.array.menu_labels);
    }

    @Override
    public void onBindNormalViewHolder(ItemHolder holder, int position) {
        String type = getItem(position);
        holder.tvLabel.setText(ApplicationResources.getInstance().getMenu(type));
        // Storing the key on itemView lets code that receives the row view read back which entry
        // it is.
        holder.itemView.setTag(type);

        // The key must not be null, since switching on a null String throws NullPointerException.
        // A key that matches no case leaves ivLabel showing whatever drawable it already had,
        // possibly one from a recycled row.
        switch (type) {
            case "selfTake":
                holder.ivLabel.setImageDrawable(activity.getResources().getDrawable(R.mipmap.menu_self_take));
                break;
            case "appoint":
                holder.ivLabel.setImageDrawable(activity.getResources().getDrawable(R.mipmap.menu_order));
                break;
            case "queue":
                holder.ivLabel.setImageDrawable(activity.getResources().getDrawable(R.mipmap.menu_queue));
                break;
            case "market":
                holder.ivLabel.setImageDrawable(activity.getResources().getDrawable(R.mipmap.menu_market));
                break;
            case "setting":
                holder.ivLabel.setImageDrawable(activity.getResources().getDrawable(R.mipmap.menu_setting));
                break;
            case "finance":
                holder.ivLabel.setImageDrawable(activity.getResources().getDrawable(R.mipmap.menu_finance));
                break;
            case "cash_box":
                holder.ivLabel.setImageDrawable(activity.getResources().getDrawable(R.mipmap.menu_cash_box));
                break;
        }
    }

    @Override
    public ItemHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // mLayoutInflater comes from MyAdapter. Passing false returns the inflated row without
        // adding it to parent, and parent only supplies layout parameters.
        return new ItemHolder(mLayoutInflater.inflate(R.layout.item_menu, parent, false));
    }

    public class ItemHolder extends MyAdapter.NormalViewHolder {

        ImageView ivLabel;
        TextView tvLabel;
        LinearLayout llBackground;


        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
