/*
 * Typed print methods gather an order, trade, record or ad-hoc field map into template values and
 * call print, which renders each matching print setting's template through the shared translator
 * and stores the bytes Base64-encoded as a print cache row. The print manager then pulls rows per
 * printer address through nextPrintCacheData, sends them with printData and reports back through
 * onPrintResult, which marks each row printed or failed. Reprints, test pages, status probes and
 * the cash-box kick bypass that queue and write bytes straight to a printer address. All stored
 * state lives in the DAOs reached through the application object.
 */
package com.teltazo.cate.cashier_desk.control.printer;

import android.util.Base64;
import android.util.SparseIntArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasatro.print.BrilezoPrintManager4Android;
import com.drasatro.print.core.BrilezoPrintWorker;
import com.drasatro.print.data.BrilezoPrintData;
import com.drasatro.print.data.BrilezoTranslateData;
import com.drasatro.print.translator.BrilezoPosTranslator;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.PrintFailureListener;
import com.teltazo.cate.cashier_desk.interfaces.ResultCallback;
import com.teltazo.cate.cashier_desk.model.ApplicationConfig;
import com.teltazo.cate.cashier_desk.model.table.CreditRecordData;
import com.teltazo.cate.cashier_desk.model.table.CreditUserData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.MemberRechargeSettingData;
import com.teltazo.cate.cashier_desk.model.table.NotifyData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.OrderTradeData;
import com.teltazo.cate.cashier_desk.model.table.PaySummaryPrintData;
import com.teltazo.cate.cashier_desk.model.table.PrintCacheData;
import com.teltazo.cate.cashier_desk.model.table.PrintDeviceData;
import com.teltazo.cate.cashier_desk.model.table.PrintSettingData;
import com.teltazo.cate.cashier_desk.model.table.PrintTemplateData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.QueueOrderData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordDetailData;
import com.teltazo.cate.cashier_desk.model.test.BrilezoXmlTranslator;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import info.brilezo.http.BrilezoHttpMain;

/**
 * Prints the shop's documents. Each kind of document has a type name; the print settings of that
 * type name say on which printer and with which template it prints. The document's fields fill
 * the template, and the result is queued in the print cache; the print manager takes each
 * printer's queue through this controller, and the copy stays so that it can be printed again.
 */
public class PrintController implements BrilezoPrintWorker {
    private final MainApplication app;
    /**
     * One translator serves every render; translate gives each call its own temp file.
     */
    private final BrilezoXmlTranslator translator = BrilezoXmlTranslator.createInstanceDefault();
    // ESC p 0：打开连接在小票机上的钱箱
    private static final byte[] OPEN_CASH_BOX = {0x1B, 0x70, 0x00, 0x19, (byte) 0xFA};

    public PrintController(MainApplication app) {
        this.app = app;
    }

    /**
     * Starts the print manager on every printer the shop has set up.
     */
    public void initPrinters() {
        // The null check lets this run before a print manager instance exists, in which case
        // nothing is restarted.
        BrilezoPrintManager4Android manager = BrilezoPrintManager4Android.getInstance();
        if (manager != null) {
            // restart gets the address of every stored print device, as returned by
            // getAllDeviceIp.
            manager.restart(app.getPrintDeviceDao().getAllDeviceIp());
        }
    }

    /**
     * The printer built into the device, if the print manager found one.
     */
    public Object getBuiltInPrinter() {
        // Returns null when no print manager instance exists.
        BrilezoPrintManager4Android manager = BrilezoPrintManager4Android.getInstance();
        return manager != null ? manager.getSelfPrinter() : null;
    }

    // ---- 打印的核心：按单据类型找打印设置，用模板生成数据并发送 ----

    /**
     * Fills the templates of every print setting of the type name with the values and queues each
     * result for its printer. A non-empty printerIp keeps only the settings of that printer.
     *
     * @return whether every copy was made and queued
     */
    private boolean print(String typeName, String key, String tableName, Object document, Map<String, List<?>> lists, String printerIp) {
        // ok stays true when the type name has no print settings, so an empty setup reports
        // success with nothing queued.
        boolean ok = true;
        for (PrintSettingData setting : app.getPrintSettingDao().findDataListByTypeName(typeName)) {
            PrintDeviceData device = app.getPrintDeviceDao().findDataById(setting.getDeviceId());
            PrintTemplateData template = app.getPrintTemplateDao().findDataById(setting.getTemplateId());
            // Settings whose device or template row is missing are skipped without clearing ok. A
            // null or empty printerIp matches every device; any other value keeps only settings
            // whose device ip equals it exactly.
            if (device == null || template == null || (printerIp != null && !printerIp.isEmpty() && !printerIp.equals(device.getIp()))) {
                continue;
            }
            // The document is flattened afresh for each setting, so the amount put below never
            // carries over between settings with different print times.
            HashMap<String, String> values = flatten(document);
            // amount is the copy count the template sees: print times of 0 or below become 1,
            // while 3 stays 3.
            values.put("amount", String.valueOf(Math.max(1, setting.getPrintTimes())));
            HashMap<String, ArrayList<BrilezoTranslateData>> listValues = new HashMap<>();
            // Each named list becomes rows flattened one by one with an empty nested-list map, so
            // templates see only the scalar fields of each row.
            if (lists != null) {
                for (Map.Entry<String, List<?>> entry : lists.entrySet()) {
                    ArrayList<BrilezoTranslateData> rows = new ArrayList<>();
                    for (Object row : entry.getValue()) {
                        rows.add(new BrilezoTranslateData(flatten(row), new HashMap<>()));
                    }
                    listValues.put(entry.getKey(), rows);
                }
            }
            byte[] bytes = translate(template.getStyleXML(), new BrilezoTranslateData(values, listValues));
            // A failed render adds no cache row for that setting and makes the call return false,
            // yet the remaining settings are still rendered and queued.
            if (bytes == null) {
                ok = false;
                continue;
            }
            PrintCacheData cache = new PrintCacheData();
            cache.setIp(device.getIp());
            cache.setPrinterName(device.getName());
            cache.setTypeName(typeName);
            cache.setActionName(typeName);
            cache.setKey(key);
            cache.setTableName(tableName == null ? "" : tableName);
            // Stored as Base64 without line breaks; nextPrintCacheData and send decode with the
            // same NO_WRAP flag.
            cache.setContent(Base64.encodeToString(bytes, Base64.NO_WRAP));
            // The DAO's setId runs on the row before addData stores it; the row's id later travels
            // as the print job's attachment.
            app.getPrintCacheDao().setId(cache);
            app.getPrintCacheDao().addData(cache);
        }
        return ok;
    }

    // ---- 打印队列：打印管理器逐台取出打印缓存发送 ----

    @Override
    public BrilezoPrintData nextPrintCacheData(String printer) {
        // The print manager calls this per printer address; it returns the first row the DAO
        // reports as still to print for that address, or null when there is none.
        PrintCacheData cache = app.getPrintCacheDao().findFirstPrintingCacheByIp(printer);
        if (cache == null) {
            return null;
        }
        final byte[] bytes = Base64.decode(cache.getContent(), Base64.NO_WRAP);
        // The decoded bytes are put into the translator's bs field by an instance initializer of
        // an anonymous subclass, and the row id becomes the job's attachment.
        return new BrilezoPrintData(new BrilezoPosTranslator() {
            {
                bs = bytes;
            }
        }, cache.get_id());
    }

    @Override
    public boolean printData(String printer, BrilezoPrintData data) {
        PrintDeviceData device = app.getPrintDeviceDao().findDataByIp(printer);
        // A device stored as a cloud printer is not written to: the cache row is posted to the
        // cloud print URL with a PrintFailureListener for the row id, and true is returned at
        // once, before any answer arrives. Any other address, including one with no stored device,
        // goes to the print manager.
        if (device != null && device.getInType() == ApplicationConfig.DEVICE_PRINTER_CLOUD) {
            // 云打印：打印缓存交给云端，应答为空时标记打印失败
            BrilezoHttpMain.getInstance().getWebContentByPost(ApplicationConfig.cloudUrl(ApplicationConfig.PRINT_URL),
                    new PrintFailureListener(app, (Long) data.getAttachment()), null, app.getPrintCacheDao().findDataById((Long) data.getAttachment()));
            return true;
        }
        return BrilezoPrintManager4Android.getInstance().printData(printer, data.getTranslator());
    }

    @Override
    public void onPrintResult(boolean ok, Object attachment) {
        // The attachment must be the Long row id set in nextPrintCacheData; success marks that row
        // printed, and failure goes through updatePrintedFailure.
        if (ok) {
            app.getPrintCacheDao().updatePrinted((Long) attachment, true);
        } else {
            app.getPrintCacheDao().updatePrintedFailure((Long) attachment);
        }
    }

    /**
     * Writes a cache row straight to its stored ip, bypassing the queue, and records the outcome
     * on that row through updatePrinted whether the write worked or not.
     */
    private boolean send(PrintCacheData cache) {
        byte[] bytes = Base64.decode(cache.getContent(), Base64.NO_WRAP);
        boolean ok = BrilezoPrintManager4Android.printData(cache.getIp(), bytes);
        app.getPrintCacheDao().updatePrinted(cache.get_id(), ok);
        return ok;
    }

    /**
     * Renders in two steps: translate2File fills the template XML, read as UTF-8, with the data
     * into a temp file in the app cache dir, and XMLParseFile turns that file into printer bytes.
     */
    private byte[] translate(String styleXml, BrilezoTranslateData data) {
        File file = null;
        try {
            file = File.createTempFile("print", ".xml", app.getCacheDir());
            translator.translate2File(new ByteArrayInputStream(styleXml.getBytes(StandardCharsets.UTF_8)), data, file);
            return translator.XMLParseFile(file.getAbsolutePath(), false, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The temp file is deleted on both paths; it is null only when createTempFile itself
            // failed.
            if (file != null) {
                file.delete();
            }
        }
    }

    /**
     * A document's fields as template values, by field name.
     */
    private static HashMap<String, String> flatten(Object document) {
        HashMap<String, String> values = new HashMap<>();
        // Map entries are copied with keys and values through String.valueOf, so a null value
        // becomes the text "null".
        if (document instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) document).entrySet()) {
                values.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        } else if (document != null) {
            // Other objects go through fastjson's toJSON, keeping only top-level scalar fields and
            // dropping nested objects and arrays; a null document or one that does not become a
            // JSONObject gives an empty map.
            Object json = JSON.toJSON(document);
            if (json instanceof JSONObject) {
                for (Map.Entry<String, Object> entry : ((JSONObject) json).entrySet()) {
                    if (!(entry.getValue() instanceof JSONObject) && !(entry.getValue() instanceof JSONArray)) {
                        values.put(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
            }
        }
        return values;
    }

    private static HashMap<String, Object> fields(Object... pairs) {
        HashMap<String, Object> map = new HashMap<>();
        // Reads alternating name and value arguments; the i + 1 < length bound drops a trailing
        // name with no value, e.g. fields("title", t, "x") keeps only title. Null values become
        // empty text rather than "null".
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(String.valueOf(pairs[i]), pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        return map;
    }

    private static Map<String, List<?>> list(String name, List<?> rows) {
        HashMap<String, List<?>> map = new HashMap<>();
        // A null row list becomes an empty one, since print iterates every list value and would
        // fail on null.
        map.put(name, rows == null ? new ArrayList<>() : rows);
        return map;
    }

    private static String key(OrderInfoData order) {
        // Order documents are keyed by the order id as text, e.g. id 42 gives "42"; reprints look
        // them up by type name and this key.
        return String.valueOf(order.get_id());
    }

    // ---- 点单、厨打 ----

    public void printOrder(OrderInfoData order, ArrayList<OrderDetailData> details, String printerIp) {
        print("order", key(order), order.getTableName(), order, list("details", details), printerIp);
    }

    public void printOrder(OrderInfoData order, ArrayList<OrderDetailData> details, String printerIp, String remark) {
        // The remark goes into a flattened copy of the order, and that map is passed on as the
        // document, which print's flatten copies again.
        HashMap<String, String> values = flatten(order);
        values.put("remark", remark);
        print("order", key(order), order.getTableName(), values, list("details", details), printerIp);
    }

    public void printOrderAgain(ArrayList<OrderInfoData> orders) {
        // Renders every order anew rather than reading the cache; the empty printerIp sends each
        // one to every order setting.
        for (OrderInfoData order : orders) {
            printOrder(order, order.getOrderDetailDatas(), "");
        }
    }

    /**
     * Kitchen tickets, one for each detail, printed beside the order ticket.
     */
    public void printSplitOrder(OrderInfoData order, ArrayList<OrderDetailData> details, String printerIp) {
        // Each detail becomes a PrintTask on the shared executor with model "split_order", no
        // print config and empty params; this method does not wait for the tasks.
        for (OrderDetailData detail : details) {
            MainApplication.getExecutorService().submit(new PrintTask(this, detail, order, "split_order", null, printerIp, new HashMap()));
        }
    }

    public void printSelfTakeSplitOrder(OrderInfoData order, ArrayList<OrderDetailData> details, String printerIp) {
        printSplitOrder(order, details, printerIp);
    }

    public void printOrderButSplit(OrderInfoData order, ArrayList<OrderDetailData> details, String remark) {
        printOrder(order, details, "", remark);
    }

    /**
     * One kitchen ticket for one detail of an order.
     */
    public void printSplitOrder2(OrderDetailData detail, OrderInfoData order, String model, String[] printConfig, String printerIp, HashMap params) {
        // Values are layered: order fields first, then detail fields replace any with the same
        // name, then params replace both.
        HashMap<String, String> values = flatten(order);
        values.putAll(flatten(detail));
        for (Object entry : params.entrySet()) {
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) entry;
            values.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        ArrayList<OrderDetailData> one = new ArrayList<>();
        one.add(detail);
        // The key joins order and detail ids, e.g. order 42 with detail 7 gives "42_7", so each
        // detail's ticket has its own cache key under the model type name.
        print(model, key(order) + "_" + detail.get_id(), order.getTableName(), values, list("details", one), printerIp);
    }

    public void printTotalOrderWithoutCache(ArrayList<OrderInfoData> orders) {
        printTotalOrderWithoutCache(orders, "");
    }

    public void printTotalOrderWithoutCache(ArrayList<OrderInfoData> orders, String printerIp) {
        for (OrderInfoData order : orders) {
            // Each order is rendered under total_order with its own details and queued through
            // print like any other document.
            print("total_order", key(order), order.getTableName(), order, list("details", order.getOrderDetailDatas()), printerIp);
        }
    }

    public void printCancelProduct(ArrayList<OrderDetailData> details, String staffName) {
        // Has an empty key and table name; the staff name is the only extra field the template
        // gets besides amount.
        print("cancel_product", "", "", fields("staffName", staffName), list("details", details), "");
    }

    public void printCancelProduct(ArrayList<OrderDetailData> details, SparseIntArray cancelCounts, String staffName) {
        for (OrderDetailData detail : details) {
            // cancelCounts is keyed by the detail id cast to int; a missing id gives -1 and keeps
            // the detail's own count, while e.g. id 7 mapped to 2 sets count 2. The details are
            // changed in place, so the caller's objects keep the cancelled counts.
            int count = cancelCounts.get((int) detail.get_id(), -1);
            if (count >= 0) {
                detail.setCount(count);
            }
        }
        printCancelProduct(details, staffName);
    }

    public void callUp(ArrayList<OrderDetailData> details) {
        // fields() with no arguments is an empty map, so only amount and the details list reach
        // the template.
        print("call_up", "", "", fields(), list("details", details), "");
    }

    public void printNotify(ArrayList<NotifyData> notifies, OrderInfoData order) {
        printNotify(notifies, order, "");
    }

    public void printNotify(ArrayList<NotifyData> notifies, OrderInfoData order, String printerIp) {
        print("notify", key(order), order.getTableName(), order, list("notifies", notifies), printerIp);
    }

    public void changeTable(SubbranchTableData fromTable, SubbranchTableData toTable) {
        // Keyed and labelled by the destination table: its id is the key and its name the table
        // name; no details list is passed.
        print("change_table", String.valueOf(toTable.get_id()), toTable.getTableName(),
                fields("fromTable", fromTable.getTableName(), "toTable", toTable.getTableName()), null, "");
    }

    public void fastChangeTable(String fromTable, String toTable, ArrayList<OrderDetailData> details, String printerIp) {
        // Here the destination table text serves as both key and table name.
        print("change_table", toTable, toTable, fields("fromTable", fromTable, "toTable", toTable), list("details", details), printerIp);
    }

    public void printProductExchange(String fromTable, String toTable, ArrayList<OrderDetailData> details, String staffName, String printerIp) {
        print("product_exchange", toTable, toTable, fields("fromTable", fromTable, "toTable", toTable, "staffName", staffName), list("details", details), printerIp);
    }

    // ---- 结账 ----

    public void printCheckout(OrderTradeData trade, OrderInfoData order, String printerIp) {
        // Keyed by trade id, the key clientPrintCheckoutAgain looks up; merge lets trade fields
        // replace order fields with the same name.
        print("checkout", String.valueOf(trade.get_id()), order.getTableName(), merge(order, trade), list("details", order.getOrderDetailDatas()), printerIp);
    }

    public void printCheckout(OrderTradeData trade, ArrayList<OrderInfoData> orders, BigDecimal refundAmount, String printerIp, String remainAmount, MemberInfoData member, CreditUserData creditUser) {
        // The first order supplies the order-level fields and the table name, so orders must not
        // be empty; details of all orders are joined in list order. A null refundAmount or
        // remainAmount reaches the template as "null".
        HashMap<String, String> values = merge(orders.get(0), trade);
        values.put("refundAmount", String.valueOf(refundAmount));
        values.put("remainAmount", remainAmount);
        if (member != null) {
            values.put("memberName", member.getName());
        }
        if (creditUser != null) {
            values.put("creditUserName", creditUser.getUsername());
        }
        ArrayList<OrderDetailData> details = new ArrayList<>();
        for (OrderInfoData order : orders) {
            details.addAll(order.getOrderDetailDatas());
        }
        print("checkout", String.valueOf(trade.get_id()), orders.get(0).getTableName(), values, list("details", details), printerIp);
    }

    public void clientPrintCheckoutAgain(String tradeId) {
        // No callback is passed, so a missing cache row or a failed write goes unreported.
        printAgainByTypeNameAndKey("checkout", tradeId, null);
    }

    public void printSelfTakeCheckout(OrderTradeData trade, OrderInfoData order, String printerIp) {
        print("self_take_checkout", String.valueOf(trade.get_id()), order.getTableName(), merge(order, trade), list("details", order.getOrderDetailDatas()), printerIp);
    }

    public void printTakeOutOrder(OrderInfoData order, OrderTradeData trade) {
        printTakeOutOrder(order, trade, "");
    }

    public void printTakeOutOrder(OrderInfoData order, OrderTradeData trade, String printerIp) {
        print("take_out", key(order), order.getTableName(), merge(order, trade), list("details", order.getOrderDetailDatas()), printerIp);
    }

    public void printTakeoutTotalOrder(OrderInfoData order, OrderTradeData trade, String printerIp) {
        print("take_out_total", key(order), order.getTableName(), merge(order, trade), list("details", order.getOrderDetailDatas()), printerIp);
    }

    public void printPreCheckout(ArrayList<OrderInfoData> orders, String printerName, BigDecimal total, BigDecimal discount, BigDecimal coupon,
                                 BigDecimal zero, BigDecimal service, BigDecimal memberDiscount, BigDecimal memberCoupon, BigDecimal priceDiscount,
                                 BigDecimal should, BigDecimal paid) {
        // Only the first order's fields are used, and printerName is handed to print as the
        // address filter, compared with device ips.
        HashMap<String, String> values = flatten(orders.get(0));
        String[] names = {"totalAmount", "discountAmount", "couponAmount", "zeroAmount", "serviceAmount", "memberDiscountAmount",
                "memberCouponAmount", "priceDiscountAmount", "shouldAmount", "paidAmount"};
        BigDecimal[] amounts = {total, discount, coupon, zero, service, memberDiscount, memberCoupon, priceDiscount, should, paid};
        // Names and amounts pair up by index across the two ten-entry arrays; a null amount
        // becomes "null".
        for (int i = 0; i < names.length; i++) {
            values.put(names[i], String.valueOf(amounts[i]));
        }
        ArrayList<OrderDetailData> details = new ArrayList<>();
        for (OrderInfoData order : orders) {
            details.addAll(order.getOrderDetailDatas());
        }
        print("pre_checkout", key(orders.get(0)), orders.get(0).getTableName(), values, list("details", details), printerName);
    }

    /**
     * Trade fields replace order fields that have the same name.
     */
    private static HashMap<String, String> merge(OrderInfoData order, OrderTradeData trade) {
        HashMap<String, String> values = flatten(order);
        values.putAll(flatten(trade));
        return values;
    }

    // ---- 挂账、会员 ----

    public void printCreditBack(CreditUserData creditUser, String staffName, BigDecimal amount, String payType) {
        print("credit_back", String.valueOf(creditUser.get_id()), "",
                merge(creditUser, fields("staffName", staffName, "backAmount", amount, "payType", payType)), null, "");
    }

    public void printCreditPay(CreditRecordData record, String staffName) {
        print("credit_pay", String.valueOf(record.get_id()), "", merge(record, fields("staffName", staffName)), null, "");
    }

    public void printMemberRecharge(MemberInfoData member, String time, MemberRechargeSettingData setting, String payType, String staffName) {
        HashMap<String, String> values = merge(member, fields("time", time, "payType", payType, "staffName", staffName));
        if (setting != null) {
            values.putAll(flatten(setting));
        }
        print("member_recharge", String.valueOf(member.get_id()), "", values, null, "");
    }

    /**
     * The extras map is flattened as a Map, so its values go through String.valueOf and replace
     * same-named document fields.
     */
    private static HashMap<String, String> merge(Object document, Map<String, Object> more) {
        HashMap<String, String> values = flatten(document);
        values.putAll(flatten(more));
        return values;
    }

    // ---- 报表、交班 ----

    public void printWorkRecord(WorkRecordData workRecord, String printerIp) {
        // Keyed by the work record id as text, which the daily_statement reprint lookup uses.
        print("daily_statement", String.valueOf(workRecord.get_id()), "", workRecord, list("details", workRecord.getWorkRecordDetailDatas()), printerIp);
    }

    public void printMSDailyStatement(WorkRecordData workRecord, ArrayList<OrderDetailData> products, String title, String printerIp) {
        HashMap<String, String> values = merge(workRecord, fields("title", title));
        // 金额记在明细行里，第一行为全部模块
        if (workRecord.getWorkRecordDetailDatas() != null && !workRecord.getWorkRecordDetailDatas().isEmpty()) {
            // Laying the first detail row over the record replaces the record's own "_id", so the
            // record id is put back right after.
            values.putAll(flatten(workRecord.getWorkRecordDetailDatas().get(0)));
            values.put("_id", String.valueOf(workRecord.get_id()));
        }
        print("daily_statement", String.valueOf(workRecord.get_id()), "", values, list("details", products), printerIp);
    }

    public void printRevenue(WorkRecordDetailData detail, String moduleKey, String printerIp) {
        print("revenue", String.valueOf(detail.get_id()), "", merge(detail, fields("moduleKey", moduleKey)), null, printerIp);
    }

    public void printProductRanking(List<OrderDetailData> details, String title, String printerIp) {
        print("product_ranking", "", "", fields("title", title), list("details", details), printerIp);
    }

    public void printMSCateRankingList(List<OrderDetailData> details, String title, String printerIp) {
        print("cate_ranking", "", "", fields("title", title), list("details", details), printerIp);
    }

    public void printMSCancelRankingList(List<OrderDetailData> details, String title, String printerIp) {
        print("cancel_ranking", "", "", fields("title", title), list("details", details), printerIp);
    }

    public void printMSPaySumarry(ArrayList<PaySummaryPrintData> payTypes, String title, String printerIp) {
        print("pay_summary", "", "", fields("title", title), list("payTypes", payTypes), printerIp);
    }

    public void printProductLabel(ArrayList<ProductData> products, String productionDate, String shelfLife, int copies) {
        for (ProductData product : products) {
            HashMap<String, String> values = merge(product, fields("productionDate", productionDate, "shelfLife", shelfLife));
            // copies below 1 still print once; each copy is a separate print call adding one row
            // per matching setting, all with the same key, e.g. 2 products and copies 3 make six
            // calls.
            for (int i = 0; i < Math.max(1, copies); i++) {
                print("product_label", String.valueOf(product.get_id()), "", values, null, "");
            }
        }
    }

    public void startQueue(QueueOrderData queueOrder, String printerIp) {
        print("queue", String.valueOf(queueOrder.get_id()), "", queueOrder, null, printerIp);
    }

    // ---- 打印机与打印缓存 ----

    /**
     * Prints a saved document again; the callback hears whether one was found and taken.
     */
    public void printAgainByTypeNameAndKey(String typeName, String key, ResultCallback callback) {
        // Only the row the DAO finds for this type name and key is sent, straight to its ip
        // through send; a missing row and a failed write both reach failure, and a null callback
        // hears nothing.
        PrintCacheData cache = app.getPrintCacheDao().findDataByTypeNameKey(typeName, key);
        boolean ok = cache != null && send(cache);
        if (callback != null) {
            if (ok) {
                callback.success();
            } else {
                callback.failure();
            }
        }
    }

    public void printDataList(ArrayList<PrintCacheData> caches) {
        // Sends each row directly in list order; each result is written to its row by send and not
        // returned.
        for (PrintCacheData cache : caches) {
            send(cache);
        }
    }

    public void devicePrintTest(PrintDeviceData device) {
        // The test page is the device name followed by three newlines in UTF-8, written directly
        // with no template or cache row.
        BrilezoPrintManager4Android.printData(device.getIp(), (device.getName() + "\n\n\n").getBytes(StandardCharsets.UTF_8));
    }

    public int getPrinterStatus(String ip) {
        // Probes by writing zero bytes: 0 when the write reports success, 1 otherwise.
        return BrilezoPrintManager4Android.printData(ip, new byte[0]) ? 0 : 1;
    }

    public int getUsbPrinterStatus(String path) {
        // The path goes to the same probe as an ip address would.
        return getPrinterStatus(path);
    }

    /**
     * Kicks the cash box that hangs on the checkout printers.
     */
    public void openCashBox() {
        // The kick goes to the device of each checkout print setting, so a device named by two
        // settings gets it twice.
        for (PrintSettingData setting : app.getPrintSettingDao().findDataListByTypeName("checkout")) {
            PrintDeviceData device = app.getPrintDeviceDao().findDataById(setting.getDeviceId());
            if (device != null) {
                BrilezoPrintManager4Android.printData(device.getIp(), OPEN_CASH_BOX);
            }
        }
    }
}
