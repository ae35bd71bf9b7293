/*
 * Connects ManageFragmentV3's view fields to the inflated layout, attaches click listeners, and
 * takes both away again on unbind. The constructor finds each view by id, casts it into the
 * matching fragment field, keeps each clickable view in a field of its own, and gives it its own
 * listener object built from this binding and the fragment. unbind sets the fragment's fields to
 * null, detaches every listener and drops its own references. It can succeed only once, because
 * target is cleared first and a null target makes it throw.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class ManageFragmentV3_ViewBinding implements Unbinder {
    /**
     * This is set by the constructor and cleared by unbind. A null value means the bindings are
     * already cleared.
     */
    private ManageFragmentV3 target;

    /**
     * The clickable views are kept here so that unbind can still remove their listeners after the
     * fragment's own fields have been set to null.
     */
    private View viewIbReset;
    private View viewBtnScanCodeSearchProduct;
    private View viewBtnManageLabelPrint;
    private View viewBtnManageReset;
    private View viewBtnManageStatus;
    private View viewBtnManageCoupon;
    private View viewBtnManageDiscount;
    private View viewBtnClose;
    private View viewIbLast;
    private View viewIbNext;
    private View viewIbLastChild;
    private View viewIbNextChild;

    @UiThread
    public ManageFragmentV3_ViewBinding(ManageFragmentV3 target, View source) {
        this.target = target;

        // This one local is reused for every clickable view: the view is found, cast into the
        // target field, saved in this class, and then given its listener.
        View view;
        target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
        target.rvSecondCategory = Utils.findRequiredViewAsType(source, R.id.rv_second_category, "field 'rvSecondCategory'", RecyclerView.class);
        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
        target.etSearchProductCode = Utils.findRequiredViewAsType(source, R.id.et_search_product_code, "field 'etSearchProductCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ib_reset, "field 'ibReset' and method 'onViewClicked'");
        target.ibReset = Utils.castView(view, R.id.ib_reset, "field 'ibReset'", ImageButton.class);
        viewIbReset = view;
        // Each clickable view gets a separate listener instance that receives both this binding
        // and the fragment.
        view.setOnClickListener(new ManageSearchResetClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_scan_code_search_product, "field 'btnScanCodeSearchProduct' and method 'onViewClicked'");
        target.btnScanCodeSearchProduct = Utils.castView(view, R.id.btn_scan_code_search_product, "field 'btnScanCodeSearchProduct'", Button.class);
        viewBtnScanCodeSearchProduct = view;
        view.setOnClickListener(new ManageScanSearchClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_manage_label_print, "field 'btnManageLabelPrint' and method 'onViewClicked'");
        target.btnManageLabelPrint = Utils.castView(view, R.id.btn_manage_label_print, "field 'btnManageLabelPrint'", Button.class);
        viewBtnManageLabelPrint = view;
        view.setOnClickListener(new ManageLabelPrintClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_manage_reset, "field 'btnManageReset' and method 'onViewClicked'");
        target.btnManageReset = Utils.castView(view, R.id.btn_manage_reset, "field 'btnManageReset'", Button.class);
        viewBtnManageReset = view;
        view.setOnClickListener(new ManageResetProductsClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_manage_status, "field 'btnManageStatus' and method 'onViewClicked'");
        target.btnManageStatus = Utils.castView(view, R.id.btn_manage_status, "field 'btnManageStatus'", Button.class);
        viewBtnManageStatus = view;
        view.setOnClickListener(new ManageStatusClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_manage_coupon, "field 'btnManageCoupon' and method 'onViewClicked'");
        target.btnManageCoupon = Utils.castView(view, R.id.btn_manage_coupon, "field 'btnManageCoupon'", Button.class);
        viewBtnManageCoupon = view;
        view.setOnClickListener(new ManageCouponClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_manage_discount, "field 'btnManageDiscount' and method 'onViewClicked'");
        target.btnManageDiscount = Utils.castView(view, R.id.btn_manage_discount, "field 'btnManageDiscount'", Button.class);
        viewBtnManageDiscount = view;
        view.setOnClickListener(new ManageDiscountClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
        viewBtnClose = view;
        view.setOnClickListener(new ManageCloseClickListener(this, target));
        // The two layouts are bound without listeners. refreshCategories sets llMainCate's height
        // and switches llChildCate's visibility.
        target.llMainCate = Utils.findRequiredViewAsType(source, R.id.ll_main_cate, "field 'llMainCate'", LinearLayout.class);
        target.llChildCate = Utils.findRequiredViewAsType(source, R.id.ll_child_cate, "field 'llChildCate'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ib_last, "field 'ibLast' and method 'onViewClicked'");
        target.ibLast = Utils.castView(view, R.id.ib_last, "field 'ibLast'", ImageButton.class);
        viewIbLast = view;
        view.setOnClickListener(new ManageLastClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ib_next, "field 'ibNext' and method 'onViewClicked'");
        target.ibNext = Utils.castView(view, R.id.ib_next, "field 'ibNext'", ImageButton.class);
        viewIbNext = view;
        view.setOnClickListener(new ManageNextClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ib_last_child, "field 'ibLastChild' and method 'onViewClicked'");
        target.ibLastChild = Utils.castView(view, R.id.ib_last_child, "field 'ibLastChild'", ImageButton.class);
        viewIbLastChild = view;
        view.setOnClickListener(new ManageLastChildClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ib_next_child, "field 'ibNextChild' and method 'onViewClicked'");
        target.ibNextChild = Utils.castView(view, R.id.ib_next_child, "field 'ibNextChild'", ImageButton.class);
        viewIbNextChild = view;
        view.setOnClickListener(new ManageNextChildClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field cleared before anything else, so a
        // repeated unbind hits the exception.
        ManageFragmentV3 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null releases the views from the fragment. The fragment calls this
        // from onDestroyView.
        target.rvCategory = null;
        target.rvSecondCategory = null;
        target.rvProduct = null;
        target.etSearchProductCode = null;
        target.ibReset = null;
        target.btnScanCodeSearchProduct = null;
        target.btnManageLabelPrint = null;
        target.btnManageReset = null;
        target.btnManageStatus = null;
        target.btnManageCoupon = null;
        target.btnManageDiscount = null;
        target.btnClose = null;
        target.llMainCate = null;
        target.llChildCate = null;
        target.ibLast = null;
        target.ibNext = null;
        target.ibLastChild = null;
        target.ibNextChild = null;

        // The listeners were built with the fragment, so removing them from the views ends those
        // references. The saved views are then dropped too.
        viewIbReset.setOnClickListener(null);
        viewIbReset = null;
        viewBtnScanCodeSearchProduct.setOnClickListener(null);
        viewBtnScanCodeSearchProduct = null;
        viewBtnManageLabelPrint.setOnClickListener(null);
        viewBtnManageLabelPrint = null;
        viewBtnManageReset.setOnClickListener(null);
        viewBtnManageReset = null;
        viewBtnManageStatus.setOnClickListener(null);
        viewBtnManageStatus = null;
        viewBtnManageCoupon.setOnClickListener(null);
        viewBtnManageCoupon = null;
        viewBtnManageDiscount.setOnClickListener(null);
        viewBtnManageDiscount = null;
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
        viewIbLast.setOnClickListener(null);
        viewIbLast = null;
        viewIbNext.setOnClickListener(null);
        viewIbNext = null;
        viewIbLastChild.setOnClickListener(null);
        viewIbLastChild = null;
        viewIbNextChild.setOnClickListener(null);
        viewIbNextChild = null;
    }
}
