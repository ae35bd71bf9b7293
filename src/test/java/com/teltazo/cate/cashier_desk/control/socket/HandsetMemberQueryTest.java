/*
 * Connects to the pad's handset port on loopback as a waiter handset, logs in, and sends a phone
 * search, reading replies on a background thread. Requests go out as one JSON line each through
 * send, replies are parsed into a shared list, and reply picks the first one for an action. The
 * test waits for each reply before sending the next request.
 */
package com.teltazo.cate.cashier_desk.control.socket;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import info.brilezo.baseframework.utils.FrameUtilMD5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A waiter handset looks a member up by phone: the pad passes the search to the cloud and hands
 * the member it finds back to the handset.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class HandsetMemberQueryTest {
    private final PadSession pad = new PadSession();
    /**
     * Written by the reader thread while the test thread scans it, hence a copy-on-write list.
     */
    private final List<JSONObject> replies = new CopyOnWriteArrayList<>();
    private Socket socket;

    @After
    public void tearDown() throws Exception {
        // Closing the socket ends the reader's readLine, and the reader ignores the resulting
        // exception.
        if (socket != null) {
            socket.close();
        }
        pad.stop();
    }

    @Test
    public void memberFoundInTheCloudReachesTheHandset() throws Exception {
        pad.start();
        pad.activate();
        pad.logIn();
        socket = new Socket("127.0.0.1", 23688);
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = in.readLine()) != null; ) {
                    replies.add(JSON.parseObject(line));
                }
            } catch (Exception ignored) {
                // 连接关闭
            }
        });
        reader.setDaemon(true);
        reader.start();

        JSONObject login = new JSONObject();
        login.put("username", "waiter1");
        // The handset password is the MD5 of the plain password 111111 followed by the pad's
        // stored app secret.
        login.put("password", FrameUtilMD5.getMD5Code("111111" + pad.app().getFrameUtilSharePreferences().getDataString("appSecret")));
        send(3, login);
        pad.waitFor("the handset login", () -> reply(3) != null);
        assertTrue(reply(3).getString("message"), reply(3).getBooleanValue("logined"));
        JSONObject search = new JSONObject();
        search.put("phone", "13800000001");
        send(2153, search);
        pad.waitFor("the member", () -> reply(2153) != null);
        assertEquals("陈小姐", reply(2153).getJSONObject("memberInfoData").getString("name"));
    }

    /**
     * Each message carries a fresh uuid, the action code and the data, and ends with a newline,
     * one message per line.
     */
    private void send(int action, Object data) throws Exception {
        JSONObject message = new JSONObject();
        message.put("uuid", UUID.randomUUID().toString());
        message.put("action", action);
        message.put("data", data);
        OutputStream out = socket.getOutputStream();
        out.write((message.toJSONString() + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    /**
     * Returns the data of the first reply with this action, parsed from the string in its data
     * field, or null while none has arrived, which is what the waitFor conditions test for.
     */
    private JSONObject reply(int action) {
        for (JSONObject reply : replies) {
            if (reply != null && reply.getIntValue("action") == action) {
                return JSON.parseObject(reply.getString("data"));
            }
        }
        return null;
    }
}
