package com.teltazo.cate.cashier_desk.control.fragment.child;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;
import com.teltazo.cate.cashier_desk.control.fragment.main.CheckoutFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.NormalOrderFragment;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Eat-in, ordering and checkout through MainActivity on the shop the cloud stand-in served: a
 * table is opened, dishes are ordered for it and the bill is paid in cash.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class EatInTest {
    private final PadSession pad = new PadSession();

    @Before
    public void setUp() throws Exception {
        pad.start();
        pad.activate();
        pad.logIn();
        pad.waitForChild(EatFragmentV3.class);
    }

    @After
    public void tearDown() throws Exception {
        pad.stop();
    }

    private SubbranchTableData table(String name) {
        for (SubbranchTableData table : pad.app().getSubbranchTableDao().getAllDataList()) {
            if (table.getTableName().equals(name)) {
                return table;
            }
        }
        throw new AssertionError("no table " + name);
    }

    /**
     * Taps a free table, enters the people count and confirms; the order screen opens for it.
     */
    private void openTable(String name, int people) throws Exception {
        pad.clickRow(R.id.rvEatTable, name);
        pad.type(R.id.et_people_count, String.valueOf(people));
        pad.click(R.id.btn_confirm);
        pad.waitForScreen(NormalOrderFragment.class);
    }

    @Test
    public void openingATableStartsItsOrder() throws Exception {
        openTable("A1", 2);

        SubbranchTableData a1 = table("A1");
        assertEquals(2, a1.getStatus());
        assertEquals(2, a1.getPeopleCount());
        OrderInfoData order = pad.app().getOrderInfoDao().findDataById(a1.getOrderId());
        assertEquals("eatIn", order.getModuleKey());
        assertEquals("A1", order.getTableName());
    }

    @Test
    public void orderedDishesAreSubmittedToTheTablesOrder() throws Exception {
        openTable("A2", 3);
        pad.clickRow(R.id.recycler_category, "热菜");
        pad.clickRow(R.id.recycler_product, "麻婆豆腐");
        pad.clickRow(R.id.recycler_product, "麻婆豆腐");
        pad.click(R.id.btn_submit);
        pad.waitFor("the dishes to be saved", () -> !details("A2").isEmpty());

        ArrayList<OrderDetailData> details = details("A2");
        assertEquals(1, details.size());
        assertEquals("麻婆豆腐", details.get(0).getProductName());
        assertEquals(2, details.get(0).getCount());
        assertEquals("44.00", pad.app().getOrderInfoDao().findDataById(table("A2").getOrderId()).getProductAmount());
    }

    private ArrayList<OrderDetailData> details(String tableName) {
        return pad.app().getOrderDetailDao().getRealOrderDetailByOrderId(table(tableName).getOrderId());
    }

    @Test
    public void cashCheckoutSettlesTheBillAndFreesTheTable() throws Exception {
        openTable("A3", 1);
        pad.clickRow(R.id.recycler_category, "热菜");
        pad.clickRow(R.id.recycler_product, "麻婆豆腐");
        pad.click(R.id.btn_submit);
        pad.waitFor("the dish to be saved", () -> !details("A3").isEmpty());
        long orderId = table("A3").getOrderId();
        pad.click(R.id.btn_submit);
        pad.waitForScreen(CheckoutFragmentV3.class);

        // Cash is the first pay mode: the extra key fills in what is due, enter checks out and the
        // confirm dialog shows the amounts before settling.
        pad.click(R.id.key_additional);
        pad.click(R.id.key_enter);
        pad.click(R.id.btn_confirm);
        pad.waitFor("the trade", () -> pad.app().getOrderInfoDao().findDataById(orderId).getTradeId() != 0);

        OrderInfoData order = pad.app().getOrderInfoDao().findDataById(orderId);
        assertEquals("22.00", pad.app().getOrderTradeDao().findDataById(order.getTradeId()).getIncomeAmount());
        pad.waitFor("the table to be freed", () -> table("A3").getStatus() == 1);
        assertTrue(pad.app().getOrderTradeDetailDao().findDataByTradeId(order.getTradeId()).size() > 0);
    }
}
