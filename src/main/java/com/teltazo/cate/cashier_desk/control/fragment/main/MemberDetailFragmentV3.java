/*
 * A member detail screen in the cashier app. It shows one member's profile, card state and wallet
 * history, and sends card, password, refund and delete requests to the server. initData takes the
 * application's current member and sends an exact-search request for it. showMemberInfo and
 * loadRecords then read the member field, and each does nothing, or backs out, while it is null.
 * Consume and recharge records are paged by scroll listeners through loadRecords using two Page
 * counters. Recharge refunds depend on selectedRecord, which is set by tapping a recharge row and
 * cleared once a refund request is sent.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.util.ToastUtils;
import com.teltazo.cate.cashier_desk.control.adapterV3.member.ConsumeRecordAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.member.RechargeRecordAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.member.CardInputDialog;
import com.teltazo.cate.cashier_desk.dialog.member.EditMemberDialog;
import com.teltazo.cate.cashier_desk.dialog.member.PasswordDialog;
import com.teltazo.cate.cashier_desk.dialog.CountdownDialog;
import com.teltazo.cate.cashier_desk.dialog.PermissionDialog;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionGetMemberWalletRecordList;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionMemberRechargeRefund;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionMemberSearchExactly;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionQueryMemberExactly;
import com.teltazo.cate.cashier_desk.model.socket4Server.MemberSearch;
import com.teltazo.cate.cashier_desk.model.socket4Server.Page;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.MemberLevelData;
import com.teltazo.cate.cashier_desk.model.table.MemberWalletRecordData;
import com.teltazo.cate.cashier_desk.view.RecycleViewDivider;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;
import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.core.BrilezoSocketData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Also the listener for the radio group, so onCheckedChanged switches between the consume and
 * recharge record panels.
 */
public class MemberDetailFragmentV3 extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.btn_close)
    Button btnClose;
    @BindView(R.id.tv_member_name)
    TextView tvMemberName;
    @BindView(R.id.tv_member_card_number)
    TextView tvMemberCardNumber;
    @BindView(R.id.tv_member_card_status)
    TextView tvMemberCardStatus;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.ib_change_level)
    ImageView ibChangeLevel;
    @BindView(R.id.tv_wallet)
    TextView tvWallet;
    @BindView(R.id.tv_consume)
    TextView tvConsume;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_member_phone)
    TextView tvMemberPhone;
    @BindView(R.id.btn_member_detail_delete)
    Button btnMemberDetailDelete;
    @BindView(R.id.rb_consume_record)
    RadioButton rbConsumeRecord;
    @BindView(R.id.rb_recharge_record)
    RadioButton rbRechargeRecord;
    @BindView(R.id.rg_member_detail)
    RadioGroup rgMemberDetail;
    @BindView(R.id.rv_consume_record)
    RecyclerView rvConsumeRecord;
    @BindView(R.id.rv_recharge_record)
    RecyclerView rvRechargeRecord;
    @BindView(R.id.ll_consume_record)
    LinearLayout llConsumeRecord;
    @BindView(R.id.ll_recharge_record)
    LinearLayout llRechargeRecord;
    @BindView(R.id.btn_cancel_recharge)
    Button btnCancelRecharge;
    @BindView(R.id.btn_member_bind_card)
    Button btnMemberBindCard;
    @BindView(R.id.btn_member_replace_card)
    Button btnMemberReplaceCard;
    @BindView(R.id.btn_member_grant_card)
    Button btnMemberGrantCard;
    @BindView(R.id.btn_member_report_loss)
    Button btnMemberReportLoss;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.btn_member_reset_password)
    Button btnMemberResetPassword;
    @BindView(R.id.tv_member_wx_number)
    TextView tvMemberWxNumber;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_crete_time)
    TextView tvCreteTime;

    /**
     * Set in onCreateView and released in onDestroyView, so the bound view fields are only usable
     * between those two calls.
     */
    Unbinder unbinder;

    /**
     * Member whose details are shown; every method that uses it checks it for null before reading
     * from it.
     */
    MemberInfoData member;
    /**
     * Member taken from the application in initData; only its id is used, as the key of the
     * exact-search request in queryMemberDetail.
     */
    MemberInfoData initialMember;
    /**
     * Busy dialog shown while a request is in flight; its dismiss listener from initialize always
     * shows a network error toast.
     */
    CountdownDialog loadingDialog;

    /**
     * These two lists are handed to the adapters in initialize and passed again in showMemberInfo,
     * so adapter and fragment hold the same list objects.
     */
    ArrayList<MemberWalletRecordData> consumeRecords;
    ArrayList<MemberWalletRecordData> rechargeRecords;

    ConsumeRecordAdapter consumeAdapter;
    RechargeRecordAdapter rechargeAdapter;

    /**
     * Recharge row picked by the user; refundRecharge and the cancel-recharge button both refuse
     * to act while it is null.
     */
    private MemberWalletRecordData selectedRecord;

    private LinearLayoutManager consumeLayoutManager;
    private LinearLayoutManager rechargeLayoutManager;

    /**
     * Paging counters for the next-page requests in loadRecords; each next-page request adds one
     * to pageCurrent before it is sent.
     */
    Page rechargePage;
    Page consumePage;

    /**
     * Set when a card lookup by card and chip number is sent; that lookup uses the same action as
     * queryMemberDetail.
     */
    boolean cardSearching = false;

    /**
     * Builds the record lists, adapters and busy dialog; it dereferences bound views, so it
     * depends on ButterKnife.bind in onCreateView having run first.
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void initialize(Bundle savedInstanceState) {
        consumePage = new Page();
        rechargePage = new Page();
        rechargeRecords = new ArrayList<>();
        consumeRecords = new ArrayList<>();

        // Each RecyclerView gets its own LinearLayoutManager, kept in a field so initControls can
        // pass it to that list's scroll listener.
        consumeAdapter = new ConsumeRecordAdapter(getMainActivity(), consumeRecords);
        consumeLayoutManager = new LinearLayoutManager(getMainActivity());
        rvConsumeRecord.addItemDecoration(new RecycleViewDivider());
        rvConsumeRecord.setLayoutManager(consumeLayoutManager);
        rvConsumeRecord.setAdapter(consumeAdapter);

        rechargeAdapter = new RechargeRecordAdapter(getMainActivity(), rechargeRecords);
        rechargeLayoutManager = new LinearLayoutManager(getMainActivity());
        rvRechargeRecord.addItemDecoration(new RecycleViewDivider());
        rvRechargeRecord.setLayoutManager(rechargeLayoutManager);
        rvRechargeRecord.setAdapter(rechargeAdapter);

        loadingDialog = new CountdownDialog(getMainActivity(), R.style.FullScreenDiaLog);
        // Any dismissal of the busy dialog ends in this toast, so callers show the dialog only
        // around a network request.
        loadingDialog.setDismissListener(() -> ToastUtils.show(getActivity(), "网络异常,请重试！"));
        setHandler(new MemberDetailHandler(this, this));
    }

    @Override
    protected void initControls() {
        // Both lists get their own scroll listener, built with this fragment and the matching
        // layout manager.
        rgMemberDetail.setOnCheckedChangeListener(this);
        MemberDetailScrollListener consumeListener = new MemberDetailScrollListener(this, consumeLayoutManager);
        rvConsumeRecord.addOnScrollListener(consumeListener);

        MemberScrollListener rechargeScrollListener = new MemberScrollListener(this, rechargeLayoutManager);
        rvRechargeRecord.addOnScrollListener(rechargeScrollListener);

        // Tapping a recharge row only records the selection and redraws the list; no request is
        // sent until the cancel-recharge button is used.
        rechargeAdapter.setOnItemClickListener((View parent) -> {
            // The record comes from the tag on the row's index view, so the adapter
            // must store the MemberWalletRecordData there.
            selectedRecord = (MemberWalletRecordData) parent.findViewById(R.id.item_record_member_recharge_index_textview).getTag();
            // The adapter is given the same record, so it can mark the chosen row;
            // notifyDataSetChanged redraws every row so an old mark is cleared.
            rechargeAdapter.setSelectedRecord(selectedRecord);
            rechargeAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initData() {
        // Checking the consume button first fires onCheckedChanged, so the consume panel is
        // visible and the cancel-recharge button hidden on entry.
        rgMemberDetail.check(R.id.rb_consume_record);
        // Re-read on every initData call, including reset, so the screen follows whichever member
        // the application currently holds.
        initialMember = getMainApplication().getCurrentMember();
        queryMemberDetail();
    }

    @Override
    public boolean onBackPressed() {
        // Back always returns to MainFragmentV3 and reports false.
        getMainActivity().changeFragment(MainFragmentV3.class);
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_member_detail, container, false);
        // Binds every @BindView field and the @OnClick handler to this view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView drops the view references, so the view fields must
        // not be touched after this.
        unbinder.unbind();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The switch reads the group's checked id instead of the checkedId argument; an id
        // matching neither button leaves the panels as they are.
        switch (rgMemberDetail.getCheckedRadioButtonId()) {
            case R.id.rb_consume_record:
                llConsumeRecord.setVisibility(View.VISIBLE);
                llRechargeRecord.setVisibility(View.GONE);
                // Cancel-recharge acts only on recharge rows, so it is shown with the recharge
                // panel and hidden with the consume panel.
                btnCancelRecharge.setVisibility(View.GONE);
                break;
            case R.id.rb_recharge_record:
                llConsumeRecord.setVisibility(View.GONE);
                llRechargeRecord.setVisibility(View.VISIBLE);
                btnCancelRecharge.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * One handler for all nine buttons, dispatched on the clicked view's id.
     */
    @OnClick({R.id.btn_member_reset_password, R.id.btn_member_replace_card, R.id.btn_member_grant_card, R.id.btn_member_report_loss, R.id.btn_member_bind_card, R.id.btn_close, R.id.ib_change_level, R.id.btn_member_detail_delete, R.id.btn_cancel_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel_recharge:
                if (selectedRecord != null) {

                    // Both times are parsed with the same pattern and compared as longs. Example:
                    // a record created at 08:59 with a shift that started at 09:00 on the same day
                    // gives a smaller value, so this toast shows. A record created at 09:00 or
                    // later goes on to the confirm dialog.
                    if (BrilezoUtilsDateTime.string2LongDate(selectedRecord.getCreateTime(), "yyyy-MM-dd HH:mm:ss") <
                            BrilezoUtilsDateTime.string2LongDate(getMainApplication().getCurrentShift().getStartTime(), "yyyy-MM-dd HH:mm:ss")) {
                        ToastUtils.show(getActivity(), "只能撤销当班充值记录");
                    } else {
                        // The refund is sent only after the user confirms; MemberPayCancelListener
                        // is given this fragment to act on.
                        DialogConfirm dialogConfirm = new DialogConfirm();
                        dialogConfirm.setConfirmListener(new MemberPayCancelListener(this));
                        dialogConfirm.showMessage(getFragmentManager(), "会员", "请确认是否要撤销充值？", 0);
                    }


                } else {
                    ToastUtils.show(getActivity(), "请选择一项充值记录！");
                }
                break;

            case R.id.btn_member_detail_delete:
                // Deleting is gated by a permission check and then by the confirm alert in
                // deleteMember, so two prompts stand between the click and the request.
                new PermissionDialog(getMainActivity()).showWithPermission("prohibit_delete_member", "删除会员",
                        data -> deleteMember());
                break;
            case R.id.ib_change_level:
                EditMemberDialog editMemberDialog = new EditMemberDialog(getMainActivity(), R.style.FullScreenDiaLog);
                // This listener only shows the busy dialog; the updated member data is not handled
                // in this method.
                editMemberDialog.setListener(() -> {
                    loadingDialog.showWithMessage("更新中", "正在更新，请勿操作。。。");
                });
                editMemberDialog.showForMember(member);
                break;
            case R.id.btn_close:
                onBackPressed();
                break;

            case R.id.btn_member_bind_card:
                // The numbers passed are the operation codes listed above showCardOperationDialog.
                showCardOperationDialog(2);
                break;

            case R.id.btn_member_replace_card:
                showCardOperationDialog(3);
                break;

            case R.id.btn_member_grant_card:
                showCardOperationDialog(1);
                break;

            case R.id.btn_member_report_loss:
                // Reporting a lost card sends nothing from here; the confirm dialog hands the
                // choice to CardCancelConfirmListener.
                DialogConfirm dialogConfirm = new DialogConfirm();
                dialogConfirm.setConfirmListener(new CardCancelConfirmListener(this));
                dialogConfirm.showMessage(getFragmentManager(),
                        getMainActivity().getResources().getString(R.string.dialog_warringing),
                        "是否确定挂失？", 0);
                break;

            case R.id.btn_member_reset_password:
                new PermissionDialog(getMainActivity()).showWithPermission("member_pwd_reset", "重置会员密码",
                        data -> resetPassword());
                break;
        }
    }

    @Override
    public void reset() {
        // A reset re-runs initData, which re-reads the current member and sends a new detail
        // query.
        initData();
    }

    /**
     * 删除会员
     */
    private void deleteMember() {
        // Shows a confirm alert and, on the positive answer, sends an update carrying the member
        // id and isDelete set to "1" through the update-member-information action.
        getFrameActivity().getFrameAlertData()
                .reset()
                .setTitle("会员")
                .setMessage(getMainActivity().getResources().getString(R.string.dialog_delete_member_confirm))
                .setPositiveString(getMainActivity().getResources().getString(R.string.dialog_delete))
                .setNegativeString(getMainActivity().getResources().getString(R.string.dialog_cancel))
                .setPositiveListener((dialog, which) -> {
                    // Without a connection or a loaded member the positive button sends nothing
                    // and the screen stays as it is.
                    BrilezoClientController controller = getMainActivity().getOnlineClient();
                    if (controller != null && member != null) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", String.valueOf(member.get_id()));
                        map.put("isDelete", "1");
                        // The fragment leaves the detail screen before the request is written, so
                        // no reply is waited for here.
                        getMainActivity().changeFragment(MainFragmentV3.class);
                        controller.getWorker().writeJsonDataSafe(
                                new BrilezoSocketData<>()
                                        .setData(map)
                                        .setAction(SocketAction4Internet.ACTION_UPDATE_MEMBER_INFORMATION));

                    }
                })
                .setNegativeListener((dialog, which) -> {

                    dialog.dismiss();
                });
        getFrameActivity().showAlertDialog();
    }


    /**
     * 重置会员密码
     */
    private void resetPassword() {
        // The new password is collected by PasswordDialog, and MemberPayPwdListener receives the
        // result with this fragment.
        new PasswordDialog(getMainActivity(), R.style.FullScreenDiaLog, new MemberPayPwdListener(this)).show();
    }

    /**
     * 根据会员id查询会员信息
     */
    public void queryMemberDetail() {
        // Sends an exact-search request keyed only by initialMember's id, with the staff account
        // as username. Nothing is sent when there is no online client, and no busy dialog is shown
        // for this query.
        ActionQueryMemberExactly actionQueryMemberExactly = new ActionQueryMemberExactly();
        ActionMemberSearchExactly actionMemberSearchExactly = new ActionMemberSearchExactly();
        actionMemberSearchExactly.setMemberId(String.valueOf(initialMember.get_id()));
        actionQueryMemberExactly.setUsername(getMainActivity().getMainApplication().getCurrentStaff().getAccount());
        actionQueryMemberExactly.setSearch(actionMemberSearchExactly);
        // A null controller means no connection; the request is dropped without any message.
        BrilezoClientController controller = getMainActivity().getOnlineClient();
        if (controller != null) {
            controller.getWorker()
                    .writeJsonDataSafe(
                            new BrilezoSocketData<>()
                                    .setData(actionQueryMemberExactly)
                                    .setAction(SocketAction4Internet.ACTION_SEARCH_MEMBER_EXACTLY)
                    );
        }
    }

    /**
     * 显示会员信息
     */
    public void showMemberInfo() {
        // Fills every detail view from member and sets which card buttons are visible; a null
        // member leaves the screen unchanged.
        if (member != null) {
            tvMemberName.setText(member.getName());
            tvMemberCardNumber.setText(member.getCardNumber());
            // The level name comes from the local level table, not from the member record; a
            // missing row shows a toast and leaves the old level text.
            MemberLevelData level = getMainApplication().getMemberLevelDao().findDataById(member.getMemberLevelId());
            if (level != null) {
                tvLevel.setText(level.getLevelName());
            } else {
                getMainActivity().getFrameToastData()
                        .reset()
                        .setMessage("数据异常，找不到对应的会员等级数据！");
                getMainActivity().showToast();
            }
            // Amount is printed as given after the yuan sign, so a remainAmount of 12.5 shows as
            // "￥12.5".
            tvWallet.setText(String.format("￥%s", member.getRemainAmount()));
            tvPoint.setText(member.getRemainPoint());
            tvMemberPhone.setText(member.getPhone());
            // For a "yyyy-MM-dd HH:mm:ss" value the first 10 characters keep only the date part; a
            // value of 10 or fewer characters leaves the birthday view as it was.
            if (member.getBirthday().length() > 10) {
                tvBirthday.setText(member.getBirthday().substring(0, 10));
            }
            tvConsume.setText(String.format(getMainActivity().getResources().getString(R.string.member_consume_ref),
                    FrameUtilBigDecimal.bigDecimal2String_2(
                            FrameUtilBigDecimal.getBigDecimal(member.getSpentAmount()))));
            // The card number is set again here with "无" for an empty number, overwriting the
            // plain text set a few lines above.
            tvMemberCardNumber.setText(member.getCardNumber().isEmpty() ? "无" :
                    member.getCardNumber());
            // Status 1, 2 and 3 each set the label, its background and the four card buttons; any
            // other value leaves all of them as they were.
            switch (member.getCardStatus()) {
                case 1:
                    tvMemberCardStatus.setText("未发卡");
                    tvMemberCardStatus.setBackgroundResource(R.drawable.shape_bg_member_sta_without);
                    // A member with neither a WeChat nor an Alipay user id (both 0) is offered a
                    // new card; a linked member is offered binding instead.
                    if (member.getWxUserId() == 0 && member.getAliUserId() == 0) {
                        btnMemberGrantCard.setVisibility(View.VISIBLE);
                        btnMemberBindCard.setVisibility(View.GONE);
                    } else {
                        btnMemberGrantCard.setVisibility(View.GONE);
                        btnMemberBindCard.setVisibility(View.VISIBLE);
                    }
                    btnMemberReportLoss.setVisibility(View.GONE);
                    btnMemberReplaceCard.setVisibility(View.GONE);
                    break;

                case 2:
                    btnMemberGrantCard.setVisibility(View.GONE);
                    btnMemberBindCard.setVisibility(View.GONE);
                    tvMemberCardStatus.setText("使用中");
                    tvMemberCardStatus.setBackgroundResource(R.drawable.shape_bg_member_sta_active);
                    // Report-loss is only shown for an active card that also has a chip number.
                    btnMemberReportLoss.setVisibility(member.getChipNumber().isEmpty() ? View.GONE : View.VISIBLE);
                    btnMemberReplaceCard.setVisibility(View.GONE);
                    break;

                case 3:
                    btnMemberGrantCard.setVisibility(View.GONE);
                    btnMemberBindCard.setVisibility(View.GONE);
                    tvMemberCardStatus.setText("已挂失");
                    tvMemberCardStatus.setBackgroundResource(R.drawable.shape_bg_member_sta_miss);
                    // After a loss only the replace-card button stays visible.
                    btnMemberReplaceCard.setVisibility(View.VISIBLE);
                    btnMemberReportLoss.setVisibility(View.GONE);
            }
            // The same list objects are passed back to the adapters.
            consumeAdapter.setDataList(consumeRecords);
            rechargeAdapter.setDataList(rechargeRecords);

            // The phone view is set again here with "无" for an empty phone, overwriting the value
            // set earlier in this method.
            tvMemberPhone.setText(member.getPhone().isEmpty() ? "无" : member.getPhone());
            tvMemberWxNumber.setText(String.format("会员编号：%s", member.getNumber().isEmpty() ? "无" : member.getNumber()));
            tvSex.setText(member.getSex() == 1 ? "男" : "女");
            // Keeps the first 16 characters, so a "yyyy-MM-dd HH:mm:ss" create time is shown down
            // to the minute.
            tvCreteTime.setText(member.getCreateTime().substring(0, 16));

            // Delete uses the same rule as granting a card: only members with neither a WeChat nor
            // an Alipay user id can be deleted from here.
            if (member.getWxUserId() == 0 && member.getAliUserId() == 0) {
                btnMemberDetailDelete.setVisibility(View.VISIBLE);
            } else {
                btnMemberDetailDelete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends a refund for selectedRecord with the current staff's name, account and id plus the
     * record id and trade id, then shows the busy dialog. It gives a toast instead when no record
     * is selected or there is no connection.
     */
    public void refundRecharge() {
        if (selectedRecord != null) {
            BrilezoClientController controller = getMainActivity().getOnlineClient();
            if (controller != null) {

                ActionMemberRechargeRefund actionMemberRechargeRefund = new ActionMemberRechargeRefund();
                // The username field carries the staff's real name, while the account goes in
                // userAccount.
                actionMemberRechargeRefund.setUsername(getMainApplication().getCurrentStaff().getRealName());
                actionMemberRechargeRefund.setUserAccount(getMainApplication().getCurrentStaff().getAccount());
                actionMemberRechargeRefund.setUserId(getMainApplication().getCurrentStaff().get_id());
                actionMemberRechargeRefund.setRecordId(selectedRecord.get_id());
                actionMemberRechargeRefund.setTradeId(selectedRecord.getTradeId());

                controller.getWorker()
                        .writeJsonDataSafe(
                                new BrilezoSocketData<>()
                                        .setAction(SocketAction4Internet.ACTION_MEMBER_RECHARGE_REFUND)
                                        .setData(actionMemberRechargeRefund)
                        );

                // The busy dialog is shown after the write, so it covers the wait for the server's
                // reply.
                loadingDialog.showWithMessage("退款中", "正在退款，请稍等。。。");

                // The selection is cleared once the request is sent, so a second press needs a new
                // row pick and cannot resend the same refund.
                selectedRecord = null;
                rechargeAdapter.setSelectedRecord(null);
                rechargeAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.show(getActivity(), "网络异常，请重试！");
            }
        } else {
            ToastUtils.show(getActivity(), "请选择一项充值记录！");
        }
    }

    // 1 发卡，2 绑卡（先按卡号查询），3 补卡
    public void showCardOperationDialog(int operation) {
        // Opens the card input dialog for the given operation and acts on the type it reports
        // back: type 1 and 3 ask for confirmation, type 2 searches for the card first. Nothing
        // happens for any type while member is null.
        CardInputDialog cardInputDialog =
                new CardInputDialog(getMainActivity(),
                        R.style.FullScreenDiaLog,
                        operation
                );
        cardInputDialog.setConfirmListener((cardNumber, chipNumber, type) -> {
            if (member != null) {
                // Type 1 shows a confirmation naming the member and card number;
                // CardBindConfirmListener gets both numbers to act on if confirmed.
                if (type == 1) {
                    DialogConfirm dialog = new DialogConfirm();
                    dialog.setConfirmListener(new CardBindConfirmListener(this,cardNumber,chipNumber));
                    dialog.showMessage(
                            getFragmentManager(), getMainActivity().getResources().getString(R.string.dialog_info),
                            String.format("是否确认向会员%s\n发放实体卡%s?\n该操作无法撤销，请谨慎操作！", member.getName(),cardNumber),
                            0
                    );
                }else if (type == 2) {
                    // The flag is set before the controller check, so it is set even when no
                    // lookup request goes out.
                    cardSearching = true;

                    ActionQueryMemberExactly actionQueryMemberExactly = new ActionQueryMemberExactly();
                    ActionMemberSearchExactly actionMemberSearchExactly = new ActionMemberSearchExactly();
                    actionMemberSearchExactly.setCardNumber(cardNumber);
                    actionMemberSearchExactly.setChipNumber(chipNumber);
                    actionQueryMemberExactly.setUsername(getMainActivity().getMainApplication().getCurrentStaff().getAccount());
                    actionQueryMemberExactly.setSearch(actionMemberSearchExactly);

                    // The busy dialog is shown only when a connection exists, right before the
                    // lookup is written.
                    BrilezoClientController controller = getMainActivity().getOnlineClient();
                    if (controller != null) {
                        loadingDialog.showWithMessage("温馨提示", "请稍候，正在努力加载中。。。");
                        controller.getWorker()
                                .writeJsonDataSafe(
                                        new BrilezoSocketData<>()
                                                .setData(actionQueryMemberExactly)
                                                .setAction(SocketAction4Internet.ACTION_SEARCH_MEMBER_EXACTLY)
                                );
                    }
                } else if (type == 3) {

                    // Type 3 follows the same confirm pattern as type 1, with
                    // CardFreezeConfirmListener given the card and chip numbers.
                    DialogConfirm dialog = new DialogConfirm();
                    dialog.setConfirmListener(new CardFreezeConfirmListener(this,cardNumber,chipNumber));
                    dialog.showMessage(
                            getFragmentManager(), getMainActivity().getResources().getString(R.string.dialog_info),
                            String.format("是否确认向会员%s\n补发实体卡%s?\n该操作无法撤销，请谨慎操作！", member.getName(),cardNumber),
                            0
                    );
                }
            }
        });
        cardInputDialog.show();
    }

    /**
     * Type 1 requests the first page of both lists, 2 the next consume page and 3 the next
     * recharge page. Other types send nothing. With no member it shows a toast and leaves the
     * screen.
     */
    public void loadRecords(int type) {
        if (member != null) {
            BrilezoClientController controller = getMainActivity().getOnlineClient();
            if (controller != null) {
                switch (type) {
                    // 加载初始化的两项记录
                    case 1:
                        // Record type "2" is sent for the consume list and "1" for the recharge
                        // list, as in the next-page requests below.
                        ActionGetMemberWalletRecordList refreshConsume = new ActionGetMemberWalletRecordList();
                        MemberSearch refreshConsumeSearch = new MemberSearch();
                        refreshConsumeSearch.setMemberId(String.valueOf(member.get_id()));
                        refreshConsumeSearch.setRecordType(String.valueOf(2));
                        refreshConsume.setSearch(refreshConsumeSearch);
                        // The first-page requests send a new Page, and consumePage and
                        // rechargePage are not changed, so later next-page requests count on from
                        // their own current values.
                        refreshConsume.setPage(new Page());
                        refreshConsume.setUsername(getMainApplication().getCurrentStaff().getAccount());

                        controller.getWorker()
                                .writeJsonDataSafe(
                                        new BrilezoSocketData<>()
                                                .setData(refreshConsume)
                                                .setAction(SocketAction4Internet.ACTION_GET_MEMBER_WALLET_RECORDLIST)
                                );
                        ActionGetMemberWalletRecordList refreshRecharge = new ActionGetMemberWalletRecordList();
                        MemberSearch refreshRechargeSearch = new MemberSearch();
                        refreshRechargeSearch.setMemberId(String.valueOf(member.get_id()));
                        refreshRechargeSearch.setRecordType(String.valueOf(1));
                        refreshRecharge.setSearch(refreshRechargeSearch);
                        refreshRecharge.setPage(new Page());
                        refreshRecharge.setUsername(getMainApplication().getCurrentStaff().getAccount());
                        controller.getWorker()
                                .writeJsonDataSafe(
                                        new BrilezoSocketData<>()
                                                .setData(refreshRecharge)
                                                .setAction(SocketAction4Internet.ACTION_GET_MEMBER_WALLET_RECORDLIST)
                                );
                        break;

                    // 加载下一页消费记录
                    case 2:
                        ActionGetMemberWalletRecordList consume = new ActionGetMemberWalletRecordList();
                        MemberSearch consumeSearch = new MemberSearch();
                        consumeSearch.setMemberId(String.valueOf(member.get_id()));
                        consumeSearch.setRecordType(String.valueOf(2));
                        consume.setSearch(consumeSearch);
                        // The counter is raised before sending. Example: if pageCurrent is 1, this
                        // request asks for page 2 and the field now holds 2 even if the reply
                        // never arrives.
                        consumePage.setPageCurrent(consumePage.getPageCurrent() + 1);
                        consume.setPage(consumePage);
                        consume.setUsername(getMainApplication().getCurrentStaff().getAccount());

                        controller.getWorker()
                                .writeJsonDataSafe(
                                        new BrilezoSocketData<>()
                                                .setData(consume)
                                                .setAction(SocketAction4Internet.ACTION_GET_MEMBER_WALLET_RECORDLIST)
                                );
                        break;

                    // 加载下一页充值记录
                    case 3:
                        ActionGetMemberWalletRecordList recharge = new ActionGetMemberWalletRecordList();
                        MemberSearch rechargeSearch = new MemberSearch();
                        rechargeSearch.setMemberId(String.valueOf(member.get_id()));
                        rechargeSearch.setRecordType(String.valueOf(1));
                        recharge.setSearch(rechargeSearch);
                        // Raised before sending, like the consume counter, so each
                        // scroll-triggered call asks for the page after the last one requested.
                        rechargePage.setPageCurrent(rechargePage.getPageCurrent() + 1);
                        recharge.setPage(rechargePage);
                        recharge.setUsername(getMainApplication().getCurrentStaff().getAccount());
                        controller.getWorker()
                                .writeJsonDataSafe(
                                        new BrilezoSocketData<>()
                                                .setData(recharge)
                                                .setAction(SocketAction4Internet.ACTION_GET_MEMBER_WALLET_RECORDLIST)
                                );
                        break;
                }

            }
        } else {
            // Without a member no record list can be requested, so the user is told and sent back
            // to the main screen through onBackPressed.
            getMainActivity().getFrameToastData()
                    .reset()
                    .setMessage("该会员数据详情异常！");
            getMainActivity().showToast();
            onBackPressed();
        }
    }
}
