/*
 * Exercises the shop DAOs against the database that MainApplication.openDatabase creates, with no
 * server involved. Each test inserts rows through addData, soft-deletes some by setting isDelete
 * and calling update, and checks that the queries tested leave those rows out, nest child rows, or
 * filter by trade, module, name or key. A @Before opens the database for shop number 100000042
 * with appId 42, and an @After closes it. The private helpers at the end build one row each, store
 * it, and return the object, whose id addData has filled in.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.MemberWalletRecordData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeDetailData;
import com.teltazo.cate.cashier_desk.model.table.PackageDetailData;
import com.teltazo.cate.cashier_desk.model.table.PackageGroupData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.ProductMethodChooseData;
import com.teltazo.cate.cashier_desk.model.table.ProductPropertyChooseData;
import com.teltazo.cate.cashier_desk.model.table.ProductPropertyData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.model.upload.UploadResultData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import info.brilezo.baseframework.database.FrameDatabaseHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Round trips through the DAOs on the shop's real SQLite schema, opened as the program opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class DataRoundTripTest {

    /**
     * Saved as subbranch10Number before the database opens;
     * idsCarryTheShopPrefixAndUploadsAreMarked expects it as the leading digits of new trade ids.
     */
    private static final String SHOP = "100000042";

    private MainApplication app;

    @Before
    public void openShopDatabase() {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        app.getFrameUtilSharePreferences().saveDataString("subbranch10Number", SHOP);
        app.openDatabase("42");
    }

    @After
    public void closeShopDatabase() {
        FrameDatabaseHelper.closeDB();
    }

    @Test
    public void orderWithItsDetailsTradeAndPayments() {
        OrderTradeData trade = new OrderTradeData();
        trade.setTableName("A1");
        trade.setPayableAmount("58.00");
        app.getOrderTradeDao().addData(trade);
        // Two orders hang on the trade and a third on trade id + 1, so findDataListByTradeId must
        // pick exactly two.
        OrderInfoData order = order(trade.get_id());
        order(trade.get_id());
        order(trade.get_id() + 1);

        // The first line stands alone at the top level, and the package line has parent 0. The
        // next two lines point at the package through parentId, and the first line is then
        // soft-deleted.
        OrderDetailData rice = detail(order.get_id(), 0, CateTableData.FALSE, "米饭");
        OrderDetailData set = detail(order.get_id(), 0, CateTableData.TRUE, "双人套餐");
        detail(order.get_id(), set.get_id(), CateTableData.FALSE, "可乐");
        detail(order.get_id(), set.get_id(), CateTableData.FALSE, "鸡腿");
        rice.setIsDelete(CateTableData.TRUE);
        app.getOrderDetailDao().update(rice);

        // Of the order's lines, only the package survives: the first line is deleted, and the two
        // children are hung under the package through getOrderDetailDatas instead of being listed
        // on their own.
        ArrayList<OrderDetailData> lines = app.getOrderDetailDao().getRealOrderDetailByOrderId(order.get_id());
        assertEquals(1, lines.size());
        assertEquals("双人套餐", lines.get(0).getProductName());
        assertEquals(2, lines.get(0).getOrderDetailDatas().size());
        assertEquals(2, app.getOrderDetailDao().getParentOrderDetailByTradeId(trade.get_id()).size());
        assertEquals(2, app.getOrderInfoDao().findDataListByTradeId(trade.get_id()).size());

        // Four payments: cash/eatIn 30.00, wx/eatIn 28.00, cash/member 100.00 and union/eatIn
        // 58.00, the last soft-deleted. findDataByTradeId returns 3, the order-cash query returns
        // the eatIn cash row, the recharge-cash query returns the member cash row, and the map
        // keys the wx row as wx_1.
        payment(trade.get_id(), "cash", "eatIn", "30.00");
        payment(trade.get_id(), "wx", "eatIn", "28.00");
        payment(trade.get_id(), "cash", "member", "100.00");
        OrderTradeDetailData undone = payment(trade.get_id(), "union", "eatIn", "58.00");
        undone.setIsDelete(CateTableData.TRUE);
        app.getOrderTradeDetailDao().update(undone);

        OrderTradeDetailDAO payments = app.getOrderTradeDetailDao();
        assertEquals(3, payments.findDataByTradeId(trade.get_id()).size());
        assertEquals("30.00", payments.findOrderDataByTradeIdCash(trade.get_id()).get(0).getAmount());
        assertEquals("100.00", payments.findRechargeDataByTradeIdCash(trade.get_id()).get(0).getAmount());
        assertEquals("28.00", payments.findDataMapByTradeId(trade.get_id()).get("wx_1").getAmount());
        assertEquals("58.00", app.getOrderTradeDao().getDataByTradeId(trade.get_id()).getPayableAmount());
    }

    @Test
    public void tablesKeepTheirStatus() {
        // A1 is real, V1 is virtual, and B9 is real but soft-deleted. The id map holds 2, so B9 is
        // dropped while virtual V1 stays; the name lookup for B9 gives null, and the virtual
        // lookup gives null for non-virtual A1.
        SubbranchTableData hall = table("A1", CateTableData.FALSE);
        table("V1", CateTableData.TRUE);
        SubbranchTableData gone = table("B9", CateTableData.FALSE);
        gone.setIsDelete(CateTableData.TRUE);
        app.getSubbranchTableDao().update(gone);

        // Status, order id and people count written through update must read back both from the id
        // map and from a name lookup.
        hall.setStatus(2);
        hall.setOrderId(77L);
        hall.setPeopleCount(4);
        app.getSubbranchTableDao().update(hall);
        HashMap<Long, SubbranchTableData> tables = app.getSubbranchTableDao().getAllHashMapKeyById();
        assertEquals(2, tables.size());
        assertEquals(2, tables.get(hall.get_id()).getStatus());
        assertEquals(77L, app.getSubbranchTableDao().findDataByTableName("A1").getOrderId());
        assertNull(app.getSubbranchTableDao().findDataByTableName("B9"));
        assertNull(app.getSubbranchTableDao().findVirtualTableById(hall.get_id()));

        // clear(app) followed by update puts the row back to status 1, order id 0 and people count
        // 0.
        hall.clear(app);
        app.getSubbranchTableDao().update(hall);
        SubbranchTableData cleared = app.getSubbranchTableDao().findDataById(hall.get_id());
        assertEquals(1, cleared.getStatus());
        assertEquals(0L, cleared.getOrderId());
        assertEquals(0, cleared.getPeopleCount());
    }

    @Test
    public void membersAndTheirWalletRecords() {
        MemberInfoData ann = member("Ann", "13800000001", "120.50");
        MemberInfoData bob = member("Bob", "13800000002", "0.00");
        // With Bob soft-deleted, getAllDataList returns only Ann with her 120.50 balance. The
        // memberId query, given the id as a string, returns Ann's two records in insertion order
        // and leaves out Bob's.
        bob.setIsDelete(CateTableData.TRUE);
        app.getMemberInfoDao().update(bob);
        wallet(ann.get_id(), 1, "100.00", "20.00");
        wallet(ann.get_id(), 2, "-9.50", "0.00");
        wallet(bob.get_id(), 1, "50.00", "0.00");

        List<MemberInfoData> members = app.getMemberInfoDao().getAllDataList();
        assertEquals(1, members.size());
        assertEquals("120.50", members.get(0).getRemainAmount());
        ArrayList<MemberWalletRecordData> records = app.getMemberWalletRecordDao().findDataListByKey("memberId", String.valueOf(ann.get_id()));
        assertEquals(2, records.size());
        assertEquals("20.00", records.get(0).getGiftCash());
        assertEquals(2, records.get(1).getRecordType());
    }

    @Test
    public void productsWithPropertiesMethodsAndPackageGroups() {
        ProductData rice = product("米饭", CateTableData.FALSE);
        // A property with one default-selected choice is attached to the first product through
        // update, and getDefaultProperties must return that choice after loading.
        ProductPropertyChooseData large = new ProductPropertyChooseData();
        large.setChooseName("大份");
        large.setDefaultSelected(CateTableData.TRUE);
        ProductPropertyData size = new ProductPropertyData();
        size.setPropertyName("份量");
        size.setChooseList(new ArrayList<>(Arrays.asList(large)));
        rice.setProperties(Arrays.asList(size));
        app.getProductDao().update(rice);

        ProductData set = product("双人套餐", CateTableData.TRUE);
        // The package group lists the first product as its only detail. After loading, the detail
        // points back to the very group instance that holds it, which assertSame checks.
        PackageDetailData riceInSet = new PackageDetailData();
        riceInSet.setProductId(rice.get_id());
        PackageGroupData staple = new PackageGroupData();
        staple.setTitle("主食");
        staple.setType(2);
        staple.setMin(1);
        staple.setDetailList(Arrays.asList(riceInSet));
        set.setGroupList(Arrays.asList(staple));
        app.getProductDao().update(set);
        ProductData gone = product("可乐", CateTableData.FALSE);
        gone.setIsDelete(CateTableData.TRUE);
        app.getProductDao().update(gone);

        HashMap<Long, ProductData> products = app.getProductDao().getAllHashMapKeyId();
        assertEquals("大份", products.get(rice.get_id()).getDefaultProperties().get(0).getChooseName());
        PackageGroupData group = products.get(set.get_id()).getGroupList().get(0);
        assertEquals(1, group.getMin());
        assertEquals(rice.get_id(), group.getDetailList().get(0).getProductId());
        assertSame(group, group.getDetailList().get(0).getPackageGroupData());
        // findDataByLikeName matches part of the name; of the stored products, only the package's
        // name contains 套餐.
        assertEquals(1, app.getProductDao().findDataByLikeName("套餐").size());

        ProductMethodChooseData spicy = new ProductMethodChooseData();
        // Method choices are looked up by the methodId column, with the value passed as the string
        // "5".
        spicy.setMethodId(5L);
        spicy.setChooseName("微辣");
        app.getProductMethodChooseDao().addData(spicy);
        assertEquals("微辣", app.getProductMethodChooseDao().findDataListByKey("methodId", "5").get(0).getChooseName());
    }

    @Test
    public void aTableKeepsOnlyItsOwnAndItsSplitOrders() {
        // Three orders in work record 7 are named A1, A1—1 and A10. A plain prefix match on A1
        // would return all three, but two are expected.
        for (String name : new String[]{"A1", "A1—1", "A10"}) {
            OrderInfoData order = new OrderInfoData();
            order.setModuleKey("eatIn");
            order.setTableName(name);
            order.setWorkRecordId(7);
            app.getOrderInfoDao().addData(order);
        }
        SubbranchTableData a1 = new SubbranchTableData();
        a1.setTableName("A1");
        assertEquals(2, app.getOrderInfoDao().getOrderListWithEqualTable(7, a1).size());
    }

    @Test
    public void idsCarryTheShopPrefixAndUploadsAreMarked() {
        OrderTradeData first = new OrderTradeData();
        app.getOrderTradeDao().addData(first);
        // The id is the shop number followed by a ten-digit counter: 100000042 then 0000000001
        // gives 1000000420000000001, which is still within the long range.
        assertEquals(SHOP + "0000000001", String.valueOf(first.get_id()));

        // Closing and reopening the database does not restart the counter: the next trade gets
        // first + 1.
        FrameDatabaseHelper.closeDB();
        app.openDatabase("42");
        OrderTradeData second = new OrderTradeData();
        app.getOrderTradeDao().addData(second);
        assertEquals(first.get_id() + 1, second.get_id());

        // An UploadResultData holding only an id and isUpload TRUE is enough for update to mark
        // that trade. The first trade stays at 0, so the isUpload query finds one row.
        UploadResultData result = new UploadResultData();
        result.setId(second.get_id());
        result.setIsUpload(CateTableData.TRUE);
        app.getOrderTradeDao().update(result);
        assertEquals(CateTableData.TRUE, app.getOrderTradeDao().findDataById(second.get_id()).getIsUpload());
        assertEquals(1, app.getOrderTradeDao().findDataListByKey("isUpload", "0").size());
    }

    /**
     * Stores an order on the given trade id, which need not belong to any stored trade; the caller
     * reads get_id from the returned object.
     */
    private OrderInfoData order(long tradeId) {
        OrderInfoData order = new OrderInfoData();
        order.setTradeId(tradeId);
        app.getOrderInfoDao().addData(order);
        return order;
    }

    /**
     * parentId 0 makes a top-level line, and a package's id makes a child of it; isPackage takes
     * CateTableData.TRUE or FALSE.
     */
    private OrderDetailData detail(long orderId, long parentId, int isPackage, String name) {
        OrderDetailData detail = new OrderDetailData();
        detail.setOrderId(orderId);
        detail.setParentId(parentId);
        detail.setIsPackage(isPackage);
        detail.setProductName(name);
        app.getOrderDetailDao().addData(detail);
        return detail;
    }

    /**
     * moduleKey separates order payments (eatIn) from member recharges (member) in the
     * trade-detail queries above.
     */
    private OrderTradeDetailData payment(long tradeId, String payType, String moduleKey, String amount) {
        OrderTradeDetailData payment = new OrderTradeDetailData();
        payment.setTradeId(tradeId);
        payment.setPayType(payType);
        payment.setModuleKey(moduleKey);
        payment.setAmount(amount);
        app.getOrderTradeDetailDao().addData(payment);
        return payment;
    }

    private SubbranchTableData table(String name, int isVirtual) {
        SubbranchTableData table = new SubbranchTableData();
        table.setTableName(name);
        table.setIsVirtual(isVirtual);
        app.getSubbranchTableDao().addData(table);
        return table;
    }

    private MemberInfoData member(String name, String phone, String remainAmount) {
        MemberInfoData member = new MemberInfoData();
        member.setName(name);
        member.setPhone(phone);
        member.setRemainAmount(remainAmount);
        app.getMemberInfoDao().addData(member);
        return member;
    }

    private void wallet(long memberId, int recordType, String payCash, String giftCash) {
        MemberWalletRecordData record = new MemberWalletRecordData();
        record.setMemberId(memberId);
        record.setRecordType(recordType);
        record.setPayCash(payCash);
        record.setGiftCash(giftCash);
        app.getMemberWalletRecordDao().addData(record);
    }

    private ProductData product(String name, int isPackage) {
        ProductData product = new ProductData();
        product.setName(name);
        product.setIsPackage(isPackage);
        app.getProductDao().addData(product);
        return product;
    }
}
