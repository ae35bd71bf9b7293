/*
 * Serves a list of E to a ListView or Spinner: counts and items are read straight from the held
 * list, ids are the positions, and subclasses supply getView.
 */
package info.brilezo.baseframework.control.adapter;

import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import info.brilezo.baseframework.control.activity.FrameActivity;

import java.util.List;

/**
 * ListView and Spinner adapter over a list of E; subclasses only write getView.
 */
public abstract class FrameAdapter<E> extends BaseAdapter {
    protected LayoutInflater inflater;
    /**
     * Kept as the caller's own list, not a copy, so later edits to it show once the adapter is
     * notified.
     */
    protected List<E> datas;

    public FrameAdapter(FrameActivity activity, List<E> datas) {
        this.inflater = LayoutInflater.from(activity);
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public E getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // An item's id is its position, so ids shift whenever rows are inserted or removed.
        return position;
    }

    /**
     * 替换数据并刷新列表
     */
    public void setDatas(List<E> datas) {
        this.datas = datas;
        // The new list must be set before notifying, since the refresh reads getCount and getItem
        // from it.
        notifyDataSetChanged();
    }
}
