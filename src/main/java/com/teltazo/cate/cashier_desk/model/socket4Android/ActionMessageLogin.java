/*
 * Carries a login exchange: the username and password that were sent and, in the reply, whether
 * login succeeded plus a message. Each setter returns this for chaining.
 */
package com.teltazo.cate.cashier_desk.model.socket4Android;

public class ActionMessageLogin
{
    /**
     * Explicitly false, so a reply counts as a failed login unless setLogined(true) is called.
     */
    private boolean logined = false;
    private String message;
    private String username;
    /**
     * Kept as plain text in the object.
     */
    private String password;

    public String getMessage()
    {
        return message;
    }

    public String getPassword()
    {
        return password;
    }

    public String getUsername()
    {
        return username;
    }

    public boolean isLogined()
    {
        return logined;
    }

    public ActionMessageLogin setLogined(boolean logined)
    {
        this.logined = logined;
        return this;
    }

    public ActionMessageLogin setMessage(String message)
    {
        this.message = message;
        return this;
    }

    public ActionMessageLogin setPassword(String password)
    {
        this.password = password;
        return this;
    }

    public ActionMessageLogin setUsername(String username)
    {
        this.username = username;
        return this;
    }
}
