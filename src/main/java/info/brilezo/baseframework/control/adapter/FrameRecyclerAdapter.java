package info.brilezo.baseframework.control.adapter;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import info.brilezo.baseframework.control.activity.FrameActivity;

import java.util.List;

/**
 * RecyclerView adapter over a list of E. Subclasses create and bind their own holders; the list
 * is kept by reference, so changes made to it through getDataList show after a notify.
 */
public abstract class FrameRecyclerAdapter<E> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected FrameActivity activity;
    protected LayoutInflater inflater;
    // 列表项点击事件，在创建Holder时设置到itemView上
    protected View.OnClickListener onItemClickListener = null;
    protected List<E> dataList;

    public FrameRecyclerAdapter(FrameActivity activity, List<E> dataList) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.dataList = dataList;
    }

    /**
     * 清空数据并刷新列表
     */
    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public List<E> getDataList() {
        return dataList;
    }

    public E getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 替换数据并刷新列表
     */
    public void setDataList(List<E> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Holders created after this call get the listener; existing ones keep what they had.
     */
    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class FrameRecyclerHolder extends RecyclerView.ViewHolder {

        public FrameRecyclerHolder(View itemView) {
            super(itemView);
            if (onItemClickListener != null) {
                itemView.setOnClickListener(onItemClickListener);
            }
        }

        public <T extends View> T findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }
    }
}
