/*
 * Drives the cashier's member screen. It lists members from the online server filtered by level,
 * card status and balance, shows the selected member, and takes a recharge paid with one of the
 * enabled pay types. initialize builds the adapters and dialogs that initControls then wires up.
 * initData clears the search and calls loadData, which prepares pay types and member levels on a
 * worker thread, posts them to the UI and selects the all-levels entry, which issues the first
 * member query. Picking a member filters the recharge settings to its level, and refreshAmounts
 * keeps shouldPayAmount, receiveAmount and changeAmount in step with the inputs. A recharge passes
 * a permission dialog and a confirmation dialog before an ActionMemberRecharge is written to the
 * socket client.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.member.MemberAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.member.MemberLevelAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.member.MemberPayTypeAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.member.MemberRechargeSettingAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.custom_view.EndLessOnScrollListener;
import com.teltazo.cate.cashier_desk.dialog.CountdownDialog;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.HighlightPopupWindow;
import com.teltazo.cate.cashier_desk.dialog.PermissionDialog;
import com.teltazo.cate.cashier_desk.dialog.member.AddMemberDialog;
import com.teltazo.cate.cashier_desk.dialog.member.CardReaderDialog;
import com.teltazo.cate.cashier_desk.dialog.member.DialogOnLineRecharge;
import com.teltazo.cate.cashier_desk.dialog.member.MemberRechargeDialog;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionMemberSearch;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionPage;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionQueryMemberTimely;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionMemberRecharge;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.MemberLevelData;
import com.teltazo.cate.cashier_desk.model.table.MemberRechargeSettingData;
import com.teltazo.cate.cashier_desk.model.table.PayModelData;
import com.teltazo.cate.cashier_desk.util.DecimalInputFilter;
import com.teltazo.cate.cashier_desk.util.ToastUtils;
import com.teltazo.cate.cashier_desk.view.RecycleViewDivider;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.frame.utils.BrilezoUtilsBigDecimal;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.core.BrilezoSocketData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Registers itself as the check-change listener of the three filter check boxes; the spinner, text
 * and scroll listeners are separate helper classes built with this fragment.
 */
public class MemberFragmentV3 extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.rgMemberQuery)
    RadioGroup rgMemberQuery;

    @BindView(R.id.rbSendCard)
    CheckBox rbSendCard;

    @BindView(R.id.rbNotSendCard)
    CheckBox rbNotSendCard;

    @BindView(R.id.rbHadBalance)
    CheckBox rbHadBalance;

    @BindView(R.id.tvMemberName)
    TextView tvMemberName;

    @BindView(R.id.tvMemberCardNumber)
    TextView tvMemberCardNumber;

    @BindView(R.id.tvMemberPhone)
    TextView tvMemberPhone;

    @BindView(R.id.tvMemberWxNumber)
    TextView tvMemberWxNumber;

    @BindView(R.id.btnSendCard)
    Button btnSendCard;

    @BindView(R.id.spMemberCharge)
    Spinner spMemberCharge;

    @BindView(R.id.etBaseCash)
    EditText etBaseCash;

    @BindView(R.id.etGift)
    EditText etGift;

    @BindView(R.id.btnCustomRecharge)
    Button btnCustomRecharge;

    @BindView(R.id.tvMemberShouldPay)
    TextView tvMemberShouldPay;

    @BindView(R.id.etMemberReceiveAmount)
    EditText etMemberReceiveAmount;

    @BindView(R.id.tvMemberChangeAmount)
    TextView tvMemberChangeAmount;

    @BindView(R.id.ibResetAmount)
    ImageButton ibResetAmount;

    @BindView(R.id.rvPaytype)
    RecyclerView rvPaytype;
    @BindView(R.id.ibLast)
    ImageButton ibLast;
    @BindView(R.id.ibNext)
    ImageButton ibNext;

    @BindView(R.id.btnMemberCharge)
    Button btnMemberCharge;

    @BindView(R.id.btnAddMember)
    Button btnAddMember;

    @BindView(R.id.rvMemberLevel)
    RecyclerView rvMemberLevel;

    @BindView(R.id.etMemberSearch)
    EditText etMemberSearch;

    @BindView(R.id.rvMember)
    RecyclerView rvMember;

    @BindView(R.id.btnBrushCardSearch)
    Button btnBrushCardSearch;

    /**
     * Enabled pay types after filtering in loadData, with cash first; the pay type grid shows a
     * pageSize slice of it chosen by showPage.
     */
    private ArrayList<PayModelData> payTypes;

    /**
     * Member chosen in the list; submitRecharge refuses to start while it is null, and a null
     * argument to showMemberInfo leaves it unchanged.
     */
    MemberInfoData memberInfo;

    /**
     * Level whose id scopes member queries; loadData sets it to the all-levels sentinel and a
     * level tap replaces it. The filter and card reader callbacks dereference it, so they rely on
     * loadData having run.
     */
    MemberLevelData memberLevel;

    /**
     * Same list instance that memberAdapter was built with.
     */
    ArrayList<MemberInfoData> members;
    /**
     * Recharge settings offered in the spinner; the same instance backs
     * memberRechargeSettingAdapter and showMemberInfo refills it in place.
     */
    ArrayList<MemberRechargeSettingData> rechargeSettings;
    /**
     * loadData replaces this with a fresh DAO list, so the adapter receives the new list through
     * setDataList rather than keeping the one passed to its constructor.
     */
    private ArrayList<MemberLevelData> memberLevels;

    private MemberRechargeSettingAdapter memberRechargeSettingAdapter;
    private MemberLevelAdapter memberLevelAdapter;
    MemberAdapter memberAdapter;
    private MemberPayTypeAdapter payTypeAdapter;

    /**
     * Created on the first wx or alipay recharge and reused afterwards.
     */
    private DialogOnLineRecharge onlineRechargeDialog;

    private MemberRechargeDialog memberRechargeDialog;

    Unbinder binder;

    /**
     * page and memberSearch are reused by every queryMembers call, which overwrites the page
     * number and each search field it sets.
     */
    ActionPage page;

    private ActionMemberSearch memberSearch;

    /**
     * Preset that sets the amount due outside custom mode; null when no setting applies, which
     * makes the amount zero and blocks submitRecharge, even in custom mode.
     */
    MemberRechargeSettingData selectedRechargeSetting = null;

    /**
     * True while the cashier types base and gift amounts instead of choosing a preset; only
     * toggleCustomRecharge changes it.
     */
    private boolean customRecharge;

    int selectedLevelIndex = 0;

    /**
     * Derived by refreshAmounts: amount due, amount typed as received, and their difference.
     * btnMemberCharge stops while receiveAmount is below shouldPayAmount.
     */
    BigDecimal shouldPayAmount = BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO;
    BigDecimal receiveAmount = BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO;
    BigDecimal changeAmount = BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO;

    private LinearLayoutManager layoutManager;
    /**
     * Reset before each fresh page-1 query from a level tap or a card read, so endless paging
     * restarts.
     */
    EndLessOnScrollListener scrollListener;

    HighlightPopupWindow searchTypeDialog;

    /**
     * Card status sent with each member query: "2" with only the send-card box checked, "1" with
     * only the not-sent box, and empty when both or neither are checked.
     */
    private String cardStatusFilter = "";

    @Override
    public boolean onBackPressed() {
        return true;
    }

    /**
     * Uses memberLevelAdapter, memberAdapter and layoutManager created in initialize, so it has to
     * run after it.
     */
    @Override
    protected void initControls() {
        rbSendCard.setOnCheckedChangeListener(this);
        rbNotSendCard.setOnCheckedChangeListener(this);
        rbHadBalance.setOnCheckedChangeListener(this);

        // A level tap restarts paging and queries page 1 of that level with no number filters.
        // loadData also calls this listener directly to load the initial list.
        memberLevelAdapter.setOnLevelSelectedListener(level -> {
            selectedLevelIndex = 0;
            memberLevelAdapter.setSelectedLevel(level);
            memberLevel = level;
            scrollListener.reset();
            queryMembers(1, memberLevel.get_id(), "", "", "", "");

        });


        memberAdapter.setOnMemberSelectedListener(member -> showMemberInfo(member));

        spMemberCharge.setOnItemSelectedListener(new MemberFragmentSpinnerListener(this));

        // Only the base cash and received amount fields get text watchers, so editing the gift
        // does not recompute the amounts.
        etBaseCash.setFilters(new InputFilter[]{new DecimalInputFilter()});
        etGift.setFilters(new InputFilter[]{new DecimalInputFilter()});
        etBaseCash.addTextChangedListener(new MemberFragmentBaseCashWatcher(this));

        etMemberReceiveAmount.setFilters(new InputFilter[]{new DecimalInputFilter()});
        etMemberReceiveAmount.addTextChangedListener(new MemberFragmentAmountWatcher(this));

        etMemberSearch.addTextChangedListener(new MemberSearchWatcher(this));

        // Built here rather than in initialize because it needs the layoutManager created there.
        scrollListener = new MemberEndlessScrollListener(this, layoutManager);
        rvMember.addOnScrollListener(scrollListener);

    }

    @Override
    protected void initData() {
        etMemberSearch.setText("");
        loadData();
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initialize(Bundle savedInstanceState) {
        memberRechargeDialog = new MemberRechargeDialog(getMainActivity());

        // Maps each search-by label template, which has one %s for the typed text, to the code 1,
        // 2 or 3; LinkedHashMap keeps them in this order.
        LinkedHashMap<String, Integer> dates = new LinkedHashMap<>();
        dates.put("按实体卡号“%s”搜索", 1);
        dates.put("按手机号码“%s”搜索", 2);
        dates.put("按微信编号“%s”搜索", 3);

        searchTypeDialog = new HighlightPopupWindow((Activity) getActivity(), dates);

        payTypes = new ArrayList<>();
        members = new ArrayList<>();
        memberLevels = new ArrayList<>();
        page = new ActionPage();
        memberSearch = new ActionMemberSearch();

        // The level strip scrolls horizontally; its adapter starts from the empty memberLevels
        // list that loadData later replaces.
        memberLevelAdapter = new MemberLevelAdapter(this, memberLevels);
        rvMemberLevel.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvMemberLevel.setAdapter(memberLevelAdapter);

        memberAdapter = new MemberAdapter(getMainActivity(), members);
        layoutManager = new LinearLayoutManager(getActivity());
        rvMember.setLayoutManager(layoutManager);
        rvMember.addItemDecoration(new RecycleViewDivider());
        rvMember.setAdapter(memberAdapter);

        // 支付方式
        payTypeAdapter = new MemberPayTypeAdapter(getMainActivity(), payTypes);
        // Two-column grid of pay types; showPage hands it at most pageSize entries at a time.
        rvPaytype.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvPaytype.setAdapter(payTypeAdapter);
        // The tapped view's tag carries its PayModelData. Selecting it redraws the grid and
        // recomputes the amounts for the new pay type.
        payTypeAdapter.setOnItemClickListener(v -> {
            PayModelData data = (PayModelData) v.getTag();
            payTypeAdapter.setSelectedPayModel(data);
            payTypeAdapter.notifyDataSetChanged();
            // For wx and alipay the received amount can't be edited or reset; refreshAmounts then
            // fills the field with the amount due.
            if (data.getPayType().equals("wx") || data.getPayType().equals("alipay")) {
                etMemberReceiveAmount.setEnabled(false);
                ibResetAmount.setEnabled(false);
            } else {
                etMemberReceiveAmount.setEnabled(true);
                ibResetAmount.setEnabled(true);
            }
            refreshAmounts();
        });

        setHandler(new MemberFragmentHandler(this, this));

        // Starts with every setting from the DAO; showMemberInfo later narrows the list to the
        // chosen member's level.
        rechargeSettings = getMainApplication().getMemberRechargeSettingDao().getAllDataList();
        memberRechargeSettingAdapter = new MemberRechargeSettingAdapter(getMainActivity(), rechargeSettings);
        spMemberCharge.setAdapter(memberRechargeSettingAdapter);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any of the three boxes re-queries page 1 with the current level. The balance box needs
        // only the re-query, because queryMembers reads its state directly. Other buttons return
        // early without a query.
        switch (buttonView.getId()) {
            case R.id.rbHadBalance:
                break;
            case R.id.rbNotSendCard:
            case R.id.rbSendCard:
                // Example: send-card checked with not-sent unchecked gives "2"; checking both then
                // falls to the last branch and clears the filter.
                if (rbSendCard.isChecked() && !rbNotSendCard.isChecked()) {
                    cardStatusFilter = "2";
                } else if (!rbSendCard.isChecked() && rbNotSendCard.isChecked()) {
                    cardStatusFilter = "1";
                } else {
                    cardStatusFilter = "";
                }
                break;
            default:
                return;
        }
        queryMembers(1, memberLevel.get_id(), "", "", "", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.fragment_member_v3, container, false);
        binder = ButterKnife.bind(this, ret);
        return ret;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound view fields to null, so later callbacks would find them null;
        // loadData's UI post guards with isResumed.
        binder.unbind();
    }

    @OnClick({R.id.btnBrushCardSearch, R.id.btnAddMember, R.id.ibNext, R.id.ibLast, R.id.ibResetAmount, R.id.btnCustomRecharge, R.id.btnMemberCharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBrushCardSearch:
                // A card read starts a fresh page-1 query with the read code as the chip number
                // and no other number filter.
                new CardReaderDialog(getMainActivity(), R.style.dialog_loading2, code -> {
                    scrollListener.reset();
                    queryMembers(1, memberLevel.get_id(), code, "", "", "");
                }).show();
                break;
            case R.id.btnAddMember:
                // Opens the add dialog only after the member_add_card permission check passes.
                new PermissionDialog(getMainActivity()).showWithPermission("member_add_card", "添加会员", staff -> showAddMemberDialog());
                break;
            case R.id.ibLast:
                // Steps back only from page 2 or later, so currentPage never drops below 1.
                if (currentPage > 1) {
                    currentPage--;
                    showPage(currentPage);
                }
                break;
            case R.id.ibNext:
                // Moves on only while entries remain beyond the current page: with 8 pay types,
                // page 1 gives 6 < 8 and moves to page 2, while page 2 gives 12 < 8 and stays.
                if (pageSize * currentPage < payTypes.size()) {
                    currentPage++;
                    showPage(currentPage);
                }
                break;
            case R.id.ibResetAmount:
                // Only the text is cleared here; the amounts are not recomputed directly.
                etMemberReceiveAmount.setText("");
                break;
            case R.id.btnCustomRecharge:
                // Leaving custom mode needs no permission; entering it first asks for the
                // custom_amount_recharge permission.
                if (customRecharge) {
                    toggleCustomRecharge();
                } else {
                    new PermissionDialog(getMainActivity()).showWithPermission("custom_amount_recharge", "自定义充值设置", staff -> toggleCustomRecharge());
                }
                break;
            case R.id.btnMemberCharge:
                // Compared before the permission dialog, using receiveAmount from the last
                // refreshAmounts call.
                if (receiveAmount.compareTo(shouldPayAmount) < 0) {
                    getFrameActivity().getFrameToastData().setMessage(getMainActivity().getString(R.string.insufficient_amount_received));
                    getFrameActivity().showToast();
                    return;
                }
                new PermissionDialog(getMainActivity()).showWithPermission("member_recharge", "会员充值", staff -> submitRecharge());
                break;
            default:
                break;
        }
    }

    /**
     * Reloads everything through initData: the search is cleared, then pay types, levels and the
     * first member page are fetched again.
     */
    @Override
    public void reset() {
        initData();
    }

    private void showAddMemberDialog() {
        AddMemberDialog dialog = new AddMemberDialog(getMainActivity(), R.style.dialog_loading2);
        dialog.setOnMemberAddedListener(data -> {
            // The waiting dialog is created once and reused for every added member; its dismiss
            // listener shows the network error toast each time it closes, without checking why.
            if (waitingDialog == null) {
                waitingDialog = new CountdownDialog(getMainActivity(), R.style.dialog_loading2);
                waitingDialog.setDismissListener(() -> {
                    getMainActivity().getFrameToastData().reset().setMessage("网络异常，请重试！");
                    getMainActivity().showToast();
                });
            }
            waitingDialog.showWithMessage("温馨提示", "正在添加会员信息，请稍等。。。");
        });
        dialog.show();
    }
    CountdownDialog waitingDialog;

    /**
     * Both amount fields are cleared on each switch so a typed amount does not carry across modes.
     * The spinner is hidden in custom mode, where refreshAmounts uses the typed base cash instead
     * of the preset.
     */
    private void toggleCustomRecharge() {
        etGift.getText().clear();
        etBaseCash.getText().clear();
        customRecharge = !customRecharge;
        spMemberCharge.setVisibility(customRecharge ? View.GONE : View.VISIBLE);
        btnCustomRecharge.setText(customRecharge ? "切换默认设置" : "切换自定义设置");
        refreshAmounts();
    }

    /**
     * In preset mode the amount due is base cash times discount, so a base of 100 with a discount
     * of 0.9 gives 90. In custom mode it is the typed base cash, with the gift left out.
     */
    final void refreshAmounts() {
        if (customRecharge) {
            shouldPayAmount = BrilezoUtilsBigDecimal.getBigDecimal(etBaseCash.getText().toString());
        } else {
            if(selectedRechargeSetting != null) {
                shouldPayAmount =
                        FrameUtilBigDecimal.getBigDecimal(selectedRechargeSetting.getBaseCash())
                                .multiply(FrameUtilBigDecimal.getBigDecimal(selectedRechargeSetting.getDiscount()));
            }else {
                shouldPayAmount = BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO;
            }
        }
        // Change is computed from the received text before that text is overwritten below. For
        // example, 50 received against 90 due gives -40, and the label shows the
        // insufficient-amount text.
        receiveAmount = BrilezoUtilsBigDecimal.getBigDecimal(etMemberReceiveAmount.getText().toString());
        changeAmount = receiveAmount.subtract(shouldPayAmount);
        tvMemberChangeAmount.setText(String.format("找零金额：￥%s",
                changeAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) < 0 ?
                getResources().getString(R.string.amount_insufficient) :
                FrameUtilBigDecimal.bigDecimal2String_2(changeAmount)));
        // 应收金额
        tvMemberShouldPay.setText(String.format("应收金额：￥%s", BrilezoUtilsBigDecimal.bigDecimal2String_2(shouldPayAmount)));

        // The received field is then reset to the amount due. The field shows the exact amount due
        // while receiveAmount and changeAmount keep the values computed above.
        etMemberReceiveAmount.setText(FrameUtilBigDecimal.bigDecimal2String_2(shouldPayAmount));
    }

    /**
     * Checks run in a fixed order and the first failure stops with a toast: member chosen, a
     * recharge setting present, in custom mode a positive base within the staff limits, then a pay
     * type selected. Only then does the confirmation dialog open.
     */
    public void submitRecharge() {
        if (memberInfo == null) {
            ToastUtils.show(getActivity(), "请选择一个会员再进行操作");
            return;
        }
        // A setting is required even in custom mode, because the confirmation dialog receives it.
        if (selectedRechargeSetting == null) {
            ToastUtils.show(getActivity(), "当前没有任何充值设置，请到后台设置充值数据或联系客服人员处理");
            return;
        }
        if (customRecharge) {
            if (etBaseCash.getText().toString().isEmpty() || BrilezoUtilsBigDecimal.getBigDecimal(etBaseCash.getText().toString()).compareTo(BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO) <= 0) {
                ToastUtils.show(getActivity(), "充值金额必须大于0");
                return;
            }
            // A staff limit applies only when it is non-empty and above zero; otherwise there is
            // no cap. With a limit of 500, a base of 600 is refused.
            String maxRechargeBase = getMainApplication().getCurrentStaffAccount().getMaxRechargeBase();
            if (!maxRechargeBase.isEmpty() && BrilezoUtilsBigDecimal.getBigDecimal(maxRechargeBase).compareTo(BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                if (BrilezoUtilsBigDecimal.getBigDecimal(etBaseCash.getText().toString()).compareTo(BrilezoUtilsBigDecimal.getBigDecimal(getMainApplication().getCurrentStaffAccount().getMaxRechargeBase())) > 0) {
                    ToastUtils.show(getActivity(), "充值金额不能大于" + getMainApplication().getCurrentStaffAccount().getMaxRechargeBase());
                    return;
                }
            }
            String maxRechargeGift = getMainApplication().getCurrentStaffAccount().getMaxRechargeGift();
            // The gift has no lower-bound check; only the staff gift limit applies to it.
            if (!maxRechargeGift.isEmpty() && BrilezoUtilsBigDecimal.getBigDecimal(maxRechargeGift).compareTo(BrilezoUtilsBigDecimal.BIG_DECIMAL_ZERO) > 0) {
                if (BrilezoUtilsBigDecimal.getBigDecimal(etGift.getText().toString()).compareTo(BrilezoUtilsBigDecimal.getBigDecimal(maxRechargeGift)) > 0) {
                    ToastUtils.show(getActivity(), "赠送金额不能大于" + maxRechargeGift);
                    return;
                }
            }
        }

        PayModelData data = payTypeAdapter.getSelectedPayModel();
        if (data == null) {
            ToastUtils.show(getActivity(), "请选择支付方式");
            return;
        }

        // A new listener is set on each call. The request is built only when the dialog calls
        // back, so shouldPayAmount and the field texts are read at that moment.
        memberRechargeDialog.setListener(member -> {

            ActionMemberRecharge action = new ActionMemberRecharge();
            // The member id comes from the dialog's callback argument, not from memberInfo.
            action.setMemberId(String.valueOf(member.get_id()));
            action.setPayType(data.getPayType());
            action.setUserId(String.valueOf(getMainApplication().getCurrentStaffAccount().get_id()));
            action.setUsername(getMainApplication().getCurrentStaffAccount().getRealName());
            action.setUserAccount(getMainApplication().getCurrentStaffAccount().getAccount());
            // Reports the amount due as received, not the typed receiveAmount.
            action.setReceiveAmount(FrameUtilBigDecimal.bigDecimal2String_2(shouldPayAmount));

            // Custom mode sends the raw base and gift texts; preset mode sends only the setting
            // id.
            if (customRecharge) {
                action.setRechargeAmount(etBaseCash.getText().toString());
                action.setRechargeGiftAmount(etGift.getText().toString());
            } else {
                action.setMemberRechargeSettingId(String.valueOf(selectedRechargeSetting.get_id()));
            }
            BrilezoClientController client = BrilezoSocketMain.getInstance().getClient("client");
            // Sending needs the socket client named client with a running worker; without one the
            // cashier sees a failure dialog and nothing is sent.
            if (client != null && client.getWorker() != null && client.getWorker().isRunning()) {

                // Wx and alipay recharges wait for an auth code from DialogOnLineRecharge and go
                // out as online recharges; other pay types are sent at once.
                if (data.getPayType().equals("alipay") || data.getPayType().equals("wx")) {

                    if (onlineRechargeDialog == null) {
                        onlineRechargeDialog = new DialogOnLineRecharge();
                    }
                    onlineRechargeDialog.setOnAuthCodeListener(authCode -> {
                        action.setAuthCode(authCode);
                        client.getWorker().writeJsonDataSafe(new BrilezoSocketData<>()
                                .setData(action)
                                .setAction(SocketAction4Internet.ACTION_RECHARGE_ONLINE));// 线上充值
                    });
                    onlineRechargeDialog.showWithData(getFragmentManager(), action.getReceiveAmount(), data.getPayType());

                } else {
                    client.getWorker().writeJsonDataSafe(new BrilezoSocketData<>()
                            .setData(action)
                            .setAction(SocketAction4Internet.MEMBER_RECHARGE_TIMELY));
                }

            } else {
                new DialogConfirm().showMessage(getMainActivity().getSupportFragmentManager(), "充值失败", "网络断开了！充值失败！",
                        2);
            }

            // Runs right after sending or after showing the auth code dialog. The action already
            // holds the amount texts, so clearing the fields and leaving custom mode does not
            // change a pending online request.
            etGift.getText().clear();
            etBaseCash.getText().clear();
            if (customRecharge) {
                toggleCustomRecharge();
            }
        });
        // Shows the chosen setting, member, pay type and typed base cash for confirmation.
        memberRechargeDialog.showRecharge(selectedRechargeSetting, memberInfo, data, etBaseCash.getText().toString());
    }

    /**
     * Reads pay models, recharge settings and levels on a cached worker thread, then posts the UI
     * update. memberLevels, memberLevel and selectedRechargeSetting are assigned on the worker
     * thread even when the post is later skipped.
     */
    public void loadData() {
        BrilezoThreadManager.getInstance().executeCached(() -> {
            ArrayList<PayModelData> loadedPayTypes = new ArrayList<>();
            MemberRechargeSettingData defaultSetting = null;
            PayModelData defaultPayModelData = null;
            for (PayModelData data : getMainApplication().getPayModelList()) {
                // Skips pay types not in use, the credit, free and member_wallet types, and union
                // when the switch_union_pay preference reads true.
                if (data.getIsUse() == 0) {
                    continue;
                }
                if (data.getPayType().equals("credit") || data.getPayType().equals("free") || data.getPayType().equals("member_wallet")) {
                    continue;
                }
                if (data.getPayType().equals("union") && getMainApplication().getFrameUtilSharePreferences().getDataBooleanFalse("switch_union_pay")) {
                    continue;
                }
                // If several entries are cash, the last one becomes the default.
                if (data.getPayType().equals("cash")) {
                    defaultPayModelData = data;
                }
                loadedPayTypes.add(data);
            }
            // Moves cash to the front so it is selected by default: [wx, cash, alipay] becomes
            // [cash, wx, alipay].
            if (defaultPayModelData != null) {
                loadedPayTypes.remove(defaultPayModelData);
                loadedPayTypes.add(0, defaultPayModelData);
            }
            // Picks the first setting, or null when there are none.
            selectedRechargeSetting = rechargeSettings.size() > 0 ? rechargeSettings.get(0) : defaultSetting;

            // A sentinel level with id -1 stands for all levels; queryMembers turns -1 into an
            // empty level filter.
            MemberLevelData all = new MemberLevelData();
            all.set_id((long) -1);
            all.setLevelName(getMainActivity().getResources().getString(R.string.member_query_all));
            memberLevels = getMainApplication().getMemberLevelDao().getAllDataList();
            memberLevels.add(0, all);
            memberLevel = memberLevels.get(0);
            getMainActivity().runOnUiThread(() -> {
                // Skipped when the fragment is not resumed, so the bound views are touched only
                // while it is showing.
                if (MemberFragmentV3.this.isResumed()) {
                    payTypes.clear();
                    payTypes.addAll(loadedPayTypes);
                    // 更新充值方式
                    if (payTypes.size() > 0) {
                        payTypeAdapter.setSelectedPayModel(payTypes.get(0));
                    } else {
                        payTypeAdapter.setSelectedPayModel(null);
                    }
                    // Paging restarts at page 1 because the list may have shrunk.
                    currentPage = 1;
                    showPage(currentPage);

                    // 更新会员等级
                    memberLevelAdapter.setSelectedLevel(memberLevels.get(0));
                    memberLevelAdapter.setDataList(memberLevels);
                    // Calling the tap listener directly runs the same path as a user tap: scroll
                    // reset and a page-1 query for all levels.
                    memberLevelAdapter.getOnLevelSelectedListener().onLevelSelected(memberLevels.get(0));
                }
            });
        });
    }

    /**
     * Empty phone, card and number fields show 无. A null member only resets the labels and keeps
     * the previous memberInfo and settings.
     */
    final void showMemberInfo(MemberInfoData info) {

        if (info != null) {
            memberInfo = info;
            tvMemberName.setText(memberInfo.getName());
            tvMemberPhone.setText(memberInfo.getPhone().isEmpty() ? "无" : memberInfo.getPhone());
            tvMemberCardNumber.setText(String.format("实体卡：%s", memberInfo.getCardNumber().isEmpty() ? "无" : memberInfo.getCardNumber()));
            tvMemberWxNumber.setText(String.format("会员编号：%s", memberInfo.getNumber().isEmpty() ? "无" : memberInfo.getNumber()));

            //筛选该会员的充值设置
            rechargeSettings.clear();
            for (MemberRechargeSettingData setting : getMainApplication().getMemberRechargeSettingDao().getAllDataList()) {
                // Level id 0 marks a setting offered to every level; other settings apply only to
                // the member's own level. With settings for levels 0, 2 and 3, a level-2 member
                // keeps those for 0 and 2.
                if (setting.getMemberLevelId() == 0) {
                    rechargeSettings.add(setting);
                } else {
                    if (setting.getMemberLevelId() == memberInfo.getMemberLevelId()) {
                        rechargeSettings.add(setting);
                    }
                }
            }
            // The first matching setting becomes the preset, and the spinner is moved to it when
            // one exists.
            selectedRechargeSetting = rechargeSettings.size() > 0 ? rechargeSettings.get(0) : null;
            if (selectedRechargeSetting != null) {
                spMemberCharge.setSelection(0);
            }
            memberRechargeSettingAdapter.setDatas(rechargeSettings);
            memberRechargeSettingAdapter.notifyDataSetChanged();

            // Recomputes so the amount due follows the newly selected setting.
            refreshAmounts();
        } else {

            tvMemberName.setText("无");
            tvMemberPhone.setText("无");
            tvMemberCardNumber.setText(String.format("实体卡：%s", "无"));
            tvMemberWxNumber.setText(String.format("微信编号：%s", "无"));
        }
    }

    /**
     * Page of the pay type grid, counted from 1, with six entries per page.
     */
    private int currentPage = 1;
    private int pageSize = 6;

    /**
     * Slices payTypes for the given page: page 2 of 8 entries takes subList(6, 8). The slice is a
     * view backed by payTypes, so it is rebuilt after payTypes is refilled, as loadData does.
     */
    private void showPage(int page) {
        if (payTypes.size() > 0) {
            int end = (pageSize * page);
            payTypeAdapter.setDataList(payTypes.subList(pageSize * (page - 1), end > payTypes.size() ? payTypes.size() : end));
        } else {
            payTypeAdapter.setDataList(payTypes);
        }

        // The arrows appear only when there is more than one page. On page 1, next is shown
        // enabled because a second page exists.
        if (payTypes.size() > pageSize) {
            ibLast.setVisibility(View.VISIBLE);
            ibNext.setVisibility(View.VISIBLE);
            if (page > 1) {
                ibLast.setImageResource(R.drawable.selector_last_enable);
                if (pageSize * page < payTypes.size()) {
                    ibNext.setImageResource(R.drawable.selector_next_enable);
                } else {
                    ibNext.setImageResource(R.drawable.selector_next_disable);
                }
            } else {
                ibLast.setImageResource(R.drawable.selector_last_disable);
                ibNext.setImageResource(R.drawable.selector_next_enable);
            }
        } else {
            ibLast.setVisibility(View.GONE);
            ibNext.setVisibility(View.GONE);
        }
    }

    /**
     * Callers pass empty strings for the number filters they don't use. Card status and the
     * has-balance flag come from the filter boxes, and levelId -1 clears the level filter.
     */
    public void queryMembers(int pageIndex, long levelId, String chipNumber, String cardNumber, String phone, String number) {
        ActionQueryMemberTimely action = new ActionQueryMemberTimely();
        if (levelId != -1) {
            memberSearch.setMemberLevelId(String.valueOf(levelId));
        } else {
            memberSearch.setMemberLevelId("");
        }
        memberSearch.setNumber(number);
        memberSearch.setChipNumber(chipNumber);
        memberSearch.setCardNumber(cardNumber);
        memberSearch.setPhone(phone);
        memberSearch.setCardStatus(cardStatusFilter);
        // 有金额
        memberSearch.setHasMoney(rbHadBalance.isChecked() ? "1" : "");
        page.setPageCurrent(pageIndex);
        action.setPage(page);
        action.setSearch(memberSearch);

        // Without an online client the query is not sent and the member list keeps its contents.
        BrilezoClientController controller = getMainActivity().getOnlineClient();
        if (controller != null) {
            // The requested page index travels inside the action in either branch.
            if (page.getPageCurrent() > 1) {
                controller.getWorker().writeJsonDataSafe(
                        new BrilezoSocketData<>()
                                .setData(action)
                                .setAction(SocketAction4Internet.ACTION_GET_MEMBER_TIMELY));

            } else {
                controller.getWorker().writeJsonDataSafe(
                        new BrilezoSocketData<>()
                                .setData(action)// 查询会员

                                .setAction(SocketAction4Internet.ACTION_GET_MEMBER_TIMELY));
            }
        }

    }
}
