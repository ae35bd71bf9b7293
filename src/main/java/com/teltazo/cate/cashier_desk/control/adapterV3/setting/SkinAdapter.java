/*
 * Shows skin thumbnails for a list of integer skin indexes. Each index picks its image from
 * SKIN_MINI_DATA, and an index past the array's end shows the first image. The row whose index
 * equals the "choose_skin" preference (default 0) gets a highlight background. The index is stored
 * as the row tag for click handling elsewhere.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.ApplicationConfig;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class SkinAdapter extends FrameRecyclerAdapter<Integer> {

    private String skinLabel = "";
    private MainActivity mainActivity;

    public SkinAdapter(MainActivity activity, ArrayList<Integer> arrayList) {
        super(activity, arrayList);
        this.mainActivity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SkinViewHolder skinViewHolder = (SkinViewHolder) viewHolder;
        // Unboxes the Integer, so a null entry cannot be bound.
        int skinIndex = getItem(position).intValue();
        // Out-of-range indexes fall back to entry 0. With a 4-entry array, index 5 shows entry 0.
        skinViewHolder.skinImage.setImageResource(skinIndex > ApplicationConfig.SKIN_MINI_DATA.length - 1 ? ApplicationConfig.SKIN_MINI_DATA[0] : ApplicationConfig.SKIN_MINI_DATA[skinIndex]);
        // The preference is read on every bind, so after a new skin is stored, refreshing the list
        // moves the highlight.
        skinViewHolder.itemView.setBackgroundResource(skinIndex == this.mainActivity.getMainApplication().getFrameUtilSharePreferences().getDataInt("choose_skin", 0) ? R.drawable.bg_skin_adapter_item_view : R.drawable.bg_row_layout_2);
        // The tag carries the skin index so a click can tell which skin was chosen.
        skinViewHolder.itemView.setTag(Integer.valueOf(skinIndex));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SkinViewHolder(this.inflater.inflate(R.layout.item_skin, viewGroup, false));
    }

    private class SkinViewHolder extends FrameRecyclerAdapter<Integer>.FrameRecyclerHolder {
        private ImageView skinImage;

        public SkinViewHolder(View itemView) {
            super(itemView);
            skinImage = (ImageView) findViewById(R.id.iv_image);
        }
    }
}
