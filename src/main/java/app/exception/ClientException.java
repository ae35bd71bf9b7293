package app.exception;

/**
 * Unchecked; ServiceUnavailableException extends it, so catching this also catches that.
 */
public class ClientException extends AppException {

	public ClientException(String msg) {
		super(msg);
	}

	public ClientException() {
	}

}
