/*
 * Shows one status row per print device: its name (red when offline), its address, printed and
 * pending counts, a status icon and up to three buttons. Test sends a test print through the
 * application's print controller. Label opens a margin dialog whose confirmed config is loaded
 * into the printer, saved on the device record and persisted before printing starts. Print starts
 * printing directly. Printer work runs on BrilezoThreadManager's cached executor, off the UI
 * thread, and its exceptions are only printed.
 */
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

public class PrinterStatusAdapter extends FrameRecyclerAdapter<PrintDeviceData> {
    private MainActivity mainActivity;
    public PrinterStatusAdapter(MainActivity activity, ArrayList<PrintDeviceData> arrayList) {
        super(activity, arrayList);
        this.mainActivity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PrintDeviceData printDeviceData = getItem(position);
        PrinterStatusViewHolder printerStatusViewHolder = (PrinterStatusViewHolder) viewHolder;
        printerStatusViewHolder.nameText.setText(printDeviceData.getName());
        // The name turns red only for PRINTER_STATUS_OFF_LINE; every other status uses
        // common_text.
        printerStatusViewHolder.nameText.setTextColor(printDeviceData.getStatus() == ApplicationConfig.PRINTER_STATUS_OFF_LINE ? this.activity.getResources().getColor(R.color.common_red) : this.activity.getResources().getColor(R.color.common_text));
        if (printDeviceData.getInType() == ApplicationConfig.DEVICE_PRINTER_IN_TYPE_BUILD_IN) {
            // A built-in printer has no IP to show. The row shows the device model when the
            // application holds a built-in printer, and a fixed literal otherwise.
            printerStatusViewHolder.ipText.setText(this.mainActivity.getMainApplication().getBuiltInPrinter() != null ? Build.MODEL : "无");
        } else {
            printerStatusViewHolder.ipText.setText(printDeviceData.getIp());
        }
        // The count is drawn in blue and the newline-led label in common_text, so 5 printed shows
        // "5" in blue above its label.
        printerStatusViewHolder.printedText.setText(buildColoredCountText(String.valueOf(printDeviceData.getPrinted()), "\n已打单", R.color.common_blue, R.color.common_text));
        printerStatusViewHolder.printingText.setText(buildColoredCountText(String.valueOf(printDeviceData.getPrinting()), "\n未打单", R.color.common_blue, R.color.common_text));
        // The status value indexes PRINTER_STATUS directly, so it must lie between 0 and that
        // array's length minus one.
        printerStatusViewHolder.statusIcon.setImageResource(ApplicationConfig.PRINTER_STATUS[printDeviceData.getStatus()]);
        // The listeners are set again on every bind so each lambda captures the device of the row
        // now shown, not that of an earlier item in a recycled holder.
        printerStatusViewHolder.testButton.setOnClickListener(view -> {
            this.mainActivity.getMainApplication().getPrintController().devicePrintTest(printDeviceData);
        });
        // The label button is visible only for DEVICE_PRINT_TYPE_LABEL devices. The print button
        // is hidden only for DEVICE_PRINTER_CLOUD.
        printerStatusViewHolder.labelButton.setVisibility(printDeviceData.getPrintType() == ApplicationConfig.DEVICE_PRINT_TYPE_LABEL ? View.VISIBLE : View.GONE);
        printerStatusViewHolder.printButton.setVisibility(printDeviceData.getInType() == ApplicationConfig.DEVICE_PRINTER_CLOUD ? View.GONE : View.VISIBLE);
        printerStatusViewHolder.itemView.setTag(printDeviceData);
        printerStatusViewHolder.labelButton.setOnClickListener(view -> {
            MXLabelConfig mXLabelConfig;
            // An empty stored config means none has been saved yet, so a fresh one from
            // createConfig is edited. Otherwise the stored JSON is parsed back into MXLabelConfig.
            if(printDeviceData.getLabelConfig().isEmpty()) {
                mXLabelConfig = MXLabelConfig.createConfig();
            } else {
                mXLabelConfig = JSON.parseObject(printDeviceData.getLabelConfig(), MXLabelConfig.class);
            }
            // The callback runs when the dialog confirms. Its work goes to a cached background
            // thread because it talks to the printer and the database.
            new DialogSettingPrintMargin(this.activity, mXLabelConfig, confirmedConfig -> BrilezoThreadManager.getInstance().executeCached(() -> {
                try {
                    // The config is loaded into the printer at this IP before it is saved, so a
                    // load that throws skips the save and the print start.
                    BrilezoPrintManager4Android.loadConfig(confirmedConfig, printDeviceData.getIp());
                    printDeviceData.setLabelConfig(JSON.toJSONString(confirmedConfig));
                    // Persists the new JSON config through the application's print device DAO.
                    this.mainActivity.getMainApplication().getPrintDeviceDao().update(printDeviceData);
                    BrilezoPrintManager4Android.getInstance().startPrint(printDeviceData.getIp());
                }catch(Exception exception) {
                    // Failures are only printed; the user gets no message and the row is not
                    // refreshed.
                    exception.printStackTrace();
                }
            })).show();
        });
        // Starts printing at the device IP on a background thread; exceptions are printed and
        // dropped.
        printerStatusViewHolder.printButton.setOnClickListener(view -> BrilezoThreadManager.getInstance().executeCached(() -> {
            try {
                BrilezoPrintManager4Android.getInstance().startPrint(printDeviceData.getIp());
            } catch(Exception exception) {
                exception.printStackTrace();
            }
        }));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new PrinterStatusViewHolder(this.inflater.inflate(R.layout.item_printer_status, viewGroup, false));
    }

    /**
     * Builds text1 in colour color1 followed by text2 in colour color2. The spans are
     * Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text appended later does not take either colour.
     */
    private SpannableStringBuilder buildColoredCountText(String text1, String text2, int color1, int color2) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text1);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(this.mainActivity.getResources().getColor(color1)), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(text2);
        spannableStringBuilder2.setSpan(new ForegroundColorSpan(this.mainActivity.getResources().getColor(color2)), 0, spannableStringBuilder2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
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
