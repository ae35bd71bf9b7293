package app.patch.error;

/**
 * Stand-in for the patch SDK's error: a message with a numeric code.
 */
public class PatchException extends Exception {

    private final int code;

    public PatchException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
