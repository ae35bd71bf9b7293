/*
 * Whole-number keypad view with a transparent layout that edits an EditText set with
 * setTargetEditext. The digit and back buttons are tagged in initView, and onClick switches on the
 * tag to delete the last character or append a digit after the length, leading-zero and
 * maximum-value checks. A value of -1 turns maxSize or maxValue off, the click sound needs
 * setActivity and setSound, and the listener is called after every click while a target is set.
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

import com.teltazo.cate.cashier_desk.R;

import info.brilezo.baseframework.control.activity.FrameActivity;
import info.brilezo.baseframework.control.interfaces.FrameKeyboardListener;

public class KeyboardNumberTransparent extends LinearLayout implements View.OnClickListener {

    private EditText targetEditText=null;
    private FrameKeyboardListener keyboardListener=null;
    private FrameActivity activity=null;
    /**
     * Length limit tested before the key is applied, -1 for none; with 2, "12" accepts no third
     * digit.
     */
    private int maxSize=-1;
    /**
     * When true, a single "0" is replaced by the next digit instead of becoming "05".
     */
    private boolean headNotZero=true;
    /**
     * Largest value, -1 for none; the current number is multiplied by ten and compared before
     * appending.
     */
    private int maxValue=-1;

    /**
     * Sound pool id; -1 means silent clicks.
     */
    private int sound =-1;

    public KeyboardNumberTransparent(Context context) {
        super(context);
        initView();
    }

    public KeyboardNumberTransparent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public KeyboardNumberTransparent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // The layout is attached to this view, so findViewById returns its own buttons.
        LayoutInflater.from(getContext()).inflate(R.layout.view_keyboard_number_transparent,this);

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
        // The tags drive the switch in onClick; anything other than "back" is treated as a digit.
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
        buttonBack.setOnClickListener(this);
    }

    public FrameActivity getActivity() {
        return activity;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public EditText getTargetEditext() {
        return targetEditText;
    }

    @Override
    public void onClick(View view) {
        // The sound plays only when activity, sound pool and sound id are all present, and before
        // the target is checked.
        if(activity!=null&&activity.getFrameApplication().getFrameUtilSoundPool()!=null&&sound!=-1){
            activity.getFrameApplication().getFrameUtilSoundPool().play(sound);
        }

        if(targetEditText!=null) {
            String flag = (String) view.getTag();//获取按钮标记
            Editable editable = targetEditText.getText();//获取当前内容
            // Length read once before any change; both branches below rely on it.
            int len = editable.length();

            switch (flag)//按标记响应操作
            {
                case "back":
                    if (len > 0) {
                        editable.delete(len - 1, len);
                    }
                    break;
                case "clear":
                    targetEditText.setText("");
                    break;
                case "enter":
                    break;
                default:
                    // Reaching maxSize refuses the digit silently, with no message shown.
                    if (maxSize == -1 || len < maxSize) {
                        if(headNotZero) {
                            // Text starting with '0' loses its last character; for "0" that leaves
                            // it empty, so the digit below becomes the whole text.
                            if (len > 0) {
                                if (editable.toString().charAt(0) == "0".charAt(0))
                                    editable.delete(len - 1, len);
                            }
                        }
                        if(editable.toString().equals("")) {
                            editable.append(flag);
                        }else {
                            // The new digit is not part of the test: with maxValue 50, "5" (50)
                            // still accepts a digit while "6" (60) does not.
                            if(maxValue==-1||Integer.valueOf(editable.toString())*10<=maxValue)
                                editable.append(flag);
                        }
                    }
                    break;
            }

            // Called after each click, whether or not the text changed.
            if (keyboardListener != null) keyboardListener.listening(targetEditText);
        }
    }

    public void setActivity(FrameActivity activity) {
        this.activity = activity;
    }

    public void setHeadNotZero(boolean headNotZero) {
        this.headNotZero = headNotZero;
    }

    public void setKeyboardListener(FrameKeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }

    public void setTargetEditext(EditText targetEditext) {
        this.targetEditText = targetEditext;
    }
}
