package com.quavanor.mobile.fddim.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MessageDBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "message.db";

    private static final int DATABASE_VERSION = 1;

    static MessageDBHelper instance = null;

    static Context mContext = null;

    public MessageDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static MessageDBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MessageDBHelper(context.getApplicationContext());
        }
        mContext = context.getApplicationContext();
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS messages (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "token VARCHAR, jstring VARCHAR, conversationId VARCHAR, _from VARCHAR,"
                + "timestamp INT8,type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void closeAndDelete() {
        try {
            close();
            if (null != mContext && !TextUtils.isEmpty(DATABASE_NAME)) {
                mContext.deleteDatabase(DATABASE_NAME);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean insert(AVIMTypedMessage message) {
        boolean ret = true;
        try {
            Method methodGetToken = AVIMMessage.class.getDeclaredMethod("getUniqueToken");
            methodGetToken.setAccessible(true);
            String token = (String) methodGetToken.invoke(message);

            if (!TextUtils.isEmpty(token)) {
                Cursor cursor = getWritableDatabase().rawQuery(
                        "SELECT * FROM messages where token = ?", new String[]{token});
                boolean found;
                try {
                    found = cursor.moveToFirst();
                } finally {
                    cursor.close();
                }
                if (found) {
                    ret = update(message);
                } else {
                    String jstring = JSON.toJSONString(message);
                    if (!TextUtils.isEmpty(jstring)) {
                        getWritableDatabase().execSQL(
                                "INSERT INTO messages VALUES(" + "null" + "," + "?, ?, ?, ?, ?,?"
                                        + ")", new Object[]{token, jstring, message.getConversationId(),
                                        message.getFrom(), message.getTimestamp(),
                                        message.getMessageType()});
                    } else {
                        ret = false;
                    }
                }
            } else {
                ret = false;
            }
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

    public boolean update(AVIMTypedMessage message) {
        boolean ret = true;
        try {
            String jstring = JSON.toJSONString(message);
            if (!TextUtils.isEmpty(jstring)) {
                Method methodGetToken = AVIMMessage.class.getDeclaredMethod("getUniqueToken");
                methodGetToken.setAccessible(true);
                String token = (String) methodGetToken.invoke(message);

                ContentValues cv = new ContentValues();
                cv.put("jstring", jstring);
                getWritableDatabase().update("messages", cv, "token = ?", new String[]{token});
            } else {
                ret = false;
            }
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

    public boolean delete(AVIMTypedMessage message) {
        boolean ret = true;
        try {
            Method methodGetToken = AVIMMessage.class.getDeclaredMethod("getUniqueToken");
            methodGetToken.setAccessible(true);
            String token = (String) methodGetToken.invoke(message);
            getWritableDatabase().delete("messages", "token = ?", new String[]{token});
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

    public boolean delete(String token) {
        boolean ret = true;
        try {
            getWritableDatabase().delete("messages", "token = ?", new String[]{token});
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

    public List<AVIMTypedMessage> findUnSendMessages(String conversationId,
                                                     String from) {
        return findUnSendMessages(conversationId, from, 0L, 99999999999999L);
    }

    public List<AVIMTypedMessage> findUnSendMessages(String conversationId,
                                                     String from, long timeStart, long timeEnd) {
        List<AVIMTypedMessage> ret = new ArrayList<AVIMTypedMessage>();
        try {
            Cursor cursor = getWritableDatabase().rawQuery(
                    "SELECT * FROM messages where conversationId = ?"
                            + " and _from = ?" + " and timestamp < " + timeEnd
                            + " and timestamp > " + timeStart + " order by timestamp asc",
                    new String[]{conversationId, from});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    AVIMTypedMessage message = null;
                    try {
                        String jstring, token;
                        int type;
                        int index = cursor.getColumnIndex("jstring");
                        jstring = cursor.getString(index);

                        index = cursor.getColumnIndex("token");
                        token = cursor.getString(index);

                        index = cursor.getColumnIndex("type");
                        type = cursor.getInt(index);
                        switch (type) {
                            case -2: // image message
                                AVIMImageMessage imageMsg = JSON.parseObject(jstring, AVIMImageMessage.class);
                                String imageFrom = imageMsg.getFrom();
                                String imageConversationId = imageMsg.getConversationId();
                                long timestamp = imageMsg.getTimestamp();
                                String fmsg = imageMsg.getLocalFilePath();
                                message = new AVIMImageMessage(fmsg);
                                message.setTimestamp(timestamp);
                                message.setMessageStatus(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed);
                                message.setMessageId(token);
                                message.setFrom(imageFrom);
                                message.setConversationId(imageConversationId);
                                ret.add(message);
                                break;
                            default:
                                message = JSON.parseObject(jstring, AVIMTextMessage.class);

                                message.setMessageStatus(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed);
                                message.setMessageId(token);
                                ret.add(message);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
