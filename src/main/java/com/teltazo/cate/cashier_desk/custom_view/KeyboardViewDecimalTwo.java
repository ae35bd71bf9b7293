/*
 * On-screen number pad that inflates keyboard_decimal_two and writes into the EditText passed to
 * setTargetEditText, each key carrying a tag that names its digit or command. onClick serves the
 * digit, point, 00, back, additional and enter keys: it branches on the tag, changes the target's
 * Editable directly, applies the decimal-place and maximum-value rules, and notifies
 * keyboardListener at the end. The 10, 50 and 100 keys have their own handler that overwrites the
 * text. Setters just store settings that each press reads, so their order does not matter, but
 * without a target no key changes text or reaches a listener.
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

public class KeyboardViewDecimalTwo extends LinearLayout implements View.OnClickListener {
    /**
     * Set in initView; setEnterString and setEnterStringWithListener change its label after
     * construction.
     */
    private Button enterButton = null;
    private EditText targetEditText = null;
    private FrameKeyboardListener keyboardListener = null;
    private FrameKeyboardListener enterListener = null;
    private FrameKeyboardListener additionalListener = null;
    /**
     * How many digits may follow the point; both the zero branch and the 1–9 branch of onClick
     * measure the current decimals against it.
     */
    private int decimalDigits = 1;
    /**
     * Compared after a digit key only while maxNumberLimit holds; a key that takes the value over
     * it is deleted again.
     */
    private float maxNumber = 99999.99f;
    private boolean maxNumberLimit = true;
    /**
     * When false, the point key is inert, 10/50/100 change nothing, and 0 or 00 are appended with
     * no leading-zero or decimal check.
     */
    private boolean decimalLimit = true;
    /**
     * -1 keeps the keypad silent; other values go to the sound pool on each press.
     */
    private int soundId = -1;
    private FrameActivity activity = null;
    /**
     * Last enter press that was let through; 0 at start means the first press passes.
     */
    private long lastEnterTime = 0;
    /**
     * Milliseconds that must separate two enter presses that both reach enterListener.
     */
    private long enterInterval = 1000;  //默认为1s

    public FrameActivity getActivity() {
        return activity;
    }

    /**
     * Each constructor calls initView, so views built in code and from XML get the same keys and
     * wiring.
     */
    public KeyboardViewDecimalTwo(Context context) {
        super(context);
        initView();
    }

    public KeyboardViewDecimalTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public KeyboardViewDecimalTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Finds each key by id after inflating; if the layout lacks an id, findViewById returns null
     * and the following setTag throws.
     */
    private void initView() {

        LayoutInflater.from(getContext()).inflate(R.layout.keyboard_decimal_two, this);

        Button buttonNumber1 = (Button) findViewById(R.id.key_number_1);
        Button buttonNumber2 = (Button) findViewById(R.id.key_number_2);
        Button buttonNumber3 = (Button) findViewById(R.id.key_number_3);
        Button buttonNumber4 = (Button) findViewById(R.id.key_number_4);
        Button buttonNumber5 = (Button) findViewById(R.id.key_number_5);
        Button buttonNumber6 = (Button) findViewById(R.id.key_number_6);
        Button buttonNumber7 = (Button) findViewById(R.id.key_number_7);
        Button buttonNumber8 = (Button) findViewById(R.id.key_number_8);
        Button buttonNumber9 = (Button) findViewById(R.id.key_number_9);
        Button buttonNumber0 = (Button) findViewById(R.id.key_number_0);
        Button buttonNumber_ = (Button) findViewById(R.id.key_number_);
        Button buttonBack = (Button) findViewById(R.id.key_back);
        Button button10 = (Button) findViewById(R.id.key_10);
        Button button50 = (Button) findViewById(R.id.key_50);
        Button button100 = (Button) findViewById(R.id.key_100);
        Button buttonAdditional = (Button) findViewById(R.id.key_additional);
        enterButton = (Button) findViewById(R.id.key_enter);
        Button button00 = (Button) findViewById(R.id.key_number_00);

        // These tags are what onClick switches on, so every tag is either a digit string or one of
        // its cases.
        buttonNumber1.setTag("1");
        buttonNumber2.setTag("2");
        buttonNumber3.setTag("3");
        buttonNumber4.setTag("4");
        buttonNumber5.setTag("5");
        buttonNumber6.setTag("6");
        buttonNumber7.setTag("7");
        buttonNumber8.setTag("8");
        buttonNumber9.setTag("9");
        buttonNumber0.setTag("0");
        buttonNumber_.setTag(".");
        buttonBack.setTag("back");
        button10.setTag("10");
        button50.setTag("50");
        button100.setTag("100");
        buttonAdditional.setTag("additional");
        enterButton.setTag("enter");
        button00.setTag("00");

        buttonNumber1.setOnClickListener(KeyboardViewDecimalTwo.this);
        buttonNumber2.setOnClickListener(KeyboardViewDecimalTwo.this);
        buttonNumber3.setOnClickListener(KeyboardViewDecimalTwo.this);
        buttonNumber4.setOnClickListener(KeyboardViewDecimalTwo.this);
        buttonNumber5.setOnClickListener(KeyboardViewDecimalTwo.this);
        buttonNumber6.setOnClickListener(KeyboardViewDecimalTwo.this);
        buttonNumber7.setOnClickListener(KeyboardViewDecimalTwo.this);
        buttonNumber8.setOnClickListener(KeyboardViewDecimalTwo.this);
        buttonNumber9.setOnClickListener(KeyboardViewDecimalTwo.this);
        buttonNumber0.setOnClickListener(KeyboardViewDecimalTwo.this);
        buttonNumber_.setOnClickListener(KeyboardViewDecimalTwo.this);
        buttonBack.setOnClickListener(KeyboardViewDecimalTwo.this);
        buttonAdditional.setOnClickListener(KeyboardViewDecimalTwo.this);
        enterButton.setOnClickListener(KeyboardViewDecimalTwo.this);
        button00.setOnClickListener(KeyboardViewDecimalTwo.this);

        // Handler for the quick amounts: overwrites the text with 10, 50 or 100 instead of
        // appending, only when decimalLimit is true, and plays the sound after changing the text.
        View.OnClickListener buttonOnClickListener = v -> {
            if (targetEditText != null) {
                if (decimalLimit) {
                    targetEditText.setText((String) v.getTag());
                    if (keyboardListener != null) {
                        keyboardListener.listening(targetEditText);
                    }
                }
            }

            if (activity != null) {
                if (activity.getFrameApplication().getFrameUtilSoundPool() != null && soundId != -1) {
                    activity.getFrameApplication().getFrameUtilSoundPool().play(soundId);
                }
            }
        };

        button10.setOnClickListener(buttonOnClickListener);
        button50.setOnClickListener(buttonOnClickListener);
        button100.setOnClickListener(buttonOnClickListener);

    }

    /**
     * Returns 0 for empty text and 0.0 for "0."; needs a target set beforehand, and text that is
     * not a float makes Float.valueOf throw NumberFormatException.
     */
    public float getValue() {

        String string = targetEditText.getText().toString().trim();

        if (string.equals("")) {
            return 0;
        } else {
            return Float.valueOf(string);
        }

    }

    @Override
    public void onClick(View v) {

        // Sound comes first, so a press is heard even with no target set.
        if (activity != null) {
            if (activity.getFrameApplication().getFrameUtilSoundPool() != null && soundId != -1) {
                activity.getFrameApplication().getFrameUtilSoundPool().play(soundId);
            }
        }

        if (targetEditText != null) {

            String tag = (String) v.getTag();
            Editable editable = targetEditText.getText();
            int start = 0, end = 0;

            switch (tag) {
                // Deletes the final character; with empty text end is 0 and the delete is skipped.
                case "back":
                    end = editable.length();
                    start = end - 1;
                    if (end > 0) {
                        editable.delete(start, end);
                    }
                    break;
                case "clear":
                    targetEditText.setText("");
                    break;
                // On empty text this writes "0." instead of a lone point, and a point already
                // present blocks another, so keypad input holds one point at most.
                case ".":
                    if (decimalLimit) {
                        if (editable.length() == 0) {
                            targetEditText.setText("0.");
                        } else {
                            if (!editable.toString().contains(".")) {
                                editable.append(".");
                            }
                        }
                    }
                    break;
                case "additional":
                    if (additionalListener != null) {
                        additionalListener.listening(targetEditText);
                    }
                    break;
                // Presses within enterInterval of the last counted one are ignored: with 1000 and
                // a counted press at t, t+600 is ignored and t+1001 counts. lastEnterTime is
                // updated even if no enterListener is set.
                case "enter":
                    v.setClickable(false);
                    synchronized (this) {
                        long now = System.currentTimeMillis();
                        if (now - lastEnterTime > enterInterval) {
                            if (enterListener != null) {
                                enterListener.listening(targetEditText);
                            }
                            lastEnterTime = now;
                        }
                    }
                    v.setClickable(true);
                    break;
                // Handles 1 to 9, 0 and 00; 10, 50 and 100 have their own handler and never come
                // here.
                default:
                    String editableString = editable.toString().trim();
                    int pointIndex = editableString.indexOf(".");

                    if (tag.equals("0") || tag.equals("00")) {
                        if (decimalLimit) {
                            editableString = editable.toString().trim();
                            pointIndex = editableString.indexOf(".");
                            // Either zero key on empty text writes "0.", so a leading zero is
                            // always followed by a point.
                            if (editableString.equals("")) {
                                editable.append("0.");
                            } else if (pointIndex != -1
                                    && editableString.length() - pointIndex > decimalDigits - tag.length() + 1) {
                                // Hit when the decimals already typed plus the key's length exceed
                                // decimalDigits. With 2 and "1.5", 0 is allowed (3 - 1 = 2 is not
                                // above 2 - 1 + 1 = 2) making "1.50", but 00 is not (2 is above 2
                                // - 2 + 1 = 1).
                                if (activity != null) {
                                    activity.getFrameToastData().reset().setMessage("只能保留" + decimalDigits + "位小数");
                                    activity.showToast();
                                } else {
                                    Toast.makeText(getContext(), "只能保留" + decimalDigits + "位小数", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Without a point, a zero key is added only when the integer text
                                // is nonzero, so "0" is not turned into "00"; Integer.valueOf only
                                // sees point-free text here.
                                if (!(pointIndex == -1 && Integer.valueOf(editableString).intValue() == 0) || !decimalLimit) {
                                    editable.append(tag);
                                }
                            }
                        } else {
                            editable.append(tag);
                        }
                    } else {
                        // A digit 1–9 is rejected once decimalDigits decimals exist: with 2,
                        // "1.25" gives 4 - 1 = 3, above 2, and "1.2" gives 2 and accepts it. This
                        // test ignores decimalLimit.
                        if (pointIndex != -1 && editableString.length() - pointIndex > decimalDigits) {
                            if (activity != null) {
                                activity.getFrameToastData().reset().setMessage("只能保留" + decimalDigits + "位小数");
                                activity.showToast();
                            } else {
                                Toast.makeText(getContext(), "只能保留" + decimalDigits + "位小数", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A single 0 is overwritten, so 0 then 7 gives "7" and not "07".
                            if (pointIndex == -1 && editableString.equals("0") && decimalLimit) {
                                targetEditText.setText(tag);
                            } else {
                                editable.append(tag);
                            }
                        }
                    }
                    // The limit is tested after appending, and the characters of the pressed key
                    // are removed. With 99999.99, "99999" plus "9" is 999999 and reverts to
                    // "99999". "99999" plus "00" reverts to "99999".
                    if (maxNumberLimit) {
                        editableString = editable.toString().trim();
                        end = editable.length();
                        start = end - tag.length();
                        // Each route through the digit branch leaves some text, so this parse
                        // never gets an empty string.
                        if (Float.valueOf(editableString) > maxNumber) {
                            if (activity != null) {
                                activity.getFrameToastData().reset().setMessage("数值不能超过" + maxNumber);
                                activity.showToast();
                            } else {
                                Toast.makeText(getContext(), "数值不能超过" + maxNumber, Toast.LENGTH_SHORT).show();
                            }
                            editable.delete(start, end);
                        }
                    }
            }
            // Reached for every key onClick handles, including back, enter and digits that were
            // refused.
            if (keyboardListener != null) {
                keyboardListener.listening(targetEditText);
            }
        }


    }

    public void setDecimalLimit(boolean decimalLimit) {
        this.decimalLimit = decimalLimit;
    }

    public void setDecimalDigits(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    /**
     * enterButton exists once the constructor has run, so this may be called any time afterwards.
     */
    public void setEnterString(String string) {
        enterButton.setText(string);
    }

    /**
     * Shares its field with setEnterListener; the later call decides the listener.
     */
    public void setEnterStringWithListener(String string, FrameKeyboardListener listener) {
        enterListener = listener;
        enterButton.setText(string);
    }

    public void setMaxNumber(float maxNumber) {
        this.maxNumber = maxNumber;
    }

    public void setMaxNumberLimit(boolean maxNumberLimit) {
        this.maxNumberLimit = maxNumberLimit;
    }

    /**
     * Before this is set, a press does nothing but play the sound.
     */
    public void setTargetEditText(EditText targetEditText) {
        this.targetEditText = targetEditText;
    }

    /**
     * With no activity set, messages use a platform Toast and no key sound is played.
     */
    public void setActivity(FrameActivity activity) {
        this.activity = activity;
    }

    public void setEnterListener(FrameKeyboardListener listener) {
        this.enterListener = listener;
    }

    public void setKeyboardListener(FrameKeyboardListener listener) {
        this.keyboardListener = listener;
    }

    public void setAdditionalListener(FrameKeyboardListener listener) {
        this.additionalListener = listener;
    }

    public void setSound(int soundId) {
        this.soundId = soundId;
    }

    /**
     * The elapsed time must exceed this, so even 0 rejects a repeat within the same millisecond.
     */
    public void setEnterInterval(long enterInterval) {
        this.enterInterval = enterInterval;
    }

}
