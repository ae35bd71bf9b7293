/*
 * Binds the six views of a TeaAdapter.TableHolder from an item view and releases them again. The
 * constructor looks up the image, its frame, the name and price labels, the check box and the
 * background layout by id. Each lookup fails if the view is missing or has the wrong type. unbind
 * nulls all six fields.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.eat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class TeaAdapter$TableHolder_ViewBinding implements Unbinder {
    private TeaAdapter.TableHolder target;

    @UiThread
    public TeaAdapter$TableHolder_ViewBinding(TeaAdapter.TableHolder target, View source) {
        this.target = target;

        target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", ImageView.class);
        target.flImageBg = Utils.findRequiredViewAsType(source, R.id.fl_img_bg, "field 'flImageBg'", FrameLayout.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
        target.cbSelected = Utils.findRequiredViewAsType(source, R.id.cb_selected, "field 'cbSelected'", CheckBox.class);
        target.clBackground = Utils.findRequiredViewAsType(source, R.id.cl_background, "field 'clBackground'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeaAdapter.TableHolder target = this.target;
        // Because target is nulled just below, a second unbind call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivProductImage = null;
        target.flImageBg = null;
        target.tvProductName = null;
        target.tvProductPrice = null;
        target.cbSelected = null;
        target.clBackground = null;
    }
}
