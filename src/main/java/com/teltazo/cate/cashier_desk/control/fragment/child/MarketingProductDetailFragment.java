/*
 * Shows one second-kill product's details and the paged list of its purchase records, taking the
 * activity and product from the application's current selection. initData fills the header from
 * those and simulates a click on the All filter. Each filter button sets two filter strings and
 * calls loadRecords, which queries the DAO on a worker thread and reports through refresh code
 * 1092. A generation counter, guarded by the fragment's lock, lets only the newest load store its
 * result. The list is hidden behind a progress bar when a load starts.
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
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.adapterV3.marketing.ActivityProductRecordAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.MainFragmentV3;
import com.teltazo.cate.cashier_desk.custom_view.EndLessOnScrollListener;
import com.teltazo.cate.cashier_desk.dialog.bookstatus.RecordVerifyDialog;
import com.teltazo.cate.cashier_desk.model.table.SecondKillActivityData;
import com.teltazo.cate.cashier_desk.model.table.SecondKillProductData;
import com.teltazo.cate.cashier_desk.model.table.SecondKillRecordData;
import com.teltazo.cate.cashier_desk.view.RecycleViewDivider;

import info.brilezo.frame.threads.BrilezoThreadManager;

import java.util.ArrayList;

public class MarketingProductDetailFragment extends BaseFragment {
    Unbinder unbinder;
    Button btnClose;
    TextView tvActivityName;
    TextView tvActivityStatus;
    TextView tvActivityType;
    TextView tvProductName;
    TextView tvStartTime;
    TextView tvEndTime;
    TextView tvActivityPrice;
    TextView tvBasePrice;
    TextView tvAllCount;
    TextView tvRobCount;
    TextView tvVerifiedCount;
    EditText etMarketingOrderNumber;
    ImageButton ibSearch;
    Button btnMarketingScannerCode;
    RecyclerView rvMarketingProductRecord;
    RadioGroup rgMarketing;
    RadioButton rbMarketingDetailAll;
    RadioButton rbMarketingDetailHadVerified;
    RadioButton rbMarketingDetailNotVerify;
    RadioButton rbMarketingDetailRefund;
    ProgressBar pbProductRecord;

    SecondKillProductData selectedProduct;
    private SecondKillActivityData selectedActivity;
    ArrayList<SecondKillRecordData> recordList;
    /**
     * "%" is what the All button uses for both filters; other buttons set verifyFilter to "1" or
     * "0", or winFilter to "3" for refund, and the strings reach the record query unchanged.
     */
    String verifyFilter = "%";
    String winFilter = "%";
    ActivityProductRecordAdapter recordAdapter;
    private LinearLayoutManager layoutManager;
    EndLessOnScrollListener scrollListener;
    /**
     * Counts started loads; read and written only inside synchronized (this) so a worker can tell
     * whether its load is still the newest.
     */
    private int loadGeneration;

    @Override
    protected void initControls() {
        // layoutManager comes from initialize, which therefore has to run before this.
        scrollListener = new MarketingProductDetailScrollListener(this, layoutManager);
        rvMarketingProductRecord.addOnScrollListener(scrollListener);
    }

    @Override
    protected void initData() {
        etMarketingOrderNumber.setText("");
        // Both come from the application's shared state, where MarketingFragmentV3 stores the
        // activity on selection; either may be null and each has its own no-data branch.
        selectedProduct = getMainApplication().getCurrentSecondKillProduct();
        selectedActivity = getMainApplication().getCurrentSecondKillActivity();
        if (selectedActivity != null) {
            tvActivityName.setText(selectedActivity.getActivityName());
            // Status 1 shows the in-progress label; any other value shows the ended label.
            tvActivityStatus.setText(selectedActivity.getStatus() == 1 ? "进行中" : "已结束");
            tvActivityType.setText("秒杀");
        } else {
            tvActivityName.setText(getMainActivity().getResources().getString(R.string.no_data));
            tvActivityStatus.setText(getMainActivity().getResources().getString(R.string.no_data));
            tvActivityType.setText(getMainActivity().getResources().getString(R.string.no_data));

        }
        if (selectedProduct != null) {
            tvProductName.setText(selectedProduct.getProductName());
            // Keeps the first 16 characters of each time string; a shorter string would throw
            // StringIndexOutOfBoundsException.
            tvStartTime.setText(selectedProduct.getStartTime().substring(0, 16));
            tvEndTime.setText(selectedProduct.getEndTime().substring(0, 16));
            tvActivityPrice.setText(String.format("￥%s", selectedProduct.getKillPrice()));
            tvBasePrice.setText(String.format("￥%s", selectedProduct.getOriginPrice()));
            tvAllCount.setText(String.valueOf(selectedProduct.getStock()));
            tvRobCount.setText(String.valueOf(selectedProduct.getGetNum()));
            // The stored row for this id takes precedence over the copy held by the application,
            // falling back to that copy when no row is found.
            SecondKillProductData stored = getMainApplication().getSecondKillProductDao().findDataById(selectedProduct.get_id());
            tvVerifiedCount.setText(String.valueOf((stored != null ? stored : selectedProduct).getVerifiedNum()));

        } else {
            tvProductName.setText(getMainActivity().getResources().getString(R.string.no_data));
            tvStartTime.setText(getMainActivity().getResources().getString(R.string.no_data));
            tvEndTime.setText(getMainActivity().getResources().getString(R.string.no_data));
            tvActivityPrice.setText(getMainActivity().getResources().getString(R.string.no_data));
            tvBasePrice.setText(getMainActivity().getResources().getString(R.string.no_data));
            tvAllCount.setText(getMainActivity().getResources().getString(R.string.no_data));
            tvRobCount.setText(getMainActivity().getResources().getString(R.string.no_data));
            tvVerifiedCount.setText(getMainActivity().getResources().getString(R.string.no_data));
        }
        // performClick checks All and runs the click handling attached to that button, not just
        // the checked state.
        rbMarketingDetailAll.performClick();

    }


    @Override
    protected void initialize(Bundle bundle) {
        setHandler(new ProductDetailHandler(this, this));
        layoutManager = new LinearLayoutManager(getMainActivity());

        // The adapter starts with its own empty list; recordList is only assigned later by
        // loadRecords.
        recordAdapter = new ActivityProductRecordAdapter(getMainActivity(), new ArrayList<>());
        rvMarketingProductRecord.setLayoutManager(layoutManager);
        rvMarketingProductRecord.addItemDecoration(new RecycleViewDivider());
        rvMarketingProductRecord.setAdapter(recordAdapter);
    }

    @Override
    public boolean onBackPressed() {
        // Switches to MainFragmentV3 before returning false; the close button reaches this same
        // path.
        getFrameActivity().changeFragment(MainFragmentV3.class);
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_marketing_detail, container, false);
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
            case R.id.btn_close:
                onBackPressed();
                break;
            case R.id.rb_marketing_detail_all:
                // Every filter button requests page 1, so a filter change never keeps a page from
                // the previous filter.
                verifyFilter = "%";
                winFilter = "%";
                loadRecords(1);
                break;
            case R.id.rb_marketing_detail_had_verified:
                verifyFilter = "1";
                winFilter = "%";
                loadRecords(1);
                break;
            case R.id.rb_marketing_detail_not_verify:
                verifyFilter = "0";
                winFilter = "%";
                loadRecords(1);
                break;
            case R.id.rb_marketing_detail_refund:
                verifyFilter = "%";
                winFilter = "3";
                loadRecords(1);
                break;
            case R.id.ib_search:
                if (!etMarketingOrderNumber.getText().toString().isEmpty()) {
                    // Same 7-character rule as the marketing list search; a match opens a type 1
                    // verify dialog with no verify callback set.
                    if (etMarketingOrderNumber.getText().toString().length()==7){
                        SecondKillRecordData r = getMainApplication().getSecondKillRecordDao().findDataBy7OrderId(etMarketingOrderNumber.getText().toString());
                        if (r != null) {
                            new RecordVerifyDialog(getMainActivity(), R.style.MyDialogStyleBottomOneThird, r, null, 1).show();
                        } else {
                            getMainActivity().getFrameToastData().reset().setMessage(getMainActivity().getResources().getString(R.string.not_find));
                            getMainActivity().showToast();
                        }
                    }else {
                        getMainActivity().getFrameToastData().reset().setMessage(getMainActivity().getResources().getString(R.string.wrong_digit));
                        getMainActivity().showToast();
                    }
                } else {
                    getMainActivity().getFrameToastData().reset().setMessage(getMainActivity().getResources().getString(R.string.please_input_5_number));
                    getMainActivity().showToast();
                }
                break;
            case R.id.btn_marketing_scanner_code:
                // Opens the verify dialog with no record preset, fixed to type 1.
                RecordVerifyDialog dialog = new RecordVerifyDialog(getMainActivity(), R.style.MyDialogStyleBottomOneThird, null, null, 1);
                dialog.show();
                break;
        }
    }

    @Override
    public void reset() {
        initData();
    }

    public void loadRecords(int page) {
        // Resetting the scroll listener makes endless scrolling start over with the new query.
        scrollListener.reset();
        setListVisible(false);
        // Example: tapping Verified starts generation 3 and tapping Refund right after starts 4;
        // when generation 3's query returns it sees loadGeneration 4 and drops its result, so only
        // Refund's records are stored.
        final int generation;
        synchronized (this) {
            generation = ++loadGeneration;
        }
        // Filters are copied before queuing so taps made while the task waits cannot change the
        // query it runs.
        final String verify = verifyFilter;
        final String win = winFilter;
        BrilezoThreadManager.getInstance().executeCached(() -> {
            ArrayList<SecondKillRecordData> result = selectedProduct == null ? new ArrayList<>() : getMainApplication().getSecondKillRecordDao().findDataListByKillProductId(String.valueOf(selectedProduct.get_id()), page, verify, win);
            // Inside the lambda, this is still the fragment, so this block locks the same monitor
            // as the increment above.
            synchronized (this) {
                if (generation != loadGeneration) {
                    return;
                }
                recordList = result;
            }
            // Only the newest load reaches this refresh call with code 1092.
            refresh(1092);
        });

    }

    /**
     * Shows either the record list or the progress bar, never both; loadRecords passes false when
     * a load starts.
     */
    public void setListVisible(boolean visible) {
        if (visible) {
            rvMarketingProductRecord.setVisibility(View.VISIBLE);
            pbProductRecord.setVisibility(View.GONE);
        } else {
            rvMarketingProductRecord.setVisibility(View.GONE);
            pbProductRecord.setVisibility(View.VISIBLE);
        }
    }
}
