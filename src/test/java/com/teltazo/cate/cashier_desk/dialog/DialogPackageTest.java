/*
 * Builds package products in memory from a group of dish details and opens the package dialog on
 * an order line. The dish list is a RecyclerView that each test measures and lays out by hand
 * before clicking the checkbox in a chosen row. The first test checks that confirm is refused
 * until the group minimum is met, and that a ticked dish becomes the order line's child. The
 * second checks that ticking and then unticking a two-portion dish with a preselected surcharge
 * returns the package price to 0.00.
 */
package com.teltazo.cate.cashier_desk.dialog;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.dialog.order.DialogPackage;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.PackageDetailData;
import com.teltazo.cate.cashier_desk.model.table.PackageGroupData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.ProductPropertyChooseData;
import com.teltazo.cate.cashier_desk.model.table.ProductPropertyData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/**
 * The package dialog fills a package from its groups: ticking a dish adds it as a child, and the
 * package is confirmed only once each group has its minimum.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class DialogPackageTest {

    /**
     * Builds a detail with count 1 and max 1 for a new product with the given id and name. It
     * appends the detail to the group's list, so rows follow the order of these calls.
     */
    private static PackageDetailData dish(PackageGroupData group, long id, String name) {
        ProductData product = new ProductData();
        product.set_id(id);
        product.setName(name);
        PackageDetailData detail = new PackageDetailData();
        detail.setProductId(id);
        detail.setDetailProduct(product);
        detail.setPackageGroupData(group);
        detail.setCount(1);
        detail.setMax(1);
        group.getDetailList().add(detail);
        return detail;
    }

    @Test
    public void tickedDishBecomesAChild() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.getMainApplication().setLoginStaff(new StaffAccountData());
        PackageGroupData group = new PackageGroupData();
        group.setTitle("主食");
        group.setType(2);
        group.setMin(1);
        group.setMax(1);
        dish(group, 11, "米饭");
        dish(group, 12, "面条");
        ProductData set = new ProductData();
        set.setName("午餐套餐");
        set.setGroupList(new ArrayList<>());
        set.getGroupList().add(group);
        OrderDetailData order = new OrderDetailData();
        order.setProductData(set);
        order.setProductName(set.getName());
        // Marks the order line as a package whose contents come from its product's group list.
        order.setIsPackage(CateTableData.TRUE);

        StringBuilder confirmed = new StringBuilder();
        DialogPackage dialog = new DialogPackage();
        dialog.setDismissListener(new DialogPackage.OnDismissListener() {
            @Override
            public void onConfirm() {
                confirmed.append("confirm");
            }

            @Override
            public void cancel() {
            }
        });
        FragmentManager manager = activity.getSupportFragmentManager();
        dialog.showDialogWithCancelMode(manager, order, 1);
        manager.executePendingTransactions();
        View root = dialog.getDialog().getWindow().getDecorView();

        // With no dish the group's minimum is not met, so the package stays open.
        root.findViewById(R.id.button_confirm).performClick();
        // confirmed stays empty because onConfirm was not called.
        assertEquals("", confirmed.toString());

        RecyclerView dishes = root.findViewById(R.id.recycler_detail);
        // Exact 1000×600 specs give the list a size so it binds its rows; without this layout pass
        // getChildAt would return null.
        dishes.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        dishes.layout(0, 0, 1000, 600);
        // Row 1 is the second dish added, so 面条 becomes the single child line.
        dishes.getChildAt(1).findViewById(R.id.CheckBox).performClick();
        assertEquals(1, order.getOrderDetailDatas().size());
        assertEquals("面条", order.getOrderDetailDatas().get(0).getProductName());
        root.findViewById(R.id.button_confirm).performClick();
        assertEquals("confirm", confirmed.toString());
    }

    @Test
    public void defaultSurchargeOfATwoPortionDishLeavesNoDriftWhenUnticked() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.getMainApplication().setLoginStaff(new StaffAccountData());
        PackageGroupData group = new PackageGroupData();
        group.setType(2);
        group.setMax(2);
        PackageDetailData rice = dish(group, 11, "米饭");
        // Two portions per pick, so the per-portion surcharge applies twice.
        rice.setCount(2);
        // 加饭 is preselected and costs 3.00 a portion.
        ProductPropertyChooseData more = new ProductPropertyChooseData();
        more.setChooseName("加饭");
        more.setPlusPrice("3.00");
        more.setDefaultSelected(CateTableData.TRUE);
        ProductPropertyData size = new ProductPropertyData();
        size.setPropertyName("份量");
        size.setChooseList(new ArrayList<>(Collections.singletonList(more)));
        rice.getDetailProduct().setProperties(new ArrayList<>(Collections.singletonList(size)));
        ProductData set = new ProductData();
        set.setGroupList(new ArrayList<>(Collections.singletonList(group)));
        OrderDetailData order = new OrderDetailData();
        order.setProductData(set);
        order.setIsPackage(CateTableData.TRUE);

        DialogPackage dialog = new DialogPackage();
        FragmentManager manager = activity.getSupportFragmentManager();
        dialog.showDialogWithCancelMode(manager, order, 1);
        manager.executePendingTransactions();
        RecyclerView dishes = dialog.getDialog().getWindow().getDecorView().findViewById(R.id.recycler_detail);
        dishes.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        dishes.layout(0, 0, 1000, 600);
        dishes.getChildAt(0).findViewById(R.id.CheckBox).performClick();
        // The preselected surcharge counts per portion: 3.00 × 2 = 6.00.
        assertEquals("6.00", order.getPackagePrice());
        dishes.getChildAt(0).findViewById(R.id.CheckBox).performClick();
        // Unticking takes off the full 6.00, leaving exactly 0.00 with no leftover.
        assertEquals("0.00", order.getPackagePrice());
    }
}
