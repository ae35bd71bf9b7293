/*
 * Numeric on-screen keypad, laid out from keyboard_view_number_1, that edits whichever EditText
 * was passed to setTargetEdiText. Every button sends its clicks to onClick, which tells the keys
 * apart by the String tag set in initialize. Digits are appended, back drops the last character,
 * reset empties the field, and enter calls the enter listener, dropping presses that come too soon
 * after the last accepted one. A click sound plays first when an activity, its sound pool and a
 * sound id are all set, and once a target exists the keyboard listener hears about every key.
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

public class FrameKeyboardNumber extends LinearLayout implements View.OnClickListener
{
    private Button btnEnter;
    private Button btnReset;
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
     * Field the keys edit; while it is null, clicks only play the sound and change no text.
     */
    private EditText targetEdiText = null;
    private FrameKeyboardListener keyboardListener = null;
    private FrameKeyboardListener enterListener = null;

    private FrameActivity activity = null;

    /**
     * Time in milliseconds of the last enter press that reached the enter listener; it starts at
     * 0, so the first press passes.
     */
    private long lastEnterTime = 0;
    /**
     * Minimum gap in milliseconds between accepted enter presses; with the default 0, only a
     * second press within the same millisecond is dropped.
     */
    private long enterInterval = 0;
    /**
     * Sound pool id played on each click; -1 means no sound.
     */
    private int sound = -1;

    public FrameKeyboardNumber(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialize();
    }

    public FrameKeyboardNumber(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    public FrameKeyboardNumber(Context context)
    {
        super(context);
        initialize();
    }

    /**
     * 초기화 함수
     */
    private void initialize()
    {
        // Inflating into this view makes the layout's buttons its children, so this must run
        // before the findViewById lookups below.
        LayoutInflater.from(getContext()).inflate(R.layout.keyboard_view_number_1, this);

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
        btnReset = (Button)findViewById(R.id.btn_keyboardview_reset);

        // onClick casts these tags to String and compares them, so every button wired to this
        // listener needs a String tag.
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
        btnReset.setTag("reset");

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
        btnReset.setOnClickListener(this);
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

            if(tag.equals("back")) // 백스페이스
            {
                // Deleting the range [length-1, length) removes only the last character; on an
                // empty field nothing is deleted.
                int index = editable.length();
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

                // With enterInterval 500, a press 300 ms after an accepted one gives 300 > 500,
                // which is false, so it is dropped. lastEnterTime stays put, so a press 600 ms
                // after the accepted one passes.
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
                // Digits are appended with no limit on length or value.
                editable.append(tag);
            }

            // 이벤트 출력
            if(keyboardListener != null)
            {
                // Runs after every key, even a back on an empty field or a dropped enter, so the
                // listener should read the text rather than assume it changed.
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
        // Sets the listener and the enter button label together; btnEnter is assigned in
        // initialize, so this works right after construction.
        this.btnEnter.setText(text);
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
        // Takes effect on the next click, because onClick reads the text from this field each time
        // rather than keeping its own copy.
        this.targetEdiText = targetEdiText;
    }
}
