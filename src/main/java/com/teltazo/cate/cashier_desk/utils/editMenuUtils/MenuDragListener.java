package com.teltazo.cate.cashier_desk.utils.editMenuUtils;

import android.support.v7.widget.RecyclerView;

//拖拽的回调监听
public interface MenuDragListener {
    //当拖动时调用
    void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    //当状态改变时调用
    void onItemSelect(RecyclerView.ViewHolder source);

    //当选中的项被清空时调用
    void onItemClear(RecyclerView.ViewHolder source);
}
