/*
 * Stores per-receiver delivery flags for chat data in the chat_is_receive table, mapping each
 * ChatIsReceive to and from ContentValues and a cursor. initData inserts a row through the writer,
 * update matches on _id, and findNotReceiveData lists the rows still flagged as not received for
 * one receiver. Columns beyond chatDataId, receiver and isReceive are handled by the inherited
 * createEnd and getEnd.
 */
package com.teltazo.cate.cashier_desk.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.model.table.ChatIsReceive;

import info.brilezo.baseframework.database.dao.FrameDAO;

import java.util.ArrayList;

public class ChatIsReceiveDAO extends CateDAO<ChatIsReceive> {
    public static final String TABLE_NAME = "chat_is_receive";

    public ChatIsReceiveDAO(MainApplication application) {
        // Uses the two-argument CateDAO constructor, so no socket action codes are registered,
        // unlike the coupon and credit DAOs.
        super(TABLE_NAME, application);
    }

    @Override
    protected ContentValues createContentValues(ChatIsReceive data) {
        ContentValues cv = new ContentValues();
        cv.put("chatDataId", data.getChatDataId());
        cv.put("receiver", data.getReceiver());
        cv.put("isReceive", data.getIsReceive());
        createEnd(data, cv);
        return cv;
    }

    @Override
    protected ChatIsReceive getDataFromCursor(Cursor cursor) {
        ChatIsReceive data = new ChatIsReceive();
        FrameDAO.CursorData cd = new FrameDAO.CursorData(cursor);

        data.setChatDataId(cd.getCursorLong("chatDataId"));
        data.setReceiver(cd.getCursorString("receiver"));
        data.setIsReceive(cd.getCursorInt("isReceive"));


        getEnd(data, cd);
        return data;
    }

    @Override
    public void initData(ChatIsReceive initData) {
        ContentValues cv = createContentValues(initData);
        writer.insert(tableName, "", cv);
    }

    @Override
    public int update(ChatIsReceive t) {
        // Matches a single row by its _id, so t must already carry the id it was stored under.
        return update(t, "_id = ?", new String[]{String.valueOf(t.get_id())});
    }

    public ArrayList<ChatIsReceive> findNotReceiveData(String receiver) {
        ArrayList<ChatIsReceive> chatIsReceives = new ArrayList<>();
        Cursor cursor = reader.query(
                TABLE_NAME,
                null,
                "receiver = ? and isReceive = ?",
                new String[]{receiver, String.valueOf(0)},
                null,
                null,
                "createTime");
        while (cursor.moveToNext()) {
            chatIsReceives.add(getDataFromCursor(cursor));
        }
        cursor.close();
        return chatIsReceives;
    }
}
