/*
 * Defines the integer action codes carried on the socket link between the internet side and the
 * cashier terminal, so both ends can tell what a message means by comparing one int. Every field
 * is implicitly public static final with a literal value, which makes it a compile-time constant:
 * callers hold the number itself and must be recompiled if a value here changes. By value the
 * codes fall into bands: -1 and 1–18 for session, heartbeat, file and payment traffic; 1001–1072
 * for fetching data; 2001–2033 for uploads; mostly 4001–4054 for server-started sync; and
 * 6001–6022 for member and card operations.
 */
package com.teltazo.cate.cashier_desk.model;

/**
 * 互联网端与收银端socket连接协议
 */
public interface SocketAction4Internet {

    /**
     * Three separate codes concern shopping-car data: 18 here, 4051 for sync and 2033 for upload.
     * A handler that matches one of them does not receive the other two.
     */
    int ACTION_RECEIVE_SHOPPING_CAR = 18;//接收购物车里的商品

    int ACTION_ADD_ENTITY_CARD = 6013; //新增一张实体卡

    int ACTION_BIND_ENTITY_CARD = 6014; //绑定实体卡

    /**
     * -1 is the only negative value and lies outside every band, so it cannot clash with any real
     * action code declared here.
     */
    int ACTION_END = -1; //承接错误

    /**
     * Shares the value 3 with ACTION_SERVER_LOGIN, so a receiver cannot tell the two apart from
     * the code alone. Both also cannot appear as case labels in one switch, because Java rejects
     * duplicate case constants.
     */
    int ACTION_MESSAGE_LOGIN = 3;//用于发送socket通信时登录socket

    /**
     * Value 4 is the logout partner of the login code 3 for the message connection, separate from
     * the file connection's 5 and 6.
     */
    int ACTION_MESSAGE_LOGOUT = 4;//用于发送socket通信时退出socket

    int ACTION_SEARCH_MEMBER_BY_BARCODE = 6016; //根据会员二维码获取会员信息

    /**
     * This constant and MEMBER_RECHARGE_TIMELY lack the ACTION_ prefix even though they sit in the
     * 6000 band. A search by prefix alone misses them.
     */
    int MEMBER_OFF_DUTY_STATISTIC = 6015; //员工上班管理-获取员工下班后的统计数据

    int ACTION_VERIFY_CARD = 6012; //校验实体卡信息

    int ACTION_GET_CARD_INFO = 6011; //获取某一张实体卡的信息

    int ACTION_GET_MEMBER_ADDRESS = 6009; //获取会员的配送地址

    int ACTION_GET_MEMBER_CONSUME_DETAIL = 6010; //获取会员消费明细

    int ACTION_MEMBER_RECHARGE_REFUND = 6008; //会员充值退款操作

    int ACTION_SEARCH_MEMBER_EXACTLY = 6007; //精确查询会员信息

    int ACTION_MEMBER_PAY = 6006; //会员钱包支付

    int MEMBER_RECHARGE_TIMELY = 6005;//会员充值

    int ACTION_UPDATE_MEMBER_INFORMATION = 6004;//修改会员信息

    int ACTION_GET_MEMBER_WALLET_RECORDLIST = 6003; //获取会员充值记录

    int ACTION_GET_MEMBER_TIMELY = 6002; //查询会员充值情况

    int ACTION_GET_EXCEED_7_DAY_INFO = 6001; //查询超过7天未下单的会员信息

    /**
     * 6022 stands apart from 6001–6016; the values 6017 to 6021 are not assigned in this
     * interface.
     */
    int ACTION_RECHARGE_ONLINE = 6022; //在线充值

    int ACTION_GET_SIGNIFICANT_LAST_DATA = 17;

    /**
     * Heartbeats use 1 and 2, one value per direction. Both sides must agree on which value
     * travels which way.
     */
    int ACTION_HEART_SERVER2CLIENT = 1; //服务端收到客户端的心跳包

    int ACTION_HEART_CLIENT2SERVER = 2; //客户端收到服务端的心跳包

    int ACTION_SERVER_LOGIN = 3; //收银机远程连接server

    /**
     * Codes 5 to 8 cover connecting, disconnecting, downloading and uploading on the file
     * connection, kept apart from the message login and logout codes 3 and 4.
     */
    int ACTION_FILE_LOGIN = 5; //连接服务器传输文件

    int ACTION_FILE_LOGOUT = 6; //断开socket连接

    int ACTION_FILE_FROM_SERVER = 7; //从服务端收到文件

    int ACTION_FILE_FROM_CLIENT = 8; //文件上传服务端

    int ACTION_UPDATE_PROGRAM = 9; //自动更新程序操作

    int ACTION_UPLOAD_EXCEPTION = 10; //收银系统出现异常时上传服务器

    int ACTION_ORDER_REFUND_DATA = 11; //订单退款数据

    /**
     * The low band leaves 13 and 16 unassigned here, so 14 and 15 below do not follow this value
     * without a gap.
     */
    int ACTION_WX_OR_ALI_PAY = 12;

    int ACTION_QUERY_ORDER_RESULT = 14; //检查某一笔订单的支付情况

    int ACTION_QUERY_PAY_RECORD = 15; //获取某一笔订单的支付记录信息

    /*服务端主动发起的请求*/

    int ACTION_SYNC_MEMBER_RECHARGE_RECORD = 4040; //同步会员充值记录

    /**
     * Declaration order carries no meaning in this block. Values between 4001 and 4054 appear
     * unsorted, and 4004–4007, 4010 and 4013 are unused, so check the whole list for a free number
     * before adding one.
     */
    int ACTION_SYNC_ACCOUNT = 4019; //同步账户信息

    int ACTION_SYNC_PRODUCT = 4003; //同步商品信息

    int ACTION_SYNC_SUBBRANCH_TABLE = 4016; //同步门店桌号配置信息

    int ACTION_SYNC_SUBBRANCH_FLOOR = 4017; //同步所有区域楼层

    int ACTION_SYNC_REASON = 4018; //同步退款原因列表

    int ACTION_UPLOAD_DATABASE = 4028; //导出某一张表的数据

    int ACTION_DOWNLOAD_WX_ORDER = 4001; //下载微信扫码订单

    int ACTION_CREATE_WX_TRADE = 4002; //生成微信订单

    int ACTION_SYNC_PRODUCT_PRICE_SETTING = 4053; //同步商品适用价格设置

    int ACTION_SYNC_PRODUCT_PRICE_CONDITION = 4052; //同步商品价格设置条件

    int ACTION_SYNC_SHOPPING_CAR = 4051; //同步购物车数据

    int ACTION_GET_UPDATE_ACTION = 4050; //获取更新操作

    /**
     * These market-activity fetch codes (1048–1053 and 1056) sit among the sync constants but use
     * the 1000s fetch band. Grouping by value puts them with the other ACTION_GET_ codes.
     */
    int ACTION_GET_MARKET_SECOND_KILL_ACTIVITY = 1048; //获取所有的秒杀活动列表信息

    int ACTION_GET_MARKET_SECOND_KILL_PRODUCT = 1049; //别名：获取某一个秒杀活动相关的商品列表

    int ACTION_GET_MARKET_SECOND_KILL_RECORD = 1050; //别名：获取某一个秒杀活动的抢购记录

    int ACTION_GET_MARKET_DRAW_ACTIVITY = 1051; //获取所有的抽奖活动列表信息

    int ACTION_GET_MARKET_DRAW_PRODUCT = 1052; //别名：获取某一个抽奖活动相关的商品列表

    int ACTION_GET_MARKET_DRAW_RECORD = 1053; //别名：获取某一个抽奖活动的抽奖记录

    int ACTION_GET_MARKET_DISCOUNT = 1056; //获取营销活动列表

    int ACTION_SYNC_EAT_SUBBRANCH_CASH_REGISTER_SETTING = 4041; //同步就餐设置

    int ACTION_SYNC_MARKET_DISCOUNT = 4042; //同步营销活动列表

    int ACTION_SYNC_BOOK_TABLE_TYPE = 4044; //同步桌号类型

    int ACTION_SYNC_BOOK_RECORD = 4045; //同步会员预约记录

    int ACTION_SYNC_BOOK_SETTING = 4046; //同步预定设置

    int ACTION_SYNC_COUPON = 4048; //同步优惠券列表

    int ACTION_SYNC_NOTICE = 4021; //同步远程消息

    int ACTION_SYNC_ORDER_REFUND = 4020; //同步某一张订单的退款

    int ACTION_SYNC_PAY_MODEL = 4023; //同步个性化支付设置信息

    int ACTION_SYNC_MEMBER_INFO = 4025; //同步会员信息

    int ACTION_SYNC_SUBBRANCH_INFO = 4026; //同步门店信息

    int ACTION_SYNC_SUBBRANCH_SETTING_INFO = 4027; //同步门店设置信息

    int ACTION_SYNC_SOMETHING_DATA = 4029; //同步收银机缓存数据

    int ACTION_SYNC_PRODUCT_PRICE = 4043; //同步商品具体价格信息

    int ACTION_SYNC_PRODUCT_METHOD = 4011; //同步商品做法信息

    int ACTION_SYNC_PRODUCT_MAKE = 4009; //同步商品加料信息

    int ACTION_SYNC_PRODUCT_CATEGORY = 4008; //同步商品分类信息

    int ACTION_SYNC_PRINT_SETTING = 4015; //同步打印机中各小票的设置信息

    int ACTION_SYNC_PRINT_SWITCH = 4014; //同步打印机开关信息

    int ACTION_SYNC_PRINT_DEVICE = 4012; //同步打印机设备

    int ACTION_SYNC_QUEUE_TABLE = 4022; //同步排队桌号数据

    int ACTION_SYNC_QUEUE_ORDER = 4024; //同步排队顾客数据

    int ACTION_SYNC_SUBBRANCH_MACHINE_SETTING = 4054; //同步收银机设置信息

    int ACTION_SYNC_MEMBER_POINT_RULE = 4047; //同步会员积分规则

    int ACTION_SYNC_SUBBRANCH_CASHBOX = 4030; //同步钱钱匣信息

    int ACTION_SYNC_NOTIFY_DATA = 4049;   // 同步消息数据

    /**
     * 4032–4034 cover lucky-draw data and 4035–4037 cover second-kill data. The unlabeled product
     * and record codes belong to the activity named just above them.
     */
    int ACTION_SYNC_DRAW_ACTIVITY = 4032; // 抽奖活动

    int ACTION_SYNC_DRAW_PRODUCT = 4033;

    int ACTION_SYNC_DRAW_RECORD = 4034;

    int ACTION_SYNC_SECOND_KILL_ACTIVITY = 4035; // 秒杀活动

    int ACTION_SYNC_SECOND_KILL_PRODUCT = 4036;

    int ACTION_SYNC_SECOND_KILL_RECORD = 4037;

    int ACTION_SYNC_MEMBER_LEVEL = 4038; // 会员等级类型

    int ACTION_SYNC_MEMBER_RECHARGE_SETTING = 4039; // 会员充值档位

    /*--------------------------------------------*/

    int ACTION_UPLOAD_CLEAR_TABLE_RECORD = 2028; //上传清台人工记录

    /**
     * Upload codes run from 2001 to 2033 with 2021 unassigned. They are listed unsorted, so check
     * for duplicates when adding.
     */
    int ACTION_UPLOAD_CREDIT_USER = 2027;  // 上传赊账用户信息

    int ACTION_UPLOAD_CREDIT_RECORD = 2026;  // 上传赊账记录

    int ACTION_UPLOAD_BOOK_RECORD = 2025; //上传收银机某一条的最新预约模块记录

    int ACTION_UPLOAD_MEMBER_INFORMATION = 2014; //上传会员信息

    int ACTION_UPLOAD_SUBBRANCH_CASHBOX = 2015; //上传钱钱匣信息

    int ACTION_UPLOAD_SUBBRANCH_SETTING = 2016; //上传门店设置

    int ACTION_UPLOAD_QUEUE_ORDER = 2017; //上传排队

    int ACTION_UPLOAD_APP_NOTICE = 2018; //上传收银端消息

    int ACTION_UPLOAD_ORDER_RECEIPT = 2019; //上传收银机小票

    int ACTION_UPLOAD_WORK_RECORD_DETAIL = 2020; // 上传上班交班的汇总记录详情

    int ACTION_UPLOAD_MARKET_SECOND_KILL_PRODUCT = 2023; //上传某一条的最新秒杀商品信息

    int ACTION_UPLOAD_MARKET_SECOND_KILL_RECORD = 2022; //上传某一条的最新秒杀抢购记录

    int ACTION_UPLOAD_MARKET_LUCKY_DRAW_RECORD = 2024; //上传某一条的最新抽奖记录

    int ACTION_UPLOAD_SUBBRANCH_TABLE = 2007; //上传桌号记录

    int ACTION_UPLOAD_WORK_RECORD = 2008; //上传员工上班交班的汇总记录

    int ACTION_UPLOAD_WORK_TIME = 2012; //上传某一条的上班交班的详细记录

    int ACTION_UPLOAD_PRODUCT = 2009; //上传商品

    int ACTION_UPLOAD_BUYER_RECORD = 2010; //上传消费记录

    int ACTION_UPLOAD_ORDER_REFUND = 2011; //上传订单某个商品的退款

    int ACTION_UPLOAD_UNION_RECORD = 2029; //上传商品所有的联立详情

    int ACTION_UPLOAD_LOG_CONFIRM_PAY_RECORD = 2031; // 上传二次确认支付记录

    int ACTION_UPLOAD_MEMBER_POINT_LOG = 2030; //上传会员积分的交易记录

    int ACTION_UPDATE_COUPON_LOG = 2032; // 更新优惠券记录

    int ACTION_UPLOAD_SHOPPING_CAR_DATA = 2033; // 上传挂单的购物车数据

    /**
     * Although grouped with the uploads, this code takes 4031 from the 4000 band. Any dispatch
     * that sorts messages by value range alone would file it with the sync codes.
     */
    int ACTION_UPLOAD_PRINT_CACHE = 4031; //上传打印缓存

    int ACTION_UPLOAD_MEMBER_WALLET = 2013; //上传会员充值记录

    int ACTION_UPLOAD_ORDER_TRADE_DETAIL_DATA = 2006; //上传订单所有商品信息

    int ACTION_UPLOAD_ORDER_TRADE_DATA = 2005; //上传订单支付方式

    int ACTION_UPLOAD_ORDER_PROPERTY_DATA = 2004; //上传订单属性

    int ACTION_UPLOAD_ORDER_METHOD_DATA = 2003; //上传单据赠菜换做法记录

    int ACTION_UPLOAD_ORDER_DETAIL_DATA = 2002; //上传订单详情

    int ACTION_UPLOAD_ORDER_INFO_DATA = 2001; //上传订单

    /**
     * Fetch codes occupy 1001–1072 with 1002, 1025 and 1034 unassigned. Declaration order is
     * mostly but not strictly descending.
     */
    int ACTION_GET_LOG_CONFIRM_PAY_RECORD = 1067; //获取二次确认支付记录

    int ACTION_GET_MEMBER_POINT_LOG = 1066;  //获取会员的积分流水记录

    int ACTION_GET_UNION_RECORD = 1064; //获取商品联品详细数据信息

    int ACTION_GET_COUPON = 1069;

    int ACTION_GET_COUPON_LOG = 1068;  // 获取优惠券记录

    int ACTION_GET_MEMBER_POINT_RULE = 1065; //获取会员积分规则信息

    int ACTION_GET_CLEAR_TABLE_RECORD = 1063; //获取清台记录

    int ACTION_GET_CREDIT_USER = 1062; //获取所有的赊账用户信息

    int ACTION_GET_CREDIT_RECORD = 1061; //获取所有的赊账记录

    int ACTION_GET_SUBBRANCH_BUSINESS_TIME = 1060; //获取门店营业时间

    int ACTION_GET_BOOK_SETTING = 1059; //获取预约模块设置

    int ACTION_GET_BOOK_RECORD = 1058; //获取所有的预约记录

    int ACTION_GET_BOOK_TABLE_TYPE = 1057; //获取预约桌号类型

    int ACTION_GET_PRODUCT_PRICE = 1055; //获取所有的商品特定价格

    int ACTION_GET_WORK_RECORD_DETAIL = 1047; //获取上班交班的汇总记录详情

    int ACTION_GET_RECEIPT = 1046; //获取小票

    int ACTION_GET_NOTICE = 1045; //获取消息

    int ACTION_GET_QUEUE_ORDER = 1044; // 获取排队顾客数据

    int ACTION_GET_QUEUE_TABLE = 1043; // 获取排队桌号数据

    int ACTION_GET_QUEUE_SETTING = 1042; // 获取排队设置

    int ACTION_GET_EAT_SUBBRANCH_CASH_REGISTER_SETTING = 1054;  //获取就餐模块设置

    int ACTION_GET_MEMBER_RECHARGE_SETTING = 1041;  // 获取会员的充值金额档位

    int ACTION_GET_MEMBER_LEVEL = 1039;  // 会员等级类型

    int ACTION_GET_MEMBER_WALLET_RECORD = 1040;  // 会员充值记录

    int ACTION_GET_WORK_TIME = 1038; //获取上班交班的详细记录

    int ACTION_GET_ORDER_REFUND = 1037; //获取某一个时间段之内的单笔退款记录

    int ACTION_GET_SUBBRANCH_CASHBOX = 1036; //获取当前分店所有的钱钱匣信息

    int ACTION_GET_WORK_RECORD = 1035; //获取所有的上班交班的汇总记录

    int ACTION_GET_STAFF_ACCOUNT = 1033; //获取所有的收银员信息

    int ACTION_GET_ORDER_TRADE_DETAIL = 1032; //获取某一个订单所有的商品详细信息

    int ACTION_GET_ORDER_TRADE = 1031; //获取某一个订单所有的支付方式

    int ACTION_GET_ORDER_ADDRESS = 1030; //获取配送地址

    int ACTION_GET_ORDER_METHOD = 1029; //获取做法记录

    int ACTION_GET_ORDER_PROPERTY = 1028; //获取订单属性

    int ACTION_GET_ORDER_DETAIL = 1027; //获取订单详情

    int ACTION_GET_ORDER_INFORMATION = 1026; //获取订单信息

    int ACTION_GET_MEMBER_INFORMATION = 1024; //获取会员信息

    int ACTION_GET_NOTIFY_LIST = 1023; //获取消息列表信息

    int ACTION_GET_BUYER_LIST = 1022; //获取所有消费记录

    int ACTION_GET_REASON_LIST = 1021; //获取退款原因列表

    int ACTION_GET_PAY_MODEL = 1020; //获取支付方式

    int ACTION_GET_PRINT_SETTING_LIST = 1019; //获取打印设置列表

    int ACTION_GET_SWITCH_LIST = 1018; //获取打印开关列表

    int ACTION_GET_TEMPLATE_LIST = 1017; //获取打印模板列表

    int ACTION_GET_PRINTER_LIST = 1016; //获取打印机列表

    int ACTION_GET_ACCOUNT_INFO = 1015; //获取收银机账号信息

    int ACTION_GET_ORDER_TIME = 1014; //获取时间点

    int ACTION_GET_METHOD = 1013; //获取做法列表

    int ACTION_GET_USER_INFO = 1012; //获取会员基本信息

    int ACTION_GET_PACKAGE = 1011; //获取商品组合

    int ACTION_GET_PRODUCT = 1010; //获取商品列表数据

    int ACTION_GET_PRODUCT_CATEGORY = 1009; //获取商品类别

    int ACTION_GET_PRODUCT_MAKE = 1008; //获取商品加料

    int ACTION_GET_SUBBRANCH_TABLE = 1007; //获取桌号列表数据

    int ACTION_GET_SUBBRANCH_FLOOR = 1006; //获取楼层信息

    int ACTION_GET_MODULE_SETTING = 1005; //获取接口模块

    int ACTION_GET_SUBBRANCH_SETTING = 1004; //获取门店设置

    int ACTION_GET_SUBBRANCH = 1003; //获取分店

    int ACTION_REGISTER = 1001; //注册改变权限

    /**
     * 1070–1072 are the highest fetch codes and are declared last, out of step with the roughly
     * descending order above.
     */
    int ACTION_GET_SUBBRANCH_MACHINE_SETTING = 1072; //获取收银机管理

    int ACTION_GET_PRODUCT_PRICE_SETTING = 1071; //获取商品适用价格设置

    int ACTION_GET_PRODUCT_PRICE_CONDITION = 1070; //获取商品调价条件

}
