package com.teltazo.cate.cashier_desk.nfc;

/**
 * A card read that failed: the card did not answer, or answered with an error status word.
 */
public class NfcException extends Exception {
    public NfcException(String message) {
        super(message);
    }
}
