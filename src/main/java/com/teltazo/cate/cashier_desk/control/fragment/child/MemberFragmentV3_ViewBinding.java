/*
 * Looks up the member screen's views inside a source view by resource id, stores each in a field
 * of a MemberFragmentV3, and attaches a click listener to eight buttons, with each listener built
 * from this binding and the fragment. The constructor must run on the UI thread once the layout
 * exists. unbind reverses both steps and may run only once: it nulls target first and throws if
 * target is already null. The eight private View fields keep the clickable views so unbind can
 * still detach their listeners after the fragment's fields have been cleared.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * 会员界面ui绑定
 */
public class MemberFragmentV3_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the bound views; it is non-null from construction until the first
     * unbind, and its null state is the only guard against unbinding twice.
     */
    private MemberFragmentV3 target;

    /**
     * Views given a listener in the constructor, kept here only so unbind can call
     * setOnClickListener(null) on each one and then drop the reference.
     */
    private View brushCardSearchView;
    private View sendCardView;
    private View addMemberView;
    private View resetAmountView;
    private View memberChargeView;
    private View lastView;
    private View nextView;
    private View customRechargeView;

    /**
     * Every lookup is required: ButterKnife's Utils throws IllegalStateException, quoting the
     * field description, when source lacks the id or the view found is not of the requested class.
     * A layout that drops or retypes one of these ids therefore fails here, and fields assigned
     * before the failing lookup stay set.
     */
    @UiThread
    public MemberFragmentV3_ViewBinding(final MemberFragmentV3 target, View source) {
        this.target = target;
        // Reused temporary holding each clickable view between its lookup, cast, storage and
        // listener registration.
        View view;

        target.rvMemberLevel = Utils.findRequiredViewAsType(source, R.id.rv_member_level, "field 'rvMemberLevel'", RecyclerView.class);
        target.etMemberSearch = Utils.findRequiredViewAsType(source, R.id.et_member_search, "field 'etMemberSearch'", EditText.class);
        target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);
        target.rbNotSendCard = Utils.findRequiredViewAsType(source, R.id.rbNotSendCard, "field 'rbNotSendCard'", CheckBox.class);
        target.rbSendCard = Utils.findRequiredViewAsType(source, R.id.rbSendCard, "field 'rbSendCard'", CheckBox.class);
        target.rbHadBalance = Utils.findRequiredViewAsType(source, R.id.rbHadBalance, "field 'rbHadBalance'", CheckBox.class);
        target.rgMemberQuery = Utils.findRequiredViewAsType(source, R.id.rg_member_query, "field 'rgMemberQuery'", RadioGroup.class);
        // Clickable views are fetched untyped first so that the same instance can be cast into the
        // fragment's field, remembered for unbind, and given its listener.
        view = Utils.findRequiredView(source, R.id.btnBrushCardSearch, "field 'btnBrushCardSearch' and method 'onViewClicked'");
        target.btnBrushCardSearch = Utils.castView(view, R.id.btnBrushCardSearch, "field 'btnBrushCardSearch'", Button.class);
        brushCardSearchView = view;
        view.setOnClickListener(new MemberBrushCardSearchClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.btn_send_card, "field 'btnSendCard' and method 'onViewClicked'");
        target.btnSendCard = Utils.castView(view, R.id.btn_send_card, "field 'btnSendCard'", Button.class);
        sendCardView = view;
        view.setOnClickListener(new MemberSendCardClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.btnAddMember, "field 'btnAddMember' and method 'onViewClicked'");
        target.btnAddMember = Utils.castView(view, R.id.btnAddMember, "field 'btnAddMember'", Button.class);
        addMemberView = view;
        view.setOnClickListener(new MemberAddClickListener(this, target));
        // Member detail and payment input fields take no listener, so unbind only nulls them and
        // keeps no private copy.
        target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
        target.tvMemberPhone = Utils.findRequiredViewAsType(source, R.id.tv_member_phone, "field 'tvMemberPhone'", TextView.class);
        target.tvMemberCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_member_card_number, "field 'tvMemberCardNumber'", TextView.class);
        target.tvMemberWxNumber = Utils.findRequiredViewAsType(source, R.id.tv_member_wx_number, "field 'tvMemberWxNumber'", TextView.class);
        target.spMemberCharge = Utils.findRequiredViewAsType(source, R.id.sp_member_charge, "field 'spMemberCharge'", Spinner.class);
        target.tvMemberShouldPay = Utils.findRequiredViewAsType(source, R.id.tv_member_should_pay, "field 'tvMemberShouldPay'", TextView.class);
        target.etMemberReceiveAmount = Utils.findRequiredViewAsType(source, R.id.et_member_receive_amount, "field 'etMemberReceiveAmount'", EditText.class);
        target.etBaseCash = Utils.findRequiredViewAsType(source, R.id.et_baseCash, "field 'etBaseCash'", EditText.class);
        target.etGift = Utils.findRequiredViewAsType(source, R.id.et_gift, "field 'etGift'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ibResetAmount, "field 'ibResetAmount' and method 'onViewClicked'");
        target.ibResetAmount = Utils.castView(view, R.id.ibResetAmount, "field 'ibResetAmount'", ImageButton.class);
        resetAmountView = view;
        view.setOnClickListener(new MemberResetAmountClickListener(this, target));
        target.tvMemberChangeAmount = Utils.findRequiredViewAsType(source, R.id.tv_member_change_amount, "field 'tvMemberChangeAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnMemberCharge, "field 'btnMemberCharge' and method 'onViewClicked'");
        target.btnMemberCharge = Utils.castView(view, R.id.btnMemberCharge, "field 'btnMemberCharge'", Button.class);
        memberChargeView = view;
        view.setOnClickListener(new MemberChargeClickListener(this, target));

        target.rvPaytype = Utils.findRequiredViewAsType(source, R.id.rv_paytype, "field 'rvPaytype'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ibLast, "field 'ibLast' and method 'onViewClicked'");
        target.ibLast = Utils.castView(view, R.id.ibLast, "field 'ibLast'", ImageButton.class);
        lastView = view;
        view.setOnClickListener(new MemberLastClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.ibNext, "field 'ibNext' and method 'onViewClicked'");
        target.ibNext = Utils.castView(view, R.id.ibNext, "field 'ibNext'", ImageButton.class);
        nextView = view;
        view.setOnClickListener(new MemberNextClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.btnCustomRecharge, "field 'btnCustomRecharge' and method 'onViewClicked'");
        target.btnCustomRecharge = Utils.castView(view, R.id.btnCustomRecharge, "field 'btnCustomRecharge'", Button.class);
        customRechargeView = view;
        view.setOnClickListener(new MemberCustomRechargeClickListener(this, target));
    }

    /**
     * Clears the fragment's fields first, then detaches and forgets each remembered listener view.
     * Target is copied to a local and this.target is nulled before any other step, so a second
     * call throws IllegalStateException instead of repeating the cleanup. CallSuper requires any
     * overriding code to call this method.
     */
    @Override
    @CallSuper
    public void unbind() {
        MemberFragmentV3 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each fragment field set in the constructor is reset here in the same order; a field
        // added to the constructor without a matching line here stays set after unbind.
        target.rvMemberLevel = null;
        target.etMemberSearch = null;
        target.rvMember = null;
        target.rbNotSendCard = null;
        target.rbSendCard = null;
        target.rbHadBalance = null;
        target.rgMemberQuery = null;
        target.btnBrushCardSearch = null;
        target.btnSendCard = null;
        target.btnAddMember = null;
        target.tvMemberName = null;
        target.tvMemberPhone = null;
        target.tvMemberCardNumber = null;
        target.tvMemberWxNumber = null;
        target.spMemberCharge = null;
        target.tvMemberShouldPay = null;
        target.etMemberReceiveAmount = null;
        target.etBaseCash = null;
        target.etGift = null;
        target.ibResetAmount = null;
        target.tvMemberChangeAmount = null;
        target.btnMemberCharge = null;
        target.rvPaytype = null;
        target.ibLast = null;
        target.ibNext = null;
        target.btnCustomRecharge = null;

        // Listener cleanup reads the private copies because the fragment's button fields are
        // already null; detaching stops later clicks from reaching listener objects that were
        // built with this binding and the fragment.
        brushCardSearchView.setOnClickListener(null);
        brushCardSearchView = null;
        sendCardView.setOnClickListener(null);
        sendCardView = null;
        addMemberView.setOnClickListener(null);
        addMemberView = null;
        resetAmountView.setOnClickListener(null);
        resetAmountView = null;
        memberChargeView.setOnClickListener(null);
        memberChargeView = null;
        lastView.setOnClickListener(null);
        lastView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        customRechargeView.setOnClickListener(null);
        customRechargeView = null;
    }
}
