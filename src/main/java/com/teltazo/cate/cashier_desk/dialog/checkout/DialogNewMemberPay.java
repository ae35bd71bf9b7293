/*
 * Runs a checkout dialog that charges a member's stored balance or accepts a scanned payment code,
 * reporting each outcome through PayCallback. showPayment shows the dialog, stores the member and
 * amount, then refreshPayView picks password entry or scan mode and startScanning starts the
 * camera path on T1 Mini devices. Scans arrive either from a hidden ScannerEditText or from the
 * camera preview, and both end in handleScanResult. The SurfaceHolder callbacks open, configure
 * and release the camera, and dismiss turns off the camera LED and hides the surface.
 */
package com.teltazo.cate.cashier_desk.dialog.checkout;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sunmi.scan.ImageScanner;
import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.custom_view.ScannerEditText;
import com.teltazo.cate.cashier_desk.sound.AppConfig;
import com.teltazo.cate.cashier_desk.sound.LedController;
import com.teltazo.cate.cashier_desk.sound.SoundPlayer;
import com.teltazo.cate.cashier_desk.model.table.MemberInfoData;

import info.brilezo.baseframework.utils.FrameUtilMD5;
import info.brilezo.frame.threads.BrilezoThreadManager;

import java.math.BigDecimal;
import java.util.List;

import static info.brilezo.baseframework.utils.FrameUtilBigDecimal.BIG_DECIMAL_ZERO;
import static info.brilezo.baseframework.utils.FrameUtilBigDecimal.bigDecimal2String_2;
import static info.brilezo.baseframework.utils.FrameUtilBigDecimal.getBigDecimal;

public class DialogNewMemberPay extends Dialog implements View.OnClickListener ,SurfaceHolder.Callback{

    long scanStartTime;

    TextView tvTitle;
    TextView tvMemberPayAmount;
    EditText etMemberPassword;
    LinearLayout llPayByPassword;
    LinearLayout llTips;
    Button btnConfirm;
    Button btnCancel;
    LinearLayout llMemberPay;
    SurfaceView mSurfaceView;

    // 会员信息
    private MemberInfoData memberInfo;

    // 结算总额
    private BigDecimal amount;

    // 支付回调
    private PayCallback payCallback;

    // Scanner方式输入
    private ScannerEditText scanInput;

    // 扫码头
    private SurfaceHolder surfaceHolder;
    /**
     * Set up in startScanning; only created on T1 Mini devices.
     */
    ImageScanner scanner;
    /**
     * Opened in surfaceCreated and released in surfaceDestroyed; it stays null when Camera.open
     * fails, which surfaceChanged checks before using it.
     */
    Camera camera;
    /**
     * Created in startScanning; dismiss clears its pending messages and nulls it.
     */
    Handler handler;

    // 主Activity
    MainActivity activity;

    // 音频
    private SoundPlayer soundPlayer;

    /**
     * The themeResId argument is not used; the dialog always takes R.style.NoTitleDialog.
     */
    public DialogNewMemberPay(MainActivity activity, int themeResId) {
        super(activity, R.style.NoTitleDialog);

        this.activity = activity;
    }

    @Override
    public void dismiss() {
        // The base dismiss runs first, so the dialog closes on every model; only the camera
        // cleanup below is limited to T1 Mini devices.
        super.dismiss();

        if (!MainApplication.isT1MiniModel()) {
            return;
        }

        // Hiding the SurfaceView destroys its surface, and surfaceDestroyed then releases the
        // camera.
        mSurfaceView.setVisibility(View.GONE);

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // 关闭摄像头补光灯
        BrilezoThreadManager.getInstance().executeCached(() -> {
            // The sysfs write runs on a cached background thread, not the UI thread.
            LedController.writeBrightness("0",
                    AppConfig.delayMs,
                    AppConfig.timeoutMs,
                    "/sys/class/leds/led_cam/brightness");
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                confirmPay();
                break;
            case R.id.btnCancel:
                // The cancel callback is invoked before dismiss so the listener sees the cancel
                // while the dialog is still open.
                if (payCallback != null) {
                    payCallback.onCancel();
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_new_member_pay);

        // Binds the layout views to the fields through DialogNewMemberPay_ViewBinding; setupViews
        // must come after this or the fields are still null.
        ButterKnife.bind(this);

        setupViews();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Create and configure camera.
        try {
            camera = Camera.open();
        } catch (Exception e) {
            camera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        // surfaceHolder is the field set in startScanning, not the holder argument.
        if (surfaceHolder.getSurface() == null) {
            return;
        }

        // Stop camera before resizing.
        try {
            // The call sits in its own try because the camera may be null or not previewing yet;
            // both errors are ignored.
            camera.stopPreview();
        } catch (Exception e) {
        }

        try {

            if (camera == null) {
                return;
            }

            // Preview size
            Camera.Parameters parameters = camera.getParameters();

            // preview size closest to the screen's aspect ratio
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            Display defaultDisplay = windowManager.getDefaultDisplay();
            Point point = new Point(defaultDisplay.getWidth(), defaultDisplay.getHeight());
            // The best-matching size is stored in AppConfig.screenSize, but the preview itself is
            // then fixed at 320 by 240.
            AppConfig.screenSize = getBestPreviewSize(parameters, point);

            // fixed preview size 320 x 240
            parameters.setPreviewSize(320, 240);

            // Parameters must be applied before the preview starts; the preview callback is
            // installed before startPreview so no early frames are missed.
            camera.setParameters(parameters);

            camera.setPreviewDisplay(surfaceHolder);

            // Set preview callback.
            camera.setPreviewCallback(previewCallback);

            // Start camera.
            camera.startPreview();

            // Focus the camera
            camera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            Log.e("DBG", "Error starting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Release the camera.
        if (camera != null) {
            // Clearing the preview callback before release stops frames from reaching
            // previewCallback after the camera is gone.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * Handles a scanned string. A string of digits with an optional leading minus, such as
     * "123456", is passed on as a dynamic code with timestamp 0. Any other string must pass
     * validateQrCode; on success the value after "=" in its first "&" segment is parsed as a long
     * and passed as the timestamp with an empty code. For "a=42&t=...&s=..." that value is 42.
     */
    final void handleScanResult(String resultString) {

        if (resultString.matches("^-?\\d+$")) { // 该二维码为会员支付码

            if(payCallback!=null){
                payCallback.onPaid(null,resultString, 0, amount,false);
            }

            dismiss();
        }else{

            String verifyResult =  validateQrCode(resultString);
            if(!verifyResult.isEmpty()){
                // The camera surface stays visible after a rejected code so the customer can scan
                // again.
                mSurfaceView.setVisibility(View.VISIBLE);
                activity.getFrameToastData().reset().setMessage(verifyResult);
                activity.showToast();
                return;
            }else{
                String temp = resultString.split("&")[0];
                String timeStampData = temp.substring(temp.indexOf("=")+1, temp.length());
                try{
                    long timestamp = Long.valueOf(timeStampData);

                    if(payCallback!=null){
                        payCallback.onPaid(null,"", timestamp, amount,false);
                    }

                    dismiss();

                }catch(NumberFormatException ex){
                    mSurfaceView.setVisibility(View.VISIBLE);
                    activity.getFrameToastData().reset().setMessage("二维码无效，请重扫！");
                    activity.showToast();
                    return;
                }
            }
        }
    }

    /**
     * Plays the beep loaded into slot 0 by startScanning, but only when AppConfig.autoPrint is
     * set.
     */
    final void playBeep() {
        if (soundPlayer != null) {
            if (AppConfig.autoPrint) {
                soundPlayer.play(0, 0);
            }
        }
    }

    /**
     * Returns at once on models other than T1 Mini, so handler, surfaceHolder and scanner stay
     * unset there.
     */
    private void startScanning() {
        if (!MainApplication.isT1MiniModel()) {
            return;
        }

        mSurfaceView.setVisibility(View.VISIBLE);

        // Initialize variables.
        handler = new Handler();
        surfaceHolder = mSurfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Registering this as the surface callback makes surfaceCreated and surfaceChanged open
        // and start the camera once the surface exists.
        surfaceHolder.addCallback(this);

        // Initialize barcode.
        scanner = new ImageScanner();
        scanner.setConfig(0, 256, 2);
        scanner.setConfig(0, 257, 2);

        // load sound of beep
        if (soundPlayer == null) {
            // The sound player is created once and reused on later calls.
            soundPlayer = new SoundPlayer(activity, 2);
            soundPlayer.load(0, R.raw.end);
        }

        scanner.setConfig(0, 512, AppConfig.debugMode ? 1 : 0);

        scanner.setConfig(0, 513, AppConfig.showDialog ? 1 : 0);

        // set camera torch led mode
        BrilezoThreadManager.getInstance().executeCached(() -> {
            LedController.writeBrightness(AppConfig.confirmEnabled ? "1" : "0",
                    AppConfig.delayMs,
                    AppConfig.timeoutMs,
                    "/sys/class/leds/led_cam/brightness");
        });
    }

    private void setupViews() {
        // The scanner input is added at size 0 by 0, so it takes focus and receives scanner key
        // input without being seen, and InputType.TYPE_NULL keeps the soft keyboard closed.
        scanInput = new ScannerEditText(activity);
        scanInput.setLongCode(true);
        scanInput.setInputType(InputType.TYPE_NULL);
        llMemberPay.addView(scanInput, 0, 0);
        scanInput.setScannerListener(this::handleScanResult);

        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }


    /**
     * Charges the member balance. A non-positive amount or a card with status 3 stops with a
     * toast, and so does a balance below the amount. Without a pay password the balance is charged
     * at once with the last flag true; otherwise the trimmed password plus the application secret
     * key is MD5-hashed and compared with the stored value. The remaining balance is reduced
     * locally before onPaid, so a balance of 50.00 and an amount of 12.50 leave 37.50. A null
     * member does nothing.
     */
    private void confirmPay(){

        if(amount.compareTo(BIG_DECIMAL_ZERO)<=0){
            activity.getFrameToastData().setMessage(activity.getString(R.string.toast_pay_amount_zero));
            activity.showToast();
            return;
        }

        if(memberInfo!=null){
            if(memberInfo.getCardStatus() == 3){
                activity.getFrameToastData().reset().setMessage("该会员卡已被挂失，如果拾获，请您归还！");
                activity.showToast();
                return;
            }

            if(getBigDecimal(memberInfo.getRemainAmount()).compareTo(amount)<0){
                activity.getFrameToastData().setMessage(activity.getString(R.string.toast_member_amount_not_enough));
                activity.showToast();
            }else{
                if(memberInfo.getMemberPayPwd().isEmpty()){

                    String tempAmount = memberInfo.getRemainAmount();
                    memberInfo.setRemainAmount(bigDecimal2String_2(getBigDecimal(tempAmount).subtract(amount)));

                    if(payCallback!=null){
                        payCallback.onPaid(memberInfo,"", 0, amount, true);
                    }
                    dismiss();
                }else{
                    String password = etMemberPassword.getText().toString().trim();

                    // An empty entry keeps md5Pwd empty, and it cannot equal the stored password,
                    // which is non-empty in this branch.
                    String md5Pwd = "";
                    if(!password.isEmpty()){
                        md5Pwd = FrameUtilMD5.getMD5Code(password+activity.getMainApplication().getSecretKey());
                    }

                    if(memberInfo.getMemberPayPwd().equals(md5Pwd)){

                        String tempAmount = memberInfo.getRemainAmount();
                        memberInfo.setRemainAmount(bigDecimal2String_2(getBigDecimal(tempAmount).subtract(amount)));

                        if(payCallback!=null){
                            payCallback.onPaid(memberInfo,"", 0, amount,false);
                        }
                        dismiss();
                    }else{
                        // The field is cleared after a mismatch so the next attempt starts from
                        // empty input.
                        etMemberPassword.setText("");
                        activity.getFrameToastData().setMessage(activity.getString(R.string.toast_member_pay_pwd_err));
                        activity.showToast();
                    }
                }
            }
        }
    }

    /**
     * Returns an empty string when the code is accepted and an error message otherwise. The code
     * needs exactly three "&" segments, each with text after its first "="; the MD5 of the first
     * value, the second value and a fixed suffix must equal the third value. The second value is
     * read as seconds and must be at most five minutes old: a value of 1000 gives 1,000,000 ms, so
     * a clock at 1,300,001 ms is 300,001 ms past it and times out.
     */
    private String validateQrCode(String qrCodeData){

        String[] qrCodeArray = qrCodeData.split("&");
        if(qrCodeArray.length!=3){
            return "无效的二维码，请重扫！";
        }

        String qrCode = qrCodeArray[0];
        String timeStamp = qrCodeArray[1];
        String md5CodeStr = qrCodeArray[2];

        if(!(qrCode.contains("=") && timeStamp.contains("=") && md5CodeStr.contains("="))){
            return "无效的二维码，请重扫！";
        }

        if(!(qrCode.length()>qrCode.indexOf("=")+1 && timeStamp.length()>timeStamp.indexOf("=")+1 && md5CodeStr.length()>md5CodeStr.indexOf("=")+1)){
            return "无效的二维码，请重扫！";
        }

        String codeData = qrCode.substring(qrCode.indexOf("=")+1, qrCode.length());
        String timeStampData = timeStamp.substring(timeStamp.indexOf("=")+1, timeStamp.length());
        String md5Code = md5CodeStr.substring(md5CodeStr.indexOf("=")+1, md5CodeStr.length());

        if(md5Code.equals(FrameUtilMD5.getMD5Code(codeData+timeStampData+"QR_SALT_PLACEHOLDER"))){
            try{
                long timestamp = Long.valueOf(timeStampData);
                if(System.currentTimeMillis() - timestamp*1000 > 1000*60*5){
                    return "支付超时，请客户刷新二维码信息！或者检查收银平板系统时间！";
                }else{
                    return "";
                }
            }catch(NumberFormatException ex){
                return "无效的二维码，请重扫！";
            }
        }else{
            return "无效的二维码，请重扫！";
        }
    }

    /**
     * Resets the password field and shows the amount. With a member it shows password entry, and
     * it charges at once if the member has no pay password. Without a member it shows the tips and
     * focuses the hidden scanner input so scans can arrive.
     */
    public void refreshPayView(){

        etMemberPassword.setText("");

        tvMemberPayAmount.setText(String.format(activity.getResources().getString(R.string.tv_pay_amount)+"%s",bigDecimal2String_2(amount)));

        if(memberInfo!=null){
            llTips.setVisibility(View.GONE);
            llPayByPassword.setVisibility(View.VISIBLE);
            etMemberPassword.requestFocus();
            btnConfirm.setVisibility(View.VISIBLE);

            if(memberInfo.getMemberPayPwd().isEmpty()){
                confirmPay();
            }
        }else{
            llTips.setVisibility(View.VISIBLE);
            llPayByPassword.setVisibility(View.GONE);
            scanInput.requestFocus();
            btnConfirm.setVisibility(View.GONE);
        }
    }

    public void showPayment(MemberInfoData memberInfo, BigDecimal amount){
        // show runs first so that onCreate has bound the views before refreshPayView touches them.
        super.show();

        this.memberInfo = memberInfo;
        this.amount = amount;

        refreshPayView();
        startScanning();
    }

    public interface PayCallback{
        public void onCancel();
        /**
         * Called with the member and timestamp 0 for balance payments, with a null member and the
         * digit code for numeric scans, and with a null member, an empty code and the parsed
         * timestamp for signed QR codes.
         */
        public void onPaid(MemberInfoData memberInfo, String dynamicCode, long timeStamp, BigDecimal amount, boolean isBarCodeQrCode);
    }

    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }


    /**
     * Finds the preview size whose aspect ratio is closest to the screen's.
     */
    private Point getBestPreviewSize(Camera.Parameters parameters, Point screen) {
        // Keeps the supported size whose height over width lies nearest to the screen's width over
        // height. A 1280 by 720 screen gives 1.778, and a 640 by 480 size gives 0.75, a gap of
        // about 1.028. The starting gap of 100 lets the first size always win.
        Camera.Size previewSize = null;
        float screenAspectRatio = ((float)screen.x)/screen.y;
        float minDiff = 100.0f;
        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        for (Camera.Size s : supportedPreviewSizes) {
            float aspectRatio = ((float) s.height)/s.width;
            if (Math.abs(aspectRatio - screenAspectRatio) < minDiff) {
                minDiff = Math.abs(aspectRatio - screenAspectRatio);
                previewSize = s;
            }
        }
        return new Point(previewSize.width, previewSize.height);
    }


    /**
     * Passed to camera.autoFocus in surfaceChanged; previewCallback is installed on the camera
     * there too.
     */
    Camera.AutoFocusCallback autoFocusCallback = new CameraAutoFocusCallback(this);
    Runnable previewRunnable = new AutoFocusRunnable(this);


    private Camera.PreviewCallback previewCallback = new PreviewFrameCallback(this);

}
