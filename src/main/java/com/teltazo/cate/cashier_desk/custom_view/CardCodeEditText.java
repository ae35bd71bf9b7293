/*
 * A numeric field collects a card code typed in by a reader while the soft keyboard stays closed.
 * CodeInputWatcher and CodeSubmitTask check the code against the length rules held here and pass
 * it to the ReaderListener.
 */
package com.teltazo.cate.cashier_desk.custom_view;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import com.teltazo.cate.cashier_desk.control.OrderController;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;

import java.lang.ref.WeakReference;

public class CardCodeEditText extends EditText {

    /**
     * Held weakly, so getMainActivity returns null once the activity has been collected.
     */
    private WeakReference<MainActivity> mainActivityRef;
    int minCodeLength,maxCodeLength,cardCodeLength;
    ReaderListener readerListener ;

    public CardCodeEditText(Context context) {
        super(context);
        // The context must be a MainActivity, or this cast throws.
        mainActivityRef=new WeakReference<>((MainActivity) context);
        init();
    }

    public int getCardCodeLength() {
        return cardCodeLength;
    }

    public MainActivity getMainActivity(){
        return mainActivityRef.get();
    }

    public void setCardCodeLength(int cardCodeLength) {
        this.cardCodeLength = cardCodeLength;
        // Zeroing the range returns CodeSubmitTask to exact-length mode, where only codes of
        // exactly cardCodeLength characters pass.
        minCodeLength=0;
        maxCodeLength=0;
    }

    public void setMaxCodeLength(int maxCodeLength) {
        this.maxCodeLength = maxCodeLength;
    }

    public void setMinCodeLength(int minCodeLength) {
        this.minCodeLength = minCodeLength;
    }

    public void setReaderListener(ReaderListener readerListener){
        this.readerListener=readerListener;
    }

    public interface ReaderListener{
        /**
         * 编号
         */
        public void onCodeRead(String card);
    }


    private void init(){
        // The default of 8 characters applies until setCardCodeLength or a min/max range replaces
        // it.
        cardCodeLength=8;
        setInputType(InputType.TYPE_CLASS_NUMBER);
        getMainActivity().getMainApplication().getOrderController();
        OrderController.disableSoftInputOnFocus(getMainActivity(), this);
        addTextChangedListener(new CodeInputWatcher(this));
    }
}
