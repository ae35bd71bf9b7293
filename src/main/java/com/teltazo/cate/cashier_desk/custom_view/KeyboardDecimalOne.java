/*
 * Numeric keypad view for decimal amounts that edits an EditText set through setTargetEditext
 * instead of holding text of its own. initView inflates the layout and tags each button with the
 * text it stands for. onClick switches on that tag and changes the target's Editable in place,
 * applying the decimal-place, leading-zero and ceiling rules from the fields at click time, so
 * setter changes take effect on the next key. A click sound needs both setActivity and setSound,
 * and the keyboard listener is told after each key while a target is set.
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

public class KeyboardDecimalOne extends LinearLayout implements View.OnClickListener {
    private EditText targetEditText=null;
    private FrameKeyboardListener keyboardListener=null;
    /**
     * Digits allowed after the point; the checks compare text length minus the point index to it,
     * so with 1, "12.3" (4 - 2 = 2 > 1) takes no more digits.
     */
    private int decimalDigits=1;
    /**
     * Ceiling checked after digit keys; setDecimalDigits overwrites it, so a custom value from
     * setMaxNumber must be set after setDecimalDigits.
     */
    private float maxNumber=99999.9f;
    private boolean maxNumberLimit=true;
    /**
     * When true, "0" and "." get special handling (empty text becomes "0.", no "00", one point at
     * most); when false "0" is always appended and "." does nothing.
     */
    private boolean decimalLimit=true;
    /**
     * Sound id handed to the framework sound pool; -1 means no click sound.
     */
    private int sound =-1;
    /**
     * Optional host; while null no sound plays and messages fall back to a plain Toast.
     */
    private FrameActivity activity=null;

    public KeyboardDecimalOne(Context context) {
        super(context);
        initView();
    }

    public KeyboardDecimalOne(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public KeyboardDecimalOne(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // Inflated with this view as the parent, so the findViewById calls below find the keypad's
        // own buttons.
        LayoutInflater.from(getContext()).inflate(R.layout.view_keyboard_decimal_one,this);

        //查找控件
        Button buttonOne = (Button) findViewById(R.id.button_one);
        Button buttonTwo = (Button) findViewById(R.id.button_two);
        Button buttonThree = (Button) findViewById(R.id.button_three);
        Button buttonFour = (Button) findViewById(R.id.button_four);
        Button buttonFive = (Button) findViewById(R.id.button_five);
        Button buttonSix = (Button) findViewById(R.id.button_six);
        Button buttonSeven = (Button) findViewById(R.id.button_seven);
        Button buttonEight = (Button) findViewById(R.id.button_eight);
        Button buttonNine = (Button) findViewById(R.id.button_nine);
        Button buttonZero = (Button) findViewById(R.id.button_zero);
        Button buttonDecimal = (Button) findViewById(R.id.button_decimal);
        Button buttonBack = (Button) findViewById(R.id.button_back);

        //绑定标签
        buttonOne.setTag("1");
        buttonTwo.setTag("2");
        buttonThree.setTag("3");
        buttonFour.setTag("4");
        buttonFive.setTag("5");
        buttonSix.setTag("6");
        buttonSeven.setTag("7");
        buttonEight.setTag("8");
        buttonNine.setTag("9");
        buttonZero.setTag("0");
        buttonDecimal.setTag(".");
        // These tags are the only link between a button and its behaviour: onClick switches on
        // them, and any tag it does not name falls into the digit branch.
        buttonBack.setTag("back");

        //绑定事件
        buttonOne.setOnClickListener(this);
        buttonTwo.setOnClickListener(this);
        buttonThree.setOnClickListener(this);
        buttonFour.setOnClickListener(this);
        buttonFive.setOnClickListener(this);
        buttonSix.setOnClickListener(this);
        buttonSeven.setOnClickListener(this);
        buttonEight.setOnClickListener(this);
        buttonNine.setOnClickListener(this);
        buttonZero.setOnClickListener(this);
        buttonDecimal.setOnClickListener(this);
        buttonBack.setOnClickListener(this);
    }

    public FrameActivity getActivity() {
        return activity;
    }

    /**
     * Parses the trimmed target text as a float and gives 0 for empty text; it reads the target
     * directly, so setTargetEditext must come first, and "12." parses as 12.0.
     */
    public float getValue(){
        String str=targetEditText.getText().toString().trim();
        float temp=0f;
        if(str.equals("")){

        }else {
            temp=Float.valueOf(str);
        }
        return temp;
    }

    @Override
    public void onClick(View view) {
        // The sound plays before input handling, even when no target is set.
        if(activity!=null&&activity.getFrameApplication().getFrameUtilSoundPool()!=null&&sound!=-1){
            activity.getFrameApplication().getFrameUtilSoundPool().play(sound);
        }

        // Without a target a click only plays the sound; text and listener are untouched.
        if(targetEditText!=null) {
            String flag = (String) view.getTag();//获取按钮标记
            Editable editable = targetEditText.getText();//获取当前内容

            switch (flag)//按标记响应操作
            {
                case "0":
                    // Zero with the limit on: empty text becomes "0.", a full fraction shows the
                    // decimal-places toast, and otherwise zero is added only after a point or a
                    // nonzero whole part, so "5" becomes "50" but "0" stays "0".
                    if (decimalLimit) {
                        String str = editable.toString().trim();
                        int inx = str.indexOf(".");
                        if (str.equals("")) {
                            editable.append("0.");
                            break;
                        }
                        if (inx != -1 && str.length() - inx > decimalDigits) {
                            if (activity != null) {
                                activity.getFrameToastData().reset().setMessage("只能保留" + decimalDigits + "位小数");
                                activity.showToast();
                            } else {
                                Toast.makeText(getContext(), "只能保留" + decimalDigits + "位小数", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }
                        // Integer.valueOf runs only when there is no point, so str holds digits
                        // here; "0" parses to 0 and the key is dropped.
                        if (inx != -1 || (Integer.valueOf(str).intValue()) != 0) {
                            editable.append(flag);
                            break;
                        }
                        break;
                    } else {
                        editable.append(flag);
                        break;
                    }
                case "back":
                    int len = editable.length();
                    if (len > 0) {
                        editable.delete(len - 1, len);
                    }
                    break;
                // With the limit on, empty text becomes "0." and a second point is ignored; with
                // it off this key changes nothing.
                case ".":
                    if (decimalLimit) {
                        if (editable.length() == 0) {
                            targetEditText.setText("0.");
                        } else {
                            String str = editable.toString();
                            if (!str.contains(".")) {
                                editable.append(".");
                            }
                        }
                    }
                    break;
                // Digits 1 to 9.
                default:
                    String str = editable.toString().trim();
                    int inx = str.indexOf(".");
                    // Same fraction test as for zero: with one decimal digit "8.5" refuses another
                    // digit and shows the toast.
                    if (inx != -1 && str.length() - inx > decimalDigits) {
                        if (activity != null) {
                            activity.getFrameToastData().reset().setMessage("只能保留" + decimalDigits + "位小数");
                            activity.showToast();
                        } else {
                            Toast.makeText(getContext(), "只能保留" + decimalDigits + "位小数", Toast.LENGTH_SHORT).show();
                        }
                    } else if (inx == -1 && str.equals("0") && decimalLimit) {
                        // A lone "0" is replaced rather than extended, so pressing 7 on "0" gives
                        // "7", not "07".
                        targetEditText.setText(flag);
                    } else {
                        editable.append(flag);
                    }
                    break;
            }

            // the upper limit is only checked after a digit key
            if (maxNumberLimit && !flag.equals("back") && !flag.equals(".")) {
                String str = editable.toString().trim();
                int len = editable.length();
                float data = Float.valueOf(str);

                // Over the ceiling the toast shows and the last character is removed, which after
                // an append is the key just pressed: with 99999.9, "99999" plus 9 is 999999 and is
                // cut back to "99999".
                if (data > maxNumber) {
                    if (activity != null) {
                        activity.getFrameToastData().reset().setMessage("数值不能超过" + maxNumber);
                        activity.showToast();
                    } else {
                        Toast.makeText(getContext(), "数值不能超过" + maxNumber, Toast.LENGTH_SHORT).show();
                    }
                    editable.delete(len - 1, len);
                }
            }
            // Called after every key including back and refused digits, so the listener always
            // sees the current target text.
            if (keyboardListener != null) keyboardListener.listening(targetEditText);
        }
    }

    public void setActivity(FrameActivity activity) {
        this.activity = activity;
    }

    /**
     * Also resets the ceiling: 1 gives 99999.9 and any other count 99999.99.
     */
    public void setDecimalDigits(int decimalDigits) {
        this.decimalDigits = decimalDigits;
        if(decimalDigits==1){
            maxNumber=99999.9f;
        }else {
            maxNumber=99999.99f;
        }
    }

    public void setDecimalLimit(boolean decimalLimit) {
        this.decimalLimit = decimalLimit;
    }

    public void setKeyboardListener(FrameKeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public void setMaxNumber(float maxNumber) {
        this.maxNumber = maxNumber;
    }

    public void setMaxNumberLimit(boolean maxNumberLimit) {
        this.maxNumberLimit = maxNumberLimit;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }

    public void setTargetEditext(EditText targetEditext) {
        this.targetEditText = targetEditext;
    }
}
