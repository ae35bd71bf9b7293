/*
 * An on-screen numeric keypad that edits a bound EditText in place. initialize() inflates the
 * layout, gives each button a command string as its tag, and routes most buttons to onClick, which
 * switches on that tag. The four preset keys use a separate listener that replaces the text
 * outright. Digit input is checked against decimalDigits and maxNumber when the matching limit
 * flags are on. After most edits keyboardListener receives the target, and enter reaches
 * enterListener at most once per enterInterval. setTargetEditText must be called first; until then
 * key presses only play the sound.
 */
package com.teltazo.cate.cashier_desk.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.teltazo.cate.cashier_desk.R;

import info.brilezo.baseframework.control.activity.FrameActivity;
import info.brilezo.baseframework.control.interfaces.FrameKeyboardListener;

public class NewFrameKeyboardDecimal2 extends LinearLayout implements View.OnClickListener {
    /**
     * 数字键盘接口
     */
    private FrameKeyboardListener enterListener = null;
    /**
     * Receives the target when the key tagged "additional" is pressed; the text itself is left
     * untouched.
     */
    private FrameKeyboardListener additionalListener = null;
    private Button btnEnter = null;
    /**
     * 要输入目标
     */
    private EditText targetEditText = null;
    /**
     * Notified with the target after every key handled by onClick except enter, and after a preset
     * key when decimalLimit is on.
     */
    private FrameKeyboardListener keyboardListener = null;
    private int decimalDigits = 1;//对几位小数点限制
    private float maxNumber = 99999.99f;
    private boolean maximumLimit = true;//最大值的限制
    private boolean decimalLimit = true;//是否对小数点进行限制
    /**
     * 声音
     */
    private int sound = -1;
    /**
     * 激活类
     */
    private FrameActivity activity = null;
    /**
     * Together with enterInterval, this debounces enter: a press counts only if more than
     * enterInterval milliseconds have passed since the last press that counted.
     */
    private long lastEnterTime = 0;
    private long enterInterval = 1000;

    public NewFrameKeyboardDecimal2(Context context) {
        super(context);
        initialize();
    }

    public NewFrameKeyboardDecimal2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public NewFrameKeyboardDecimal2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        //加载控件
        LayoutInflater.from(getContext()).inflate(R.layout.view_catering_keyboard_one_few2, this);
        final Button btnNum1 = (Button) findViewById(R.id.button1);
        final Button btnNum2 = (Button) findViewById(R.id.button2);
        final Button btnNum3 = (Button) findViewById(R.id.button3);
        final Button btnNum4 = (Button) findViewById(R.id.button4);
        final Button btnNum5 = (Button) findViewById(R.id.button5);
        final Button btnNum6 = (Button) findViewById(R.id.button6);
        final Button btnNum7 = (Button) findViewById(R.id.button7);
        final Button btnNum8 = (Button) findViewById(R.id.button8);
        final Button btnNum9 = (Button) findViewById(R.id.button9);
        final Button btnNum0 = (Button) findViewById(R.id.button0);
        Button btnDot = (Button) findViewById(R.id.button_dot);
        final Button btnDel = (Button) findViewById(R.id.button_del);
        final Button btnClacl = (Button) findViewById(R.id.button_clacl);
        final Button btnKg1 = (Button) findViewById(R.id.button_10);
        final Button btnKg2 = (Button) findViewById(R.id.button_20);
        final Button btnKg3 = (Button) findViewById(R.id.button_50);
        final Button btnKg4 = (Button) findViewById(R.id.button_100);
        Button btnTypeCount = (Button) findViewById(R.id.button_type_count);
        btnEnter = findViewById(R.id.button_enter);
        final Button btn00 = findViewById(R.id.button_00);
        //命令标签
        btnNum1.setTag("1");
        btnNum2.setTag("2");
        btnNum3.setTag("3");
        btnNum4.setTag("4");
        btnNum5.setTag("5");
        btnNum6.setTag("6");
        btnNum7.setTag("7");
        btnNum8.setTag("8");
        btnNum9.setTag("9");
        btnNum0.setTag("0");
        btnDot.setTag(".");
        btnDel.setTag("back");
        btnClacl.setTag("clear");
        btnKg1.setTag("10");
        btnKg2.setTag("20");
        btnKg3.setTag("50");
        btnKg4.setTag("100");
        btnTypeCount.setTag("additional");
        btnEnter.setTag("enter");
        btn00.setTag("00");
        //绑定事件
        btnNum1.setOnClickListener(this);
        btnNum2.setOnClickListener(this);
        btnNum3.setOnClickListener(this);
        btnNum4.setOnClickListener(this);
        btnNum5.setOnClickListener(this);
        btnNum6.setOnClickListener(this);
        btnNum7.setOnClickListener(this);
        btnNum8.setOnClickListener(this);
        btnNum9.setOnClickListener(this);
        btnNum0.setOnClickListener(this);
        btnDot.setOnClickListener(this);
        btnDel.setOnClickListener(this);
        btnClacl.setOnClickListener(this);
        btnTypeCount.setOnClickListener(this);
        btnEnter.setOnClickListener(this);
        btn00.setOnClickListener(this);
        // Preset keys overwrite the whole text with their tag, for example "20", instead of
        // appending. They do this only while decimalLimit is true. They skip the decimal and
        // maximum checks, and their sound plays after the edit.
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (targetEditText != null) {
                    if (decimalLimit) {
                        targetEditText.setText((String) v.getTag());
                        if (keyboardListener != null) {
                            keyboardListener.listening(targetEditText);
                        }
                    }
                }
                if (activity != null && activity.getFrameApplication().getFrameUtilSoundPool() != null && sound != -1) {
                    activity.getFrameApplication().getFrameUtilSoundPool().play(sound);
                }
            }
        };
        btnKg1.setOnClickListener(listener);
        btnKg2.setOnClickListener(listener);
        btnKg3.setOnClickListener(listener);
        btnKg4.setOnClickListener(listener);
    }

    public FrameActivity getActivity() {
        return activity;
    }

    public EditText getTargetEditText() {
        return targetEditText;
    }

    /**
     * An empty or blank field gives 0; otherwise the trimmed text is parsed as a float, so the
     * target must be set before calling.
     */
    public float getValue() {
        String text = targetEditText.getText().toString().trim();
        return text.equals("") ? 0 : Float.valueOf(targetEditText.getText().toString().trim());
    }

    @Override
    public void onClick(View v) {
        // The sound plays on every key, even with no target, but only when the activity, its sound
        // pool and a sound id other than -1 are all present.
        if(activity != null && activity.getFrameApplication().getFrameUtilSoundPool() != null && sound != -1) {
            activity.getFrameApplication().getFrameUtilSoundPool().play(sound);
        }
        if (targetEditText != null) {
            String tag = (String) v.getTag();
            //编辑框内容
            Editable editable = targetEditText.getText();
            //默认回触发事件
            boolean oprEven = true;
            switch (tag) {
                case "back":
                    // Removes only the last character, and does nothing on an empty field.
                    int lenght = editable.length();
                    if (lenght > 0) {
                        editable.delete(lenght - 1, lenght);
                    }
                    break;
                case "clear":
                    targetEditText.setText("");
                    break;
                // With decimalLimit on, an empty field becomes "0." and a second dot is ignored.
                // With it off, the dot key does nothing.
                case ".":
                    if (decimalLimit) {
                        if (editable.length() == 0) {
                            targetEditText.setText("0.");
                        } else if (!editable.toString().contains(".")) {
                            editable.append(".");
                        }
                    }
                    break;
                case "additional":
                    if (additionalListener != null) {
                        additionalListener.listening(targetEditText);
                    }
                    break;
                case "enter": {
                    //防止重幅
                    v.setClickable(false);
                    synchronized (this) {
                        long now = System.currentTimeMillis();
                        // With the default interval of 1000, presses at t=0 and t=600 give one
                        // call; a press at t=1200 gives a second.
                        if (now - lastEnterTime > enterInterval) {
                            if (enterListener != null) {
                                enterListener.listening(targetEditText);
                            }
                            lastEnterTime = now;
                        }
                    }
                    v.setClickable(true);
                    oprEven = false;
                    break;
                }
                default:
                    // Zeros are handled apart so the field never holds a leading run of zeros.
                    if (tag.equals("0") || tag.equals("00")) {
                        if (decimalLimit) {
                            String text = editable.toString().trim();
                            int pID = text.indexOf(".");
                            // Pressing 0 or 00 on an empty field yields "0.", ready for decimals.
                            if (text.equals("")) {
                                editable.append("0.");
                            } else if (pID != -1 && (text.length() - pID) > (decimalDigits - tag.length() + 1)) {
                                if (activity != null) {
                                    activity.getFrameToastData().reset().setMessage("只能保留" + decimalDigits + "位小数");
                                    activity.showToast();
                                } else {
                                    Toast.makeText(getContext(), "只能保留" + decimalDigits + "位小数", Toast.LENGTH_SHORT).show();
                                }
                            } else if (!(pID == -1 && Double.valueOf(text) == 0)) {
                                editable.append(tag);
                            }
                        } else {
                            editable.append(tag);
                        }
                    } else {
                        // Non-zero digits are refused once decimalDigits places already follow the
                        // dot. For example, with 1 place, "1.5" gives 3-1 = 2 > 1, so 7 is
                        // rejected.
                        String text = editable.toString().trim();
                        int pID = text.indexOf(".");
                        if (pID != -1 && (text.length() - pID) > decimalDigits) {
                            if (activity != null) {
                                activity.getFrameToastData().reset().setMessage("只能保留" + decimalDigits + "位小数");
                                activity.showToast();
                            } else {
                                Toast.makeText(getContext(), "只能保留" + decimalDigits + "位小数", Toast.LENGTH_SHORT).show();
                            }
                        } else if (pID != -1 || !text.equals("0") || !decimalLimit) {
                            editable.append(tag);
                        } else {
                            // A lone "0" with no dot is replaced by the digit, so "0" plus 7 gives
                            // "7" rather than "07".
                            targetEditText.setText(tag);
                        }
                    }
                    // Reached only by digit keys, after the append or refusal above. As many
                    // characters as the key carries are removed when the value exceeds maxNumber.
                    if (maximumLimit) {
                        String text = editable.toString().trim();
                        int length = editable.length();
                        float val = Float.valueOf(text);
                        if (val > maxNumber) {
                            if (activity != null) {
                                activity.getFrameToastData().reset().setMessage("数值不能超过" + maxNumber);
                                activity.showToast();
                            } else {
                                Toast.makeText(getContext(), "数值不能超过" + maxNumber, Toast.LENGTH_SHORT).show();
                            }
                            editable.delete(Math.max(0, length - tag.length()), length);
                        }
                    }
            }

            // Reached for every tag, including refused digits, unless enter cleared oprEven.
            if (keyboardListener != null && oprEven) {
                keyboardListener.listening(targetEditText);
            }
        }
    }

    public void setActivity(FrameActivity activity) {
        this.activity = activity;
    }

    public void setAdditionalListener(FrameKeyboardListener additionalListener) {
        this.additionalListener = additionalListener;
    }

    public void setDecimalDigits(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    public void setDecimalLimit(boolean decimalLimit) {
        this.decimalLimit = decimalLimit;
    }

    public void setEnterInterval(long enterInterval) {
        this.enterInterval = enterInterval;
    }

    /**
     * Sets the enter callback and the enter button's label in one call; btnEnter exists once any
     * constructor has run.
     */
    public void setEnterListener(String text, FrameKeyboardListener enterListener) {
        this.enterListener = enterListener;
        btnEnter.setText(text);
    }

    public void setEnterString(String text) {
        btnEnter.setText(text);
    }

    public void setKeyboardListener(FrameKeyboardListener keyboardListener) {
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

    /**
     * Until this is set, onClick and the preset keys do nothing but play the sound.
     */
    public void setTargetEditText(EditText targetEditText) {
        this.targetEditText = targetEditText;
    }

    public void setEnterListener(FrameKeyboardListener enterListener) {
        this.enterListener = enterListener;
    }
}
