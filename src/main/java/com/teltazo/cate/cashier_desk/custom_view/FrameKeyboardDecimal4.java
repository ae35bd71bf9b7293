/*
 * An on-screen number pad that edits a target EditText through tagged buttons. onClick reads the
 * button's tag: "back" and "clear" edit the text, "." adds one decimal point, and digits are
 * appended subject to the decimal-place limit, a leading-zero rule and an optional maximum value.
 * Three quick-amount buttons replace the text outright. After each key the listener, when set, is
 * given the EditText, and a sound plays when an activity, its sound pool and a sound id are all
 * available. setTargetEditText must be called before keys have any effect, and before getValue is
 * used.
 */
package com.teltazo.cate.cashier_desk.custom_view;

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

/**
 * 数值键盘
 * 控制该键盘需要给定对应的EditText
 */
public class FrameKeyboardDecimal4 extends LinearLayout implements View.OnClickListener {

    /**
     * 渲染区，对应键盘活动的EditText
     */
    private EditText targetEditText = null;
    /**
     * 键盘使用的Activity
     */
    private FrameActivity activity = null;
    /**
     * 键盘监听器
     */
    private FrameKeyboardListener listener = null;

    /**
     * 设置出的限制
     * 键盘上的小数点输入的小数位数
     */
    private int decimalDigits = 1;
    /**
     * 设置出的限制
     * 启用后，targetEditText的最大值为maxNumber
     */
    private float maxNumber = 99999.99f;
    /**
     * When true, each digit key is checked against maxNumber after it is added.
     */
    private boolean maxNumberLimit = true;
    /**
     * 是否小数点输入
     */
    private boolean decimalLimit = true;
    /**
     * SoundPool的序号索引
     */
    private int sound = -1;


    public FrameKeyboardDecimal4(Context context) {
        super(context);
        initView();
    }

    public FrameKeyboardDecimal4(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FrameKeyboardDecimal4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is inflated into this view, so the findViewById calls below search its
        // buttons.
        LayoutInflater.from(getContext()).inflate(R.layout.frame_keyboard_decimal4, this);

        Button button1 = findViewById(R.id.b1);
        Button button2 = findViewById(R.id.b2);
        Button button3 = findViewById(R.id.b3);
        Button button4 = findViewById(R.id.b4);
        Button button5 = findViewById(R.id.b5);
        Button button6 = findViewById(R.id.b6);
        Button button7 = findViewById(R.id.b7);
        Button button8 = findViewById(R.id.b8);
        Button button9 = findViewById(R.id.b9);
        Button button0 = findViewById(R.id.b0);
        Button buttonPoint = findViewById(R.id.bp);
        Button buttonBack = findViewById(R.id.bb);
        Button buttonClear = findViewById(R.id.bc);
        Button buttonQuick1 = findViewById(R.id.bq1);
        Button buttonQuick2 = findViewById(R.id.bq2);
        Button buttonQuick3 = findViewById(R.id.bq3);

        // onClick switches on these tags, so a tag and its case in the switch must match.
        button1.setTag("1");
        button2.setTag("2");
        button3.setTag("3");
        button4.setTag("4");
        button5.setTag("5");
        button6.setTag("6");
        button7.setTag("7");
        button8.setTag("8");
        button9.setTag("9");
        button0.setTag("0");
        buttonPoint.setTag(".");
        buttonBack.setTag("back");
        buttonClear.setTag("clear");
        // Quick-amount tags are the whole value written into the field.
        buttonQuick1.setTag("20");
        buttonQuick2.setTag("50");
        buttonQuick3.setTag("100");

        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);
        button0.setOnClickListener(this);
        buttonPoint.setOnClickListener(this);
        buttonBack.setOnClickListener(this);
        buttonClear.setOnClickListener(this);
        // A quick amount replaces the text only when decimalLimit is true; it skips the maxNumber
        // check and the leading-zero rules.
        buttonQuick1.setOnClickListener(view -> {
            if (targetEditText != null && decimalLimit) {
                targetEditText.setText((String) view.getTag());
                if (listener != null)
                    listener.listening(targetEditText);
            }
            // The sound is independent of the target field and plays even when no EditText is set.
            if (activity != null && activity.getFrameApplication().getFrameUtilSoundPool() != null && sound != -1) {
                activity.getFrameApplication().getFrameUtilSoundPool().play(sound);
            }
        });
        buttonQuick2.setOnClickListener(view -> {
            if (targetEditText != null && decimalLimit) {
                targetEditText.setText((String) view.getTag());
                if (listener != null)
                    listener.listening(targetEditText);
            }
            if (activity != null && activity.getFrameApplication().getFrameUtilSoundPool() != null && sound != -1) {
                activity.getFrameApplication().getFrameUtilSoundPool().play(sound);
            }
        });
        buttonQuick3.setOnClickListener(view -> {
            if (targetEditText != null && decimalLimit) {
                targetEditText.setText((String) view.getTag());
                if (listener != null)
                    listener.listening(targetEditText);
            }
            if (activity != null && activity.getFrameApplication().getFrameUtilSoundPool() != null && sound != -1) {
                activity.getFrameApplication().getFrameUtilSoundPool().play(sound);
            }
        });

    }

    @Override
    public void onClick(View view) {
        // The click sound plays before the target check, so it sounds even when no field is bound.
        if (activity != null && activity.getFrameApplication().getFrameUtilSoundPool() != null && sound != -1) {
            activity.getFrameApplication().getFrameUtilSoundPool().play(sound);
        }
        if (targetEditText != null) {
            String tag = (String) view.getTag();
            int len;
            String numStringSource;
            int index;

            Editable editable = targetEditText.getText();
            switch (tag) {
                // Back removes the last character; on empty text it does nothing.
                case "back":
                    len = editable.length();
                    if (len > 0) {
                        editable.delete(len - 1, len);
                    }
                    break;
                case "clear":
                    targetEditText.setText("");
                    break;
                case ".":
                    // With decimals disabled the point is ignored. On empty text it writes "0.",
                    // and a second point is never added.
                    if (!decimalLimit)
                        break;
                    if (editable.length() == 0) {
                        targetEditText.setText("0.");
                    } else {
                        if (!editable.toString().contains(".")) {
                            editable.append(".");
                        }
                    }
                    break;
                default:
                    //判断输入值是否合法
                    if (tag.equals("0") || tag.equals("00")) {
                        // The zero rules below apply only when decimals are allowed; otherwise
                        // zeros are appended freely.
                        if (decimalLimit) {
                            numStringSource = editable.toString().trim();
                            index = numStringSource.indexOf(".");
                            // A zero typed into an empty field becomes "0.".
                            if (numStringSource.equals(""))
                                editable.append("0.");
                            else if (index != -1 && numStringSource.length() - index > decimalDigits - tag.length() + 1) {
                                // With 2 decimal places, "0" typed after "1.23" is refused (4 - 1
                                // = 3 > 2), while after "1.2" it is appended.
                                if (activity != null) {
                                    activity.getFrameToastData().reset().setMessage("只能保留" + decimalDigits + "位小数");
                                    activity.showToast();
                                } else {
                                    Toast.makeText(getContext(), "只能保留" + decimalDigits + "位小数", Toast.LENGTH_SHORT).show();
                                }
                            } else if (index != -1 || Integer.valueOf(numStringSource) != 0)
                                editable.append(tag);
                        } else {
                            // With decimals disabled there is no leading-zero check, so "0" then
                            // "0" gives "00".
                            editable.append(tag);
                        }
                    } else {
                        numStringSource = editable.toString().trim();
                        index = numStringSource.indexOf(".");
                        // With 1 decimal place, a digit typed after "3.5" is refused because 3 - 1
                        // = 2 > 1.
                        if (index != -1 && numStringSource.length() - index > decimalDigits) {
                            if (activity != null) {
                                activity.getFrameToastData().reset().setMessage("只能保留" + decimalDigits + "位小数");
                                activity.showToast();
                            } else {
                                Toast.makeText(getContext(), "只能保留" + decimalDigits + "位小数", Toast.LENGTH_SHORT).show();
                            }
                        } else if (index == -1 && numStringSource.equals("0") && decimalLimit) {
                            // A lone "0" is replaced rather than extended, so "0" then "5" gives
                            // "5".
                            targetEditText.setText(tag);
                        } else
                            editable.append(tag);
                    }
                    if (maxNumberLimit) {
                        numStringSource = editable.toString().trim();
                        len = editable.length();
                        // This check runs after the key's own handling, even when the digit was
                        // refused; for example, "99999" plus "9" exceeds 99999.99.
                        if (Float.valueOf(numStringSource) > maxNumber) {
                            if (activity != null) {
                                activity.getFrameToastData().reset().setMessage("数值不能超过" + maxNumber);
                                activity.showToast();
                            } else {
                                Toast.makeText(getContext(), "数值不能超过" + maxNumber, Toast.LENGTH_SHORT).show();
                            }
                            // The over-limit value is undone by removing only the last character.
                            editable.delete(len - 1, len);
                        }
                    }
                    break;
            }
            // The listener is told after every key, including back, clear and refused digits.
            if (listener != null) {
                listener.listening(targetEditText);
            }
        }
    }

    public FrameActivity getActivity() {
        return activity;
    }

    public EditText getTargetEditText() {
        return targetEditText;
    }

    /**
     * An empty field counts as 0; otherwise the trimmed text is parsed as a float.
     */
    public float getValue() {
        String string = targetEditText.getText().toString().trim();
        if (string.equals("")) {
            return 0f;
        } else {
            return Float.valueOf(string);
        }
    }

    /**
     * The activity, when set, provides the sound pool and the toast used for limit messages;
     * without it, a plain Toast is shown instead.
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

    public void setKeyboardListener(FrameKeyboardListener listener) {
        this.listener = listener;
    }

    public void setMaxNumber(float maxNumber) {
        this.maxNumber = maxNumber;
    }

    public void setMaxNumberLimit(boolean maxNumberLimit) {
        this.maxNumberLimit = maxNumberLimit;
    }

    /**
     * A value of -1 turns the click sound off.
     */
    public void setSound(int sound) {
        this.sound = sound;
    }

    /**
     * Until this is set, keys only play the sound and change nothing.
     */
    public void setTargetEditText(EditText targetEditText) {
        this.targetEditText = targetEditText;
    }
}
