/*
 * Holds, for the whole process, the thread pools and socket framework, the order and print
 * controllers, the speech and sound players, one DAO per table, and in-memory caches of catalog,
 * floors, tables, staff, pay modes and print devices, plus session state passed between screens,
 * often under several getter names for one field. onCreate sets the static instance and wires the
 * frameworks. openDatabase must run before any DAO getter or load method is useful. The load
 * methods clear and refill the caches in place, and loadTables relies on loadFloors having run
 * first.
 */
package com.teltazo.cate.cashier_desk.control;

import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.provider.Settings;
import android.util.LongSparseArray;

import com.alibaba.fastjson.parser.ParserConfig;
import com.baidu.speechsynthesizer.SpeechSynthesizer;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.printer.PrintController;
import com.teltazo.cate.cashier_desk.control.printer.SunMiPrinter;
import com.teltazo.cate.cashier_desk.control.upload.UploadScheduler;
import com.teltazo.cate.cashier_desk.database.BrilezoDataHelper;
import com.teltazo.cate.cashier_desk.database.dao.*;
import com.teltazo.cate.cashier_desk.model.ApplicationConfig;
import com.teltazo.cate.cashier_desk.model.ApplicationResources;
import com.teltazo.cate.cashier_desk.model.data.VoidCheckoutData;
import com.teltazo.cate.cashier_desk.model.socket4Server.DownLoadDataCondition;
import com.teltazo.cate.cashier_desk.model.socket4Server.ShoppingCartData;
import com.teltazo.cate.cashier_desk.sound.SoundPlayer;
import com.teltazo.cate.cashier_desk.model.table.*;

import info.brilezo.baseframework.control.FrameApplication;
import info.brilezo.baseframework.control.FrameContext;
import info.brilezo.baseframework.database.FrameDatabaseHelper;
import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.server.BrilezoServerController;
import info.brilezo.socket.server.BrilezoServerWorker;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application: holds the shop's settings, the database access objects, the data loaded into
 * memory at start-up (products, floors, tables, staff, pay modes ...), the logged-in staff and
 * shift, and the controllers that order and print. Every screen reads its state through here.
 * The DAOs exist once {@link #openDatabase(String)} has run for the app id the cloud assigned.
 */
public class MainApplication extends FrameApplication {

    /**
     * Virtual floors added in front of the shop's floors: orders waiting to be received from
     * handsets and mini programs, and tables waiting to be checked out again.
     */
    public static final long WAIT_RECEIVE_FLOOR_ID = -1;
    /**
     * Both virtual ids are negative and are used as keys in floorMap and floorTableMap next to the
     * shop's own floor ids.
     */
    public static final long RE_CHECKOUT_FLOOR_ID = -2;
    /**
     * Tables downloaded one after another on the first start, plus the order download.
     */
    private static final int REGISTER_STEPS = 60;

    /**
     * Set in onCreate. getInstance returns null before that, so static code that runs earlier
     * cannot reach the application.
     */
    private static MainApplication instance;
    /**
     * Static so that the static getters below can return them without an instance.
     * loadSubbranchSetting replaces the settings, and openDatabase reads the shop.
     */
    private static SubbranchSettingData subbranchSettingData;
    private static SubbranchData subbranchData;
    /**
     * A cached pool grows without a bound and reclaims idle threads. It is created when the class
     * loads and shared through getExecutorService.
     */
    static ExecutorService executorService = Executors.newCachedThreadPool();

    // 语音合成：是否缓存合成的语音、最近合成的文字、合成器
    public boolean saveSpeechData = false;
    public String speechText = "";
    SpeechSynthesizer speechSynthesizer;
    private SoundPlayer audioPlayer;

    /**
     * orderController is created in onCreate, but printController only in createPrintController,
     * so getPrintController, getPrinter and getBuiltInPrinter see null before that call.
     */
    private OrderController orderController;
    private UploadScheduler uploadScheduler;
    private PrintController printController;
    /**
     * Set by the main activity. Refresh, lock-screen and presentation calls do nothing while it is
     * null.
     */
    private MainActivity mainActivity;

    // 数据库访问对象，打开数据库后创建
    private AppExceptionDAO appExceptionDao;
    /**
     * Every DAO field stays null until openDatabase runs, so its getter returns null before then.
     */
    private BookRecordDAO bookRecordDao;
    private BookSettingDAO bookSettingDao;
    private BookTableTypeDAO bookTableTypeDao;
    private BuyerAccountDAO buyerAccountDao;
    private BuyerRecordDAO buyerRecordDao;
    private CacheSoundsDao cacheSoundsDao;
    private ChatDataDAO chatDataDao;
    private ChatIsReceiveDAO chatIsReceiveDao;
    private CouponDAO couponDao;
    private CouponLogDAO couponLogDao;
    private CreditRecordDAO creditRecordDao;
    private CreditUserDAO creditUserDao;
    private DictReasonDAO dictReasonDao;
    private EatSubbranchCashRegisterDAO eatSubbranchCashRegisterDao;
    private GeneralSoundsDao generalSoundsDao;
    private LogConfirmPayRecordDAO logConfirmPayRecordDao;
    private MarketDiscountDAO marketDiscountDao;
    private MarketLuckyDrawActivityDAO marketLuckyDrawActivityDao;
    private MarketLuckyDrawProductDataDAO marketLuckyDrawProductDao;
    private MarketLuckyDrawRecordDataDAO marketLuckyDrawRecordDao;
    private MemberInfoDAO memberInfoDao;
    private MemberLevelDAO memberLevelDao;
    private MemberPointLogDAO memberPointLogDao;
    private MemberPointRuleDAO memberPointRuleDao;
    private MemberRechargeSettingDAO memberRechargeSettingDao;
    private MemberWalletRecordDAO memberWalletRecordDao;
    private ModuleSettingDAO moduleSettingDao;
    private NoticeDAO noticeDao;
    private NotifyDAO notifyDao;
    private OrderAddressDAO orderAddressDao;
    private OrderDetailDAO orderDetailDao;
    private OrderDetailMethodDAO orderDetailMethodDao;
    private OrderDetailPropertyDAO orderDetailPropertyDao;
    private OrderInfoDAO orderInfoDao;
    private OrderReceiptDAO orderReceiptDao;
    private OrderRefundDAO orderRefundDao;
    private OrderTradeDAO orderTradeDao;
    private OrderTradeDetailDAO orderTradeDetailDao;
    private PayModelDAO payModelDao;
    private PreventRepeatActionDAO preventRepeatActionDao;
    /**
     * Package-private, so classes in this control package can read it directly as well as through
     * getPrintCacheDao.
     */
    PrintCacheDAO printCacheDao;
    private PrintDeviceDAO printDeviceDao;
    private PrintSettingDAO printSettingDao;
    private PrintSwitchDAO printSwitchDao;
    private PrintTemplateDAO printTemplateDao;
    private ProductCategoryDAO productCategoryDao;
    private ProductDAO productDao;
    private ProductImagesDAO productImagesDao;
    private ProductMakeDAO productMakeDao;
    private ProductMethodChooseDAO productMethodChooseDao;
    private ProductMethodDAO productMethodDao;
    private ProductPriceConditionDAO productPriceConditionDao;
    private ProductPriceDAO productPriceDao;
    private ProductPriceSettingDAO productPriceSettingDao;
    private QueueOrderDAO queueOrderDao;
    private QueueSettingDAO queueSettingDao;
    private QueueTableDAO queueTableDao;
    private ReportDutyDAO reportDutyDao;
    private SecondKillActivityDAO secondKillActivityDao;
    private SecondKillProductDAO secondKillProductDao;
    private SecondKillRecordDAO secondKillRecordDao;
    private ShoppingCarDAO shoppingCartDao;
    private StaffAccountDAO staffAccountDao;
    private SubbranchBusinessTimeDAO subbranchBusinessTimeDao;
    private SubbranchCashboxDAO subbranchCashboxDao;
    private SubbranchDAO subbranchDao;
    private SubbranchFloorDAO subbranchFloorDao;
    private SubbranchMachineSettingDAO subbranchMachineSettingDao;
    private SubbranchOrderTimeDAO subbranchOrderTimeDao;
    private SubbranchSettingDAO subbranchSettingDao;
    private SubbranchTableClearRecordDAO subbranchTableClearRecordDao;
    private SubbranchTableDAO subbranchTableDao;
    private UnionRecordDAO unionRecordDao;
    private UserDutyRecordDAO userDutyRecordDao;
    private VoidCheckoutDAO voidCheckoutDao;
    private WorkDutyTimeDAO workDutyTimeDao;
    private WorkRecordDAO workRecordDao;
    private WorkRecordDetailDAO workRecordDetailDao;
    // 内存数据：商品、分类、做法、楼面、桌台、员工、支付方式 ...
    private final ConcurrentHashMap<Long, ProductData> productMap = new ConcurrentHashMap<>();
    /**
     * productMap is a ConcurrentHashMap, so reads from other threads do not fail during a reload.
     * The plain lists and maps are final and are cleared and refilled in place, so a reference a
     * screen holds always shows the current contents.
     */
    private final ArrayList<ProductData> productList = new ArrayList<>();
    private final ArrayList<ProductData> autoloadProductList = new ArrayList<>();
    private final ArrayList<ProductData> teaProductList = new ArrayList<>();
    private final ArrayList<ProductCategoryData> categoryList = new ArrayList<>();
    private final HashMap<Long, ProductCategoryData> categoryMap = new HashMap<>();
    private final ArrayList<ProductMethodData> productMethodList = new ArrayList<>();
    private final ArrayList<ProductMakeData> productMakeList = new ArrayList<>();
    /**
     * LongSparseArray maps long keys without boxing. Settings are keyed by product id and
     * conditions by price-setting id, as filled by loadPriceSettings and loadPriceConditions.
     */
    private final LongSparseArray<ArrayList<ProductPriceSetting>> productPriceSettings = new LongSparseArray<>();
    private final LongSparseArray<ArrayList<ProductPriceCondition>> productPriceConditions = new LongSparseArray<>();
    private final HashMap<Long, ProductData> removedProductMap = new HashMap<>();
    private final ArrayList<SubbranchFloorData> floorList = new ArrayList<>();
    private final HashMap<Long, SubbranchFloorData> floorMap = new HashMap<>();
    private final HashMap<Long, SubbranchTableData> tableMap = new HashMap<>();
    /**
     * Concurrent like productMap. It holds one list per floor id, including the two virtual
     * floors.
     */
    private final ConcurrentHashMap<Long, ArrayList<SubbranchTableData>> floorTableMap = new ConcurrentHashMap<>();
    /**
     * Keyed by handset account. logoutAllClients empties it.
     */
    private final HashMap<String, SubbranchTableData> lockedTableMap = new HashMap<>();
    /**
     * Holds every table code and active code seen, so that generateCode avoids them. loadTables
     * adds to it without clearing, so a code stays reserved until releaseTableCode removes it.
     */
    private final java.util.HashSet<String> usedTableCodes = new java.util.HashSet<>();
    private final java.util.Random random = new java.util.Random();
    private final ArrayList<StaffAccountData> staffAccountList = new ArrayList<>();
    private final ArrayList<PayModelData> payModelList = new ArrayList<>();
    private final HashMap<String, PayModelData> payModelMap = new HashMap<>();
    private final ArrayList<CouponData> couponList = new ArrayList<>();
    private final ArrayList<DictReasonData> dictReasonList = new ArrayList<>();
    private final ArrayList<NotifyData> notifyList = new ArrayList<>();
    private final ArrayList<NoticeData> noticeList = new ArrayList<>();
    private final ArrayList<BookTableTypeData> bookTableTypeList = new ArrayList<>();
    private final ArrayList<SubbranchBusinessTimeData> businessTimeList = new ArrayList<>();
    private final HashMap<String, PrintDeviceData> printDeviceMap = new HashMap<>();
    private MemberPointRuleData memberPointRule;

    // 正在支付的订单、交易、挂账记录及其超时计时器，按id
    private final HashMap<Long, OrderInfoData> payingOrderMap = new HashMap<>();
    private final HashMap<Long, VoidCheckoutData> payingTradeMap = new HashMap<>();
    private final HashMap<Long, CreditRecordData> payingCreditRecordMap = new HashMap<>();
    private final HashMap<Long, Timer> payTimerMap = new HashMap<>();
    private final HashMap<Long, String> queueNumberMap = new HashMap<>();

    // 当前登录、班次、桌台与页面间传递的数据
    private StaffAccountData loginStaff;
    /**
     * currentWorkRecord is what the many shift getters below return. pendingWorkRecord is kept
     * apart and is read back only through getPendingWorkRecord.
     */
    private WorkRecordData currentWorkRecord;
    private WorkRecordData pendingWorkRecord;
    private WorkDutyTimeData currentWorkDutyTime;
    private SubbranchTableData currentTable;
    private StaffAccountData kitchenPresenter;
    private MemberInfoData currentMember;
    private MemberWalletRecordData currentConsumeRecord;
    private BookRecordData bookRecord;
    private SecondKillActivityData currentSecondKillActivity;
    private SecondKillProductData currentSecondKillProduct;
    private final ArrayList<OrderInfoData> selectedOrderList = new ArrayList<>();
    private final LongSparseArray<ArrayList<OrderDetailData>> lastOrderDetailMap = new LongSparseArray<>();
    private ArrayList<OrderDetailData> orderDetailDataList = new ArrayList<>();
    private ArrayList<WorkRecordData> workRecordDataList = new ArrayList<>();
    private ArrayList<WorkRecordDetailData> workRecordDetailDataList = new ArrayList<>();
    // 下一个界面（点单、查询）所服务的模块：eatIn、takeOut、selfTake、appoint
    private String currentModule = "eatIn";
    /**
     * The name of the screen to come back to. isFromHandOverReport tests it for the substring
     * HandOver.
     */
    private String previousFragmentName = "";
    private int detailConsumptionType = 0;
    private String shiftStartTime = "";
    private Drawable backgroundDrawable;

    // 状态标志
    private boolean connected;
    /**
     * isServerLoggedIn needs both flags. logout clears loggedIn but leaves connected as it is.
     */
    private boolean loggedIn;
    private boolean loginVerified;
    private boolean serviceStarted;
    private boolean handOverFlag;
    private boolean handingOver;
    private boolean lockScreenShowing;
    // 自动接入美团外卖中（两组读写方法同一标志）
    private boolean autoConnectMeiTuan;
    private boolean orderBigFont;
    /**
     * Starts true, so the first page of the very first table received replaces that table's rows.
     */
    private boolean downloadComplete = true;
    private boolean initialized;
    private boolean appReady;
    private boolean networkReady;
    /**
     * Counted up by incrementRegisterStep and read against REGISTER_STEPS for progress. Nothing
     * here resets it or stops it at 60.
     */
    private int registerStep;
    /**
     * Starts with a fresh condition, so getDownLoadCondition returns an object even before any
     * download has set one.
     */
    private DownLoadDataCondition downLoadCondition = new DownLoadDataCondition();
    private int progressPercent;
    private int cleanupCounter;

    public static MainApplication getInstance() {
        return instance;
    }

    public static ExecutorService getExecutorService() {
        return executorService;
    }

    /**
     * The shop's settings (online method, multi shift, pay switches, discount bases ...); null
     * until the settings are loaded.
     */
    public static SubbranchSettingData getSubbranchSetting() {
        // getSettingData, getConfig and getShopConfig below return this same object. Once
        // loadSubbranchSetting has run it is never null, because a missing row is replaced by a
        // default object.
        return subbranchSettingData;
    }

    public static SubbranchSettingData getSettingData() {
        return subbranchSettingData;
    }

    public static SubbranchSettingData getConfig() {
        return subbranchSettingData;
    }

    public static SubbranchSettingData getShopConfig() {
        return subbranchSettingData;
    }

    /**
     * The shop (subbranch) this pad belongs to.
     */
    public static SubbranchData getSubbranchData() {
        // openDatabase reads it from the first shop row. setSubbranchData and applySubbranch
        // replace it.
        return subbranchData;
    }

    // Sunmi 的 T1、T1mini、T2 机型（内置打印机与副屏）
    public static boolean isT1Model() {
        // T1mini names also begin with T1, so the mini test is applied first. For example, a model
        // of T1mini gives isT1MiniModel true and isT1Model false.
        return Build.MODEL.startsWith("T1") && !isT1MiniModel();
    }

    public static boolean isT1MiniModel() {
        return Build.MODEL.startsWith("T1mini");
    }

    public static boolean isT2Model() {
        return Build.MODEL.startsWith("T2");
    }

    /**
     * Writes a heap dump beside the app's files after an out-of-memory report, once a day.
     */
    public static void dumpHeapIfNeeded(MainApplication application) {
        File dir = application.getExternalFilesDir("dump");
        // getExternalFilesDir returns null when shared storage is not available, and then no dump
        // is written.
        if (dir == null) {
            return;
        }
        // The file is named by the day as yyyyMMdd.hprof. An existing file for today stops a
        // second dump, which is what limits dumps to one per calendar day.
        File file = new File(dir, new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + ".hprof");
        if (file.exists()) {
            return;
        }
        try {
            Debug.dumpHprofData(file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after super.onCreate, so objects constructed below can already reach the
        // application through getInstance.
        instance = this;
        // 线程池与 socket 框架在任何数据库或网络操作之前就绪
        BrilezoThreadManager.getInstance().createNewCachedPool();
        BrilezoThreadManager.getInstance().createNewSinglePool();
        BrilezoSocketMain.initialize();
        // Created before openDatabase, when every DAO getter still returns null.
        orderController = new OrderController(this);
        // 菜单、支付方式等文字与图标，供 ApplicationResources.getInstance() 读取
        new ApplicationResources(this);
        // Sounds go to the music stream, so they follow the media volume rather than the ringer
        // volume.
        audioPlayer = new SoundPlayer(this, android.media.AudioManager.STREAM_MUSIC);
        // The listener gets a directory under the external storage root, built from the
        // path_all_module_voice string resource.
        speechSynthesizer = new SpeechSynthesizer(this, getPackageName(), new TtsSynthesizeListener(this,
                android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + getString(R.string.path_all_module_voice)));
        // A daemon Timer runs CpuMonitorTask once, 10 × 60 × 1000 = 600000 ms after start.
        // schedule with only a delay does not repeat, and the daemon thread does not keep the
        // process alive.
        new Timer(true).schedule(new CpuMonitorTask(this), 10 * 60 * 1000L);
        // 打开设置中选择的串口客显，显示 0.00
        com.teltazo.cate.cashier_desk.control.presentation.SerialPortManager.getInstance().open(this, false);
    }

    /**
     * Opens the database of the given app id and creates the DAOs, then reads the shop and its
     * settings from it.
     */
    public void openDatabase(String appId) {
        // The database folder lies under the external storage root, and the database is chosen by
        // appId. getVersionCode never returns less than 1 for the version passed here.
        BrilezoDataHelper.openDatabase(new FrameContext(this, android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + getString(R.string.folder_database), appId), getVersionCode());
        // Every DAO is built anew on each call, so opening another app id replaces all of them.
        // Caches loaded from the old database keep their data until the load methods run again.
        appExceptionDao = new AppExceptionDAO(this);
        bookRecordDao = new BookRecordDAO(this);
        bookSettingDao = new BookSettingDAO(this);
        bookTableTypeDao = new BookTableTypeDAO(this);
        buyerAccountDao = new BuyerAccountDAO(this);
        buyerRecordDao = new BuyerRecordDAO(this);
        cacheSoundsDao = new CacheSoundsDao(this);
        chatDataDao = new ChatDataDAO(this);
        chatIsReceiveDao = new ChatIsReceiveDAO(this);
        couponDao = new CouponDAO(this);
        couponLogDao = new CouponLogDAO(this);
        creditRecordDao = new CreditRecordDAO(this);
        creditUserDao = new CreditUserDAO(this);
        dictReasonDao = new DictReasonDAO(this);
        eatSubbranchCashRegisterDao = new EatSubbranchCashRegisterDAO(this);
        generalSoundsDao = new GeneralSoundsDao(this);
        logConfirmPayRecordDao = new LogConfirmPayRecordDAO(this);
        marketDiscountDao = new MarketDiscountDAO(this);
        marketLuckyDrawActivityDao = new MarketLuckyDrawActivityDAO(this);
        marketLuckyDrawProductDao = new MarketLuckyDrawProductDataDAO(this);
        marketLuckyDrawRecordDao = new MarketLuckyDrawRecordDataDAO(this);
        memberInfoDao = new MemberInfoDAO(this);
        memberLevelDao = new MemberLevelDAO(this);
        memberPointLogDao = new MemberPointLogDAO(this);
        memberPointRuleDao = new MemberPointRuleDAO(this);
        memberRechargeSettingDao = new MemberRechargeSettingDAO(this);
        memberWalletRecordDao = new MemberWalletRecordDAO(this);
        moduleSettingDao = new ModuleSettingDAO(this);
        noticeDao = new NoticeDAO(this);
        notifyDao = new NotifyDAO(this);
        orderAddressDao = new OrderAddressDAO(this);
        orderDetailDao = new OrderDetailDAO(this);
        orderDetailMethodDao = new OrderDetailMethodDAO(this);
        orderDetailPropertyDao = new OrderDetailPropertyDAO(this);
        orderInfoDao = new OrderInfoDAO(this);
        orderReceiptDao = new OrderReceiptDAO(this);
        orderRefundDao = new OrderRefundDAO(this);
        orderTradeDao = new OrderTradeDAO(this);
        orderTradeDetailDao = new OrderTradeDetailDAO(this);
        payModelDao = new PayModelDAO(this);
        preventRepeatActionDao = new PreventRepeatActionDAO(this);
        printCacheDao = new PrintCacheDAO(this);
        printDeviceDao = new PrintDeviceDAO(this);
        printSettingDao = new PrintSettingDAO(this);
        printSwitchDao = new PrintSwitchDAO(this);
        printTemplateDao = new PrintTemplateDAO(this);
        productCategoryDao = new ProductCategoryDAO(this);
        productDao = new ProductDAO(this);
        productImagesDao = new ProductImagesDAO(this);
        productMakeDao = new ProductMakeDAO(this);
        productMethodChooseDao = new ProductMethodChooseDAO(this);
        productMethodDao = new ProductMethodDAO(this);
        productPriceConditionDao = new ProductPriceConditionDAO(this);
        productPriceDao = new ProductPriceDAO(this);
        productPriceSettingDao = new ProductPriceSettingDAO(this);
        queueOrderDao = new QueueOrderDAO(this);
        queueSettingDao = new QueueSettingDAO(this);
        queueTableDao = new QueueTableDAO(this);
        reportDutyDao = new ReportDutyDAO(this);
        secondKillActivityDao = new SecondKillActivityDAO(this);
        secondKillProductDao = new SecondKillProductDAO(this);
        secondKillRecordDao = new SecondKillRecordDAO(this);
        shoppingCartDao = new ShoppingCarDAO(this);
        staffAccountDao = new StaffAccountDAO(this);
        subbranchBusinessTimeDao = new SubbranchBusinessTimeDAO(this);
        subbranchCashboxDao = new SubbranchCashboxDAO(this);
        subbranchDao = new SubbranchDAO(this);
        subbranchFloorDao = new SubbranchFloorDAO(this);
        subbranchMachineSettingDao = new SubbranchMachineSettingDAO(this);
        subbranchOrderTimeDao = new SubbranchOrderTimeDAO(this);
        subbranchSettingDao = new SubbranchSettingDAO(this);
        subbranchTableClearRecordDao = new SubbranchTableClearRecordDAO(this);
        subbranchTableDao = new SubbranchTableDAO(this);
        unionRecordDao = new UnionRecordDAO(this);
        userDutyRecordDao = new UserDutyRecordDAO(this);
        voidCheckoutDao = new VoidCheckoutDAO(this);
        workDutyTimeDao = new WorkDutyTimeDAO(this);
        workRecordDao = new WorkRecordDAO(this);
        // The shop and its settings are read only after subbranchDao and subbranchSettingDao
        // exist, which is why these reads come after the DAOs.
        workRecordDetailDao = new WorkRecordDetailDAO(this);        subbranchData = subbranchDao.getFirstData();
        loadSubbranchSetting();
        // Created last, after the DAOs it uploads from. Until then heartbeat skips the upload
        // step.
        uploadScheduler = new UploadScheduler(this);
    }

    /**
     * Runs every 30 seconds while the cloud is connected: tells the cloud this pad is alive and
     * uploads what is not uploaded yet.
     */
    public void heartbeat() {
        // Does nothing unless a socket client named client exists and its worker is running, so
        // calling it while offline changes nothing.
        BrilezoClientController client = BrilezoSocketMain.getInstance().getClient("client");
        if (client != null && client.getWorker() != null && client.getWorker().isRunning()) {
            client.getWorker().writeJsonDataSafe(new info.brilezo.socket.core.BrilezoSocketData<String>().setAction(SocketAction4Internet.ACTION_HEART_SERVER2CLIENT).setData(""));
            // Uploading also needs isServerLoggedIn. A heartbeat sent while not logged in only
            // keeps the connection alive.
            if (uploadScheduler != null && isServerLoggedIn()) {
                uploadScheduler.runAll();
            }
        }
    }

    public void loadSubbranchSetting() {
        SubbranchSettingData data = subbranchSettingDao.getFirstData();
        // A missing row gives a default settings object. After this call the static getters and
        // getAppid never see null settings.
        subbranchSettingData = data != null ? data : new SubbranchSettingData();
    }

    public void setSubbranchSetting(SubbranchSettingData data) {
        subbranchSettingData = data;
    }

    public void setSubbranchData(SubbranchData data) {
        subbranchData = data;
    }

    /**
     * Has the same effect as setSubbranchData.
     */
    public void applySubbranch(SubbranchData data) {
        subbranchData = data;
    }

    /**
     * Prefix of every id this pad creates: "10" and the shop number, saved when registration ends.
     */
    public String randomUniqueCode() {
        return getFrameUtilSharePreferences().getDataString("subbranch10Number");
    }

    public void setRegisterCode(String registerCode) {
        getFrameUtilSharePreferences().saveDataString("registerCode", registerCode);
    }

    public void setAppId(String appId) {
        getFrameUtilSharePreferences().saveDataString("appId", appId);
    }

    /**
     * Read from the cached settings object. setAppId writes the preferences instead, so the two
     * are separate stores and one does not update the other.
     */
    public String getAppid() {
        return subbranchSettingData.getAppid();
    }

    public String getAppSecret() {
        return subbranchSettingData.getAppSecret();
    }

    public int getOnlineMethod() {
        return subbranchSettingData.getOnlineMethod();
    }

    public String getDeviceUuid() {
        String uuid = getFrameUtilSharePreferences().getDataString("deviceUuid");
        // When nothing is stored yet, ANDROID_ID is used if the system gives one, otherwise a
        // random UUID. The value is then saved, so every later call returns the same id.
        if (uuid.isEmpty()) {
            String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            uuid = androidId != null ? androidId : UUID.randomUUID().toString();
            getFrameUtilSharePreferences().saveDataString("deviceUuid", uuid);
        }
        return uuid;
    }

    public String getVersionName() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // A null versionName becomes an empty string, and so does a package that cannot be
            // found.
            return info.versionName != null ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getAppVersion() {
        return getVersionName();
    }

    public int getVersionCode() {
        try {
            // The version code is kept at 1 or more, and a lookup failure also gives 1, so
            // openDatabase always receives a positive version.
            return Math.max(1, getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    // 密码加盐（员工与会员支付密码的 MD5 都拼接它）
    public String getPasswordSalt() {
        // Reads the preference stored under appSecret, which is a different store from
        // getAppSecret, which reads the cached settings. getSecretKey returns this same value.
        return getFrameUtilSharePreferences().getDataString("appSecret");
    }

    public String getSecretKey() {
        return getPasswordSalt();
    }

    // ---- 控制器 ----

    public OrderController getOrderController() {
        return orderController;
    }

    public PrintController getPrintController() {
        return printController;
    }

    public PrintController getPrinter() {
        return printController;
    }

    public void createPrintController() {
        // Replaces any earlier controller. The print manager is bound to whatever
        // getCurrentActivity returns at this moment, and jobs with no printer address go to the
        // built-in printer set here.
        printController = new PrintController(this);
        // 打印管理器从打印缓存按打印机逐条取出打印
        com.drasatro.print.BrilezoPrintManager4Android.setInstance(printController, getCurrentActivity())
                .setSelfPrinter(SunMiPrinter.sunMiPrinterInitialize(this));// 没有地址的打印交给内置打印机
    }

    public void initPrinters() {
        // printController is null until createPrintController has run, so that call has to come
        // first.
        printController.initPrinters();
    }

    public void refreshUsbPrinters() {
        // USB printer discovery is handed to the order controller, not the print controller.
        orderController.refreshUsbPrinters();
    }

    public Object getBuiltInPrinter() {
        // Null until createPrintController has run.
        return printController != null ? printController.getBuiltInPrinter() : null;
    }

    public Object getConnectedDisplay() {
        // Null while no main activity is set.
        return mainActivity != null ? mainActivity.getPresentation() : null;
    }

    public void showLockScreen() {
        if (mainActivity != null) {
            mainActivity.showLockScreen();
        }
    }

    public SpeechSynthesizer getSpeaker() {
        return speechSynthesizer;
    }

    public SoundPlayer getAudioPlayer() {
        return audioPlayer;
    }

    /**
     * Where the voice messages of waiter handsets are kept.
     */
    public String getSoundFileDirectory() {
        File dir = getExternalFilesDir("chat");
        // Falls back to the app's internal files directory when external storage is not available.
        return dir != null ? dir.getAbsolutePath() : getFilesDir().getAbsolutePath();
    }

    /**
     * Saves a handset's voice message under its file name and plays it.
     */
    public void playChatSound(byte[] sound, String directory, String fileName) {
        // A null sound is ignored, with nothing written and nothing played.
        if (sound == null) {
            return;
        }
        File file = new File(directory, fileName);
        // Overwrites a file of the same name. If writing fails, nothing is played. The bytes are
        // played from memory, not read back from the saved file.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            out.write(sound);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        audioPlayer.playAudioData(sound);
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    // ---- 数据库访问 ----


    // ---- 启动时加载的数据 ----

    public void loadStaffAccounts() {
        // Each load method clears its cache before refilling it, so calling it again replaces the
        // contents rather than appending.
        staffAccountList.clear();
        staffAccountList.addAll(staffAccountDao.getAllDataList());
    }

    public void loadPriceConditions() {
        productPriceConditions.clear();
        // 按特价设置id分组
        for (ProductPriceCondition data : productPriceConditionDao.getAllDataList()) {
            // Groups the conditions by price-setting id. For example, conditions with setting ids
            // 5, 5 and 7 give two lists: 5 holds two conditions and 7 holds one.
            ArrayList<ProductPriceCondition> list = productPriceConditions.get(data.getProductPriceSettingId());
            if (list == null) {
                list = new ArrayList<>();
                productPriceConditions.put(data.getProductPriceSettingId(), list);
            }
            list.add(data);
        }
    }

    public void loadPriceSettings() {
        productPriceSettings.clear();
        // 按商品id分组：一个特价设置列出多个商品
        for (ProductPriceSetting data : productPriceSettingDao.getAllDataList()) {
            // A setting with no price details is skipped and appears under no product.
            if (data.getPriceDetail() == null) {
                continue;
            }
            for (ProductPriceSetting.PriceDetailBean detail : data.getPriceDetail()) {
                ArrayList<ProductPriceSetting> list = productPriceSettings.get(detail.getProductId());
                if (list == null) {
                    list = new ArrayList<>();
                    productPriceSettings.put(detail.getProductId(), list);
                }
                // The same setting object is added once for each product it lists. For example, a
                // setting naming products 3 and 8 appears in both lists.
                list.add(data);
            }
        }
    }

    public void loadCoupons() {
        couponList.clear();
        couponList.addAll(couponDao.getAllDataList());
    }

    public void loadProductMethods() {
        productMethodList.clear();
        productMethodList.addAll(productMethodDao.getAllDataList());
    }

    public void loadCategories() {
        categoryList.clear();
        categoryMap.clear();
        for (ProductCategoryData data : productCategoryDao.getAllDataList()) {
            categoryList.add(data);
            // Categories are keyed by id, so loadProducts can attach products and child categories
            // to them.
            categoryMap.put(data.get_id(), data);
        }
    }

    /**
     * Reads categories and products into memory; products that are added automatically when a
     * table opens (tea seats and autoload items) are kept apart too.
     */
    public void loadProducts() {
        // Categories are reloaded first, so products and sub-categories are attached to the
        // objects now in categoryMap.
        loadCategories();
        productMap.clear();
        productList.clear();
        autoloadProductList.clear();
        teaProductList.clear();
        for (ProductData data : productDao.getAllDataList()) {
            productMap.put(data.get_id(), data);
            productList.add(data);
            // Any value other than CateTableData.FALSE counts as autoload.
            if (data.getIsAutoloading() != CateTableData.FALSE) {
                autoloadProductList.add(data);
            }
            if (data.getType() == ApplicationConfig.PRODUCT_TYPE_TEA) {
                teaProductList.add(data);
            }
            // 商品挂到所属分类下，点单界面按分类取商品
            ProductCategoryData category = categoryMap.get(data.getCategoryId());
            // A product whose category is not loaded is still in productMap and productList, but
            // in no category.
            if (category != null) {
                category.getProductDatas().add(data);
            }
        }
        // 二级分类挂到上级分类下，分类列表只留一级分类
        for (ProductCategoryData category : categoryMap.values()) {
            ProductCategoryData parent = categoryMap.get(category.getParentId());
            // A parent id of 0 marks a top-level category. A sub-category whose parent is missing
            // also stays in the top-level list.
            if (category.getParentId() != 0 && parent != null) {
                parent.getCategoryDatas().add(category);
                categoryList.remove(category);
            }
        }
        // 套餐组内的商品指向其商品数据
        for (ProductData data : productList) {
            if (data.getGroupList() != null) {
                for (PackageGroupData group : data.getGroupList()) {
                    for (PackageDetailData detail : group.getDetailList()) {
                        // A detail whose product id is not in productMap is given null as its
                        // product.
                        detail.setDetailProduct(productMap.get(detail.getProductId()));
                    }
                }
            }
        }
    }

    public void refreshProducts() {
        loadProducts();
    }

    public void loadDictReasons() {
        dictReasonList.clear();
        dictReasonList.addAll(dictReasonDao.getAllDataList());
    }

    public void loadPayModels() {
        payModelList.clear();
        payModelMap.clear();
        // The list keeps the DAO's sorted order. If two pay modes share a pay type, the map keeps
        // the later one while the list keeps both.
        for (PayModelData data : payModelDao.getAllSortedDataList()) {
            payModelList.add(data);
            payModelMap.put(data.getPayType(), data);
        }
    }

    public void loadNotifies() {
        notifyList.clear();
        notifyList.addAll(notifyDao.getAllDataList());
        noticeList.clear();
        noticeList.addAll(noticeDao.getAllDataList());
    }

    public void refreshNotifyData() {
        loadNotifies();
    }

    public void loadMemberPointRule() {
        // Holds the first rule row only. Other rows are not read.
        memberPointRule = memberPointRuleDao.getFirstData();
    }

    public void loadBigFontSwitch() {
        orderBigFont = getFrameUtilSharePreferences().getDataBooleanFalse(ApplicationConfig.SWITCH_ORDER_BIG_FONT);
    }

    public void loadProductMakes() {
        productMakeList.clear();
        productMakeList.addAll(productMakeDao.getAllDataList());
    }

    public void loadMealTime() {
        subbranchOrderTimeDao.getAllDataList();
    }

    public void loadSubbranchBusinessTimes() {
        businessTimeList.clear();
        businessTimeList.addAll(subbranchBusinessTimeDao.getAllDataList());
    }

    public void refreshBusinessTimeData() {
        loadSubbranchBusinessTimes();
    }

    public void loadBookTableTypes() {
        bookTableTypeList.clear();
        bookTableTypeList.addAll(bookTableTypeDao.getAllDataList());
    }

    public void loadPrintDevices() {
        printDeviceMap.clear();
        for (PrintDeviceData data : printDeviceDao.getAllDataList()) {
            // Keyed by device name. If two devices share a name, only the last one read stays.
            printDeviceMap.put(data.getName(), data);
        }
    }

    /**
     * The shop's floors come first, then the two virtual floors: the eat-in screen takes a floor's
     * place in this list as the index of its tab, and only the shop's floors get tabs.
     */
    public void loadFloors() {
        // The virtual floors come after the shop's floors. For example, with 3 shop floors,
        // wait-receive sits at index 3 and re-checkout at index 4.
        floorList.clear();
        floorMap.clear();
        SubbranchFloorData waitReceive = new SubbranchFloorData();
        waitReceive.set_id(WAIT_RECEIVE_FLOOR_ID);
        waitReceive.setFloorName(getString(com.teltazo.cate.cashier_desk.R.string.floor_wait_receive));
        SubbranchFloorData reCheckout = new SubbranchFloorData();
        reCheckout.set_id(RE_CHECKOUT_FLOOR_ID);
        reCheckout.setFloorName(getString(com.teltazo.cate.cashier_desk.R.string.floor_re_checkout));
        floorList.addAll(subbranchFloorDao.getAllDataList());
        floorList.add(waitReceive);
        floorList.add(reCheckout);
        for (SubbranchFloorData floor : floorList) {
            floorMap.put(floor.get_id(), floor);
        }
    }

    /**
     * Reads the tables, keyed by id and grouped by floor.
     */
    public void loadTables() {
        // loadFloors must have run first. Every floor in floorList, virtual ones included, gets an
        // empty list, so a floor without tables maps to an empty list rather than to null.
        tableMap.clear();
        floorTableMap.clear();
        for (SubbranchFloorData floor : floorList) {
            floorTableMap.put(floor.get_id(), new ArrayList<>());
        }
        for (SubbranchTableData table : subbranchTableDao.getAllDataList()) {
            tableMap.put(table.get_id(), table);
            usedTableCodes.add(table.getTableCode());
            usedTableCodes.add(table.getActiveCode());
            ArrayList<SubbranchTableData> list = floorTableMap.get(table.getFloorId());
            // A table whose floor is not in floorList still gets its own list under that floor id.
            if (list == null) {
                list = new ArrayList<>();
                floorTableMap.put(table.getFloorId(), list);
            }
            list.add(table);
        }
        // 待接收：每张待处理的购物车生成一张供展示的临时桌台，如 confirmCartOrder 所做
        ArrayList<SubbranchTableData> waitReceiveTables = new ArrayList<>();
        for (ShoppingCartData cart : shoppingCartDao.findPendingDataList()) {
            SubbranchTableData table = getOrderController().createTableFromCart(cart);
            // Carts for which createTableFromCart returns null are left out. These tables go only
            // into floorTableMap, never into tableMap, usedTableCodes or the database.
            if (table != null) {
                waitReceiveTables.add(table);
            }
        }
        // Replaces the empty list made for the wait-receive floor above.
        floorTableMap.put(WAIT_RECEIVE_FLOOR_ID, waitReceiveTables);
    }

    /**
     * Refreshes the fragment on screen with code 1 after its data changed.
     */
    public void refreshCurrentFragment() {
        // Does nothing when no main activity or no current fragment is set.
        if (mainActivity != null && getCurrentFragmentClass() != null) {
            mainActivity.refresh(getCurrentFragmentClass().getName(), 1);
        }
    }

    public void refreshFragmentWithBundle(Bundle bundle) {
        if (mainActivity != null && getCurrentFragmentClass() != null) {
            mainActivity.refresh(getCurrentFragmentClass().getName(), 1, bundle);
        }
    }

    public void prepareStartup() {
        // Only the settings are reloaded. The other caches keep their data.
        loadSubbranchSetting();
    }

    // ---- 商品 ----

    public ConcurrentHashMap<Long, ProductData> getProductMap() {
        // These getters return the live collections, not copies, so a caller that changes them
        // changes the cache for every screen.
        return productMap;
    }

    public ConcurrentHashMap<Long, ProductData> getProductDataMap() {
        return productMap;
    }

    /**
     * productList and getAllProducts return the same list. Its order is the order the product DAO
     * returned.
     */
    public ArrayList<ProductData> getProductList() {
        return productList;
    }

    public ArrayList<ProductData> getAllProducts() {
        return productList;
    }

    /**
     * getAutoLoadingProducts returns the same list.
     */
    public ArrayList<ProductData> getAutoloadProducts() {
        return autoloadProductList;
    }

    public ArrayList<ProductData> getAutoLoadingProducts() {
        return autoloadProductList;
    }

    public ArrayList<ProductData> getTeaProductList() {
        return teaProductList;
    }

    /**
     * Holds only top-level categories once loadProducts has moved the sub-categories under their
     * parents.
     */
    public ArrayList<ProductCategoryData> getProductCategoryList() {
        return categoryList;
    }

    public ArrayList<ProductCategoryData> getAllCategories() {
        return categoryList;
    }

    public HashMap<Long, ProductCategoryData> getProductCategoryMap() {
        return categoryMap;
    }

    /**
     * getMethodList, getMethods and getEditableMethods all return this same list.
     */
    public ArrayList<ProductMethodData> getProductMethodList() {
        return productMethodList;
    }

    public ArrayList<ProductMethodData> getMethodList() {
        return productMethodList;
    }

    public ArrayList<ProductMethodData> getMethods() {
        return productMethodList;
    }

    public ArrayList<ProductMethodData> getEditableMethods() {
        return productMethodList;
    }

    public ArrayList<ProductMakeData> getProductMakeDatas() {
        return productMakeList;
    }

    public LongSparseArray<ArrayList<ProductPriceSetting>> getProductPriceSettings() {
        return productPriceSettings;
    }

    public LongSparseArray<ArrayList<ProductPriceCondition>> getProductPriceConditions() {
        return productPriceConditions;
    }

    public HashMap<Long, ProductData> getRemovedProductMap() {
        return removedProductMap;
    }

    // ---- 楼面与桌台 ----

    public ArrayList<SubbranchFloorData> getFloorList() {
        // The four floor-list getters return the same list, virtual floors included, in the order
        // that loadFloors builds.
        return floorList;
    }

    public ArrayList<SubbranchFloorData> getSubbranchFloorList() {
        return floorList;
    }

    public ArrayList<SubbranchFloorData> getSubbranchFloorDatas() {
        return floorList;
    }

    public ArrayList<SubbranchFloorData> getFloorDataList() {
        return floorList;
    }

    public HashMap<Long, SubbranchFloorData> getFloorMap() {
        return floorMap;
    }

    public HashMap<Long, SubbranchTableData> getSubbranchTableMap() {
        return tableMap;
    }

    public HashMap<Long, SubbranchTableData> getTableMap() {
        return tableMap;
    }

    public ConcurrentHashMap<Long, ArrayList<SubbranchTableData>> getFloorTableMap() {
        return floorTableMap;
    }

    public ConcurrentHashMap<Long, ArrayList<SubbranchTableData>> getTablesByFloor() {
        return floorTableMap;
    }

    public ConcurrentHashMap<Long, ArrayList<SubbranchTableData>> getTableGroupMap() {
        return floorTableMap;
    }

    /**
     * Returns null for a floor id that has no entry, for example before loadTables has run. The
     * three getters that follow behave the same.
     */
    public ArrayList<SubbranchTableData> getTableListByFloorId(long floorId) {
        return floorTableMap.get(floorId);
    }

    public ArrayList<SubbranchTableData> getTablesByFloorId(long floorId) {
        return floorTableMap.get(floorId);
    }

    public ArrayList<SubbranchTableData> getTableDataListByFloorId(long floorId) {
        return floorTableMap.get(floorId);
    }

    public ArrayList<SubbranchTableData> getSubbranchTableDatasByFloorId(long floorId) {
        return floorTableMap.get(floorId);
    }

    /**
     * Every table of every floor, with the carts' tables shown under the wait-receive floor, which
     * are in no table map.
     */
    public ArrayList<SubbranchTableData> getTableDataList() {
        // Works on a fresh copy, so appending the wait-receive tables does not touch tableMap.
        // getOrDefault covers a map that has no entry for that floor.
        ArrayList<SubbranchTableData> tables = getSubbranchTables();
        tables.addAll(floorTableMap.getOrDefault(WAIT_RECEIVE_FLOOR_ID, new ArrayList<>()));
        return tables;
    }

    /**
     * Every table of every floor.
     */
    public ArrayList<SubbranchTableData> getSubbranchTables() {
        // A new list on each call. Its order follows HashMap iteration, not floor order or id
        // order.
        return new ArrayList<>(tableMap.values());
    }

    public ArrayList<SubbranchTableData> getSubbranchTableDatas() {
        return getSubbranchTables();
    }

    public ArrayList<SubbranchTableData> getSubbranchTableList() {
        return getSubbranchTables();
    }

    /**
     * The tables among the given ones that hold a shopping cart waiting to be received.
     */
    public ArrayList<SubbranchTableData> filterWaitReceiveTables(ArrayList<SubbranchTableData> tables) {
        ArrayList<SubbranchTableData> result = new ArrayList<>();
        for (SubbranchTableData table : tables) {
            // A table counts when it carries cart data. All other tables are dropped.
            if (table.getShoppingCartData() != null) {
                result.add(table);
            }
        }
        return result;
    }

    /**
     * The tables of the wait-receive floor that hold a cart of the given shop.
     */
    public ArrayList<SubbranchTableData> getWaitReceiveTables(long subbranchId) {
        ArrayList<SubbranchTableData> tables = floorTableMap.get(WAIT_RECEIVE_FLOOR_ID);
        // Returns null when the wait-receive floor has no entry yet, otherwise the tables on that
        // floor that carry cart data.
        return tables == null ? null : filterWaitReceiveTables(tables);
    }

    public ArrayList<SubbranchTableData> filterCartOrders(ArrayList<SubbranchTableData> tables) {
        return filterWaitReceiveTables(tables);
    }

    public void updateSubbranchTable(SubbranchTableData table) {
        // Replaces the cached table by id first, then writes it through the table DAO.
        // floorTableMap lists are not touched here.
        tableMap.put(table.get_id(), table);
        subbranchTableDao.update(table);
    }

    /**
     * A four-digit code that no table holds, for a table's active code or table code.
     */
    public synchronized String generateCode() {
        // Draws 1000 plus a number from 0 to 8999, so codes run from 1000 to 9999. It draws again
        // until it finds a free code and reserves it at once. Being synchronized with
        // releaseTableCode, two callers never receive the same code.
        String code;
        do {
            code = String.valueOf(1000 + random.nextInt(9000));
        } while (usedTableCodes.contains(code));
        usedTableCodes.add(code);
        return code;
    }

    /**
     * Gives a table's code back when the table is cleared, so that it can be handed out again.
     */
    public synchronized void releaseTableCode(String tableCode) {
        // Removing a code that was never reserved does nothing.
        usedTableCodes.remove(tableCode);
    }

    /**
     * Tables held by a waiter handset while it orders, keyed by the handset's account.
     */
    public HashMap<String, SubbranchTableData> getLockedTableMap() {
        // A live map. logoutAllClients is the only method here that clears it.
        return lockedTableMap;
    }

    public HashMap<String, SubbranchTableData> getTableDisplayConfig() {
        return lockedTableMap;
    }

    public SubbranchTableData getCurrentTable() {
        return currentTable;
    }

    public void setCurrentTable(SubbranchTableData table) {
        currentTable = table;
    }

    public void selectTable(SubbranchTableData table) {
        currentTable = table;
    }

    public SubbranchTableData getSelectedTable() {
        return currentTable;
    }

    /**
     * The floor that the order work files reopened (re-checkout) tables under, and takes them from
     * when they are released or deleted: the eat-in screen's 反结账 tab.
     */
    public long getCurrentFloorId() {
        // getCurrentTableGroup returns the same value through this method.
        return RE_CHECKOUT_FLOOR_ID;
    }

    public long getCurrentTableGroup() {
        return getCurrentFloorId();
    }

    /**
     * Each getter from here down to getTempFloorId returns one of the two virtual floor constants
     * and reads no state. Which constant a getter returns is fixed by its body, not by its name.
     */
    public long getWaitReceiveFloorId() {
        return WAIT_RECEIVE_FLOOR_ID;
    }

    public long getReCheckoutFloorId() {
        return RE_CHECKOUT_FLOOR_ID;
    }

    public long getVirtualFloorId() {
        return WAIT_RECEIVE_FLOOR_ID;
    }

    public long getOtherVirtualFloorId() {
        return RE_CHECKOUT_FLOOR_ID;
    }

    public long getTakeoutFloorId() {
        return WAIT_RECEIVE_FLOOR_ID;
    }

    public long getTakeOutFloorId() {
        return WAIT_RECEIVE_FLOOR_ID;
    }

    public long getSelfPickupFloorId() {
        return RE_CHECKOUT_FLOOR_ID;
    }

    public long getFastFoodFloorId() {
        return RE_CHECKOUT_FLOOR_ID;
    }

    public long getReservedFloorId() {
        return WAIT_RECEIVE_FLOOR_ID;
    }

    public long getReserveFloorId() {
        return RE_CHECKOUT_FLOOR_ID;
    }

    public long getHiddenFloorId() {
        return RE_CHECKOUT_FLOOR_ID;
    }

    public long getFirstHiddenFloorId() {
        return WAIT_RECEIVE_FLOOR_ID;
    }

    public long getSecondHiddenFloorId() {
        return RE_CHECKOUT_FLOOR_ID;
    }

    public long getGoodsFloorId() {
        return WAIT_RECEIVE_FLOOR_ID;
    }

    public long getCompleteFloorId() {
        return RE_CHECKOUT_FLOOR_ID;
    }

    public long getSpecialFloorId() {
        return WAIT_RECEIVE_FLOOR_ID;
    }

    public long getSecondSpecialFloorId() {
        return RE_CHECKOUT_FLOOR_ID;
    }

    public long getExcludedFloorId() {
        return WAIT_RECEIVE_FLOOR_ID;
    }

    public long getFirstExcludedFloorId() {
        return WAIT_RECEIVE_FLOOR_ID;
    }

    public long getSecondExcludedFloorId() {
        return RE_CHECKOUT_FLOOR_ID;
    }

    public long getFirstSkippedFloorId() {
        return WAIT_RECEIVE_FLOOR_ID;
    }

    public long getSecondSkippedFloorId() {
        return RE_CHECKOUT_FLOOR_ID;
    }

    public long getDefaultFloorId() {
        return WAIT_RECEIVE_FLOOR_ID;
    }

    public long getTempFloorId() {
        return WAIT_RECEIVE_FLOOR_ID;
    }

    // ---- 员工、门店、班次 ----

    public StaffAccountData getLoginStaff() {
        return loginStaff;
    }

    public void setLoginStaff(StaffAccountData staff) {
        loginStaff = staff;
    }

    public void updateLoginStaff(StaffAccountData staff) {
        // Replaces loginStaff only when the update has the same id, so an edit to another staff
        // account never switches who is logged in.
        if (loginStaff != null && loginStaff.get_id() == staff.get_id()) {
            loginStaff = staff;
        }
    }

    /**
     * The getters from here to getSystemSetting all return loginStaff. It is null when nobody is
     * logged in and after logout.
     */
    public StaffAccountData getCurrentStaff() {
        return loginStaff;
    }

    public StaffAccountData getCurrentStaffAccount() {
        return loginStaff;
    }

    public StaffAccountData getLoginStaffAccount() {
        return loginStaff;
    }

    public StaffAccountData getLoginUser() {
        return loginStaff;
    }

    public StaffAccountData getCurrentUser() {
        return loginStaff;
    }

    public StaffAccountData getCurrentEmployee() {
        return loginStaff;
    }

    public StaffAccountData getStaffAccount() {
        return loginStaff;
    }

    public StaffAccountData getOperator() {
        return loginStaff;
    }

    public StaffAccountData Q() {
        return loginStaff;
    }

    public StaffAccountData getSystemSetting() {
        return loginStaff;
    }

    /**
     * The shift under which the staff operates takeout orders.
     */
    public WorkRecordData getOperatorName() {
        return currentWorkRecord;
    }

    /**
     * getOperatorInfo, getShopData and getCurrentShop also return currentWorkRecord.
     */
    public WorkRecordData getOperatorInfo() {
        return currentWorkRecord;
    }

    public WorkRecordData getShopData() {
        return currentWorkRecord;
    }

    public ArrayList<StaffAccountData> getStaffAccountList() {
        return staffAccountList;
    }

    /**
     * getSubbranch, getBusinessInfo, getCurrentStaffData and currentStaffData return the same
     * static shop object.
     */
    public SubbranchData getCurrentSubbranch() {
        return subbranchData;
    }

    public WorkRecordData getCurrentShop() {
        return currentWorkRecord;
    }

    public SubbranchData getSubbranch() {
        return subbranchData;
    }

    public SubbranchData getBusinessInfo() {
        return subbranchData;
    }

    public SubbranchData getCurrentStaffData() {
        return subbranchData;
    }

    public SubbranchData currentStaffData() {
        return subbranchData;
    }

    public long getSubbranchId() {
        // Gives 0 while no shop is loaded.
        return subbranchData != null ? subbranchData.get_id() : 0;
    }

    /**
     * The shift getters from here to getUserDutyRecord all return currentWorkRecord. It is null
     * until a shift is set.
     */
    public WorkRecordData getCurrentWorkRecord() {
        return currentWorkRecord;
    }

    public void setCurrentWorkRecord(WorkRecordData workRecord) {
        currentWorkRecord = workRecord;
    }

    public void refreshWorkRecord(WorkRecordData workRecord) {
        // Updates memory only. saveWorkRecord below also writes the record through workRecordDao.
        currentWorkRecord = workRecord;
    }

    public void saveWorkRecord(WorkRecordData workRecord) {
        currentWorkRecord = workRecord;
        // Memory is updated before the database write, so a failure in the DAO still leaves the
        // new record current.
        workRecordDao.update(workRecord);
    }

    public WorkRecordData getWorkRecord() {
        return currentWorkRecord;
    }

    public WorkRecordData getCurrentShift() {
        return currentWorkRecord;
    }

    public WorkRecordData getCurrentShiftRecord() {
        return currentWorkRecord;
    }

    public WorkRecordData getCurrentShiftData() {
        return currentWorkRecord;
    }

    public WorkRecordData getCurrentShiftWorkRecord() {
        return currentWorkRecord;
    }

    public WorkRecordData getCurrentMultiShift() {
        return currentWorkRecord;
    }

    public WorkRecordData getMultiShiftRecord() {
        return currentWorkRecord;
    }

    public WorkRecordData getShiftRecord() {
        return currentWorkRecord;
    }

    public WorkRecordData getSingleShiftRecord() {
        return currentWorkRecord;
    }

    public WorkRecordData getCurrentWorkData() {
        return currentWorkRecord;
    }

    public WorkRecordData getCurrentDutyRecord() {
        return currentWorkRecord;
    }

    public WorkRecordData getUserDutyRecord() {
        return currentWorkRecord;
    }

    public WorkDutyTimeData getCurrentWorkDutyTime() {
        // getWorkDutyTime and getShiftWorkRecord return the same duty-time record.
        return currentWorkDutyTime;
    }

    public void setCurrentWorkDutyTime(WorkDutyTimeData workDutyTime) {
        currentWorkDutyTime = workDutyTime;
    }

    public WorkDutyTimeData getWorkDutyTime() {
        return currentWorkDutyTime;
    }

    public WorkDutyTimeData getShiftWorkRecord() {
        return currentWorkDutyTime;
    }

    public void setShiftStartTime(String startTime) {
        shiftStartTime = startTime;
    }

    public void setSelectedWorkRecord(WorkRecordData workRecord) {
        // Both this setter and setPendingWorkRecord write pendingWorkRecord. Neither changes the
        // current shift.
        pendingWorkRecord = workRecord;
    }

    public WorkRecordData getPendingWorkRecord() {
        return pendingWorkRecord;
    }

    public void setPendingWorkRecord(WorkRecordData workRecord) {
        pendingWorkRecord = workRecord;
    }

    public ArrayList<WorkRecordData> getWorkRecordList() {
        return workRecordDataList;
    }

    public ArrayList<WorkRecordData> getWorkRecordStatisticsList() {
        return workRecordDataList;
    }

    public void setWorkRecordDataList(ArrayList<WorkRecordData> list) {
        // The setters store the caller's list itself, not a copy, so later changes the caller
        // makes show through the getters.
        workRecordDataList = list;
    }

    public ArrayList<WorkRecordDetailData> getWorkRecordDetailDataList() {
        return workRecordDetailDataList;
    }

    public void setWorkRecordDetailDataList(ArrayList<WorkRecordDetailData> list) {
        workRecordDetailDataList = list;
    }

    public void setWorkRecordDetailList(ArrayList<WorkRecordDetailData> list) {
        workRecordDetailDataList = list;
    }

    public ArrayList<OrderDetailData> getConsumptionDetailList() {
        return orderDetailDataList;
    }

    public void setOrderDetailDataList(ArrayList<OrderDetailData> list) {
        // setOrderDetails and setHandOverDetails write the same list that getConsumptionDetailList
        // returns.
        orderDetailDataList = list;
    }

    public void setOrderDetails(ArrayList<OrderDetailData> list) {
        orderDetailDataList = list;
    }

    public void setHandOverDetails(ArrayList<OrderDetailData> list) {
        orderDetailDataList = list;
    }

    public int getConsumptionDetailType() {
        return detailConsumptionType;
    }

    public void setDetailConsumptionType(int type) {
        detailConsumptionType = type;
    }

    public boolean isFromHandOverReport() {
        // A substring match, so any screen name containing HandOver counts.
        return previousFragmentName.contains("HandOver");
    }

    /**
     * Logs the staff out after a hand-over: the pad goes back to the login screen.
     */
    public void logout() {
        // Clears only the staff and the login flag. The shift, table and member fields keep their
        // values, and connected is left as it is, so isServerLoggedIn becomes false.
        loginStaff = null;
        loggedIn = false;
    }

    public boolean shouldExit() {
        return getFrameUtilSharePreferences().getDataBooleanFalse("switch_exit_after_hand_over");
    }

    public boolean shouldExitOnBack() {
        return shouldExit();
    }

    /**
     * Tells every handset that is logged in to this pad to log out (action 2208).
     */
    public void logoutAllClients() {
        // When no server socket is registered, nothing is sent and lockedTableMap keeps its
        // entries.
        BrilezoServerController server = BrilezoSocketMain.getInstance().getServer("server");
        if (server == null || server.getAllClients() == null) {
            return;
        }
        for (BrilezoServerWorker worker : server.getAllClients()) {
            // Only running workers get the message. Stopped ones are skipped without error.
            if (worker.isRunning()) {
                worker.writeJsonDataSafe(new info.brilezo.socket.core.BrilezoSocketData<String>().setAction(2208).setData(""));
            }
        }
        // Locks are dropped for every handset, including handsets whose worker was not running.
        lockedTableMap.clear();
    }

    // ---- 订单在页面间的传递 ----

    public ArrayList<OrderInfoData> getSelectedOrderList() {
        // All the getters from here to getRetrievedHandOrders return the same live list. Clearing
        // it under one name clears it under every other name.
        return selectedOrderList;
    }

    public ArrayList<OrderInfoData> getSelectedOrders() {
        return selectedOrderList;
    }

    public ArrayList<OrderInfoData> getCheckoutOrderList() {
        return selectedOrderList;
    }

    public ArrayList<OrderInfoData> getCheckoutOrders() {
        return selectedOrderList;
    }

    public ArrayList<OrderInfoData> getShoppingCart() {
        return selectedOrderList;
    }

    public ArrayList<OrderInfoData> getCurrentOrderInfoList() {
        return selectedOrderList;
    }

    public ArrayList<OrderInfoData> getCurrentOrderInfoDataList() {
        return selectedOrderList;
    }

    public ArrayList<OrderInfoData> getCurrentOrders() {
        return selectedOrderList;
    }

    public ArrayList<OrderInfoData> getCurrentTableOrderInfoDatas() {
        return selectedOrderList;
    }

    public ArrayList<OrderInfoData> getEditingOrderInfoDatas() {
        return selectedOrderList;
    }

    public ArrayList<OrderInfoData> getOrderingOrderList() {
        return selectedOrderList;
    }

    public ArrayList<OrderInfoData> getOrderingList() {
        return selectedOrderList;
    }

    public ArrayList<OrderInfoData> getOrderInfoList() {
        return selectedOrderList;
    }

    public ArrayList<OrderInfoData> getNormalOrderList() {
        return selectedOrderList;
    }

    public ArrayList<OrderInfoData> getOrderDetailList() {
        return selectedOrderList;
    }

    public ArrayList<OrderInfoData> getRetrievedHandOrders() {
        return selectedOrderList;
    }

    public LongSparseArray<ArrayList<OrderDetailData>> getLastOrderDetailMap() {
        return lastOrderDetailMap;
    }

    public String getOrderType() {
        // getOrderType and getCurrentModule read this field, and all six setters down to
        // setFromFragment write it. Setting a query type or page name therefore also changes the
        // module that the next screen reads.
        return currentModule;
    }

    public void setOrderType(String orderType) {
        currentModule = orderType;
    }

    public String getCurrentModule() {
        return currentModule;
    }

    public void setCurrentModule(String module) {
        currentModule = module;
    }

    public void setModuleKey(String module) {
        currentModule = module;
    }

    public void setQueryType(String queryType) {
        currentModule = queryType;
    }

    public void setFromPage(String fromPage) {
        currentModule = fromPage;
    }

    public void setFromFragment(String fromFragment) {
        currentModule = fromFragment;
    }

    public String getPreviousFragmentName() {
        // getLastFragmentName returns the same name, and the five setters below all overwrite it.
        return previousFragmentName;
    }

    public String getLastFragmentName() {
        return previousFragmentName;
    }

    public void setPreviousFragmentName(String name) {
        previousFragmentName = name;
    }

    public void setBackFragmentName(String name) {
        previousFragmentName = name;
    }

    public void setSourceFragmentName(String name) {
        previousFragmentName = name;
    }

    public void setOrderDetailBackFragment(String name) {
        previousFragmentName = name;
    }

    public void addFragmentTag(String name) {
        previousFragmentName = name;
    }

    // 正在支付中的订单、交易、挂账，支付结果到达或超时后移除
    public HashMap<Long, OrderInfoData> getOrderInfoMap() {
        // Live maps that stay empty until payment code elsewhere fills them. Each pair of getters
        // returns the same map.
        return payingOrderMap;
    }

    public HashMap<Long, OrderInfoData> getPayingOrderMap() {
        return payingOrderMap;
    }

    public HashMap<Long, VoidCheckoutData> getVoidCheckoutDataMap() {
        return payingTradeMap;
    }

    public HashMap<Long, VoidCheckoutData> getVoidCheckoutMap() {
        return payingTradeMap;
    }

    public HashMap<Long, VoidCheckoutData> getPayingTradeMap() {
        return payingTradeMap;
    }

    public HashMap<Long, CreditRecordData> getCreditRecordMap() {
        return payingCreditRecordMap;
    }

    public HashMap<Long, CreditRecordData> getPayingCreditRecordMap() {
        return payingCreditRecordMap;
    }

    public HashMap<Long, Timer> getPayTimerMap() {
        return payTimerMap;
    }

    public HashMap<Long, Timer> getPayResultTimers() {
        return payTimerMap;
    }

    public HashMap<Long, String> getQueueNumber() {
        return queueNumberMap;
    }

    // ---- 支付方式、优惠券、原因、知会 ----

    public HashMap<String, PayModelData> getPayModelMap() {
        // Keyed by pay type, with the same content as payModelList.
        return payModelMap;
    }

    public HashMap<String, PayModelData> getPayModeMap() {
        return payModelMap;
    }

    public ArrayList<PayModelData> getPayModelList() {
        return payModelList;
    }

    public ArrayList<PayModelData> getPayModels() {
        return payModelList;
    }

    public ArrayList<CouponData> getCouponList() {
        return couponList;
    }

    public ArrayList<DictReasonData> getDictReasonDatas() {
        return dictReasonList;
    }

    public ArrayList<DictReasonData> getDictReasonList() {
        return dictReasonList;
    }

    public ArrayList<NotifyData> getNotifyDataList() {
        return notifyList;
    }

    public ArrayList<NoticeData> getNoticeList() {
        return noticeList;
    }

    public ArrayList<NoticeData> getNoticeDataList() {
        return noticeList;
    }

    public MemberPointRuleData getMemberPointRule() {
        return memberPointRule;
    }

    public ArrayList<BookTableTypeData> getBookTableTypeList() {
        return bookTableTypeList;
    }

    public ArrayList<SubbranchBusinessTimeData> getBusinessTimeList() {
        return businessTimeList;
    }

    public HashMap<String, PrintDeviceData> getPrintDeviceMap() {
        return printDeviceMap;
    }

    public ArrayList<PrintDeviceData> getPrintDeviceList() {
        // A fresh copy in HashMap order. Changing it does not change printDeviceMap.
        return new ArrayList<>(printDeviceMap.values());
    }

    // 预约：每桌默认用餐时长与保留时长（分钟）
    public int getBookDuration() {
        // A stored value of zero or less falls back to 120 minutes. For example, 0 gives 120 and
        // 90 gives 90.
        return getFrameUtilSharePreferences().getDataInt("book_duration") > 0 ? getFrameUtilSharePreferences().getDataInt("book_duration") : 120;
    }

    public int getBookReserveMinutes() {
        // The same rule with a fallback of 30 minutes.
        return getFrameUtilSharePreferences().getDataInt("book_reserve_minutes") > 0 ? getFrameUtilSharePreferences().getDataInt("book_reserve_minutes") : 30;
    }

    public BookRecordData getBookRecord() {
        return bookRecord;
    }

    public void setBookRecord(BookRecordData bookRecord) {
        this.bookRecord = bookRecord;
    }

    public MemberInfoData getCurrentMember() {
        return currentMember;
    }

    public void setCurrentMember(MemberInfoData member) {
        currentMember = member;
    }

    public MemberWalletRecordData getMemberWalletRecord() {
        // Returns the record that setCurrentConsumeRecord stored.
        return currentConsumeRecord;
    }

    public void setCurrentConsumeRecord(MemberWalletRecordData record) {
        currentConsumeRecord = record;
    }

    public SecondKillActivityData getCurrentSecondKillActivity() {
        return currentSecondKillActivity;
    }

    public void setCurrentSecondKillActivity(SecondKillActivityData data) {
        // setSecondKillActivity and setSecondKillActivityData write the same field.
        currentSecondKillActivity = data;
    }

    public void setSecondKillActivity(SecondKillActivityData data) {
        currentSecondKillActivity = data;
    }

    public void setSecondKillActivityData(SecondKillActivityData data) {
        currentSecondKillActivity = data;
    }

    public SecondKillProductData getCurrentSecondKillProduct() {
        return currentSecondKillProduct;
    }

    public void setCurrentSecondKillProduct(SecondKillProductData data) {
        currentSecondKillProduct = data;
    }

    public void saveKitchenPresenter(StaffAccountData staff) {
        // Held in memory only, not saved.
        kitchenPresenter = staff;
    }

    public StaffAccountData getKitchenPresenterData() {
        return kitchenPresenter;
    }

    // ---- 状态标志 ----

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setLoginVerified(boolean loginVerified) {
        this.loginVerified = loginVerified;
    }

    /**
     * Whether the cloud has accepted this pad's login; online payment and member calls need it.
     */
    public boolean isServerLoggedIn() {
        // For example, connected with loggedIn false gives false. isServerOnline gives the same
        // result.
        return connected && loggedIn;
    }

    public boolean isServerOnline() {
        return isServerLoggedIn();
    }

    public boolean isServerMode() {
        // True whenever the socket framework has a server named server registered.
        return BrilezoSocketMain.getInstance().getServer("server") != null;
    }

    public boolean isServiceStarted() {
        return serviceStarted;
    }

    public void setServiceStarted(boolean serviceStarted) {
        this.serviceStarted = serviceStarted;
    }

    public void setHandOverFlag(boolean flag) {
        handOverFlag = flag;
    }

    public void setHandingOver(boolean handingOver) {
        this.handingOver = handingOver;
    }

    public void setLockScreenShowing(boolean showing) {
        lockScreenShowing = showing;
    }

    public boolean isLockScreenEnabled() {
        // Returns false while the lock screen is already showing, whatever the switch_lock_screen
        // preference says.
        return !lockScreenShowing && getFrameUtilSharePreferences().getDataBooleanFalse("switch_lock_screen");
    }

    public boolean isStatusHidden() {
        return getFrameUtilSharePreferences().getDataBooleanFalse("switch_hide_status");
    }

    public boolean isHideProductImage() {
        return getFrameUtilSharePreferences().getDataBooleanFalse("switch_hide_product_image");
    }

    public boolean isMeiTuanEnabled() {
        // Both getter and setter pairs here read and write the same in-memory flag.
        return autoConnectMeiTuan;
    }

    public void setMeiTuanEnabled(boolean enabled) {
        autoConnectMeiTuan = enabled;
    }

    public boolean isAutoConnectMeiTuan() {
        return autoConnectMeiTuan;
    }

    public void setAutoConnectMeiTuan(boolean auto) {
        autoConnectMeiTuan = auto;
    }

    public boolean isOrderBigFont() {
        return orderBigFont;
    }

    public void refreshOrderBigFont() {
        // The value is read from preferences only here. refreshOrderBigFont and updateOrderBigFont
        // both reload it after the setting changes.
        loadBigFontSwitch();
    }

    public void updateOrderBigFont() {
        loadBigFontSwitch();
    }

    public void setPrintVoice(boolean enabled) {
        // Saved to preferences at once. setPrintVoiceEnabled is the same call.
        getFrameUtilSharePreferences().saveDataBoolean("switch_print_voice", enabled);
    }

    public void setPrintVoiceEnabled(boolean enabled) {
        setPrintVoice(enabled);
    }

    public void setFlagDefaultOn(boolean on) {
        getFrameUtilSharePreferences().saveDataBoolean("flag_default_on", on);
    }

    public int getProgressPercent() {
        return progressPercent;
    }

    public void setProgressPercent(int percent) {
        progressPercent = percent;
    }

    public void setDownloadComplete(boolean complete) {
        downloadComplete = complete;
    }

    /**
     * A table's rows are replaced when its first page arrives, that is after the previous table
     * finished downloading.
     */
    public boolean shouldClearTableData() {
        // Returns the downloadComplete flag as it was last set, which starts true.
        return downloadComplete;
    }

    public int getRegisterStep() {
        return registerStep;
    }

    public void incrementRegisterStep() {
        // Not bounded here, so progress math must allow for a step count beyond getRegisterTotal.
        registerStep++;
    }

    /**
     * The window and cursor of the order download that follows the base data.
     */
    public DownLoadDataCondition getDownLoadCondition() {
        return downLoadCondition;
    }

    public void setDownLoadCondition(DownLoadDataCondition condition) {
        downLoadCondition = condition;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * Whether the database and caches were set up after the first cloud login.
     */
    public boolean isPrintReady() {
        // Returns the flag written by setAppReady.
        return appReady;
    }

    public void setAppReady(boolean ready) {
        appReady = ready;
    }

    public void setNetworkReady(boolean ready) {
        networkReady = ready;
    }

    public boolean isLowMemory() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // The system's low-memory flag for the whole device, not a measure of this app's heap.
        return info.lowMemory;
    }

    /**
     * The lowest handset version that may log in, as the cloud last set it.
     */
    public int getLimitVersionCode() {
        return getFrameUtilSharePreferences().getDataInt("limitVersionCode");
    }

    /**
     * The number of steps of the first download after registration, the base of its progress.
     */
    public int getRegisterTotal() {
        // For example, step 15 of 60 is 25 percent.
        return REGISTER_STEPS;
    }

    public Drawable getCustomBackground() {
        return backgroundDrawable;
    }

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public void setBackgroundDrawable(BitmapDrawable drawable) {
        backgroundDrawable = drawable;
    }

    /**
     * The share of the CPU this process used over the last second, from /proc/stat.
     */
    public float getCpuUsage() {
        try {
            // Blocks the calling thread for one second between the two samples. The result is the
            // busy difference over the total difference: totals 1000 and 1400 with busy 300 and
            // 500 give 200/400 = 0.5. A read or parse error, or no elapsed ticks, gives 0.
            long[] first = readCpuTimes();
            Thread.sleep(1000);
            long[] second = readCpuTimes();
            long total = second[0] - first[0];
            return total <= 0 ? 0 : (float) (second[1] - first[1]) / total;
        } catch (Exception e) {
            return 0;
        }
    }

    private long[] readCpuTimes() throws IOException {
        RandomAccessFile reader = new RandomAccessFile("/proc/stat", "r");
        // The first line of /proc/stat sums the counters over all CPUs. Index 0 is the label and
        // is skipped, and index 4 is idle. For example, cpu 100 0 50 800 gives a total of 950 and
        // busy 150.
        String[] parts = reader.readLine().trim().split("\\s+");
        reader.close();
        long total = 0;
        for (int i = 1; i < parts.length; i++) {
            total += Long.parseLong(parts[i]);
        }
        long idle = Long.parseLong(parts[4]);
        return new long[]{total, total - idle};
    }

    public void clearFastJsonCache() {
        // Drops the cached deserializers of fastjson's global parser configuration. They are built
        // again on the next parse.
        ParserConfig.getGlobalInstance().clearDeserializers();
    }

    @Override
    public void exit() {
        // Sockets are released first and the database is closed next, before System.exit ends the
        // process.
        BrilezoSocketMain.release();
        FrameDatabaseHelper.closeDB();
        System.exit(0);
    }

    // ---- 数据库访问对象 ----

    public AppExceptionDAO getAppExceptionDao() {
        // Each DAO getter from here to the end returns the object made by the latest openDatabase,
        // or null before it.
        return appExceptionDao;
    }

    public BookRecordDAO getBookRecordDao() {
        return bookRecordDao;
    }

    public BookSettingDAO getBookSettingDao() {
        return bookSettingDao;
    }

    /**
     * loadBookTableTypes fills bookTableTypeList from this DAO.
     */
    public BookTableTypeDAO getBookTableTypeDao() {
        return bookTableTypeDao;
    }

    public BuyerAccountDAO getBuyerAccountDao() {
        return buyerAccountDao;
    }

    public BuyerRecordDAO getBuyerRecordDao() {
        return buyerRecordDao;
    }

    public CacheSoundsDao getCacheSoundsDao() {
        return cacheSoundsDao;
    }

    public ChatDataDAO getChatDataDao() {
        return chatDataDao;
    }

    public ChatIsReceiveDAO getChatIsReceiveDao() {
        return chatIsReceiveDao;
    }

    public CouponDAO getCouponDao() {
        return couponDao;
    }

    public CouponLogDAO getCouponLogDao() {
        return couponLogDao;
    }

    public CreditRecordDAO getCreditRecordDao() {
        return creditRecordDao;
    }

    public CreditUserDAO getCreditUserDao() {
        return creditUserDao;
    }

    public DictReasonDAO getDictReasonDao() {
        return dictReasonDao;
    }

    public EatSubbranchCashRegisterDAO getEatSubbranchCashRegisterDao() {
        return eatSubbranchCashRegisterDao;
    }

    public GeneralSoundsDao getGeneralSoundsDao() {
        return generalSoundsDao;
    }

    public LogConfirmPayRecordDAO getLogConfirmPayRecordDao() {
        return logConfirmPayRecordDao;
    }

    public MarketDiscountDAO getMarketDiscountDao() {
        return marketDiscountDao;
    }

    public MarketLuckyDrawActivityDAO getMarketLuckyDrawActivityDao() {
        return marketLuckyDrawActivityDao;
    }

    public MarketLuckyDrawProductDataDAO getMarketLuckyDrawProductDao() {
        return marketLuckyDrawProductDao;
    }

    public MarketLuckyDrawRecordDataDAO getMarketLuckyDrawRecordDao() {
        return marketLuckyDrawRecordDao;
    }

    public MemberInfoDAO getMemberInfoDao() {
        return memberInfoDao;
    }

    public MemberLevelDAO getMemberLevelDao() {
        return memberLevelDao;
    }

    public MemberPointLogDAO getMemberPointLogDao() {
        return memberPointLogDao;
    }

    /**
     * Changes saved through it reach getMemberPointRule only after loadMemberPointRule runs.
     */
    public MemberPointRuleDAO getMemberPointRuleDao() {
        return memberPointRuleDao;
    }

    public MemberRechargeSettingDAO getMemberRechargeSettingDao() {
        return memberRechargeSettingDao;
    }

    public MemberWalletRecordDAO getMemberWalletRecordDao() {
        return memberWalletRecordDao;
    }

    public ModuleSettingDAO getModuleSettingDao() {
        return moduleSettingDao;
    }

    /**
     * Changes to notices and notifies show in the cached lists only after refreshNotifyData.
     */
    public NoticeDAO getNoticeDao() {
        return noticeDao;
    }

    public NotifyDAO getNotifyDao() {
        return notifyDao;
    }

    public OrderAddressDAO getOrderAddressDao() {
        return orderAddressDao;
    }

    public OrderDetailDAO getOrderDetailDao() {
        return orderDetailDao;
    }

    public OrderDetailMethodDAO getOrderDetailMethodDao() {
        return orderDetailMethodDao;
    }

    public OrderDetailPropertyDAO getOrderDetailPropertyDao() {
        return orderDetailPropertyDao;
    }

    public OrderInfoDAO getOrderInfoDao() {
        return orderInfoDao;
    }

    public OrderReceiptDAO getOrderReceiptDao() {
        return orderReceiptDao;
    }

    public OrderRefundDAO getOrderRefundDao() {
        return orderRefundDao;
    }

    public OrderTradeDAO getOrderTradeDao() {
        return orderTradeDao;
    }

    public OrderTradeDetailDAO getOrderTradeDetailDao() {
        return orderTradeDetailDao;
    }

    /**
     * loadPayModels reads the sorted list from this DAO. Writes through it do not update the
     * cached pay modes.
     */
    public PayModelDAO getPayModelDao() {
        return payModelDao;
    }

    public PreventRepeatActionDAO getPreventRepeatActionDao() {
        return preventRepeatActionDao;
    }

    /**
     * The same object as the package-private printCacheDao field.
     */
    public PrintCacheDAO getPrintCacheDao() {
        return printCacheDao;
    }

    /**
     * loadPrintDevices rebuilds printDeviceMap from this DAO.
     */
    public PrintDeviceDAO getPrintDeviceDao() {
        return printDeviceDao;
    }

    public PrintSettingDAO getPrintSettingDao() {
        return printSettingDao;
    }

    public PrintSwitchDAO getPrintSwitchDao() {
        return printSwitchDao;
    }

    public PrintTemplateDAO getPrintTemplateDao() {
        return printTemplateDao;
    }

    public ProductCategoryDAO getProductCategoryDao() {
        return productCategoryDao;
    }

    /**
     * Saving products through it does not touch productMap or the product lists. refreshProducts
     * reloads them.
     */
    public ProductDAO getProductDao() {
        return productDao;
    }

    public ProductImagesDAO getProductImagesDao() {
        return productImagesDao;
    }

    public ProductMakeDAO getProductMakeDao() {
        return productMakeDao;
    }

    public ProductMethodChooseDAO getProductMethodChooseDao() {
        return productMethodChooseDao;
    }

    public ProductMethodDAO getProductMethodDao() {
        return productMethodDao;
    }

    public ProductPriceConditionDAO getProductPriceConditionDao() {
        return productPriceConditionDao;
    }

    public ProductPriceDAO getProductPriceDao() {
        return productPriceDao;
    }

    public ProductPriceSettingDAO getProductPriceSettingDao() {
        return productPriceSettingDao;
    }

    public QueueOrderDAO getQueueOrderDao() {
        return queueOrderDao;
    }

    public QueueSettingDAO getQueueSettingDao() {
        return queueSettingDao;
    }

    public QueueTableDAO getQueueTableDao() {
        return queueTableDao;
    }

    public ReportDutyDAO getReportDutyDao() {
        return reportDutyDao;
    }

    public SecondKillActivityDAO getSecondKillActivityDao() {
        return secondKillActivityDao;
    }

    public SecondKillProductDAO getSecondKillProductDao() {
        return secondKillProductDao;
    }

    public SecondKillRecordDAO getSecondKillRecordDao() {
        return secondKillRecordDao;
    }

    /**
     * loadTables reads the pending carts through it to build the wait-receive tables.
     */
    public ShoppingCarDAO getShoppingCartDao() {
        return shoppingCartDao;
    }

    /**
     * loadStaffAccounts fills staffAccountList from this DAO.
     */
    public StaffAccountDAO getStaffAccountDao() {
        return staffAccountDao;
    }

    public SubbranchBusinessTimeDAO getSubbranchBusinessTimeDao() {
        return subbranchBusinessTimeDao;
    }

    public SubbranchCashboxDAO getSubbranchCashboxDao() {
        return subbranchCashboxDao;
    }

    /**
     * openDatabase reads the shop through it only once. Later changes need setSubbranchData to
     * become visible.
     */
    public SubbranchDAO getSubbranchDao() {
        return subbranchDao;
    }

    /**
     * After changing floors, loadFloors and then loadTables must run for the caches to follow.
     */
    public SubbranchFloorDAO getSubbranchFloorDao() {
        return subbranchFloorDao;
    }

    public SubbranchMachineSettingDAO getSubbranchMachineSettingDao() {
        return subbranchMachineSettingDao;
    }

    public SubbranchOrderTimeDAO getSubbranchOrderTimeDao() {
        return subbranchOrderTimeDao;
    }

    /**
     * Saved changes reach getSubbranchSetting only after loadSubbranchSetting.
     */
    public SubbranchSettingDAO getSubbranchSettingDao() {
        return subbranchSettingDao;
    }

    public SubbranchTableClearRecordDAO getSubbranchTableClearRecordDao() {
        return subbranchTableClearRecordDao;
    }

    /**
     * updateSubbranchTable writes through this DAO and tableMap together. Writing through it
     * directly leaves the cache unchanged until loadTables runs.
     */
    public SubbranchTableDAO getSubbranchTableDao() {
        return subbranchTableDao;
    }

    public UnionRecordDAO getUnionRecordDao() {
        return unionRecordDao;
    }

    public UserDutyRecordDAO getUserDutyRecordDao() {
        return userDutyRecordDao;
    }


    public VoidCheckoutDAO getVoidCheckoutDao() {
        return voidCheckoutDao;
    }

    public WorkDutyTimeDAO getWorkDutyTimeDao() {
        return workDutyTimeDao;
    }

    /**
     * saveWorkRecord writes through this DAO.
     */
    public WorkRecordDAO getWorkRecordDao() {
        return workRecordDao;
    }

    public WorkRecordDetailDAO getWorkRecordDetailDao() {
        return workRecordDetailDao;
    }
}
