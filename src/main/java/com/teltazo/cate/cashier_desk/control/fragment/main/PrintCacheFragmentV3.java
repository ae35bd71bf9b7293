/*
 * Lists stored print caches filtered by table, printer, cache type and date, and reprints the ones
 * the user selects. The filters are three string fields, where "%" means all, plus the date text
 * shown on btnDate. queryCaches passes them to the print cache DAO on a background thread and
 * hands the result to the adapter on the UI thread. Check boxes and chooser dialogs only change
 * filters, so the list changes only on query, initData or reset. initControls and queryCaches rely
 * on the date picker and adapter created in initialize.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.adapterV3.setting.PrintCacheAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.dialog.CalendarPopupWindow;
import com.teltazo.cate.cashier_desk.dialog.setting.DialogChoosePrinter;
import com.teltazo.cate.cashier_desk.dialog.setting.DialogChooseTable;
import com.teltazo.cate.cashier_desk.model.table.PrintCacheData;
import com.teltazo.cate.cashier_desk.util.ToastUtils;
import com.teltazo.cate.cashier_desk.view.RecycleViewDivider;

import info.brilezo.baseframework.utils.FrameUtilDate;
import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;

import java.util.ArrayList;
import java.util.Calendar;

public class PrintCacheFragmentV3 extends BaseFragment{

    @BindView(R.id.rv_setting_printCache) RecyclerView rvSettingPrintCache;
    @BindView(R.id.btn_date) Button btnDate;
    @BindView(R.id.btn_close) Button btnClose;
    @BindView(R.id.btn_againPrint) Button btnAgainPrint;
    @BindView(R.id.btn_query) Button btnQuery;
    @BindView(R.id.btn_reset) Button btnReset;
    @BindView(R.id.cb_allTable) CheckBox cbAllTable;
    @BindView(R.id.btn_selectTable) Button btnSelectTable;
    @BindView(R.id.tv_curTable) TextView tvCurTable;
    @BindView(R.id.cb_querySetting_allPrinter) CheckBox cbAllPrinter;
    @BindView(R.id.btn_selectPrinter) Button btnSelectPrinter;
    @BindView(R.id.tv_curPrinter) TextView tvCurPrinter;
    @BindView(R.id.cb_allCache) CheckBox cbAllCache;

    Unbinder binding;

    private PrintCacheAdapter adapter;
    /**
     * Holds the last query result; the select-all box uses it as the selection.
     */
    private ArrayList<PrintCacheData> cacheList;

    /**
     * Package-private, unlike the other two filters; every reset path sets it back to "%" along
     * with them.
     */
    String printerFilter = "%";
    private String cacheTypeFilter = "%";//缓存类型所有的
    private String tableFilter = "%";//全部桌台

    private CalendarPopupWindow datePicker;

    @Override
    protected void initialize(Bundle savedInstanceState) {
        datePicker = new CalendarPopupWindow(getActivity());
        // The picker starts at today, matching the date text that initData writes.
        datePicker.selectDate(Calendar.getInstance());

        adapter = new PrintCacheAdapter(getFrameActivity(),new ArrayList<PrintCacheData>());
        rvSettingPrintCache.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSettingPrintCache.addItemDecoration(new RecycleViewDivider());
        rvSettingPrintCache.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_print_cache_setting_v3,container,false);
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    protected void initControls() {
        // The chosen date becomes btnDate's text in the same yyyy-MM-dd form that queryCaches
        // reads back as the date filter.
        datePicker.setDateListener(date -> btnDate.setText(FrameUtilDate.date2String(date, "yyyy-MM-dd")));

        cbAllTable.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only checking clears the table filter. Unchecking leaves it as it is, so the table
            // chooser can uncheck the box and keep its choice.
            if(isChecked){
                tvCurTable.setText("无");
                tableFilter = "%";
            }
        });

        cbAllPrinter.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                tvCurPrinter.setText("无");
                printerFilter = "%";
            }
        });

        cbAllCache.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                // Checking selects the whole current result; unchecking replaces the selection
                // with an empty list.
                adapter.setSelectedItems(cacheList);
                adapter.notifyDataSetChanged();
            }else {
                adapter.setSelectedItems(new ArrayList<PrintCacheData>());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        // If select-all was checked, unchecking it here clears the adapter selection through its
        // listener before the new query.
        cbAllCache.setChecked(false);
        printerFilter = "%";
        cacheTypeFilter = "%";
        tableFilter = "%";
        btnDate.setText(BrilezoUtilsDateTime.getCurrentDate("yyyy-MM-dd"));
        queryCaches();
    }

    @Override
    public boolean onBackPressed() {
        getMainActivity().changeFragment(PrintSettingFragmentV3.class);
        return false;
    }

    @Override
    public void reset() {
        initData();
    }

    @OnClick({R.id.btn_query, R.id.btn_reset, R.id.btn_close, R.id.btn_againPrint, R.id.btn_selectPrinter,
            R.id.btn_selectTable,R.id.btn_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                onBackPressed();

                break;
            case R.id.btn_againPrint:
                // Only selected items are sent to the print controller; the list is redrawn
                // afterwards.
                if(adapter.getSelectedItems().size() > 0){
                    getMainApplication().getPrintController().printDataList(adapter.getSelectedItems());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(getActivity(),"请选中打印缓存！");
                }
                break;
            case R.id.btn_query:
                queryCaches();
                break;
            case R.id.btn_reset:

                // Reset restores the filters and today's date but runs no query. setChecked(true)
                // fires the listeners only for a box that was unchecked.
                printerFilter = "%";
                cacheTypeFilter = "%";
                tableFilter = "%";
                btnDate.setText(BrilezoUtilsDateTime.getCurrentDate("yyyy-MM-dd"));
                tvCurPrinter.setText("无");
                tvCurTable.setText("无");
                cbAllPrinter.setChecked(true);
                cbAllTable.setChecked(true);
                break;
            case R.id.btn_selectPrinter:
                // The printer chooser's listener is given this fragment.
                new DialogChoosePrinter().showDialog(getFragmentManager(), new PrintCacheChoosePrinterListener(this));
                break;
            case R.id.btn_selectTable:
                new DialogChooseTable().showDialog(getFragmentManager(), table -> {
                    // A chosen table replaces the filter and unchecks the all-tables box, whose
                    // listener ignores unchecking.
                    tableFilter = table;
                    tvCurTable.setText(tableFilter);
                    cbAllTable.setChecked(false);
                });
                break;
            case R.id.btn_date:
                datePicker.toggle(btnDate);
                break;
        }
    }

    private void queryCaches() {
        // The DAO query runs on a cached worker thread. The filters and the date text are read
        // there when it runs, not when it is scheduled.
        BrilezoThreadManager.getInstance().executeCached(() -> {
            cacheList = getMainApplication().getPrintCacheDao().getQueryDataList(tableFilter, printerFilter, cacheTypeFilter,btnDate.getText().toString().trim());
            // The adapter update is posted back to the UI thread, where views may be touched.
            getMainActivity().runOnUiThread(() -> {
                adapter.setDataList(cacheList);
            });
        });
    }
}
