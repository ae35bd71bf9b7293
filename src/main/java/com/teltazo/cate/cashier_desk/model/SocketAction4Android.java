/*
 * Collects, as plain int constants with no behaviour, the action codes that name each kind of
 * request or message, grouped by numeric range. Roughly, 10xx is the first lookups, 20xx queries,
 * 21xx operations, 22xx synchronisation, 23xx table locking, 3xxx member and order lookups, 4xxx
 * multi-device shifts, and five-digit values from 21001 the server-side block. No two constants
 * share a value, so a code read back maps to exactly one name. In a few places the source order
 * does not follow the numbers.
 */
package com.teltazo.cate.cashier_desk.model;

/**
 * Interface fields are implicitly public static final; as compile-time constants their values are
 * copied into each class that uses them, so a changed number takes effect only once those classes
 * are recompiled.
 */
public interface SocketAction4Android {

    /**
     * The only negative code; every other value is positive.
     */
    int ACTION_END = -1;

    /**
     * One of only three positive codes below 1000, with 3 and 4.
     */
    int ACTION_UPLOAD_EXCEPTION = 10;

    /**
     * Takes 1009 from the middle of the 1001 to 1010 lookup run declared below, so that run is
     * full and the next free number there is 1011.
     */
    int ACTION_MESSAGE_FORCE_LOGIN = 1009;

    /**
     * The three table-lock codes use 2301 to 2303, above both the 21xx operation block and the
     * 22xx sync block.
     */
    int ACTION_APPLY_LOCK_TABLE = 2301;
    int ACTION_LOCK_TABLE = 2302;
    int ACTION_APPLY_UNLOCK_TABLE = 2303;

    /**
     * Login and logout use the single-digit values 3 and 4, so they cannot collide with any four-
     * or five-digit block.
     */
    int ACTION_MESSAGE_LOGIN = 3;
    int ACTION_MESSAGE_LOGOUT = 4;

    /*-----------------查询数据相关------------------------*/
    int ACTION_GET_SUBBRANCH = 1001;

    int ACTION_GET_ACCOUNT = 1002;

    int ACTION_GET_SUBBRANCH_SETTING = 1003;

    int ACTION_GET_CASH_BOX = 1004;

    int ACTION_GET_WORK_RECORD = 1005;

    int ACTION_GET_ALL_STAFF_ACCOUNT = 1006;

    int ACTION_GET_CLIENT_VERSION_CODE = 1007;

    int ACTION_KITCHEN_LOGIN = 1008;

    int ACTION_GET_MAIN_WORK_RECORD = 1010;

    int ACTION_GET_DICT_REASON = 2001;

    int ACTION_GET_SUBBRANCH_FLOOR = 2002;

    int ACTION_GET_SUBBRANCH_TABLE = 2003;

    int ACTION_GET_PRODUCT_METHOD = 2004;

    int ACTION_GET_PRODUCT_DATA = 2005;

    int ACTION_GET_PRODUCT_CATEGORY = 2006;

    /**
     * Sits among the 20xx queries but takes 24018 from the five-digit block, between 24017 and
     * 24019, so new five-digit codes must skip it.
     */
    int ACTION_GET_PRINT_DEVICE = 24018; //获取打印设备

    int ACTION_GET_BUYER_ACCOUNT = 2007;

    int ACTION_GET_PRODUCT_MAKE = 2008;

    int ACTION_GET_MEMBER_INFO = 2009;
    /**
     * 获取订单信息
     */
    int ACTION_GET_ORDER_INFO = 2010;

    int ACTION_GET_NOTIFY_INFO = 2011;

    int ACTION_GET_TAKEOUT_ORDER = 2012;
    /*流水账*/
    int ACTION_GET_TRADE = 2013;
    /*流水账详情*/
    int ACTION_GET_TRADE_DETAIL = 2014;

    int ACTION_GET_FAST_ORDER = 2015;

    int ACTION_GET_PAY_MODEL = 2016;

    int ACTION_GET_CURR_ORDER_DETAIL = 2017;

    /**
     * Member addresses use 2018 here, 2219 for sync and 2156 for the combined member-and-address
     * query, three unrelated numbers.
     */
    int ACTION_GET_MEMBER_ADDRESS = 2018;

    int ACTION_GET_KITCHEN_ORDER = 2019;
    /*获取快餐桌台订单*/
    int ACTION_GET_FAST_TABLE_ORDER = 2020;

    int ACTION_GET_FAST_MODEL = 2021;

    int ACTION_GET_DIALOG_CURR_ORDER_DETAIL = 2022;
    /*获取结账订单详情*/
    int ACTION_GET_CHECKOUT_ORDER_DETAIL = 2023;
    /*
     * 获取下班记录
     * */
    int ACTION_GET_OFF_WORK_RECORD = 2024;

    int ACTION_GET_NOT_DEAL_RECORD = 2025;

    int ACTION_GET_STAFF_ACCOUNT = 2026;
    // 获取消息
    int ACTION_GET_NOTICE = 2027;

    int ACTION_GET_QUEUE_TABLE = 2028;

    int ACTION_GET_QUEUE_ORDER = 2029;

    int ACTION_GET_WORK_RECORDDATAS = 2030;

    int ACTION_GET_ORDER_TRADE = 2031;

    int ACTION_GET_ORDER_TRADE_DETAIL = 2032;

    int ACTION_GET_ORDER_REFUND = 2033;

    /**
     * The run after this continues 2035 to 2042 and then 2044, leaving 2043 unused in the query
     * block.
     */
    int ACTION_GET_PRINTERS = 2034;
    /**
     * 查询当前单品的价格(多份)
     */
    int ACTION_GET_PRODUCT_PRICE = 2035;
    /**
     * 获取营销折扣
     */
    int ACTION_GET_MARKET_DISCOUNT = 2036;
    /**
     * 获取银联记录
     */
    int ACTION_GET_UNION_RECORD = 2037;
    /**
     * 查询赊账用户
     */
    int ACTION_GET_CREDIT_USER = 2038;
    /**
     * 查询账户赊账记录
     */
    int ACTION_GET_CREDIT_RECORD = 2039;
    /**
     * 获取购物车
     */
    int ACTION_GET_SHOPPING_CAR_DATA = 2040;
    /**
     * 根据条件查询条件价格 2041
     */
    int ACTION_GET_PRODUCT_PRICE_CONDITION = 2041;
    /**
     * 获取规格价格 2042
     */
    int ACTION_GET_PRODUCT_PRICE_SETTING = 2042;
    /**
     * 查询分店机器配置
     */
    int ACTION_GET_SUBBRANCH_MACHINE_SETTING = 2044;

    /*------------------同步相关------------------------*/

    int ACTION_SYNC_DICT_REASON = 2201;

    /**
     * The first sync codes repeat the last two digits of their query counterparts, from 2002 and
     * 2202 for floors to 2008 and 2208; from 2209 on the pairing stops, as takeout orders are 2012
     * and 2209.
     */
    int ACTION_SYNC_SUBBRANCH_FLOOR = 2202;

    int ACTION_SYNC_SUBBRANCH_TABLE = 2203;

    int ACTION_SYNC_PRODUCT_METHOD = 2204;

    int ACTION_SYNC_PRODUCT_DATA = 2205;

    int ACTION_SYNC_PRODUCT_CATEGORY = 2206;

    int ACTION_SYNC_BUYER_ACCOUNT = 2207;

    int ACTION_SYNC_PRODUCT_MAKE = 2208;

    int ACTION_SYNC_TAKEOUT_ORDER = 2209;

    int ACTION_SYNC_FAST_ORDER = 2210;

    int ACTION_SYNC_ORDER_TRADE_DATA = 2211;

    int ACTION_SYNC_ORDER_INFO_DATA = 2212;

    int ACTION_SYNC_ORDER_DETAIL_DATA = 2213;

    int ACTION_SYNC_TRADE_DETAIL_DATA = 2214;

    int ACTION_SYNC_ORDER_METHOD_DATA = 2215;

    int ACTION_SYNC_ORDER_PROPERTY_DATA = 2216;

    int ACTION_SYNC_WORK_RECORD = 2217;

    int ACTION_SYNC_MEMBER_DATA = 2218;

    int ACTION_SYNC_MEMBER_ADDRESS_DATA = 2219;

    int ACTION_SYNC_SWITCH = 2220;

    int ACTION_SYNC_CASH_BOX_DATA = 2221;

    int ACTION_SYNC_NOTICE_DATA = 2222;

    int ACTION_SYNC_QUEUE_ORDER_DATA = 2223;

    int ACTION_SYNC_STAFF_ACCOUNT_DATA = 2224;

    int ACTION_SYNC_ORDER_REFUND = 2225;

    int ACTION_SYNC_WORK_RECORD_DETAIL = 2226;

    int ACTION_SYNC_SUBBRANCH_SETTING = 2227;

    int ACTION_SYNC_PRINTER = 2228;

    int ACTION_SYNC_PRINTER_SETTING = 2229;

    int ACTION_SYNC_LOGIN_USERNAME = 2230;

    int ACTION_SYNC_PAY_MODEL = 2231;

    /**
     * The sync run goes on to 2246 but skips 2236, jumping from the union-record code 2235 to
     * 2237.
     */
    int ACTION_SYNC_REASON = 2232;
    /**
     * 同步单品的价格
     */
    int ACTION_SYNC_PRODUCT_PRICE = 2233;
    /**
     * 同步折扣方案
     */
    int ACTION_SYNC_MARKET_DISCOUNT = 2234;
    /**
     * 同步银联记录
     */
    int ACTION_SYNC_UNION_RECORD = 2235;
    /**
     * 同步排队桌台 2237
     */
    int ACTION_SYNC_QUEUE_TABLE = 2237;
    /**
     * 同步分店充值配置 2238
     */
    int ACTION_SYNC_RECHARGE_SETTING = 2238;
    /**
     * 同步查询赊账用户 2239
     */
    int ACTION_SYNC_CREDIT_USER = 2239;
    /**
     * 同步查询赊账记录 2240
     */
    int ACTION_SYNC_CREDIT_RECORD = 2240;
    /**
     * 同步购物车 2241
     */
    int ACTION_SYNC_SHOPPING_CAR_DATA = 2241;
    /**
     * 同步数据规格条件 2242
     */
    int ACTION_SYNC_PRODUCT_PRICE_CONDITION = 2242;
    /**
     * 同步产品价格配置 2243
     */
    int ACTION_SYNC_PRODUCT_PRICE_SETTING = 2243;
    /**
     * 同步优惠券 2244
     */
    int ACTION_SYNC_COUPON = 2244;
    /**
     * 热更新
     */
    int ACTION_HOT_FIX = 2245;
    /**
     * 同步分店机器配置 2246
     */
    int ACTION_SYNC_SUBBRANCH_MACHINE_SETTING = 2246;


    /*------------------操作相关------------------------*/
    int ACTION_OPEN_TABLE = 2101;

    /**
     * Operation codes run without a gap from 2101 just above to 2175, then jump to 2179 for the
     * cart operation, leaving 2176 to 2178 free.
     */
    int ACTION_ORDER_DISH = 2102;

    int ACTION_OPERATOR_COUPON = 2103;

    int ACTION_OPERATOR_DISCOUNT = 2104;

    int ACTION_OPERATOR_GIVE = 2105;
    /*堂食挂单*/
    int ACTION_OPERATOR_HAND_UP = 2106;

    int ACTION_OPERATOR_HAND_MARKING = 2107;

    int ACTION_OPERATOR_PRINT_ORDER = 2108;

    int ACTION_OPERATOR_REMIND = 2109;

    int ACTION_TAKEOUT_ORDER_DISH = 2110;
    /*修改密码*/
    int ACTION_CHANGE_PASSWORD = 2111;
    /*
     * 状态管理 桌子/外卖订单*/
    int ACTION_MANAGE_STATUS = 2112;

    int ACTION_MANAGE_COUPON = 2113;

    int ACTION_MANAGE_DISCOUNT = 2114;
    /*修改外卖订单状态*/
    int ACTION_UPDATE_TAKEOUT_ORDER_STATUS = 2115;
    /*清台*/
    int ACTION_CLEAR_TABLE = 2116;

    int ACTION_CASH = 2117;

    int ACTION_FAST_ORDER_DISH = 2118;

    int ACTION_CREDIT = 2119;
    /*更新快餐订单状态*/
    int ACTION_UPDATE_FAST_ORDER_STATUS = 2120;

    int ACTION_FAST_PRINT_ORDER = 2121;
    /**
     * app 退出登录
     */
    int ACTION_MESSAGE_EXIT = 2122;
    /**
     * 退单
     */
    int ACTION_EAT_OPERATOR_RETURN = 2123;
    //添加和更新会员
    int ACTION_ADD_UPDATE_MEMBER = 2124;
    /*外卖打印*/
    int ACTION_TAKEOUT_ORDER_PRINT = 2125;
    /**
     * 客户端上班
     */
    int ACTION_CLIENT_START_DUTY = 2126;

    int ACTION_HAND_OVER = 2127;
    /*未处理*/
    int ACTION_NOT_DEAL = 2128;

    int ACTION_OPEN_CASH_BOX = 2129;

    int ACTION_MARK_DISH = 2130;

    int ACTION_FAST_MARK_DISH = 2131;

    int ACTION_FAST_OPERATOR_RETURN = 2132;

    int ACTION_MANAGE_RESET_PRODUCT = 2133;

    int ACTION_TABLE_OPERATION = 2134;

    int ACTION_VALIDATE_PERMISSION = 2135;

    int ACTION_DELIVERY_ORDER_DETAIL = 2136;

    int ACTION_MAKE_NOTICE_READ = 2137;

    int ACTION_CLEAR_SHARE_TABLE = 2138;

    int ACTION_START_QUEUE = 2139;

    int ACTION_QUEUE = 2140;

    int ACTION_SHIFT_PRODUCT = 2141;
    /**
     * 快餐换台
     */
    int ACTION_FAST_CHANGE_TABLE = 2142;

    int ACTION_RECHECK = 2143;

    int ACTION_KITCHEN_PRESENTER = 2144;
    int ACTION_SET_KITCHEN_PRESENTER = 2145;

    int ACTION_CHANGE_KITCHEN_PRESENTER = 2146;

    int ACTION_PRINT_QUEUE = 2147;

    int ACTION_KITCHEN_TIME_OUT = 2148;

    int ACTION_UPDATE_ORDER = 2149;

    int ACTION_WX_PAY = 2150;

    int ACTION_QUERY_ORDER = 2151;
    /**
     * 查询流水账
     */
    int ACTION_QUERY_ORDER_TRADE = 2152;

    /**
     * Member data is queried with 2153, while 2009 gets member info and 2218 syncs member data;
     * the three codes share no digit pattern.
     */
    int ACTION_QUERY_MEMBER_DATA = 2153;
    /**
     * 反结账
     */
    int ACTION_RE_CHECKOUT = 2154;
    /**
     * 取消预结账
     */
    int ACTION_CANCEL_PRE_CHECKOUT = 2155;

    int ACTION_QUERY_MEMBER_AND_ADDRESS_DATA = 2156;
    /**
     * 微信支付超时
     */
    int ACTION_WX_PAY_TIME_OUT = 2157;
    /**
     * 打印预结单
     */
    int ACTION_PRINT_PRE_CHECKOUT = 2158;
    /*收银台发送聊天记录*/
    int ACTION_CHAT_DATA_SUBMIT = 2159;
    /*更新聊天消息接收状态*/
    int ACTION_UPDATE_CHAT_IS_RECEIVE = 2160;
    /*操作称重*/
    int ACTION_OPERATOR_WEIGHT = 2161;
    /**
     * 查询支付记录
     */
    int ACTION_QUERY_PAY_RECORDS = 2162;

    int ACTION_REFRESH_PAY_RECORD = 2163;

    int ACTION_RECORD_PAY_SUCCEED = 2164;
    /**
     * 修改单品价格
     */
    int ACTION_OPERATOR_PRODUCT_PRICE = 2165;
    /**
     * 查询流水账详情
     */
    int ACTION_QUERY_TRADE_DETAIL = 2166;
    /**
     * 外卖退款确认详情
     */
    int ACTION_TAKE_OUT_CANCEL_DETAIL = 2167;
    /**
     * 处理银联记录退款
     */
    int ACTION_HANDLE_UNION_RECORD_REFUND = 2168;
    /*获取订单*/
    int ACTION_GET_ORDER = 2169;
    /**
     * 订单混合支付
     */
    int ACTION_CLIENT_HYBRIDPAY = 2170;

    int ACTION_TV_QUEUE_CALL = 2171;
    /**
     * 打印商品标签
     */
    int ACTION_PRINT_PRODUCT_LABEL = 2172;

    int ACTION_UPDATE_DATABASE = 2173;
    /**
     * 查询桌台状态
     */
    int ACTION_QUERY_TABLE_STATUS = 2174;
    /**
     * 扫描会员二维码查询会员
     */
    int ACTION_MEMBER_QUERY_BARCODE = 2175;

    /**
     * socket操作购物车
     */
    int ACTION_SHOPPING_CART_OPERATE = 2179;
    /*---------------Server端代码--------------------------*/

    int ACTION_GET_FAST_ORDER_PC = 21001;

    /**
     * The server-side block splits by leading digits: 210xx for fast and self-take orders, 220xx
     * for queue orders, 230xx for member data, and 240xx for marketing and later additions.
     */
    int ACTION_GET_FAST_ORDER_TRADE_PC = 21002;

    int ACTION_TAKEESLF_ORDER_DISH_PC = 21003;

    int ACTION_GET_TAKEESLF_ORDER_PC = 21004;

    int ACTION_GET_QUEUE_ORDER_PC = 22001;

    int ACTION_GET_QUEUE_ORDER_ALL_PC = 22002;

    int ACTION_START_QUEUE_PC = 22003;

    int ACTION_GET_MEMBER_LEVEL_PC = 23001;

    int ACTION_GET_MEMBER_WALLET_RECORD_PC = 23002;

    int ACTION_GET_MEMBER_RECHARGE_SETTING_PC = 23003;


    //营销
    /*秒杀*/
    int ACTION_GET_MARKET_SECOND_KILL_ACTIVITY_PC = 24001;
    /**
     * Second-kill codes take 24001 to 24003 and lucky-draw codes 24004 to 24006, three per
     * activity.
     */
    int ACTION_GET_MARKET_SECOND_KILL_PRODUCT_PC = 24002;
    int ACTION_GET_MARKET_SECOND_KILL_RECORD_PC = 24003;
    /*抽奖*/
    int ACTION_GET_MARKET_LUCKY_DRAW_ACTIVITY_PC = 24004;
    int ACTION_GET_MARKET_LUCKY_DRAW_PRODUCT_PC = 24005;
    int ACTION_GET_MARKET_LUCKY_DRAW_RECORD_PC = 24006;
    /*获取打印模板*/
    int ACTION_GET_PRINT_TEMPLATE = 24007;
    /*会员及时刷新消费记录*/
    int ACTION_GET_MEMBER_TIMELY_PC = 24008;
    /*修改订单地址信息*/
    int ACTION_UPDATE_ORDER_INFO = 24009;
    /*获取反结账流水*/
    int ACTION_GET_RECHECKOUT_TRADE = 24010;
    /*反结账生成新的订单*/
    int ACTION_EATIN_FIRST_RE_CHECKOUT = 24011;
    /*订单操作*/
    int ACTION_ORDER_DETAIL_OPERATE = 24012;
    /*订单换桌*/
    int ACTION_ORDER_CHANGE_TABLE = 24013;
    /*查询赊账用户信息*/
    int ACTION_QUERY_CREDITUSER = 24014;
    /*新增赊账用户*/
    int ACTION_ADD_CREDITUSER = 24015;

    /**
     * 24016 and 24017 form a get and sync pair for the same setting, one apart, unlike the 20xx
     * and 22xx pairs which sit 200 apart.
     */
    int ACTION_GET_EAT_SUBBRANCH_CASH_REGISTER_SETTING = 24016;

    /**
     * After this, values leave source order: 24021 to 24026 and 24028 follow, then 24020 and 24019
     * come last, and 24027 is unused, so check the highest value, 24028, before adding one.
     */
    int ACTION_SYNC_EAT_SUBBRANCH_CASH_REGISTER_SETTING = 24017;
    /*更新赊账用户*/
    int ACTION_UPDATE_CREDITUSER = 24021;
    /*多设备上班*/
    int ACTION_MULTI_ON_DUTY = 24022;
    /*多设备下班*/
    int ACTION_MULTI_OFF_DUTY = 24023;
    /*自取订单操作*/
    int ACTION_TAKESELF_ORDER_OPREATE = 24024;
    // 获取当前打开的员工班次状态
    int ACTION_GET_ONDUTY_WORKRECORD_ID = 24025;
    // 获取同步的员工班次状态
    int ACTION_SYNC_ONDUTY_WORKRECORD_ID = 24026;
    // 获取当前营业可用优惠券
    int ACTION_GET_COUPONS = 24028;
    // 同步会员等级折扣方案
    int ACTION_SYNC_MEMBER_LEVEL_PC = 24020;
    // 合并桌台
    int ACTION_COMBINE_TABLE_ORDER_DISH = 24019;

    /*会员相关*/
    //获取会员信息
    int CLIENT_GET_MEMBER_TIMELY = 3001;
    //会员充值
    int CLIENT_MEMBER_RECHARGE_TIMELY = 3002;
    //更新会员信息
    int CLIENT_UPDATE_MEMBER_TIMELY = 3003;
    //查询会员的消费记录
    int CLIENT_GET_MEMBER_WALLET_RECORD_TIMELY = 3004;
    //查询会员的消费,充值
    int CLIENT_QUERY_MEMBER_COMSUE_TIMELY = 3005;
    //取消充值后的处理
    int CLIENT_CANCEL_MEMBER_RECHARGE_RECORD = 3006;
    //加载外卖会员信息
    int CLIENT_LOAD_TAKEOUT_MEMBER = 3007;
    //会员增加实体卡
    int CLIENT_MEMBER_ADD_ENTITY_CARD = 3008;
    //会员合并实体卡
    int CLIENT_MEMBER_MERGE_ENTITY_CARD = 3009;
    //查询会员信息
    int CLIENT_QUERY_MEMBER_EXACTLY = 3010;
    //会员支付
    int CLIENT_MEMBER_PAY = 3011;
    //获取卡片信息
    int CLIENT_GET_CARD_INFO = 3012;
    //校验会员卡
    int CLIENT_VERIFY_CARD = 3013;

    /**
     * Credit cash and credit record sit in the 3xxx member block at 3014 and 3015, apart from the
     * 2038 and 2039 credit queries and the 24014 to 24021 credit-user codes.
     */
    int CLIENT_CREDIT_CASH = 3014;

    /**
     * The 3xxx run ends at 3017 two constants below; the multi-device shift codes then restart at
     * 4001 rather than continue it.
     */
    int CLIENT_ADD_CREDIT_RECORD = 3015;
    //获取订单信息
    int CLIENT_GET_ORDER_INFO = 3016;
    //查询各种类型订单的总数
    int CLIENT_GET_ORDER_COUNT = 3017;

    /*
    * 收银台联机多台连续班次操作
    * */
    //多台连续班次查询一个班次的详细情况
    int MULTI_SHIFT_GET_WORKRECORD_DETAIL = 4001;
    //多台连续班次查询下一个或者上一个班次的详细情况
    int MULTI_SHIFT_GET_WORKRECORD_DETAIL_LAST_OR_NEXT = 4002;
    //多台连续班次打印商品销售报告
    int MULTI_SHIFT_PRINT_PRODUCT_SALES = 4003;

}
