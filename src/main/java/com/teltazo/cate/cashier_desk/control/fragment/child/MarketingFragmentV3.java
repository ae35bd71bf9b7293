/*
 * Drives a marketing screen with two tabs, second-kill and lucky draw. A radio group sets tabType
 * and swaps which panel is visible. Each tab switch calls loadActivities. Picking an activity,
 * changing a record filter popup or finishing a verify dialog calls loadProducts. Both loads run
 * DAO queries on a cached worker thread, replace list fields, then call refresh with 819 or 818
 * for the handler set in initialize. tabType is the state they share: it decides which DAO each
 * load and the search button use. initialize must have created the adapters before initControls
 * attaches listeners to them.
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
 * Registers itself as the radio group's listener in initControls, so tab changes arrive in
 * onCheckedChanged.
 */
public class MarketingFragmentV3 extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    Unbinder unbinder;
    RadioButton rbSeckil;
    RadioButton rbRaffle;
    RadioGroup rgMemberDetail;
    EditText etSearch;
    ImageButton ibSearch;
    Button btnScanSearchOrder;
    RecyclerView rvScekill;
    RecyclerView rvRaffle;
    LinearLayout labelSeckill;
    RecyclerView rvScekillProduct;
    TextView tvSeckillProductCount;
    LinearLayout llScekill;
    Button btnMarketRecordStatus;
    Button btnMarketRecordWin;
    LinearLayout labelRaffle;
    RecyclerView rvRaffleRecord;
    TextView tvRaffleRecordCount;
    LinearLayout llRaffle;
    TextView tvSeckillCount;
    TextView tvRaffleCount;

    /**
     * Lists handed to the adapters in initialize; loadActivities and loadProducts assign the DAO
     * results to these fields from the worker thread.
     */
    ArrayList<SecondKillActivityData> activityList;
    ArrayList<SecondKillProductData> productList;
    ArrayList<MarketLuckyDrawActivityData> raffleActivityList;
    ArrayList<MarketLuckyDrawRecordData> raffleRecordList;
    ActivityAdapter activityAdapter;
    ActivityProductAdapter activityProductAdapter;
    /**
     * Kept as a field because initControls gives this same manager, the one laying out
     * rvRaffleRecord, to the endless scroll listener.
     */
    private LinearLayoutManager layoutManager;
    MarketLuckyDrawActivityAdapter raffleActivityAdapter;
    MarketLuckyDrawRecordAdapter raffleRecordAdapter;
    EndLessOnScrollListener scrollListener;

    /**
     * Null until the user picks an activity in the matching adapter; while null, loadProducts
     * yields an empty list for that tab instead of querying.
     */
    SecondKillActivityData selectedSecondKillActivity;
    MarketLuckyDrawActivityData selectedRaffleActivity;
    // 1: second kill tab, 2: lucky draw tab
    int tabType=1;
    /**
     * LinkedHashMap keeps insertion order, so a popup position equals the code stored with it (0,
     * 1, 2), and the index fields below can go to the DAO directly.
     */
    private LinkedHashMap<String, Integer> statusFilters;
    /**
     * Last position chosen in the status popup; it seeds the next popup and is passed to the
     * raffle record query.
     */
    int statusFilterIndex = 0;
    private LinkedHashMap<String, Integer> winFilters;
    int winFilterIndex = 0;
    private ChoicePopupWindow statusPopup;
    private ChoicePopupWindow winPopup;

    @Override
    protected void initControls() {
        // The adapters and scroll listener used in this method are created in initialize, so that
        // must have run first.
        rgMemberDetail.setOnCheckedChangeListener(this);

        activityAdapter.setOnActivitySelectedListener(new ActivityAdapter.OnActivitySelectedListener() {
            @Override
            public void onActivitySelected(SecondKillActivityData activityData) {
                selectedSecondKillActivity = activityData;
                // Also stored on the application, where MarketingProductDetailFragment.initData
                // reads it back as the current activity.
                getMainApplication().setCurrentSecondKillActivity(selectedSecondKillActivity);
                loadProducts();
            }
        });
        raffleActivityAdapter.setOnActivitySelectedListener(new MarketLuckyDrawActivityAdapter.OnActivitySelectedListener() {
            @Override
            public void onActivitySelected(MarketLuckyDrawActivityData activityData) {
                selectedRaffleActivity = activityData;
                // With tabType 2 this reloads the chosen activity's raffle records using the
                // current filter indices and page 1.
                loadProducts();
            }
        });
        // Only the raffle record list pages on scroll; switching to the raffle tab resets this
        // listener.
        scrollListener = new MarketingRecordScrollListener(this, layoutManager);
        rvRaffleRecord.addOnScrollListener(scrollListener);
    }

    @Override
    protected void initData() {
        // Checking the second-kill button fires onCheckedChanged, which sets tabType 1 and loads
        // activities. If it is already checked, RadioGroup reports no change and nothing loads,
        // which is why reset loads explicitly first.
        rbSeckil.setChecked(true);
    }

    @Override
    protected void initialize(Bundle bundle) {
        activityList = new ArrayList<>();
        productList = new ArrayList<>();
        raffleActivityList = new ArrayList<>();
        raffleRecordList = new ArrayList<>();

        statusFilters = new LinkedHashMap<>();
        winFilters = new LinkedHashMap<>();
        statusFilters.put("全部", 0);
        statusFilters.put("已核销", 1);
        statusFilters.put("未核销", 2);
        winFilters.put("全部", 0);
        winFilters.put("中奖", 1);
        winFilters.put("不中奖", 2);

        activityAdapter = new ActivityAdapter(getMainActivity(), activityList);
        rvScekill.setLayoutManager(new LinearLayoutManager(getMainActivity()));
        rvScekill.setAdapter(activityAdapter);

        activityProductAdapter = new ActivityProductAdapter(getMainActivity(), productList);
        rvScekillProduct.setLayoutManager(new LinearLayoutManager(getMainActivity()));
        rvScekillProduct.addItemDecoration(new RecycleViewDivider());
        rvScekillProduct.setAdapter(activityProductAdapter);

        raffleActivityAdapter = new MarketLuckyDrawActivityAdapter(getMainActivity(), raffleActivityList);
        rvRaffle.setLayoutManager(new LinearLayoutManager(getMainActivity()));
        rvRaffle.setAdapter(raffleActivityAdapter);

        layoutManager = new LinearLayoutManager(getMainActivity());
        raffleRecordAdapter = new MarketLuckyDrawRecordAdapter(getMainActivity(), raffleRecordList);
        rvRaffleRecord.setLayoutManager(layoutManager);
        rvRaffleRecord.addItemDecoration(new RecycleViewDivider());
        rvRaffleRecord.setAdapter(raffleRecordAdapter);

        setHandler(new MarketingHandler(this, this));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The raffle branch resets the endless scroll listener so paging of rvRaffleRecord starts
        // over; no scroll listener is attached to the second-kill lists.
        switch (checkedId) {
            case R.id.rb_seckil:
                tabType = 1;
                llScekill.setVisibility(View.VISIBLE);
                llRaffle.setVisibility(View.GONE);
                loadActivities();
                break;
            case R.id.rb_raffle:
                scrollListener.reset();
                tabType = 2;
                llScekill.setVisibility(View.GONE);
                llRaffle.setVisibility(View.VISIBLE);
                loadActivities();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_marketing, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Routes clicks by view id. The two filter buttons open popups whose choice updates an index
     * and reloads. The scan button opens an empty verify dialog. The search button looks up a
     * 7-character code for the current tab.
     */
    public void onViewClicked(View view) {
        RecordVerifyDialog dialog;
        switch (view.getId()) {
            case R.id.btn_market_record_status:
                // A new popup is built on each click, seeded with the last chosen index and shown
                // with an offset of 50 from the button.
                statusPopup = new ChoicePopupWindow(getActivity(), statusFilterIndex, statusFilters);
                statusPopup.toggleWithOffset(btnMarketRecordStatus, 50, new ChoicePopupWindow.OnItemCheckedListener() {
                    @Override
                    public void onItemChecked(int pos) {
                        statusFilterIndex = pos;
                        loadProducts();
                    }
                });
                break;
            case R.id.btn_market_record_win:
                winPopup = new ChoicePopupWindow(getActivity(), winFilterIndex, winFilters);
                winPopup.toggleWithOffset(btnMarketRecordWin, 50, new ChoicePopupWindow.OnItemCheckedListener() {
                    @Override
                    public void onItemChecked(int pos) {
                        winFilterIndex = pos;
                        loadProducts();
                    }
                });
                break;
            case R.id.btn_scan_search_order:
                // Both record arguments are null, so the dialog opens with no record, and tabType
                // tells it which kind to verify; after a verification, loadProducts reloads the
                // current tab's list.
                dialog = new RecordVerifyDialog(getMainActivity(), R.style.MyDialogStyleBottomOneThird, null, null, tabType);
                dialog.setListener(new RecordVerifyDialog.VerifyCallback() {
                    @Override
                    public void onVerified() {
                        loadProducts();
                    }
                });
                dialog.show();
                break;
            case R.id.ib_search:
                // Input must be non-empty and exactly 7 characters, or a toast is shown and no
                // lookup runs; empty input and a wrong length show different messages.
                if (!etSearch.getText().toString().isEmpty()) {
                    switch (tabType) {
                        case 1:
                            if (etSearch.getText().toString().length()==7){
                                // Second-kill records are looked up by the full 7-character order
                                // code as typed.
                                SecondKillRecordData r = getMainApplication().getSecondKillRecordDao().findDataBy7OrderId(etSearch.getText().toString());
                                if (r != null) {
                                    dialog = new RecordVerifyDialog(getMainActivity(), R.style.MyDialogStyleBottomOneThird, r, null, tabType);
                                    dialog.setListener(new RecordVerifyDialog.VerifyCallback() {
                                        @Override
                                        public void onVerified() {
                                            loadProducts();
                                        }
                                    });
                                    dialog.show();
                                } else {
                                    ToastUtils.show(getActivity(), getMainActivity().getResources().getString(R.string.not_find));
                                }
                            }else {
                                ToastUtils.show(getActivity(), getMainActivity().getResources().getString(R.string.wrong_digit));
                            }
                            break;
                        case 2:
                            if (etSearch.getText().toString().length()==7){
                                // strip the leading zero padding before looking up by id
                                MarketLuckyDrawRecordData r = getMainApplication().getMarketLuckyDrawRecordDao().findDataById(etSearch.getText().toString().replaceAll("^[0]+", ""));
                                // For example "0000123" is looked up as "123"; a miss shows the
                                // not-found toast.
                                if (r != null) {
                                    dialog = new RecordVerifyDialog(getMainActivity(), R.style.MyDialogStyleBottomOneThird, null, r, tabType);
                                    dialog.setListener(new RecordVerifyDialog.VerifyCallback() {
                                        @Override
                                        public void onVerified() {
                                            loadProducts();
                                        }
                                    });
                                    dialog.show();
                                } else {
                                    ToastUtils.show(getActivity(), getMainActivity().getResources().getString(R.string.not_find));
                                }
                            }else {
                                ToastUtils.show(getActivity(), getMainActivity().getResources().getString(R.string.wrong_digit));
                            }
                            break;
                    }
                } else {
                    ToastUtils.show(getActivity(), getMainActivity().getResources().getString(R.string.please_input_5_number));
                }
                break;
        }
    }
    @Override
    public void reset() {
        // If second-kill is already checked, initData's setChecked raises no change event, so
        // activities are loaded here; otherwise the tab switch in initData does the load.
        if (rbSeckil.isChecked()) {
            loadActivities();
        }
        initData();
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    /**
     * tabType is read on the worker thread, so the tab current when the task runs decides which
     * single list field is replaced; 819 tells this load apart from loadProducts' 818.
     */
    public void loadActivities() {
        BrilezoThreadManager.getInstance().executeCached(() -> {
            switch (tabType){
                case 1:
                    activityList = getMainApplication().getSecondKillActivityDao().getAllDatalist();
                    break;
                case 2:
                    raffleActivityList = getMainApplication().getMarketLuckyDrawActivityDao().getAllDatalist();
                    break;
            }
            refresh(819);
        });
    }

    public void loadProducts() {
        BrilezoThreadManager.getInstance().executeCached(() -> {
            switch (tabType){
                case 1:
                    // Product names are copied from the application's product map by productId;
                    // entries missing from the map keep whatever name they already had.
                    ArrayList<SecondKillProductData> datas = selectedSecondKillActivity == null ? new ArrayList<>() : getMainApplication().getSecondKillProductDao().findDatasByActivityId(selectedSecondKillActivity.get_id());
                    for (SecondKillProductData data:datas){
                        ProductData productData = getMainApplication().getProductMap().get(data.getProductId());
                        if (productData != null) {
                            data.setProductName(productData.getName());
                        }
                    }
                    productList = datas;
                    break;
                case 2:
                    // Raffle records always request page 1 with both filter indices, so a filter
                    // change or verification reloads from the first page.
                    raffleRecordList = selectedRaffleActivity == null ? new ArrayList<>() : getMainApplication().getMarketLuckyDrawRecordDao().findDatasByActivityId(selectedRaffleActivity.get_id(), statusFilterIndex, winFilterIndex, 1);
                    break;
            }
            refresh(818);
        });
    }
}
