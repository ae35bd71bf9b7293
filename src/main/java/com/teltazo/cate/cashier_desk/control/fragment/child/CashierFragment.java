/*
 * Checkout screen that inflates its layout, binds its widgets through ButterKnife and lists paper
 * coupons in a two-column grid. Tapping a coupon calls showCouponDialog, which builds the coupon
 * checkout dialog on first use and gives it a listener. When that listener reports a coupon of
 * type 2, the coupon's use count is raised or started at one, it joins the adapter's selection,
 * and the reset button shows the summed use count. initialize uses rvCoupon, so it depends on the
 * bind in onCreateView having filled that field.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.adapterV3.checkout.PaperCouponAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardDecimalOne;
import com.teltazo.cate.cashier_desk.custom_view.ListenableButton;
import com.teltazo.cate.cashier_desk.dialog.checkout.CouponCheckoutDialog;
import com.teltazo.cate.cashier_desk.model.table.CouponData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;

//结算界面
public class CashierFragment extends BaseFragment
{

  Button btnResetPaperCoupon;
  RecyclerView rvTrade;
  TextView tvTradeCount;
  TextView labelAmount;
  TextView tvTradeAmount;
  RecyclerView rvCoupon;
  Button btnMember;
  RecyclerView rvPayType;
  TextView tvPayType;
  EditText etAmount;
  ImageButton ibReset;
  ListenableButton btnCashBox;
  TextView tvCoupon;
  TextView tvShouldAmount;
  KeyboardDecimalOne kbCheckout;
  Button btnCheckout;

  Unbinder unbinder;
  private PaperCouponAdapter couponAdapter;
  private CouponCheckoutDialog couponDialog;

  @Override
  protected void initControls()
  {

  }

  @Override
  protected void initData()
  {

  }

  @Override
  public boolean onBackPressed()
  {
    return true;
  }

  @Override
  protected void initialize(Bundle savedInstanceState)
  {
    // The adapter starts with an empty coupon list; the click handler reads the CouponData back
    // from the clicked view's tag, so the adapter must store the coupon there.
    couponAdapter = new PaperCouponAdapter(getMainActivity(), new ArrayList<CouponData>());
    rvCoupon.setLayoutManager(new GridLayoutManager(getMainActivity(), 2));
    rvCoupon.setAdapter(couponAdapter);
    couponAdapter.setOnItemClickListener(
        v -> {
          CouponData coupon = (CouponData) v.getTag();
          showCouponDialog(coupon);
        });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_cashier, container, false);
    // ButterKnife.bind fills the widget fields above through CashierFragment_ViewBinding; the
    // returned Unbinder is kept for onDestroyView.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Releases the widget fields and click listeners; it must run only once per bind, since a
    // second unbind throws IllegalStateException.
    unbinder.unbind();
  }

  public void onViewClicked(View view)
  {
    switch(view.getId())
    {
    }
  }

  @Override
  public void reset()
  {
    initData();
  }

  public void showCouponDialog(CouponData coupon)
  {
    // The dialog and its listener are built once and reused for later coupon taps.
    if(couponDialog == null)
    {
      couponDialog = new CouponCheckoutDialog(getMainActivity(), R.style.AppTheme_Dialog, 1);
      couponDialog.setUseListener((couponAmount, couponDiscount, couponPrice, usedCoupon) -> {
        if (couponAmount.compareTo(FrameUtilBigDecimal.BIG_DECIMAL_ZERO) == 0)
        {
          couponDiscount.compareTo(FrameUtilBigDecimal.getBigDecimal("100"));
        }

        if (usedCoupon.getCouponType() == 2) //优惠卷
        {
          // The selection list lives in the adapter, so counts carry over between dialog uses and
          // the adapter can redraw the selected coupons.
          ArrayList<CouponData> chooseCoupons = couponAdapter.getSelectedCoupons();
          if (chooseCoupons == null)
          {
            chooseCoupons = new ArrayList<>();
            couponAdapter.setSelectedCoupons(chooseCoupons);
          }

          //当前选了的优惠券
          if (chooseCoupons.contains(usedCoupon))
          {
            // contains relies on CouponData's equals; a coupon already in the list gets one more
            // use, e.g. count 1 becomes 2, while a new one starts at 1 and is appended.
            usedCoupon.setUseCount(usedCoupon.getUseCount() + 1);
          }
          else {
            usedCoupon.setUseCount(1);
            chooseCoupons.add(usedCoupon);
          }

          // Example: coupon A used twice and coupon B used once give saleCount 3 and the label
          // 重置已选3; a sum of zero leaves the bare label.
          int saleCount = 0;
          for (CouponData coup : chooseCoupons)
          {
            saleCount += coup.getUseCount();
          }
          if(saleCount == 0)
          {
            btnResetPaperCoupon.setText("重置已选");
          }
          else
          {
            btnResetPaperCoupon.setText("重置已选" + saleCount);
          }

          couponAdapter.notifyDataSetChanged();
        }
      });
    }
  }
}
