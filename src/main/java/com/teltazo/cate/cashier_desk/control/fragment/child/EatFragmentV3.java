/*
 * Runs the dine-in table screen. It builds one radio tab per normal floor next to two fixed
 * special tabs for the wait-receive and re-checkout floors, shows the chosen floor's tables in an
 * eight-column grid, and puts a badge count on each tab. A table click is routed by floor,
 * pre-checkout flag and status to the shopping cart, checkout, clearing, opening or ordering.
 * Before changing fragment, it fills the application's shared checkout or ordering order list.
 * Menu actions open dialogs whose listeners run order-controller work on a cached background
 * thread, bracketed by refresh(1003) and refresh(1004), then post a refresh addressed to this
 * class's name. selectedFloor and tableList are the shared state: the radio-group listeners set
 * the floor, and refreshTableList rebuilds the list the adapter shows.
 */
package com.teltazo.cate.cashier_desk.control.fragment.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.adapterV3.eat.EatFragmentTableAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.CheckoutFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.MainFragmentV3;
import com.teltazo.cate.cashier_desk.control.fragment.main.NormalOrderFragment;
import com.teltazo.cate.cashier_desk.control.fragment.main.QueryFragment;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.PermissionDialog;
import com.teltazo.cate.cashier_desk.dialog.eat.DialogChangeTable;
import com.teltazo.cate.cashier_desk.dialog.eat.DialogChooseDetailChangeTable;
import com.teltazo.cate.cashier_desk.dialog.eat.DialogClearTable;
import com.teltazo.cate.cashier_desk.dialog.eat.DialogCombineTable;
import com.teltazo.cate.cashier_desk.dialog.eat.DialogOpenTable;
import com.teltazo.cate.cashier_desk.dialog.eat.DialogPrintTotalOrder;
import com.teltazo.cate.cashier_desk.dialog.eat.DialogRemind;
import com.teltazo.cate.cashier_desk.dialog.eat.DialogSelectTableExistFloor;
import com.teltazo.cate.cashier_desk.dialog.eat.DialogSelectTableNoFloor;
import com.teltazo.cate.cashier_desk.dialog.eat.DialogShareTable;
import com.teltazo.cate.cashier_desk.dialog.eat.DialogSplitTable;
import com.teltazo.cate.cashier_desk.dialog.order.DialogDetailChangeTableCount;
import com.teltazo.cate.cashier_desk.model.data.CallBackResult;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.PaidInfoData;
import com.teltazo.cate.cashier_desk.model.table.PrintDeviceData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchFloorData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.view.MyRadioButton;

import info.brilezo.frame.threads.BrilezoThreadManager;

import java.util.ArrayList;

//堂食界面
public class EatFragmentV3 extends BaseFragment implements View.OnClickListener {

    /**
     * Created by ButterKnife in onCreateView and released in onDestroyView. After the release the
     * bound view fields are null, so nothing here may touch them after the view is destroyed.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_eat_table)
    RecyclerView rvEatTable;
    @BindView(R.id.rb_wait_receive)
    MyRadioButton rbWaitReceive;
    @BindView(R.id.rb_re_checkout)

    MyRadioButton rbReCheckout;
    @BindView(R.id.ib_eat_search)
    ImageButton ibEatSearch;
    @BindView(R.id.rg_eat_floor)
    RadioGroup rgEatFloor;
    @BindView(R.id.rg_special)
    RadioGroup rgSpecial;
    /**
     * Keys are the radio buttons' ids. Only refreshFloorTabs fills it, and it holds normal floors
     * only, never the wait-receive or re-checkout floor, which is why refreshNotificationCounts
     * counts those two on its own.
     */
    private SparseArray<SubbranchFloorData> floorsByButtonId;//根据按钮id获取对应楼层
    /**
     * Set by the click handler just before the clear, checkout and ordering paths, and read by
     * checkoutSelectedTable. It stays set after navigation until a later click overwrites it.
     */
    SubbranchTableData selectedTable;//被选中的桌台

    //当前选择的楼层
    private SubbranchFloorData selectedFloor;
    /**
     * The same list instance is cleared, refilled and handed to the adapter on every
     * refreshTableList. After share-table expansion it can hold more entries than the floor's own
     * table list.
     */
    private ArrayList<SubbranchTableData> tableList = new ArrayList<>();//筛选好楼层后的桌台列表
    //根据按钮id获取对应的按钮
    private SparseArray<MyRadioButton> floorButtons;

    /**
     * Created once in initialize with an empty list. It must exist before initControls runs,
     * because that method registers the table click listener on it.
     */
    private EatFragmentTableAdapter tableAdapter;

    /**
     * Wires the search button, table clicks and both radio groups, then calls refreshFloorTabs
     * last. Its performClick on a floor button only selects a floor because the floor-group
     * listener registered below is already in place.
     */
    @Override
    protected void initControls() {
        // The search path sets order type "eatIn", the same type this screen sets before opening
        // the normal ordering screen.
        ibEatSearch.setOnClickListener(view -> {
            getMainApplication().setOrderType("eatIn");
            getMainActivity().changeFragment(QueryFragment.class);
        });
        //桌台点击监听
        tableAdapter.setOnItemClickListener(view -> {
            // The table is read from the tag the adapter sets on the table name inside the
            // clicked item.
            SubbranchTableData data = (SubbranchTableData) view.findViewById(R.id.tv_name).getTag();

            // A wait-receive table opens the cart only when it carries shopping cart data. Without
            // a cart it falls through to the pre-checkout and status checks below like any other
            // table.
            if (data.getFloorId() == getMainApplication().getWaitReceiveFloorId()) {
                if (data.getShoppingCartData() != null) {
                    //跳转到购物车界面
                    openShoppingCart(data);
                    return;
                }
            }
            //桌台为预结台或已结台时
            if (data.getPreCheckout() == CateTableData.TRUE || data.getStatus() == 4) {//已结台或预结台
                // An order whose id is 0 is treated as a data error, as in the status 2 and 3
                // branch. The user is only offered to clear the table, and no navigation happens.
                if (data.getOrderInfoData() != null && data.getOrderInfoData().get_id() == 0) {
                    showDataErrorDialog(data);
                    return;
                }

                selectedTable = data;

                //跳转到结账界面
                getMainApplication().setCurrentTable(data);
                // The checkout order list belongs to the application and is shared with other
                // screens, so it is emptied before this click fills it for CheckoutFragmentV3.
                getMainApplication().getCheckoutOrderList().clear();

                if (data.getFloorId() == getMainApplication().getReCheckoutFloorId()) {//待结账时不仅点击一个桌台需要合并所有桌台数据
                    // On the re-checkout floor, two or more trade orders all go into the list, and
                    // one trade order or none adds just this table's order. A missing order or
                    // missing trade data leaves the list empty before checkout opens.
                    if (data.getOrderInfoData() != null) {
                        if (data.getOrderInfoData().getOrderTradeData() != null) {
                            //判断订单中心中真实订单数量是否>1
                            ArrayList<OrderInfoData> orderInfoDataArrayList = data.getOrderInfoData().getOrderTradeData().getOrderInfoDataArrayList();
                            if (orderInfoDataArrayList != null && orderInfoDataArrayList.size() > 1) {
                                //订单中心中显示合台的所有订单数据
                                getMainApplication().getCheckoutOrderList().addAll(orderInfoDataArrayList);
                            } else {
                                //订单中心中显示本桌订单数据
                                getMainApplication().getCheckoutOrderList().add(data.getOrderInfoData());
                            }
                        }
                    }
                } else {
                    //普通结账需要首先判断需要结账的桌台是否为合台
                    if (data.getCombineId() == 0 && data.getCombineTableDataList().size() <= 1) {
                        //订单中心中订单数据显示本桌台订单数据
                        getMainApplication().getCheckoutOrderList().add(data.getOrderInfoData());
                    } else {
                        //合台首先获取到主桌台再进行结账
                        SubbranchTableData mainTable = data;
                        // A combined table is either the main table or has a parent, so clicking
                        // any member checks out every member's order in the main table's
                        // combine-list order. Example: main M with list [M, T1, T2]; clicking T2
                        // adds the orders of M, T1 and T2.
                        if (data.getParentData() != null) {
                            mainTable = data.getParentData();
                        }
                        ArrayList<SubbranchTableData> combineTableDataList = mainTable.getCombineTableDataList();
                        //订单中心中订单数据显示全部合台桌台的数据
                        for (SubbranchTableData combineTableData : combineTableDataList) {
                            getMainApplication().getCheckoutOrderList().add(combineTableData.getOrderInfoData());
                        }
                    }
                }

                getMainActivity().changeFragment(CheckoutFragmentV3.class);
                return;
            } else {
                // Per the code's own comments, status 5 means clear, 1 not ordered, 2 pending edit
                // and 3 choosing dishes. Status 4 never reaches this switch, since the branch
                // above takes it together with pre-checkout.
                int status = data.getStatus();
                switch (status) {
                    // Status 5 asks for confirmation; EatClearTableConfirmCallback then acts on
                    // selectedTable, which is set just above.
                    case 5://消台
                        selectedTable = data;
                        DialogConfirm dialogConfirm = new DialogConfirm();
                        dialogConfirm.setConfirmListener(new EatClearTableConfirmCallback(this));
                        int width = (int) getMainActivity().getResources().getDimension(R.dimen.popup_width_small);
                        int height = (int) getMainActivity().getResources().getDimension(R.dimen.popup_height_small);
                        dialogConfirm.showWithSize(getFragmentManager(), "操作提示", "温馨提示\n是否对当前餐台进行消台操作？", Gravity.NO_GRAVITY, width, height, "", true);
                        break;
                    case 1://未下单
                        //判断哪个楼层
                        if (data.getFloorId() == getMainApplication().getReCheckoutFloorId()) {//待结账
                            //重新结账
                            showReCheckoutDialog(data);
                        } else {//待下单或其他楼层

                            //开台
                            if (openTableDialog == null) {
                                // The open-table dialog and its listener are built once and
                                // reused. The listener works on the table passed to it, not on the
                                // captured data, so later clicks on other tables still act on the
                                // right one.
                                openTableDialog = new DialogOpenTable();
                                openTableDialog.setListener((table, tea, peopleCount) -> {
                                    // Opening a table runs on a cached background thread. It shows
                                    // loading, calls handleTableAction with the table's current
                                    // status and the current staff, toasts any message, and adds
                                    // starting items only when the result reports success.
                                    BrilezoThreadManager.getInstance().executeCached(() -> {
                                        //处于开台状态中
                                        getMainActivity()
                                                .getLoadingData()
                                                .setTitle("开台")
                                                .setMessage("正在处理，请稍等。。。");
                                        getMainActivity().refresh(1003);

                                        //开台操作
                                        CallBackResult callBackResult = getMainApplication().getOrderController().handleTableAction(table, peopleCount, table.getStatus(), true, getMainApplication().getCurrentStaff());

                                        // The message is toasted whatever the outcome; an empty
                                        // message shows no toast.
                                        if (!callBackResult.getMessage().isEmpty()) {
                                            getMainActivity().getFrameToastData().reset()
                                                    .setMessage(callBackResult.getMessage());
                                            getMainActivity().showToast();
                                        }

                                        if (callBackResult.isSuccess()) {
                                            ArrayList<OrderDetailData> orderDetailDatas = new ArrayList<>();
                                            //开台时 如果有茶位费，会生成一条单品
                                            if (tea != null) {
                                                // The tea item gets peopleCount as its count
                                                // argument, so four guests give a count of 4.
                                                OrderDetailData teaOrderDetail = getMainApplication().getOrderController().createOrderDetail(tea, null, peopleCount, "0.00");
                                                orderDetailDatas.add(teaOrderDetail);
                                            }

                                            ArrayList<ProductData> autoloadProductDatas = getMainApplication().getAutoloadProducts();
                                            if (autoloadProductDatas != null && autoloadProductDatas.size() > 0) {//需要开台自动加载菜品

                                                for (ProductData autoloadProductData : autoloadProductDatas) {
                                                    // An isAutoloading value of -1 takes the guest
                                                    // count; any other value is used as the count
                                                    // itself. Example with 4 guests: a product marked -1
                                                    // gets 4, and one marked 2 gets 2.
                                                    if (autoloadProductData.getIsAutoloading() == -1) {
                                                        //生成订单明细
                                                        OrderDetailData autoloadOrderDetailData = getMainApplication().getOrderController().createOrderDetail(autoloadProductData, null, peopleCount, "0.00");
                                                        orderDetailDatas.add(autoloadOrderDetailData);

                                                    } else {
                                                        //生成订单明细
                                                        OrderDetailData autoloadOrderDetailData = getMainApplication().getOrderController().createOrderDetail(autoloadProductData, null, autoloadProductData.getIsAutoloading(), "0.00");
                                                        //添加到当前订单中
                                                        orderDetailDatas.add(autoloadOrderDetailData);
                                                    }
                                                }
                                            }

                                            //有单品需要添加时提交订单
                                            if (orderDetailDatas.size() > 0) {
                                                //首先获取到订单的order数据
                                                OrderInfoData orderInfoData = table.getOrderInfoData();
                                                //获取到订单下的所有订单明细
                                                ArrayList<OrderDetailData> orderDetailDataArrayList = orderInfoData.getOrderDetailDatas();
                                                // The new details are appended to the table's own
                                                // order and also passed on their own to
                                                // submitOrders, with that order wrapped in a
                                                // one-element list. This relies on
                                                // table.getOrderInfoData() being non-null after a
                                                // successful open.
                                                orderDetailDataArrayList.addAll(orderDetailDatas);

                                                ArrayList<OrderInfoData> orderInfoDatas = new ArrayList<>();
                                                orderInfoDatas.add(orderInfoData);

                                                getMainApplication().getOrderController().submitOrders(true, orderInfoDatas, orderDetailDatas, true, true);
                                            }

                                            // The current table and the refresh carrying the
                                            // result's what value happen only on success. The
                                            // refresh(1004) after this block runs in both
                                            // outcomes, so the loading state is dismissed either
                                            // way.
                                            getMainApplication().setCurrentTable(table);
                                            getMainApplication().getCurrentActivity().refresh(EatFragmentV3.class.getName(), callBackResult.getWhat());
                                        }
                                        //隐藏进度条
                                        getMainActivity().refresh(1004);
                                    });
                                });
                            }
                            // Each click re-shows the single shared dialog for the clicked table.
                            openTableDialog.showForTable(this.getFragmentManager(), data);
                            break;
                        }
                        break;

                    case 2://待编辑
                    case 3://选菜
                        //判断数据异常
                        if (data.getOrderInfoData() != null) {
                            if (data.getOrderInfoData().get_id() == 0) {
                                //产生了数据异常
                                showDataErrorDialog(data);
                                return;
                            }
                        }
                        // checkoutSelectedTable reads selectedTable instead of taking a parameter,
                        // so the field must be assigned before the call.
                        selectedTable = data;
                        //跳转到普通下单界面
                        checkoutSelectedTable();
                        break;
                    default:
                        // Any status other than 1, 2, 3 and 5 that gets this far shows a toast and
                        // clears the table's data at once through data.clear, with no confirmation
                        // dialog.
                        getFrameActivity().getFrameToastData().reset().setMessage("当前餐台异常，已经消台！");
                        getFrameActivity().showToast();
                        //当前餐台状态异常，记得清空被选中的桌台数据
                        data.clear(getMainApplication());
                        break;
                }
            }
        });


        // Clearing a group reports checkedId -1, and the two groups clear each other. This early
        // return, and the special group having no -1 case, stop a clear from switching floors a
        // second time.
        rgEatFloor.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == -1) {
                return;
            }
            //选中普通楼层时清空特殊楼层的选中
            MyRadioButton mrb = floorButtons.get(checkedId);
            // A normal floor picked here unchecks the special tabs and uses the floor stored in
            // the button's tag, which refreshFloorTabs set.
            if (mrb != null && mrb.isChecked()) {
                rgSpecial.clearCheck();
                selectedFloor = (SubbranchFloorData) mrb.getTag();

                refreshTableList();
            }
        });
        rgSpecial.setOnCheckedChangeListener((radioGroup, checkedId) -> {
                    switch (checkedId) {
                        case R.id.rb_re_checkout:
                            if (rbReCheckout.isChecked()) {
                                rgEatFloor.clearCheck();
                                ArrayList<SubbranchFloorData> floorList = getMainApplication().getFloorList();
                                // The last entry of the application's floor list is taken as the
                                // re-checkout floor and the second-to-last as the wait-receive
                                // floor, so these tabs need a list of at least two entries.
                                selectedFloor = floorList.get(floorList.size() - 1);
                                refreshTableList();
                            }
                            break;
                        case R.id.rb_wait_receive:
                            if (rbWaitReceive.isChecked()) {
                                rgEatFloor.clearCheck();
                                ArrayList<SubbranchFloorData> floorList = getMainApplication().getFloorList();
                                selectedFloor = floorList.get(floorList.size() - 2);
                                refreshTableList();
                            }
                            break;
                    }
                }
        );

        refreshFloorTabs();
    }

    @Override
    protected void initData() {

        // Reloads the grid for the current selectedFloor and recomputes the badges. It does not
        // rebuild the floor tabs, and reset reuses it as is.
        refreshTableList();

        refreshNotificationCounts();
    }

    private DialogRemind remindDialog;
    private DialogOpenTable openTableDialog;
    private DialogClearTable clearTableDialog;
    private DialogCombineTable combineTableDialog;
    private DialogChangeTable changeTableDialog;
    private DialogShareTable shareTableDialog;
    private DialogSplitTable splitTableDialog;
    private DialogSelectTableExistFloor existFloorDialog;
    private DialogSelectTableNoFloor noFloorDialog;
    private DialogChooseDetailChangeTable detailChangeTableDialog;

    @SuppressLint("HandlerLeak")
    @Override
    protected void initialize(Bundle arguments) {
        setHandler(new EatFragmentHandler(this, this));
        floorsByButtonId = new SparseArray<>();
        floorButtons = new SparseArray<>();
        // The adapter starts empty and only gets rows through setDataList in refreshTableList.
        // rvEatTable must already be bound by onCreateView when this runs.
        tableAdapter = new EatFragmentTableAdapter(getMainActivity(), new ArrayList<>(), getMainApplication().getTableDisplayConfig());
        rvEatTable.setLayoutManager(new GridLayoutManager(getMainActivity(), 8));
        rvEatTable.setAdapter(tableAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the fragment manager attaches the returned view.
        // ButterKnife then binds the @BindView fields to it.
        View view = inflater.inflate(R.layout.fragment_eatv3, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true for every back press; what true means is decided by whoever calls
        // onBackPressed.
        return true;
    }

    /**
     * Clicks on this screen are handled by the lambdas set in initControls, so this listener
     * method does nothing.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    public void reset() {
        // Reset only reloads the table list and badges through initData; the floor tabs built by
        // refreshFloorTabs stay as they are.
        initData();
    }

    /**
     * Shown for a not-ordered table on the re-checkout floor. Confirming hands the table to
     * DeleteTableConfirmListener together with this fragment. A new DialogConfirm, sized from the
     * small popup dimensions, is built on each call.
     */
    private void showReCheckoutDialog(final SubbranchTableData data) {
        DialogConfirm dialogConfirm = new DialogConfirm();
        dialogConfirm.setConfirmListener(new DeleteTableConfirmListener(this, data));
        int width = (int) getMainActivity().getResources().getDimension(R.dimen.popup_width_small);
        int height = (int) getMainActivity().getResources().getDimension(R.dimen.popup_height_small);
        dialogConfirm.showWithSize(getFragmentManager(), "操作提示", "温馨提示\n当前桌子已重新结账，是否对当前餐台进行消台操作？", Gravity.NO_GRAVITY, width, height, "", true);

    }

    /**
     * Uses the same confirm flow for a table whose order id is 0; on confirm the table goes to
     * TableDeleteCallback.
     */
    private void showDataErrorDialog(SubbranchTableData data) {
        DialogConfirm dialogConfirm = new DialogConfirm();
        dialogConfirm.setConfirmListener(new TableDeleteCallback(this, data));
        int width = (int) getMainActivity().getResources().getDimension(R.dimen.popup_width_small);
        int height = (int) getMainActivity().getResources().getDimension(R.dimen.popup_height_small);
        dialogConfirm.showWithSize(getFragmentManager(), "操作提示", "当前桌子发生数据异常，是否对当前餐台进行消台操作？", Gravity.NO_GRAVITY, width, height, "", true);

    }

    /**
     * Walks the normal floors registered by refreshFloorTabs and sets each button's badge. Before
     * that method has run the maps are empty, and only the two special badges are set.
     */
    private void refreshNotificationCounts() {
        //普通楼层
        for (int i = 0; i < floorsByButtonId.size(); i++) {
            SubbranchFloorData floor = floorsByButtonId.valueAt(i);
            //一个楼层一个楼层的获取待编辑数
            ArrayList<SubbranchTableData> tables = getMainApplication().getTableListByFloorId(floor.get_id());
            if (tables != null) {
                int needLoadTableCount = 0;
                for (SubbranchTableData table : tables) {
                    // A table whose share list holds more than one entry is counted through its
                    // share members instead of itself. Example: a table with status 3, plus a
                    // table whose share list has statuses 2, 1 and 4, gives a badge of 1 + 2 = 3.
                    if (table.getShareTableDataList().size() > 1) {
                        for (SubbranchTableData shareTableData : table.getShareTableDataList()) {
                            if (shareTableData.getStatus() == 2
                                    || shareTableData.getStatus() == 3
                                    || shareTableData.getStatus() == 4) {
                                needLoadTableCount++;
                            }
                        }
                    } else {
                        if (table.getStatus() == 2
                                || table.getStatus() == 3
                                || table.getStatus() == 4) {
                            needLoadTableCount++;
                        }
                    }
                }
                //找到当前楼层对应的按钮，添加通知数量显示
                MyRadioButton mrb = floorButtons.get(floorsByButtonId.keyAt(i));
                // Both SparseArrays use the same button ids as keys, so keyAt(i) finds the button
                // for the floor at index i.
                if (mrb != null) {
                    mrb.setNotificationsCount(needLoadTableCount);
                }
            }
        }
        //待编辑
        ArrayList<SubbranchTableData> waitReceiveTables = getMainApplication().getTableListByFloorId(getMainApplication().getWaitReceiveFloorId());
        // The special badges count every table on their floor, whatever its status. A null list
        // shows 0.
        int waitReceiveTableCount = 0;
        if (waitReceiveTables != null) {
            waitReceiveTableCount = waitReceiveTables.size();
        }
        rbWaitReceive.setNotificationsCount(waitReceiveTableCount);
        //待结账
        ArrayList<SubbranchTableData> reCheckoutTables = getMainApplication().getTableListByFloorId(getMainApplication().getReCheckoutFloorId());
        int reCheckoutTableCount = 0;
        if (reCheckoutTables != null) {
            reCheckoutTableCount = reCheckoutTables.size();
        }
        rbReCheckout.setNotificationsCount(reCheckoutTableCount);
    }

    /**
     * Rebuilds the normal floor buttons and both id maps from the application's floor list. It
     * then picks which button to click: the remembered selectedFloor if present, otherwise the
     * first floor that has tables.
     */
    final void refreshFloorTabs() {
        //清空所有子条目
        rgEatFloor.removeAllViews();
        floorsByButtonId.clear();
        floorButtons.clear();
        ArrayList<SubbranchFloorData> floorList = getMainApplication().getFloorList();
        //需要选中的普通楼层在楼层列表中的位置
        int floorButtonCheckedIndex = -1;


        for (SubbranchFloorData floor : floorList) {

            // The wait-receive and re-checkout floors are skipped, since they have fixed buttons
            // in rgSpecial.
            if (floor.get_id() != getMainApplication().getWaitReceiveFloorId()
                    && floor.get_id() != getMainApplication().getReCheckoutFloorId()) {
                MyRadioButton radioButton = (MyRadioButton) LayoutInflater.from(getMainActivity()).inflate(R.layout.item_radiobutton_eat_floor, rgEatFloor, false);
                radioButton.setText(floor.getFloorName());
                radioButton.setTag(floor);
                rgEatFloor.addView(radioButton);
                //默认选中第一个有桌台的楼层
                if (floorButtonCheckedIndex == -1) {
                    if (getMainApplication().getTableListByFloorId(floor.get_id()) != null) {
                        if (getMainApplication().getTableListByFloorId(floor.get_id()).size() > 0) {
                            floorButtonCheckedIndex = floorList.indexOf(floor);
                        }
                    }
                }
                // The ids are read after addView, the point at which RadioGroup gives an id to a
                // child that has none.
                floorsByButtonId.put(radioButton.getId(), floor);
                floorButtons.put(radioButton.getId(), radioButton);

                //如果指定了楼层选中，则根据指定楼层计算选中RadioButton的位置
                if (selectedFloor != null) {
                    if (selectedFloor.get_id() == floor.get_id()) {
                        selectedFloor = floor;
                        floorButtonCheckedIndex = floorList.indexOf(floor);
                    }
                }
            }
        }
        //选中的是待编辑或待结账时不点击普通楼层
        if (selectedFloor == null
                || selectedFloor.get_id() != getMainApplication().getWaitReceiveFloorId()
                && selectedFloor.get_id() != getMainApplication().getReCheckoutFloorId()) {
            if (floorButtonCheckedIndex != -1) {
                if (rgEatFloor.getChildCount() > 0) {
                    // The index is a position in the full floor list but is used as a child
                    // position in rgEatFloor. The two match when the special floors come after
                    // every normal floor, as the special tabs assume. performClick fires the
                    // floor-group listener, which sets selectedFloor and refreshes the grid.
                    rgEatFloor.getChildAt(floorButtonCheckedIndex).performClick();
                }
            }
        }


    }

    /**
     * 共享桌台的情况下，需要根据生成或取得的的可能多个父桌台，将所有的父桌台内的子桌台展开合并在list中一起显示
     * <p>
     * 如果有多个父桌台时，需要将父桌台内的子桌合并分别插入到正常桌台的后面
     */
    final void refreshTableList() {
        tableList.clear();
        //获取到对应的楼层
        if (selectedFloor != null) {
            long floorId = selectedFloor.get_id();
            ArrayList<SubbranchTableData> floorTableList = getMainApplication().getTableListByFloorId(floorId);
            if (floorTableList != null) {
                tableList.addAll(floorTableList);
            }
        }

        //收集需要展开的共享桌台
        ArrayList<SubbranchTableData> needRefreshShareTableData = new ArrayList<>();
        if (tableList.size() > 0) {
            for (SubbranchTableData tableData : tableList) {
                //共享桌台数大于1时需要展开插入
                if (tableData.getShareTableDataList().size() > 1) {
                    needRefreshShareTableData.addAll(tableData.getShareTableDataList());
                }
            }
        }

        // Each share list is walked in order. A member already in tableList moves the insert point
        // to its position, and a missing one is inserted just after that point, which then moves
        // to it. Example: [A, B] with A's share list [A, A1, A2] becomes [A, A1, A2, B].
        int tempIndex;
        int index = 0;
        for (SubbranchTableData tableData : needRefreshShareTableData) {
            tempIndex = tableList.indexOf(tableData);
            if (tempIndex != -1) {
                index = tempIndex;
            } else {
                tableList.add(index + 1, tableData);
                index = tableList.indexOf(tableData);
            }
        }
        // The same tableList instance is passed to the adapter on every call.
        tableAdapter.setDataList(tableList);
    }

    //清空桌台
    final void clearTable(SubbranchTableData data, String reason, StaffAccountData staffAccountData) {
        // The loading title and message are set on the calling thread before the background task
        // starts. The task itself ends the loading state with refresh(1004).
        getMainActivity().getLoadingData()
                .setTitle("温馨提示")
                .setMessage("正在消台，等稍等。。。");
        getMainActivity().refresh(1003);

        BrilezoThreadManager.getInstance().executeCached(() -> {
            // Statuses 2, 3 and 4 carry an order and go through clearTableAndRecord with the reason and
            // staff. Any other status just releases the table.
            if (data.getStatus() == 3 || data.getStatus() == 4 || data.getStatus() == 2) {
                getMainApplication().getOrderController().clearTableAndRecord(data, reason, staffAccountData);
            } else {
                //当前桌台实际没有订单需要直接删除桌台
                getMainApplication().getOrderController().releaseTable(data);
            }

            // Neither controller call returns a value here, so the success toast and the refresh
            // with what 0 follow either branch.
            getMainActivity().refresh(1004);
            getMainActivity().getFrameToastData().reset()
                    .setMessage("消台成功！");
            getMainActivity().showToast();
            getMainActivity().refresh(EatFragmentV3.class.getName(), 0);
        });
    }

    private void showClearTableDialog() {
        // The clear dialog and its listener are created once. The listener passes the table,
        // reason and staff straight to clearTable.
        if (clearTableDialog == null) {
            clearTableDialog = new DialogClearTable();
            clearTableDialog.setClearListener(((data, s, staffAccountData) -> {
                EatFragmentV3.this.clearTable(data, s, staffAccountData);
            }));
        }
        clearTableDialog.showDialog(getFragmentManager());
    }

    /**
     * Drops the pre-checkout flag and resets coupon privilege to "0", discount to "100" and zero
     * amount to "0".
     */
    private void cancelPreCheckout(SubbranchTableData data) {
        data.setPreCheckout(0);
        OrderInfoData infoData = data.getOrderInfoData();
        if (infoData != null) {
            PaidInfoData paidInfoData = infoData.getPaidInfo();
            if (paidInfoData != null) {
                paidInfoData.setCouponPrivilege("0");
                paidInfoData.setDiscount("100");
                paidInfoData.setZeroAmount("0");
                // The order and table are written to their DAOs only when paid info exists;
                // without it, the reset flag stays in memory. refreshTableList runs immediately on
                // the calling thread, without waiting for the writes.
                BrilezoThreadManager.getInstance().executeCached(() -> {
                    getMainApplication().getOrderInfoDao().update(infoData);
                    getMainApplication().getSubbranchTableDao().update(data);
                });
            }
        }

        refreshTableList();
    }

    /**
     * Action codes follow the code's comments: 1 print total order, 2 remind, 3 clear, 4 cancel
     * pre-checkout, 11 transfer, 12 combine, 13 split, 14 share, 15 per-item transfer. Any other
     * code does nothing.
     */
    final void onMenuActionSelected(int action) {
        switch (action) {
            case 1://打印总单
                // A new print dialog is made on each call. Its listener prints to the IP of the
                // device the user picked.
                DialogPrintTotalOrder dialogPrintTotalOrder = new DialogPrintTotalOrder();
                dialogPrintTotalOrder.setListener((table, printDeviceData) -> {
                    printTotalOrder(table, printDeviceData.getIp());
                });
                dialogPrintTotalOrder.show(getFragmentManager(), "");
                break;
            case 2://催菜
                if (remindDialog == null) {
                    remindDialog = new DialogRemind();
                }
                remindDialog.show(getFragmentManager(), null);
                break;
            case 3://消台
                showClearTableDialog();
                break;
            case 4://取消预结账
                // The table picked in the select dialog, opened in mode 1, must pass a permission
                // check for "eat_pre_order_cancel" before cancelPreCheckout runs on it.
                if (existFloorDialog == null) {
                    existFloorDialog = new DialogSelectTableExistFloor();
                    existFloorDialog.setListener(table -> {
                        //对取消预结账进行验权，验权通过后才能进行取消预结账操作
                        PermissionDialog permissionDialog = new PermissionDialog(getMainActivity());
                        permissionDialog.showWithPermission("eat_pre_order_cancel",
                                "取消预结账", data -> {
                                    cancelPreCheckout(table);
                                });

                    });
                }
                existFloorDialog.showDialog(getFragmentManager(), 1, "取消预结账");
                break;
            case 11://转台
                showChangeTableDialog(null);
                break;
            case 12://并台
                if (combineTableDialog == null) {
                    combineTableDialog = new DialogCombineTable();
                    // The lambda parameter selectedTable shadows the field, so a combine leaves
                    // the fragment's selectedTable untouched.
                    combineTableDialog.setListener((selectedTable, mergingTables) -> {
                        BrilezoThreadManager.getInstance().executeCached(() -> {
                            getMainActivity()
                                    .getLoadingData()
                                    .setTitle("并台")
                                    .setMessage("正在处理，请稍等。。。");
                            getMainActivity().refresh(1003);

                            // combineTables, splitTablesFromGroup and addShareTable report success as a boolean;
                            // transferTable reports success as a non-null result.
                            if (getMainApplication().getOrderController().combineTables(selectedTable, mergingTables)) {
                                getMainActivity().getFrameToastData().reset()
                                        .setMessage("并台成功！");
                            } else {
                                getMainActivity().getFrameToastData().reset()
                                        .setMessage("并台失败！");
                            }
                            getMainActivity().showToast();

                            getMainActivity().refresh(1004);
                            getMainActivity().refresh(EatFragmentV3.class.getName(), 0);
                        });
                    });
                }
                combineTableDialog.show(getFragmentManager(), null);
                break;
            case 13://拆台
                //收集所有合台中的桌台
                ArrayList<SubbranchTableData> combinedTables = new ArrayList<>();

                // The candidates for splitting are gathered fresh on every call from the
                // application's table map: every member of each combine group with more than one
                // table.
                for (SubbranchTableData table : getMainActivity().getMainApplication().getTableMap().values()) {
                    if (table.getCombineTableDataList().size() > 1) {
                        combinedTables.addAll(table.getCombineTableDataList());
                    }
                }

                if (splitTableDialog == null) {
                    splitTableDialog = new DialogSplitTable();
                    // The listener is set once. It receives the tables chosen in the dialog and
                    // runs splitTablesFromGroup in the background.
                    splitTableDialog.setListener(splitTableDatas -> {
                        BrilezoThreadManager.getInstance().executeCached(() -> {
                            getMainActivity()
                                    .getLoadingData()
                                    .setTitle("拆台")
                                    .setMessage("正在处理，请稍等。。。");
                            getMainActivity().refresh(1003);

                            if (getMainApplication().getOrderController().splitTablesFromGroup(splitTableDatas)) {
                                getMainActivity().getFrameToastData().reset()
                                        .setMessage("拆台成功！");
                            } else {
                                getMainActivity().getFrameToastData().reset()
                                        .setMessage("拆台失败！");
                            }
                            getMainActivity().showToast();

                            getMainActivity().refresh(1004);
                            getMainActivity().refresh(EatFragmentV3.class.getName(), 0);
                        });
                    });
                }
                splitTableDialog.showDialog(getFragmentManager(), combinedTables);
                break;
            case 14://搭台
                if (shareTableDialog == null) {
                    shareTableDialog = new DialogShareTable();
                    shareTableDialog.setListener((selectedTable, mergingTables) -> {
                        BrilezoThreadManager.getInstance().executeCached(() -> {
                            getMainActivity()
                                    .getLoadingData()
                                    .setTitle("搭台")
                                    .setMessage("正在处理，请稍等。。。");
                            getMainActivity().refresh(1003);

                            // Sharing passes the current staff along with the chosen and merging
                            // tables.
                            if (getMainApplication().getOrderController().addShareTable(selectedTable, mergingTables, getMainApplication().getCurrentStaff())) {
                                getMainActivity().getFrameToastData().reset()
                                        .setMessage("搭台成功！");
                            } else {
                                getMainActivity().getFrameToastData().reset()
                                        .setMessage("搭台失败！");
                            }
                            getMainActivity().showToast();

                            getMainActivity().refresh(1004);
                            getMainActivity().refresh(EatFragmentV3.class.getName(), 0);
                        });
                    });
                }
                shareTableDialog.show(getFragmentManager(), null);
                break;
            case 15://单品转台
                if (detailChangeTableDialog == null) {
                    detailChangeTableDialog = new DialogChooseDetailChangeTable();
                    // Picking the source and target opens a new count dialog for those two tables.
                    // No background work or refresh happens in this method.
                    detailChangeTableDialog.setOnTableChangeListener((fromTable, toTable) -> {
                        DialogDetailChangeTableCount detailChangeTableCount = new DialogDetailChangeTableCount(fromTable, toTable);
                        detailChangeTableCount.show(getFragmentManager(), "DialogDetailChangeTableCount");
                    });
                }
                detailChangeTableDialog.showDialog(getFragmentManager());

                break;
        }
    }

    /**
     * The parameter named floorData holds a table and is passed to showWithTable; the menu passes
     * null. The dialog and its transfer listener are built once.
     */
    final void showChangeTableDialog(SubbranchTableData floorData) {
        if (changeTableDialog == null) {
            changeTableDialog = new DialogChangeTable();
            changeTableDialog.setListener((fromTable, toTable) -> {
                BrilezoThreadManager.getInstance().executeCached(() -> {
                    getMainActivity()
                            .getLoadingData()
                            .setTitle("转台")
                            .setMessage("正在处理，请稍等。。。");
                    getMainActivity().refresh(1003);
                    if (getMainApplication().getOrderController().transferTable(fromTable, toTable) != null) {
                        getMainActivity().getFrameToastData().reset()
                                .setMessage("转台成功！");
                    } else {
                        getMainActivity().getFrameToastData().reset()
                                .setMessage("转台失败！");
                    }
                    getMainActivity().showToast();

                    getMainActivity().refresh(1004);
                    getMainActivity().refresh(EatFragmentV3.class.getName(), 0);
                });
            });
        }
        changeTableDialog.showWithTable(getFragmentManager(), floorData);
    }

    /**
     * The cart id travels in a Bundle under the key "shoppingCarId" with what value 32, as a
     * refresh addressed to MainFragmentV3 instead of a direct fragment change.
     */
    private void openShoppingCart(SubbranchTableData data) {
        //把shoppingCartData中的id传递过去

        Bundle bundle = new Bundle();
        bundle.putLong("shoppingCarId", data.getShoppingCartData().get_id());
        getMainActivity().refresh(MainFragmentV3.class.getName(), 32, bundle);
    }

    /**
     * Sets the current table and, for statuses 2 and 3, fills the ordering list and opens
     * NormalOrderFragment. A combined table first goes through table selection.
     */
    final void checkoutSelectedTable() {
        if (selectedTable != null) {
            getMainApplication().setCurrentTable(selectedTable);
            int status = selectedTable.getStatus();
            switch (status) {
                case 2://待下单
                case 3://选菜中
                    // A table counts as single only when combineId is 0 and its combine list holds
                    // at most one entry. Only then is its own order the sole ordering entry.
                    if (selectedTable.getCombineId() == 0 && selectedTable.getCombineTableDataList().size() <= 1) {
                        getMainApplication().getOrderingOrderList().clear();
                        getMainApplication().getOrderingOrderList().add(selectedTable.getOrderInfoData());
                        getMainApplication().setOrderType("eatIn");
                        getMainActivity().changeFragment(NormalOrderFragment.class);
                    } else {//合并台先选择桌台
                        // Mode 0 passes an empty title and null staff and printer. The mode 0
                        // branch of the listener uses none of them.
                        showSelectTableDialog(selectedTable, 0, "", null, null);
                    }
                    break;
                case 1://未下单
                    getFrameActivity().getFrameToastData().reset().setMessage(getMainActivity().getResources().getString(R.string.toast_table_asd));
                    getFrameActivity().showToast();
                    break;
                // Status 4 does nothing here. The click handler sends such tables to checkout
                // before this method is reached.
                case 4:
                    break;
            }
        } else {
            getFrameActivity().getFrameToastData().reset().setMessage(getMainActivity().getResources().getString(R.string.toast_checkout_table_null));
            getFrameActivity().showToast();
        }
    }

    //打印总单
    private void printTotalOrder(SubbranchTableData selectedTable, String ip) {
        if (selectedTable != null) {
            if (selectedTable.getCombineTableDataList().size() <= 1 && selectedTable.getCombineId() == 0) {
                if (selectedTable.getStatus() == 1 || selectedTable.getStatus() == 2) {
                    //需要首先提醒当前桌台没有下单
                    getMainActivity().getFrameToastData().reset()
                            .setMessage("当前桌子还没有下单！");
                    getMainActivity().showToast();
                } else {
                    // The application's shared checkout list is overwritten before printing, the
                    // same way the click handler fills it.
                    getMainApplication().getCheckoutOrderList().clear();
                    getMainApplication().getCheckoutOrderList().add(selectedTable.getOrderInfoData());
                    getMainApplication().getPrintController().printTotalOrderWithoutCache(getMainApplication().getCheckoutOrderList(), ip);
                }
            } else {
                //当前桌台可能是合台中的其中一个桌台
                //但是打印的时候一定要打印所有桌台
                SubbranchTableData mainTable = selectedTable;
                // As in checkout, a combined table climbs to its parent so that the print covers
                // every member's order.
                if (selectedTable.getParentData() != null) {
                    mainTable = selectedTable.getParentData();
                }
                getMainApplication().getCheckoutOrderList().clear();
                ArrayList<SubbranchTableData> combineTableDatas = mainTable.getCombineTableDataList();
                for (SubbranchTableData combineTableData : combineTableDatas) {
                    getMainApplication().getCheckoutOrderList().add(combineTableData.getOrderInfoData());
                }
                getMainApplication().getPrintController().printTotalOrderWithoutCache(getMainApplication().getCheckoutOrderList(), ip);
            }
        } else {
            // With no table chosen, only a toast is shown.
            getFrameActivity().getFrameToastData().reset().setMessage(getMainActivity().getResources().getString(R.string.toast_print_total_order_table_null));
            getFrameActivity().showToast();
        }
    }

    /**
     * @desc 选择桌台不区分楼层
     */
    private void showSelectTableDialog(SubbranchTableData dataSourceTable, final int required, final String title, final StaffAccountData staffAccountData, final PrintDeviceData printDeviceData) {
        // The dialog is created once, but its listener is replaced on every call, so the callback
        // uses this call's title, staff and printer.
        if (noFloorDialog == null) {
            noFloorDialog = new DialogSelectTableNoFloor();
        }

        noFloorDialog.setListener((requiredIn, selectedTables, selectedTable) -> {
            switch (requiredIn) {
                // Mode 0 makes every table picked in the dialog an ordering entry, then opens the
                // normal ordering screen as eat-in.
                case 0://只允许选择桌台
                    getMainApplication().getOrderingOrderList().clear();
                    for (SubbranchTableData table : selectedTables) {
                        getMainApplication().getOrderingOrderList().add(table.getOrderInfoData());
                    }
                    getMainApplication().setOrderType("eatIn");
                    getMainActivity().changeFragment(NormalOrderFragment.class);
                    break;
                case 1://选择桌台后进入到下单界面
                    // Mode 1 uses the single picked table for the current table, the checkout list
                    // and the ordering list alike.
                    getMainApplication().setCurrentTable(selectedTable);

                    getMainApplication().getCheckoutOrderList().clear();
                    getMainApplication().getCheckoutOrderList().add(selectedTable.getOrderInfoData());

                    getMainApplication().getOrderingOrderList().clear();
                    getMainApplication().getOrderingOrderList().add(selectedTable.getOrderInfoData());
                    getMainApplication().setOrderType("eatIn");
                    getMainActivity().changeFragment(NormalOrderFragment.class);
                    break;
                case 2://消台
                    // Mode 2 passes the title argument as the clear reason.
                    clearTable(selectedTable, title, staffAccountData);
                    break;
                case 3://打印总单
                    printTotalOrder(selectedTable, printDeviceData.getIp());
                    break;
            }
        });

        String tempTitle = "";
        // Modes 0 and 1 share one resource string. Any other mode leaves the title empty.
        switch (required) {
            case 0:
                tempTitle = getMainActivity().getResources().getString(R.string.dialog_title_select_table);
                break;
            case 1:
                tempTitle = getMainActivity().getResources().getString(R.string.dialog_title_select_table);
                break;
            case 2:
                tempTitle = "请选择消台餐台：";
                break;
            case 3:
                tempTitle = "请选择打印总单的餐台：";
                break;
        }
        noFloorDialog.showDialog(getFragmentManager(), tempTitle, dataSourceTable, required);
    }
}
