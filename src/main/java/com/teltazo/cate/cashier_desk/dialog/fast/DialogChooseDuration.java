/*
 * Shows a grid of fixed time ranges, lets the user mark one, and hands it to the registered
 * listener on confirm. onCreateView binds the views, and onActivityCreated sizes the window before
 * loadDurations fills the bound grid. Item clicks go through selectDuration, which moves the
 * selected flag between DurationData objects and records the current one in selectedDuration.
 * onViewClicked, reached from the binding's button listeners, reads that field.
 */
package com.teltazo.cate.cashier_desk.dialog.fast;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.fast.DurationAdapter;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.data.DurationData;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import java.util.ArrayList;

//选择时长的对话框
public class DialogChooseDuration extends BaseDialogFragment {

    RecyclerView rvDuration;
    Button btnConfirm;
    Button btnCancel;

    private DurationData selectedDuration;          //当前选中的数据项
    private DurationAdapter durationAdapter;

    Unbinder unbinder;
    private MainActivity mainActivity;
    /**
     * Set through setOnDurationSelectedListener; while it is null, confirm neither reports nor
     * closes the dialog.
     */
    private OnDurationSelectedListener listener;

    //加载所有的时长数据
    private void loadDurations() {
        // Each call builds fresh DurationData objects, so any earlier selection is dropped along
        // with them.
        selectedDuration = null;
        ArrayList<DurationData> durations = new ArrayList<>();
        durations.add(new DurationData("00:00", "02:00"));
        durations.add(new DurationData("02:00", "04:00"));
        durations.add(new DurationData("04:00", "06:00"));
        durations.add(new DurationData("06:00", "08:00"));
        durations.add(new DurationData("08:00", "10:00"));
        durations.add(new DurationData("10:00", "12:00"));
        durations.add(new DurationData("12:00", "14:00"));
        durations.add(new DurationData("14:00", "16:00"));
        durations.add(new DurationData("16:00", "18:00"));
        durations.add(new DurationData("18:00", "20:00"));
        durations.add(new DurationData("20:00", "22:00"));
        // The two-hour sequence ends at 23:59 rather than 24:00; the last two entries are a whole
        // day and an 08:00 to 23:00 span.
        durations.add(new DurationData("22:00", "23:59"));
        durations.add(new DurationData("00:00", "23:59"));
        durations.add(new DurationData("08:00", "23:00"));

        durationAdapter = new DurationAdapter(mainActivity);
        // Six columns, matching the count given to SpaceItemDecoration, lay the 14 entries out in
        // three rows of 6, 6 and 2.
        rvDuration.setLayoutManager(new GridLayoutManager(mainActivity, 6));
        rvDuration.addItemDecoration(new SpaceItemDecoration(10, 10, 6, mainActivity));
        rvDuration.setAdapter(durationAdapter);

        durationAdapter.setNewData(durations);

        // The clicked item is read from the tag on its rb_selected view. A missing tag
        // reaches selectDuration as null and is ignored.
        durationAdapter.setOnItemClickListener(view -> {
            View tvDurationText = view.findViewById(R.id.rb_selected);
            DurationData durationData = (DurationData) tvDurationText.getTag();
            selectDuration(durationData);
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainActivity = (MainActivity) getActivity();


        //设置对话框大小
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = (int) getResources().getDimension(R.dimen.dp_1200);
        lp.height = (int) getResources().getDimension(R.dimen.dp_800);
        lp.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(lp);

        loadDurations();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_choose_duration, container, false);
        // ButterKnife.bind constructs DialogChooseDuration_ViewBinding, which fills the view
        // fields and wires both buttons; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and button listeners; the binding throws IllegalStateException if
        // it is unbound twice.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Cancel always closes, while confirm needs both a selection and a listener before it reports
     * and closes.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:          //点击确定后，回调并且关闭对话框
                // With nothing chosen the click is ignored silently and the dialog stays open.
                if (selectedDuration == null){
                    return;
                }
                if (listener != null){
                    listener.onDurationSelected(selectedDuration);
                    dismiss();
                }
                break;
        }
    }

    //选择某一个时长
    private void selectDuration(DurationData data){
        // A null item, for example from a view without a tag, leaves the current selection
        // untouched.
        if (data == null) {
            return;
        }

        if (selectedDuration == null) {
            selectedDuration = data;
            selectedDuration.setSelected(true);
        } else {
            selectedDuration.setSelected(false);
            selectedDuration = data;
            selectedDuration.setSelected(true);
        }

        // A full refresh redraws both the old item and the new one.
        durationAdapter.notifyDataSetChanged();
    }

    //显示对话框
    public void showDialog(FragmentManager fragmentManager){
        super.show(fragmentManager, null);
    }

    //设置时长被选择的监听器
    public void setOnDurationSelectedListener(OnDurationSelectedListener listener){
        this.listener = listener;
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }


    //当选择某个时长后的回调接口
    public interface OnDurationSelectedListener{
        /**
         * 当某一个时长被选择时触发的方法
         * @param data 被选中的某一个时长数据
         */
        void onDurationSelected(DurationData data);
    }

}
