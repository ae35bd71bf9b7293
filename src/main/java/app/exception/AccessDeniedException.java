package app.exception;

//权限不足
public class AccessDeniedException extends AppException {
}
