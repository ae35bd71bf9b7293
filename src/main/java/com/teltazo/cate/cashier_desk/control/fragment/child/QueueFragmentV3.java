/*
 * Runs the restaurant queue screen. Horizontal tabs list table types, a list shows queue orders
 * for the selected tab, and input fields with a number keypad take new queue numbers. initialize
 * creates the adapters over empty lists, and initControls attaches listeners to those adapters, so
 * it needs initialize to have run first. initData reloads table types from the DAO on a worker
 * thread, sets each type's waiting count for today, and appends one extra tab. It then selects a
 * tab on the UI thread, which starts a second background load of that tab's orders. Calling an
 * order marks it through the DAO, sends it to every connected socket client, and plays a sound.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.util.ToastUtils;
import com.teltazo.cate.cashier_desk.control.adapterV3.queue.QueueOrderAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.queue.TableTypeAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.queue.TableTypeListAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardNumberTransparent;
import com.teltazo.cate.cashier_desk.model.table.QueueOrderData;
import com.teltazo.cate.cashier_desk.model.table.QueueTableData;
import com.teltazo.cate.cashier_desk.view.RecycleViewDivider;

import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.server.BrilezoServerController;
import info.brilezo.socket.server.BrilezoServerWorker;

import java.util.ArrayList;
import java.util.Calendar;

public class QueueFragmentV3 extends BaseFragment {
    RecyclerView rvQueueType;
    RecyclerView rvQueueOrder;
    EditText etQueueSearch;
    ImageButton ibQueueSearch;
    Spinner spQueueTableType;
    KeyboardNumberTransparent kbQueue;
    EditText etPeopleCount;
    EditText etPhone;
    Button btnQueueTakeNumber;
    Unbinder unbinder;
    /**
     * Holds only the table types read from the database. This list feeds the spinner.
     */
    ArrayList<QueueTableData> allTables;
    /**
     * Holds the same table types plus the appended special entry. This list feeds the tab adapter.
     */
    private ArrayList<QueueTableData> tableDataList;
    private ArrayList<QueueOrderData> orderDataList;
    private TableTypeAdapter tableTypeAdapter;
    private TableTypeListAdapter tableSpinnerAdapter;
    private QueueOrderAdapter queueOrderAdapter;
    /**
     * The tab chosen last. It is written from worker threads in the tab listener and initData, and
     * it survives reloads by being matched again on table type.
     */
    private QueueTableData selectedTable;
    /**
     * Time of the last accepted call, in milliseconds. It starts at 0, so the first call always
     * passes the five-second check.
     */
    private long lastClickTime;
    /**
     * Passed as the table type to takeQueueNumber. Nothing in this class assigns it.
     */
    String tableTypeName;

    @Override
    protected void initControls() {
        // Loads orders on a cached worker thread. A normal tab (special 0) queries orders by its
        // table type. The special tab queries today's orders instead and is shown in adapter mode
        // 1 rather than 0.
        tableTypeAdapter.setTableTypeListener(data -> BrilezoThreadManager.getInstance().executeCached(() -> {
            selectedTable = data;
            final ArrayList<QueueOrderData> orders = data.getSpecial() == 0 ? getMainApplication().getQueueOrderDao().getDataByTableType(data.getTableType()) : getMainApplication().getQueueOrderDao().findTodayData();
            orderDataList = orders;
            // The adapter is updated only on the UI thread. The order list and selected table were
            // already replaced on the worker thread.
            getActivity().runOnUiThread(() -> {
                if (data.getSpecial() == 0)
                    queueOrderAdapter.setOrderList(orders, 0);
                else
                    queueOrderAdapter.setOrderList(orders, 1);
            });
        }));
        spQueueTableType.setOnItemSelectedListener(new QueueSpinnerListener(this));
        queueOrderAdapter.setCallListener(data -> {
            // ignore repeated calls within five seconds
            if (Calendar.getInstance().getTimeInMillis() - lastClickTime < 5000) {
                getFrameActivity().getFrameToastData().reset().setMessage(getMainActivity().getResources().getString(R.string.queue_order_toast));
                getFrameActivity().showToast();
                return;
            }
            lastClickTime = Calendar.getInstance().getTimeInMillis();
            // The order is updated in the DAO before the broadcast. It stays updated even when no
            // socket server is running.
            getMainApplication().getQueueOrderDao().updateNotSync2Client(data);
            // The server is looked up by the name "server". If it is absent, the broadcast is
            // skipped, but the sound below still plays.
            BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
            if (server != null) {
                BrilezoServerWorker[] workers = server.getAllClients();
                BrilezoSocketData<QueueOrderData> socketData = new BrilezoSocketData<QueueOrderData>().setAction(SocketAction4Android.ACTION_TV_QUEUE_CALL).setData(data);
                // The same payload, carrying the TV queue call action and the order, is written to
                // each connected client in turn.
                for (BrilezoServerWorker worker : workers) {
                    worker.writeJsonData(socketData);
                }
            }
            // The spoken text comes from the adapter's last code, not from the data argument of
            // this call.
            getMainApplication().getOrderController().playSoundByText(queueOrderAdapter.getLastCode());
        });
    }

    @Override
    protected void initData() {
        // Fires the people-count field's click listener, if one is set, before the fields are
        // emptied.
        etPeopleCount.performClick();
        etPhone.setText("");
        etPeopleCount.setText("");
        etQueueSearch.setText("");
        BrilezoThreadManager.getInstance().executeCached(() -> {
            // The lock on the fragment makes overlapping reloads, such as from repeated reset
            // calls, build their lists one after another. The UI-thread update each reload posts
            // runs later, outside the lock.
            synchronized (QueueFragmentV3.this) {
                ArrayList<QueueTableData> tableList = new ArrayList<>();
                ArrayList<QueueTableData> dataList = new ArrayList<>();
                ArrayList<QueueTableData> datasDB = getMainApplication().getQueueTableDao().getAllDataList();
                tableList.addAll(datasDB);
                dataList.addAll(datasDB);
                // The count objects are shared by both lists, so setting a waiting count here
                // shows in the spinner data and in the tab data alike. The date argument is
                // today's date formatted as yyyy-MM-dd.
                for (QueueTableData data : tableList) {
                    int waitCount = getMainApplication().getQueueOrderDao().findQueuingCount(data.getTableType(), BrilezoUtilsDateTime.getCurrentDate("yyyy-MM-dd"));
                    data.setCount(waitCount);
                }

                // The extra tab is marked special 1, and its count is the number of today's
                // orders. The tab listener uses that flag to choose its query.
                QueueTableData actionMall = new QueueTableData();
                actionMall.setSpecial(1);
                actionMall.setTableType("历史");
                actionMall.setCount(getMainApplication().getQueueOrderDao().findTodayData().size());
                dataList.add(actionMall);
                // Replaces the remembered selection with the freshly loaded object that has the
                // same table type, so the contains check below can find it in the new list.
                for (QueueTableData item : dataList) {
                    if (selectedTable != null && selectedTable.getTableType().equals(item.getTableType())) {
                        selectedTable = item;
                    }
                }
                getActivity().runOnUiThread(() -> {
                    allTables = tableList;
                    tableDataList = dataList;
                    // dataList always holds at least the appended special entry, so this branch
                    // always runs. Without a matching earlier selection, the first entry is
                    // chosen.
                    if (tableDataList.size() > 0) {
                        if (selectedTable != null && tableDataList.contains(selectedTable)) {
                            // Calling the listener directly starts the background order load for
                            // that tab before the adapter marks it as selected.
                            tableTypeAdapter.getTableTypeListener().onTableTypeSelected(selectedTable);
                            tableTypeAdapter.setSelectedTable(selectedTable);
                        } else {
                            tableTypeAdapter.getTableTypeListener().onTableTypeSelected(tableDataList.get(0));
                            tableTypeAdapter.setSelectedTable(tableDataList.get(0));
                        }
                    }
                    // The adapters receive the new list objects here. The lists created in
                    // initialize stay with the adapters only until this point.
                    tableTypeAdapter.setDataList(tableDataList);
                    tableSpinnerAdapter.setDatas(allTables);
                });
            }
        });
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        allTables = new ArrayList<>();
        tableDataList = new ArrayList<>();
        orderDataList = new ArrayList<>();
        tableTypeAdapter = new TableTypeAdapter(this, tableDataList);
        // The table-type tabs scroll horizontally, and the order list below them scrolls
        // vertically.
        rvQueueType.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvQueueType.setAdapter(tableTypeAdapter);
        queueOrderAdapter = new QueueOrderAdapter(this, orderDataList);
        rvQueueOrder.addItemDecoration(new RecycleViewDivider());
        rvQueueOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvQueueOrder.setAdapter(queueOrderAdapter);
        tableSpinnerAdapter = new TableTypeListAdapter(getFrameActivity(), allTables);
        spQueueTableType.setAdapter(tableSpinnerAdapter);
        setHandler(new QueueFragmentHandler(this, this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_queue, container, false);
        // The unbinder is kept for onDestroyView, which must release the bindings after the view
        // is torn down.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_queue_take_number:
                int waitPerson = 0;
                // Example: "3" gives 3 people. Empty text stays 0, and "abc" throws
                // NumberFormatException and falls back to 0, so both are rejected by the check
                // below.
                if (!etPeopleCount.getText().toString().trim().isEmpty()) {
                    try {
                        waitPerson = Integer.valueOf(etPeopleCount.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        waitPerson = 0;
                    }
                }
                if (waitPerson <= 0) {
                    getFrameActivity().getFrameToastData().setMessage("请输入正确的就餐人数！");
                    getFrameActivity().showToast();
                    return;
                }
                // The phone text is passed without trimming. A null result means taking a number
                // failed, as the comment below notes.
                QueueOrderData takeNumberResult = getMainApplication().getOrderController().takeQueueNumber(tableTypeName,
                        etPhone.getText().toString(), waitPerson, true, 1);
                // takeQueueNumber returns null when taking a number fails.
                if (takeNumberResult != null) {
                    ToastUtils.show(getMainActivity(), "取号成功！");
                } else {
                    ToastUtils.show(getMainActivity(), "取号失败！");
                }
                break;
            // Highlights the people-count field, restores the normal background on the phone
            // field, and points the keypad's input there. The phone case below does the mirror
            // image.
            case R.id.et_people_count:
                etPeopleCount.setBackgroundResource(R.drawable.et_shape1);
                etPhone.setBackgroundResource(R.drawable.et_shape);
                kbQueue.setTargetEditext(etPeopleCount);
                break;
            case R.id.et_phone:
                etPeopleCount.setBackgroundResource(R.drawable.et_shape);
                etPhone.setBackgroundResource(R.drawable.et_shape1);
                kbQueue.setTargetEditext(etPhone);
                break;
            case R.id.ib_queue_search:
                String callNumber = etQueueSearch.getText().toString();
                // Only an empty string is rejected. Text made of spaces is searched as it is.
                if (callNumber.isEmpty()) {
                    ToastUtils.show(getActivity(), "请输入搜索内容");
                    return;
                }
                // Searches by call number on a worker thread and shows the result in adapter mode
                // 0, replacing whatever tab was shown.
                BrilezoThreadManager.getInstance().executeCached(() -> {
                    final ArrayList<QueueOrderData> orders = getMainApplication().getQueueOrderDao().getDataByCallNumber(callNumber);
                    orderDataList = orders;
                    getActivity().runOnUiThread(() -> {
                        queueOrderAdapter.setOrderList(orders, 0);
                    });
                });
                break;
            default:
        }
    }

    @Override
    public void reset() {
        // Reset means a full reload: the fields are cleared and the tabs and counts are read
        // again.
        initData();
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }
}
