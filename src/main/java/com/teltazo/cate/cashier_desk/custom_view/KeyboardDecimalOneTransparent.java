/*
 * Decimal keypad view that edits an EditText given through setTargetEditext, inflating its own
 * transparent layout. Each button carries a tag naming its text or "back", and onClick switches on
 * it to change the target's Editable in place under the decimal-place, leading-zero and ceiling
 * rules read from the fields on each click. Here setDecimalDigits leaves the ceiling alone, so
 * maxNumber keeps its own default unless setMaxNumber is called. Sound needs setActivity and
 * setSound, and the listener hears every key while a target is set.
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

public class KeyboardDecimalOneTransparent extends LinearLayout implements View.OnClickListener {
    private EditText targetEditText=null;
    private FrameKeyboardListener keyboardListener=null;
    /**
     * Digits allowed after the point; text length minus the point index is compared to it, so with
     * 1, "7.5" (3 - 1 = 2 > 1) is full.
     */
    private int decimalDigits=1;
    /**
     * Ceiling checked after digit keys; unlike setDecimalDigits in the other decimal keypad,
     * nothing here changes it except setMaxNumber.
     */
    private float maxNumber=99999.99f;
    private boolean maxNumberLimit=true;
    /**
     * When true, empty text becomes "0." on "0" or ".", "00" is blocked and only one point is
     * allowed; when false "0" is always appended and "." does nothing.
     */
    private boolean decimalLimit=true;
    /**
     * Sound pool id; -1 disables the click sound.
     */
    private int sound =-1;
    /**
     * Optional host; while null no sound plays and messages use a plain Toast.
     */
    private FrameActivity activity=null;

    public KeyboardDecimalOneTransparent(Context context) {
        super(context);
        initView();
    }

    public KeyboardDecimalOneTransparent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public KeyboardDecimalOneTransparent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // The layout is attached to this view, so the findViewById lookups below return its
        // buttons.
        LayoutInflater.from(getContext()).inflate(R.layout.view_keyboard_decimal_one_transparent,this);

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
        // onClick switches on these tag strings; a button whose tag matches no case is treated as
        // a digit.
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
     * Trimmed target text parsed as a float, 0 when empty; reads the target directly, so it must
     * be set before this is called.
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
        // Sound comes first and plays even with no target set.
        if(activity!=null&&activity.getFrameApplication().getFrameUtilSoundPool()!=null&&sound!=-1){
            activity.getFrameApplication().getFrameUtilSoundPool().play(sound);
        }

        // Without a target, nothing but the sound happens.
        if(targetEditText!=null) {
            String flag = (String) view.getTag();//获取按钮标记
            Editable editable = targetEditText.getText();//获取当前内容

            switch (flag)//按标记响应操作
            {
                case "0":
                    // With the limit on, zero turns empty text into "0.", is refused with a toast
                    // when the fraction is full, and is appended only after a point or a nonzero
                    // whole part, so "3" becomes "30" while "0" stays "0".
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
                        // No point is present here, so str is all digits and Integer.valueOf reads
                        // the whole part.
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
                // Empty text becomes "0." and a second point is ignored; with the limit off the
                // key does nothing.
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
                    // With two decimal digits "4.25" (4 - 1 = 3 > 2) refuses another digit and
                    // shows the toast.
                    if (inx != -1 && str.length() - inx > decimalDigits) {
                        if (activity != null) {
                            activity.getFrameToastData().reset().setMessage("只能保留" + decimalDigits + "位小数");
                            activity.showToast();
                        } else {
                            Toast.makeText(getContext(), "只能保留" + decimalDigits + "位小数", Toast.LENGTH_SHORT).show();
                        }
                    } else if (inx == -1 && str.equals("0") && decimalLimit) {
                        // Replaces a lone "0" so pressing 3 gives "3" rather than "03".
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

                // Above the ceiling the last character, normally the digit just added, is removed:
                // with 99999.99, "99999" plus 9 reads 999999 and is cut back to "99999".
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
            // Runs after every key, refused ones included, so the listener sees the target after
            // each click.
            if (keyboardListener != null) keyboardListener.listening(targetEditText);
        }
    }

    public void setActivity(FrameActivity activity) {
        this.activity = activity;
    }

    /**
     * Changes only the digit count; the ceiling stays as it was.
     */
    public void setDecimalDigits(int decimalDigits) {
        this.decimalDigits = decimalDigits;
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
