/*
 * Shows a dialog where a cashier looks up a member by phone, by card number, by a card scanner
 * feeding a hidden input, or by a code from a scan dialog. searchMember sends an exact search over
 * the activity's online socket client. bindMember then fills in the member's details. It also
 * builds a text describing each discount of the member's level, using local DAO lookups run
 * through BrilezoThreadManager, and posts the result to the UI thread. The shared state is
 * memberInfo and discounts. show() starts empty, while showMember binds a given member. The single
 * OnMemberLoadedListener hears of each completed bind and of each reset.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.SocketAction4Internet;
import com.teltazo.cate.cashier_desk.nfc.NfcHelper;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.custom_view.ScannerEditText;
import com.teltazo.cate.cashier_desk.dialog.order.DialogScanCode;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionMemberSearchExactly;
import com.teltazo.cate.cashier_desk.model.socket4Server.ActionQueryMemberExactly;
import com.teltazo.cate.cashier_desk.model.table.LimitUseTime;
import com.teltazo.cate.cashier_desk.model.table.MarketDiscountData;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;
import com.teltazo.cate.cashier_desk.model.table.MemberLevelData;
import com.teltazo.cate.cashier_desk.model.table.ProductCategoryData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;
import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.socket.client.BrilezoClientController;
import info.brilezo.socket.core.BrilezoSocketData;

import java.util.ArrayList;
import java.util.List;

/**
 * A modeless dialog that is its own click listener, so onClick sorts out every registered button
 * by view id.
 */
public class DialogQueryMember extends Dialog implements View.OnClickListener {

    /**
     * The view fields are package-private so the binding class in the same package can assign and
     * clear them. They stay null until onCreate binds them.
     */
    TextView tvPayAmount;
    RadioButton rbPhone;
    RadioButton rbCardNumber;
    RadioButton rbScan;
    RadioGroup rgSearchType;
    Button btnSearch;
    Button btnReset;
    TextView tvSearch;
    TextView tvWalletMemberRank;
    TextView tvWalletMemberName;
    TextView tvWalletMemberNum;
    TextView tvWalletMemberWxNum;
    TextView tvWalletMemberPhone;
    TextView tvWalletMemberScore;
    TextView tvWalletRemain;
    TextView tvDetail;
    Button btnConfirm;
    Button btnCancel;
    LinearLayout llBackground;
    EditText etQueryValue;

    /**
     * A hidden input that takes a card scanner's input. It is built in setupListeners, not
     * inflated from the layout.
     */
    private ScannerEditText scannerView;
    /**
     * The owning activity. It supplies toasts, the online client, loading state, the DAOs and
     * posting back to the UI thread.
     */
    private MainActivity activity;
    /**
     * The member on show, or null when the fields are cleared. showMember and bindMember set it;
     * show and clearFields drop it.
     */
    private MemberInfoData memberInfo;
    /**
     * The discounts last loaded by bindMember for the member's level. It is null until a bind
     * finishes, and again after clearFields.
     */
    private ArrayList<MarketDiscountData> discounts;

    public DialogQueryMember(@NonNull MainActivity context) {
        super(context, R.style.Dialog_modeless);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_query_member);
        // This must follow setContentView, because the views are found in the inflated layout. It
        // must also come before setupListeners, which uses the bound fields.
        unbinder = ButterKnife.bind(this, this);
        setupListeners();
    }

    private void setupListeners() {
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        // The scanner input is added to llBackground 150 pixels wide and 0 high, so it takes no
        // vertical space. TYPE_NULL keeps the soft keyboard from opening when it has focus.
        scannerView = new ScannerEditText(activity);
        scannerView.setInputType(InputType.TYPE_NULL);
        llBackground.addView(scannerView, 150, 0);

        // A scanned code goes in as searchMember's first argument, which is sent as the chip
        // number. An empty scan only shows an error toast and sends no query.
        scannerView.setScannerListener(code -> {
            if (code.isEmpty()) {
                activity.getFrameToastData().setMessage(activity.getString(R.string.dialog_query_member_card_error));
                activity.showToast();
            } else {
                searchMember(code, "", "", "");
            }
        });

        // radio group listener to switch function
        rgSearchType.setOnCheckedChangeListener((group, checkedId) -> {
            // Every mode clears the typed value. Phone and card-number modes enable and focus the
            // text field. Scan mode moves focus to scannerView, hides the keyboard and disables
            // the text field, so scanner input reaches only scannerView.
            switch (checkedId) {
                case R.id.rb_card_number:
                    etQueryValue.setText("");
                    etQueryValue.setEnabled(true);
                    etQueryValue.requestFocus();
                    etQueryValue.setHint("请输入会员实体卡号");
                    break;
                case R.id.rb_phone:
                    etQueryValue.setText("");
                    etQueryValue.setHint("请输入手机号码");
                    etQueryValue.setEnabled(true);
                    etQueryValue.requestFocus();
                    break;
                case R.id.rb_scan:
                    etQueryValue.setText("");
                    etQueryValue.setHint("请刷卡");
                    scannerView.requestFocus();
                    InputMethodManager manager = (InputMethodManager)
                            getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(etQueryValue.getWindowToken(), 0);
                    etQueryValue.setEnabled(false);
                default:
                    break;
            }
        });
        // This runs after the listener is set. If it changes the checked button, the phone mode's
        // hint and focus apply as soon as the dialog is created.
        rgSearchType.check(R.id.rb_phone);
    }

    /**
     * Blanks every member field and drops memberInfo and discounts. It does not tell the listener;
     * the reset button does that itself.
     */
    private void clearFields() {
        etQueryValue.setText("");
        tvDetail.setText("");
        tvWalletMemberRank.setText("");
        tvWalletMemberName.setText("");
        tvWalletMemberNum.setText("");
        tvWalletMemberWxNum.setText("");
        tvWalletMemberPhone.setText("");
        tvWalletMemberScore.setText("");
        tvWalletRemain.setText("");
        memberInfo = null;
        discounts = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset:
                clearFields();
                // Both values are null at this point, so the listener learns that no member is
                // selected.
                if (listener != null)
                    listener.onMemberLoaded(memberInfo, discounts);
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.tv_search:
                // The scan-code dialog is made once and reused. Its callback dismisses it first,
                // then passes the code as the fourth argument, which is sent as the search number.
                if (scanCodeDialog == null) {
                    scanCodeDialog = new DialogScanCode();
                    scanCodeDialog.setListener(code -> {
                        scanCodeDialog.dismiss();
                        searchMember("", "", "", code);
                    });
                }
                scanCodeDialog.showWithTitle(activity.getSupportFragmentManager(), "扫微信会员码", R.drawable.bg_view_outline_turquoise);
                break;
            case R.id.btn_search:
                String searchValue = etQueryValue.getText().toString();
                // An empty query only shows a toast. The break leaves the outer switch, so nothing
                // is searched.
                if (searchValue.isEmpty()) {
                    activity.getFrameToastData().reset().setMessage("查询码不能为空！");
                    activity.showToast();
                    break;
                }
                // Phone mode sends the value as the phone. Card-number mode sends it as the third
                // argument, the card number. Scan mode matches no case, so nothing is sent; in
                // that mode the field is disabled and the search goes through scannerView.
                switch (rgSearchType.getCheckedRadioButtonId()) {
                    case R.id.rb_phone: // 手机号
                        searchMember("", searchValue, "", "");
                        break;
                    case R.id.rb_card_number: //卡号
                        searchMember("", "", searchValue, "");
                        break;
                }
                break;
        }
    }

    private Unbinder unbinder;
    private DialogScanCode scanCodeDialog;

    @Override
    public void show() {
        // A plain show always starts empty. memberInfo is dropped before refresh, so the previous
        // member is cleared rather than shown again.
        super.show();
        memberInfo = null;
        refresh();
    }

    /**
     * Formats an HHmm time string as "HH:mm": "1415" gives "14:15", "930" gives "09:30", "45"
     * gives "00:45" and "5" gives "00:05". Any other length gives "00:00".
     */
    private String formatTime(String time) {
        if (time.length() == 4) {
            return String.format("%s:%s", time.substring(0, 2),
                    time.substring(2, 4));
        } else if (time.length() == 3) {
            return String.format("0%s:%s", time.substring(0, 1),
                    time.substring(1, 3));
        } else if (time.length() == 2) {
            return String.format("00:%s", time);
        } else if (time.length() == 1) {
            return String.format("00:0%s", time);
        } else {
            return "00:00";
        }
    }

    /**
     * Shows the dialog with a given member already chosen. refresh then binds that member, or
     * clears the fields if it is null.
     */
    public void showMember(MemberInfoData memberInfo) {
        super.show();
        this.memberInfo = memberInfo;
        refresh();
    }

    /**
     * Redraws the view from memberInfo: a member gets bindMember, and null gets clearFields. Each
     * call also sets a new callback object, built on this dialog, on the NfcHelper singleton.
     */
    public void refresh() {
        if (memberInfo == null)
            clearFields();
        else
            bindMember(memberInfo);
        NfcHelper.getInstance().setCallback(new MemberQueryCallback(this));
    }

    /**
     * Sends an exact member search and returns without waiting for a reply. Criteria not in use
     * arrive as empty strings. cardNumber goes to the chip number, tempCardNumber to the card
     * number, phone to the phone and number to the number. With no online client the call does
     * nothing: no request and no loading text.
     */
    final void searchMember(String cardNumber, String phone, String tempCardNumber, String number)
    {
        BrilezoClientController onlineClient = activity.getOnlineClient();
        if(onlineClient != null)
        {
            ActionQueryMemberExactly member = new ActionQueryMemberExactly();
            ActionMemberSearchExactly search = new ActionMemberSearchExactly();
            search.setChipNumber(cardNumber);
            search.setNumber(number);
            search.setPhone(phone);
            search.setCardNumber(tempCardNumber);
            member.setUsername(activity.getMainApplication().getCurrentUser().getAccount());
            member.setSearch(search);

            // The request carries the current user's account and the search criteria, tagged with
            // the exact-search action.
            onlineClient.getWorker().writeJsonDataSafe(
                    new BrilezoSocketData<>().setData(member).setAction(SocketAction4Internet.ACTION_SEARCH_MEMBER_EXACTLY));

            // The loading text is set only after the write, and then activity.refresh is called
            // with 1003. bindMember calls activity.refresh with 1004 once a member is shown or
            // cleared.
            activity.getLoadingData()
                    .setTitle(activity.getResources().getString(R.string.app_check))
                    .setMessage("正在努力加载中,请稍等...");

            activity.refresh(1003);
        }
    }

    /**
     * Shows a member and builds the detail text for the discounts of the member's level. The DAO
     * lookups and text building run as a task on BrilezoThreadManager. The view updates, the
     * discounts field and the listener call are posted with runOnUiThread. A null member gets
     * refresh(1004) and clearFields, and the listener is not called.
     */
    public void bindMember(MemberInfoData memberInfo) {
        if (memberInfo != null) {
            // Stored before the task starts, so memberInfo already refers to the new member while
            // its details load.
            this.memberInfo = memberInfo;

            BrilezoThreadManager.getInstance().executeCached(() -> {
                MemberLevelData levelData = activity.getMainApplication().getMemberLevelDao()
                        .findDataById(memberInfo.getMemberLevelId());
                ArrayList<MarketDiscountData> loadedDiscounts = activity.getMainApplication().getMarketDiscountDao()
                        .findDataByLevelId(memberInfo.getMemberLevelId());

                StringBuilder detailBuilder = new StringBuilder();
                // Counts every element, null ones too, even though those add no text. The count
                // picks the heading: the first four discounts get numbered headings, and the fifth
                // onward share one heading.
                int index = 0;

                for (MarketDiscountData discount: loadedDiscounts
                     ) {
                    index++;
                    StringBuilder zhPayBuilder = new StringBuilder();
                    StringBuilder zhProductBuilder = new StringBuilder();
                    StringBuilder zhProductCategoryBuilder = new StringBuilder();
                    StringBuilder zhLimitBuilder = new StringBuilder();

                    if (discount != null) {
                        // 限制使用时间
                        String payList;
                        List<LimitUseTime> limitUseTime = discount.getLimitUseTime();
                        // Each limit becomes one line: a seven-space indent, weekday labels for
                        // keys 0 (Sunday) to 6 joined by '、', then ' start-end'. For example, date
                        // [1, 3] with start 930 and end 1800 gives the Monday and Wednesday
                        // labels, then ' 09:30-18:00'.
                        if (limitUseTime != null && limitUseTime.size() > 0) {
                            for (LimitUseTime limit : limitUseTime) {
                                ArrayList<Integer> date = limit.getDate();
                                if (date.size() > 0) {
                                    zhLimitBuilder.append("       ");
                                    for (Integer key : date) {
                                        switch (key) {
                                            case 0:
                                                zhLimitBuilder.append("周日、");
                                                break;
                                            case 1:
                                                zhLimitBuilder.append("周一、");
                                                break;
                                            case 2:
                                                zhLimitBuilder.append("周二、");
                                                break;
                                            case 3:
                                                zhLimitBuilder.append("周三、");
                                                break;
                                            case 4:
                                                zhLimitBuilder.append("周四、");
                                                break;
                                            case 5:
                                                zhLimitBuilder.append("周五、");
                                                break;
                                            case 6:
                                                zhLimitBuilder.append("周六、");
                                                break;
                                        }
                                    }
                                    // Removes the separator after the last weekday label.
                                    zhLimitBuilder.delete(zhLimitBuilder.length() - 1, zhLimitBuilder.length());
                                }
                                // Start and end are numbers such as 930, turned into text and
                                // padded by formatTime.
                                String startTime = String.valueOf(limit.getStartTime());
                                startTime = formatTime(startTime);
                                String endTime = String.valueOf(limit.getEndTime());
                                endTime = formatTime(endTime);
                                zhLimitBuilder.append(" ");
                                zhLimitBuilder.append(startTime).append("-")
                                        .append(endTime).append("\n");
                            }
                            // Removes the newline after the last limit line, so the text ends on
                            // its last time range.
                            zhLimitBuilder.delete(zhLimitBuilder.length() - 1, zhLimitBuilder.length());
                        }
                        // 限制支付类型
                        payList = discount.getLimitPayList();
                        if (payList != null && !payList.isEmpty()) {
                            // Each comma-separated pay code is swapped for its name from the pay
                            // model DAO, and the names are joined with '、'. The trailing separator
                            // is then removed.
                            String[] pays = payList.split(",");
                            if (pays.length > 0) {
                                for (String pay : pays) {
                                    zhPayBuilder.append(activity.getMainApplication().getPayModelDao().getPayName(pay))
                                            .append("、");
                                }
                                zhPayBuilder.delete(zhPayBuilder.length() - 1, zhPayBuilder.length());
                            }
                        }
                        // The joined names are written onto the discount itself, so the listener
                        // gets discounts that carry this display text. No pay limit leaves an
                        // empty string.
                        discount.setLimitPayListZh(zhPayBuilder.toString());

                        // 限制商品
                        List<Long> limitProducts = discount.getLimitProduct();
                        // Only ids the product DAO finds are kept, both in the list and in the
                        // name text. Unknown ids are skipped, and the trim runs only if at least
                        // one name was added.
                        ArrayList<ProductData> productDataList = new ArrayList<>();
                        if (limitProducts != null && limitProducts.size() > 0) {
                            for (Long proId : limitProducts
                            ) {
                                ProductData product = activity.getMainApplication().getProductDao()
                                        .findDataById(proId);
                                if (product != null) {
                                    productDataList.add(product);
                                    zhProductBuilder.append(product.getName()).append("、");
                                }
                            }
                            if (zhProductBuilder.length() > 0)
                                zhProductBuilder.delete(zhProductBuilder.length() - 1, zhProductBuilder.length());
                        }
                        // The resolved products are set on the discount, as an empty list when
                        // none resolve.
                        discount.setProductDatas(productDataList);

                        // 限制商品分类
                        List<Long> limitProductCategories = discount.getLimitCategory();
                        // Categories are resolved the same way as products: unknown ids are
                        // skipped, and the trailing separator is trimmed only if something was
                        // added.
                        ArrayList<ProductCategoryData> productCategoryDataList
                                = new ArrayList<>();
                        if (limitProductCategories != null && limitProductCategories.size() > 0) {
                            for (Long category : limitProductCategories
                            ) {
                                ProductCategoryData categoryData = activity.getMainApplication().getProductCategoryDao()
                                        .findDataById(category);
                                if (categoryData != null) {
                                    productCategoryDataList.add(categoryData);
                                    zhProductCategoryBuilder.append(categoryData.getName()).append("、");
                                }
                            }
                            if (zhProductCategoryBuilder.length() > 0)
                                zhProductCategoryBuilder.delete(zhProductCategoryBuilder.length() - 1,
                                        zhProductCategoryBuilder.length());
                        }
                        discount.setProductCategoryDatas(productCategoryDataList);

                        switch (index) {
                            case 1:
                                detailBuilder.append("优惠一：\n");
                                break;
                            case 2:
                                detailBuilder.append("优惠二：\n");
                                break;
                            case 3:
                                detailBuilder.append("优惠三：\n");
                                break;
                            case 4:
                                detailBuilder.append("优惠四：\n");
                                break;
                            default:
                                detailBuilder.append("其余优惠：\n");
                                break;
                        }
                        // The stored discount is multiplied by 10 before formatting, so 0.85
                        // becomes 8.5, shown followed by the 折 unit.
                        detailBuilder.append("1、优惠折扣：")
                                .append(FrameUtilBigDecimal.bigDecimal2String_1(discount.getDiscount()
                                        .multiply(FrameUtilBigDecimal.getBigDecimal("10"))))
                                .append("折")
                                .append("\n");
                        // This section and the ones after it show 无 when their text is empty.
                        detailBuilder.append("2、限制支付方式：")
                                .append(zhPayBuilder.toString().isEmpty() ? "无" : zhPayBuilder.toString())
                                .append("（混合支付及第三方支付无效）")
                                .append("\n");
                        detailBuilder.append("3、最低消费：￥")
                                .append(FrameUtilBigDecimal.bigDecimal2String_2(discount.getLimitLeastCost()))
                                .append("\n");
                        detailBuilder.append("4、限制使用商品：")
                                .append(zhProductBuilder.toString().isEmpty() ? "无" : zhProductBuilder.toString())
                                .append("\n");
                        detailBuilder.append("5、限制使用商品分类：")
                                .append(zhProductCategoryBuilder.toString().isEmpty() ? "无" : zhProductCategoryBuilder.toString())
                                .append("\n");
                        // When limits exist, the time section starts on a new line after its
                        // heading. Every discount block ends with a blank line.
                        if (zhLimitBuilder.toString().isEmpty())
                            detailBuilder.append("6、限制使用时间：无").append("\n\n");
                        else
                            detailBuilder.append("6、限制使用时间：")
                                    .append("\n" + zhLimitBuilder.toString()).append("\n\n");
                    }
                }
                // Drops the last two newlines, so the text ends on the final block rather than a
                // blank line.
                if (!detailBuilder.toString().isEmpty()) {
                    detailBuilder.delete(detailBuilder.length() - 2, detailBuilder.length());
                }

                // Passes the level to the UI-thread lambda through a local.
                MemberLevelData finalLevelData = levelData;
                activity.runOnUiThread(() -> {
                    // A level that is found is also written onto memberInfo, so the listener sees
                    // its name. A missing level leaves the rank blank and memberInfo unchanged.
                    if (finalLevelData != null) {
                        tvWalletMemberRank.setText(finalLevelData.getLevelName());
                        memberInfo.setLevelName(finalLevelData.getLevelName());
                    } else
                        tvWalletMemberRank.setText("");

                    tvWalletMemberName.setText(memberInfo.getName());
                    tvWalletMemberNum.setText(memberInfo.getCardNumber());
                    tvWalletMemberWxNum.setText(memberInfo.getNumber());
                    tvWalletMemberPhone.setText(memberInfo.getPhone());
                    tvWalletMemberScore.setText(memberInfo.getRemainPoint());
                    tvWalletRemain.setText(memberInfo.getRemainAmount());
                    tvDetail.setText(detailBuilder);
                    activity.refresh(1004);

                    // discounts is set on the UI thread only after the views are filled, so it
                    // matches what is on screen. The listener then gets the same list.
                    discounts = loadedDiscounts;
                    if (listener != null)
                        listener.onMemberLoaded(memberInfo, loadedDiscounts);

                });
            });
        }else {
            activity.refresh(1004);
            clearFields();
        }
    }

    /**
     * Only one listener is kept, and a later call replaces it.
     */
    public void setListener(OnMemberLoadedListener listener) {
        this.listener = listener;
    }

    private OnMemberLoadedListener listener;

    /**
     * Receives the member on show and its level's discounts, or null for both after a reset.
     */
    public interface OnMemberLoadedListener {
        void onMemberLoaded(MemberInfoData memberInfo, ArrayList<MarketDiscountData> discounts);
    }
}
