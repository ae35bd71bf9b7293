package app.exception;

/**
 * Unchecked base for the app's errors, thrown undeclared through the print and IPC calls;
 * neither constructor sets a cause.
 */
public class AppException extends RuntimeException {

	public AppException() {
	}

	public AppException(String msg) {
		super(msg);
	}
}
