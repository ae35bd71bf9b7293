/*
 * Runs the cashier desk's main screen: a horizontal module menu, a clock, the IP and server
 * status, and a notice badge sit above a child area whose fragment is swapped with
 * changeChildFragment. initialize binds the views, creates the adapter and preferences, and picks
 * the first child fragment from the subbranch settings. On a fresh start it also records the shift
 * start time, downloads the subbranch images and starts the socket server. initControls needs
 * those fields set, because it wires the menu listener and calls loadMenu; initData refreshes the
 * IP and notice count and runs again through reset. The currentModule field, menuList (read from
 * the "menu_model" preference) and the adapter's selected menu are kept in step by loadMenu and
 * refreshMenu, and the select*Tab methods reuse the same menu listener.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.util.NetworkUtils;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.adapterV3.menu.MenuAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.control.fragment.child.BookFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.EatFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.EatInMultiFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.FastFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.FinanceFragment;
import com.teltazo.cate.cashier_desk.control.fragment.child.HandOverFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.MemberFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.MultiHandOverFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.NewFastFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.QueueFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.SelfTakeFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.SettingFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.child.TakeOutFragmentV3;
import com.teltazo.cate.cashier_desk.control.socket.ServerMessageReader4Android;
import com.teltazo.cate.cashier_desk.dialog.DialogTakeOutOrderTip;
import com.teltazo.cate.cashier_desk.dialog.eat.DialogWaitReceive;
import com.teltazo.cate.cashier_desk.dialog.main.DialogMore;
import com.teltazo.cate.cashier_desk.dialog.main.DialogOrderOperation;
import com.teltazo.cate.cashier_desk.dialog.main.DialogTableOperation;
import com.teltazo.cate.cashier_desk.dialog.MenuEditDialog;
import com.teltazo.cate.cashier_desk.dialog.PermissionDialog;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionGetOrderSearch;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionPage;
import com.teltazo.cate.cashier_desk.model.socket4Server.ShoppingCartData;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.NoticeData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import info.brilezo.baseframework.utils.FrameUtilSharePreferences;
import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;
import info.brilezo.http.BrilezoHttpMain;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.server.BrilezoServerController;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

/**
 * Main screen fragment; the refresh, member, hand-over, lock, back-stage and more controls all
 * report clicks to onClick here.
 */
public class MainFragmentV3 extends BaseFragment implements View.OnClickListener
{

    private TextView ipText;
    private TextView noticeCountText;
    private RadioGroup menuRadioGroup;

    private ImageButton refreshButton;

    private RadioButton memberRadio;

    private RadioButton handOverRadio;

    private Button lockButton;

    private Button backStageButton;
    /**
     * Set in initialize to date, time and weekday name; package-private, unlike most view fields
     * here.
     */
    TextView dateTimeText;

    private MenuAdapter menuAdapter;

    /**
     * Module keys shown in the menu; loadMenu and refreshMenu replace this reference with a
     * freshly parsed list, so the adapter is handed the new list through setDataList.
     */
    private ArrayList<String> menuList;

    private FrameUtilSharePreferences preferences;

    /**
     * Created in startClockTimer, cancelled and nulled in onDestroy.
     */
    private Timer clockTimer;
    /**
     * Created from raw resources in initialize and released in onDestroy.
     */
    MediaPlayer tipSound, successSound, errorSound;

    /**
     * Both operation dialogs are created on first use and then reused for every later show.
     */
    private DialogTableOperation tableOperationDialog;
    private DialogOrderOperation orderOperationDialog;

    DialogTakeOutOrderTip takeOutTipDialog;


    /**
     * Created on the first showWaitReceive call and keeps the OrderSubmitCallback set then.
     */
    DialogWaitReceive waitReceiveDialog;
    private DialogMore moreDialog;


    /**
     * Key of the selected menu module; set to the empty string while the member or hand-over tab
     * is active, which refreshMenu treats as nothing to add to the menu.
     */
    private String currentModule = "eatIn";

    /**
     * Does no work and reports true for every back press.
     */
    @Override
    public boolean onBackPressed()
    {
        return true;
    }

    /**
     * The first run is delayed to the next whole minute, then repeats every 60 s.
     */
    private void startClockTimer()
    {

        // Example: at 12:30:45 the "ss" text is 45, so t = 15 and the first tick lands 15 000 ms
        // later, at 12:31:00.
        long t = 60 - Integer.valueOf(BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "ss"));
        clockTimer = new Timer();
        clockTimer.schedule(new ClockTimerTask(this), t * 1000, 1000 * 60);
    }

    /**
     * Builds the menu keys from settings and the saved "menu_model" JSON array.
     */
    private void loadMenu()
    {
        menuList.clear();
        // Multi-shift mode ignores the saved menu and always shows exactly eatIn, setting and
        // finance.
        if(MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE){
            menuList.add("eatIn");
            menuList.add("setting");
            menuList.add("finance");
        }else{
            // The default "[]" parses to an empty list, which falls into the default branch below.
            menuList = JSON.parseObject(preferences.getDataString("menu_model", "[]"), new MainStringListTypeReference(this));
            // With nothing saved, the menu is eatIn plus takeOut when the subbranch module list
            // holds "takeOut".
            if(menuList.size() == 0){
                menuList.add("eatIn");

                if(MainApplication.getSubbranchSetting().getModuleList().contains("takeOut")) {
                    menuList.add("takeOut");
                }
            }else{
                // A saved list loses member, handover and lock; these are reached through
                // memberRadio, handOverRadio and lockButton instead.
                menuList.remove("member");
                menuList.remove("handover");
                menuList.remove("lock");
            }
        }
        menuAdapter.setSelectedMenu(currentModule);
        menuAdapter.setDataList(menuList);
    }

    /**
     * Runs on the cached thread pool; null subbranch data downloads nothing, and downloadImage
     * skips files already on disk.
     */
    public void downloadSubbranchImages()
    {
        BrilezoThreadManager.getInstance().executeCached(() -> {
            SubbranchData sb = getMainApplication().getSubbranchData();
            if (sb != null)
            {
                downloadImage(sb.getQrcode());

                downloadImage(sb.getPrintLogo());
            }
        });
    }

    /**
     * Only single-shift mode touches the badge; in multi-shift mode it is left as it was.
     */
    public void updateNoticeCount()
    {

        if( MainApplication.getSubbranchSetting().getIsMultiShift()== CateTableData.FALSE){
            // A null notice list counts as empty.
            ArrayList<NoticeData> data = getMainApplication().getNoticeList();

            if (null == data)
                data = new ArrayList<>();

            int count = 0;

            // Counts notices whose isRead is 0; e.g. 3 unread out of 5 shows "3", and 0 unread
            // hides the badge.
            for (NoticeData datum : data)
                if (datum.getIsRead() == 0)
                    count++;

            if (count > 0)
            {
                noticeCountText.setVisibility(View.VISIBLE);
                noticeCountText.setText(String.valueOf(count));
            }
            else
                noticeCountText.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initControls()
    {
        // Shared handler for module selection: adapter taps, the more dialog and the select*Tab
        // methods all call it.
        menuAdapter.setListener(moduleName ->
        {
            // Unchecks whichever radio in the group is checked, so a module and a radio tab are
            // never both active.
            menuRadioGroup.clearCheck();

            currentModule = moduleName;

            menuAdapter.setSelectedMenu(currentModule);
            // Lets a module that is not in the saved menu appear in it temporarily.
            refreshMenu(currentModule);

            switch (currentModule)
            {
                case "eatIn":


                    // Multi-shift mode always uses EatInMultiFragmentV3, even if it is already
                    // shown.
                    if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE)
                        changeChildFragment(EatInMultiFragmentV3.class);
                    else
                    {
                        if( MainApplication.getSubbranchSetting().getOnlineMethod() == 1)//点餐with桌台
                        {
                            // Re-selecting eatIn while EatFragmentV3 is already shown opens the
                            // table operation dialog instead of reloading; the chosen action goes
                            // in the "action" key of a Bundle sent with refresh code 258.
                            if (getCurrentChildClass().getName().equals(EatFragmentV3.class.getName()))
                            {
                                if (tableOperationDialog == null)
                                {
                                    tableOperationDialog = new DialogTableOperation();
                                    tableOperationDialog.setListener(action ->
                                    {
                                        Bundle params = new Bundle();
                                        params.putInt("action", action);
                                        getMainActivity().refresh(EatFragmentV3.class.getName(), 258, params);
                                    });
                                }
                                tableOperationDialog.show(getFragmentManager(), "");
                                // Returning here leaves the current child fragment in place.
                                return;
                            }
                        }
                        else
                        {

                            // The same re-select rule for FastFragmentV3, with refresh code 4096;
                            // NewFastFragmentV3 does not match, so re-selecting there changes the
                            // fragment again.
                            if (getCurrentChildClass().getName().equals(FastFragmentV3.class.getName()))
                            {
                                if (orderOperationDialog == null)
                                {

                                    orderOperationDialog = new DialogOrderOperation();
                                    orderOperationDialog.setListener(action ->
                                    {
                                        Bundle params = new Bundle();
                                        params.putInt("action", action);
                                        getMainActivity().refresh(FastFragmentV3.class.getName(), 4096, params);
                                    });

                                }

                                orderOperationDialog.show(getFragmentManager(), "");
                                return;
                            }
                        }
                        //切换到Fragment
                        if( MainApplication.getSubbranchSetting().getOnlineMethod() == 1)
                        {

                            changeChildFragment(EatFragmentV3.class);


                        }
                        else
                        {

                            // Without table ordering, the fast screen is chosen by the new-pay
                            // flag.
                            if( MainApplication.getSubbranchSetting().getIsNewPayEatModel() == CateTableData.TRUE)
                                changeChildFragment(NewFastFragmentV3.class);
                            else
                                changeChildFragment(FastFragmentV3.class);
                        }
                    }

                    break;
                case "takeOut":

                    // takeOut, selfTake and appoint are gated; on denial checkModuleAccess shows a
                    // toast and the current child stays.
                    if(checkModuleAccess("takeOut")) {
                        changeChildFragment(TakeOutFragmentV3.class);
                    }
                    break;

                case "selfTake":
                    if(checkModuleAccess("selfTake")) {
                        changeChildFragment(SelfTakeFragmentV3.class);

                    }
                    break;
                case "appoint":
                    if(checkModuleAccess("appoint")){
                        changeChildFragment(BookFragmentV3.class);

                    }

                    break;
                // queue, market, setting and finance open without an access check; a key with no
                // case changes no fragment, but the selection above has already been updated.
                case "queue":
                    changeChildFragment(QueueFragmentV3.class);

                    break;
                case "market":
                    changeChildFragment(MarketingFragmentV3.class);

                    break;



                case "setting":
                    changeChildFragment(SettingFragmentV3.class);

                    break;
                case "finance":
                    changeChildFragment(FinanceFragment.class);

                    break;
            }
        });

        // memberRadio and handOverRadio have no case in onClick; their work is done by the
        // checked-change listeners below.
        refreshButton.setOnClickListener(this);

        memberRadio.setOnClickListener(this);

        handOverRadio.setOnClickListener(this);

        lockButton.setOnClickListener(this);

        backStageButton.setOnClickListener(this);

        memberRadio.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            if (isChecked)
            {
                // Clearing currentModule removes the menu highlight and stops refreshMenu from
                // appending a module.
                currentModule = "";

                menuAdapter.setSelectedMenu(currentModule);
                refreshMenu(currentModule);

                changeChildFragment(MemberFragmentV3.class);
            }
        });

        handOverRadio.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            if (isChecked)
            {
                currentModule = "";

                menuAdapter.setSelectedMenu(currentModule);
                refreshMenu(currentModule);

                // The application's hand-over flag is cleared each time the hand-over tab is
                // opened.
                getMainApplication().setHandOverFlag(false);

                // The hand-over screen follows the shift mode.
                if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE)
                    changeChildFragment(MultiHandOverFragmentV3.class);
                else
                    changeChildFragment(HandOverFragmentV3.class);

            }
        });
        // Needs preferences and menuAdapter, which initialize sets.
        loadMenu();
    }

    /**
     * Re-run by reset, so every step here must tolerate repeated calls.
     */
    @Override
    protected void initData()
    {

        // Marks the service as started only the first time.
        if( !((MainApplication) getFrameApplication()).isServiceStarted())
            ((MainApplication) getFrameApplication()).setServiceStarted(true);


        //更新本店的IP 地址
        if( !MainApplication.getSubbranchSetting().getIp().contentEquals(NetworkUtils.getLocalIpAddress())){
            // The new IP is written to the in-memory setting at once and saved to the database on
            // a background thread.
            MainApplication.getSubbranchSetting().setIp(NetworkUtils.getLocalIpAddress());

            BrilezoThreadManager.getInstance().executeCached(() -> getMainApplication().getSubbranchSettingDao().update(MainApplication.getSubbranchSetting()));
        }
        String ip = NetworkUtils.getLocalIpAddress();

        ipText.setText(String.format("IP：%s", ip));


        if(getMainApplication().isServerOnline() && !ip.equals("127.0.0.1")) {
            ipText.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                    null, getMainActivity().getResources().getDrawable(R.mipmap.ic_local_status_online),
                    null);
        }else {
            ipText.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                    null, getMainActivity().getResources().getDrawable(R.mipmap.ic_local_status_offline),
                    null);
        }

        getMainActivity().updateStatusVisibility();

        updateNoticeCount();
    }

    /**
     * Binds views, sets up the menu, sounds and handler, chooses the first child, and on fresh
     * creation starts background work and the socket server.
     */
    @SuppressLint({"SetTextI18n", "HandlerLeak"})
    @Override
    protected void initialize(Bundle savedInstanceState)
    {

        // The child container is set before any changeChildFragment call below.
        setSonViewId(R.id.main_content);

        ImageButton moreButton = (ImageButton) getViewById(R.id.btn_more);

        refreshButton = (ImageButton) getViewById(R.id.btn_refresh);

        memberRadio = (RadioButton) getViewById(R.id.rb_member);

        handOverRadio = (RadioButton) getViewById(R.id.rb_hand_over);

        lockButton = (Button) getViewById(R.id.btn_lock);

        backStageButton = (Button) getViewById(R.id.btn_back_stage);

        dateTimeText = (TextView) getViewById(R.id.time_text);
        ipText = (TextView) getViewById(R.id.ip_text);

        noticeCountText = (TextView) getViewById(R.id.tv_notice_count);

        RecyclerView menuRecyclerView = (RecyclerView) getViewById(R.id.recyclerview);
        menuRadioGroup = (RadioGroup) getViewById(R.id.rg_menu);

        // The adapter starts with this empty list; loadMenu fills it later.
        menuList = new ArrayList<>();

        menuAdapter = new MenuAdapter(getMainActivity(), menuList);

        menuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        menuRecyclerView.setAdapter(menuAdapter);

        tipSound = MediaPlayer.create(getMainActivity(), R.raw.tip);
        errorSound = MediaPlayer.create(getMainActivity(), R.raw.error);
        successSound = MediaPlayer.create(getMainActivity(), R.raw.success);

        preferences = getMainApplication().getFrameUtilSharePreferences();
        // Stores the subbranch id as text; getSubbranchData must be non-null here.
        preferences.saveDataString("subbranch_id", String.valueOf(getMainApplication().getSubbranchData().get_id()));
        setHandler(new MainFragmentHandler(this, this));

        // If eatIn is allowed, the first child follows the same rules as the eatIn menu case; if
        // not, a toast is shown and the hand-over screen opens instead.
        if (checkModuleAccess("eatIn"))
        {

            if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE)
                changeChildFragment(EatInMultiFragmentV3.class);

            else if(MainApplication.getSubbranchSetting().getOnlineMethod() == 1) //点餐with桌台
                changeChildFragment(EatFragmentV3.class);

            else
            changeChildFragment(MainApplication.getSubbranchSetting().getIsNewPayEatModel() == CateTableData.TRUE ? NewFastFragmentV3.class : FastFragmentV3.class);
        }
        else
        {
            if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE)
                changeChildFragment(MultiHandOverFragmentV3.class);
            else
                changeChildFragment(HandOverFragmentV3.class);
        }
        // Skipped when the fragment is restored from saved state, so the server and downloads
        // start only on fresh creation.
        if (savedInstanceState == null)
        {
            // The shift start time comes from the multi-shift or the single-shift record, read off
            // the UI thread.
            BrilezoThreadManager.getInstance().executeCached(() ->
            {
                String startTime;

                if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE)
                {
                    startTime = getMainApplication().getMultiShiftRecord().getStartTime();
                }
                else
                {
                    startTime = getMainApplication().getShiftRecord().getStartTime();
                }
                getMainApplication().setShiftStartTime(startTime);
            });
            downloadSubbranchImages();

            // Server named "server" on port 23688 with a 128 KiB buffer, read timeout 10, at most
            // 10 tries, newline-separated messages and a fixed JSON heartbeat string.
            BrilezoServerController server = BrilezoSocketMain.getInstance().createServer("server");
            server.getConfig().setPort(23688).setReceiveOrSendSize(1024 * 128).setReadTimeOut(10).setMaxTryCount(10)
                    .setSeparator("\n").setHeartbeat("{  \"action\" : 2}");

            server.setConnectListener(worker -> {


            });

            // On a broken link, as on a close below, the worker's unique key goes back to its base
            // key and its level to 0.
            server.setBrokenListener((error, worker) ->
            {
                if (worker != null)
                {
                    worker.setUniqueKey(worker.getBaseKey());
                    worker.setLevel(0);
                }

            });

            server.setCloseListener(worker ->
            {
                if (worker != null)
                {
                    worker.setUniqueKey(worker.getBaseKey());
                    worker.setLevel(0);
                }

            });

            // Incoming messages are handed to ServerMessageReader4Android with the application.
            server.setReadListener(new ServerMessageReader4Android(getMainApplication()));
            try
            {
                // A failure to start is only printed, and the fragment carries on without the
                // server.
                server.startServer();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }


        }


        // Message 24 goes to MainFragmentHandler 4 s later; unlike the block above, this runs on
        // restores too.
        Message message = getHandler().obtainMessage();
        message.what = 24;

        getHandler().sendMessageDelayed(message, 4000);


        // Shows the time at once, because the timer's first tick waits for the next whole minute.
        dateTimeText.setText(BrilezoUtilsDateTime.date2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm") + " " + getWeekdayName(new Date()));

        startClockTimer();

        // Multi-shift mode hides refresh and member, and never attaches the more button's
        // listener.
        if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE)
        {
            refreshButton.setVisibility(View.GONE);
            memberRadio.setVisibility(View.GONE);
        } else
        {

            moreButton.setOnClickListener(this);

        }
    }


    /**
     * The multi-shift check under btn_more repeats the listener rule set in initialize.
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {


            case R.id.btn_more:
                if (MainApplication.getSubbranchSetting().getIsMultiShift() != CateTableData.TRUE)
                {
                    if (moreDialog == null)
                    {

                        moreDialog = new DialogMore();
                        // The more dialog is built once; "cash_box" opens the cash box only after
                        // the "eat_open_cash_box" permission check, and any other key goes to the
                        // menu listener as if it were a menu tap.
                        moreDialog.setListener(moduleName ->
                        {
                            if (moduleName.equals("cash_box"))
                            {
                                //打开钱箱
                                PermissionDialog pd = new PermissionDialog(getMainActivity());
                                pd.showWithPermission("eat_open_cash_box", "打开钱箱", permissionData ->
                                {
                                    //打开钱箱
                                    getMainApplication().getPrintController().openCashBox();
                                });
                            } else
                            {
                                menuAdapter.getListener().onMenuSelected(moduleName);
                            }
                        });
                    }

                    // Each show passes the current notice list.
                    moreDialog.showWithNotices(getFragmentManager(), getMainApplication().getNoticeList());
                }


                break;
            case R.id.btn_refresh:
                // Menu editing calls loadMenu back, so saved changes show at once.
                new MenuEditDialog(getMainActivity(), this::loadMenu).show();
                break;

            case R.id.btn_lock:
                getMainActivity().showLockScreen();

                break;
            case R.id.btn_back_stage:
                //进入后台管理
                getMainActivity().changeFragment(BackStageManagementFragment.class);


                break;
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater , ViewGroup container, Bundle savedInstanceState)
    {

        return inflater.inflate(R.layout.fragment_main, container, false);


    }

    /**
     * Each field is nulled after release, so a repeated call skips what was already freed.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (clockTimer != null)
        {
            clockTimer.cancel();

            clockTimer = null;
        }

        if (tipSound != null)
        {
            tipSound.release();
            tipSound = null;
        }
        if (errorSound != null)
        {
            errorSound.release();
            errorSound = null;
        }
        if (successSound != null)
        {
            successSound.release();
            successSound = null;
        }
    }

    /**
     * 显示主对话框
     */
    public void showMainDialog()
    {
        // Only shown when the activity has an order presentation.
        if (getMainActivity().getOrderPresentation() != null)
            getMainActivity().getOrderPresentation().show();
    }

    @Override
    public void reset()
    {

        // Re-reads IP, server status and notice count.
        initData();
    }

    /**
     * Single-shift only: re-reads the saved menu and decides whether to append moduleName or
     * simply reload.
     */
    private void refreshMenu(String moduleName)
    {
        if (MainApplication.getSubbranchSetting().getIsMultiShift() != CateTableData.TRUE)
        {
            menuList.clear();

            menuList = JSON.parseObject(preferences.getDataString("menu_model", "[]"), new MainStringListReference(this));

            // Example: saved ["eatIn","takeOut"] and "queue" picked from the more dialog gives the
            // same defaults and removals as loadMenu, then ["eatIn","takeOut","queue"], with
            // "queue" selected.
            if (!currentModule.isEmpty() && !menuList.contains(moduleName)) //模块名称不为空，且不在模块列表中
            {
                if(menuList.size() == 0){
                    menuList.add("eatIn");

                    if(MainApplication.getSubbranchSetting().getModuleList().contains("takeOut")) {
                        menuList.add("takeOut");
                    }
                }else{
                    menuList.remove("member");
                    menuList.remove("handover");
                    menuList.remove("lock");
                }
                // Checked again because the defaults may already hold it, e.g. takeOut when
                // nothing is saved.
                if (!menuList.contains(moduleName))
                    menuList.add(moduleName);

                menuAdapter.setSelectedMenu(moduleName);
                menuAdapter.setDataList(menuList);

            }
            else
            {

                // Example: the adapter holds 3 items after "queue" was appended and the user
                // returns to saved "eatIn"; the saved list has 2, so loadMenu drops the temporary
                // item.
                if (menuList.size() != menuAdapter.getDataList().size())
                    loadMenu();
            }
        }


    }

    /**
     * performClick checks the radio and so fires its checked-change listener; nothing happens if
     * the tab is already checked.
     */
    public void selectHandOverTab()
    {
        if (!handOverRadio.isChecked())
        {
            // Views are touched only on the main thread; other threads post the click to it.
            if (Looper.myLooper() == Looper.getMainLooper())
                handOverRadio.performClick();
            else
                getMainActivity().runOnUiThread(()-> handOverRadio.performClick());
        }
    }

    /**
     * Goes through the menu listener, so the takeOut access check and menu refresh apply.
     */
    public void selectTakeOutTab()
    {
        if (Looper.myLooper() == Looper.getMainLooper())
            menuAdapter.getListener().onMenuSelected("takeOut");
        else
            getMainActivity().runOnUiThread(()-> menuAdapter.getListener().onMenuSelected("takeOut"));
    }

    /**
     * Runs on a background thread: sets the loading title and message, sends refresh 1003,
     * confirms the cart order, sends 1004, toasts success, then refreshes EatFragmentV3 with code
     * 0.
     */
    final void processCartOrder(ShoppingCartData cartData, int orderIndex, SubbranchTableData table, OrderInfoData orderInfoData)
    {
        BrilezoThreadManager.getInstance().executeCached(() ->
        {

            getMainActivity().getLoadingData().setTitle("温馨提示").setMessage("正在处理，请稍等。。。");
            getMainActivity().refresh(1003);

            getMainApplication().getOrderController().confirmCartOrder(cartData, orderIndex, table, orderInfoData);

            getMainActivity().refresh(1004);

            getMainActivity().getFrameToastData().reset().setMessage("操作成功！");
            getMainActivity().showToast();

            getMainActivity().refresh(EatFragmentV3.class.getName(), 0);

        });
    }

    /**
     * Shows, refreshes or dismisses the waiting-to-receive dialog; multi-shift mode returns at
     * once.
     */
    public void showWaitReceive(SubbranchTableData table, long orderId)
    {

        if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE)
            return;

        if (null == waitReceiveDialog)
        {
            waitReceiveDialog = new DialogWaitReceive();

            waitReceiveDialog.setOnOrderActionListener(new OrderSubmitCallback(this));
        }

        if( MainApplication.getSubbranchSetting().getOnlineMethod() == 1)//点餐with桌台
        {

            // Table mode uses the application's filtered table list; a null list does nothing, an
            // empty one dismisses the dialog if resumed, and only this mode passes table to
            // showDialog.
            ArrayList<SubbranchTableData> tableData = getMainApplication().filterWaitReceiveTables(getMainApplication().getTableDataList());

            if(tableData != null)
            {
                if (tableData.size() > 0)
                {
                    // If the dialog is already visible it is refreshed in place rather than shown
                    // again.
                    if (waitReceiveDialog.isResumed() && !waitReceiveDialog.isHidden())
                    {
                        waitReceiveDialog.setFirstLoad(true);
                        waitReceiveDialog.refreshData(tableData , null);
                    }
                    else
                    {
                        waitReceiveDialog.showDialog(getFragmentManager(), tableData , table, null, orderId);

                    }
                }
                else
                {
                    if (waitReceiveDialog.isResumed())
                        waitReceiveDialog.dismiss();
                }
            }



        }
        else
        {

            BrilezoThreadManager.getInstance().executeCached(() ->
            {
                // Inside the lambda this is the fragment, so concurrent calls run their queries
                // one at a time.
                synchronized (this)
                {
                    getMainActivity().getLoadingData().setTitle(getMainActivity().getResources().getString(R.string.please_be_warned))
                            .setMessage("获取数据中，请稍候。。。");


                    getMainActivity().refresh(1003);

                    // Query: eatIn orders with deliver status 1 created since the shift start,
                    // newest first, using a page whose current page is -1.
                    ActionGetOrderSearch search = new ActionGetOrderSearch();

                    search.setDeliverStatus(1);
                    search.setModuleKey("eatIn");

                    if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE)
                        search.setStartCreateTime(getMainApplication().getMultiShiftRecord().getStartTime());
                    else
                        search.setStartCreateTime(getMainApplication().getShiftRecord().getStartTime());

                    search.setOrderByCondition("createTime desc");
                    ActionPage page = new ActionPage();
                    page.setPageCurrent(-1);

                    ArrayList<OrderInfoData> list = getMainApplication().getOrderInfoDao().findDataListByCondition(search, page);


                    getMainActivity().refresh(1004);


                    // Dialog changes go back to the UI thread; an empty result dismisses the
                    // dialog if resumed.
                    getMainActivity().runOnUiThread(() ->
                    {
                        if (list.size() > 0)
                        {
                            if (waitReceiveDialog.isResumed() && !waitReceiveDialog.isHidden())
                            {
                                waitReceiveDialog.setFirstLoad(true);
                                waitReceiveDialog.refreshData(null , list);
                            }
                            else
                            {
                                waitReceiveDialog.showDialog(getFragmentManager(), null , null , list, orderId);

                            }
                        }
                        else
                        {
                            if (null != waitReceiveDialog && waitReceiveDialog.isResumed())
                                waitReceiveDialog.dismiss();
                        }
                    });
                }
            });

        }
    }


    /**
     * Downloads url into the external storage folder named by R.string.path, unless a file with
     * that name exists; null or empty url does nothing.
     */
    public void downloadImage(String url)
    {
        if (null == url || url.isEmpty())
            return;

        String name = url;

        // The file name is the last path segment: "img/qr/logo.png" gives "logo.png", and "a/b/"
        // gives "b" because split drops trailing empty strings.
        if (name.contains("/"))
        {
            String[] strings = name.split("/");

            name = strings[strings.length - 1];
        }

        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + getMainActivity().getResources().getString(R.string.path) + "/" + name;

        File f = new File(savePath);

        if (!f.exists())
            BrilezoHttpMain.getInstance().downNewFileCancelable(url, Environment.getExternalStorageDirectory().getAbsolutePath()
                    + getMainActivity().getResources().getString(R.string.path), name, 1000, new EmptyReadFileListener(this));

    }

    public void selectSelfTakeTab()
    {
        if (Looper.myLooper() == Looper.getMainLooper())
            menuAdapter.getListener().onMenuSelected("selfTake");
        else
            getMainActivity().runOnUiThread(()-> menuAdapter.getListener().onMenuSelected("selfTake"));
    }

    public void selectEatInTab()
    {
        if (Looper.myLooper() == Looper.getMainLooper())
            menuAdapter.getListener().onMenuSelected("eatIn");
        else
            getMainActivity().runOnUiThread(()-> menuAdapter.getListener().onMenuSelected("eatIn"));
    }

    /**
     * A null or empty module list allows every module; otherwise denial shows a toast and returns
     * false.
     */
    public boolean checkModuleAccess(String moduleName)
    {
        ArrayList<String> list = MainApplication.getSubbranchSetting().getModuleList();

        String json = JSON.toJSONString(list);

        // The test is a substring match on the list's JSON text, not per element, so an entry
        // containing moduleName also counts.
        if (null != list && !list.isEmpty() && !json.contains(moduleName))
        {
            getMainActivity().getFrameToastData().reset().setMessage("无权使用，请联系对应服务顾问！");
            getMainActivity().showToast();
            return false;
        }
        return true;
    }



    /**
     * Uses the default Calendar; DAY_OF_WEEK runs 1 (Sunday) to 7, so Wednesday, 4, gives index 3
     * and "星期三".
     */
    public static String getWeekdayName(Date date) {
        String[] weekdays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weekdays[dayOfWeek < 0 ? 0 : dayOfWeek]; // 确保数组边界安全
    }



}
