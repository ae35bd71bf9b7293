package com.teltazo.cate.cashier_desk.database;

import android.database.sqlite.SQLiteDatabase;

import info.brilezo.baseframework.control.FrameContext;
import info.brilezo.baseframework.database.FrameDatabaseHelper;

import java.io.File;

/**
 * The column helpers return this, but every call ignores the result.
 */
@SuppressWarnings("UnusedReturnValue")
public class BrilezoDataHelper extends FrameDatabaseHelper {
    /**
     * Part of the database file name. Changing it makes the helper open a different file, which
     * starts empty and goes through onCreate.
     */
    public static final String DATABASE_NAME_2 = "WLMilkTeaMx_v3";
    // 临时目录是否已经指向数据库文件目录
    private static boolean mainTmpDirSet;

    /**
     * The four fragments below are the parts every table shares. createTable places them around
     * the per-table column fragments.
     */
    private final String sqlCreate = "create table %s(";
    private final String sqlIsUpload = "isUpload INTEGER DEFAULT 0,";
    private final String sqlCreateTime = "createTime TEXT DEFAULT '1970-01-01 08:00:00',";
    private final String sqlUpdateTime = "updateTime TEXT DEFAULT '1970-01-01 08:00:00',";
    private final String sqlIsDelete = "isDelete INTEGER DEFAULT 0 );";

    /**
     * One builder shared by every create and alter helper. It holds the fragments for one
     * statement at a time, so those helpers must not interleave. It is assigned only in onCreate
     * and onUpgrade.
     */
    private StringBuilder sqlBuilder;


    /**
     * The file name combines the fixed prefix and the app id. For an app id of 42 it is
     * "WLMilkTeaMx_v3_42.mx", so each app id gets its own database file. apkVersionCode is the
     * schema version: a higher value than the one stored in the file triggers onUpgrade.
     */
    public BrilezoDataHelper(FrameContext frameContext, int apkVersionCode) {
        super(frameContext, DATABASE_NAME_2 + "_" + frameContext.getAppid() + ".mx", null, apkVersionCode);
    }

    /**
     * Builds the helper only while the shared base-class field is null. After that, the context
     * and version passed in later calls are ignored.
     */
    public static void openDatabase(FrameContext frameContext, int apkVersionCode) {
        if (FrameDatabaseHelper.frameDatabaseHelper == null) {
            FrameDatabaseHelper.frameDatabaseHelper = new BrilezoDataHelper(frameContext, apkVersionCode);
        }
    }


    @Override
    public SQLiteDatabase getReadableDatabase() {

        if (!mainTmpDirSet) {

            File mainTmpDir = new File("/data/data/com.teltazo.cate.cashier_desk/databases/main");

            // The return value is not checked. mkdirs returns false when the directory already
            // exists, which is the normal case after the first run.
            mainTmpDir.mkdirs();

            super.getReadableDatabase().execSQL("PRAGMA temp_store_directory = '/data/data/com.teltazo.cate.cashier_desk/databases/main'");

            mainTmpDirSet = true;

            return super.getReadableDatabase();

        } else {

            return super.getReadableDatabase();

        }

    }

    /**
     * Only delegates to the base class and skips the temp-directory setup done in
     * getReadableDatabase.
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {

        return super.getWritableDatabase();

    }

    /**
     * The default is written inside quotes. Under INTEGER affinity SQLite stores a numeric string
     * such as '1110000000' as an integer, but a non-numeric string stays as text.
     */
    private BrilezoDataHelper createInteger(String keyName, String defaultValue) {
        sqlBuilder.append(keyName).append(" INTEGER DEFAULT '" + defaultValue + "',");
        return this;
    }

    private BrilezoDataHelper createInteger(String keyName) {
        sqlBuilder.append(keyName).append(" INTEGER DEFAULT 0,");
        return this;
    }

    /**
     * New rows that do not set this column get 1 instead of 0.
     */
    private BrilezoDataHelper createInteger_1(String keyName) {
        sqlBuilder.append(keyName).append(" INTEGER DEFAULT 1,");
        return this;
    }

    /**
     * Amounts are TEXT with a two-decimal default. Comparing or sorting two such columns in SQL is
     * textual, so '10.00' sorts before '9.00'.
     */
    private BrilezoDataHelper createDecimal(String keyName) {
        sqlBuilder.append(keyName).append(" TEXT DEFAULT '0.00',");
        return this;
    }

    /**
     * Same TEXT storage as createDecimal, but new rows start at '1.00'. It is used for discount
     * columns.
     */
    private BrilezoDataHelper createDecimal_1(String keyName) {
        sqlBuilder.append(keyName).append(" TEXT DEFAULT '1.00',");
        return this;
    }

    private BrilezoDataHelper createString(String keyName) {
        sqlBuilder.append(keyName).append(" TEXT DEFAULT '',");
        return this;
    }

    /**
     * Uses the same default timestamp text as the shared createTime and updateTime columns.
     */
    private BrilezoDataHelper createTime(String keyName) {
        //noinspection SpellCheckingInspection
        sqlBuilder.append(keyName).append(" TEXT DEFAULT '1970-01-01 08:00:00',");
        return this;
    }

    /**
     * Gives the table an integer primary key named _id. The other overload lets a caller supply a
     * different leading column definition.
     */
    private void createTable(String tableName, SQLiteDatabase db) {
        createTable(tableName, db, "_id INTEGER PRIMARY KEY,");
    }

    /**
     * Builds one CREATE TABLE from the column fragments collected since the last call. The
     * statement is the header, then content, then those fragments, then the four shared columns
     * isUpload, createTime, updateTime and isDelete. A table must not declare any of those four
     * itself, because SQLite rejects duplicate column names in CREATE TABLE.
     */
    private void createTable(String tableName, SQLiteDatabase db, String content) {
        // The column fragments are already in the builder, so the primary-key text goes in front
        // of them first and the "create table name(" header goes in front of that. Swapping these
        // two inserts would put the key before the header and produce invalid SQL.
        sqlBuilder.insert(0, content);
        sqlBuilder.insert(0, String.format(sqlCreate, tableName));
        sqlBuilder.append(sqlIsUpload);
        sqlBuilder.append(sqlCreateTime);
        sqlBuilder.append(sqlUpdateTime);
        // This fragment ends with " );", so it must stay the last one appended. Every column
        // fragment ends with a comma, and this is what closes the column list. Example:
        // createString("text") followed by createTable("cache_sounds", db) runs "create table
        // cache_sounds(_id INTEGER PRIMARY KEY,text TEXT DEFAULT '',isUpload INTEGER DEFAULT
        // 0,createTime TEXT DEFAULT '1970-01-01 08:00:00',updateTime TEXT DEFAULT '1970-01-01
        // 08:00:00',isDelete INTEGER DEFAULT 0 );".
        sqlBuilder.append(sqlIsDelete);
        // trimToSize only shrinks the builder's capacity. It does not change the SQL text.
        sqlBuilder.trimToSize();
        db.execSQL(sqlBuilder.toString().trim());
        // Emptying the builder is what separates one table's columns from the next. It runs only
        // after execSQL returns, so if execSQL throws, the fragments stay in the builder.
        sqlBuilder.delete(0, sqlBuilder.length());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);

        // Every block below follows the same pattern: column calls, then a createTable call that
        // consumes the columns and clears the builder. A column call placed after a block's
        // createTable would end up in the next table instead.
        sqlBuilder = new StringBuilder();

        createString("versionCode");//版本号
        createString("versionName");//版本名称
        createString("packageName");//包名
        createString("exceptionDetail");//异常详情
        createString("packageInfo");//包信息
        createString("buildData");//构建时间
        createString("buildVersion");//构建版本
        createTable("app_exception", db);

        createInteger("brandId");//品牌ID
        createInteger("brandAreaId");//区域ID
        createInteger("industryId");//行业分类
        createInteger("offsetType");//优惠模式
        createString("subbranchType");//子品牌类型
        createString("principal");//负责人
        createString("subbranchNumber");//门店编号
        createString("moduleList");//支持模块
        createString("logo");//门店Logo
        createString("email");//邮箱
        createString("businessName");//门店名称
        createString("branchName");//分店名称
        createString("province");//省
        createString("city");//市
        createString("district");//区
        createString("address");//地址
        createString("telephone");//手机
        createString("categories");//经营品类
        createString("longitude");//经度
        createString("latitude");//纬度
        createString("recommend");//推荐菜式
        createString("introduction");//商家介绍
        createString("openTime");//营业时间
        createDecimal("avgPrice");//人均
        createString("photoList");//门店照片
        createString("localPhotoList");//本地门店照片
        createString("qrcode");//二维码
        createString("printLogo");//打印logo
        createTable("subbranch", db);

        createInteger_1("status");//状态
        createString("registerCode");//注册码
        createString("registerCodeTime");//注册码时间
        createString("appid");//appid
        createString("appSecret");//appSecret
        createInteger("isCashboxes");//是否启用钱箱
        createString("notice");//公告
        createInteger("wxMpId");//公众号ID
        createString("payList");//支持支付类型
        createString("accuracyType");//精度类型 1:最低消费 2:实时消费
        createString("cashErrorLimit");
        createString("cashDemandTime");//备用金需求时间
        createString("moduleList");//模块列表
        createInteger_1("onlineMethod");//线上收款方式 0:商家主账户 1:交易账户直收 2:支付账户自动分成
        createInteger_1("offlineMethod");//线下收款方式 0:商家主账户 1:交易账户直收 2:支付账户自动分成
        createInteger("appointTime");//预约时间 0:不预约 1-10无段 1-10有段
        createInteger("appointFeeType");//预约启用费 0:否 1:是
        createString("ip");//门店IP
        // These ten-digit defaults are stored as integers. Any code that reads them digit by digit
        // has to handle them as text or by position.
        createInteger("productDiscountBase", "1000000000");//商品折扣基因 1:是 0:否
        createInteger("orderDiscountBase", "1110000000");//订单折扣基因 1:是 0:否
        createInteger_1("serviceChargeSetting");//服务费计算方式 1:堂食按固定比例、外卖按不收取服务费
        createDecimal("serviceChargeRate");//服务费比例
        createInteger("isUseAlipay");//支付宝支付
        createInteger_1("isRefundOrigin");//退款方式 1:原路退回 0:手动退款
        createString("appModuleList");//app模块列表
        createInteger("workDutyTimeId");//手动交班ID
        createInteger("isMultiShift");//是否多班次 0:单班次 1:多班次
        createInteger("isNewPayEatModel");//新版支付正餐功能开关 0:关闭 1:开启
        createString("unionType");//支持支付类型
        createTable("subbranch_setting", db);

        createInteger_1("status");//状态
        createString("settingKeyList");//自定义key
        createString("wxDiscount");//微信特权
        createString("payList");//支持支付类型
        createString("accuracyType");//精度类型 1:最低消费 2:实时消费
        createInteger_1("eatType");//就餐类型 1:堂食 2:外卖 3:自取 5:外带堂食 6:会员卡结算 7:扫码充值 8:在线充值
        createTable("module_setting", db);

        createString("name");//名称
        createString("moduleKey");//模块key
        createString("repeatTime");//重复时间 e.g.周一,周二,周五,周日
        createString("beginTime");//开始时间
        createString("endTime");//结束时间
        createInteger_1("dateType");//日期类型 1:节假日 2：全部日期
        createString("appointTime");//预约时间
        createTable("subbranch_order_time", db);

        createString("payName");//支付方式
        createString("payType");//类型 0:子母卡 1:资金账户 3:绑定支付宝 4:次卡 5:储值卡 6:提货券 7:抵用券
        //64:绑定微信 128:栗米扫码 129:栗米餐后 130:支付宝转账 131:微信转账 200:微信公众号 201:绑定微信 202:绑定微信刷卡 203:绑定QQ 204:美团MeiTuanMWeb 205:绑定MeiTuan
        createInteger_1("isSystem");//是否系统 0:内部 1:系统
        createInteger_1("isUse");//是否使用 1:使用 0:未使用
        createTable("pay_model", db);

        createInteger_1("displayType");//显示类型 1:退款 2:作废
        createInteger_1("reasonType");//原因类型 1:退款原因 2:作废原因
        createString("reason");//原因
        createTable("dict_reason", db);

        createInteger("companyId");//公司ID
        createInteger("memberId");//会员ID
        createInteger_1("type");//账户类型 1:管理员 2:成员
        createString("companyName");//公司名称
        createString("name");//姓名
        createString("phone");//手机
        createDecimal("amount");//总使用额度
        createDecimal("maxAmount");//单次最大额度
        createInteger("cycle");//账户周期
        createInteger("status");//状态 0:禁用 1:启用
        createString("number");//会员卡号
        createTable("buyer_account", db);

        createInteger("displayType");//显示类型
        createInteger("makeId");//做法ID
        createInteger("status");//状态
        createString("content");//内容
        createTable("notify", db);

        createInteger("memberManagerId");//会员管理ID
        createInteger("memberLevelId");//会员等级ID
        createInteger("wxUserId");//微信用户ID
        createString("number");//编号
        createInteger_1("memberStatus");//状态 0:禁用 1:启用
        createString("cardNumber");//卡号
        createString("chipNumber");//IC卡芯片卡号
        createDecimal("remainAmount");//余额
        createDecimal("spentAmount");//总消费
        createDecimal("spentPoint");//总消费积分
        createDecimal("remainPoint");//余额积分
        createString("account");//账号
        createString("pwd");//密码
        createString("memberPayPwd");//支付密码
        createString("name");//姓名
        createString("phone");//手机号码
        createString("email");//电子邮箱
        createInteger_1("sex");//性别 0:未知 1:男 2:女
        createString("headImg");//头像
        createTime("birthday");//出生年月日
        createString("signature");//个人签名
        createString("oldCardNumber");//原始卡号
        createInteger_1("cardStatus");//卡状态 -1:注销 0:挂失 1:正常
        createTable("member_info", db);

        createInteger("memberInfoId");//会员信息ID
        createString("province");//省
        createString("city");//市
        createString("district");//区
        createString("address");//详细地址
        createTable("member_address", db);

        createInteger("memberId");//会员ID
        createInteger("memberLevelId");//会员等级ID
        createInteger("memberManagerId");//会员管理ID
        createInteger("subbranchId");//门店ID
        createInteger("userId");//操作员ID
        createInteger("memberRechargeSettingId");//会员充值设置ID 默认0
        createInteger("tradeId");//交易ID
        createInteger_1("recordType");//记录类型 1:充值 2:消费 3:积分 4:体验消费
        createInteger_1("fromType");//来源类型 0:后台添加 1:线下 2:小程序 3:收银充值
        createString("subbranchName");//门店名称
        createString("username");//姓名
        createString("payCash");//支付现金
        createString("baseCash");//基础现金
        createString("giftCash");//赠送现金
        createString("discount");//折扣
        createString("point");//积分
        createString("remark");//备注
        createTable("member_wallet_record", db);

        createInteger("parentId");//父级ID
        createInteger("cashboxId");//钱箱ID
        createInteger("deviceId");//设备ID
        createInteger("sort");//排序
        createString("floorName");//楼层名称
        createString("floorCode");//楼层编号
        createTable("subbranch_floor", db);

        createInteger("floorId");//楼层ID
        createInteger("isVirtual");//是否虚拟 0:否 1:是
        createInteger("num");//人数
        createInteger("peopleCount");//可容纳人数
        createInteger_1("lowFeeType");//最低消费类型 1:按桌 2:按人
        createInteger("allowAppoint");//可否预约
        createInteger_1("feeType");//是否收费 1:收取餐位费 0:不收
        createInteger_1("status");//状态 1:空闲 2:开台席 3:盘点 4:洗台
        createInteger("combineId");//合并台ID
        createInteger("shareId");//拼台ID
        createInteger("sort");//排序 数越大越靠前
        createString("tableName");//名称
        createString("tableCode");//编号
        createString("activeCode");//激活码
        createDecimal("payFee");//餐位费
        createDecimal("fee");//最低消费
        createString("code");//桌号
        createInteger("orderId");//核销订单ID
        createInteger("preCheckout");//预结
        createTable("subbranch_table", db);

        createString("makeName");//做法分类名称
        createInteger("parentId");//父级ID
        createString("code");//编码
        createInteger("sort");//排序
        createString("description");//描述
        createTable("product_make", db);

        createString("name");//分类名称
        createString("module");//所属模块
        createString("code");//分类编号
        createString("pyCode");//拼音简写
        createString("description");//分类描述
        createInteger("parentId");// 分类父级ID
        createInteger("sort");// 分类排序
        createInteger("status");//状态 0:禁用 1:启用
        createInteger_1("type");//类型 1:默认 0:备注
        createTable("product_category", db);

        createInteger("categoryId");//分类ID
        createInteger("isPackage");//是否是套餐
        createInteger("productMakeId");// 做法ID
        createInteger("sort");//排序
        createInteger_1("type");// 类型
        createInteger_1("makeType");//做法类型 0:普通做法 1:分量做法 2:加料做法
        createInteger_1("status");//状态
        createInteger_1("star");//星级
        createInteger_1("packageType");//套餐类型
        createInteger_1("recommendType");//推荐类型
        createInteger_1("isSelfGift");//是否自身支持赠送
        createInteger_1("isOrderDiscount");//是否整单打折
        createInteger_1("isSelfDiscount");//是否支持单品折扣
        createInteger_1("isSuperposedDiscount");//是否优惠叠加
        createString("productName");//商品名称
        createDecimal("basePrice");//价格
        createDecimal_1("baseDiscount");//折扣
        createDecimal("baseCoupon");//优惠券抵现
        createDecimal("cost");//成本
        createString("properties");//商品属性
        createString("moduleList");//模块
        createString("groupList");//分组价格
        createString("unit");//单位
        createString("priceList");//单项模块价格
        createString("thumbnail");//商品缩略图
        createDecimal("point");//商品积分
        createString("introduce");//说明
        createString("description");//商品描述
        createString("code");//商品编码
        createString("pyCode");//拼音缩写
        createInteger("isStock");//库存管理 0:不管理 1:管理
        createInteger("stockNum");//库存数量
        createString("weightUnit");//重量单位
        createString("barCode");//商品条码
        createInteger("saleNum");//月销量
        createString("introduction");//所含成分
        createString("shelfLife");//保质期
        createString("weightPer");//重量每...
        createInteger("isAutoloading");//是否自加载
        createString("offerTime");//起售时间
        createTable("product", db);

        createInteger("departmentId");// 部门ID
        createInteger("postId");// 职位ID
        createInteger_1("sex");//性别
        createString("staffNum");//工号
        createString("postName");//职位名称
        createString("postNum");//职位编号
        createString("realName");//姓名
        createString("subNickname");
        createString("staffNickname");
        createString("card");//身份证号
        createString("minDiscount");//单品折扣最低
        createString("maxCoupon");//单品抵现最高
        createString("permissionList");//权限列表
        createString("account");//账号
        createString("pwd");//密码
        createString("bindKey");//绑定码
        createString("phone");//电话
        createString("address");//地址
        createString("email");//电子邮件
        createString("openId");//微信ID
        createString("tableList");//桌台列表
        createString("lastLoginIp");//最后登录IP
        createString("lastLoginTime");//最后登录时间
        createString("orderMaxCoupon");// 订单最大抵现
        createString("orderMinDiscount"); // 订单最低折扣
        createString("productMaxCoupon");// 单品最大抵现
        createString("productMinDiscount"); // 单品最低折扣
        createString("maxRechargeBase");// 最大充值现金
        createString("maxRechargeGift");// 最大充值赠金
        createInteger("maxGiftCount");// 允许满赠数量
        createTable("staff_account", db);

        createInteger("brandId");//品牌ID
        createInteger("brandAreaId");//区域ID
        createInteger_1("sex");//性别
        createString("headImg");//头像
        createTime("birthday");//出生日期
        createTime("joinTime");//入职时间
        createTime("leaveTime");//离职时间
        createInteger_1("jobStatus");//状态
        createString("number");//编号
        createString("name");//姓名
        createString("address");//现居住地址
        createString("telephone");//固定电话
        createString("email");//邮箱
        createString("department");//部门
        createString("position");//职位
        createString("positionDescription");//职位描述
        createDecimal("salary");//基本工资
        createInteger("code");//微信登录码
        createTable("user_info", db);

        createInteger("brandId");//品牌ID
        createInteger("brandAreaId");//区域ID
        createString("account");//账号
        createString("password");//密码
        createInteger("userId");//所属超级用户ID
        createString("permissionList");//权限ID列表
        createInteger("status");//状态
        createTable("account_info", db);

        createInteger("parentId");//父级ID
        createInteger_1("type");//类型 1:单项 0:多项
        createString("methodName");//做法名称
        createInteger("sort");//序号
        createString("chooseList");//可选项
        createTable("product_method", db);

        createInteger("cutType");//切单方式 1:按订单 2:按订单详情
        createString("ip");//IP地址
        createString("name");//名称
        createInteger_1("pageType");// 纸张大小 1:58毫米 2:80毫米 3:76毫米
        createString("position");//打印位置（厨房、吧台、三楼）
        createInteger_1("printType");//打印机类型 1:外接人 2:USB 3:网络 4:协议
        createInteger_1("inType");// 接口类型 1:USB 2:串口 3:网口
        createString("labelConfig");//标签配置
        createTable("print_device", db);// 打印设备

        createString("styleXML");//样式文件
        createString("typeName");//类型名称
        createTable("print_template", db);

        createString("actionName");//操作名称
        createString("typeName");//类型名称
        createTable("print_switch", db);

        createString("typeName");//类型名称
        createInteger("deviceId");//绑定打印设备ID
        createInteger("templateId");//绑定打印模板ID
        createInteger("printTimes");//打印次数
        createString("printMakeList");//打印做法ID列表
        createInteger("isNeedMake");//是否需要做法
        createString("floorIdList");//楼层ID列表
        createTable("print_setting", db);

        createString("title");//图片标题
        createString("image");//图片
        createInteger("productId");//商品ID
        createInteger("sort");//排序
        createTable("product_images", db);

        createInteger("methodId");//做法ID
        createString("chooseName");//选项名称
        createDecimal("plusPrice");//加价
        createInteger("sort");// 排序
        createInteger("defaultSelected");//默认选中
        createTable("product_method_choose", db);

        createInteger_1("userType");//用户类型
        createInteger("userId");//员工ID
        createInteger("nextUserId");//下一个员工ID
        createInteger("dutyId");//上班记录ID
        createInteger("floorId");//楼层ID
        createTime("realOnTime");//实际上班时间
        createTime("realOffTime");//实际下班时间
        createInteger("orderCount");//订单数量
        createDecimal("orderAmount");//订单金额
        createDecimal("realCashAmount");//实收现金
        createDecimal("royalty");// 提成
        createDecimal("totalCash");//备用金总额
        createDecimal("pettyCash");// 零用金
        createDecimal("errorAmount");//非法金额
        createDecimal("reduceAmount");//折让金额
        createInteger("reduceReasonId");//折让原因ID
        createString("reduceReason");//折让原因
        createTable("report_duty", db);

        createInteger("userId");//员工ID
        createInteger("memberLevelId");//会员等级
        createInteger("memberId");//会员ID
        createInteger("subbranchFloorId");//楼层ID
        createInteger("bookingId");//预点单ID
        createInteger("tradeId");//交易ID
        createInteger("isBooking");//是否预点单
        createInteger("peopleCount");//人数
        createInteger("holdCount");//占位人数
        createInteger("productCount");//商品数量
        createInteger_1("orderDiscountType");//整单折扣类型 0:按人均 1:按份量
        createInteger_1("orderCouponType");//整单抵现类型 0:按人均 1:按份量
        createInteger_1("eatType");//就餐类型
        createInteger_1("orderFrom");//订单来源
        createInteger_1("deviceType");//订单设备类型
        createInteger_1("orderStatus");//订单状态
        createInteger_1("payStatus");//支付状态
        createInteger_1("deliverStatus");//配送状态
        createInteger_1("isSuspended");//是否中止
        createString("moduleKey");//模块KEY
        createString("dailySerialNumber");// 每日流水号
        createString("takeNumber");//取餐号码
        createString("tableName");//桌台名称
        createInteger("tableId");//桌台ID
        createDecimal("productAmount");//商品金额
        createDecimal("productCouponAmount");//商品抵现
        createDecimal("productDiscountAmount");//商品折扣优惠
        createDecimal("lowestDifference");//最低消费差额
        createDecimal_1("orderDiscount");//整单折扣
        createDecimal("serverAmount");//服务费
        createDecimal("freight");//运费
        createDecimal("tips");//小费
        createDecimal("bookingAmount");//预点单金额
        createDecimal("packageAmount");//餐盒费
        createDecimal("orderZeroAmount");//抹零金额
        createDecimal("payableAmount");//应付金额
        createDecimal("incomeAmount");//实收金额
        createDecimal("receiveAmount");//接收金额
        createDecimal("changeAmount");//找零
        createDecimal("paidAmount");// 已付金额
        createString("nickname");//姓名
        createString("telephone");//手机
        createString("address");//地址
        createString("remark");//备注
        createInteger("reasonId");// 原因ID
        createString("reason");//原因
        createTime("bookingTime");//预点单时间
        createTime("endTime");//结束时间
        createString("username");//顾客姓名
        createInteger("workRecordId");//工作记录ID
        createInteger("printSplitOrderCount");// 分单已打印数量
        // The same two defaults as in subbranch_setting. The per-order copies start with identical
        // values.
        createInteger("productDiscountBase", "1000000000");//商品折扣基因 1:是 0:否
        createInteger("orderDiscountBase", "1110000000");//订单折扣基因 1:是 0:否
        createInteger("isReCheckout");//是否再结账
        createString("extras");//附加信息
        createString("couponCardInfo");//优惠券卡信息
        createInteger_1("outOfRange");//超出范围
        createInteger_1("isTakeAway");//是否外带
        createString("paidInfoData");//已支付数据
        createInteger("orderCount");//订单数量
        createInteger("recheckoutCount");//再结账次数
        createString("beforeFirstRecheckoutAmount");//初次再结账之前金额
        createInteger("oldTableId");//源餐桌ID
        createTable("order_info", db);

        createInteger("memberId");//会员ID
        createInteger("orderId");//订单
        createInteger("userId");//员工ID
        createInteger("subbranchFloorId");//楼层ID
        createInteger("tableId");//桌台ID
        createString("moduleKey");//模块KEY
        createString("priceTypeKey");//价格类型KEY
        createInteger("productType");//商品类型
        createInteger("packageId");//套餐ID
        createInteger("parentId");//父级ID
        createInteger("isBooking");//是否预点单
        createInteger("productId");//商品ID
        createInteger("productCategoryId");//商品分类ID
        createInteger("productMakeId");//商品规格分类ID
        createString("productName");//商品名称
        createString("productCode");//商品编码
        createInteger_1("makeType");//商品规格类型 0:普通做法 1:分量做法 2:加料做法
        createInteger("isPackage");//是否是套餐
        createInteger_1("packageType");//套餐类型
        createDecimal("point");//积分
        createInteger("count");//数量
        createString("unit");//单位
        createDecimal("weight");//重量
        createString("weightUnit");//重量单位
        createInteger_1("recommendType");//推荐类型
        createInteger_1("star");//星级
        createDecimal("cost");//成本
        createDecimal("basePrice");//基础价格
        createDecimal_1("baseDiscount");//基础商品折扣
        createDecimal("baseCoupon");//基础价格抵现
        createDecimal("propertyPrice");//属性加价
        createDecimal("methodPrice");//做法溢价
        createDecimal("truePrice");//最终单品价格
        createDecimal("trueAmount");//最终单品总价
        createInteger_1("couponType");//优惠抵现类型 0:按人均 1:按份量
        createInteger_1("discountType");//折扣类型 0:按人均 1:按份量
        createInteger_1("isSelfGift");//是否自身支持赠送
        createInteger_1("isOrderDiscount");//是否整单打折
        createInteger_1("isSelfDiscount");//是否支持单品折扣
        createInteger_1("isSuperposedDiscount");//是否优惠叠加
        createString("propertyText");//属性文字
        createString("methodText");//做法文字
        createInteger_1("orderMethod");//落单方式
        createInteger_1("saleType");//销售类型
        createInteger("deliverCount");//发菜次数
        createInteger("applyCancelCount");//申请退菜次数
        createInteger("cancelCount");//退菜次数
        createInteger("remindCount");//催菜次数
        createTime("remindLastTime");//最后催菜时间
        createInteger_1("status");//状态
        createString("remark");//备注
        createInteger("isPrint");//是否已经打印
        createDecimal("timePrice");//计时价格属性
        createDecimal("packagePrice");//套餐总价
        createInteger("printCount");//已打印数量
        createInteger("isPickProduct");//是否是挑菜
        createInteger("cancelReasonId");//退菜原因ID
        createString("cancelReasonText");//退菜原因备注
        createInteger("giftReasonId");//赠菜原因ID
        createString("giftReasonText");//赠菜原因备注
        createInteger("isHandChanged");//是否手动更改金额
        createString("orderDiscountAmount");//整单折扣优惠
        createInteger("refundCount");//退菜数量
        createTable("order_detail", db);

        createInteger_1("ownerType");//所属类型 0:门店 1:餐桌
        createInteger("ownerId");// 拥有者ID
        createInteger("userId");//员工ID
        createInteger("dutyId");//上班记录ID
        createInteger("floorId");//楼层ID
        createTime("realOnTime");//实际上班时间
        createTime("realOffTime");//实际下班时间
        createTable("user_duty_record", db);

        createInteger("orderDetailId");// 订单详情ID
        createInteger("type");//类型
        createInteger("propertyId");//属性ID
        createInteger("chooseId");//选项ID
        createString("propertyName");//属性名称
        createString("chooseName");//选项名称
        createDecimal("plusPrice");//加价
        createTable("order_property", db);

        createInteger("orderDetailId");// 订单详情ID
        createInteger("type");// 类型
        createInteger("methodId");//做法ID
        createInteger("chooseId");//选项ID
        createString("methodName");//做法名称
        createString("chooseName");//选项名称
        createDecimal("plusPrice");//加价
        createTable("order_method", db);

        createInteger("orderId");// 订单ID
        createInteger("memberId");//客户ID
        createInteger("offsetType");//抵现类型
        createString("longitude");//经度
        createString("latitude");//纬度
        createString("province");//省
        createString("city");//城市
        createString("area");//区域
        createString("street");//街道
        createString("address");//地址
        createTable("order_address", db);

        createInteger("memberId");//客户ID
        createInteger("userId");//员工ID
        createInteger("oldTradeId");//原始交易ID
        createString("userName");//创建人
        createInteger("isBooking");//是否预点单
        createInteger("peopleCount");//人数
        createInteger("productCount");//商品数量
        createInteger_1("orderDiscountType");//整单折扣类型 0:按人均 1:按份量
        createInteger_1("orderCouponType");//整单抵现类型 0:按人均 1:按份量
        createInteger_1("tradeStatus");//交易状态
        createInteger_1("payStatus");//支付状态
        createString("moduleKey");//模块KEY
        createString("tableName");//桌台名称
        createDecimal("productRealAmount");//商品实收
        createDecimal("lowestDifference");//最低消费差额
        createInteger_1("orderDiscount");//整单折扣
        createDecimal("orderDiscountAmount");//整单折扣优惠
        createDecimal("orderCouponAmount");//整单抵现优惠
        createDecimal("severAmount");//服务费
        createDecimal("freight");//运费
        createDecimal("tips");//小费
        createDecimal("bookingAmount");//预点单
        createDecimal("packageAmount");//餐盒费
        createDecimal("orderZeroAmount");//抹零金额
        createDecimal("payableAmount");//应付金额
        createDecimal("incomeAmount");//实收金额
        createDecimal("receiveAmount");//接收金额
        createDecimal("changeAmount");//找零
        createInteger("afterSaleStatus");//售后状态
        createDecimal("paidAmount");// 已付金额
        createString("payTypeList");// 支付类型列表
        createInteger("reasonId");// 退单原因ID
        createString("reason");// 退单原因
        createString("remark");// 备注
        createInteger("workRecordId");//工作记录ID
        createTable("order_trade", db);

        createInteger("memberId");// 会员ID
        createInteger("userId");//员工ID
        createInteger("tradeId");//交易ID
        createInteger_1("billType");//账单类型 0:收入 1:支出
        createInteger_1("cashType");//现金类型 0:闲钱 1:备用金
        createInteger_1("status");// 状态
        createString("moduleKey");//模块类型
        createString("payType");//支付类型
        createDecimal("amount");//总金额
        createString("remark");// 备注
        createTable("order_trade_detail", db);

        createString("actionName");// 操作名称
        createString("typeName");//类型名称
        createString("key");// 缓存KEY
        createString("ip");//IP地址
        createString("content");//内容
        createString("tableName");//桌台名称
        createString("printerName");//打印机名称
        createInteger("printed");//是否已打印
        createInteger("onlyOnce");//只打印一次
        createTable("print_cache", db);

        createInteger("tradeId");// 交易ID
        createInteger("userId");//员工ID
        createString("moduleKey");//模块KEY
        createInteger_1("type");//类型 0:轻松记 1:随手记
        createDecimal("amount");//金额
        createInteger("reasonId");//原因ID
        createString("reason");// 原因
        createString("consumerName");//消费者姓名
        createString("consumerPhone");//消费者手机号
        createTable("buyer_record", db);

        createInteger("tradeId");// 交易ID
        createString("refundFee");//退款金额
        createString("payType");//支付类型
        createInteger("afterSaleStatus");//售后状态
        createInteger("userId");//员工ID
        createString("moduleKey");//模块KEY
        createString("privilegeRefundFee");//优惠退款金额
        createInteger("workRecordId");//工作记录ID
        createInteger_1("type");//退款类型
        createTable("order_refund", db);

        createInteger("deviceId");//设备ID
        createInteger("userId");//用户ID
        createString("deviceIp");//设备IP
        createString("cashboxName");//钱箱名称
        createString("realName");//负责人姓名
        createTable("subbranch_cashbox", db);

        createInteger("userId");//员工Id
        createInteger("handoverUserId");//交接员工ID
        createString("username");//姓名
        createString("handoverUsername");//交接姓名
        createString("startTime");//开始交班时间
        createString("endTime");//结束交班时间
        createInteger("mainWorkRecordId");//主单ID
        createString("makeSumarryDetail");//做法汇总详情
        createTable("work_duty_time", db);

        createInteger("handoverStatus");//交班状态
        createInteger("subbranchId");//门店ID
        createInteger("userId");//员工Id
        createInteger("handoverUserId");//交接员工ID
        createString("rechargeOtherDetail");//充值其它明细
        createString("username");//姓名
        createString("handoverUsername");//交接姓名
        createString("offDutyFrom");//下班日期
        createString("startTime");//开始交班时间
        createString("endTime");//结束交班时间
        createString("orderAmount");//点单金额
        createString("tradeAmount");//交易金额
        createString("couponAmount");//优惠抵现
        createString("zeroAmount");//抹零金额
        createString("cashAmount");//现金
        createString("creditAmount");//挂账
        createString("unionAmount");//银联
        createString("wxpayAmount");//微信
        createString("thirdCashAmount");//第三方现金
        createString("thirdOnlineAmount");//第三方在线支付
        createString("backupAmount");//备用金
        createString("handInAmount");//上交备用金
        createString("operatingExpenses");//运营费用
        createString("errorAmount");//已结金额与未结金额的差值
        createString("memberAmount");//会员消费金额
        createString("walletAmount");//会员储值消费金额
        createString("pointAmount");//会员消费积分
        createString("escapeAmount");//桌台逃单
        createString("cancelAmount");//订单作废
        createString("eatIncome");//就餐收入
        createString("rechargeIncome");//充值收入
        createString("creditBack");//挂账退款
        createString("eatWaitAmount");//就餐待收金额
        createString("otherWaitAmount");//其它待收金额
        createString("rechargeCashAmount");//充值现金
        createString("rechargeUnionAmount");//充值银行卡
        createString("rechargeWxpayAmount");//充值微信
        createString("rechargeOtherAmount");//充值其它
        createString("creditCashAmount");//挂账现金
        createString("creditUnionAmount");//挂账银行卡
        createString("creditWxpayAmount");//挂账微信
        createString("creditOtherAmount");//挂账其它
        createString("creditAliAmount");//挂账支付宝
        createString("remark");//备注
        createString("eatInCashAmount");//堂食现金
        createString("takeOutCashAmount");//外卖现金
        createString("selfTakeCashAmount");//自取现金
        createString("bookCashAmount");//预定现金
        createString("creditBackCashAmount");//挂账退款现金
        createInteger("rechargeCount");//充值次数
        createInteger("workDutyTimeId");//手动交班ID
        createInteger("openTableCount");// 开台次数
        createInteger("eatPeopleCount");//就餐人数
        createInteger("originalWorkRecordId");// 被挂起工作记录ID
        createTable("eat_work_record", db);

        createInteger("memberManagerId");//会员管理ID
        createString("levelName");//等级名称
        createInteger("sort");//会员等级排序
        createDecimal("lowPoint");// 最低积分
        createInteger("couponType");// 抵现方式 0:按人均抵现 1:按总金
        createString("priceKey");// 价格KEY 默认为空
        createDecimal_1("discount");//折扣
        createTable("member_level", db);

        createInteger("memberManagerId");//会员管理ID
        createInteger("memberLevelId");//会员等级ID
        createString("settingName");//名称
        createDecimal("baseCash");// 基础现金
        createDecimal("giftCash");// 赠送现金
        createDecimal_1("discount");// 折扣
        createString("beginTime");// 开始时间
        createString("endTime");// 结束时间
        createString("remark");//备注
        createTable("member_recharge_setting", db);

        createInteger("subbranchId");//门店ID
        createInteger("memberId");//会员Id
        createString("tableType");//桌台类型
        createString("phone");//手机
        createInteger("peopleCount");//人数
        createString("codePrefix");//编码前缀
        createInteger("code");//编号
        createInteger("fromType");// 来源类型
        createInteger("status");//状态
        createInteger("isSendWxMessage");//是否发送微信消息
        createInteger("isSendSmsMessage");//是否发送短信消息
        createInteger("sendErrorType");//发送错误类型
        createString("callNumber");//叫号编号
        createTable("queue_order", db);

        createInteger("subbranchId");// 门店ID
        createString("tableType");//桌台类型
        createString("codePrefix");//编码前缀
        createString("remark");//备注
        createTable("queue_table", db);

        createInteger("subbranchId");// 门店ID
        createString("longitude");// 经度
        createString("latitude");// 纬度
        createString("remark");//备注
        createInteger("limitDistance");// 限制范围
        createTable("queue_setting", db);

        createInteger("subbranchId");// 门店ID
        createInteger("userId");//员工ID
        createInteger("moduleKey");// 模块KEY
        createString("moduleType");//模块名称
        createDecimal("title");// 标题
        createDecimal("content");// 内容
        createDecimal_1("dataType");//数据类型
        createString("dataId");//数据ID
        createString("userName");//员工
        createString("isRead");//已阅读
        createTable("notice", db);

        createString("action");//操作ID
        createString("type");//提示音类型
        createString("text");//文本内容
        createString("path");//音频路径
        createTable("general_sounds", db);

        createString("text");//文本内容
        createString("path");//音频路径
        createTable("cache_sounds", db);

        createInteger("subbranchId");// 门店ID
        createInteger("tradeId");// 交易ID
        createString("receiptNumber");//发票编码
        createString("receiptCode");//检验码
        createString("productDetail");//开票商品
        createString("buyTitle");//购买方名称
        createString("buyNumber");//购买方税号
        createString("buyAddressPhone");//购买方地址电话
        createString("buyBankAccount");//购买方开户行及账号
        createString("saleTitle");//销售方名称
        createString("saleNumber");//销售方税号
        createString("saleAddressPhone");//销售方地址电话
        createString("saleBankAccount");//销售方开户行及账号
        createString("payee");// 收款人
        createString("checker");// 复核人
        createString("drawer");// 开票人
        createString("remark");// 备注
        createString("status");// 状态
        createTable("order_receipt", db);

        createInteger("workRecordId");//工作记录ID
        createString("moduleKey");
        createString("cashAmount");
        createString("unionAmount");
        createString("freeAmount");
        createString("memberAmount");
        createString("creditAmount");
        createString("wxPayAmount");
        createString("alipayAmount");
        createString("otherAmount");
        createString("orderAmount");
        createString("incomeAmount");
        createString("couponAmount");
        createString("zeroAmount");
        createString("cancelAmount");
        createString("onlyCouponAmount");
        createString("onlyDiscountAmount");
        createString("realCouponAmount");
        createString("giftAmount");
        createString("serverAmount");
        createInteger("orderCount");
        createInteger("cashCount");
        createInteger("unionCount");
        createInteger("freeCount");
        createInteger("walletCount");
        createInteger("creditCount");
        createInteger("wxCount");
        createInteger("aliCount");
        createInteger("onlyCouponCount");
        createInteger("onlyDiscountCount");
        createInteger("giftCount");
        createInteger("zeroCount");
        createInteger("serverCount");
        createInteger("realCouponCount");
        createTable("eat_work_record_detail", db);

        createInteger("subbranchId");// 门店ID
        createInteger("status");//状态
        createString("activityName");//活动名称
        createTable("eat_market_second_kill_activity", db);

        createInteger("subbranchId");// 门店ID
        createInteger("activityId");// 活动ID
        createInteger("productId");//商品ID
        createInteger("buyLimit");//购买限制
        createInteger("marketStock");//营销库存
        createInteger("stock");//真实库存
        createInteger("getNum");//领取数量
        createInteger("isUse");//是否启用
        createInteger("sort");//排序
        createTime("startTime");//开始时间
        createTime("endTime");//结束时间
        createDecimal("originPrice");//原始价格
        createDecimal("killPrice");//秒杀价格
        createInteger("verifiedNum");//已核销数量
        createTable("eat_market_second_kill_product", db);

        createInteger("subbranchId");// 门店ID
        createInteger("activityId");// 活动ID
        createInteger("killId");// 秒杀商品ID
        createInteger("memberId");//会员ID
        createInteger("orderId");//订单ID
        createInteger("status");//状态
        createInteger("isVerify");//是否核销
        createString("productName");// 名称
        createString("productImg");// 图像
        createDecimal("originPrice");//原始价格
        createDecimal("killPrice");//秒杀价格
        createTime("verifyTime");// 核销时间
        createTable("eat_market_second_kill_record", db);

        createString("activityName");//活动名称
        createInteger("status");//状态
        createInteger("activityType");//活动类型
        createInteger("activityLimit");//活动限制
        createTable("market_lucky_draw_activity", db);

        createInteger("activityId");//活动ID
        createInteger("productId");//商品ID
        createString("probability");//概率
        createInteger("stock");//库存
        createInteger("getNum");//领取次数
        createInteger("dailyStock");//每日库存
        createTable("market_lucky_draw_product", db);

        createInteger("activityId");// 活动ID
        createInteger("memberId");//会员ID
        createInteger("drawProductId");// 可抽奖商品ID
        createInteger("productId");//商品ID
        createString("productName");//商品名称
        createInteger("isWin");//是否中奖
        createInteger("status");//状态
        createTable("market_lucky_draw_record", db);

        createString("uuid");//唯一ID
        createString("json");//操作数据的json
        createInteger("actionType");//操作ID
        createTable("prevent_repeat_action", db);

        createInteger("chatDataId");//聊天消息ID
        createString("receiver");//消息接受者
        createInteger("isReceive");//是否阅读
        createTable("chat_is_receive", db);

        createString("sender");//发送者
        createString("textContent");// 内容
        createString("fileName");//文件名
        createString("filePath");//文件路径
        createString("signReceiver");
        createInteger("seconds");//秒
        createString("messageType");//消息类型
        createTable("chat_data", db);

        createString("viceScreenLogo");//副屏LOGO
        createString("viceScreenColor");//副屏颜色
        createString("viceScreenBg");//副屏背景
        createTable("eat_subbranch_cash_register_setting", db);

        createString("content");// 内容
        createTable("aphorisms", db);

        createInteger("couponType");// 方式 0:按人均分摊金额 1:按总金额
        createInteger("tradeId");// 交易ID
        createInteger("orderTradeId");//初始订单ID
        createString("curDiscount");//当前折扣
        createString("allAmount");//总金额
        createString("discountPrivilege");//折扣特权金额
        createString("couponPrivilege");
        createString("maLingPrivilege");//抹零优惠金额
        createString("shouldAmount");//应付金额
        createString("allPayAmount");
        createString("changeAmount");//找零
        createString("paidAmount");//已付金额
        createString("refundAmount");//退款金额
        createString("privilegeRefundFee");//优惠退款金额
        createString("dictReasonData");
        createString("payModelData");
        createString("staffAccountData");
        createString("orderTradeData");
        createInteger("isReceipt");// 开具发票
        createString("orderInfoDatas");//餐桌订单流
        createString("tradeDetailDatas");//交易详情
        createString("wxControlUserName");//微信操作员
        createInteger("memberId");//会员ID
        createInteger("creditUserId");// 挂账用户ID
        createInteger("workRecordId");//工作记录ID
        createString("ip");//设备IP
        createString("remainAmount");//余额
        createString("memberInfoData");
        createString("creditRecordData");
        createString("serviceAmount");
        createTable("eat_checkout_data", db);

        createInteger("subbranchId");// 门店ID
        createInteger("priceType");// 价格类型
        createString("productId");//商品ID
        createString("tableId");//适用桌台ID
        createString("memberLevelId");//会员等级ID列表
        createString("price");//价格
        createString("coupon");//优惠券抵现
        createString("discount");//折扣
        createString("limitUseTime");//限用期日期
        createTable("eat_product_price", db);

        createInteger("subbranchId");// 门店ID
        createInteger("memberLevelId");//会员等级ID
        createInteger("isHolidayUse");//仅节假日使用
        createString("moduleKey");//模块KEY
        createString("limitPayList");//限制支付方式
        createString("limitProduct");//限用商品ID
        createString("limitCategory");//限用分类ID
        createString("discount");//折扣
        createString("mostExchangeAmount");//最高抵扣金额
        createString("limitLeastCost");//限制最低消费
        createString("limitUseTime");//限用期日期
        createTable("eat_market_discount", db);// 营销设置 - 折扣

        createInteger("subbranchId");// 门店ID
        createInteger("sort");//排序
        createString("tableTypeName");// 包间名称
        createTable("book_table_type", db);

        createInteger("subbranchId");// 门店ID
        createInteger("memberId");// 会员ID
        createInteger("tableId");// 包间ID
        createInteger("orderId");// 订单ID
        createInteger("peopleNum");// 人数
        createInteger("bookType");// 订单类型 0:普通预约 1:自提 2:外送单
        createInteger("bookStatus");// 订单状态 0:已取消 1:已结束 2:未就餐 3:已就餐
        createInteger("payStatus");// 支付状态 0:未支付 1:已支付 2:部分退款 3:已退款
        createInteger("refundStatus");// 退款状态
        createString("deposit");// 实缴金额
        createString("prePayAmount");// 来自买单金额
        createString("bookAmount");// 定金金额
        createString("payAmount");// 实付金额
        createString("refundAmount");// 退款金额
        createString("deductibleAmount");// 订单抵扣金额
        createString("contacts");// 联系人
        createString("cellphone");// 手机
        createString("tableTypeName");// 包间名称
        createString("tableName");// 餐桌名称
        createString("remark");// 备注
        createString("bookTime");// 预定时间
        createTable("book_record", db);

        createInteger("mealTime");
        createTable("book_setting", db);

        createString("moduleKey");// 模块
        createString("name");// 名称
        createString("startTime");// 开始时间
        createString("endTime");// 结束时间
        createInteger("nextDay");// 跨天
        createInteger("type");// 类型 0:预定(餐桌、预定到店) 1:外卖
        createTable("subbranch_business_time", db);

        createInteger("subbranchId");// 门店ID
        createInteger("memberId");// 会员ID
        createString("username");// 姓名
        createString("cellphone");// 手机
        createDecimal("creditPayAmount");// 挂账金额
        createDecimal("creditBackAmount");// 挂账退款
        createString("remark");// 备注
        createTable("credit_user", db);

        createInteger("subbranchId");// 门店ID
        createInteger("creditUserId");// 挂账用户ID
        createInteger("tradeId");// 交易ID
        createInteger("recordType");// 交易类型 1:挂账 2:还款 3:退款
        createDecimal("amount");// 金额
        createInteger("isPay");// 是否已支付
        createTable("credit_record", db);

        createInteger("floorId");//楼层ID
        createInteger("tableId");//餐桌ID
        createString("tableName");//名称
        createString("subNickname");
        createString("clearReason");//清台原因
        createString("authorizedPerson");//授权人
        createInteger("peopleCount");// 人数
        createString("productAmount");// 商品金额
        createString("clearTime");//被清时间
        createTable("subbranch_table_clear_record", db);

        createString("tradeNumber");//订单编号
        createString("tradeDetailNumber");//编号
        createString("voucher");// 流水号
        createString("oldVoucher");//原始流水号
        createString("result");
        createString("phoneType");//手机类型
        createInteger("orderId");//订单
        createString("amount");//支付金额
        createInteger("isPay");//是否支付
        createString("fromType");//支付来源
        createString("paidInfo");//已付信息
        createString("payType");//支付类型
        createString("successResult");//结果
        createTable("union_record", db);

        createInteger("memberLevelId");//会员等级ID
        createInteger("memberManagerId");//会员管理ID
        createInteger("pointType");//积分类型 1:基础积分 2:储值积分
        createDecimal("conversionRate");// 兑换比例
        createTable("member_point_rule", db);

        createInteger("memberId");//会员Id
        createInteger("subbranchId");//门店ID
        createInteger("tradeId");//交易ID
        createInteger("point");//积分
        createInteger("type");// 收支类型 0:支出 1:订单收入 2:其它收入
        createInteger("memberPointRuleId");//积分计算规则ID
        createInteger("recordType");//记录类型 1:充值 2:消费 3:积分 4:体验消费
        createInteger("fromType");//来源类型 0:后台添加 1:线下 2:小程序 3:收银充值
        createInteger("userId");//操作用户Id
        createString("username");//用户名称
        createTable("member_point_log", db);

        createInteger("tradeId");// 交易ID
        createInteger("orderId");//订单ID
        createInteger("userId");//员工ID
        createString("payAmount");// 支付金额
        createString("username");//员工姓名
        createString("payType");// 支付类型
        createString("confirmTime");//确认时间
        createTable("log_confirm_pay_record", db);

        createInteger("tableId");//桌台ID
        createInteger("memberId");//会员ID
        createString("productList");// 商品列表
        createInteger("status");//状态
        createInteger("peopleNum");//人数
        createInteger("orderFrom");//订单来源
        createTable("shopping_car", db);

        createInteger("productCount");// 商品数量
        createString("settingDiff");// 价格描述
        createString("settingName");// 设置名称
        createInteger("settingType");// 设置类型
        createString("priceDetail");// 价格详情
        createTable("product_price_setting", db);

        createInteger("productPriceSettingId");//价格设置ID
        createString("limitUseTime");//限制时间
        createString("memberLevelId");//会员等级ID
        createString("moduleKeyList");// 模块KEY列表
        createString("payTypeKey");//支付类型KEY
        createString("tableId");//桌台ID
        createTable("product_price_condition", db);

        createInteger("CouponRelationId");
        createInteger("subbranchId");
        createInteger("memberId");
        createInteger("rCouponId");
        createInteger("couponId");
        createInteger("couponStatus");
        createInteger("limitSuperposed");
        createInteger("limitUseDateType");
        createInteger("couponType");
        createInteger("isThrow");
        createString("getTime");
        createString("startTime");
        createString("expireTime");
        createString("title");
        createString("moduleKey");
        createString("introduce");
        createString("limitLeastCost");
        createString("cardType");
        createString("discount");
        createString("cashAmount");
        createString("limitUseDateStart");
        createString("limitUseDateEnd");
        createString("limitUseDateCount");
        createString("systemType");
        createString("wxCardId");
        createString("cardTypeText");
        createString("moduleKeyText");
        createString("couponStartTime");
        createString("couponExpireTime");
        createString("limitUseTime");
        createString("limitProduct");
        createString("giftProductList");
        createString("limitSubbranch");
        createString("introduceText");
        createString("limitUseTimeText");
        createString("giftList");
        createString("limitProductList");
        createString("limitSubbranchList");
        createTable("coupon_data", db);

        createInteger("userId");
        createInteger("orderId");
        createInteger("couponId");
        createTable("coupon_log_data", db);

        createString("logo");
        createString("topBanner");
        createString("slideShow");
        createTable("subbranch_machine_setting", db);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);

        // On an upgrade onCreate is not run, so on this instance the builder would still be null.
        // Every create and alter helper below dereferences it.
        sqlBuilder = new StringBuilder();

        // Each step runs when the stored version is older than its number, so steps are
        // cumulative. Upgrading from 5 to 8 runs the "< 6", "< 7" and "< 8" blocks in that order.
        // A fresh install runs only onCreate, so every column added here must also be declared in
        // onCreate, and it is declared there for each step shown.
        if (oldVersion < 2) {
            alterTableAddString(db, "product", "offerTime");
            alterTableAddInteger(db, "eat_work_record", "openTableCount");
            alterTableAddInteger(db, "eat_work_record", "eatPeopleCount");
        }
        if (oldVersion < 3) {
            alterTableAddString(db, "print_device", "labelConfig");
        }
        // This is built with createTable like every onCreate table, so it gets the same _id key
        // and the four shared columns. Its column list matches the subbranch_machine_setting block
        // in onCreate.
        if (oldVersion < 4) {
            createString("logo");
            createString("topBanner");
            createString("slideShow");
            createTable("subbranch_machine_setting", db);
        }
        // Existing work records get 0 for originalWorkRecordId.
        if (oldVersion < 5) {
            alterTableAddInteger(db, "eat_work_record", "originalWorkRecordId");
        }
        // These three columns get default 0 on upgrade. In onCreate, isSuspended and isTakeAway
        // are declared with default 1, so rows without a value differ between upgraded and fresh
        // databases.
        if (oldVersion < 6) {
            alterTableAddInteger(db, "subbranch_setting", "isNewPayEatModel");
            alterTableAddInteger(db, "order_info", "isSuspended");
            alterTableAddInteger(db, "order_info", "isTakeAway");
        }
        if (oldVersion < 7) {
            alterTableAddString(db, "staff_account", "maxRechargeBase");// 最大充值现金
            alterTableAddString(db, "staff_account", "maxRechargeGift");// 最大充值赠金
            alterTableAddString(db, "eat_work_record", "rechargeOtherDetail");// 充值其它明细
        }
        // Existing checkout rows get 0 for orderTradeId.
        if (oldVersion < 8) {
            alterTableAddInteger(db, "eat_checkout_data", "orderTradeId");// 初始订单ID
        }
    }

    /**
     * Rows that already exist get 0 in the new column. Adding a column that already exists makes
     * execSQL throw, so each call must sit inside a version step that runs once.
     */
    private void alterTableAddInteger(SQLiteDatabase db, String tableName, String keyName) {
        sqlBuilder.append("ALTER TABLE ").append(tableName).append(" ADD ").append(keyName).append(" INTEGER DEFAULT '0'");
        sqlBuilder.trimToSize();
        db.execSQL(sqlBuilder.toString().trim());
        sqlBuilder.delete(0, sqlBuilder.length());
    }

    /**
     * Must only be called after onCreate or onUpgrade has assigned sqlBuilder on this instance.
     * The quoted default is text, and the INTEGER affinity of the new column converts a numeric
     * string to an integer when it is stored.
     */
    public void alterTableAddInteger(SQLiteDatabase db, String tableName, String keyName, String defaultValue) {
        sqlBuilder.append("ALTER TABLE ").append(tableName).append(" ADD ").append(keyName).append(" INTEGER DEFAULT '" + defaultValue + "'");
        sqlBuilder.trimToSize();
        db.execSQL(sqlBuilder.toString().trim());
        sqlBuilder.delete(0, sqlBuilder.length());
    }

    /**
     * Same rules as the other alter helpers: sqlBuilder must already exist, and existing rows get
     * the default, 1 here.
     */
    public void alterTableAddInteger_1(SQLiteDatabase db, String tableName, String keyName) {
        sqlBuilder.append("ALTER TABLE ").append(tableName).append(" ADD ").append(keyName).append(" INTEGER DEFAULT '1'");
        sqlBuilder.trimToSize();
        db.execSQL(sqlBuilder.toString().trim());
        sqlBuilder.delete(0, sqlBuilder.length());
    }

    /**
     * Adds an amount column stored as TEXT, the same way createDecimal does for new tables.
     * Existing rows get '0.00'.
     */
    public void alterTableAddDecimal(SQLiteDatabase db, String tableName, String keyName) {
        sqlBuilder.append("ALTER TABLE ").append(tableName).append(" ADD ").append(keyName).append(" TEXT DEFAULT '0.00'");
        sqlBuilder.trimToSize();
        db.execSQL(sqlBuilder.toString().trim());
        sqlBuilder.delete(0, sqlBuilder.length());
    }

    /**
     * Existing rows get an empty string in the new column rather than NULL.
     */
    private void alterTableAddString(SQLiteDatabase db, String tableName, String keyName) {
        sqlBuilder.append("ALTER TABLE ").append(tableName).append(" ADD ").append(keyName).append(" TEXT DEFAULT ''");
        sqlBuilder.trimToSize();
        db.execSQL(sqlBuilder.toString().trim());
        sqlBuilder.delete(0, sqlBuilder.length());
    }

    /**
     * exceptColumnList is the comma-separated list of columns to keep, not the ones to drop. For
     * example, "_id,name" keeps only _id and name.
     */
    public void alterTableDropColumn(SQLiteDatabase db, String tableName, String exceptColumnList) {
        // CREATE TABLE ... AS SELECT copies column names, declared types and rows only. The new
        // table has no PRIMARY KEY and no DEFAULT clauses.
        sqlBuilder.append("CREATE TABLE ").append(tableName).append("_temp as ").append("select ").append(exceptColumnList).append(" from ").append(tableName).append(";");
        db.execSQL(sqlBuilder.toString().trim());
        sqlBuilder.delete(0, sqlBuilder.length());

        // Each of the three statements is passed to its own execSQL call, because execSQL runs
        // only the first statement of a string.
        sqlBuilder.append("DROP TABLE IF EXISTS ").append(tableName).append(";");
        db.execSQL(sqlBuilder.toString().trim());
        sqlBuilder.delete(0, sqlBuilder.length());
        sqlBuilder.append("ALTER TABLE ").append(tableName).append("_temp RENAME TO ").append(tableName).append(";");

        sqlBuilder.trimToSize();
        db.execSQL(sqlBuilder.toString().trim());
        sqlBuilder.delete(0, sqlBuilder.length());
    }
}
