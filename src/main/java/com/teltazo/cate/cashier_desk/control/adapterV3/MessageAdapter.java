/*
 * Shows notices in a RecyclerView. onCreateViewHolder inflates one row layout into a
 * MessageHolder, and onBindViewHolder fills that row's title, content, tag and title colour from
 * the notice at the bound position. A notice counts as unread when getIsRead equals
 * CateTableData.FALSE.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.NoticeData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

/**
 * Notice list of the "more" popup: title and content per notice, unread ones in the accent colour.
 * The notice is tagged on the content view, where the click listener reads it back.
 */
public class MessageAdapter extends FrameRecyclerAdapter<NoticeData> {

    public MessageAdapter(MainActivity activity, ArrayList<NoticeData> noticeList) {
        super(activity, noticeList);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a MessageHolder for every view type.
        MessageHolder messageHolder = (MessageHolder) holder;
        NoticeData noticeData = getItem(position);
        messageHolder.tvTitle.setText(noticeData.getTitle());
        messageHolder.tvContent.setText(noticeData.getContent());
        // This is set on every bind, so a recycled row's tag always points at the notice it now
        // shows rather than the one it showed before.
        messageHolder.tvContent.setTag(noticeData);
        // 未读消息用强调色显示标题
        messageHolder.tvTitle.setTextColor(activity.getResources().getColor(noticeData.getIsRead() == CateTableData.FALSE ? R.color.colorPrimary_system : R.color.textGray));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves the row unattached: parent only supplies layout params, and
        // RecyclerView adds the view itself.
        return new MessageHolder(inflater.inflate(R.layout.item_message, parent, false));
    }

    private class MessageHolder extends FrameRecyclerHolder {
        /**
         * Field initializers run after super(itemView) returns, so these lookups see the inflated
         * row.
         */
        TextView tvTitle = (TextView) findViewById(R.id.tv_dialog_item_title);
        TextView tvContent = (TextView) findViewById(R.id.tv_dialog_item_content);

        MessageHolder(View itemView) {
            super(itemView);
        }
    }
}
