package app.exception;

/**
 * 客户端没有权限登陆此Master
 */
public class ClientNotAllowedException extends AppException {
}
