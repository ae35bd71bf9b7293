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

/**
 * Same keypad as FrameKeyboardNumber, but each digit must pass the maxSize, headNotZero and
 * maxValue rules in onClick. This layout has no reset button.
 */
public class FrameKeyboardNumber2 extends LinearLayout implements View.OnClickListener
{
    private Button btnEnter;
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

    private EditText targetEdiText = null;
    private FrameKeyboardListener keyboardListener = null;
    private FrameKeyboardListener enterListener = null;

    private FrameActivity activity = null;

    private int      maxSize  = -1; // 최대 입력 길이
    private boolean  headNotZero  = true; // 첫째 글자는 0이 될 수 없다.
    /**
     * A value of -1 means no value limit.
     */
    private int      maxValue = -1;
    private int sound = -1;
    private long lastEnterTime = 0;
    private long enterInterval = 0;

    public FrameKeyboardNumber2(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialize();
    }

    public FrameKeyboardNumber2(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    public FrameKeyboardNumber2(Context context)
    {
        super(context);
        initialize();
    }
    /**
     * 초기화 함수
     */
    private void initialize()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.keyboard_view_number_2, this);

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
        btnEnter = (Button)findViewById(R.id.btn_keyboardview_enter);
        btnBack  = (Button)findViewById(R.id.btn_keyboardview_back);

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
        btnEnter.setTag("enter");
        btnBack.setTag("back");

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
        btnEnter.setOnClickListener(this);
        btnBack.setOnClickListener(this);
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
    public EditText getTargetEdiText()
    {
        return targetEdiText;
    }

    @Override
    public void onClick(View v)
    {
        // 소리재생
        if(activity != null)
        {
            if(activity.getFrameApplication().getFrameUtilSoundPool() != null)
            {
                // A sound id of -1 means no sound. The sound plays even when no target is set.
                if(sound!=-1)
                {
                    activity.getFrameApplication().getFrameUtilSoundPool().play(sound);
                }
            }
        }

        // 이벤트 발생
        if(targetEdiText != null)
        {
            String tag = (String)v.getTag();
            Editable editable = targetEdiText.getText();
            // The length is read once, before any edit. The maxSize check below uses this value,
            // taken before the leading-zero deletion.
            int index = editable.length();

            if(tag.equals("back")) // 백스페이스
            {
                if(index>0)
                {
                    editable.delete(index-1, index);
                }
            }
            else if(tag.equals("reset")) // 재설정
            {
                targetEdiText.setText("");
            }
            else if(tag.equals("enter")) // 빠르게 탭하기 방지
            {
                long now = System.currentTimeMillis();

                // Enter debounce: a press is accepted only when more than enterInterval ms have
                // passed since the last accepted press. Ignored presses do not move lastEnterTime.
                if(now - lastEnterTime > enterInterval)
                {
                    if(enterListener != null)
                    {
                        enterListener.listening(targetEdiText);
                    }

                    lastEnterTime = now;

                }
            }
            else // 일반적인 키이벤트
            {
                // With maxSize 4 and text "1234", a further digit is dropped. A maxSize of -1
                // means no limit.
                if(maxSize == -1 || index<maxSize) // -1일때 제한없음
                {
                    if(headNotZero && index > 0) // 해당 속성이 true일때
                    {
                        // When the text starts with '0', the last character is removed before
                        // appending. A lone "0" is therefore replaced: "0" followed by 5 gives
                        // "5". With headNotZero false, the same keys give "05".
                        if(editable.toString().charAt(0) == "0".charAt(0))
                        {
                            editable.delete(index-1, index);
                        }
                    }

                    // The first digit is appended without the maxValue check.
                    if(editable.toString().equals(""))
                    {
                        editable.append(tag);
                    }
                    else
                    {
                        // A digit is appended only if the value with that digit appended is at
                        // most maxValue. With maxValue 100, "10" and 0 gives 100 ≤ 100, so the
                        // digit is appended. "10" and 5 gives 105 > 100, so the digit is dropped.
                        // Integer.valueOf throws NumberFormatException when the text is outside
                        // the int range or holds non-digits.
                        if(maxValue == -1 || Integer.valueOf(editable.toString()) * 10 + Integer.valueOf(tag) <= maxValue)
                        {
                            editable.append(tag);
                        }
                    }
                }
            }

            // 이벤트 출력
            if(keyboardListener != null)
            {
                // This runs after every key, including digits rejected by the limits, with the
                // text as it stands.
                keyboardListener.listening(targetEdiText);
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
     * 엔터키 - 속도 제한(눌러 속도를 제어)을 설정
     * @param enterInterval
     */
    public void setEnterInterval(long enterInterval)
    {
        this.enterInterval = enterInterval;
    }

    /**
     * 엔터키 - 키눌림
     * @param text : 엔터단추내용
     * @param listener : 키이벤트 청취자
     */
    public void setEnterListener(String text, FrameKeyboardListener listener)
    {
        this.enterListener = listener;
        this.btnEnter.setText(text);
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
        // A value of -1 removes the length limit. The limit is checked on every digit press.
        this.maxSize = maxSize;
    }

    /**
     * 최대값을 설정한다.
     * @param maxValue
     */
    public void setMaxValue(int maxValue)
    {
        // A value of -1 removes the value limit. See the digit branch in onClick for how it is
        // applied.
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
     * @param targetEdiText
     */
    public void setTargetEdiText(EditText targetEdiText)
    {
        this.targetEdiText = targetEdiText;
    }
}
