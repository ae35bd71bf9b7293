/*
 * Mutable holder for a password change: a username, the current and new password strings, a result
 * message and a boxed success flag; every setter except setSuccess returns this for chaining.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

public class ActionChangePassword {

    private String message, username, originalPassword, newPassword;

    /**
     * A Boolean that is null until setSuccess runs, so unboxing getSuccess() on a new instance, as
     * in if (a.getSuccess()), throws NullPointerException.
     */
    private Boolean isSuccess;

    public String getMessage() {
        return message;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getOriginalPassword() {
        return originalPassword;
    }

    public Boolean getSuccess() {
        return isSuccess;
    }

    public String getUsername() {
        return username;
    }

    public ActionChangePassword setMessage(String message) {
        this.message = message;
        return this;
    }

    public ActionChangePassword setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }

    public ActionChangePassword setOriginalPassword(String originalPassword) {
        this.originalPassword = originalPassword;
        return this;
    }

    public void setSuccess(Boolean success) {
        isSuccess = success;
    }

    public ActionChangePassword setUsername(String username) {
        this.username = username;
        return this;
    }
}
