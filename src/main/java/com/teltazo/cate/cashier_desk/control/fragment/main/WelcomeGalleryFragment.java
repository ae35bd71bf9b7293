/*
 * First-run gallery of three ViewPager pages: an intro web page, a protocol page with an agree
 * checkbox, and a registration-code page with a custom keyboard. initialize inflates the pages,
 * loads two bundled HTML files into WebViews and zeroes the stored download and upload times.
 * initControls then attaches listeners to the fields initialize filled, so it must run after it.
 * Page 2 is reachable only with the checkbox ticked, which both the agree button and the
 * page-change listener enforce. Confirm sends the code over the socket client as action 1001 and
 * starts a RegisterTask. Back and skip exit the application.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.adapterV3.WelcomeGalleryAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.model.data.RegisterData;

import info.brilezo.baseframework.utils.FrameUtilCommon;
import info.brilezo.baseframework.utils.FrameUtilKeyboard;
import info.brilezo.baseframework.utils.FrameUtilSharePreferences;
import info.brilezo.baseframework.view.FrameCustomKeyborad;
import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.core.BrilezoSocketData;

import java.util.ArrayList;

public class WelcomeGalleryFragment extends BaseFragment {

    // 欢迎视图容器
    private ViewPager viewPager;
    // 偏好设置对象
    private FrameUtilSharePreferences prefs;

    // 下一页按钮
    private Button nextButton;
    // 同意协议按钮
    private Button agreeButton;
    // 同意协议选择框
    private CheckBox agreeCheckBox;
    // 取消按钮
    private Button skipButton;
    /**
     * Not private, unlike the other widgets, so other classes in this package can reach it.
     */
    Button confirmButton;
    private EditText registerCodeInput = null;
    private WebView introView = null;
    private WebView protocolView = null;
    private FrameCustomKeyborad keyboard = null;

    @Override
    protected void initialize(Bundle bundle) {

        viewPager = (ViewPager) getViewById(R.id.vp_welcome);

        // 获取偏好设置对象
        prefs = getFrameApplication().getFrameUtilSharePreferences();
        // Both timestamps are reset to 0 every time this screen initializes.
        prefs.saveDataLong("downloadTime", 0L);
        prefs.saveDataLong("uploadTime", 0L);

        // 从布局文件中获取对象
        LayoutInflater inflater = LayoutInflater.from(getFrameActivity());
        // These local page roots shadow the introView and protocolView WebView fields, which is
        // why the WebViews below are assigned through this.
        View introView = inflater.inflate(R.layout.view_welcome_intro, null);
        View protocolView = inflater.inflate(R.layout.view_welcome_protocol, null);
        View registerView = inflater.inflate(R.layout.view_welcome_register, null);

        nextButton = (Button) introView.findViewById(R.id.bt_next_1);

        agreeButton = (Button) protocolView.findViewById(R.id.bt_next_2);

        this.introView = (WebView) introView.findViewById(R.id.wv_introview);
        this.protocolView = (WebView) protocolView.findViewById(R.id.wv_protocolview);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // passing it to an external browser.
        this.introView.loadUrl("file:///android_asset/intro.html");
        this.introView.setWebViewClient(new WebViewClient());
        this.introView.getSettings().setJavaScriptEnabled(true);

        this.protocolView.loadUrl("file:///android_asset/protocol.html");
        this.protocolView.setWebViewClient(new WebViewClient());
        this.protocolView.getSettings().setJavaScriptEnabled(true);

        agreeCheckBox = (CheckBox) protocolView.findViewById(R.id.cb_agree_1);

        registerCodeInput = (EditText) registerView.findViewById(R.id.et_register);
        confirmButton = (Button) registerView.findViewById(R.id.bt_confirm);
        skipButton = (Button) registerView.findViewById(R.id.bt_cancel);
        keyboard = (FrameCustomKeyborad) registerView.findViewById(R.id.frameCustomKeyborad1);

        // 隐藏输入法
        FrameUtilCommon.hideSoftInputMethod(getFrameActivity(), registerCodeInput);

        // The order of this list sets the page indexes used by setCurrentItem and onPageSelected:
        // 0 intro, 1 protocol, 2 register.
        ArrayList<View> viewList = new ArrayList<View>();
        viewList.add(introView);
        viewList.add(protocolView);
        viewList.add(registerView);

        WelcomeGalleryAdapter welcomeGalleryAdapter = new WelcomeGalleryAdapter(viewList);
        viewPager.setAdapter(welcomeGalleryAdapter);
    }

    @Override
    protected void initControls() {
        // setOnPageChangeListener holds a single listener and replaces any one set earlier.
        viewPager.setOnPageChangeListener(new PageChangeListener());

        // A new FrameUtilKeyboard is created on every touch event. Returning false still lets the
        // EditText handle the touch, so focus and cursor placement keep working.
        registerCodeInput.setOnTouchListener((v, event) -> {
            FrameUtilKeyboard frameUtilKeyboard = new FrameUtilKeyboard(getFrameActivity(), registerCodeInput, keyboard);
            frameUtilKeyboard.showKeyboard();
            return false;
        });

        nextButton.setOnClickListener(v -> viewPager.setCurrentItem(1));

        agreeButton.setOnClickListener(v -> {
            // Without the checkbox the pager stays on page 1 and an alert is shown instead.
            if (agreeCheckBox.isChecked()) {
                viewPager.setCurrentItem(2);
            } else {
                getFrameActivity().getFrameAlertData().setMessage(getResources().getString(R.string.tip)).setMessage(getResources().getString(R.string.tip_agree)).setPositiveString(getResources().getString(R.string.ok));
                getFrameActivity().showAlertDialog();
            }
        });

        confirmButton.setOnClickListener(v -> {
            // The input is trimmed, so a code made only of spaces counts as empty.
            String registerCode = registerCodeInput.getText().toString().trim();
            if (registerCode.isEmpty()) {
                getMainActivity().getFrameToastData().reset().setMessage("注册码不能为空");
                getMainActivity().showToast();
            } else {
                // The button is disabled before sending so that repeated taps cannot send the code
                // twice.
                confirmButton.setClickable(false);
                Bundle bundle = new Bundle();
                // Progress is reset to 0 and passed to the activity under refresh code 1007 as the
                // starting percent.
                getMainApplication().setProgressPercent(0);
                bundle.putInt("percent", getMainApplication().getProgressPercent());
                getMainActivity().refresh(1007, bundle);
                // The code is wrapped in a RegisterData, tagged with action 1001 and written
                // through the socket client named "client".
                BrilezoSocketMain.getInstance().getClient("client").getWorker().writeJsonDataSafe(new BrilezoSocketData<RegisterData>().setAction(1001).setData(new RegisterData().setRegisterCode(registerCode)));
                BrilezoThreadManager.getInstance().executeCached(new RegisterTask(this));
            }
        });

        // Skip goes through onBackPressed, so it exits the whole application.
        skipButton.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    public boolean onBackPressed() {
        // Back on this screen always ends the application, not just this fragment.
        getMainApplication().exit();
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome_gallery, container, false);
    }

    @Override
    public void reset() {
    }

    //==============================================================================================
    // PageChangeListener
    //==============================================================================================
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                // Pages 0 and 1 need no check.
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    // Swiping to page 2 without the checkbox shows the agreement alert and moves
                    // the pager back to page 1, so swiping cannot get around the agree button.
                    if (!agreeCheckBox.isChecked()) {
                        getFrameActivity().getFrameAlertData().setMessage(getResources().getString(R.string.tip)).setMessage(getResources().getString(R.string.tip_agree)).setPositiveString(getResources().getString(R.string.ok));
                        getFrameActivity().showAlertDialog();
                        viewPager.setCurrentItem(1);
                    }
                    break;
            }
        }
    }
}
