package cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the cashier desk's cloud server, which can't be had here. It listens on loopback
 * and speaks the pad's protocol from a seed file (stubs/cloud/seed.json): JSON lines on its
 * socket (activation by register code, login, the first download of a shop's data page by page,
 * member list, search, adding and changes, recharge and its cancelling, entity cards, wallet pay,
 * wallet records and the orders a wallet paid, member coupons found by their code and written off, uploads, with those of the seed's "uploads" made
 * earlier, and the shop's orders of the last days) and JSON answers to the HTTP posts the pad
 * makes. WeChat and Alipay payments and recharges through it always come back unpaid.
 * <p>
 * The seed's "onlineOrders" wait at the cloud as if ordered online (takeout through WeChat or a
 * takeout platform, or eat-in); the next is placed each time {@link #placeOnlineOrder()} runs (Enter on
 * the console of the started stand-in), then sent to the shop's logged-in pads (action 4001) until
 * one takes it. The seed's "shoppingCarts", ordered at a table through the mini program, go out the
 * same way with action 4051, the next each time {@link #placeShoppingCart()} runs (c and Enter).
 * A takeout platform is reached through the shop's appid and appSecret (its setting): access token,
 * order page, store open or closed, accepting and rejecting its orders.
 * <p>
 * Start: {@code java -cp target/classes:<fastjson jar> cloud.CloudServer [seed] [socketPort] [httpPort]}
 * and run the pad with {@code -Dcashier.cloud.socket=127.0.0.1:<socketPort>
 * -Dcashier.cloud.http=http://127.0.0.1:<httpPort>}.
 */
public class CloudServer {
    /**
     * The pad's download requests: action, and the key under which the answer holds the rows.
     */
    static final Map<Integer, String> DOWNLOADS = new HashMap<>();

    static {
        Object[] pairs = {1003, "subbranchInfo", 1004, "subbranchSetting", 1005, "settingList", 1006, "floorList",
                1007, "tableList", 1008, "makeList", 1009, "categoryList", 1010, "productList", 1013, "methodList",
                1014, "orderTimeList", 1016, "deviceList", 1017, "templateList", 1018, "switchList", 1019, "settingList",
                1020, "payModeList", 1021, "dictReasonList", 1022, "buyerList", 1023, "notifyList", 1033, "staffAccountList",
                1035, "workRecordList", 1036, "cashboxList", 1037, "orderRefundWxList", 1038, "workDutyTimeList",
                1039, "memberLevelList", 1041, "rechargeSettingList", 1042, "queueSettingList", 1043, "queueTableList",
                1044, "queueOrderList", 1045, "appNoticeList", 1046, "orderReceiptList", 1047, "workRecordDetailList",
                1048, "marketSecondKillActivityList", 1049, "marketSecondKillProductList", 1050, "marketSecondKillRecordList",
                1051, "marketLuckydrawActivityList", 1052, "marketLuckydrawProductList", 1053, "marketLuckydrawRecordList",
                1054, "subbranchCashRegisterSettingList", 1055, "productPriceList", 1056, "marketDiscountList",
                1057, "bookTableTypeList", 1058, "bookRecordList", 1059, "bookSettingList", 1060, "subbranchBusinessTimeList",
                1061, "creditRecordList", 1062, "creditUserList", 1063, "subbranchClearTableRecordList", 1064, "logUnionRecordList",
                1065, "memberPointRuleList", 1066, "memberPointLogList", 1067, "logConfirmPayRecordList", 1068, "couponLogList",
                1069, "couponList", 1070, "productPriceConditionList", 1071, "productPriceSettingList", 1072, "subbranchMachineSettingList"};
        for (int i = 0; i < pairs.length; i += 2) {
            DOWNLOADS.put((Integer) pairs[i], (String) pairs[i + 1]);
        }
    }

    static final int PAGE_SIZE = 50;
    static final long WX_PAY_FAIL = 40011;

    private final JSONArray shops;
    private final JSONArray appVersions;
    private final Map<String, Map<Integer, Map<Long, JSONObject>>> uploads = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicLong ids = new java.util.concurrent.atomic.AtomicLong(System.currentTimeMillis() * 1000);
    /**
     * The logged-in pads of each shop, and the online orders sent to them that no pad has taken
     * yet, by record id.
     */
    private final Map<String, List<OutputStream>> pads = new ConcurrentHashMap<>();
    private final Map<Integer, JSONObject> waiting = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicInteger recordIds = new java.util.concurrent.atomic.AtomicInteger();
    /**
     * The takeout platform's access tokens, with the shop each was given to.
     */
    private final Map<String, JSONObject> tokens = new ConcurrentHashMap<>();
    private ServerSocket serverSocket;
    private HttpServer httpServer;

    public CloudServer(JSONObject seed) {
        this.shops = seed.getJSONArray("shops");
        this.appVersions = seed.containsKey("appVersions") ? seed.getJSONArray("appVersions") : new JSONArray();
        // 种子中各门店此前已上传的数据
        for (Object row : shops) {
            JSONObject shop = (JSONObject) row;
            JSONObject earlier = shop.containsKey("uploads") ? shop.getJSONObject("uploads") : new JSONObject();
            for (String action : earlier.keySet()) {
                for (Object item : earlier.getJSONArray(action)) {
                    getUploads(shop.getString("appId"), Integer.parseInt(action)).put(((JSONObject) item).getLongValue("_id"), (JSONObject) item);
                }
            }
        }
    }

    public static void main(String[] args) throws IOException {
        String seed = args.length > 0 ? args[0] : "stubs/cloud/seed.json";
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : 10086;
        int httpPort = args.length > 2 ? Integer.parseInt(args[2]) : 8086;
        CloudServer server = new CloudServer(JSON.parseObject(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8)));
        server.start(socketPort, httpPort);
        System.out.println("cloud stand-in: socket 127.0.0.1:" + server.getSocketPort() + ", http 127.0.0.1:" + server.getHttpPort());
        System.out.println("Enter places the next online order, c and Enter the next shopping cart");
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = console.readLine()) != null) {
            if (line.trim().equals("c")) {
                server.placeShoppingCart();
            } else {
                server.placeOnlineOrder();
            }
        }
    }

    public void start(int socketPort, int httpPort) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        serverSocket = new ServerSocket(socketPort, 50, loopback);
        Thread acceptor = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    Thread client = new Thread(() -> serve(socket), "cloud-client");
                    client.setDaemon(true);
                    client.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "cloud-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        httpServer = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        httpServer.createContext("/", this::answerHttp);
        httpServer.start();
    }

    public void stop() throws IOException {
        serverSocket.close();
        httpServer.stop(0);
    }

    public int getSocketPort() {
        return serverSocket.getLocalPort();
    }

    public int getHttpPort() {
        return httpServer.getAddress().getPort();
    }

    /**
     * The rows a pad of the shop has uploaded under the action, by id.
     */
    public Map<Long, JSONObject> getUploads(String appId, int action) {
        return uploads.computeIfAbsent(appId, k -> new ConcurrentHashMap<>()).computeIfAbsent(action, k -> new ConcurrentHashMap<>());
    }

    // ---- socket: one JSON object a line ----

    private void serve(Socket socket) {
        JSONObject shop = null;
        OutputStream out = null;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            out = socket.getOutputStream();
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                if (!line.startsWith("{")) {
                    // 原始心跳包原样返回
                    write(out, line);
                    continue;
                }
                JSONObject message = JSON.parseObject(line);
                int action = message.getIntValue("action");
                JSONObject data = parseData(message.get("data"));
                if (action == 1001) {
                    JSONObject found = find("registerCode", data.getString("registerCode"));
                    reply(out, message, found == null ? -1 : 1001, found == null ? error("注册码错误") : credentials(found));
                } else if (action == 3) {
                    JSONObject found = find("appId", data.getString("appId"));
                    if (found != null && found.getString("appSecret").equals(data.getString("appSecret"))) {
                        shop = found;
                        reply(out, message, 3, data);
                        pads.computeIfAbsent(shop.getString("appId"), k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(out);
                        for (JSONObject record : waiting.values()) {
                            if (record.getString("appId").equals(shop.getString("appId"))) {
                                send(out, record);
                            }
                        }
                    } else {
                        reply(out, message, -1, error("appId 或 appSecret 错误"));
                    }
                } else if (action == 2) {
                    reply(out, message, 2, new JSONObject());
                } else if (action == 4001 || action == 4051) {

                    // 收银端接收了该批订单则不再下发
                    if (data.getIntValue("isSync") == 1) {
                        waiting.remove(data.getIntValue("recordId"));
                    }
                } else if (shop != null) {
                    JSONObject answer = answer(shop, action, data);
                    if (answer != null) {
                        reply(out, message, action, answer);
                    }
                }
            }
        } catch (IOException e) {
            // 连接断开
        } finally {
            if (shop != null) {
                pads.get(shop.getString("appId")).remove(out);
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * What the cloud answers a logged-in pad for one action, or null for no answer.
     */
    JSONObject answer(JSONObject shop, int action, JSONObject data) {
        if (DOWNLOADS.containsKey(action)) {
            return page(shop, action, DOWNLOADS.get(action), data.getLongValue("_id"));
        }
        if (action == 17) {
            return new JSONObject();
        }
        if (action == 6001) {
            return recentOrders(shop, data);
        }
        if (action == 10 || (action >= 2001 && action <= 2033)) {
            return upload(shop, action, data);
        }
        switch (action) {
            case 6002:
                return queryMembers(shop, data);
            case 6003:
                return walletRecords(shop, data);
            case 6004:
                return saveMember(shop, data);
            case 6007:
                return searchMember(shop, data);
            case 6005:
                return recharge(shop, data);
            case 6008:
                return cancelRecharge(shop, data);
            case 6013:
            case 6014:
                return giveCard(shop, action, data);
            case 6022:
                return onlineRecharge(shop, data);
            case 6010:
                return consumeDetail(shop, data);
            case 6006:
                return walletPay(shop, data);
            case 6011:
                return couponInfo(shop, data);
            case 6012:
                return writeOffCoupon(shop, data);
            case 12:
                return unpaid(data);
            default:
                return null;
        }
    }

    /**
     * The customer of each shop's next waiting online order orders now: the order gets the
     * present time, joins the shop's orders and is sent to the shop's pads.
     */
    public void placeOnlineOrder() {
        for (Object row : shops) {
            JSONObject shop = (JSONObject) row;
            JSONArray orders = shop.getJSONArray("onlineOrders");
            if (orders == null || orders.isEmpty()) {
                continue;
            }
            JSONObject placed = (JSONObject) orders.remove(0);
            placed.getJSONObject("order").put("createTime", now());
            store(shop, 2001, placed.getJSONObject("order"));
            store(shop, 2005, placed.getJSONObject("orderTrade"));
            for (Object detail : placed.getJSONArray("orderDetail")) {
                store(shop, 2002, (JSONObject) detail);
            }
            for (Object payment : placed.getJSONArray("orderCashDetail")) {
                store(shop, 2006, (JSONObject) payment);
            }
            sync(shop, java.util.Collections.singletonList(placed.getJSONObject("order")));
        }
    }

    private void store(JSONObject shop, int action, JSONObject row) {
        if (row != null) {
            getUploads(shop.getString("appId"), action).put(row.getLongValue("_id"), row);
        }
    }

    /**
     * Sends the orders as they now stand, each with its trade, dishes and payments, in one batch to
     * every logged-in pad of the shop; the batch waits for the next login until a pad takes it.
     */
    private void sync(JSONObject shop, List<JSONObject> orders) {
        JSONArray syncList = new JSONArray();
        for (JSONObject order : orders) {
            JSONObject lists = orderLists(shop.getString("appId"), java.util.Collections.singletonList(order));
            JSONObject entry = new JSONObject();
            entry.put("order", order);
            entry.put("orderTrade", lists.getJSONArray("orderTrade").isEmpty() ? null : lists.getJSONArray("orderTrade").get(0));
            for (String key : new String[]{"orderDetail", "orderCashDetail", "orderDetailMethod", "orderDetailProperty"}) {
                entry.put(key, lists.get(key));
            }
            syncList.add(entry);
        }
        JSONObject record = new JSONObject();
        record.put("recordId", recordIds.incrementAndGet());
        record.put("syncList", syncList);
        record.put("appId", shop.getString("appId"));
        push(shop, record);
    }

    /**
     * The customer at a table of each shop sends the seed's next waiting shopping cart from the
     * mini program: it gets the present time and goes to the shop's pads (action 4051) the way the
     * online orders do, for the pad to receive onto a table or refuse.
     */
    public void placeShoppingCart() {
        for (Object row : shops) {
            JSONObject shop = (JSONObject) row;
            JSONArray carts = shop.getJSONArray("shoppingCarts");
            if (carts == null || carts.isEmpty()) {
                continue;
            }
            JSONObject cart = (JSONObject) carts.remove(0);
            cart.put("createTime", now());
            JSONObject record = new JSONObject();
            record.put("recordId", recordIds.incrementAndGet());
            record.put("syncList", new JSONArray(java.util.Collections.singletonList(cart)));
            record.put("appId", shop.getString("appId"));
            record.put("action", 4051);
            push(shop, record);
        }
    }

    /**
     * Sends the record to every logged-in pad of the shop; it waits for the next login until a pad
     * takes it.
     */
    private void push(JSONObject shop, JSONObject record) {
        waiting.put(record.getIntValue("recordId"), record);
        for (OutputStream out : pads.getOrDefault(shop.getString("appId"), java.util.Collections.emptyList())) {
            try {
                send(out, record);
            } catch (IOException e) {
                // 该收银端已断开
            }
        }
    }

    private static void send(OutputStream out, JSONObject record) throws IOException {
        JSONObject message = new JSONObject();
        message.put("uuid", java.util.UUID.randomUUID().toString());
        message.put("action", record.containsKey("action") ? record.getIntValue("action") : 4001);
        message.put("data", record);
        write(out, JSON.toJSONString(message, SerializerFeature.DisableCircularReferenceDetect));
    }

    /**
     * The orders with their dishes, the dishes' methods and properties, their trades and payments,
     * each kind in one list as the cloud keeps them.
     */
    private JSONObject orderLists(String appId, List<JSONObject> orders) {
        java.util.Set<Long> orderIds = new java.util.HashSet<>();
        java.util.Set<Long> tradeIds = new java.util.HashSet<>();
        for (JSONObject order : orders) {
            orderIds.add(order.getLongValue("_id"));
            tradeIds.add(order.getLongValue("tradeId"));
        }
        JSONArray details = rowsWith(appId, 2002, "orderId", orderIds);
        java.util.Set<Long> detailIds = new java.util.HashSet<>();
        for (Object detail : details) {
            detailIds.add(((JSONObject) detail).getLongValue("_id"));
        }
        JSONObject lists = new JSONObject();
        lists.put("order", new JSONArray(new ArrayList<>(orders)));
        lists.put("orderDetail", details);
        lists.put("orderDetailMethod", rowsWith(appId, 2003, "orderDetailId", detailIds));
        lists.put("orderDetailProperty", rowsWith(appId, 2004, "orderDetailId", detailIds));
        lists.put("orderTrade", rowsWith(appId, 2005, "_id", tradeIds));
        lists.put("orderCashDetail", rowsWith(appId, 2006, "tradeId", tradeIds));
        return lists;
    }

    private JSONArray rowsWith(String appId, int action, String field, java.util.Set<Long> values) {
        JSONArray rows = new JSONArray();
        for (JSONObject row : getUploads(appId, action).values()) {
            if (values.contains(row.getLongValue(field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * The shop's orders made in the asked time span after the cursor id, one page in one bundle.
     */
    private JSONObject recentOrders(JSONObject shop, JSONObject data) {
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject order : getUploads(shop.getString("appId"), 2001).values()) {
            String time = order.getString("createTime");
            if (order.getLongValue("_id") > data.getLongValue("_id") && time != null
                    && time.compareTo(data.getString("startTime")) >= 0 && time.compareTo(data.getString("endTime")) <= 0) {
                orders.add(order);
            }
        }
        orders.sort(Comparator.comparingLong(r -> r.getLongValue("_id")));
        JSONObject page = new JSONObject();
        JSONArray bundles = new JSONArray();
        if (!orders.isEmpty()) {
            bundles.add(orderLists(shop.getString("appId"), orders.subList(0, Math.min(PAGE_SIZE, orders.size()))));
        }
        page.put("orderData", bundles);
        page.put("isMore", orders.size() > PAGE_SIZE);
        return page;
    }

    /**
     * The rows of one table after the cursor id, at most one page, with isMore when rows remain.
     * A table without rows leaves its key out, as the pad expects.
     */
    private JSONObject page(JSONObject shop, int action, String key, long afterId) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : rows(shop, action, key)) {
            JSONObject item = (JSONObject) row;
            if (item.getLongValue("_id") > afterId) {
                rows.add(item);
            }
        }
        rows.sort(Comparator.comparingLong(r -> r.getLongValue("_id")));
        JSONObject page = new JSONObject();
        if (!rows.isEmpty()) {
            page.put(key, new JSONArray(new ArrayList<>(rows.subList(0, Math.min(PAGE_SIZE, rows.size())))));
        }
        page.put("isMore", rows.size() > PAGE_SIZE);
        return page;
    }

    private JSONArray rows(JSONObject shop, int action, String key) {
        JSONObject tables = shop.getJSONObject("tables");
        // 模块设置与打印设置用同一个键，打印设置另存
        JSONArray rows = tables.getJSONArray(action == 1019 ? "printSettingList" : key);
        if (rows == null) {
            return new JSONArray();
        }
        if (action == 1033) {
            // 员工密码按 md5(密码 + appSecret) 下发
            JSONArray staff = new JSONArray();
            for (Object row : rows) {
                JSONObject account = ((JSONObject) row).clone();
                account.put("pwd", md5(account.getString("password") + shop.getString("appSecret")));
                account.remove("password");
                staff.add(account);
            }
            return staff;
        }
        return rows;
    }

    private JSONObject upload(JSONObject shop, int action, JSONObject data) {
        JSONArray result = new JSONArray();
        JSONArray list = data.getJSONArray("uploadDataList");
        if (list != null) {
            Map<Long, JSONObject> stored = getUploads(shop.getString("appId"), action);
            for (Object row : list) {
                JSONObject item = (JSONObject) row;
                stored.put(item.getLongValue("_id"), item);
                JSONObject done = new JSONObject();
                done.put("id", item.getLongValue("_id"));
                done.put("isUpload", 1);
                result.add(done);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("uploadResultList", result);
        return answer;
    }

    private JSONObject searchMember(JSONObject shop, JSONObject data) {
        JSONObject search = data.getJSONObject("search");
        JSONArray found = new JSONArray();
        for (Object row : members(shop)) {
            JSONObject member = (JSONObject) row;
            if (search != null && (matches(member, "_id", search.getString("memberId")) || matches(member, "phone", search.getString("phone"))
                    || matches(member, "cardNumber", search.getString("cardNumber")) || matches(member, "chipNumber", search.getString("chipNumber"))
                    || matches(member, "number", search.getString("number")))) {
                found.add(member);
            }
        }
        data.put("memberList", found);
        return data;
    }

    /**
     * One page of the shop's members matching every search term the pad filled in; hasMoney "1"
     * keeps those with a balance.
     */
    private JSONObject queryMembers(JSONObject shop, JSONObject data) {
        JSONObject search = data.getJSONObject("search");
        JSONArray found = new JSONArray();
        for (Object row : members(shop)) {
            JSONObject member = (JSONObject) row;
            if (member.getIntValue("isDelete") == 1 || search != null && !(fits(member, "memberLevelId", search)
                    && fits(member, "phone", search) && fits(member, "number", search) && fits(member, "cardNumber", search)
                    && fits(member, "chipNumber", search) && fits(member, "cardStatus", search)
                    && (!"1".equals(search.getString("hasMoney")) || decimal(member.getString("remainAmount")).signum() > 0))) {
                continue;
            }
            found.add(member);
        }
        data.put("memberList", slice(found, data));
        return data;
    }

    /**
     * One page of a member's wallet records of the asked type (1 recharge, 2 consume), newest first.
     */
    private JSONObject walletRecords(JSONObject shop, JSONObject data) {
        JSONObject search = data.getJSONObject("search");
        JSONArray found = new JSONArray();
        for (int i = records(shop).size() - 1; i >= 0; i--) {
            JSONObject record = records(shop).getJSONObject(i);
            if (search != null && fits(record, "memberId", search) && fits(record, "recordType", search) && record.getIntValue("isDelete") == 0) {
                found.add(record);
            }
        }
        data.put("walletRecordList", slice(found, data));
        return data;
    }

    /**
     * Adds a member, or with an "id" changes the given fields of that member (isDelete "1" takes
     * it out of the searches).
     */
    private JSONObject saveMember(JSONObject shop, JSONObject data) {
        JSONObject member = data.containsKey("id") ? member(shop, data.getLongValue("id")) : new JSONObject();
        if (member == null) {
            return error("会员不存在");
        }
        synchronized (shop) {
            if (!data.containsKey("id")) {
                long id = ids.incrementAndGet();
                member.put("_id", id);
                member.put("number", "M" + id);
                member.put("remainAmount", "0.00");
                member.put("spentAmount", "0.00");
                member.put("remainPoint", "0");
                member.put("memberStatus", 1);
                member.put("createTime", now());
                shop.getJSONArray("members").add(member);
            }
            for (Map.Entry<String, Object> field : data.entrySet()) {
                if (!field.getKey().equals("id")) {
                    member.put(field.getKey(), field.getValue());
                }
            }
            member.put("updateTime", now());
            for (Object level : shop.getJSONObject("tables").getJSONArray("memberLevelList")) {
                if (((JSONObject) level).getString("_id").equals(member.getString("memberLevelId"))) {
                    member.put("levelName", ((JSONObject) level).getString("levelName"));
                }
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("errCode", 0);
        answer.put("errMsg", "");
        return answer;
    }

    /**
     * Adds the recharge's base and gift, from the chosen setting or the custom amounts, to the
     * member's wallet, and answers with the trade paid at the pad and the member as it now stands.
     */
    private JSONObject recharge(JSONObject shop, JSONObject data) {
        JSONObject member = member(shop, data.getLongValue("memberId"));
        if (member == null) {
            data.put("errCode", 1);
            data.put("errMsg", "会员不存在");
            return data;
        }
        JSONObject setting = rechargeSetting(shop, data);
        JSONObject trade = rechargeTrade(member, data);
        synchronized (member) {
            BigDecimal amount = decimal(setting.getString("baseCash")).add(decimal(setting.getString("giftCash")));
            member.put("remainAmount", decimal(member.getString("remainAmount")).add(amount).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            member.put("updateTime", now());
        }
        JSONObject record = new JSONObject();
        record.put("_id", ids.incrementAndGet());
        record.put("memberId", member.getLongValue("_id"));
        record.put("recordType", 1);
        record.put("fromType", 2);
        record.put("tradeId", trade.getLongValue("_id"));
        record.put("memberRechargeSettingId", setting.getLongValue("_id"));
        record.put("baseCash", setting.getString("baseCash"));
        record.put("giftCash", setting.getString("giftCash"));
        record.put("payCash", data.getString("receiveAmount"));
        record.put("username", data.getString("username"));
        record.put("createTime", trade.getString("createTime"));
        records(shop).add(record);
        data.put("errCode", 0);
        data.put("memberInfoData", member);
        data.put("rechargeSettingData", setting);
        data.put("cashDetailList", trade.remove("details"));
        data.put("tradeData", trade);
        return data;
    }

    /**
     * WeChat and Alipay recharges can't be paid from here: the trade comes back unpaid and the
     * wallet stays as it is.
     */
    private JSONObject onlineRecharge(JSONObject shop, JSONObject data) {
        JSONObject member = member(shop, data.getLongValue("memberId"));
        JSONObject trade = rechargeTrade(member == null ? new JSONObject() : member, data);
        trade.remove("details");
        trade.put("payStatus", 1);
        data.put("errCode", WX_PAY_FAIL);
        data.put("errMsg", "未支付");
        data.put("tradeData", trade);
        data.put("cashDetailList", new JSONArray());
        return data;
    }

    /**
     * Cancels a recharge: its base and gift leave the wallet when it still holds them, the record
     * is struck out and the recharge's trade with its payments is deleted.
     */
    private JSONObject cancelRecharge(JSONObject shop, JSONObject data) {
        JSONObject record = null;
        for (Object row : records(shop)) {
            if (((JSONObject) row).getLongValue("_id") == data.getLongValue("recordId") && ((JSONObject) row).getIntValue("recordType") == 1
                    && ((JSONObject) row).getIntValue("isDelete") == 0) {
                record = (JSONObject) row;
            }
        }
        JSONObject member = record == null ? null : member(shop, record.getLongValue("memberId"));
        data.put("errCode", "1");
        if (member == null) {
            data.put("errMsg", "充值记录不存在或已撤销");
            return data;
        }
        synchronized (member) {
            BigDecimal remain = decimal(member.getString("remainAmount")).subtract(decimal(record.getString("baseCash")))
                    .subtract(decimal(record.getString("giftCash")));
            if (remain.signum() < 0) {
                data.put("errMsg", "余额不足，无法撤销");
                return data;
            }
            member.put("remainAmount", remain.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            record.put("isDelete", 1);
        }
        String appId = shop.getString("appId");
        JSONObject trade = getUploads(appId, 2005).computeIfAbsent(data.getLongValue("tradeId"), id -> new JSONObject());
        trade.put("_id", data.getLongValue("tradeId"));
        trade.put("isDelete", 1);
        JSONArray payments = rowsWith(appId, 2006, "tradeId", java.util.Collections.singleton(data.getLongValue("tradeId")));
        for (Object payment : payments) {
            ((JSONObject) payment).put("isDelete", 1);
        }
        data.put("errCode", "0");
        data.put("errMsg", "");
        data.put("memberInfoData", member);
        data.put("tradeData", trade);
        data.put("cashDetailList", payments);
        data.put("payCash", record.getString("payCash"));
        data.put("giftCash", record.getString("giftCash"));
        return data;
    }

    /**
     * Gives the member an entity card: a new one (6013) when no member holds that card number, or
     * (6014) the card another member's record holds, which then leaves that record.
     */
    private JSONObject giveCard(JSONObject shop, int action, JSONObject data) {
        JSONObject member = member(shop, data.getLongValue("memberId"));
        JSONObject holder = null;
        for (Object row : members(shop)) {
            if (matches((JSONObject) row, "cardNumber", data.getString("cardNumber")) || matches((JSONObject) row, "chipNumber", data.getString("chipNumber"))) {
                holder = (JSONObject) row;
            }
        }
        if (member == null) {
            data.put("errMsg", "会员不存在");
        } else if (action == 6013 ? holder != null : holder == null) {
            data.put("errMsg", action == 6013 ? "该实体卡已被使用" : "找不到该实体卡");
        } else {
            synchronized (shop) {
                if (holder != null && holder != member) {
                    holder.put("cardNumber", "");
                    holder.put("chipNumber", "");
                }
                member.put("cardNumber", data.getString("cardNumber"));
                member.put("chipNumber", data.getString("chipNumber"));
                // 2：实体卡使用中
                member.put("cardStatus", 2);
                member.put("updateTime", now());
            }
            data.put("errMsg", action == 6013 ? "发卡成功" : "绑卡成功");
            data.put("memberData", member);
        }
        return data;
    }

    /**
     * A trade paid from a member's wallet as the shop's pads uploaded it: the trade, its order with
     * the order's dishes, and its payment lines.
     */
    private JSONObject consumeDetail(JSONObject shop, JSONObject data) {
        String appId = shop.getString("appId");
        long tradeId = data.getLongValue("tradeId");
        JSONArray details = new JSONArray();
        JSONArray payments = new JSONArray();
        for (JSONObject order : getUploads(appId, 2001).values()) {
            if (order.getLongValue("tradeId") == tradeId) {
                data.put("orderData", order);
                for (JSONObject detail : getUploads(appId, 2002).values()) {
                    if (detail.getLongValue("orderId") == order.getLongValue("_id")) {
                        details.add(detail);
                    }
                }
            }
        }
        for (JSONObject payment : getUploads(appId, 2006).values()) {
            if (payment.getLongValue("tradeId") == tradeId) {
                payments.add(payment);
            }
        }
        data.put("tradeData", getUploads(appId, 2005).get(tradeId));
        data.put("orderDetailList", details);
        data.put("cashDetailList", payments);
        return data;
    }

    private JSONObject rechargeSetting(JSONObject shop, JSONObject data) {
        for (Object row : shop.getJSONObject("tables").getJSONArray("rechargeSettingList")) {
            if (((JSONObject) row).getString("_id").equals(data.getString("memberRechargeSettingId"))) {
                return (JSONObject) row;
            }
        }
        JSONObject custom = new JSONObject();
        custom.put("settingName", "自定义充值");
        custom.put("baseCash", decimal(data.getString("rechargeAmount")).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        custom.put("giftCash", decimal(data.getString("rechargeGiftAmount")).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        custom.put("discount", "1.00");
        return custom;
    }

    /**
     * The member-module trade of a recharge, with its one payment line under "details".
     */
    private JSONObject rechargeTrade(JSONObject member, JSONObject data) {
        String amount = data.getString("receiveAmount");
        JSONObject trade = new JSONObject();
        trade.put("_id", ids.incrementAndGet());
        trade.put("moduleKey", "member");
        trade.put("memberId", member.getLongValue("_id"));
        trade.put("userId", data.getLongValue("userId"));
        trade.put("userName", data.getString("username"));
        trade.put("payTypeList", data.getString("payType"));
        for (String key : new String[]{"payableAmount", "incomeAmount", "receiveAmount", "paidAmount"}) {
            trade.put(key, amount);
        }
        trade.put("tradeStatus", 1);
        trade.put("payStatus", 3);
        trade.put("createTime", now());
        JSONObject detail = new JSONObject();
        detail.put("_id", ids.incrementAndGet());
        detail.put("tradeId", trade.getLongValue("_id"));
        detail.put("moduleKey", "member");
        detail.put("memberId", member.getLongValue("_id"));
        detail.put("userId", data.getLongValue("userId"));
        detail.put("payType", data.getString("payType"));
        detail.put("amount", amount);
        detail.put("cashType", 1);
        detail.put("status", 1);
        detail.put("createTime", trade.getString("createTime"));
        JSONArray details = new JSONArray();
        details.add(detail);
        trade.put("details", details);
        return trade;
    }

    /**
     * Takes the amount from the member's wallet when it holds enough.
     */
    private JSONObject walletPay(JSONObject shop, JSONObject data) {
        JSONObject result = new JSONObject();
        result.put("username", data.getString("username"));
        result.put("tradeId", data.getLongValue("tradeId"));
        result.put("moduleKey", data.getString("moduleKey"));
        JSONObject member = member(shop, data.getLongValue("memberId"));
        BigDecimal amount = decimal(data.getString("payAmount"));
        if (member == null) {
            result.put("errCode", WX_PAY_FAIL);
            result.put("errMsg", "会员不存在");
            return result;
        }
        synchronized (member) {
            BigDecimal remain = decimal(member.getString("remainAmount"));
            if (remain.compareTo(amount) < 0) {
                result.put("errCode", WX_PAY_FAIL);
                result.put("errMsg", "余额不足");
            } else {
                remain = remain.subtract(amount).setScale(2, BigDecimal.ROUND_HALF_UP);
                member.put("remainAmount", remain.toPlainString());
                member.put("spentAmount", decimal(member.getString("spentAmount")).add(amount).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                result.put("errCode", 0);
                result.put("errMsg", "");
                result.put("remainAmount", remain.toPlainString());
                JSONObject record = new JSONObject();
                record.put("_id", ids.incrementAndGet());
                record.put("memberId", member.getLongValue("_id"));
                record.put("recordType", 2);
                record.put("fromType", 2);
                record.put("tradeId", data.getLongValue("tradeId"));
                record.put("payCash", amount.toPlainString());
                record.put("username", data.getString("username"));
                record.put("createTime", now());
                records(shop).add(record);
            }
        }
        return result;
    }

    /**
     * The member coupon whose write-off code (its relation id) the pad typed or scanned, with the
     * member who holds it; an unknown code is refused.
     */
    private JSONObject couponInfo(JSONObject shop, JSONObject data) {
        String code = data.containsKey("couponNum") ? data.getString("couponNum") : data.getString("couponQrcode");
        JSONObject coupon = memberCoupon(shop, code);
        if (coupon == null) {
            data.put("errCode", "1");
            data.put("errMsg", "优惠券不存在");
            return data;
        }
        data.put("errCode", "0");
        data.put("errMsg", "");
        data.put("couponData", coupon);
        data.put("memberData", member(shop, coupon.getLongValue("memberId")));
        return data;
    }

    /**
     * Writes off the member's coupon once: it is then marked used (status 2).
     */
    private JSONObject writeOffCoupon(JSONObject shop, JSONObject data) {
        JSONObject coupon = memberCoupon(shop, data.getString("couponeRelationId"));
        data.put("errCode", "1");
        synchronized (shop) {
            if (coupon == null || coupon.getLongValue("memberId") != data.getLongValue("memberId")) {
                data.put("errMsg", "优惠券不存在");
            } else if (coupon.getIntValue("couponStatus") != 1) {
                data.put("errMsg", "该优惠券已核销");
            } else {
                coupon.put("couponStatus", 2);
                coupon.put("orderId", data.getLongValue("orderId"));
                data.put("errCode", "0");
                data.put("errMsg", "核销成功");
            }
        }
        return data;
    }

    private static JSONObject memberCoupon(JSONObject shop, String code) {
        JSONArray coupons = shop.getJSONArray("memberCoupons");
        for (Object row : coupons == null ? new JSONArray() : coupons) {
            if (code != null && !code.isEmpty() && code.equals(((JSONObject) row).getString("couponRelationId"))) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    /**
     * WeChat and Alipay can't be reached from here: every such payment is answered unpaid.
     */
    private JSONObject unpaid(JSONObject data) {
        JSONObject result = new JSONObject();
        result.put("username", data.getString("username"));
        result.put("tradeId", data.getLongValue("tradeId"));
        result.put("moduleKey", data.getString("moduleKey"));
        result.put("errCode", WX_PAY_FAIL);
        result.put("errMsg", "未支付");
        return result;
    }

    // ---- HTTP ----

    private void answerHttp(HttpExchange exchange) throws IOException {
        JSONObject request = parseData(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        String path = exchange.getRequestURI().getPath();
        JSONObject body = new JSONObject();
        if (path.endsWith("/Front/App/update")) {
            body = update(request, exchange.getRequestHeaders().getFirst("Host"));
        } else if (path.endsWith("/Front/App/uploadPadDb") || path.endsWith("/Front/App/uploadPrint") || path.endsWith("/Rest/Print/printBill")) {
            body.put("errCode", 0);
            body.put("errMsg", "");
        } else if (path.endsWith("/Server/Base/getAccessToken")) {
            body = accessToken(request);
        } else if (path.contains("/Server/MtApi/") || path.contains("/Server/ElemeApi/")) {
            body = platform(path.substring(path.lastIndexOf('/') + 1), request, exchange.getRequestHeaders().getFirst("Host"));
        } else if (path.endsWith("/waimai-order") || path.endsWith("/ManagerV3/User/login")) {
            // 外卖平台的订单页面与后台管理无法接入，只显示一页说明
            body = null;
        } else {
            // OEM 等未开通
            body.put("errCode", 1);
            body.put("errMsg", "未开通");
        }
        byte[] bytes = (body == null ? "<html><body>" + (path.endsWith("/waimai-order") ? "外卖订单" : "后台管理") + "（云端替身）</body></html>" : body.toJSONString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", body == null ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /**
     * A takeout platform's access token, for two hours, to the shop whose setting holds the posted
     * appid and appSecret.
     */
    private JSONObject accessToken(JSONObject request) {
        for (Object row : shops) {
            JSONObject setting = ((JSONObject) row).getJSONObject("tables").getJSONArray("subbranchSetting").getJSONObject(0);
            String appid = setting.getString("appid");
            if (appid != null && !appid.isEmpty() && appid.equals(request.getString("appid")) && setting.getString("appSecret").equals(request.getString("appSecret"))) {
                JSONObject body = ok();
                body.put("accessToken", java.util.UUID.randomUUID().toString().replace("-", ""));
                body.put("expireTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + 7200000)));
                tokens.put(body.getString("accessToken"), (JSONObject) row);
                return body;
            }
        }
        return error("未开通外卖平台");
    }

    /**
     * One call to the takeout platform with the shop's access token: the order page, the store's
     * open state and its change, a heartbeat, taking or turning down an order waiting for
     * acceptance, cancelling one not yet refused or cancelled, and agreeing to or refusing a refund
     * the customer asked for; the order then goes to the shop's pads as it now stands.
     */
    private JSONObject platform(String call, JSONObject request, String host) {
        JSONObject shop = tokens.get(String.valueOf(request.getString("accessToken")));
        if (shop == null) {
            return error("accessToken 无效");
        }
        JSONObject body = ok();
        switch (call) {
            case "getUrl":
                body.put("waimaiOrderUrl", "http://" + host + "/waimai-order?accessToken=" + request.getString("accessToken"));
                body.put("waimaiNav", "");
                return body;
            case "queryPoiInfo":
                body.put("isOpen", shop.getIntValue("poiOpen"));
                return body;
            case "changePoiStatus":
                shop.put("poiOpen", request.getIntValue("status"));
                return body;
            case "orderDeal":
            case "confirmOrder":
            case "cancelOrder":
                JSONObject order = getUploads(shop.getString("appId"), 2001).get(request.getLongValue("orderId"));
                // 已接单、配送中的订单也可取消，拒单或已取消的不可
                int status = order == null ? 0 : order.getIntValue("deliverStatus");
                if (order == null || (call.equals("cancelOrder") ? status == 3 || status == 5 : status != 1)) {
                    return error("订单不存在或已处理");
                }
                // 接单后待配送，拒单即取消
                order.put("deliverStatus", call.equals("confirmOrder") || call.equals("orderDeal") && request.getIntValue("status") == 1 ? 2 : 5);
                order.put("updateTime", now());
                sync(shop, java.util.Collections.singletonList(order));
                return body;
            case "orderRefundDeal":
                JSONObject refunded = getUploads(shop.getString("appId"), 2001).get(request.getLongValue("orderId"));
                JSONObject trade = refunded == null ? null : getUploads(shop.getString("appId"), 2005).get(refunded.getLongValue("tradeId"));
                if (trade == null || trade.getIntValue("afterSaleStatus") != 1) {
                    return error("没有待处理的退款申请");
                }
                // 同意即退款成功，拒绝即已拒绝退款
                trade.put("afterSaleStatus", request.getIntValue("status") == 1 ? 2 : 4);
                trade.put("updateTime", now());
                sync(shop, java.util.Collections.singletonList(refunded));
                return body;
            case "heartbeat":
                return body;
            default:
                return error("未开通");
        }
    }

    /**
     * The newest version of the posted app type when it is newer than the pad's version code;
     * else an empty file name, which the pad reads as up to date.
     */
    private JSONObject update(JSONObject request, String host) {
        JSONObject newest = null;
        for (Object row : appVersions) {
            JSONObject version = (JSONObject) row;
            if (version.getString("appType").equals(request.getString("appType"))
                    && version.getIntValue("versionCode") > request.getIntValue("versionCode")
                    && (newest == null || version.getIntValue("versionCode") > newest.getIntValue("versionCode"))) {
                newest = version;
            }
        }
        JSONObject body = new JSONObject();
        body.put("fileName", "");
        body.put("versionCode", 0);
        if (newest != null) {
            body.putAll(newest);
            body.put("downloadUrl", "http://" + host + "/Uploads/app/" + newest.getString("fileName"));
        }
        return body;
    }

    // ---- helpers ----

    private JSONObject find(String field, String value) {
        for (Object shop : shops) {
            if (value != null && value.equals(((JSONObject) shop).getString(field))) {
                return (JSONObject) shop;
            }
        }
        return null;
    }

    private static JSONObject credentials(JSONObject shop) {
        JSONObject data = new JSONObject();
        data.put("appId", shop.getString("appId"));
        data.put("appSecret", shop.getString("appSecret"));
        data.put("registerCode", shop.getString("registerCode"));
        return data;
    }

    private static JSONArray members(JSONObject shop) {
        JSONArray members = shop.getJSONArray("members");
        return members == null ? new JSONArray() : members;
    }

    /**
     * The members' wallet records: those of the seed, then those made since the start.
     */
    private static JSONArray records(JSONObject shop) {
        if (!shop.containsKey("walletRecords")) {
            shop.put("walletRecords", new JSONArray());
        }
        return shop.getJSONArray("walletRecords");
    }

    /**
     * A row fits a search term when the pad left the term empty or the row holds that value.
     */
    private static boolean fits(JSONObject row, String field, JSONObject search) {
        String value = search.getString(field);
        return value == null || value.isEmpty() || value.equals(row.getString(field));
    }

    /**
     * The rows of the page that the request asks for; the request's page gets the totals.
     */
    private static JSONArray slice(JSONArray rows, JSONObject data) {
        JSONObject page = data.getJSONObject("page");
        if (page == null) {
            page = new JSONObject();
            data.put("page", page);
        }
        int size = page.getIntValue("pageNum") > 0 ? page.getIntValue("pageNum") : 10;
        int current = Math.max(1, page.getIntValue("pageCurrent"));
        int from = Math.min(rows.size(), (current - 1) * size);
        JSONArray slice = new JSONArray(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        page.put("pageCurrent", current);
        page.put("pageNum", size);
        page.put("recordTotal", rows.size());
        page.put("pageTotal", (rows.size() + size - 1) / size);
        page.put("recordShow", slice.size());
        return slice;
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    private static JSONObject member(JSONObject shop, long id) {
        for (Object row : members(shop)) {
            if (((JSONObject) row).getLongValue("_id") == id) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    private static boolean matches(JSONObject member, String field, String value) {
        return value != null && !value.isEmpty() && value.equals(member.getString(field));
    }

    private static BigDecimal decimal(String value) {
        return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static JSONObject ok() {
        JSONObject data = new JSONObject();
        data.put("errCode", 0);
        data.put("errMsg", "");
        return data;
    }

    private static JSONObject error(String message) {
        JSONObject data = new JSONObject();
        data.put("errCode", 1);
        data.put("errMsg", message);
        return data;
    }

    private static JSONObject parseData(Object data) {
        if (data instanceof JSONObject) {
            return (JSONObject) data;
        }
        if (data instanceof String && ((String) data).trim().startsWith("{")) {
            return JSON.parseObject((String) data);
        }
        return new JSONObject();
    }

    private static void reply(OutputStream out, JSONObject request, int action, JSONObject data) throws IOException {
        JSONObject message = new JSONObject();
        message.put("uuid", request.getString("uuid"));
        message.put("action", action);
        message.put("data", data);
        write(out, JSON.toJSONString(message, SerializerFeature.DisableCircularReferenceDetect));
    }

    private static void write(OutputStream out, String line) throws IOException {
        synchronized (out) {
            out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }

    static String md5(String text) {
        try {
            StringBuilder builder = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
