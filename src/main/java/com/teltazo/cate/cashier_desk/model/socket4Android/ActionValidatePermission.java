/*
 * Carries a username and password one way, and a success flag, a message and an authority string
 * back. setUsername, setPassword and setMessage return this for chaining; setAuthority and
 * setSuccess do not.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

public class ActionValidatePermission {
    private String username;
    private String password;

    /**
     * False by default, so a reply with no setSuccess call reads as failed.
     */
    private boolean isSuccess;
    private String message;

    /**
     * Null until setAuthority is called.
     */
    private String authority;

    public String getAuthority() {
        return authority;
    }

    public String getMessage() {
        return message;
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public ActionValidatePermission setMessage(String message) {
        this.message = message;
        return this;
    }

    public ActionValidatePermission setPassword(String password) {
        this.password = password;
        return this;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public ActionValidatePermission setUsername(String username) {
        this.username = username;
        return this;
    }
}
