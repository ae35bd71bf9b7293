/*
 * Lets the cashier pick a credit user for an amount, or add a new one, in a dialog with name,
 * phone and remark fields above a paged, pull-to-refresh list. The checkbox switches between query
 * mode, where btn_query filters the list by the name and phone it saves, and add mode, where
 * btn_add checks and stores a new user and the list is unfiltered. initData reloads page 1 and
 * selects its first row, and the adapter's load-more listener appends later pages; loadGeneration
 * keeps a late page out of a reloaded list. Confirm passes the stored amount and the selected user
 * to Callback, and cancel calls Callback.cancel; both then dismiss.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.checkout.CreditUserAdapter;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.table.CreditUserData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.threads.BrilezoThreadManager;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Listens for its own button clicks and for focus on the three text fields; the view fields below
 * are filled by the generated binding in onCreateView and cleared again in onDestroyView.
 */
public class DialogCreditPayOrAddCreditUser extends BaseDialogFragment implements View.OnClickListener, View.OnFocusChangeListener {


    Unbinder unbinder;
    CheckBox cbIsAdd;
    EditText etName;
    ImageButton ibNameReset;
    LinearLayout llName;

    TextView labelPhone;
    EditText etPhone;
    ImageButton ibPhoneReset;
    LinearLayout llPhone;

    TextView labelRemark;
    EditText etRemark;
    ImageButton ibRemarkReset;
    LinearLayout llRemark;

    Button btnAdd;
    Button btnQuery;

    RecyclerView rvCreditUser;
    SwipeRefreshLayout swCredit;


    Button btnConfirm;
    Button btnCancel;

    private CreditUserAdapter creditUserAdapter;

    private MainActivity mainActivity;

    /**
     * Page number of the last page requested: initData resets it to 1 and each load-more request
     * adds 1 before fetching.
     */
    int pageIndex = 1;
    /**
     * Bumped by initData so that a page fetched for an earlier list is not appended to a newer one.
     */
    private int loadGeneration;
    /**
     * Filter values saved only when btn_query is pressed, so both reloads and load-more use them
     * rather than the live field text; both start empty.
     */
    private String queryPhone = "";
    private String queryName = "";

    /**
     * Set by showWithAmount and handed back unchanged in onCreditUserSelected; it defaults to zero
     * if the dialog is shown another way.
     */
    private BigDecimal amount = FrameUtilBigDecimal.BIG_DECIMAL_ZERO;

    /**
     * May stay null; each call site checks it before use, and the dialog still dismisses.
     */
    private Callback callback;

    /**
     * onCreditUserSelected runs only on confirm with a selected row; cancel runs only on the
     * cancel button.
     */
    public interface Callback {
        void onCreditUserSelected(BigDecimal amount, CreditUserData selectedCreditUser);

        void cancel();
    }

    /**
     * Wires listeners, the list adapter and refresh, and is called once from onActivityCreated,
     * after the views have been bound in onCreateView.
     */
    private void initViews() {
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        btnAdd.setOnClickListener(this);
        btnQuery.setOnClickListener(this);

        etName.setOnFocusChangeListener(this);
        etRemark.setOnFocusChangeListener(this);
        etPhone.setOnFocusChangeListener(this);

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear button shows only while the field has text, so an emptied field hides
                // it.
                if (charSequence.length() > 0) {
                    ibNameReset.setVisibility(View.VISIBLE);
                } else {
                    ibNameReset.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0) {
                    ibRemarkReset.setVisibility(View.VISIBLE);
                } else {
                    ibRemarkReset.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0) {
                    ibPhoneReset.setVisibility(View.VISIBLE);
                } else {
                    ibPhoneReset.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Setting empty text fires the watcher above, which then hides the clear button.
        ibNameReset.setOnClickListener(view -> etName.setText(""));
        ibPhoneReset.setOnClickListener(view -> etPhone.setText(""));
        ibRemarkReset.setOnClickListener(view -> etRemark.setText(""));

        creditUserAdapter = new CreditUserAdapter();
        rvCreditUser.setLayoutManager(new LinearLayoutManager(mainActivity));

        DividerItemDecoration divider = new DividerItemDecoration(mainActivity, DividerItemDecoration.VERTICAL);
        // Draws a gray line between rows instead of the default divider drawable.
        divider.setDrawable(mainActivity.getResources().getDrawable(R.drawable.divider_gray));
        rvCreditUser.addItemDecoration(divider);


        rvCreditUser.setAdapter(creditUserAdapter);

        // The empty view appears when initData clears the list after a query with no results.
        creditUserAdapter.setEmptyView(R.layout.view_credit_user_empty);
        creditUserAdapter.setLoadMoreView(R.layout.view_loading);
        // A page holds 20 rows. For example, a first page of 12 rows marks the end at once, while
        // a full list of 20 fetches page 2; an empty page 2 shows the no-more toast, a page of 5
        // rows is appended, and the next request then sees 25 rows and fetches page 3.
        creditUserAdapter.setRequestLoadMoreListener(() -> {

            // 不足一页（20条）时说明已无更多数据
            if (creditUserAdapter.getData().size() < 20) {
                creditUserAdapter.setNoMore();
            } else {
                // Pull-to-refresh is disabled while a page loads and turned back on in every
                // branch of the result handler.
                swCredit.setEnabled(false);
                ++pageIndex;
                // The generation and the mode are captured before the work is handed off, so the
                // result is checked against the list and mode in effect when it was requested.
                final int generation = loadGeneration;
                final boolean isAdd = cbIsAdd.isChecked();
                BrilezoThreadManager.getInstance().executeCached(() -> {
                    try {
                        // Delays each page fetch by one second before the query runs.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    ArrayList<CreditUserData> creditUserDatas;
                    // In add mode the list is unfiltered, so the saved name and phone are ignored.
                    if (isAdd){
                        creditUserDatas = mainActivity.getMainApplication().getCreditUserDao().queryDatas("", "", pageIndex);
                    }else {
                        creditUserDatas = mainActivity.getMainApplication().getCreditUserDao().queryDatas(queryName, queryPhone, pageIndex);
                    }
                    mainActivity.runOnUiThread(() -> {
                        // swCredit is null once the view has been unbound, so results that arrive
                        // after the dialog is gone are dropped.
                        if (swCredit == null) {
                            return;
                        }
                        // If initData ran in the meantime (loadGeneration moved, for example from
                        // 3 to 4), the page is discarded and only the loading state is reset.
                        if (generation != loadGeneration) {
                            creditUserAdapter.loadMoreComplete();
                            swCredit.setEnabled(true);
                            return;
                        }
                        if (creditUserDatas.size() == 0) {
                            // The toast shows only when at least one full page is already listed.
                            if (creditUserAdapter.getData().size() >= 20) {
                                mainActivity.getFrameToastData().reset().setMessage("没有更多了！");
                                mainActivity.showToast();
                            }
                            creditUserAdapter.setNoMore();
                        } else {
                            creditUserAdapter.addDataList(creditUserDatas);
                            creditUserAdapter.loadMoreComplete();
                        }
                        swCredit.setEnabled(true);
                    });
                });
            }
        });
        // The row's user comes from the tag on tv_credit_phone. The full redraw updates every row,
        // not only the tapped one.
        creditUserAdapter.setOnItemClickListener(view -> {
            CreditUserData creditUser = (CreditUserData)view.findViewById(R.id.tv_credit_phone).getTag();
            creditUserAdapter.setSelectedItem(creditUser);
            creditUserAdapter.notifyDataSetChanged();
        });
        creditUserAdapter.setOnChildViewClickListener(view -> {

            CreditUserData creditUser = (CreditUserData) view.getTag();
            DialogEditCreditUser dialogEditCreditUser = new DialogEditCreditUser();
            // The edit dialog hands back the user object with its new values; the list is redrawn
            // right away and the row is then written to the database through executeCached.
            dialogEditCreditUser.setCallback(creditUser1 -> {
                creditUserAdapter.notifyDataSetChanged();
                BrilezoThreadManager.getInstance().executeCached(()->{
                    mainActivity.getMainApplication().getCreditUserDao().update(creditUser1);
                });

            });
            dialogEditCreditUser.showWithCreditUser(getFragmentManager(), creditUser);
        });


        // Pull-to-refresh reloads page 1 with the current mode and saved filter.
        swCredit.setOnRefreshListener(this::initData);

        swCredit.setColorSchemeColors(mainActivity.getResources().getColor(R.color.colorAccent));

        // Switching mode only changes which fields and buttons are visible; the list is not
        // reloaded until query, refresh or an add.
        cbIsAdd.setOnCheckedChangeListener((button, isChecked) -> {

            updateModeViews();

        });

        // Clearing the fields runs the watchers, so all three clear buttons start hidden.
        etName.setText("");
        etPhone.setText("");
        etRemark.setText("");
    }

    /**
     * Reloads the first page and replaces the list; it runs on every onStart, on pull-to-refresh,
     * after a query and after an add.
     */
    private void initData() {
        updateModeViews();

        // The generation bump makes any load-more result still in flight discard itself when it
        // arrives.
        pageIndex=1;
        ++loadGeneration;
        swCredit.setRefreshing(true);

        BrilezoThreadManager.getInstance().executeCached(() -> {
            ArrayList<CreditUserData> creditUserDatas;
            if (cbIsAdd.isChecked()){
                creditUserDatas = mainActivity.getMainApplication().getCreditUserDao().queryDatas("", "", pageIndex);
            }else {
                creditUserDatas = mainActivity.getMainApplication().getCreditUserDao().queryDatas(queryName, queryPhone, pageIndex);
            }
            mainActivity.runOnUiThread(()->{
                if (swCredit == null) {
                    return;
                }
                // The first row is selected so that confirm works without a tap; with no rows the
                // selection is cleared, so confirm shows the pick-a-user toast.
                if (creditUserDatas.size()>0){
                    CreditUserData creditUserData = creditUserDatas.get(0);
                    creditUserAdapter.setSelectedItem(creditUserData);
                    creditUserAdapter.setNewData(creditUserDatas);
                }else {
                    creditUserAdapter.setSelectedItem(null);
                    creditUserAdapter.getData().clear();
                    creditUserAdapter.notifyDataSetChanged();
                }

                // This hides the refresh spinner started above, but only when the result arrives
                // while the view is still bound.
                swCredit.setRefreshing(false);
            });
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity is cast to MainActivity, since the DAO, the toast and the resources used
        // later are all reached through it.
        mainActivity = (MainActivity) getActivity();
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // The window size comes from dimension resources and the dialog is centered.
        layoutParams.width = (int) getResources().getDimension(R.dimen.dialog_width_credit_user);
        layoutParams.height = (int) getResources().getDimension(R.dimen.dialog_height_credit_user);
        layoutParams.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(layoutParams);
        initViews();
    }

    @Override
    public void onClick(View view) {
        // Buttons are told apart by view id, since one listener serves all four buttons.
        switch (view.getId()) {
            case R.id.btn_query:
                // The live field text is saved here, so later pages use the same filter until
                // query is pressed again.
                queryPhone = etPhone.getText().toString();
                queryName = etName.getText().toString();
                initData();
                break;
            case R.id.btn_add:
                String phone = etPhone.getText().toString();
                String name = etName.getText().toString();

                // Checks run in order and the first failure shows its toast and stops: both fields
                // must be non-empty, then the phone must be 11 digits starting with 1 and then 3
                // to 9 (13812345678 passes, 12812345678 fails), then the phone must not already be
                // stored.
                if (phone.isEmpty() || name.isEmpty()) {
                    mainActivity.getFrameToastData().reset().setMessage("姓名或手机号码不能为空！");
                    mainActivity.showToast();
                    break;
                } else if (!phone.matches("^((13[0-9])|(14[0-9])|(15[0-9])|(18[0-9])|(17[0-9])|(19[0-9])|(16[0-9]))\\d{8}")) {

                    mainActivity.getFrameToastData().reset().setMessage("请输入正确的手机号码！");
                    mainActivity.showToast();
                    break;
                } else if (mainActivity.getMainApplication().getCreditUserDao().existPhone(phone)) {
                    mainActivity.getFrameToastData().reset().setMessage("输入的手机号码重复了，请重输！");
                    mainActivity.showToast();
                    break;
                } else if(mainActivity.getMainApplication().getCreditUserDao().existUsername(name)){
                    // 同名挂账人已存在时，确认后才添加
                    DialogConfirm dialogConfirm = new DialogConfirm();
                    // A duplicate name is allowed only after the user confirms in DialogConfirm;
                    // the phone and name are handed to CreditPayConfirmCallback and nothing is
                    // added here.
                    dialogConfirm.setConfirmListener(new CreditPayConfirmCallback(this, phone, name));
                    dialogConfirm.showMessage(getFragmentManager(), mainActivity.getResources().getString(R.string.hint), "已经存在相同名称的挂账人\n是否继续添加此挂账人！", 0);
                    break;
                }
                // Reached only when all four checks pass.
                addCreditUser(phone, name);

                break;
            case R.id.btn_confirm:

                // The dialog stays open without a selection, so the caller is only called back
                // with a non-null user.
                if (creditUserAdapter.getSelectedItem() != null) {
                    if (callback != null) {
                        callback.onCreditUserSelected(amount, creditUserAdapter.getSelectedItem());
                    }
                    dismiss();
                } else {
                    mainActivity.getFrameToastData().reset().setMessage("请选择挂账人！");
                    mainActivity.showToast();
                }

                break;
            case R.id.btn_cancel:
                if (callback != null) {
                    callback.cancel();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife fills the view fields from this layout; unbinder is kept so onDestroyView
        // can clear them.
        View view = inflater.inflate(R.layout.dialog_credit_user_pay_add, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Losing focus is ignored, so the styles stay until another of the three fields gains focus.
     * The focused field gets unhighlightField's look and the other two get highlightField's.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        switch (view.getId()) {
            case R.id.et_name:
                unhighlightField(llName, etName);
                highlightField(llPhone, etPhone);
                highlightField(llRemark, etRemark);
                break;
            case R.id.et_cellphone:
                highlightField(llName, etName);
                unhighlightField(llPhone, etPhone);
                highlightField(llRemark, etRemark);
                break;
            case R.id.et_remark:
                highlightField(llName, etName);
                highlightField(llPhone, etPhone);
                unhighlightField(llRemark, etRemark);
                break;
            default:
                break;
        }
    }

    @Override
    public int getTheme() {
        return R.style.dialog_default_style;
    }

    /**
     * Reloading in onStart means the list is fetched again each time the dialog becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    /**
     * Add mode shows the remark row and btn_add and hides btn_query; query mode does the reverse.
     */
    private void updateModeViews() {

        if (cbIsAdd.isChecked()){
            labelRemark.setVisibility(View.VISIBLE);
            llRemark.setVisibility(View.VISIBLE);
            btnAdd.setVisibility(View.VISIBLE);
            btnQuery.setVisibility(View.GONE);
        }else {
            labelRemark.setVisibility(View.GONE);
            llRemark.setVisibility(View.GONE);
            btnAdd.setVisibility(View.GONE);
            btnQuery.setVisibility(View.VISIBLE);
        }
    }

    public void highlightField(LinearLayout linearLayout, EditText editText) {
        linearLayout.setBackgroundResource(R.drawable.edittext_shape_selected);
        editText.setTextColor(mainActivity.getResources().getColor(R.color.grey_4d));
    }

    public void unhighlightField(LinearLayout linearLayout, EditText editText) {
        linearLayout.setBackgroundResource(R.drawable.edittext_shape);
        editText.setTextColor(mainActivity.getResources().getColor(R.color.grey_86));
    }

    /**
     * Saves a new user for the current branch with the entered name, phone and remark, then
     * reloads the list, which selects the first row of page 1 and not necessarily the new user.
     */
    void addCreditUser(String phone, String name) {
        CreditUserData creditUser = new CreditUserData();
        creditUser.setSubbranchId(mainActivity.getMainApplication().getSubbranchData().get_id());
        creditUser.setUsername(name);
        creditUser.setRemark(etRemark.getText().toString());
        creditUser.setCellphone(phone);
        mainActivity.getMainApplication().getCreditUserDao().addData(creditUser);
        mainActivity.getFrameToastData().reset().setMessage("新增挂账人成功！");
        mainActivity.showToast();
        initData();
    }

    /**
     * The amount is stored after show is called and is read only when confirm is pressed.
     */
    public void showWithAmount(FragmentManager fragmentManager, BigDecimal amount) {
        super.show(fragmentManager, null);
        this.amount = amount;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
