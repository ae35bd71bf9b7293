package app.exception;

/**
 * Checked base for the app's errors; neither constructor sets a cause.
 */
public class AppException extends Exception {

	public AppException() {
	}

	public AppException(String msg) {
		super(msg);
	}
}
