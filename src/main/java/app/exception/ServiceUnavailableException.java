/*
 * Unchecked error raised when the master service cannot be reached.
 */
package app.exception;

//底层服务不可用
public class ServiceUnavailableException extends ClientException {

	public ServiceUnavailableException(String msg) {
		super(msg);
	}

	public ServiceUnavailableException(){
		super();
	}
}
