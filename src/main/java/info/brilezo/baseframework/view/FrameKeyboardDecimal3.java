/*
 * Numeric keypad view with digit, dot and back keys that edits a separately supplied EditText.
 * initialize inflates the layout, tags each button and makes this view their listener. onClick
 * picks a branch by tag, keeps the text within decimalDigits places and maxNumber, and then
 * notifies keyboardListener with the target. Nothing changes until setTargetEditext is called;
 * setActivity enables the sound and routes messages through the activity instead of plain Toasts.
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

/**
 * 带小数点数字键盘-数字竖排
 */
public class FrameKeyboardDecimal3 extends LinearLayout implements View.OnClickListener {
	
	private Button btnOne;//按钮1
	private Button btnTwo;//按钮2
	private Button btnThree;//按钮3
	private Button btnFour;//按钮4
	private Button btnFive;//按钮5
	private Button btnSix;//按钮6
	private Button btnSeven;//按钮7
	private Button btnEight;//按钮8
	private Button btnNine;//按钮9
	private Button btnZero;//按钮0
	private Button btnDot;//按钮.
	private Button btnBackOne;//按钮退格
	
	/**
	 * While this is null, onClick only plays the sound and leaves everything else untouched.
	 */
	private EditText targetEditext = null;//EditText实例
	private FrameKeyboardListener keyboardListener = null;//监听器
	/**
	 * Characters allowed after the dot while decimalLimit is true; the default 1 allows "5.3" but
	 * refuses a further digit.
	 */
	private int decimalDigits = 1;//小数位数
	private float maxNumber = 99999.99f;//最大数值限制
	private boolean maximumLimit = true;//是否限制最大值
	private boolean decimalLimit = true;//是否限制小数
	private int sound = -1;//音效ID，-1表没有音效
	private FrameActivity activity = null;//Activity实例
	
	/**
	 * Tags all twelve buttons; onClick dispatches on these exact strings, so the tags and its
	 * branches must match.
	 */
	private void initialize() {
		LayoutInflater.from(getContext()).inflate(R.layout.keyboard_view_3, this);
		this.btnOne = (Button) this.findViewById(R.id.btn_calculater_one);
		this.btnTwo = (Button) this.findViewById(R.id.btn_calculater_two);
		this.btnThree = (Button) this.findViewById(R.id.btn_calculater_three);
		this.btnFour = (Button) this.findViewById(R.id.btn_calculater_four);
		this.btnFive = (Button) this.findViewById(R.id.btn_calculater_five);
		this.btnSix = (Button) this.findViewById(R.id.btn_calculater_six);
		this.btnSeven = (Button) this.findViewById(R.id.btn_calculater_seven);
		this.btnEight = (Button) this.findViewById(R.id.btn_calculater_eight);
		this.btnNine = (Button) this.findViewById(R.id.btn_calculater_nine);
		this.btnZero = (Button) this.findViewById(R.id.btn_calculater_zero);
		this.btnDot = (Button) this.findViewById(R.id.btn_calculater_dot);
		this.btnBackOne = (Button) this.findViewById(R.id.btn_calculater_back);
		
		this.btnOne.setTag("1");
		this.btnTwo.setTag("2");
		this.btnThree.setTag("3");
		this.btnFour.setTag("4");
		this.btnFive.setTag("5");
		this.btnSix.setTag("6");
		this.btnSeven.setTag("7");
		this.btnEight.setTag("8");
		this.btnNine.setTag("9");
		this.btnZero.setTag("0");
		this.btnDot.setTag(".");
		this.btnBackOne.setTag("back");
		
		this.btnOne.setOnClickListener(this);
		this.btnTwo.setOnClickListener(this);
		this.btnThree.setOnClickListener(this);
		this.btnFour.setOnClickListener(this);
		this.btnFive.setOnClickListener(this);
		this.btnSix.setOnClickListener(this);
		this.btnSeven.setOnClickListener(this);
		this.btnEight.setOnClickListener(this);
		this.btnNine.setOnClickListener(this);
		this.btnZero.setOnClickListener(this);
		this.btnDot.setOnClickListener(this);
		this.btnBackOne.setOnClickListener(this);
		
	}
	
	public FrameKeyboardDecimal3(Context context) {
		super(context);
		this.initialize();
	}

	public FrameKeyboardDecimal3(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initialize();
	}

	public FrameKeyboardDecimal3(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.initialize();
	}

	public FrameActivity getActivity() {
		return activity;
	}

	/**
	 * 获取目标EditText
	 * @return 目标EditText实例
	 */
	public EditText getTargetEditext() {
		return targetEditext;
	}
	
	/**
	 * 获取输入框内容，float数值，内容为空时返回 0
	 * @return 输入框内数字
	 */
	public float getValue() {
		// Blank text gives 0; anything else goes through Float.valueOf, and targetEditext must be
		// set first.
		String content = targetEditext.getText().toString().trim();
		float result = 0;
		if(content.equals("")) {
			result = 0;
		}
		else {
			result = Float.valueOf(content);
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		// The sound is played before the target check, so it sounds even with no target.
		if(this.activity != null && this.activity.getFrameApplication().getFrameUtilSoundPool() != null && this.sound != -1) {
			this.activity.getFrameApplication().getFrameUtilSoundPool().play(this.sound);
		}
		if(this.targetEditext != null) {//如果实例不为空才执行
			String tag = (String) v.getTag();//获得Tag标签
			Editable edString = this.targetEditext.getText();//获得EditText内容的Editable实例
			
			if(tag.equals("back")) {//如果是退格
				int length = edString.length();//获得EditText的字符数长度
				if(length > 0) {
					edString.delete(length - 1, length);//退格一个
				}
			}
			else if(tag.equals(".")) {//如果是小数点.
				// Empty text becomes "0." and text that already holds a dot is left as is; with
				// decimalLimit false nothing is added.
				if(this.decimalLimit) {// 如果小数位限制是true
					if(edString.length() == 0) {//如果字符串长度为0
						this.targetEditext.setText("0.");//直接设置为"0."
					}
					else if(!edString.toString().contains(".")) {//有一个.就行
						edString.append(".");//添加字符
					}
				}
			}
			else {//其他按键，可添加字符的就这边了
				if(tag.equals("0")) {//如果按钮按钮号0
					if(this.decimalLimit) {// 如果小数位限制是true
						// Zero uses the same limit as other digits: with decimalDigits 1, "5."
						// becomes "5.0", while "5.0" is refused (3 - 1 = 2 > 1). Empty text
						// becomes "0." and a whole zero such as "0" stays unchanged.
						String string = edString.toString().trim();//字符串去头尾空字符串
						int index = string.indexOf(".");//小数点位置，如果为-1为不存在小数点
						if(string.equals("")) {//如果是空字符串
							edString.append("0.");//直接设置为"0."
						}
						else if(index != -1 && string.length() - index > this.decimalDigits) {//如果存在小数点并且小数点字符数比this.decimalDigits大
							if(this.activity != null) {//如果不为null
								this.activity.getFrameToastData().reset().setMessage("\u53ea\u80fd\u4fdd\u7559" + decimalDigits + "\u4f4d\u5c0f\u6570");
								this.activity.showToast();
							}
							else {
								Toast.makeText(this.getContext(), "\u53ea\u80fd\u4fdd\u7559" + decimalDigits + "\u4f4d\u5c0f\u6570", Toast.LENGTH_SHORT).show();
							}
						}
						else if(index == -1 && Double.valueOf(string) == 0) {//如果不存在小数点且字符串数值为0，不追加0
							// 不追加
						}
						else {
							edString.append(tag);
						}
					}
					else {//小数点字符数不限制
						edString.append(tag);//添加按钮编号字符
					}
				}
				else {//    其他非0按钮
					// A digit is refused once decimalDigits characters follow the dot, e.g. "5.3"
					// with 1 shows the message instead.
					String str = edString.toString().trim();//字符串去头尾空字符串
					int beginIndex = str.indexOf(".");///小数点位置，如果为-1为不存在小数点
					if(beginIndex != -1 && str.length() - beginIndex > this.decimalDigits) {//如果存在小数点并且小数点字符数比this.decimalDigits大
						if(this.activity != null) {//如果不为null
							this.activity.getFrameToastData().reset().setMessage("\u53ea\u80fd\u4fdd\u7559" + decimalDigits + "\u4f4d\u5c0f\u6570");
							this.activity.showToast();
						}
						else {
							Toast.makeText(this.getContext(), "\u53ea\u80fd\u4fdd\u7559" + decimalDigits + "\u4f4d\u5c0f\u6570", Toast.LENGTH_SHORT).show();
						}
					}
					else if(beginIndex == -1 && str.equals("0") && this.decimalLimit) {//如果不存在小数点且文本数值为0
						// A lone "0" is replaced, so pressing 7 gives "7"; edString is read again
						// so the maximum check sees the new content.
						this.targetEditext.setText(tag);//直接替换
						edString = this.targetEditext.getText();
					}
					else {
						edString.append(tag);//添加当前键值
					}
				}
				if(this.maximumLimit) {// 如果进行最大值限制
					// The new text is parsed after any digit; if it exceeds maxNumber, the message
					// is shown and the last character removed. With the default 99999.99, pressing
					// 1 after "99999" gives "999991", which is undone to "99999".
					String str = edString.toString().trim();// 新文本数值
					int length = edString.length();//获得EditText的字符数长度
					if(Float.valueOf(str) > this.maxNumber) {// 最大值限制
						if(this.activity != null) {//如果不为null
							this.activity.getFrameToastData().reset().setMessage("\u6570\u503c\u4e0d\u80fd\u8d85\u8fc7" + maxNumber);
							this.activity.showToast();
						}
						else {
							Toast.makeText(this.getContext(), "\u6570\u503c\u4e0d\u80fd\u8d85\u8fc7" + maxNumber, Toast.LENGTH_SHORT).show();
						}
						edString.delete(length - 1, length);//退格一个
					}
				}
			}
			// Runs for every key, including back and keys that were refused.
			if(this.keyboardListener != null) {//如果监听器不为空
				this.keyboardListener.listening(this.targetEditext);
			}
		}
	}

	/**
	 * 设置当前FrameActivity实例
	 * @param activity 当前FrameActivity实例
	 */
	public void setActivity(FrameActivity activity) {
		this.activity = activity;
	}

	/**
	 * 设置小数位数
	 * @param decimalDigits 小数位数字符数，不包括“.”
	 */
	public void setDecimalDigits(int decimalDigits) {
		this.decimalDigits = decimalDigits;
	}

	/**
	 * 设置是否限制小数
	 * @param decimalLimit 是否限制小数,true:限制，false:不限制，默认true
	 */
	public void setDecimalLimit(boolean decimalLimit) {
		// When false, the dot key adds nothing, zeros append unchecked, and a lone "0" is
		// extended, so pressing 7 gives "07".
		this.decimalLimit = decimalLimit;
	}

	/**
	 * 设置数字键盘按钮监听器
	 * @param keyboardListener
	 */
	public void setKeyboardListener(FrameKeyboardListener keyboardListener) {
		this.keyboardListener = keyboardListener;
	}

	/**
	 * 设置最大值限制，只能重新设置数值，默认为(float)99999.99
	 * @param maxNumber 最大数值
	 */
	public void setMaxNumber(float maxNumber) {
		// Checked against the parsed text after each digit key.
		this.maxNumber = maxNumber;
	}

	/**
	 * 设置是否进行最大值限制
	 * @param maximumLimit 是否进行最大值限制,true:限制，false:不限制，默认true
	 */
	public void setMaxNumberLimit(boolean maximumLimit) {
		this.maximumLimit = maximumLimit;
	}

	/**
	 * 设置音效ID
	 * @param sound -1表没有音效，默认-1
	 */
	public void setSound(int sound) {
		this.sound = sound;
	}

	/**
	 * 设置目标EditText
	 * @param targetEditext 目标EditText
	 */
	public void setTargetEditext(EditText targetEditext) {
		// onClick does nothing to the text until this is set.
		this.targetEditext = targetEditext;
	}
}
