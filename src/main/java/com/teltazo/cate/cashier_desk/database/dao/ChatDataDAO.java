/*
 * Stores chat messages in chat_data and delivers each new one to its receivers. initData inserts
 * the message, then for each receiver stores a ChatIsReceive record through the application's
 * ChatIsReceive DAO. When that receiver has a worker on the "server" socket, the message is sent
 * to it as ACTION_CHAT_DATA_SUBMIT. The two-argument constructor leaves the base upload and sync
 * off.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.SocketAction4Android;
import com.teltazo.cate.cashier_desk.model.table.ChatData;
import com.teltazo.cate.cashier_desk.model.table.ChatIsReceive;

import info.brilezo.socket.BrilezoSocketMain;
import info.brilezo.socket.core.BrilezoSocketData;
import info.brilezo.socket.core.BrilezoSocketWorker;
import info.brilezo.socket.server.BrilezoServerController;

public class ChatDataDAO extends CateDAO<ChatData> {
    public final static String TABLE_NAME = "chat_data";

    public ChatDataDAO(MainApplication application) {
        super(TABLE_NAME, application);
    }

    @Override
    public void initData(ChatData data) {
        // Unlike CateDAO.initData, this sets neither isUpload nor a new id; both come from data as
        // given. Base methods that call initData(E), such as initDataList(List) and initOrUpdate,
        // dispatch here too.
        data.setCreateTime();
        data.setUpdateTime();
        writer.insert(tableName, "", createContentValues(data));

        for (ChatIsReceive isReceive : data.getAllReceiver()) {
            application.getChatIsReceiveDao().initData(isReceive);

            // The server is looked up again for each receiver. Receivers without a matching worker
            // get only the stored record and no message.
            BrilezoServerController serverController = BrilezoSocketMain.getInstance().getServer("server");
            if (serverController != null) {
                BrilezoSocketWorker worker = serverController.findWorkerByUniqueKey(isReceive.getReceiver());
                if (worker != null) {
                    // 发送
                    worker.writeJsonData(new BrilezoSocketData<ChatData>().setData(data).setAction(SocketAction4Android.ACTION_CHAT_DATA_SUBMIT));
                }
            }
        }
    }

    @Override
    protected ContentValues createContentValues(ChatData data) {
        ContentValues values = new ContentValues();

        values.put("sender", data.getSender());
        values.put("textContent", data.getTextContent());
        values.put("fileName", data.getFileName());
        values.put("filePath", data.getFilePath());
        // The receiver list is stored as a JSON string and parsed back into Strings in
        // getDataFromCursor.
        values.put("signReceiver", JSON.toJSONString(data.getSignReceiver()));
        values.put("seconds", data.getSeconds());
        values.put("messageType", data.getMessageType());
        createEnd(data, values);
        return values;
    }

    @Override
    protected ChatData getDataFromCursor(Cursor cursor) {
        ChatData data = new ChatData();

        CursorData cursorData = new CursorData(cursor);

        data.setSender(cursorData.getCursorString("sender"));
        data.setTextContent(cursorData.getCursorString("textContent"));
        data.setFileName(cursorData.getCursorString("fileName"));
        data.setFilePath(cursorData.getCursorString("filePath"));
        // The parsed names are appended to the list ChatData already holds rather than replacing
        // it.
        data.getSignReceiver().addAll(JSON.parseArray(cursorData.getCursorString("signReceiver"), String.class));
        data.setSeconds(cursorData.getCursorLong("seconds"));
        // seconds is read back as a long and messageType as an int, matching what
        // createContentValues stores.
        data.setMessageType(cursorData.getCursorInt("messageType"));

        getEnd(data, cursorData);
        return data;
    }
}
