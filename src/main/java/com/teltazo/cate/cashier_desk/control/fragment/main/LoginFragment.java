/*
 * Runs the cashier-desk login screen, where staff holding the "login_server" permission sign in in
 * one of two ways. They either pick an account and type a password, checked as an MD5 of the
 * password plus the application secret key, or swipe a card that is read into a hidden field. Both
 * paths end in login, which forces any connected socket client on the same account offline,
 * records the staff in the application, and then opens or resumes a work shift. reset fills the
 * account spinner and tells every connected client the store has logged out; initData runs it
 * before binding the on-screen keyboard to the password field. Depending on shift mode, the last
 * shift record and its age, login goes to the main cashier fragment, the hand-over report, or a
 * confirm dialog.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.adapterV3.staff.StaffAccountAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.control.printer.SunMiPrinter;
import com.teltazo.cate.cashier_desk.custom_view.CardCodeEditText;
import com.teltazo.cate.cashier_desk.custom_view.KeyboardNumberTransparent;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.socket4Android.ActionMessageLogin;
import com.teltazo.cate.cashier_desk.model.table.CateTableData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.model.table.WorkDutyTimeData;
import com.teltazo.cate.cashier_desk.model.table.WorkRecordData;

import info.brilezo.baseframework.utils.FrameUtilDate;
import info.brilezo.baseframework.utils.FrameUtilMD5;
import info.brilezo.baseframework.utils.FrameUtilSharePreferences;
import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.core.BrilezoSocketWorker;
import info.brilezo.socket.server.BrilezoServerController;
import info.brilezo.socket.server.BrilezoServerWorker;

import java.util.ArrayList;
import java.util.Iterator;

public class LoginFragment extends BaseFragment {
	private TextView businessNameView;
	private Spinner accountSpinner;
	private EditText passwordInput;
	private Button loginButton;
	private KeyboardNumberTransparent keyboard;
	ImageButton clearButton;
	private ImageButton dropdownButton;
	private TextView switchModeText;
	private LinearLayout cardLayout;
	private LinearLayout passwordLayout;

	FrameUtilSharePreferences preferences;
	String account = "";
	private String password = "";
	/**
	 * Holds the MD5 from the most recent password attempt; login writes it to preferences only
	 * when it is passed a non-empty password.
	 */
	private String encryptedPassword;

	/**
	 * 0为密码登录，1为刷卡登录
	 */
	private int inputMode = 0;
	private CardCodeEditText cardReader;
	/**
	 * Staff from the application's list whose permission list contains "login_server"; rebuilt on
	 * each reset and handed to the spinner adapter.
	 */
	ArrayList<StaffAccountData> loginStaffList;
	private StaffAccountAdapter staffAdapter;
	/**
	 * The staff the password check runs against; while it is null, the login button only shows an
	 * error alert.
	 */
	StaffAccountData selectedStaff;

	@Override
	protected void initialize(Bundle savedInstanceState) {
		accountSpinner = (Spinner) getViewById(R.id.loginSpinnerIdentify);
		passwordInput = (EditText) getViewById(R.id.et_password);
		businessNameView = (TextView) getViewById(R.id.textStoreName);
		loginButton = (Button) getViewById(R.id.loginButtonLogin);
		keyboard = (KeyboardNumberTransparent) getViewById(R.id.layout_fragment_login_keyboard);
		cardLayout = (LinearLayout) getViewById(R.id.ll_card);
		passwordLayout = (LinearLayout) getViewById(R.id.ll_password);
		clearButton = (ImageButton) getViewById(R.id.ib_clear);
		dropdownButton = (ImageButton) getViewById(R.id.ib_dropdown);
		switchModeText = (TextView) getViewById(R.id.tv_switch_mode);
		preferences = getMainApplication().getFrameUtilSharePreferences();

		//刷卡相关内容
		cardReader = new CardCodeEditText(getMainActivity());
		cardReader.setCardCodeLength(10);
		// Each code the reader collects goes straight to loginByCard.
		cardReader.setReaderListener(message -> loginByCard(message));
		cardReader.setInputType(InputType.TYPE_NULL);
		// Added with zero width and height so the field can take focus and keystrokes from a card
		// reader without being seen; TYPE_NULL above keeps the soft keyboard from opening for it.
		cardLayout.addView(cardReader, 0, 0);

		dropdownButton.setOnClickListener(view -> accountSpinner.performClick());
		clearButton.setOnClickListener(view -> passwordInput.setText(""));
		switchModeText.setText(getMainActivity().getResources().getString(R.string.label_login_fragment_card));
		switchModeText.setCompoundDrawablesRelativeWithIntrinsicBounds(
				getMainActivity().getResources().getDrawable(R.drawable.ic_card_login)
				, null
				, null
				, null);
		// Toggles between the two modes; in card mode the hidden reader takes focus so swiped
		// input reaches it, and the label then offers the way back to password login.
		switchModeText.setOnClickListener(view -> {
			if (inputMode == 0) {
				//切换到刷卡登录
				inputMode = 1;
				cardReader.requestFocus();
				cardLayout.setVisibility(View.VISIBLE);
				passwordLayout.setVisibility(View.GONE);
				switchModeText.setText(getMainActivity().getResources().getString(R.string.label_login_fragment_password));
				switchModeText.setCompoundDrawablesRelativeWithIntrinsicBounds(
						getMainActivity().getResources().getDrawable(R.drawable.ic_keyboard_login)
						, null
						, null
						, null);
			} else {
				//切换到密码登录
				inputMode = 0;
				cardReader.clearFocus();
				cardLayout.setVisibility(View.GONE);
				passwordLayout.setVisibility(View.VISIBLE);
				switchModeText.setText(getMainActivity().getResources().getString(R.string.label_login_fragment_card));
				switchModeText.setCompoundDrawablesRelativeWithIntrinsicBounds(
						getMainActivity().getResources().getDrawable(R.drawable.ic_card_login)
						, null
						, null
						, null);
			}
		});

		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
		SunMiPrinter.sendLcdCommand(1);
		SunMiPrinter.sendLcdCommand(2);
		SunMiPrinter.sendLcdString("欢迎光临");
	}

	@Override
	public boolean onBackPressed() {
		// Pressing back on the login screen exits the whole application rather than returning to
		// an earlier fragment.
		getMainApplication().exit();
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_fragment_login_v3, container, false);
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected void initControls() {
		setHandler(new LoginHandler(this, this));
		accountSpinner.setOnItemSelectedListener(new LoginUsernameSelectListener(this));
		loginButton.setOnClickListener(view -> {
			// An empty password or no selected staff fails here, before any hashing.
			if (passwordInput.getText().toString().equals("") || selectedStaff == null) {
				getFrameActivity().getFrameAlertData().reset().setTitle(getString(R.string.label_public_caozuoshibai)).setMessage(getString(R.string.label_login_fragment_tip7));
				getFrameActivity().showAlertDialog();
			} else {
				password = passwordInput.getText().toString().trim();
				// The stored staff password is compared against the MD5 of the trimmed input
				// followed by the application secret key, so the typed text itself is not
				// compared.
				encryptedPassword = FrameUtilMD5.getMD5Code(password + getMainApplication().getSecretKey());
				String pwdInput = selectedStaff.getPwd();

				// A staff whose stored password is empty is refused here.
				if (!pwdInput.equals("") && pwdInput.equals(encryptedPassword)) {
					login(account, password, selectedStaff);
				} else {
					// On a mismatch, the alert's confirm button clears the field for another try.
					getFrameActivity().getFrameAlertData().reset().setTitle(getString(R.string.label_public_caozuoshibai)).setMessage(getString(R.string.label_login_fragment_tip6)).setPositiveString(getString(R.string.label_public_iknow)).setPositiveListener((dialog, which) -> {
						passwordInput.setText("");
					});
					getFrameActivity().showAlertDialog();
				}
			}
		});
	}

	@Override
	protected void initData() {
		reset();
		keyboard.setTargetEditext(passwordInput);
	}

	@Override
	public void reset() {
		passwordInput.setText("");
		businessNameView.setText(getMainApplication().getCurrentSubbranch().getBusinessName());

		ArrayList<StaffAccountData> allStaffList = getMainApplication().getStaffAccountList();

		// A fresh list each time, so staff who lost the permission since the last reset drop out.
		loginStaffList = new ArrayList<>();
		Iterator<StaffAccountData> iterator = allStaffList.iterator();
		while (iterator.hasNext()) {
			StaffAccountData staff = iterator.next();
			if (staff.getPermissionList().contains("login_server")){
				loginStaffList.add(staff);
			}
		}

        // The adapter is created and attached once; later resets only swap its data.
        if (null == staffAdapter){
            staffAdapter = new StaffAccountAdapter(getMainActivity() , new ArrayList<>());
            accountSpinner.setAdapter(staffAdapter);
        }
        staffAdapter.setDatas(loginStaffList);
        // The saved index is restored only when it still fits: with two eligible staff, an index
        // of 1 is selected, but 2 is ignored and the spinner keeps its current selection.
        if (preferences.getDataInt("usernameIndex") < staffAdapter.getCount()){
            accountSpinner.setSelection(preferences.getDataInt("usernameIndex"));
        }

		// Every running client of the "server" socket server is sent an exit action, so attached
		// devices are logged out whenever the login screen resets; a null server or null client
		// array skips the broadcast.
		BrilezoServerController serverController = BrilezoSocketMain.getInstance().getServer("server");
		ActionMessageLogin actionMessageLogin = new ActionMessageLogin();
		actionMessageLogin.setLogined(false).setMessage("全店退出登录！");
		if (serverController != null) {
			BrilezoServerWorker[] allClientWorker = serverController.getAllClients();
			if (allClientWorker != null) {
				for (BrilezoSocketWorker worker : allClientWorker) {
					if (worker.isRunning()) {
						worker.writeJsonDataSafe(new BrilezoSocketData<ActionMessageLogin>().setAction(SocketAction4Android.ACTION_MESSAGE_EXIT).setData(actionMessageLogin));
					}
				}
			}
		}

        // In card mode, focus goes back to the hidden reader so the next swipe is captured.
        if (inputMode == 1){
            cardReader.requestFocus();
        }
    }

	final void openHandOverReport(){
		// Marks the application as handing over, then shows the hand-over report; login uses this
		// whenever no shift can be resumed.
		getMainApplication().setHandingOver(true);
		getFrameActivity().changeFragment(HandOverReportFragmentV3.class);
	}

	/**
	 * @param account：账号
	 * @param password：密码
	 * @param loginStaff:登录员工对象
	 */
	private void login(String account, String password, StaffAccountData loginStaff) {
		//1、关闭服务端同账号
		BrilezoServerController controller = BrilezoSocketMain.getInstance().getServer("server");
		// Only the first client whose unique key equals the account is sent a logout message and
		// shut down; the loop stops there, so further matches are left alone.
		if (controller != null) {
            BrilezoServerWorker[] workers = controller.getAllClients();
            if (workers != null) {
            	for (BrilezoServerWorker worker : workers) {
					if (worker.getUniqueKey().equals(account)) {
						ActionMessageLogin actionMessageLogin = new ActionMessageLogin().setUsername(account).setMessage("您的账号在其他地方登录，已被强制下线！");
						worker.writeJsonDataSafe(new BrilezoSocketData<ActionMessageLogin>().setAction(SocketAction4Android.ACTION_MESSAGE_LOGOUT).setData(actionMessageLogin));
						worker.shutDown();
						break;
					}
				}
            }
		}

		//2、保存数据
		getMainApplication().setLoginStaff(loginStaff);
		//保存密码
		if (!password.isEmpty()){
			preferences.saveDataString("password", encryptedPassword);
		}

        //3、写入连接
        BrilezoSocketWorker worker = BrilezoSocketMain.getInstance().getClient("client").getWorker();
        // The local "client" worker is raised to level 1 only when it exists and is running.
        if (worker != null && worker.isRunning()) {
            worker.setLevel(1);
        }
		//判断是否多班次收银模式
		if (MainApplication.getSubbranchSetting().getIsMultiShift() == CateTableData.TRUE){//多班次模式，进入收银台模式需要先判断上班时间
			WorkDutyTimeData workDutyTimeData = getMainApplication().getWorkDutyTimeDao().getLastData();
			WorkRecordData workRecordData;
			// A new shift starts when there is no duty record yet or the last one has a non-zero
			// hand-over user; otherwise the open shift is resumed.
			if (workDutyTimeData == null || workDutyTimeData.getHandoverUserId() != 0){
				//上班时间干净，或者已经交接班
				//初始化上班时间
				workDutyTimeData = new WorkDutyTimeData();
				workDutyTimeData.setUserId(getMainApplication().getLoginStaff().get_id());
				workDutyTimeData.setUsername(getMainApplication().getLoginStaff().getRealName());
				workDutyTimeData.setStartTime(FrameUtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss"));

				//将上班时间写入
				getMainApplication().getWorkDutyTimeDao().addData(workDutyTimeData);

				//更新步骤记录数据
				workRecordData = new WorkRecordData();
				workRecordData.setWorkDutyTimeId(workDutyTimeData.get_id());
				workRecordData.setUserId(getMainApplication().getLoginStaff().get_id());
				workRecordData.setUsername(getMainApplication().getLoginStaff().getRealName());
				workRecordData.setStartTime(workDutyTimeData.getStartTime());
				workRecordData.setOffDutyFrom("server_pad");
				getMainApplication().getWorkRecordDao().addData(workRecordData);

				//更新上班中步骤记录
				workDutyTimeData.setMainWorkRecordId(workRecordData.get_id());
				getMainApplication().getWorkDutyTimeDao().update(workDutyTimeData);
			}else {
				// Resuming reuses the work record that the open duty record points to.
				workRecordData = getMainApplication().getWorkRecordDao().findDataById(workDutyTimeData.getMainWorkRecordId());
			}
			getMainApplication().setCurrentWorkRecord(workRecordData);
			getMainApplication().setCurrentWorkDutyTime(workDutyTimeData);

			//恢复上班时间
			getMainApplication().setShiftStartTime(workDutyTimeData.getStartTime());

			//判断是否满24小时
			long minusResult = System.currentTimeMillis() - FrameUtilDate.string2LongDate(workDutyTimeData.getStartTime(), "yyyy-MM-dd HH:mm:ss");
			if (minusResult > 1000 * 60 * 60 * 24){//超过24小时
				new DialogConfirm().setConfirmListener(new LoginMultiShiftConfirmListener(this)).showWithButtons(getFragmentManager()
						, getMainActivity().getResources().getString(R.string.label_login_fragment_duty_title)
						, getMainActivity().getResources().getString(R.string.label_menu_fragment_tip4)
						, 0
						, (int) getMainActivity().getResources().getDimension(R.dimen.dialog_confirm_title_height)
						, (int) getResources().getDimension(R.dimen.dialog_confirm_button_height)
						, ""
						, "进行日结"
						, "继续上班"
						, false);
			}else {
				getMainActivity().changeFragment(MainFragmentV3.class);
			}
		}else {//单班次模式，进入交接班界面
			// Single-shift mode looks only at the last work record from this server pad.
			WorkRecordData workRecordData = getMainApplication().getWorkRecordDao().findServerPadLastData();
			if (workRecordData == null){
				openHandOverReport();
			}else{
				getMainApplication().setCurrentWorkRecord(workRecordData);
				// Only the same staff with hand-over status 1 resumes the shift; anyone else, or
				// any other status, goes to the hand-over report, though the record has already
				// been set as current above.
				if (workRecordData.getUserId() == getMainApplication().getLoginStaff().get_id() && workRecordData.getHandoverStatus() == 1){
					getMainApplication().setShiftStartTime(workRecordData.getStartTime());
					//判断是否满24小时
					long minusResult = System.currentTimeMillis() - FrameUtilDate.string2LongDate(workRecordData.getStartTime(), "yyyy-MM-dd HH:mm:ss");
					// Same 24-hour test as in multi-shift mode, with the single-shift confirm
					// listener handling the choice.
					if (minusResult > 1000 * 60 * 60 * 24){//超过24小时
						new DialogConfirm().setConfirmListener(new LoginSingleShiftConfirmListener(this)).showWithButtons(getFragmentManager()
								, getMainActivity().getResources().getString(R.string.label_login_fragment_duty_title)
								, getMainActivity().getResources().getString(R.string.label_menu_fragment_tip4)
								, 0
								, (int) getMainActivity().getResources().getDimension(R.dimen.dialog_confirm_title_height)
								, (int) getResources().getDimension(R.dimen.dialog_confirm_button_height)
								, ""
								, "进行日结"
								, "继续上班"
								, false);
					}else {
						getMainActivity().changeFragment(MainFragmentV3.class);
					}
				}else {
					openHandOverReport();
				}
			}
		}
	}

    private void loginByCard(String cardStr) {
        // An empty code shows an error toast without a lookup.
        if (cardStr.equals("")) {
            getMainActivity().getFrameToastData().reset().setMessage(getMainActivity().getResources().getString(R.string.error_card_null));
            getMainActivity().showToast();
        } else {
            // Staff are looked up by card code; a null result shows a not-found toast.
            StaffAccountData staffAccountData = getMainActivity().getMainApplication().getStaffAccountDao().getDataByCard(cardStr);
            if (staffAccountData == null) {
                getMainActivity().getFrameToastData().reset().setMessage("找不到对应员工信息！");
                getMainActivity().showToast();
            } else {
                // Card login needs the same "login_server" permission that filters the spinner
                // list, and passes the staff's own account with an empty password.
                if (staffAccountData.getPermissionList().contains("login_server")){
                    login(staffAccountData.getAccount(), "", staffAccountData);
                }else {
                    getMainActivity().getFrameToastData().reset().setMessage(getMainActivity().getResources().getString(R.string.error_jurisdiction));
                    getMainActivity().showToast();
                }
            }
        }
    }
}
