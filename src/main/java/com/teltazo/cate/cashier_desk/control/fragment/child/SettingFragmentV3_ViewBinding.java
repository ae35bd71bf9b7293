/*
 * Binds the settings screen's views into the fragment and attaches a click listener to each of its
 * seven clickable views. It keeps a private reference to each of those views so that `unbind` can
 * detach the listeners. Views that only display text are found and type-checked in one call.
 * Clickable views are found first and then cast, so the same `View` object is stored in the
 * target, kept here, and given a listener. `unbind` clears the target, nulls the fragment's
 * fields, and then removes every listener. Calling it twice throws.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.teltazo.cate.cashier_desk.R;

public class SettingFragmentV3_ViewBinding implements Unbinder {
  /**
   * Null after `unbind`. The guard in `unbind` relies on this to reject a repeated call.
   */
  private SettingFragmentV3 target;

  /**
   * Each clickable view is kept so unbind can remove its listener. The field name follows the
   * target's field for the same view.
   */
  private View viewIbChangeSkin;

  private View viewBtnCheckUpdate;

  private View viewIbSettingEat;

  private View viewIbSettingTakeout;

  private View viewIbSettingSelfTake;

  private View viewIbSettingProductManage;

  private View viewIbSettingPrint;

  @UiThread
  public SettingFragmentV3_ViewBinding(final SettingFragmentV3 target, View source) {
    this.target = target;

    // One local is reused for each clickable view in turn. Each lookup overwrites it before that
    // view is stored, so no stale view carries over.
    View view;
    target.tvSubbranchId = Utils.findRequiredViewAsType(source, R.id.tv_subbranch_id, "field 'tvSubbranchId'", TextView.class);
    target.tvSubbranchName = Utils.findRequiredViewAsType(source, R.id.tv_subbranch_name, "field 'tvSubbranchName'", TextView.class);
    // The description also names `onViewClicked`, so a missing clickable view fails with a message
    // that mentions the handler it would have fed.
    view = Utils.findRequiredView(source, R.id.ib_change_skin, "field 'ibChangeSkin' and method 'onViewClicked'");
    target.ibChangeSkin = Utils.castView(view, R.id.ib_change_skin, "field 'ibChangeSkin'", ImageButton.class);
    viewIbChangeSkin = view;
    // The listener is built with both this binding and the target, so the view indirectly keeps
    // the fragment reachable until `unbind` removes the listener.
    view.setOnClickListener(new SettingChangeSkinClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_check_update, "field 'btnCheckUpdate' and method 'onViewClicked'");
    target.btnCheckUpdate = Utils.castView(view, R.id.btn_check_update, "field 'btnCheckUpdate'", Button.class);
    viewBtnCheckUpdate = view;
    view.setOnClickListener(new SettingCheckUpdateClickListener(this, target));
    // The version text is not clickable, so it gets the one-step typed lookup and no kept view.
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_setting_eat, "field 'ibSettingEat' and method 'onViewClicked'");
    target.ibSettingEat = Utils.castView(view, R.id.ib_setting_eat, "field 'ibSettingEat'", ImageView.class);
    viewIbSettingEat = view;
    // The dine-in, takeout, self-pickup, product and print tiles are cast to `ImageView`. The
    // layout must use that type or a subclass.
    view.setOnClickListener(new SettingEatClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ib_setting_takeout, "field 'ibSettingTakeout' and method 'onViewClicked'");
    target.ibSettingTakeout = Utils.castView(view, R.id.ib_setting_takeout, "field 'ibSettingTakeout'", ImageView.class);
    viewIbSettingTakeout = view;
    view.setOnClickListener(new SettingTakeoutClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ib_setting_self_take, "field 'ibSettingSelfTake' and method 'onViewClicked'");
    target.ibSettingSelfTake = Utils.castView(view, R.id.ib_setting_self_take, "field 'ibSettingSelfTake'", ImageView.class);
    viewIbSettingSelfTake = view;
    view.setOnClickListener(new SettingSelfTakeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ib_setting_product_manage, "field 'ibSettingProductManage' and method 'onViewClicked'");
    target.ibSettingProductManage = Utils.castView(view, R.id.ib_setting_product_manage, "field 'ibSettingProductManage'", ImageView.class);
    viewIbSettingProductManage = view;
    view.setOnClickListener(new SettingProductManageClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ib_setting_print, "field 'ibSettingPrint' and method 'onViewClicked'");
    target.ibSettingPrint = Utils.castView(view, R.id.ib_setting_print, "field 'ibSettingPrint'", ImageView.class);
    viewIbSettingPrint = view;
    view.setOnClickListener(new SettingPrintClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragmentV3 target = this.target;
    // This rejects a second `unbind` once the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared first. The kept views below stay reachable through this
    // binding's own fields.
    target.tvSubbranchId = null;
    target.tvSubbranchName = null;
    target.ibChangeSkin = null;
    target.btnCheckUpdate = null;
    target.tvAppVersion = null;
    target.ibSettingEat = null;
    target.ibSettingTakeout = null;
    target.ibSettingSelfTake = null;
    target.ibSettingProductManage = null;
    target.ibSettingPrint = null;

    // Removing each listener breaks the path from the view to the fragment. The kept view is then
    // nulled so this binding no longer holds it either.
    viewIbChangeSkin.setOnClickListener(null);
    viewIbChangeSkin = null;
    viewBtnCheckUpdate.setOnClickListener(null);
    viewBtnCheckUpdate = null;
    viewIbSettingEat.setOnClickListener(null);
    viewIbSettingEat = null;
    viewIbSettingTakeout.setOnClickListener(null);
    viewIbSettingTakeout = null;
    viewIbSettingSelfTake.setOnClickListener(null);
    viewIbSettingSelfTake = null;
    viewIbSettingProductManage.setOnClickListener(null);
    viewIbSettingProductManage = null;
    viewIbSettingPrint.setOnClickListener(null);
    viewIbSettingPrint = null;
  }
}
