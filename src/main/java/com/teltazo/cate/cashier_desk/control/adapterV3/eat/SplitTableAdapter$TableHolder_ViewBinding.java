/*
 * Binds the two views of a SplitTableAdapter.TableHolder from an item view and releases them
 * again. The constructor looks up the radio button and the combine-table label by id, and fails if
 * either view is missing or has the wrong type. unbind nulls both fields.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.eat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltazo.cate.cashier_desk.R;

public class SplitTableAdapter$TableHolder_ViewBinding implements Unbinder {
    private SplitTableAdapter.TableHolder target;

    @UiThread
    public SplitTableAdapter$TableHolder_ViewBinding(SplitTableAdapter.TableHolder target, View source) {
        this.target = target;

        target.rbName = Utils.findRequiredViewAsType(source, R.id.rb_name, "field 'rbName'", RadioButton.class);
        target.tvCombineTable = Utils.findRequiredViewAsType(source, R.id.tv_combine_table, "field 'tvCombineTable'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplitTableAdapter.TableHolder target = this.target;
        // The target is nulled below, so a second unbind call throws here; each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbName = null;
        target.tvCombineTable = null;
    }
}
