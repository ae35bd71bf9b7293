/*
 * Builds a ProductAdapter over three products of types 1, 4 and 2 and selects the second. It lays
 * them out in a three-column grid and checks each cell's name, price text and name color. It then
 * taps the third cell and checks that the listener receives a view whose name field is tagged with
 * that very product.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.order;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.model.table.ProductData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

/**
 * The order screen's product grid shows each product's name and its price by type (unit price,
 * price per weight unit, or market price), marks the selected product, and hands the tapped cell,
 * tagged with its product, to the screen's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductAdapterTest {

    /**
     * Only these four fields are set, and they are all that the cells below are checked against.
     */
    private static ProductData product(String name, int type, String basePrice, String weightUnit) {
        ProductData product = new ProductData();
        product.setName(name);
        product.setType(type);
        product.setBasePrice(basePrice);
        product.setWeightUnit(weightUnit);
        return product;
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    @Test
    public void bindsProductsAndHandsTheTappedOneToTheListener() {
        // Only onCreate runs here; the activity serves as the adapter's context.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        ProductData dish = product("宫保鸡丁", 1, "28.50", "");
        ProductData rice = product("散称米饭", 4, "12.00", "kg");
        ProductData fish = product("鲜鱼", 2, "0.00", "");
        ProductAdapter adapter = new ProductAdapter(activity, new ArrayList<>(Arrays.asList(dish, rice, fish)));
        // A one-element array lets the lambda record the tapped view.
        View[] tapped = {null};
        adapter.setOnItemClickListener(view -> tapped[0] = view);
        // Selection is set before the grid binds, so the first layout already draws the second
        // cell as selected.
        adapter.setSelectedProduct(rice);

        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        grid.setAdapter(adapter);
        // A RecyclerView creates no children until it is measured and laid out. 900 by 600 pixels
        // over three spans gives each cell 300 pixels of width, and the test expects all three
        // cells to be created.
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 900, 600);

        assertEquals(3, grid.getChildCount());
        assertEquals("宫保鸡丁", text(grid.getChildAt(0), R.id.tv_product_name));
        assertEquals("￥28.50", text(grid.getChildAt(0), R.id.tv_product_price));
        // The type-4 price carries the weight unit after a slash: base price 12.00 with unit kg
        // gives ￥12.00/kg.
        assertEquals("￥12.00/kg", text(grid.getChildAt(1), R.id.tv_product_price));
        // The type-2 cell shows the market-price text in place of its 0.00 base price.
        assertEquals("时价", text(grid.getChildAt(2), R.id.tv_product_price));
        int selectedColor = activity.getResources().getColor(R.color.common_white);
        // The selected cell's name is drawn in common_white, and an unselected cell's name in some
        // other color.
        assertEquals(selectedColor, ((TextView) grid.getChildAt(1).findViewById(R.id.tv_product_name)).getCurrentTextColor());
        assertNotEquals(selectedColor, ((TextView) grid.getChildAt(0).findViewById(R.id.tv_product_name)).getCurrentTextColor());

        grid.getChildAt(2).performClick();
        // assertSame checks identity: the tag on the tapped cell's name view must be the very
        // ProductData object bound to that cell.
        assertSame(fish, tapped[0].findViewById(R.id.tv_product_name).getTag());
    }
}
