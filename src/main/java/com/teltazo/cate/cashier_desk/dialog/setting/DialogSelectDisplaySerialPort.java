/*
 * Lists the paths supplied by the serial port manager's finder in a RecyclerView and lets the user
 * pick one. On the test button it stores the chosen path in shared preferences and asks
 * SerialPortManager to open it. onCreateView inflates the layout and caches its views;
 * onActivityCreated then sizes the dialog window and calls setupList, which builds the adapter and
 * registers every click listener. The selection is held in the adapter, and both the label and the
 * test handler read it back through getSelectedPath.
 */
package com.teltazo.cate.cashier_desk.dialog.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import android_serialport_api.SerialPortFinder;

import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.setting.SerialPortAdapter;
import com.teltazo.cate.cashier_desk.control.presentation.SerialPortManager;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.util.DensityUtil;

import info.brilezo.baseframework.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 选择屏显串口
 */
public class DialogSelectDisplaySerialPort extends BaseDialogFragment implements  View.OnClickListener {

    private Button cancelButton;
    private Button closeButton;
    private RecyclerView recyclerView;
    private Button saveButton;
    private TextView selectedText;
    // 串口列表
    private SerialPortAdapter adapter;
    /**
     * Assigned in setupList. onClick can rely on it because the buttons get their listeners in
     * that same method, after this field is set.
     */
    private MainActivity activity;

    /**
     * Runs from onActivityCreated, after onCreateView has filled the view fields it touches. A
     * null finder leaves the list empty rather than failing; otherwise every entry returned by
     * finder.a() is copied in order.
     */
    private void setupList(){
        activity = ((MainActivity) getActivity());
        SerialPortFinder finder = SerialPortManager.getInstance().getPortFinder();
        ArrayList<String> data = new ArrayList<>();
        if(finder != null) {
            Collections.addAll(data, finder.a());
        }
        adapter = new SerialPortAdapter(activity, data);
        // 设置监听
        adapter.setOnItemClickListener((result) -> {
            // The clicked row's tag is cast to String and becomes the selection.
            // notifyDataSetChanged rebinds all rows, so the previous pick is redrawn as well.
            adapter.setSelectedPath((String) result.getTag());
            adapter.notifyDataSetChanged();
            selectedText.setText(String.format("当前选中:%s", adapter.getSelectedPath()));
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Shows the adapter's starting selection before any row is clicked.
        selectedText.setText(String.format("当前选中:%s", adapter.getSelectedPath()));
        closeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TypedValue widthValue = new TypedValue();
        TypedValue heightValue = new TypedValue();
        // getValue with resolveRefs true reads the raw dimension, and complexToFloat keeps only
        // its number. A 1000dp entry gives 1000, which dpToPx then turns into pixels for this
        // device.
        getActivity().getResources().getValue(R.dimen.dp_1000, widthValue, true);
        getActivity().getResources().getValue(R.dimen.dp_800, heightValue, true);
        getDialog().getWindow().setLayout(DensityUtil.dpToPx(getActivity(), TypedValue.complexToFloat(widthValue.data)),
                DensityUtil.dpToPx(getActivity(), TypedValue.complexToFloat(heightValue.data)));
        setupList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel and the confirm button both just close the dialog; nothing is saved from
            // either.
            case R.id.btn_dialog_cancel:
                dismiss();
                break;
            case R.id.btn_dialog_confirm:
                dismiss();
                break;
            case R.id.btn_serial_port_test:
                // Null and empty paths are both treated as no selection.
                if(adapter.getSelectedPath() == null || adapter.getSelectedPath().isEmpty()) {
                    activity.getFrameToastData()
                            .reset()
                            .setMessage("请选择测试串口！");
                    activity.showToast();
                } else {
                    // 保存读取初始化设备
                    activity.getMainApplication().getFrameUtilSharePreferences()
                            .saveDataString("serial_port_path", adapter.getSelectedPath());
                    // The path is written to preferences before open is called.
                    SerialPortManager.getInstance().open(activity.getMainApplication(), true);
                }
                break;
            default:

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature must run before the dialog's content is set, which DialogFragment does
        // after this method returns, so the title bar is removed here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        View view = inflater.inflate(R.layout.dialog_select_display_serial_port, container, false);
        cancelButton = view.findViewById(R.id.btn_dialog_cancel);
        closeButton = view.findViewById(R.id.btn_dialog_confirm);
        recyclerView = view.findViewById(R.id.rv_serial_port);
        saveButton = view.findViewById(R.id.btn_serial_port_test);
        selectedText = view.findViewById(R.id.tv_port);
        return view;
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }
}
