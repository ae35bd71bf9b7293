/*
 * Runs a cashier screen with two marketing tabs, seckill and raffle, each showing a list of
 * activities beside the products or records of the selected activity. ButterKnife fills the view
 * fields in onCreateView, initialize then builds the lists, adapters and handler, and initControls
 * attaches listeners to those adapters, so initialize must run before initControls. Checking a tab
 * loads that tab's activities, and choosing an activity, changing a filter or closing a verify
 * dialog reloads its records. Both loads run on a pooled background thread and end by calling
 * refresh with a code, 819 for activities and 818 for records. Buttons also open scan, search and
 * filter dialogs.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.util.ToastUtils;
import com.teltazo.cate.cashier_desk.control.adapterV3.marketing.ActivityAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.marketing.ActivityProductAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.marketing.MarketLuckyDrawActivityAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.marketing.MarketLuckyDrawRecordAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.custom_view.EndLessOnScrollListener;
import com.teltazo.cate.cashier_desk.dialog.ChoicePopupWindow;
import com.teltazo.cate.cashier_desk.dialog.bookstatus.RecordVerifyDialog;
import com.teltazo.cate.cashier_desk.model.table.MarketLuckyDrawActivityData;
import com.teltazo.cate.cashier_desk.model.table.MarketLuckyDrawRecordData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.SecondKillActivityData;
import com.teltazo.cate.cashier_desk.model.table.SecondKillProductData;
import com.teltazo.cate.cashier_desk.model.table.SecondKillRecordData;
import com.teltazo.cate.cashier_desk.view.RecycleViewDivider;

import info.brilezo.frame.threads.BrilezoThreadManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Receives tab changes from rgMemberDetail through onCheckedChanged.
 */
public class MarketingFragmentV3 extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    /* 1: seckill tab, 2: raffle tab */
    int currentTab = 1;

    /**
     * These view fields are assigned by MarketingFragmentV3_ViewBinding in onCreateView and set to
     * null again by unbind in onDestroyView.
     */
    RadioButton rbSeckil;
    RadioButton rbRaffle;
    RadioGroup rgMemberDetail;
    RecyclerView rvScekill;
    Button btnScanSearchOrder;
    TextView tvSeckillCount;
    RecyclerView rvScekillProduct;
    TextView tvSeckillProductCount;
    LinearLayout llScekill;
    RecyclerView rvRaffle;
    TextView tvRaffleCount;
    RecyclerView rvRaffleRecord;
    TextView tvRaffleRecordCount;
    LinearLayout llRaffle;
    EditText etSearch;
    ImageButton ibSearch;

    /**
     * Each adapter is built in initialize over the list field of the same kind that exists at that
     * moment.
     */
    ActivityAdapter activityAdapter;
    ActivityProductAdapter productAdapter;
    MarketLuckyDrawActivityAdapter raffleAdapter;
    MarketLuckyDrawRecordAdapter raffleRecordAdapter;

    /**
     * Pages the raffle record list as it scrolls and is reset on every switch to the raffle tab.
     */
    EndLessOnScrollListener raffleScrollListener;

    /**
     * Backing data for the four lists, created empty in initialize and replaced on the background
     * thread by reloadActivities and reloadRecords.
     */
    ArrayList<SecondKillActivityData> seckillActivities;
    ArrayList<SecondKillProductData> seckillProducts;
    ArrayList<MarketLuckyDrawActivityData> raffleActivities;
    ArrayList<MarketLuckyDrawRecordData> raffleRecords;

    /**
     * Kept as a field because the load-more listener needs the same layout manager that
     * rvRaffleRecord uses.
     */
    private LinearLayoutManager raffleRecordLayoutManager;

    /**
     * The activity whose records are shown; while it is null, reloadRecords loads an empty list
     * for that tab.
     */
    MarketLuckyDrawActivityData selectedRaffleActivity;
    SecondKillActivityData selectedSeckillActivity;

    LinearLayout labelSeckill;
    LinearLayout labelRaffle;
    Button btnMarketRecordStatus;
    Button btnMarketRecordWin;

    /**
     * A new popup is created on every click, so these hold only the most recent one.
     */
    private ChoicePopupWindow statusPopup, winPopup;
    /* 筛选条件 */
    private LinkedHashMap<String, Integer> statusOptions, winOptions;
    /* 筛选条件 */
    int statusFilter = 0, winFilter = 0;
    Unbinder unbinder;

    @Override
    protected void initControls() {
        // Every reference here is assigned in initialize, so that method must have run first or
        // these calls throw a NullPointerException.
        rgMemberDetail.setOnCheckedChangeListener(this);
        activityAdapter.setOnActivitySelectedListener(activity -> {
            selectedSeckillActivity = activity;
            // Only the seckill choice is also stored on the application object.
            getMainApplication().setSecondKillActivityData(selectedSeckillActivity);
            reloadRecords();
        });
        raffleAdapter.setOnActivitySelectedListener(activity -> {
            selectedRaffleActivity = activity;
            reloadRecords();
        });
        // Built with raffleRecordLayoutManager so the listener can track scroll position in the
        // raffle record list.
        raffleScrollListener = new MarketingLoadMoreListener(this, raffleRecordLayoutManager);
        rvRaffleRecord.addOnScrollListener(raffleScrollListener);
    }

    @Override
    protected void initData() {
        // RadioGroup calls onCheckedChanged only when the checked state changes, so this starts
        // the seckill tab load only if seckill was not already checked.
        rbSeckil.setChecked(true);
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        seckillActivities = new ArrayList<>();
        seckillProducts = new ArrayList<>();
        raffleActivities = new ArrayList<>();
        raffleRecords = new ArrayList<>();

        // LinkedHashMap keeps insertion order, so the popups list the options in the order they
        // are put, and code 0 matches the starting value of both filters.
        statusOptions = new LinkedHashMap<>();
        winOptions = new LinkedHashMap<>();
        statusOptions.put("全部", 0);
        statusOptions.put("已核销", 1);
        statusOptions.put("未核销", 2);
        winOptions.put("全部", 0);
        winOptions.put("中奖", 1);
        winOptions.put("不中奖", 2);

        activityAdapter = new ActivityAdapter(getMainActivity(), seckillActivities);
        rvScekill.setLayoutManager(new LinearLayoutManager(getMainActivity()));
        rvScekill.setAdapter(activityAdapter);

        productAdapter = new ActivityProductAdapter(getMainActivity(), seckillProducts);
        rvScekillProduct.setLayoutManager(new LinearLayoutManager(getMainActivity()));
        rvScekillProduct.addItemDecoration(new RecycleViewDivider());
        rvScekillProduct.setAdapter(productAdapter);

        raffleAdapter = new MarketLuckyDrawActivityAdapter(getMainActivity(), raffleActivities);
        rvRaffle.setLayoutManager(new LinearLayoutManager(getMainActivity()));
        rvRaffle.setAdapter(raffleAdapter);

        raffleRecordLayoutManager = new LinearLayoutManager(getMainActivity());
        raffleRecordAdapter = new MarketLuckyDrawRecordAdapter(getMainActivity(), raffleRecords);
        rvRaffleRecord.setLayoutManager(raffleRecordLayoutManager);
        rvRaffleRecord.addItemDecoration(new RecycleViewDivider());
        rvRaffleRecord.setAdapter(raffleRecordAdapter);

        // The handler receives this fragment twice, once for each constructor parameter.
        setHandler(new MarketingHandler(this, this));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_seckil:
                // Both branches set the tab before reloadActivities, because the background load
                // reads currentTab to choose which DAO to query.
                currentTab = 1;
                llScekill.setVisibility(View.VISIBLE);
                llRaffle.setVisibility(View.GONE);
                reloadActivities();
                break;
            case R.id.rb_raffle:
                // Clears the paging state so the raffle records start again from the first page.
                raffleScrollListener.reset();
                currentTab = 2;
                llScekill.setVisibility(View.GONE);
                llRaffle.setVisibility(View.VISIBLE);
                reloadActivities();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.marketing_fragment_v3, container, false);
        // Binding here assigns every annotated view field; keeping the Unbinder lets onDestroyView
        // release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null, so they must not be used after this point.
        unbinder.unbind();
    }

    /**
     * Called through the binding class for clicks on four views: the scan button, the search
     * button and the two filter buttons.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_scan_search_order:
                // Opens the verify dialog without a record, using the current tab number, and
                // reloads records when its listener fires.
                RecordVerifyDialog recordVerifyDialog = new RecordVerifyDialog(getMainActivity(), R.style.mix_dialog, null, null, currentTab);
                recordVerifyDialog.setListener(() -> {
                    reloadRecords();
                });
                recordVerifyDialog.show();
                break;
            case R.id.ib_search:
                // A search needs text exactly seven characters long; empty text and text of any
                // other length each show a different toast.
                if (!etSearch.getText().toString().isEmpty()) {
                    switch (currentTab) {
                        case 1:
                            if (etSearch.getText().toString().length() == 7) {
                                // Seckill lookup passes the whole seven-character text unchanged.
                                SecondKillRecordData secondKillRecordData = getMainApplication().getSecondKillRecordDao().findDataBy7OrderId(etSearch.getText().toString());
                                if (secondKillRecordData != null) {
                                    RecordVerifyDialog recordVerifyDialog1 = new RecordVerifyDialog(getMainActivity(), R.style.mix_dialog, secondKillRecordData, null, currentTab);
                                    recordVerifyDialog1.show();
                                } else {
                                    ToastUtils.show(getActivity(), getMainActivity().getResources().getString(R.string.not_found_record));
                                }
                            } else {
                                ToastUtils.show(getActivity(), getMainActivity().getResources().getString(R.string.jiaoyanhmgscw));
                            }
                            break;
                        case 2:
                            if (etSearch.getText().toString().length() == 7) {
                                // Raffle lookup strips leading zeros before searching by id, so
                                // "0001234" is looked up as "1234".
                                MarketLuckyDrawRecordData marketLuckyDrawRecordData = getMainApplication().getMarketLuckyDrawRecordDao().findDataById(etSearch.getText().toString().replaceAll("^[0]+", ""));
                                if (marketLuckyDrawRecordData != null) {
                                    RecordVerifyDialog recordVerifyDialog1 = new RecordVerifyDialog(getMainActivity(), R.style.mix_dialog, null, marketLuckyDrawRecordData, currentTab);
                                    // Only the raffle search dialog reloads records when its
                                    // listener fires.
                                    recordVerifyDialog1.setListener(() -> reloadRecords());
                                    recordVerifyDialog1.show();
                                } else {
                                    ToastUtils.show(getActivity(), getMainActivity().getResources().getString(R.string.not_found_record));
                                }
                            } else {
                                ToastUtils.show(getActivity(), getMainActivity().getResources().getString(R.string.jiaoyanhmgscw));
                            }
                            break;
                    }
                } else {
                    ToastUtils.show(getActivity(), getMainActivity().getResources().getString(R.string.qingshurusousuonr));
                }
                break;
            case R.id.btn_market_record_status:
                // Opens with the current filter preselected; the callback stores the chosen code
                // and reloads records.
                statusPopup = new ChoicePopupWindow(getActivity(), statusFilter, statusOptions);
                statusPopup.toggleWithOffset(btnMarketRecordStatus, 50,  status -> {
                    statusFilter = status;
                    reloadRecords();
                });
                break;
            case R.id.btn_market_record_win:
                winPopup = new ChoicePopupWindow(getActivity(), winFilter, winOptions);
                winPopup.toggleWithOffset(btnMarketRecordWin, 50,  win -> {
                    winFilter = win;
                    reloadRecords();
                });
                break;
        }
    }

    @Override
    public void reset() {
        // Resetting repeats initData, which rechecks the seckill tab.
        initData();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Queries only the current tab's activity DAO on a cached pool thread and replaces that list
     * field, then calls refresh(819) from the same thread.
     */
    public void reloadActivities() {
        BrilezoThreadManager.getInstance().executeCached(() -> {
            switch (currentTab) {
                case 1:
                    seckillActivities = getMainApplication().getSecondKillActivityDao().getAllDatalist();
                    break;
                case 2:
                    raffleActivities = getMainApplication().getMarketLuckyDrawActivityDao().getAllDatalist();
                    break;
            }
            refresh(819);
        });
    }

    /**
     * Loads records for the selected activity of the current tab on a background thread, then
     * calls refresh(818).
     */
    public void reloadRecords() {
        BrilezoThreadManager.getInstance().executeCached(() -> {
            switch (currentTab) {
                case 1:
                    ArrayList<SecondKillProductData> products = selectedSeckillActivity != null ?
                            getMainApplication().getSecondKillProductDao().findDatasByActivityId(selectedSeckillActivity.get_id()) :
                            new ArrayList<>();
                    // Fills each product's name from the application's product map by product id;
                    // a product whose id is missing from the map keeps the name it already had.
                    for (SecondKillProductData product : products) {
                        ProductData productData = getMainApplication().getProductMap().get(product.getProductId());
                        if (productData != null) {
                            product.setProductName(productData.getName());
                        }
                    }
                    seckillProducts = products;
                    break;
                case 2:
                    // statusFilter and winFilter are used only in this raffle query; the seckill
                    // branch ignores both.
                    raffleRecords = selectedRaffleActivity != null ?
                            getMainApplication().getMarketLuckyDrawRecordDao().findDatasByActivityId(selectedRaffleActivity.get_id(), statusFilter, winFilter, 1) :
                            new ArrayList<>();
                    break;
            }
            refresh(818);
        });
    }
}
