/*
 * A numeric keypad view that inflates its layout and writes key presses into a caller-supplied
 * EditText by editing that field's Editable in place. Digit, dot, back and reset keys all go to
 * onClick, which dispatches on each button's string tag. The preset keys instead replace the whole
 * text with their tag. Limits on decimal places and on the maximum value are plain fields read on
 * every press, so the setters can be called at any time. Keys change nothing until
 * setTargetEditext has been called.
 */
package info.brilezo.baseframework.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import info.brilezo.baseframework.R;
import info.brilezo.baseframework.control.activity.FrameActivity;
import info.brilezo.baseframework.control.interfaces.FrameKeyboardListener;

public class FrameKeyboardDecimal extends LinearLayout implements
		View.OnClickListener {

	private Button btnOne;

	private Button btnTwo;

	private Button btnThree;

	private Button btnFour;

	private Button btnFive;

	private Button btnSix;

	private Button btnSeven;

	private Button btnEight;

	private Button btnNine;

	private Button btnZero;

	private Button btnDot;

	private Button btnBackOne;

	private Button btnReset;

	private Button btn10 = null;

	private Button btn20 = null;

	private Button btn50 = null;

	private Button btn100 = null;

	private EditText targetEditext = null;

	private FrameKeyboardListener keyboardListener = null;

	/**
	 * At most this many digits may follow the dot. With 1, "3." accepts a digit (length 2 minus
	 * dot index 1 is 1, not above 1), but "3.5" refuses the next one (3 - 1 = 2 > 1).
	 */
	private int decimalDigits = 1;

	/**
	 * Upper bound that the text's float value is checked against after each digit, while
	 * maximumLimit is true.
	 */
	private float maxNumber = 99999.99f;

	private boolean maximumLimit = true;

	/**
	 * Besides enabling the dot key, this also gates the leading-zero rules and whether the preset
	 * keys write anything.
	 */
	private boolean decimalLimit = true;

	/**
	 * -1 means silent; any other value is passed to the activity's sound pool on each press.
	 */
	private int sound = -1;

	private FrameActivity activity = null;

	public FrameKeyboardDecimal(Context context) {
		super(context);
		initialize();
	}

	public FrameKeyboardDecimal(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public FrameKeyboardDecimal(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}

	/**
	 * Shared by all three constructors. The layout must contain every id looked up here, since
	 * each result is dereferenced at once. The tags set below are what onClick dispatches on.
	 */
	private void initialize() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.keyboard_view_1, this);
		btnOne = (Button) findViewById(R.id.btn_calculater_one);
		btnTwo = (Button) findViewById(R.id.btn_calculater_two);
		btnThree = (Button) findViewById(R.id.btn_calculater_three);
		btnFour = (Button) findViewById(R.id.btn_calculater_four);
		btnFive = (Button) findViewById(R.id.btn_calculater_five);
		btnSix = (Button) findViewById(R.id.btn_calculater_six);
		btnSeven = (Button) findViewById(R.id.btn_calculater_seven);
		btnEight = (Button) findViewById(R.id.btn_calculater_eight);
		btnNine = (Button) findViewById(R.id.btn_calculater_nine);
		btnZero = (Button) findViewById(R.id.btn_calculater_zero);
		btnDot = (Button) findViewById(R.id.btn_calculater_dot);
		btnBackOne = (Button) findViewById(R.id.btn_calculater_back_one);
		btnReset = (Button) findViewById(R.id.btn_calculater_reset);

		btn10 = (Button) findViewById(R.id.btn_calculater_10);
		btn20 = (Button) findViewById(R.id.btn_calculater_20);
		btn50 = (Button) findViewById(R.id.btn_calculater_50);
		btn100 = (Button) findViewById(R.id.btn_calculater_100);

		btnOne.setTag("1");
		btnTwo.setTag("2");
		btnThree.setTag("3");
		btnFour.setTag("4");
		btnFive.setTag("5");
		btnSix.setTag("6");
		btnSeven.setTag("7");
		btnEight.setTag("8");
		btnNine.setTag("9");
		btnZero.setTag("0");
		btnDot.setTag(".");
		btnBackOne.setTag("back");
		btnReset.setTag("reset");

		btn10.setTag("10");
		btn20.setTag("20");
		btn50.setTag("50");
		btn100.setTag("100");

		btnOne.setOnClickListener(this);
		btnTwo.setOnClickListener(this);
		btnThree.setOnClickListener(this);
		btnFour.setOnClickListener(this);
		btnFive.setOnClickListener(this);
		btnSix.setOnClickListener(this);
		btnSeven.setOnClickListener(this);
		btnEight.setOnClickListener(this);
		btnNine.setOnClickListener(this);
		btnZero.setOnClickListener(this);
		btnDot.setOnClickListener(this);
		btnBackOne.setOnClickListener(this);
		btnReset.setOnClickListener(this);

		// Preset keys overwrite the text with their tag, such as "50", rather than appending, and
		// do so only while decimalLimit is true. Here the sound plays after the edit, whereas
		// onClick plays it first.
		OnClickListener presetListener = new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (targetEditext != null && decimalLimit) {
					targetEditext.setText((String) view.getTag());
					if (keyboardListener != null) {
						keyboardListener.listening(targetEditext);
					}
				}

				if (activity != null && activity
						.getFrameApplication().getFrameUtilSoundPool() != null
						&& sound != -1) {
					activity.getFrameApplication()
							.getFrameUtilSoundPool().play(sound);
				}
			}
		};
		btn10.setOnClickListener(presetListener);
		btn20.setOnClickListener(presetListener);
		btn50.setOnClickListener(presetListener);
		btn100.setOnClickListener(presetListener);
	}

	public FrameActivity getActivity() {
		return activity;
	}

	public EditText getTargetEditext() {
		return targetEditext;
	}

	/**
	 * Reads the target field directly, so it needs setTargetEditext first. Blank text gives 0, and
	 * "0." parses as 0.0.
	 */
	public float getValue() {
		String target = targetEditext.getText().toString().trim();
		if (target.equals("")) {
			return 0;
		} else {
			return Float.valueOf(target);
		}
	}

	@Override
	public void onClick(View view) {
		if (activity != null && activity
				.getFrameApplication().getFrameUtilSoundPool() != null
				&& sound != -1) {
			activity.getFrameApplication()
					.getFrameUtilSoundPool().play(sound);
		}
		if (targetEditext != null) {
			String value = (String) view.getTag();
			Editable editable = targetEditext.getText();
			// Back removes only the last character; on empty text it does nothing.
			if (value.equals("back")) {
				int oldCount = editable.length();
				if (oldCount > 0) {
					editable.delete(oldCount - 1, oldCount);
				}
			} else if (value.equals("reset")) {
				targetEditext.setText("");
			} else if (value.equals(".")) {
				if (decimalLimit) {
					// A dot on empty text becomes "0.", so the text never begins with a dot.
					if (editable.length() == 0) {
						targetEditext.setText("0.");
					} else {
						if (editable.toString().contains(".")) {
							// 只能出现一项.
						} else {
							editable.append(value);
						}
					}
				}
			} else {
				// Zero key. With decimalLimit on, empty text becomes "0.". After that, a zero is
				// appended only if a dot exists or the current value is non-zero. So "0" stays
				// "0", "10" becomes "100", and "0." becomes "0.0" unless the decimal-place limit
				// is already reached.
				if (value.equals("0")) {
					if (decimalLimit) {
						String target = editable.toString().trim();
						int point = target.indexOf(".");
						if (target.equals("")) {
							editable.append("0.");
						} else if (point != -1
								&& target.length() - point > decimalDigits) {
							// 小数位数不能超过 decimalDigits
							if (activity != null) {
								activity.getFrameToastData().reset()
										.setMessage(
												"只能保留" + decimalDigits + "位小数");
								activity.showToast();
							} else {
								Toast.makeText(getContext(),
										"只能保留" + decimalDigits + "位小数",
										Toast.LENGTH_SHORT).show();
							}
						} else if (point != -1
								|| Double.valueOf(target) != 0) {
							// 没有小数时0后面不能追加其他数值
							editable.append(value);
						}
					} else {
						editable.append(value);
					}
				} else {
					// Other digits. A lone "0" is replaced rather than extended, so pressing 5
					// turns "0" into "5", not "05". Unlike the zero branch, the decimal-place
					// check here runs even when decimalLimit is false.
					String target = editable.toString().trim();
					int point = target.indexOf(".");
					if (point != -1
							&& target.length() - point > decimalDigits) {
						// 小数位数不能超过 decimalDigits
						if (activity != null) {
							activity.getFrameToastData().reset()
									.setMessage(
											"只能保留" + decimalDigits + "位小数");
							activity.showToast();
						} else {
							Toast.makeText(getContext(),
									"只能保留" + decimalDigits + "位小数",
									Toast.LENGTH_SHORT).show();
						}
					} else if (point == -1
							&& target.equals("0") && decimalLimit) {
						// 没有小数后面不能追加其他数值
						targetEditext.setText(value);
						// setText installs a new buffer, so the old Editable is re-read; the
						// maximum check below must see the new text.
						editable = targetEditext.getText();
					} else {
						editable.append(value);
					}
				}

				// Runs after every digit press, including refused ones. If the new value exceeds
				// maxNumber, the last character is removed. With 99999.99, pressing 9 on "99999"
				// gives 999999, which is too large, so it is trimmed back to "99999".
				if (maximumLimit) {
					String newText = editable.toString().trim();
					int newCount = editable.length();
					if (Float.valueOf(newText) > this.maxNumber) {
						if (activity != null) {
							activity.getFrameToastData()
									.reset()
									.setMessage("数值不能超过" + maxNumber);
							activity.showToast();
						} else {
							Toast.makeText(getContext(), "数值不能超过" + maxNumber,
									Toast.LENGTH_SHORT).show();
						}
						editable.delete(newCount - 1, newCount);
					}
				}
			}

			// The listener is notified after every key on this path, even when the press changed
			// nothing.
			if (keyboardListener != null) {
				keyboardListener.listening(targetEditext);
			}
		}
	}

	/**
	 * With an activity set, messages use its toast and sounds use its sound pool. Without one,
	 * messages fall back to a plain Toast and no sound plays.
	 */
	public void setActivity(FrameActivity activity) {
		this.activity = activity;
	}

	public void setDecimalDigits(int decimalDigits) {
		this.decimalDigits = decimalDigits;
	}

	public void setDecimalLimit(boolean decimalLimit) {
		this.decimalLimit = decimalLimit;
	}

	public void setKeyboardListener(
			FrameKeyboardListener keyboardListener) {
		this.keyboardListener = keyboardListener;
	}

	public void setMaxNumber(float maxNumber) {
		this.maxNumber = maxNumber;
	}

	public void setMaxNumberLimit(boolean maximumLimit) {
		this.maximumLimit = maximumLimit;
	}

	public void setSound(int sound) {
		this.sound = sound;
	}

	public void setTargetEditext(EditText targetEditext) {
		this.targetEditext = targetEditext;
	}
}
