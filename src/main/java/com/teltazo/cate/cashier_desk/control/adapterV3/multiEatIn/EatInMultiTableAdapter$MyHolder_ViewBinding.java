/*
 * Binds the table-row views, including the selection CheckBox, to the fields of
 * EatInMultiTableAdapter.MyHolder, and empties them again on unbind.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.multiEatIn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.teltazo.cate.cashier_desk.R;

public class EatInMultiTableAdapter$MyHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. Null marks the bindings as already cleared.
     */
    private EatInMultiTableAdapter.MyHolder holder;

    @UiThread
    public EatInMultiTableAdapter$MyHolder_ViewBinding(EatInMultiTableAdapter.MyHolder holder, View view) {
        this.holder = holder;
        // ButterKnife resolves each id inside the row and casts it to the named class. It throws
        // with the field name if the view is missing or of another type.
        holder.tvTableName = Utils.findRequiredViewAsType(view, R.id.tv_table_name, "field 'tvTableName'", TextView.class);
        holder.tvCount = Utils.findRequiredViewAsType(view, R.id.tv_count, "field 'tvCount'", TextView.class);
        holder.tvTableStatus = Utils.findRequiredViewAsType(view, R.id.tv_table_status, "field 'tvTableStatus'", TextView.class);
        holder.clBackground = Utils.findRequiredViewAsType(view, R.id.cl_background, "field 'clBackground'", ConstraintLayout.class);
        holder.cbSelected = Utils.findRequiredViewAsType(view, R.id.cb_selected, "field 'cbSelected'", CheckBox.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EatInMultiTableAdapter.MyHolder myHolder = this.holder;
        // A repeated unbind fails with IllegalStateException.
        if (myHolder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        myHolder.tvTableName = null;
        myHolder.tvCount = null;
        myHolder.tvTableStatus = null;
        myHolder.clBackground = null;
        myHolder.cbSelected = null;
    }
}
