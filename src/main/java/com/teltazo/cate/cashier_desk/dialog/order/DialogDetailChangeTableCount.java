/*
 * Lets the cashier choose how many of each dish on a source table's order move to a target table.
 * Every OrderDetailData in that order carries a turn count. It is edited in place for the selected
 * row through the number keyboard or the reset button, and for all rows through the all-change
 * checkbox, and the adapter redraws from those objects. Confirm passes the source order to
 * transferTableOrder on a pooled thread, and cancel zeroes every turn count before closing.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.util.ToastUtils;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.order.DetailChangeTableAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.child.EatFragmentV3;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardNumber;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderInfoData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import info.brilezo.frame.threads.BrilezoThreadManager;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressLint("ValidFragment")
public class DialogDetailChangeTableCount extends BaseDialogFragment{
    /**
     * Set in onActivityCreated by casting the host, so the dialog must be shown from a
     * MainActivity.
     */
    private MainActivity activity;
    private DetailChangeTableAdapter detailAdapter;
    Unbinder unbinder;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etCount)
    EditText etCount;
    @BindView(R.id.ibReset)
    ImageButton ibReset;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.rvDetail)
    RecyclerView rvDetail;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.kb)
    KeyboardNumber kb;
    @BindView(R.id.cbAllChange)
    CheckBox cbAllChange;
    /**
     * The adapter is built on this same list reference, so turn counts written here appear after
     * notifyDataSetChanged.
     */
    private ArrayList<OrderDetailData> orderDetails;
    private SubbranchTableData sourceTable,targetTable;
    /**
     * Both tables must be non-null with names, and the source must have order info, since initData
     * reads all of these.
     */
    public DialogDetailChangeTableCount(SubbranchTableData sourceTable,SubbranchTableData targetTable){
        this.sourceTable=sourceTable;
        this.targetTable=targetTable;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) getActivity();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The calculation uses integer maths and multiplies first: a 1920×1080 screen gives a
        // 1280×810 window.
        getDialog().getWindow().setLayout(2 * metrics.widthPixels / 3, 3 * metrics.heightPixels / 4);
        etCount.addTextChangedListener(new CountTextWatcher(this));
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_detail_change_table2, container, false);
        // ButterKnife creates DialogDetailChangeTableCount_ViewBinding here, which fills the view
        // fields and attaches the click listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    /**
     * Builds the highlighted message and ties the keyboard to etCount. It fills the list with its
     * first row selected and maps keyboard input onto the selected row's turn count.
     */
    private void initData(){
        SpannableStringBuilder style=new SpannableStringBuilder(String.format("已选择“%s”转到“%s”，请选择要转的商品",sourceTable.getTableName(),targetTable.getTableName()));
        ForegroundColorSpan span = new ForegroundColorSpan(activity.getResources().getColor(R.color.primaryColor));
        ForegroundColorSpan span2 = new ForegroundColorSpan(activity.getResources().getColor(R.color.primaryColor));
        // Highlight both table names inside the message
        style.setSpan(span,4,4+sourceTable.getTableName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets follow the message text: four characters precede the source name, and the target
        // name starts four characters after that name ends. With source "A1", the spans cover 4 to
        // 6 and 10 onward.
        style.setSpan(span2,4+4+sourceTable.getTableName().length(),4+4+sourceTable.getTableName().length()+targetTable.getTableName().length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMsg.setText(style);

        // TYPE_NULL keeps the system keyboard from opening for this field, leaving KeyboardNumber
        // as the way to type a count.
        etCount.setInputType(InputType.TYPE_NULL);
        kb.setTargetEditext(etCount);

        orderDetails=sourceTable.getOrderInfoData().getOrderDetailDatas();
        detailAdapter = new DetailChangeTableAdapter(activity, orderDetails);
        // With an empty order nothing is selected, and each keyboard input only shows a toast.
        if (orderDetails.size() > 0) {
            detailAdapter.setSelectedItem(orderDetails.get(0));
        }
        rvDetail.setLayoutManager(new LinearLayoutManager(activity));
        rvDetail.setAdapter(detailAdapter);

        kb.setKeyboardListener((text) -> {
            if (detailAdapter.getSelectedItem() != null) {
                if (etCount.getText().toString().isEmpty()) {
                    detailAdapter.getSelectedItem().setTurnCount(0);
                } else {
                    int turnCount = Integer.valueOf(etCount.getText().toString());
                    // Counts above the ordered amount are clamped: with 3 ordered and 5 typed, the
                    // field is rewritten to 3 and the turn count is set to 3.
                    if (detailAdapter.getSelectedItem().getCount() < turnCount) {
                        etCount.setText(String.valueOf(detailAdapter.getSelectedItem().getCount()));
                        detailAdapter.getSelectedItem().setTurnCount(detailAdapter.getSelectedItem().getCount());
                    } else {
                        detailAdapter.getSelectedItem().setTurnCount(turnCount);
                    }
                }
                detailAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.show(activity, "请选择一款商品");
            }
        });
    }

    @OnClick({R.id.btnCancel, R.id.btnConfirm,R.id.ibReset,R.id.cbAllChange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                // Every row is zeroed before closing so the source order keeps no pending turn
                // counts.
                final Iterator iterator=orderDetails.iterator();
                while (iterator.hasNext()) {
                    OrderDetailData data=(OrderDetailData)iterator.next();
                    if (data.getTurnCount() != 0) {
                        data.setTurnCount(0);
                    }
                }
                this.dismiss();
                break;
            case R.id.btnConfirm:
                // This task runs after the dialog is dismissed below, so results are reported
                // through the activity's toast rather than the dialog.
                BrilezoThreadManager.getInstance().executeCached(() -> {
                    activity.getLoadingData()
                            .setTitle(activity.getResources().getString(R.string.picture_upload_2))
                            .setTitle("正在操作，请稍候。。。");
                    activity.refresh(1003);
                    ArrayList<OrderInfoData> orderInfoDatas=new ArrayList<>();
                    orderInfoDatas.add(sourceTable.getOrderInfoData());
                    // The source order goes in as a one-element list. An empty returned string
                    // means success, and any other text is the error that is shown.
                    String err=activity.getMainApplication().getOrderController().transferTableOrder(activity.getMainApplication(),sourceTable,targetTable,orderInfoDatas,activity.getMainApplication().getOperator());
                    if(err.isEmpty()){
                        activity.getFrameToastData().reset().setMessage("转菜成功！");
                        activity.showToast();
                    }else{
                        // On failure each turn count is reset to 0, as cancel does; on success the
                        // counts are left as they are.
                        final Iterator<OrderDetailData> iterator1=orderDetails.iterator();
                        while (iterator1.hasNext()) {
                            OrderDetailData data=iterator1.next();
                            if (data.getTurnCount() != 0) {
                                data.setTurnCount(0);
                            }
                        }
                        activity.getFrameToastData().reset().setMessage(err);
                        activity.showToast();
                    }
                    activity.refresh(1004);
                    activity.refresh(EatFragmentV3.class.getName(), 0);
                });
                this.dismiss();
                break;
            case R.id.ibReset:
                // Clears the field and zeroes only the selected row; the other rows keep their
                // counts.
                etCount.setText("");
                if (detailAdapter.getSelectedItem() != null) {
                    detailAdapter.getSelectedItem().setTurnCount(0);
                }
                detailAdapter.notifyDataSetChanged();
                break;
            case R.id.cbAllChange:
                // Applies the checkbox's new state to all rows, overwriting per-row edits: checked
                // sets each turn count to the row's full count, and unchecked sets it to 0.
                final Iterator<OrderDetailData> iterator2=orderDetails.iterator();
                while (iterator2.hasNext()) {
                    OrderDetailData orderDetailData=iterator2.next();
                    if (cbAllChange.isChecked()) {
                        orderDetailData.setTurnCount(orderDetailData.getCount());
                    } else {
                        orderDetailData.setTurnCount(0);
                    }
                }
                detailAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public int getTheme() {
        return R.style.DiagFrameTheme;
    }

}
