/*
 * Numeric keypad, laid out from keyboard_view_number_3, that types digits into the EditText passed
 * to setTargetEditext, with optional limits on length and value. Every button's click lands in
 * onClick, which reads the button's String tag. Back removes the last character, clear empties the
 * field, and a digit is appended only when maxSize, headNotZero and maxValue allow it. Before
 * that, a click sound plays when an activity, its sound pool and a sound id are all set. After it,
 * the keyboard listener receives the field.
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

import info.brilezo.baseframework.R;
import info.brilezo.baseframework.control.activity.FrameActivity;
import info.brilezo.baseframework.control.interfaces.FrameKeyboardListener;

public class FrameKeyboardNumber3 extends LinearLayout implements View.OnClickListener
{
    private Button btnClear;
    private Button btnBack;
    private Button btn_1;
    private Button btn_2;
    private Button btn_3;
    private Button btn_4;
    private Button btn_5;
    private Button btn_6;
    private Button btn_7;
    private Button btn_8;
    private Button btn_9;
    private Button btn_0;

    /**
     * Field being edited; while it is null, clicks only play the sound.
     */
    private EditText targetEditext = null;
    private FrameKeyboardListener keyboardListener = null;

    private FrameActivity activity = null;

    /**
     * -1 turns the length limit off; otherwise a digit is refused once the text already has
     * maxSize characters.
     */
    private int      maxSize  = -1; // 최대 입력 길이
    private boolean  headNotZero  = true; // 첫째 글자는 0이 될 수 없다.
    /**
     * -1 turns the value limit off; otherwise the text with the new digit appended, read as a
     * number, must not exceed it.
     */
    private int      maxValue = -1;
    /**
     * Sound pool id for clicks, -1 for silence.
     */
    private int sound = -1;

    public FrameKeyboardNumber3(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialize();
    }

    public FrameKeyboardNumber3(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    public FrameKeyboardNumber3(Context context)
    {
        super(context);
        initialize();
    }

    /**
     * 초기화 함수
     */
    private void initialize()
    {
        // Inflating into this view makes the layout's buttons its children, so this must come
        // before the findViewById lookups.
        LayoutInflater.from(getContext()).inflate(R.layout.keyboard_view_number_3, this);

        btn_1 = (Button)findViewById(R.id.btn_keyboardview_1);
        btn_2 = (Button)findViewById(R.id.btn_keyboardview_2);
        btn_3 = (Button)findViewById(R.id.btn_keyboardview_3);
        btn_4 = (Button)findViewById(R.id.btn_keyboardview_4);
        btn_5 = (Button)findViewById(R.id.btn_keyboardview_5);
        btn_6 = (Button)findViewById(R.id.btn_keyboardview_6);
        btn_7 = (Button)findViewById(R.id.btn_keyboardview_7);
        btn_8 = (Button)findViewById(R.id.btn_keyboardview_8);
        btn_9 = (Button)findViewById(R.id.btn_keyboardview_9);
        btn_0 = (Button)findViewById(R.id.btn_keyboardview_0);
        btnBack  = (Button)findViewById(R.id.btn_keyboardview_back);
        btnClear  = (Button)findViewById(R.id.btn_keyboardview_clear);

        btn_1.setTag("1");
        btn_2.setTag("2");
        btn_3.setTag("3");
        btn_4.setTag("4");
        btn_5.setTag("5");
        btn_6.setTag("6");
        btn_7.setTag("7");
        btn_8.setTag("8");
        btn_9.setTag("9");
        btn_0.setTag("0");
        btnBack.setTag("back");
        // The tags must be Strings because onClick casts them; "clear" matches the branch that
        // empties the field.
        btnClear.setTag("clear");

        btn_1.setOnClickListener(this);
        btn_2.setOnClickListener(this);
        btn_3.setOnClickListener(this);
        btn_4.setOnClickListener(this);
        btn_5.setOnClickListener(this);
        btn_6.setOnClickListener(this);
        btn_7.setOnClickListener(this);
        btn_8.setOnClickListener(this);
        btn_9.setOnClickListener(this);
        btn_0.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnClear.setOnClickListener(this);
    }

    /**
     * 연결된 활동을 가져오는 함수
     * @return
     */
    public FrameActivity getActivity()
    {
        return activity;
    }

    /**
     * 최대 길이를 가져오는 함수
     * @return
     */
    public int getMaxSize()
    {
        return maxSize;
    }

    /**
     * 최대값을 얻는 함수
     * @return
     */
    public int getMaxValue()
    {
        return maxValue;
    }

    /**
     * 대상 편집을 가져오는 함수
     * @return
     */
    public EditText getTargetEditext()
    {
        return targetEditext;
    }

    @Override
    public void onClick(View v)
    {
        // 소리재생
        if(activity != null)
        {
            if(activity.getFrameApplication().getFrameUtilSoundPool() != null)
            {
                if(sound!=-1)
                {
                    activity.getFrameApplication().getFrameUtilSoundPool().play(sound);
                }
            }
        }

        // 이벤트 발생
        if(targetEditext != null)
        {
            String tag        = (String)v.getTag();
            Editable editable = targetEditext.getText();
            // The length is read once, before any edit, so the maxSize test sees the text before a
            // leading zero is dropped. With maxSize 1 and text "0", pressing 5 gives 1 < 1, which
            // is false, and the 0 stays.
            int index         = editable.length();

            if(tag.equals("back")) // 백스페이스
            {
                if(index>0)
                {
                    editable.delete(index-1, index);
                }
            }
            else if(tag.equals("clear")) // 재설정
            {
                targetEditext.setText("");
            }
            else if(tag.equals("enter")) // 엔터키는 입력하지 않음
            {

            }
            else // 일반적인 키이벤트
            {
                if(maxSize == -1 || index<maxSize) // -1일때 제한없음
                {
                    if(headNotZero && index > 0) // 해당 속성이 true일때
                    {
                        // Comparing chars checks whether the text starts with 0. With text "0" and
                        // 5 pressed, the last character, here the only one, is deleted, the field
                        // becomes empty, and 5 is appended, giving "5".
                        if(editable.toString().charAt(0) == "0".charAt(0))
                        {
                            editable.delete(index-1, index);
                        }
                    }

                    // An empty field takes the digit without the maxValue check, so with maxValue
                    // 5, pressing 9 on an empty field gives "9".
                    if(editable.toString().equals(""))
                    {
                        editable.append(tag);
                    }
                    else
                    {
                        // The value with the new digit appended must not exceed maxValue. With
                        // maxValue 50, "5" then 0 gives 50, so it is appended; "5" then 9 gives 59, so it is not.
                        // Long.parseLong throws if the text is out of long range or not numeric.
                        if(maxValue == -1 || Long.parseLong(editable.toString() + tag) <= maxValue)
                        {
                            editable.append(tag);
                        }
                    }
                }
            }

            // 이벤트 출력
            if(keyboardListener != null)
            {
                // Called after every key that reaches this point, even when a limit refused the
                // digit, so the listener should read the field rather than assume it changed.
                keyboardListener.listening(targetEditext);
            }
        }
    }

    /**
     * 연결된 활동을 설정하는 함수
     * @param activity
     */
    public void setActivity(FrameActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 첫째 글자 0 금지 여부를 설정하는 함수
     * @param headNotZero
     */
    public void setHeadNotZero(boolean headNotZero)
    {
        this.headNotZero = headNotZero;
    }

    /**
     * 키이벤트 청취 설정 함수
     * @param listener
     */
    public void setKeyboardListener(FrameKeyboardListener listener)
    {
        this.keyboardListener = listener;
    }

    /**
     * 최대 길이를 설정하는 함수
     * @param maxSize
     */
    public void setMaxSize(int maxSize)
    {
        this.maxSize = maxSize;
    }

    /**
     * 최대값을 설정한다.
     * @param maxValue
     */
    public void setMaxValue(int maxValue)
    {
        // A new limit does not trim text already in the field; it only applies to later digit
        // presses.
        this.maxValue = maxValue;
    }

    /**
     * 클릭 음성을 설정하는 함수
     * @param soundId : 미리 등록된 음성식별자
     */
    public void setSound(int soundId)
    {
        this.sound = soundId;
    }

    /**
     * 대상 편집을 설정하는 함수
     * @param targetEditext
     */
    public void setTargetEditext(EditText targetEditext)
    {
        // Takes effect on the next click; onClick reads the text and its length from this field
        // each time.
        this.targetEditext = targetEditext;
    }
}
