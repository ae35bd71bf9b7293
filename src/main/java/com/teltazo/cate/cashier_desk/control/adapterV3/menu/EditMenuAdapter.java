/*
 * Shows an orderable list of menu keys in a recycler view and reorders that same list as rows are
 * dragged, through the MenuDragListener callbacks. Five keys are fixed: they get a fixed icon and
 * background and cannot be the source or target of a move. During a drag only the move itself is
 * announced; the full refresh in onItemClear renumbers the rows once the drag ends, and
 * getMenuItems then returns the list in its new order.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.menu;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.ApplicationResources;
import com.teltazo.cate.cashier_desk.utils.editMenuUtils.MenuDragListener;

import info.brilezo.baseframework.control.activity.FrameActivity;
import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class EditMenuAdapter extends FrameRecyclerAdapter<String> implements MenuDragListener{
    private ArrayList<String> menuItems;

    public EditMenuAdapter(Activity activity, ArrayList<String> menuItems){
        super((FrameActivity)activity,menuItems);
        // The list object passed in is the one that gets reordered, so the caller's list changes
        // too.
        this.menuItems = menuItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EditMenuHolder(inflater.inflate(R.layout.view_item_edit_menu,parent,false));
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EditMenuHolder editMenuHolder = (EditMenuHolder)holder;
        String menuItem = getItem(position);
        editMenuHolder.menuNameText.setText(ApplicationResources.getInstance().getMenu(menuItem));
        // The 1-based number comes from the bound position, so a row only shows its new number
        // after it is rebound.
        editMenuHolder.indexText.setText(String.valueOf(position + 1));
        editMenuHolder.handleIcon.setImageResource(isFixedMenu(menuItem)?R.drawable.ic_menu_fixed:R.drawable.ic_menu_handle);
        editMenuHolder.menuIcon.setImageResource(ApplicationResources.getInstance().getEditMenuIcon(menuItem));
        editMenuHolder.rowLayout.setBackgroundResource(isFixedMenu(menuItem)?R.drawable.bg_menu_fixed:R.drawable.bg_menu);

    }

    @Override
    public String getItem(int indexOfData) {
        return menuItems.get(indexOfData);
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder fromHolder, RecyclerView.ViewHolder toHolder) {
        // Positions are the holders' current adapter positions at the moment of the drag callback.
        int fromPosition = fromHolder.getAdapterPosition();
        int toPosition = toHolder.getAdapterPosition();

        // 确保固定位置的项目不能被移动
        if (isFixedMenu(menuItems.get(fromPosition)) || isFixedMenu(menuItems.get(toPosition))) {
            return; // 如果两个位置中有一个是固定的，则不执行移动操作
        }

        // Moves the item by swapping neighbours one step at a time, so the items in between shift
        // by one; e.g. moving from 1 to 4 swaps (1,2), (2,3), (3,4), leaving the item at 4 and the
        // old items at 2 to 4 at 1 to 3.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(menuItems, i, i + 1);
            }
        } else { // 向上移动
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(menuItems, i, i - 1);
            }
        }
        // Only the move is announced here, so the index text of shifted rows stays as it was until
        // onItemClear.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder holder) {
        ((EditMenuHolder) holder).rowLayout.setBackgroundResource(R.drawable.bg_menu_press);  // 选中时的背景
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder holder) {
        ((EditMenuHolder) holder).rowLayout.setBackgroundResource(R.drawable.bg_menu);  // 恢复普通背景
        // Rebinding every row after the drop renumbers the index texts and gives fixed rows back
        // their own background.
        notifyDataSetChanged();  // 刷新整个数据集
    }

    // 判断是否为固定位置的项目
    private boolean isFixedMenu(String menuItem){
        // Matches exact strings only; a null key throws here.
        return menuItem.equals("eatIn") || menuItem.equals("takeOut") || menuItem.equals("member") ||
                menuItem.equals("handover") || menuItem.equals("lock");
    }

    public ArrayList<String> getMenuItems(){
        // Returns the live list, not a copy, in its current drag order.
        return this.menuItems;
    }

    private class EditMenuHolder extends FrameRecyclerHolder {
        private TextView menuNameText;
        private TextView indexText;
        private LinearLayout rowLayout;
        private ImageView handleIcon;
        private ImageView menuIcon;

        public EditMenuHolder(View view){
            super(view);
            menuNameText = (TextView) findViewById(R.id.menu_name_text);
            indexText = (TextView) findViewById(R.id.index_text);
            rowLayout = (LinearLayout) findViewById(R.id.row_layout);
            handleIcon = (ImageView) findViewById(R.id.add_button);
            menuIcon = (ImageView) findViewById(R.id.menu_icon_image);
        }
    }
}
