/*
 * Turns ItemTouchHelper drag gestures into MenuDragListener calls: a long press starts a drag in
 * any direction, swiping is off, and each move, selection and release is passed to the listener,
 * which does the actual reordering.
 */
package com.teltazo.cate.cashier_desk.utils.editMenuUtils;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private MenuDragListener listener;

    public SimpleItemTouchHelperCallback(MenuDragListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // All four directions are allowed so items can move within grids as well as lists; a swipe
        // flag of zero means onSwiped is not reached.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        listener.onItemMove(source, target);
        // Returning true tells ItemTouchHelper the move was accepted, so the drag continues from
        // the target position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {}


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState){
        super.onSelectedChanged(viewHolder, actionState);
        // The state becomes IDLE when a drag ends; only non-idle states, which with swiping off
        // means a drag starting, reach onItemSelect.
        if(actionState != ItemTouchHelper.ACTION_STATE_IDLE){
            listener.onItemSelect(viewHolder);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewholder){
        super.clearView(recyclerView, viewholder);
        // Skipped while RecyclerView is computing layout, because adapter change notifications are
        // not allowed then.
        if(!recyclerView.isComputingLayout()){
            listener.onItemClear(viewholder);
        }
    }
}
