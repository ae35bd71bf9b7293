package com.teltazo.cate.cashier_desk.control.adapterV3.setting;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.dialog.setting.DialogSettingPrintMargin;
import com.teltazo.cate.cashier_desk.model.ApplicationConfig;
import com.teltazo.cate.cashier_desk.model.table.PrintDeviceData;
import com.drasatro.print.BrilezoPrintManager4Android;
import com.drasatro.print.core.MXLabelConfig;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;
import info.brilezo.frame.threads.BrilezoThreadManager;

import java.util.ArrayList;

/**
 * One row per printer, showing status, address, printed and pending counts, and test, label-margin
 * and print buttons.
 */
public class PrinterStatusAdapter extends FrameRecyclerAdapter<PrintDeviceData> {
    private MainActivity mainActivity;
    public PrinterStatusAdapter(MainActivity activity, ArrayList<PrintDeviceData> arrayList) {
        super(activity, arrayList);
        this.mainActivity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PrintDeviceData printDeviceData = getItem(i);
        PrinterStatusViewHolder orderViewHolder = (PrinterStatusViewHolder) viewHolder;
        orderViewHolder.nameText.setText(printDeviceData.getName());
        // Only status 1 gets the first colour. Every other status uses the second.
        orderViewHolder.nameText.setTextColor(printDeviceData.getStatus() == 1 ? this.activity.getResources().getColor(2131034205) : this.activity.getResources().getColor(2131034206));
        // For inType 3 the address column shows the device model if the application has a built-in
        // printer, else the fixed text "无".
        if (printDeviceData.getInType() == ApplicationConfig.DEVICE_PRINTER_IN_TYPE_BUILD_IN) {
            orderViewHolder.ipText.setText(this.mainActivity.getMainApplication().getBuiltInPrinter() != null ? Build.MODEL : "无");
        } else {
            orderViewHolder.ipText.setText(printDeviceData.getIp());
        }
        // Each count sits above its label on a second line, and the two parts are coloured
        // separately.
        orderViewHolder.printedText.setText(buildColoredCountText(String.valueOf(printDeviceData.getPrinted()), "\n已打单", 2131034163, 2131034206));
        orderViewHolder.printingText.setText(buildColoredCountText(String.valueOf(printDeviceData.getPrinting()), "\n未打单", 2131034163, 2131034206));
        // status is used directly as an index, so it must lie within PRINTER_STATUS.
        orderViewHolder.statusIcon.setImageResource(ApplicationConfig.PRINTER_STATUS[printDeviceData.getStatus()]);
        // Listeners are set again on every bind so they capture this row's device rather than the
        // holder's previous one.
        orderViewHolder.testButton.setOnClickListener(view -> {
            this.mainActivity.getMainApplication().getPrintController().devicePrintTest(printDeviceData);
        });
        // The label button shows only for printType 2. The print button is hidden for inType 4.
        orderViewHolder.labelButton.setVisibility(printDeviceData.getPrintType() == 2 ? View.VISIBLE : View.GONE);
        orderViewHolder.printButton.setVisibility(printDeviceData.getInType() == 4 ? View.GONE : View.VISIBLE);
        orderViewHolder.itemView.setTag(printDeviceData);
        orderViewHolder.labelButton.setOnClickListener(view -> {
            MXLabelConfig mXLabelConfig;
            // An empty config opens the dialog with defaults. getLabelConfig must not return null
            // here.
            if(printDeviceData.getLabelConfig().isEmpty()) {
                mXLabelConfig = MXLabelConfig.createConfig();
            } else {
                mXLabelConfig = JSON.parseObject(printDeviceData.getLabelConfig(), MXLabelConfig.class);
            }
            // The confirm callback runs its work on a cached pool thread, off the UI thread.
            new DialogSettingPrintMargin(this.activity, mXLabelConfig, mXLabelConfig1 -> BrilezoThreadManager.getInstance().executeCached(() -> {
                try {
                    // The order is load the config onto the printer at this IP, save it as JSON,
                    // then start printing. If loading throws, nothing is saved. Every exception is
                    // only logged.
                    BrilezoPrintManager4Android.loadConfig(mXLabelConfig1, printDeviceData.getIp());
                    printDeviceData.setLabelConfig(JSON.toJSONString(mXLabelConfig1));
                    this.mainActivity.getMainApplication().getPrintDeviceDao().update(printDeviceData);
                    BrilezoPrintManager4Android.getInstance().startPrint(printDeviceData.getIp());
                }catch(Exception exception) {
                    exception.printStackTrace();
                }
            })).show();
        });
        // startPrint runs off the UI thread, and failures are only logged.
        orderViewHolder.printButton.setOnClickListener(view -> BrilezoThreadManager.getInstance().executeCached(() -> {
            try {
                BrilezoPrintManager4Android.getInstance().startPrint(printDeviceData.getIp());
            } catch(Exception exception) {
                exception.printStackTrace();
            }
        }));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PrinterStatusViewHolder(this.inflater.inflate(R.layout.item_printer_status, viewGroup, false));
    }

    /**
     * Builds str in colour i followed by str2 in colour i2. Flag 33 is
     * Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text appended later does not take either colour.
     */
    private SpannableStringBuilder buildColoredCountText(String str, String str2, int i, int i2) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(this.mainActivity.getResources().getColor(i)), 0, spannableStringBuilder.length(), 33);
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(str2);
        spannableStringBuilder2.setSpan(new ForegroundColorSpan(this.mainActivity.getResources().getColor(i2)), 0, spannableStringBuilder2.length(), 33);
        spannableStringBuilder.append(spannableStringBuilder2);
        return spannableStringBuilder;
    }

    private class PrinterStatusViewHolder extends FrameRecyclerAdapter<PrintDeviceData>.FrameRecyclerHolder {
        private ImageView statusIcon = (ImageView)findViewById(R.id.iv_status_icon);
        public TextView nameText = (TextView)findViewById(R.id.tv_device_name);
        public TextView ipText = (TextView)findViewById(R.id.tv_ip);
        public TextView printedText = (TextView)findViewById(R.id.tv_printed_count);
        public TextView printingText = (TextView)findViewById(R.id.tv_printing);
        private Button testButton = (Button)findViewById(R.id.btn_test);
        private Button labelButton = (Button)findViewById(R.id.btn_label);
        private Button printButton = (Button)findViewById(R.id.btn_print);
        public PrinterStatusViewHolder(View view) {
            super(view);
        }
    }
}
