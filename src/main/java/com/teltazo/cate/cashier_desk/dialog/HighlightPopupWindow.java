/*
 * A drop-down menu of text items whose labels are format strings filled with a keyword, with that
 * keyword coloured red. The constructor inflates one TextView per map key, in the map's iteration
 * order, and gives each the mapped integer as its view id. showAt() fills in and highlights the
 * keyword, then shows the window under the anchor, or dismisses it if it is already showing. A tap
 * reports the item's id to the listener from the latest showAt().
 */
package com.teltazo.cate.cashier_desk.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 下方弹窗选择，关键字高亮显示
 */
public class HighlightPopupWindow extends PopupWindow implements View.OnClickListener {
    private TextView itemView;
    private Activity activity;
    private LinearLayout container;
    private String keyword = "";
    private ItemSelectListener listener;
    /**
     * Each label's position in this list equals its child index in container, which showAt relies
     * on.
     */
    private ArrayList<String> labels;

    public HighlightPopupWindow(Activity activity, LinkedHashMap<String, Integer> menuMap) {
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.highlight_popup_window, null);
        container = (LinearLayout) contentView.findViewById(R.id.menu_container);
        labels = new ArrayList<>(menuMap.keySet());
        setContentView(contentView);
        //设置弹窗外可点击
        setFocusable(false);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.common_transparent)));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(params);
        for (String label : labels) {
            itemView = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_highlight_menu, container, false);
            // The map value becomes the view id, which onClick reports as the selection.
            itemView.setId(menuMap.get(label));
            itemView.setText(String.format(label, keyword));
            itemView.setOnClickListener(this);
            container.addView(itemView);
        }
    }

    public void showAt(View parent, String keyword, ItemSelectListener listener) {
        // The listener is replaced even when this call only dismisses the window.
        this.listener = listener;
        if (!isShowing()) {
            this.keyword = keyword;
            for (String label : labels) {
                itemView = (TextView) container.getChildAt(labels.indexOf(label));
                String text = String.format(label, keyword);
                SpannableString spannableString = new SpannableString(text);
                ForegroundColorSpan span = new ForegroundColorSpan(activity.getResources().getColor(R.color.common_red));
                // Only the first occurrence of the keyword is coloured. The keyword must appear in
                // the formatted text; otherwise indexOf returns -1 and setSpan throws on the
                // range.
                spannableString.setSpan(span, text.indexOf(keyword), text.indexOf(keyword) + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                itemView.setText(spannableString);
            }
            // The constructor set the container height to WRAP_CONTENT, so the window wraps its
            // items. The width is the anchor's width plus 50 pixels.
            setHeight(container.getLayoutParams().height);
            setWidth(parent.getWidth() + 50);
            update();
            showAsDropDown(parent, parent.getLayoutParams().width / 2, parent.getLayoutParams().height - 10);
        } else {
            dismiss();
        }
    }

    /**
     * 选择事件
     */
    @Override
    public void onClick(View view) {
        listener.onItemSelected(view.getId());
    }

    public interface ItemSelectListener {
        void onItemSelected(int mode);
    }
}
