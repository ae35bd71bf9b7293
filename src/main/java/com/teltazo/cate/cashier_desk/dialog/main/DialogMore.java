/*
 * Builds a bottom-left popup for the main screen with two lists, a menu of module names and a list
 * of notices. A caller hands notices to showWithNotices, and onStart then passes them to
 * populateLists. That method fills the two RecyclerViews found in onCreateView and relies on the
 * MainActivity captured in onActivityCreated. Picking a menu item sends its name to the
 * OnMenuItemClickListener and closes the popup. Tapping a notice either opens online orders or
 * marks the notice read and saves that change on a background thread.
 */
package com.teltazo.cate.cashier_desk.dialog.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.MessageAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.home.MenuItemAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.main.MainFragmentV3;
import com.teltazo.cate.cashier_desk.custom_view.MenuItemDivider;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.NoticeData;
import com.teltazo.cate.cashier_desk.view.MyAdapter;

import info.brilezo.frame.threads.BrilezoThreadManager;

import java.util.ArrayList;
import java.util.Collections;

public class DialogMore extends BaseDialogFragment implements View.OnClickListener{
    private RecyclerView menuRecyclerView;
    private RecyclerView noticeRecyclerView;

    private OnMenuItemClickListener listener;
    /**
     * Host captured in onActivityCreated; the cast means this dialog only works inside a
     * MainActivity.
     */
    private MainActivity activity;

    private MessageAdapter messageAdapter;
    /**
     * Notices set by showWithNotices and read on every onStart, so each start sorts them again and
     * builds new adapters.
     */
    private ArrayList<NoticeData> noticeList;

    public void populateLists(ArrayList<NoticeData> noticeList){
        // The three optional modules appear only when the branch settings list them, always in the
        // order selfTake, appoint, queue, and four fixed entries follow; for example modules
        // [queue, selfTake] give selfTake, queue, market, finance, setting, cash_box.
        ArrayList<String> list = new ArrayList<>();
        final ArrayList<String> moduleList = MainApplication.getSubbranchSetting().getModuleList();
        if (moduleList.contains("selfTake")) {
            list.add("selfTake");
        }
        if (moduleList.contains("appoint")) {
            list.add("appoint");
        }
        if (moduleList.contains("queue")) {
            list.add("queue");
        }
        list.add("market");
        list.add("finance");
        list.add("setting");

        list.add("cash_box");

        MyAdapter adapter = new MenuItemAdapter(activity);
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        menuRecyclerView.setAdapter(adapter);
        // Each menu row carries its name string as its tag; that name goes to the listener, and
        // the dialog closes whether or not a listener is set.
        adapter.setOnItemClickListener((v) -> {
            if (listener!=null){
                listener.onItemSelected((String) v.getTag());
            }
            dismiss();
        });

        adapter.setNewData(list);

        // A null list becomes an empty one so the adapter always gets a list; the sort uses
        // NoticeData's own ordering and reorders the caller's list in place.
        if (noticeList == null)
            noticeList = new ArrayList<>();
        Collections.sort(noticeList);

        messageAdapter = new MessageAdapter(activity, noticeList);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        noticeRecyclerView.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener((clickView) -> {
            // The clicked row keeps its NoticeData as the tag of its content view, not of the row
            // itself, and the data type is expected to be non-null.
            View view = clickView.findViewById(R.id.tv_dialog_item_content);
            final NoticeData noticeData = (NoticeData) view.getTag();

            // Online-order notices are not marked read here; they close the dialog and ask the
            // current activity to refresh with code 1011.
            if (noticeData.getDataType().equals("new_online_order")) {
                dismiss();
                activity.getMainApplication().getCurrentActivity().refresh(1011);
                return;
            }

            // Only an unread notice changes, and an already-read one does nothing. The flag is set
            // in memory first so the list redraws at once and the main fragment refreshes with
            // code 34. The database update then runs on a cached pool thread, off the UI thread.
            if (noticeData.getIsRead() == CateTableData.FALSE) {
                noticeData.setIsRead(CateTableData.TRUE);
                messageAdapter.notifyDataSetChanged();
                activity.refresh(MainFragmentV3.class.getName(), 34);

                BrilezoThreadManager.getInstance().executeCached(() -> activity.getMainApplication().getNoticeDao().update(noticeData));
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView and before onStart, so activity is set before populateLists
        // needs it.
        activity = (MainActivity) getActivity();

        Window win = getDialog().getWindow();
        // Fixed width and height come from dimension resources, with the window pinned
        // bottom-left. The y offset is 8% of screen height plus 2 px, computed in float and then
        // truncated: 1080 px gives 86.4 + 2 = 88.4, so the window sits 88 px above the bottom
        // edge.
        WindowManager.LayoutParams params = win.getAttributes();
        /** 宽确定 */
        params.width = (int) getResources().getDimension(R.dimen.dp_480);
        /** 高为固定值 */
        params.height = (int) getResources().getDimension(R.dimen.dp_500);
        /** 设置位置 */
        params.y = (int) (1.0f * getResources().getDisplayMetrics().heightPixels * 8 / 100 + 2);
        params.gravity = Gravity.BOTTOM | Gravity.START;
        win.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is handled here, and it closes the dialog.
        switch (v.getId()) {
            case R.id.btn_dialog_cancel:
                dismiss();
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_more, container,  false);

        menuRecyclerView = (RecyclerView) view.findViewById(R.id.rv_menu_item);
        // The divider is added once per created view, since populateLists, which runs on every
        // start, only swaps adapters.
        menuRecyclerView.addItemDecoration(new MenuItemDivider(getContext()));
        noticeRecyclerView = (RecyclerView) view.findViewById(R.id.rv_message);

        return view;
    }

    @Override
    public void onStart(){
        super.onStart();
        // Runs on every start, so both lists are rebuilt from the current noticeList each time the
        // dialog becomes visible.
        populateLists(noticeList);
    }

    public void showWithNotices(FragmentManager manager, ArrayList<NoticeData> noticeList){
        // show only commits a fragment transaction that runs later, so assigning noticeList right
        // after it still happens before onStart reads it.
        super.show(manager, "");
        this.noticeList = noticeList;
    }

    public void setListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    /** 菜单选择回调 */
    public interface OnMenuItemClickListener{
        /**
         * Receives the chosen menu name, one of the strings built in populateLists.
         */
        void onItemSelected(String itemName);
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment;
    }
}
