/*
 * Binds queue orders to a RecyclerView in one of two row layouts, chosen for the whole list by the
 * viewType passed to setOrderList. Layout 0 adds call, complete and cancel buttons to each row.
 * Any other value shows a read-only status badge instead. Clicking a row stores its order as
 * selectedOrder and redraws every row so only that order is highlighted. The complete and cancel
 * buttons write the new status through the application's queue DAO, then notify statusListener and
 * refresh the current fragment. The call button only records the row's code in lastCode and passes
 * the order to callListener.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.queue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.model.ApplicationConfig;
import com.teltazo.cate.cashier_desk.model.table.QueueOrderData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class QueueOrderAdapter extends FrameRecyclerAdapter<QueueOrderData> {
    /**
     * Used only to read the placeholder string resource that complete and cancel store in
     * lastCode.
     */
    private BaseFragment fragment;
    private OnItemSelectListener itemSelectListener;
    /**
     * Holds the holder being bound right now, not one per row. applyHighlight and clearHighlight
     * read this field rather than their argument, so they must run inside onBindViewHolder right
     * after it is assigned.
     */
    private ActionViewHolder actionHolder;
    /**
     * Compared by reference in onBindViewHolder, so a list reloaded with new QueueOrderData
     * instances shows no highlight until a row is clicked again.
     */
    private QueueOrderData selectedOrder;
    private OnCallListener callListener;
    private NormalViewHolder normalHolder;
    /**
     * Applies to every position at once. 0 selects the action layout; any other value selects the
     * status layout.
     */
    private int viewType = 0;
    /**
     * Stays null until a row is called, completed or cancelled.
     */
    private String lastCode;
    private OnStatusChangedListener statusListener;
    public QueueOrderAdapter(BaseFragment fragment, ArrayList<QueueOrderData> data) {
        super(fragment.getFrameActivity(), data);
        this.fragment = fragment;
        // Each row's itemView carries its QueueOrderData as its tag (set during binding), which is
        // how the click finds its order.
        this.onItemClickListener = view -> {
            selectedOrder = (QueueOrderData) view.getTag();
            if (itemSelectListener != null)
                itemSelectListener.onItemSelected();
            // Rebinds every row so the previously selected row loses its highlight and the new one
            // gains it.
            notifyDataSetChanged();
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QueueOrderData queueOrderData = getItem(position);
        // The branch follows the adapter-wide viewType, which always matches the holder class that
        // onCreateViewHolder built for it.
        if (viewType == 0) {
            actionHolder = (ActionViewHolder) holder;
            // The shown code is the prefix followed by the number, for example prefix "A" and code
            // 12 give "A12".
            String code = String.format("%s%s", queueOrderData.getCodePrefix(), queueOrderData.getCode());
            // Index shown to the user is 1-based, so position 0 is displayed as 1.
            actionHolder.indexText.setText(String.valueOf(position + 1));
            actionHolder.codeText.setText(code);
            actionHolder.itemView.setTag(queueOrderData);
            // Only source types 1, 2 and 3 set an icon; any other value leaves the image the
            // recycled view already had.
            switch (queueOrderData.getFromType()) {
                case 1:
                    actionHolder.iconView.setImageResource(R.drawable.ic_type_icon);
                    break;
                case 2:
                    actionHolder.iconView.setImageResource(R.drawable.ic_order_from);
                    break;
                case 3:
                    actionHolder.iconView.setImageResource(R.drawable.ic_type_icon_2);
                    break;
                default:
                    break;
            }
            actionHolder.peopleText.setText(String.format(activity.getResources().getString(R.string.format_blank_person), String.valueOf(queueOrderData.getPeopleCount())));
            // An empty phone string hides the field and removes it from the layout.
            actionHolder.phoneText.setVisibility(queueOrderData.getPhone().equals("") ? View.GONE : View.VISIBLE);
            actionHolder.phoneText.setText(queueOrderData.getPhone());
            // For a "yyyy-MM-dd HH:mm:ss" value, characters 10 to 15 are the space before the time
            // plus HH:mm, so the date part is dropped.
            actionHolder.timeText.setText(queueOrderData.getCreateTime().substring(10, 16));
            try {
                // The wait is the current time minus the parsed create time, in milliseconds,
                // divided by 60000 to get minutes.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = sdf.parse(queueOrderData.getCreateTime());
                long timestamp = date.getTime();
                BigDecimal bigDecimal = FrameUtilBigDecimal.getBigDecimal(String.valueOf(Calendar.getInstance().getTimeInMillis())).subtract(FrameUtilBigDecimal.getBigDecimal(String.valueOf(timestamp)));
                // Minutes are kept to one decimal with half-up rounding, for example a gap of
                // 450000 ms gives 7.5 before formatting.
                actionHolder.waitText.setText(String.format("等待%s分钟", FrameUtilBigDecimal.bigDecimal2String_0(bigDecimal.divide(FrameUtilBigDecimal.getBigDecimal("60000"), 1, BigDecimal.ROUND_HALF_UP))));
            } catch (ParseException e) {
                // A create time that doesn't match the pattern is only logged, and the wait label
                // keeps whatever text it already had.
                e.printStackTrace();
            }
            // Listeners are reassigned on every bind, so a recycled holder's buttons always act on
            // the order bound to it now, captured in the lambda.
            actionHolder.callButton.setOnClickListener(view -> {
                lastCode = code;
                if (callListener != null) {
                    callListener.onCall(queueOrderData);
                }
            });
            actionHolder.completeButton.setOnClickListener(v -> {
                // Status 2 is the value the status layout later turns into array index 1.
                queueOrderData.setStatus(2);
                queueOrderData.setUpdateTime();
                ((MainApplication) activity.getFrameApplication()).getQueueOrderDao().update(queueOrderData);
                // After a completion the last code becomes the placeholder resource string rather
                // than the finished order's code.
                lastCode = fragment.getResources().getString(R.string.label_line_line);
                if (statusListener != null) {
                    statusListener.onStatusChanged();
                }
                // The DAO update has already run by the time the listener fires and the fragment
                // refresh is requested.
                activity.getCurrentFragment().refresh(0);
            });
            actionHolder.cancelButton.setOnClickListener(v -> {
                // Status 3 maps to array index 2 in the status layout.
                queueOrderData.setStatus(3);
                ((MainApplication) activity.getFrameApplication()).getQueueOrderDao().update(queueOrderData);
                lastCode = fragment.getResources().getString(R.string.label_line_line);
                if (statusListener != null) {
                    statusListener.onStatusChanged();
                }
                activity.getCurrentFragment().refresh(0);
            });
            // Reference equality: only the exact instance stored by the click listener is
            // highlighted.
            if (selectedOrder == queueOrderData) {
                applyHighlight(holder);
            } else {
                clearHighlight(holder);
            }
        } else {
            // Status layout: same fields as the action layout without the buttons, plus a status
            // badge.
            normalHolder = (NormalViewHolder) holder;
            String code = String.format("%s%s", queueOrderData.getCodePrefix(), queueOrderData.getCode());
            normalHolder.indexText.setText(String.valueOf(position + 1));
            normalHolder.codeText.setText(code);
            normalHolder.itemView.setTag(queueOrderData);
            switch (queueOrderData.getFromType()) {
                case 1:
                    normalHolder.iconView.setImageResource(R.drawable.ic_type_icon);
                    break;
                case 2:
                    normalHolder.iconView.setImageResource(R.drawable.ic_order_from);
                    break;
                case 3:
                    normalHolder.iconView.setImageResource(R.drawable.ic_type_icon_2);
                    break;
                default:
                    break;
            }
            normalHolder.peopleText.setText(String.format(activity.getResources().getString(R.string.format_blank_person), String.valueOf(queueOrderData.getPeopleCount())));
            normalHolder.phoneText.setVisibility(queueOrderData.getPhone().equals("") ? View.GONE : View.VISIBLE);
            normalHolder.phoneText.setText(queueOrderData.getPhone());
            // Characters 0 to 15 keep the date and the HH:mm time and drop the seconds.
            normalHolder.timeText.setText(queueOrderData.getCreateTime().substring(0, 16));
            // Status values are 1-based, so status 1 reads index 0 of both QUEUE_STATUS and
            // QUEUE_STATUS_RESOURCE.
            normalHolder.statusText.setText(String.valueOf(ApplicationConfig.QUEUE_STATUS[queueOrderData.getStatus() - 1]));
            normalHolder.statusText.setBackgroundResource(ApplicationConfig.QUEUE_STATUS_RESOUCE[queueOrderData.getStatus() - 1]);
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = sdf.parse(queueOrderData.getCreateTime());
                long timestamp = date.getTime();
                BigDecimal bigDecimal = FrameUtilBigDecimal.getBigDecimal(String.valueOf(Calendar.getInstance().getTimeInMillis())).subtract(FrameUtilBigDecimal.getBigDecimal(String.valueOf(timestamp)));
                normalHolder.waitText.setText(String.format("等待%s分钟", FrameUtilBigDecimal.bigDecimal2String_0(bigDecimal.divide(FrameUtilBigDecimal.getBigDecimal("60000"), 1, BigDecimal.ROUND_HALF_UP))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (selectedOrder == queueOrderData) {
                applyHighlight(holder);
            } else {
                clearHighlight(holder);
            }
        }
    }

    /**
     * Turns the six text fields white and the row background orange; the holder argument decides
     * only which cached field, actionHolder or normalHolder, is styled.
     */
    private void applyHighlight(RecyclerView.ViewHolder holder) {
        if (holder instanceof QueueOrderAdapter.ActionViewHolder) {
            actionHolder.codeText.setTextColor(activity.getResources().getColor(R.color.common_white));
            actionHolder.peopleText.setTextColor(activity.getResources().getColor(R.color.common_white));
            actionHolder.phoneText.setTextColor(activity.getResources().getColor(R.color.common_white));
            actionHolder.waitText.setTextColor(activity.getResources().getColor(R.color.common_white));
            actionHolder.timeText.setTextColor(activity.getResources().getColor(R.color.common_white));
            actionHolder.indexText.setTextColor(activity.getResources().getColor(R.color.common_white));
            actionHolder.layout.setBackgroundColor(activity.getResources().getColor(R.color.common_orange_bg_60_transparent));
        } else {
            normalHolder.codeText.setTextColor(activity.getResources().getColor(R.color.common_white));
            normalHolder.peopleText.setTextColor(activity.getResources().getColor(R.color.common_white));
            normalHolder.phoneText.setTextColor(activity.getResources().getColor(R.color.common_white));
            normalHolder.waitText.setTextColor(activity.getResources().getColor(R.color.common_white));
            normalHolder.timeText.setTextColor(activity.getResources().getColor(R.color.common_white));
            normalHolder.indexText.setTextColor(activity.getResources().getColor(R.color.common_white));
            normalHolder.layout.setBackgroundColor(activity.getResources().getColor(R.color.common_orange_bg_60_transparent));
        }
    }

    /**
     * Restores the default text color and a transparent background, undoing applyHighlight on
     * recycled rows.
     */
    private void clearHighlight(RecyclerView.ViewHolder holder) {
        if (holder instanceof QueueOrderAdapter.ActionViewHolder) {
            actionHolder.codeText.setTextColor(activity.getResources().getColor(R.color.common_text));
            actionHolder.peopleText.setTextColor(activity.getResources().getColor(R.color.common_text));
            actionHolder.phoneText.setTextColor(activity.getResources().getColor(R.color.common_text));
            actionHolder.waitText.setTextColor(activity.getResources().getColor(R.color.common_text));
            actionHolder.timeText.setTextColor(activity.getResources().getColor(R.color.common_text));
            actionHolder.indexText.setTextColor(activity.getResources().getColor(R.color.common_text));
            actionHolder.layout.setBackgroundColor(activity.getResources().getColor(R.color.common_transparent));
        } else {
            normalHolder.codeText.setTextColor(activity.getResources().getColor(R.color.common_text));
            normalHolder.peopleText.setTextColor(activity.getResources().getColor(R.color.common_text));
            normalHolder.phoneText.setTextColor(activity.getResources().getColor(R.color.common_text));
            normalHolder.waitText.setTextColor(activity.getResources().getColor(R.color.common_text));
            normalHolder.timeText.setTextColor(activity.getResources().getColor(R.color.common_text));
            normalHolder.indexText.setTextColor(activity.getResources().getColor(R.color.common_text));
            normalHolder.layout.setBackgroundColor(activity.getResources().getColor(R.color.common_transparent));
        }
    }

    /**
     * Every position reports the same type, so a list never mixes the two layouts.
     */
    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    /**
     * Receives the value from getItemViewType: 0 inflates the action row, anything else the status
     * row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new ActionViewHolder(inflater.inflate(R.layout.item_queue_order, parent, false));
        } else {
            return new NormalViewHolder(inflater.inflate(R.layout.item_queue_order_2, parent, false));
        }
    }

    /**
     * viewType is set before the data is handed to the base class, so the rebinding that follows
     * uses the matching layout.
     */
    public void setOrderList(List<QueueOrderData> data, int viewType) {
        this.viewType = viewType;
        super.setDataList(data);
    }

    public void setCallListener(OnCallListener callListener) {
        this.callListener = callListener;
    }

    public String getLastCode() {
        return lastCode;
    }

    /**
     * Row views for layout 0, looked up once per inflated row.
     */
    private class ActionViewHolder extends FrameRecyclerAdapter<QueueOrderData>.FrameRecyclerHolder {
        private TextView codeText;
        private ImageView iconView;
        private TextView peopleText;
        private TextView phoneText;
        private TextView waitText;
        private TextView timeText;
        private TextView callButton;
        private TextView completeButton;
        private TextView cancelButton;
        private LinearLayout layout;
        private TextView indexText;

        private ActionViewHolder(View view) {
            super(view);
            codeText = (TextView) findViewById(R.id.tv_queue_order_num);
            iconView = (ImageView) findViewById(R.id.iv_queue_from_type);
            peopleText = (TextView) findViewById(R.id.tv_queue_eat_of_count);
            phoneText = (TextView) findViewById(R.id.tv_queue_order_phone);
            waitText = (TextView) findViewById(R.id.tv_queue_order_wait_time);
            timeText = (TextView) findViewById(R.id.tv_queue_order_date);
            callButton = (TextView) findViewById(R.id.btn_queue_order_call_num);
            completeButton = (TextView) findViewById(R.id.btn_queue_order_eating);
            cancelButton = (TextView) findViewById(R.id.btn_queue_order_pass);
            layout = (LinearLayout) findViewById(R.id.ll_queue_order_background);
            indexText = (TextView) findViewById(R.id.tv_queue_index);
        }
    }

    /**
     * Row views for the status layout; it has no buttons and adds the status badge.
     */
    private class NormalViewHolder extends FrameRecyclerAdapter<QueueOrderData>.FrameRecyclerHolder {
        private TextView codeText;
        private ImageView iconView;
        private TextView peopleText;
        private TextView phoneText;
        private TextView waitText;
        private TextView timeText;
        private LinearLayout layout;
        private TextView statusText;
        private TextView indexText;

        private NormalViewHolder(View view) {
            super(view);
            codeText = (TextView) findViewById(R.id.tv_queue_order_num);
            iconView = (ImageView) findViewById(R.id.iv_queue_from_type);
            peopleText = (TextView) findViewById(R.id.tv_queue_eat_of_count);
            phoneText = (TextView) findViewById(R.id.tv_queue_order_phone);
            waitText = (TextView) findViewById(R.id.tv_queue_order_wait_time);
            timeText = (TextView) findViewById(R.id.tv_queue_order_date);
            layout = (LinearLayout) findViewById(R.id.ll_queue_order_background);
            statusText = (TextView) findViewById(R.id.tv_queue_order_status);
            indexText = (TextView) findViewById(R.id.tv_queue_index);
        }
    }

    /**
     * Fired after a row click has stored the new selection and before the list is redrawn.
     */
    public interface OnItemSelectListener {
        void onItemSelected();
    }

    public interface OnCallListener {
        void onCall(QueueOrderData orderData);
    }

    /**
     * Fired after a complete or cancel has been written through the DAO.
     */
    public interface OnStatusChangedListener {
        void onStatusChanged();
    }
}
