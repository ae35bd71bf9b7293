/*
 * Drives the decimal keyboard view by clicking its buttons by id and reading the target EditText
 * afterwards. The target and its limits (decimal digits, maximum, whether the maximum applies)
 * must be set before any key is pressed. The tests cover appending, refusing input, backspace, the
 * fixed 50 key and reset.
 */
package info.brilezo.baseframework.view;

import android.app.Application;
import android.widget.EditText;

import info.brilezo.baseframework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The amount keyboard of the checkout and order screens, pressed key by key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FrameKeyboardDecimalTest {
    /**
     * JUnit builds a new test object for each test method, so every test starts with a fresh
     * keyboard and an empty field.
     */
    private final FrameKeyboardDecimal keyboard = new FrameKeyboardDecimal(RuntimeEnvironment.getApplication());
    private final EditText amount = new EditText(RuntimeEnvironment.getApplication());

    /**
     * Clicks happen in the order given, each going through the button's own click listener.
     */
    private void press(int... ids) {
        for (int id : ids) {
            keyboard.findViewById(id).performClick();
        }
    }

    @Test
    public void keyPressesBecomeAnAmount() {
        keyboard.setTargetEditext(amount);
        keyboard.setDecimalDigits(2);
        press(R.id.btn_calculater_one, R.id.btn_calculater_two, R.id.btn_calculater_dot,
                R.id.btn_calculater_five, R.id.btn_calculater_dot, R.id.btn_calculater_zero, R.id.btn_calculater_seven);
        // the second dot and a third decimal are refused
        assertEquals("12.50", amount.getText().toString());
        assertEquals(12.5f, keyboard.getValue(), 0f);

        // Two backspaces take "12.50" back to "12.", and the dot stays.
        press(R.id.btn_calculater_back_one, R.id.btn_calculater_back_one);
        assertEquals("12.", amount.getText().toString());
        // The 50 key replaces the whole text rather than appending to "12.".
        press(R.id.btn_calculater_50);
        assertEquals("50", amount.getText().toString());
    }

    @Test
    public void leadingZerosDotsAndTheMaximumAreGuarded() {
        keyboard.setTargetEditext(amount);
        keyboard.setMaxNumber(999f);
        // a first 0 starts "0.", so no amount has a leading zero
        press(R.id.btn_calculater_zero, R.id.btn_calculater_three);
        assertEquals("0.3", amount.getText().toString());

        // Reset empties the field, and a dot on an empty field is written as "0.".
        press(R.id.btn_calculater_reset, R.id.btn_calculater_dot);
        assertEquals("0.", amount.getText().toString());

        // The fourth 9 would make 9999, which is over the 999 maximum, so it is refused.
        press(R.id.btn_calculater_reset, R.id.btn_calculater_nine, R.id.btn_calculater_nine, R.id.btn_calculater_nine,
                R.id.btn_calculater_nine);
        assertEquals("999", amount.getText().toString());
    }

    @Test
    public void aZeroAfterTenWholeDigitsIsAppendedWithoutTheMaximum() {
        keyboard.setTargetEditext(amount);
        // With the maximum switched off, ten nines and a zero give an 11-digit whole amount.
        keyboard.setMaxNumberLimit(false);
        press(R.id.btn_calculater_nine, R.id.btn_calculater_nine, R.id.btn_calculater_nine, R.id.btn_calculater_nine,
                R.id.btn_calculater_nine, R.id.btn_calculater_nine, R.id.btn_calculater_nine, R.id.btn_calculater_nine,
                R.id.btn_calculater_nine, R.id.btn_calculater_nine, R.id.btn_calculater_zero);
        assertEquals("99999999990", amount.getText().toString());
    }
}
