package app.exception;

//版本不匹配
public class VersionMismatchException extends AppException {
}
