/*
 * Gathers the cash-desk constants in one interface. It holds text keys for settings, switches,
 * menus, modules and permissions, and integer codes for order, payment, queue, table, printer and
 * booking states. It also holds resource-id arrays and labels whose sizes match some of those code
 * groups, payment-code patterns, and cloud endpoints. Most fields are compile-time constants, but
 * the endpoint fields call cloudUrl, cloudHost or cloudPort when the interface initializes. So the
 * system properties those methods read must be set before the first access to any field that is
 * not a compile-time constant, and later changes to them go unseen.
 */
package com.teltazo.cate.cashier_desk.model;

import info.brilezo.baseframework.R;

/**
 * Every field is implicitly public static final, and the three static methods at the end are
 * implicitly public.
 */
public interface ApplicationConfig {
    /**
     * The quoted text is the key itself: a lookup matches on that text, not on the constant's
     * name, so editing a value points every lookup at a different key.
     */
    String BACK_STAGE_MANAGEMENT_COOKIE = "back_stage_management_cookie";
    String BACK_STAGE_MANAGEMENT_BACK_OR_FORWARD_POSITION = "back_stage_management_ui_back_or_forward_position";
    String MEITUAN_UI_BACK_OR_FORWARD_POSITION = "meituan_ui_back_or_forward_position";
    String MEITUAN_ACCESS_TOKEN = "meituan_access_token";
    String MEITUAN_EXPIRE_TIME = "meituan_expire_time";

    /**
     * Like the keys above, these are matched by their quoted text, which is what a lookup
     * compares.
     */
    String SP_USERNAME_INDEX = "usernameIndex";
    String SP_APP_ID = "appId";
    String SP_APP_SECRET = "appSecret";
    String SP_DOWNLOAD_TIME = "downloadTime";
    String SP_UPLOAD_TIME = "uploadTime";
    String SP_SUBBRANCH_9_NUMBER = "subbranch10Number";
    String SP_FIRST_OPEN_APP = "firstOpenApp";
    String SP_PASSWORD = "password";

    String USB_PATH_SETTING = "usb_path_setting";
    /**
     * Positions 0 to 3 hold the labels that the comments on QUEUE_STATUS_QUEUING to
     * QUEUE_STATUS_INVALID (codes 1 to 4) give, so a code maps to position code − 1:
     * QUEUE_STATUS_PASS, 3, sits at index 2.
     */
    String[] QUEUE_STATUS = new String[]{"排队中", "就餐中", "已过号", "作废"};
    /**
     * Seven MENU_* values equal their MODULE_* namesakes, for example "eatIn", "queue" and
     * "appoint", so comparing strings alone cannot tell a menu id from the module of the same
     * name.
     */
    String MENU_EAT_INT = "eatIn";
    String MENU_QUEUE = "queue";
    String MENU_BOOK = "appoint";
    String MENU_TAKE_OUT = "takeOut";
    String MENU_CASH_BOX = "cash_box";
    String MENU_FINANCE = "finance";
    String MENU_LOCK = "lock";
    String MENU_MEMBER = "member";
    String MENU_MARKET = "market";
    String MENU_HAND_OVER = "handover";
    String MENU_SELF_TAKE = "selfTake";
    String MENU_SETTING = "setting";

    /**
     * MODULE_CREDIT and MODULE_SECOND_KILL have no MENU_* counterpart with the same text.
     */
    String MODULE_EAT_IN = "eatIn";
    String MODULE_QUEUE = "queue";
    String MODULE_BOOK = "appoint";
    String MODULE_TAKE_OUT = "takeOut";
    String MODULE_CREDIT = "credit";
    String MODULE_MARKET = "market";
    String MODULE_MEMBER = "member";
    String MODULE_SELF_TAKE = "selfTake";
    String MODULE_SECOND_KILL = "kill";

    /**
     * These are compile-time constants, unlike INTERNET_SERVER_PORT below, so their values are
     * inlined into callers and no setting changes them.
     */
    int ANDROID_BROADCAST_PORT = 23687;
    int ANDROID_SERVER_PORT = 23688;

    /**
     * The three %s placeholders sit in the path, and cloudUrl only swaps the scheme and host, so
     * they survive the override and still take String.format arguments in path order: subbranch
     * id, app id, queue id.
     */
    String QUEUE_URL = cloudUrl("https://cashier.example/Mobile/Queue/bindingQrcode/subbranchId/%s/appId/%s/queueId/%s");
    /**
     * This URL has no path after its host, so with cashier.cloud.http set, cloudUrl returns the
     * base alone.
     */
    String SERVER_URL = cloudUrl("https://cashier.example");
    /**
     * Host and port both come from cashier.cloud.socket and are split at its last colon. A setting
     * "host:9000" gives "host" here and 9000 for INTERNET_SERVER_PORT.
     */
    String INTERNET_SERVER_IP = cloudHost("cashier.example");
    int INTERNET_SERVER_PORT = cloudPort(10086);
    /**
     * The trailing slash is the whole path here, so an override yields the base followed by "/".
     * The http scheme is also replaced by whatever scheme the base carries.
     */
    String IMAGE_URL = cloudUrl("http://cdn.cashier.example/");
    String UPDATE_WEB_STRING = cloudUrl("https://cashier.example/Front/App/update");
    /**
     * PRINT_URL and WWJ_URL name hosts other than the rest, yet the override replaces every host,
     * so with cashier.cloud.http set all cloudUrl endpoints go to the one base.
     */
    String PRINT_URL = cloudUrl("http://receipts.example/Rest/Print/printBill");
    String WWJ_URL = cloudUrl("http://arcade.example");
    String UPLOAD_DB_FILE = cloudUrl("https://cashier.example/Front/App/uploadPadDb");
    String UPLOAD_PRINT_CACHE_FILE = cloudUrl("https://cashier.example/Front/App/uploadPrint");
    String DOWNLOAD_PHOTO = cloudUrl("https://cashier.example/Uploads");
    String GET_ACCESS_TOKEN = cloudUrl("https://cashier.example/Server/Base/getAccessToken");
    String ELEME_CONFIRM_ORDER = cloudUrl("https://cashier.example/Server/ElemeApi/confirmOrder");
    String ELEME_CANCEL_ORDER = cloudUrl("https://cashier.example/Server/ElemeApi/cancelOrder");
    String RUN_MT_HEARTBEAT = cloudUrl("https://cashier.example/Server/MtApi/heartbeat");
    String MT_QUERY_SUBBRANCH = cloudUrl("https://cashier.example/Server/MtApi/queryPoiInfo");
    String MT_CHANGE_SUBBRANCH = cloudUrl("https://cashier.example/Server/MtApi/changePoiStatus");
    String MT_CONFIRM_ORDER = cloudUrl("https://cashier.example/Server/MtApi/orderDeal");
    String MT_REFUND_ORDER = cloudUrl("https://cashier.example/Server/MtApi/orderRefundDeal");
    String GET_MT_URL = cloudUrl("https://cashier.example/Server/MtApi/getUrl");
    String DOWN_OEM = cloudUrl("https://cashier.example/Front/App/getOemData");
    /**
     * These keys and the model keys below are plain strings with no cloudUrl call, so no setting
     * changes them.
     */
    String NEW_HAND_OVER_DEFAULT_MODULE = "new_hand_over_default_module";
    String OEM_DATA = "oem_data";
    String POSITION_OF_SELF_TAKE = "position_of_self_take";
    String POSITION_OF_BOOK = "position_of_book";
    String POSITION_OF_TAKE_OUT = "position_of_take_out";

    String MENU_MODEL = "menu_model";
    String FAST_MODEL = "fast_model";
    String EAT_MODEL = "eat_model";

    String NEW_ONLINE_ORDER = "new_online_order";
    String FIRST_DAILY_NUMBER = "first_daily_number";

    /**
     * Each switch key is matched by its quoted text. Renaming a constant is harmless, but editing
     * its string points lookups at a different key.
     */
    String SWITCH_UNION_PAY = "switch_union_pay";
    String SWITCH_COMBINE_WX_AND_ALI = "switch_combine_wx_and_ali";
    String SWITCH_NOT_SELECT_NOT_PAID_TABLE = "switch_not_select_not_paid_table";
    String SWITCH_TAKE_OUT_AUTO_RECEIVE = "switch_take_out_auto_receive";
    String SWITCH_TAKE_OUT_AUTO_PRINT = "switch_take_out_auto_print";
    String SWITCH_TAKE_OUT_AUTO_COMPLETE = "switch_take_out_auto_complete";
    String SWITCH_ONLINE_UN_RECEIVE = "switch_un_receive";
    String SWITCH_ORDER_BIG_FONT = "switch_order_big_font";
    String SWITCH_FAST_ORDER_CHECKOUT = "switch_fast_order_checkout";
    String SWITCH_IS_PRINT_ORDER_DETIAL = "switch_is_print_order_detail";
    String SWITCH_NOT_PROPERTY = "switch_not_property";
    String SWITCH_AUTO_PROPERTY_METHOD = "switch_auto_property_method";
    String SWITCH_PRINT_WWJ_CODE = "switch_print_wwj_code";
    String SWITCH_RECHECKOUT_PRINT_TOTAL_ORDER = "switch_recheckout_print_total_order";
    String SWITCH_PRINT_VOICE = "switch_print_voice";
    String SWITCH_UN_CHECK_PRINT = "switch_un_check_print";
    String SWITCH_CLEAR_TABLE = "switch_clear_table";
    String SWITCH_ZFB_UN_RECEIVE = "switch_zfb_un_receive";
    String SWITCH_MEMBER_UN_RECEIVE = "switch_member_un_receive";
    String SWITCH_NOT_PAY_UN_RECEIVE = "switch_not_pay_un_receive";
    String SWITCH_AUTO_RESET_PRODUCT = "switch_auto_reset_product";
    String SWITCH_MULTI_ORDER_MODEL = "switch_multi_order_model";
    String SWITCH_PRINT_MODULE_EAT = "switch_print_module_eat";
    String SWITCH_PRINT_MODULE_TAKE_OUT = "switch_print_module_take_out";
    String SWITCH_PRINT_MODULE_BOOK = "switch_print_module_book";
    String SWITCH_PRINT_MODULE_SELF_TAKE = "switch_print_module_self_take";
    String SWITCH_PRINT_MODULE_SUBBRANCH = "switch_print_module_subbranch";
    String SWITCH_CHECKOUT_OPEN_CASH_BOX = "switch_checkout_open_cash_box";
    String SWITCH_FIRST_DAILY_NUMBER = "switch_first_daily_number";
    String SWITCH_VOICE_TIP = "switch_voice_tip";
    String SWITCH_NOT_PRINT = "switch_not_print";
    String SWITCH_SELF_TAKE_VOICE_TIPS = "switch_self_take_voice_tips";
    String SWITCH_SELF_TAKE_MEMBER_UN_RECEIVER = "switch_self_take_member_un_receiver";
    String SWITCH_SELF_TAKE_ZFB_UN_RECEIVER = "switch_self_take_zfb_un_receiver";
    String SWITCH_SELF_TAKE_WX_UN_RECEIVER = "switch_self_take_wx_un_receiver";
    String SWITCH_SELF_TAKE_NOT_PAY_UN_RECEIVER = "switch_self_take_not_pay_un_receiver";
    String SWITCH_MUST_SELECT_TABLE = "switch_must_select_table";
    String SWITCH_NOT_STATISTICS_DETAIL_OF_NOT_CHECKOUT = "switch_not_statistics_detail_of_not_checkout";
    String SWITCH_NOT_AUTO_PRINT_TOTAL_ORDER = "switch_auto_print_total_order";
    String SWITCH_DELIVERY = "switch_delivery";
    String SWITCH_HYBRID_PAY = "switch_hybrid_pay";
    String SWITCH_PRE_CHOOSE_TABLE = "switch_pre_choose_table";
    String SWITCH_TOTAL_PRINT_NEW_PRODUCT = "switch_total_print_new_product";
    String SWITCH_PRE_CHECKOUT_PRINT = "switch_pre_checkout_print";
    String SWITCH_NEED_INPUT_COUNT = "switch_need_input_count";
    String SWITCH_OPEN_TABLE_NEED_TEA_SEAT = "switch_open_table_need_tea_seat";
    String SWITCH_SELECT_PRINTER_FOR_CHECKOUT = "switch_select_printer_for_checkout";
    String SWITCH_PRINT_PRICE_AND_AMOUNT = "switch_print_price_and_amount";
    String SWITCH_PHONE_CHECKOUT_AUTHORITY = "switch_checkout_authority";
    String SWITCH_PHONE_CONTINUE_ORDER = "switch_phone_continue_order";
    String SWITCH_PRINT_SPLIT_SINGLE = "switch_print_split_single";

    String SUBBRANCH_ID = "subbranch_id";

    String SERVER = "server";
    String CLIENT = "client";

    String OFF_DUTY_FROM_CLIENT_PHONE = "client_phone";
    String OFF_DUTY_FROM_SERVER_PAD = "server_pad";

    /**
     * Codes 1 to 9, one per source a member notice can come from, per the comments; 0 is not
     * defined.
     */
    int MEMBER_FROM_TYPE_WX = 1;//微信等待接单
    int MEMBER_FROM_TYPE_PAD = 2;//pad等待到店下单
    int MEMBER_FROM_TYPE_PHONE = 3;//手机等待接单
    int MEMBER_FROM_TYPE_PC = 4;//PC等待接单
    int MEMBER_FROM_TYPE_EAT = 5;//堂食填写信息
    int MEMBER_FROM_TYPE_TAKE_OUT = 6;//外卖等待接单
    int MEMBER_FROM_TYPE_BOOKING = 7;//预约等待接单
    int MEMBER_FROM_TYPE_QUEUE = 8;//排队会员
    int MEMBER_FROM_TYPE_REFUND = 9;//退菜推送
    int EAT_TYPE_MONEY2EAT = 1;//喊单
    int EAT_TYPE_EAT2MONEY = 2;//无单
    /**
     * Declared from 3 down to 1. The numeric order, 1 complete, 2 halfway, 3 cancel, is what
     * comparisons see.
     */
    int ORDER_STATUS_CANCEL = 3;//订单取消
    int ORDER_STATUS_HALFWAY = 2;//挂单
    int ORDER_STATUS_COMPLETE = 1;//正常完成
    int PAY_STATUS_NOT_PAY = 1;//未支付
    int PAY_STATUS_HALF_PAY = 2;//付款一半
    int PAY_STATUS_COMPLETE_PAY = 3;//已支付
    int PAY_STATUS_WAIT_PAY = 4;//立即支付等待
    int DISCOUNT_TYPE_NORMAL = 1;//普通的菜品打折
    int EAT_METHOD_EAT_PAY = 1;//排队用餐后付款
    int EAT_METHOD_PAY_EAT = 2;//预先支付后用餐
    /**
     * Success here is 0, while most status groups in this interface start at 1, so a test for
     * "nonzero means done" would read a busy reply (1) as success.
     */
    int WX_PAY_SERVER_BUSY = 1;//服务器繁忙
    int WX_PAY_SUCCESS = 0;//已支付
    int WX_PAY_FAIL = 40011;//支付失败
    int PRODUCT_TYPE_NORMAL_PRICE = 1;//定价
    int PRODUCT_TYPE_TIME_PRICE = 2;//计时(分钟)
    int PRODUCT_TYPE_TEMP_PRICE = 3;//临时菜 +
    int PRODUCT_TYPE_WEIGHT_PRICE = 4;//称重(斤)
    int PRODUCT_TYPE_MATING = 5;//配菜_+主菜
    int PRODUCT_TYPE_TEA = 6;//茶位费
    int PRODUCT_TYPE_ONE_MORE_DETAIL = 7;//第二份半价
    int PRODUCT_TYPE_WEIGHT_CHUAN_PRICE = 8;//计时(串)
    /**
     * These three codes start at 0 and match the three entries of PRINTER_STATUS below.
     */
    int PRINTER_STATUS_NORMAL = 0;//打印机收据正常状态
    int PRINTER_STATUS_OFF_LINE = 1;//打印机离线
    int PRINTER_STATUS_EMPTY_PAPER = 2;//打印机缺纸
    int NOT_ORDER_DISCOUNT = 0;//不可以进行整单打折
    int IS_ORDER_DISCOUNT = 1;//可以进行整单打折
    int DISH_ACTION_GIVE = 0;//赠送菜品操作
    int DISH_ACTION_DISCOUNT = 1;//打折菜品操作
    int DISH_ACTION_ = 2;//改价菜品操作
    int DISH_ACTION_COUPON = 3;//使用优惠券操作
    int DISH_ACTION_REMARK = 4;//菜品备注
    int DISH_ACTION_CANCEL = 5;//作废
    int DEVICE_TYPE_ANDROID_PAD = 1;//安卓平板
    int DEVICE_TYPE_ANDROID_PHONE = 2;//安卓手机
    int DEVICE_TYPE_IOS_PHONE = 3;//iosPhone
    int DEVICE_TYPE_IOS_PAD = 4;//iosPad
    int DEVICE_TYPE_COMPUTER = 5;//電腦終端
    int PRODUCT_STATUS_SELL = 1; //售賣中
    int PRODUCT_STATUS_SELLOUT = 2;//售罄
    int PRODUCT_STATUS_NULL = 3;//無此状态
    int PRODUCT_COUPON_TYPE_NORMAL = 1;//购买优惠券
    int PRODUCT_COUPON_TYPE_GIVE = 2;//赠送优惠券
    /**
     * Sub is 0 and add is 1; the global variants swap that order, add 2 and sub 3.
     */
    int MARK_DISH_SUB = 0;//-
    int MARK_DISH_ADD = 1;//+
    int MARK_DISH_ALL_ADD = 2;//全局+
    int MARK_DISH_ALL_SUB = 3;//全局-
    int DELIVER_STATUS_WAITING_LIST = 1;//等候中
    int DELIVER_STATUS_HAVE_ORDERED = 2;//已叫过号
    int DELIVER_STATUS_REFUSE_ORDERED = 3;//已过号
    int DELIVER_STATUS_COMPLETE = 4;//已派菜
    int DELIVER_STATUS_CANCEL = 5;//作废
    int DELIVER_STATUS_DELIVERING = 6;//外派中
    int ORDER_FROM_WX = 1;//点餐來源微信
    int ORDER_FROM_ANDROID_SERVER = 2;
    int ORDER_FROM_ANDROID_CLIENT = 3;
    int ORDER_FROM_ALIPAY = 4;//支付宝

    /**
     * 0 means out of range and 1 means inside it, so reading the value as a boolean flag "out of
     * range" inverts it.
     */
    int OUT_OF_RANGE = 0;//超出配送范围
    int NOT_OUT_OF_RANGE = 1;//没超出配送范围
    int QUEUE_FROM_TYPE_PAD = 1;//平板端
    int QUEUE_FROM_TYPE_PHONE = 2;//手机端
    int QUEUE_FROM_TYPE_WX = 3;//微信端
    int QUEUE_STATUS_QUEUING = 1;//排队中
    int QUEUE_STATUS_EATING = 2;//就餐中
    int QUEUE_STATUS_PASS = 3;//过号
    int QUEUE_STATUS_INVALID = 4;//作废
    /**
     * Call-up is 1 and hang-up is 0, the reverse of declaration order.
     */
    int CALL_UP_ACTION = 1;//呼号操作
    int HANG_UP_ACTION = 0;//挂号操作
    /**
     * Four drawables, as many as the ORDER_FROM_* codes 1 to 4.
     */
    int TAKE_OUT_ORDER_FROM[] = new int[]{R.drawable.ic_type_icon_2, R.drawable.ic_type_icon, R.drawable.ic_order_from, R.drawable.ic_order_source_icon};//外卖订单來源
    /**
     * Seven entries, and the last two are the same drawable, so those two positions look alike.
     */
    int TAKE_OUT_ORDER_STATUS[] = new int[]{R.drawable.take_out_order_status, R.drawable.bg_status_text_2, R.drawable.bg_status_text_3, R.drawable.bg_status_text_6, R.drawable.bg_status_text_4, R.drawable.bg_status_text_5, R.drawable.bg_status_text_5};//外卖订单状态
    /**
     * Five entries, as many as AFTER_SALE_EMPTY to AFTER_SALE_REFUSE_REFUND (0 to 4). Position 0
     * is a color id while the rest are drawable ids, and the last two entries are the same.
     */
    int TAKE_OUT_AFTER_STATUS[] = new int[]{R.color.transparent, R.drawable.take_out_after_status_3, R.drawable.take_out_after_status_2, R.drawable.take_out_after_status, R.drawable.take_out_after_status};
    int TAKE_OUT_ACTION_CONFIRM = 1;
    int TAKE_OUT_ACTION_REFUND = 2;

    /**
     * Action codes 1 to 7 for online-order handling. They overlap numerically with
     * TAKE_OUT_ACTION_*, where 1 and 2 mean confirm and refund, not confirm and refuse.
     */
    int ACTION_CODE_CONFIRM_ORDER = 1;
    int ACTION_CODE_REFUSE_ORDER = 2;
    int ACTION_CODE_CONFIRM_TAKE = 3;
    int ACTION_CODE_CANCEL_ORDER = 4;
    int ACTION_CODE_COMPLETE_ORDER = 5;
    int ACTION_CODE_REFUND_ORDER = 6;
    int ACTION_CODE_DELIVERING = 7;

    /**
     * Four backgrounds, as many as the QUEUE_STATUS_* codes 1 to 4.
     */
    int QUEUE_STATUS_RESOUCE[] = new int[]{R.drawable.bg_status_text_2, R.drawable.bg_status_text_5, R.drawable.bg_status_text, R.drawable.bg_status_text_3};
    /**
     * Six colors for the six TABLE_STATUS_* codes 0 to 5. Positions 0 and 1 share the idle color,
     * so an error table (0) shows like an empty one (1).
     */
    int TABLE_TEXT_DEFAULT[] = new int[]{R.color.table_status_idle, R.color.table_status_idle, R.color.table_status_ordering, R.color.table_status_eating, R.color.table_status_checkout, R.color.table_status_paid};
    int MEMBER_STATUS_ACTIVE = 1;
    int MEMBER_STATUS_NOT_ACTIVE = 2;

    /**
     * Table operations are coded 1 to 4; 0 is not used.
     */
    int TABLE_OPERATE_TURN_TABLE = 1;
    int TABLE_OPERATE_COMBINE_TABLE = 2;
    int TABLE_OPERATE_SPLIT_TABLE = 3;
    int TABLE_OPERATE_SHARE_TABLE = 4;
    /**
     * Three drawables for PRINTER_STATUS_* codes 0 to 2. Because those codes start at 0, a code
     * can index this array without shifting.
     */
    int PRINTER_STATUS[] = new int[]{R.drawable.printer_status_2, R.drawable.printer_status, R.drawable.printer_status_3};
    /**
     * Three drawables, as many as QUEUE_FROM_TYPE_* codes 1 to 3. Those codes start at 1, so
     * indexing by code needs code − 1.
     */
    int QUEUE_FROM_TYPE[] = new int[]{R.drawable.ic_type_icon, R.drawable.ic_order_from, R.drawable.ic_type_icon_2};
    /**
     * Fifteen labels. Several carry leading or trailing spaces, and two contain "\n", which breaks
     * them onto two lines when shown; the spaces and newlines are part of the text.
     */
    String MEMBER_RECHARGE_RECORD_TYPE[] = new String[]{
            "微信/支付宝充值",
            "收银系统充值", "手机充值",
            "网页充值",
            " 堂食消费", "外卖消费",
            "预约消费", " 排队消费",
            " 退款到余额 ",
            "后台修改\n增加余额 ",
            "后台修改\n减少余额 ",
            "会员导入余额",
            "会员升级赠送余额",
            "挂账还款",
            "退卡",
    };
    /**
     * CHOOSE_SKIN is a key string; SKIN_DATA and SKIN_MINI_DATA hold the images.
     */
    String CHOOSE_SKIN = "choose_skin";
    /**
     * Nine full backgrounds; SKIN_MINI_DATA holds the nine small versions in the same order, so
     * one index picks a matching pair.
     */
    int SKIN_DATA[] = new int[]{R.drawable.skin_bg_01, R.drawable.skin_bg_02, R.drawable.skin_bg_03, R.drawable.skin_bg_04, R.drawable.skin_bg_05, R.drawable.skin_bg_06, R.drawable.skin_bg_07, R.drawable.skin_bg_08, R.drawable.skin_bg_09};
    int SKIN_MINI_DATA[] = new int[]{R.drawable.skin_bg_01_mini, R.drawable.skin_bg_02_mini, R.drawable.skin_bg_03_mini, R.drawable.skin_bg_04_mini, R.drawable.skin_bg_05_mini, R.drawable.skin_bg_06_mini, R.drawable.skin_bg_07_mini, R.drawable.skin_bg_08_mini, R.drawable.skin_bg_09_mini};

    /**
     * Recharge is 1 and consume is 2, the same numbers as the record types these labels and codes
     * refer to.
     */
    int MEMBER_RECORD_TYPE_RECHARGE = 1;//会员充值纪录
    int MEMBER_RECORD_TYPE_CONSUME = 2;//会员消费纪录

    int MEMBER_CARD_STATUS_NOT_HANDED = 1;//未发放
    int MEMBER_CARD_STATUS_HAS_HANDED = 2;//已发放
    int MEMBER_CARD_STATUS_REPORT_LOSS = 3;//已挂失

    /**
     * Six codes from 0 to 5; TABLE_TEXT_DEFAULT has one color per code.
     */
    int TABLE_STATUS_ERROR = 0;
    int TABLE_STATUS_EMPTY = 1;
    int TABLE_STATUS_ORDER = 2;
    int TABLE_STATUS_EATING = 3;
    int TABLE_STATUS_PAY = 4;
    int TABLE_STATUS_PAID = 5;
    /**
     * Permission codes are compared as text. Most begin with "eat_", but the login, member and
     * work codes use other prefixes.
     */
    String PERMISSION_PRE_ORDER = "eat_pre_order";//预点菜
    String PERMISSION_ORDER_ZERO = "eat_order_zero";//零价点菜
    String PERMISSION_ORDER_FREE = "eat_order_free";//零元结账
    String PERMISSION_ORDER_CANCEL = "eat_order_cancel";//作废
    String PERMISSION_OPEN_CASH_BOX = "eat_open_cash_box";//开钱箱
    String PERMISSION_CLEAR_TABLE = "eat_clear_table";//清台
    String PERMISSION_CHECKOUT = "eat_checkout";//结账
    String PERMISSION_ANTI_CHECKOUT = "eat_anti_checkout";//反结账
    String PERMISSION_RECHECKOUT = "eat_re_checkout";//再次结账
    String PERMISSION_CREDIT_PAY = "eat_credit_pay";//挂账
    String PERMISSION_PRODUCT_CANCEL = "eat_product_cancel";//退菜
    String PERMISSION_PRODUCT_GIFT = "eat_product_gift";//赠菜
    String PERMISSION_PRODUCT_DISCOUNT = "eat_product_discount";//打折
    String PERMISSION_HAND_OVER = "work_settlement";//工作结算
    String PERMISSION_LOGIN_SERVER = "login_server";//登录服务端
    String PERMISSION_LOGIN_CLIENT_PAD = "login_pad";//登录平板端
    String PERMISSION_LOGIN_CLIENT_PHONE = "login_phone";//登录手机端
    String PERMISSION_LOGIN_CLIENT_KITCHEN = "login_cook";//登录后厨端
    String PERMISSION_PROHIBIT_DELETE_MEMBER = "prohibit_delete_member";//禁止删除会员
    String PERMISSION_FORCE_END = "work_end_force";//强制结束工作
    String PERMISSION_UPDATE_PRODUCT = "eat_update_product";//第二份商品半价权限
    String PERMISSION_MEMBER_RECHARGE = "member_recharge";//会员管理:会员充值
    String PERMISSION_RESET_MEMBER_PSW = "member_pwd_reset";//会员管理:修改会员密码
    String PERMISSION_MEMBER_ADD_CARD = "member_add_card";//会员管理:添加新卡
    String PERMISSION_CUSTOM_RECHARGE = "custom_amount_recharge";//会员管理：自定义充值
    String PERMISSION_EAT_MEMBER_PAY_CANCEL = "eat_member_pay_cancel";//会员支付的订单支持退回到会员余额
    String PERMISSION_EAT_PRE_ORDER_CANCEL = "eat_pre_order_cancel";//堂食预点菜作废权限
    String PERMISSION_EAT_PRODUCT_CHANGE_PRICE = "eat_product_change_price";//堂食点菜改价
    String PERMISSION_TAKE_OUT_CANCEL_PRODUCT = "takeout_product_cancel";//外卖退菜
    String PERMISSION_CONFIRM_PAY_RESULT = "confirm_pay_result";//支付失败后主动查询支付结果

    /**
     * Card types are uppercase strings, and String.equals is case-sensitive, so "member" would not
     * match MEMBER_CARD.
     */
    String MEMBER_CARD = "MEMBER";
    String GIFT_CARD = "GIFT";
    String CASH_CARD = "CASH";
    String DISCOUNT_CARD = "DISCOUNT";

    /**
     * Trade states 1 to 5; unlike BOOK_RECORD_STATUS_* below, none is 0.
     */
    int TRADE_STATUS_COMPLETE = 1;//已完成
    int TRADE_STATUS_NOT_COMPLETE = 2;//未结算
    int TRADE_STATUS_CANCEL = 3;//已退款
    int TRADE_STATUS_AGAINST_CHECKOUT = 4;//反结账 无效
    int TRADE_STATUS_REFUSE = 5;//订单拒绝

    /**
     * Booking states start at 0 for not paid, so a default int field of 0 already reads as
     * BOOK_RECORD_STATUS_NOT_PAY.
     */
    int BOOK_RECORD_STATUS_NOT_PAY = 0;
    int BOOK_RECORD_STATUS_WAIT_ACCEPT = 1;
    int BOOK_RECORD_STATUS_BOOK_SUCCESS = 2;
    int BOOK_RECORD_STATUS_BOOK_FAIL = 3;
    int BOOK_RECORD_STATUS_CANCEL = 4;
    int BOOK_RECORD_STATUS_REJECT = 5;
    int BOOK_RECORD_STATUS_COMPLETE = 6;

    /**
     * Reason codes 1 to 8, one per operation that asks for a reason, per the comments.
     */
    int REASON_TYPE_CANCEL_PRODUCT = 1;// 退菜操作
    int REASON_TYPE_CHANGE_PRICE = 2;// 改价操作
    int REASON_TYPE_PRIVILEGE_ORDER = 3;// 第二份半价操作
    int REASON_TYPE_FREE_ORDER = 4;// 免单操作
    int REASON_TYPE_CANCEL_ORDER = 5;// 作废操作
    int REASON_TYPE_GIVE = 6;// 赠菜操作
    int REASON_TYPE_DISCOUNT = 7;// 折扣操作
    int REASON_TYPE_STAY_ACCOUNT = 8;// 挂账

    int ORDER_DETAIL_STATUS_OTHER = 1;//其他
    int ORDER_DETAIL_STATUS_APPOINTMENT = 2;//已预约
    int ORDER_DETAIL_STATUS_HANG_UP = 3;//已挂菜
    int ORDER_DETAIL_STATUS_HAND_MAKING = 4;//制作中
    int ORDER_DETAIL_STATUS_MOVING = 5;//移动中
    int ORDER_DETAIL_STATUS_COMPLETE = 6;//已完成

    int HANDOVER_STATUS_NOT = 1;//未交接
    int HANDOVER_STATUS_HAVE = 2;//已交接
    int HANDOVER_STATUS_OTHER_HAVE = 3;//多人交接

    /**
     * Pay types are lowercase strings. PAY_TYPE_WX has the same text as PRICE_TYPE_KEY_WX below.
     */
    String PAY_TYPE_CASH = "cash";//现金
    String PAY_TYPE_ALI = "alipay";//支付宝
    String PAY_TYPE_UNION = "union";//银联
    String PAY_TYPE_MEMBER_WALLET = "member_wallet";//会员钱包
    String PAY_TYPE_MEMBER_POINT = "member_point";//会员积分
    String PAY_TYPE_CREDIT = "credit";//挂账
    String PAY_TYPE_ELM = "elemepay";//饿了么结算
    String PAY_TYPE_WX = "wx";//微信支付
    String PAY_TYPE_FREE = "free";//免单，支付为0
    String PAY_TYPE_MT_WM_CASH = "mt_wm_cash";//美团货到付款
    String PAY_TYPE_MT_WM_ONLINE = "mt_wm_online";//美团线上支付

    int ORDER_COUPON_TYPE_NORMAL = 1;//普通的优惠券
    int ORDER_COUPON_TYPE_FREE = 2;//整单免费的优惠券

    String TIME_OUT_TIP1 = "timeOut1";//外卖超时信息
    String TIME_OUT_TIP2 = "timeOut2";//外卖超時信息
    String TIME_OUT_TIP3 = "timeOut3";//外卖超時信息

    /**
     * Two prefix digits from 25 to 30, then 14 to 22 more digits, make 16 to 24 digits in all; a
     * string starting 31 fails at once.
     */
    String ALI_CODE_MATCH = "^((25)|(26)|(27)|(28)|(29)|(30))\\d{14,22}$";//支付宝支付码
    /**
     * Two prefix digits from 10 to 15, then exactly 16 digits, make 18 digits in all.
     */
    String WX_CODE_MATCH = "^((10)|(11)|(12)|(13)|(14)|(15))\\d{16}$";//微信支付码
    /**
     * Any run of 16 to 24 digits matches, so every string that matches ALI_CODE_MATCH or
     * WX_CODE_MATCH matches this one too.
     */
    String PAY_CODE_MATCH = "^\\d{16,24}$";//银联支付码
    /**
     * A three-digit prefix such as 139, then 8 digits, makes 11 in all; among 19x only 199 passes.
     * With no "$", String.matches still needs a full match, but Matcher.find also accepts 11 such
     * digits followed by more.
     */
    String PHONE_MATCH = "^((13[0-9])|(14[0-9])|(15[0-9])|(18[0-9])|(17[0-9])|(19[9])|(16[0-9]))\\d{8}";//手机号码

    /**
     * Positions run from 1, manager, to 3, waiter.
     */
    int USER_POSITION_MANAGER = 1;//管理者权限
    int USER_POSITION_CASHIER = 2;//收银员权限
    int USER_POSITION_WAITER = 3;//服务员权限

    String SERIAL_PORT_PATH = "serial_port_path";
    String CLEAR_VOICE_CACHE_TIME = "clear_voice_cache_time";

    /**
     * Declared long, and the four values are distinct, so each marks one kind of generated item.
     */
    long MAKE_PACKAGE_ID = 888888;//造一个id，使得自动生成的数据变为特殊的商品:888888代表套餐
    long MAKE_SERVER_ID = 666666;//造一个id，使得自动生成的数据变为特殊的商品:666666代表服务费
    long MAKE_FREIGHT_ID = 999999;//造一个id，使得自动生成的数据变为特殊的商品:999999代表配送费
    long MAKE_TEMP_DISH_ID = 777777;//造一个id，使得自动生成的数据变为特殊的商品:777777代表临时菜

    int BUYER_TYPE_PUT_ON = 1;//上账数据
    int BUYER_TYPE_REPAYMENT = 2;//还入账单据
    int BUYER_TYPE_BREAKS = 3;//挂账单据

    int CATEGORY_STATUS_SOLD_OUT = 0;//停售
    int CATEGORY_STATUS_ON_SELL = 1;//在售

    /**
     * Price keys are lowercase strings matched as text.
     */
    String PRICE_TYPE_KEY_GENERAL = "general";
    String PRICE_TYPE_KEY_WX = "wx";
    String PRICE_TYPE_KEY_MEMBER = "member";
    String PRICE_TYPE_KEY_STAFF = "staff";

    /**
     * Sale types are coded 1 to 4, with no 0.
     */
    int SALE_TYPE_NORMAL = 1;
    int SALE_TYPE_PACKAGE = 2;
    int SALE_TYPE_SYSTEM = 3;
    int SALE_TYPE_THIRD = 4;

    int SHOPPING_CART_ACTION_CODE_PRINT = 0;//打印机
    int SHOPPING_CART_ACTION_CODE_RECEIVE = 1;//接单
    int SHOPPING_CART_ACTION_CODE_REFUSED = 2;//拒单

    /**
     * Order methods are coded 1 to 5, a separate numbering from ORDER_DETAIL_STATUS_* above, even
     * where names match.
     */
    int ORDER_METHOD_OTHER = 1;
    int ORDER_METHOD_APPOINTMENT = 2;
    int ORDER_METHOD_NORMAL = 3;
    int ORDER_METHOD_PLUS = 4;
    int ORDER_METHOD_CANCEL = 5;

    /**
     * Package flag: 1 is a package and 0 is not.
     */
    int IS_PACKAGE = 1;
    int NOT_PACKAGE = 0;

    int PACKAGE_GROUP_TYPE_FIXED = 1;

    int PACKAGE_GROUP_TYPE_OPTIONAL = 2;

    /**
     * Two-digit strings with a leading zero: "1" does not equal ACCURACY_TYPE_JIAO_ROUND, so
     * values must be compared as strings exactly.
     */
    String ACCURACY_TYPE_NONE = "00";// 不处理
    String ACCURACY_TYPE_JIAO_ROUND = "01";// 【角】四舍五入
    String ACCURACY_TYPE_JIAO_ROUND_UP = "02";//【角】四舍五入后进一
    String ACCURACY_TYPE_JIAO_ROUND_DOWN = "03";//【角】四舍五入后退一
    String ACCURACY_TYPE_YUAN_ROUND = "04";//【元】四舍五入
    String ACCURACY_TYPE_YUAN_ROUND_UP = "05";//【元】四舍五入后进一
    String ACCURACY_TYPE_YUAN_ROUND_DOWN = "06";//【元】四舍五入后退一

    /**
     * Print types are 1 and 2; DEVICE_PRINTER_CLOUD is 4.
     */
    int DEVICE_PRINT_TYPE_POS = 1;//小票打印机
    int DEVICE_PRINT_TYPE_LABEL = 2;//标签打印机

    int DEVICE_PRINTER_CLOUD = 4;//云打印

    /**
     * Cashier is 1 and refund is 4; no 2 or 3 is defined here.
     */
    int CASH_TYPE_CASHIER = 1;// 收银
    int CASH_TYPE_REFUND = 4;// 退款

    int AFTER_SALE_EMPTY = 0;//售后状态(0无售后,1申请退款,2退款成功3退货退款失败4.已拒绝退款)
    int AFTER_SALE_REFUNDING = 1;// 1申请退款
    int AFTER_SALE_REFUND_SUCCESS = 2;// 2退款成功
    int AFTER_SALE_REFUND_FAILURE = 3;// 3退货退款失败
    int AFTER_SALE_REFUSE_REFUND = 4;// 4.已拒绝退款

    /**
     * To-do codes 0 to 4 for table actions.
     */
    int TO_DO_ORDER = 0;//开单
    int TO_DO_CHECKOUT = 1;//结账
    int TO_DO_DETAIL = 2;//详情
    int TO_DO_CLEAR = 3;//清台
    int TO_DO_PRINT = 4;//打印

    /**
     * Printer connection kinds 1 to 3: IP, USB, built-in.
     */
    int DEVICE_PRINTER_IN_TYPE_IP = 1;

    int DEVICE_PRINTER_IN_TYPE_USB = 2;

    int DEVICE_PRINTER_IN_TYPE_BUILD_IN = 3;

    /**
     * A cloud URL as this run should reach it. The setting {@code cashier.cloud.http}, a base such
     * as {@code http://127.0.0.1:8086}, takes the place of the URL's scheme and host, so that a run
     * can point the pad at a cloud on this machine; without the setting the URL stays as it is.
     */
    static String cloudUrl(String url) {
        // Read on each call, but the endpoint fields call this once, when the interface
        // initializes.
        String base = System.getProperty("cashier.cloud.http");
        // An empty setting counts as unset, just like a missing one.
        if (base == null || base.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("//") + 2);
        // With a path, the base is followed by it, for example base + "/Front/App/update". With
        // none, the base alone is returned, so a base ending in "/" would double the slash.
        return base + (path < 0 ? "" : url.substring(path));
    }

    /**
     * The host of the cloud's socket: the host part of the setting {@code cashier.cloud.socket}
     * ({@code host:port}), else the given host.
     */
    static String cloudHost(String host) {
        // Also read at interface init, by INTERNET_SERVER_IP. An empty value counts as unset.
        String socket = System.getProperty("cashier.cloud.socket");
        // Everything before the last ':' is the host, so a value without ':' makes substring(0,
        // -1) throw while the interface initializes.
        return socket == null || socket.isEmpty() ? host : socket.substring(0, socket.lastIndexOf(':'));
    }

    /**
     * The port of the cloud's socket: the port part of {@code cashier.cloud.socket}, else the given
     * port.
     */
    static int cloudPort(int port) {
        // Read at interface init by INTERNET_SERVER_PORT, which makes that field a run-time value
        // rather than an inlined constant.
        String socket = System.getProperty("cashier.cloud.socket");
        // The text after the last ':' is parsed as an int, so "host:9000" gives 9000. With no
        // colon, lastIndexOf gives -1 and the whole value is parsed. Non-digit text throws
        // NumberFormatException.
        return socket == null || socket.isEmpty() ? port : Integer.parseInt(socket.substring(socket.lastIndexOf(':') + 1));
    }
}
