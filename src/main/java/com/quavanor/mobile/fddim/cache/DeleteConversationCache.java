package com.quavanor.mobile.fddim.cache;

import android.content.Context;
import android.text.TextUtils;

import com.avos.avoscloud.AVCallback;
import com.avos.avoscloud.AVException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p/>
 * 通过本地存储需要删除的 conversationId 来标记已删除的 conversation
 * <p/>
 * 注意：这里是直接删除本地的 conversation，而并没有调用服务端的接口将用户踢出对话！
 */

public class DeleteConversationCache {
    private final String DELETE_CONVERSATION_TABLE_NAME = "DeleteConversation";

    private Map<String, String> deleteConversationMap = new HashMap<>();

    private LCIMLocalStorage deletedConversationDBHelper;

    private static DeleteConversationCache deleteConversationCache;

    private DeleteConversationCache() {
    }

    public synchronized static DeleteConversationCache getInstance() {
        if (deleteConversationCache == null) {
            deleteConversationCache = new DeleteConversationCache();
        }
        return deleteConversationCache;
    }

    public synchronized void initDB(Context context, String contextName,
                                    final AVCallback callback) {
        deletedConversationDBHelper = new LCIMLocalStorage(context, contextName,
                DELETE_CONVERSATION_TABLE_NAME);
        deleteConversationMap.clear();
        syncData(callback);
    }

    /**
     * 删除标记
     */
    public synchronized void recoverConversation(String convid) {
        if (TextUtils.isEmpty(convid) || null == deletedConversationDBHelper) {
            return;
        }
        deleteConversationMap.remove(convid);
        deletedConversationDBHelper.deleteData(Arrays.asList(convid));
    }

    /**
     * 软删除
     */
    public synchronized void deleteConversation(String convId) {
        if (TextUtils.isEmpty(convId)) {
            return;
        }
        syncToCache(convId);
    }

    private void syncData(final AVCallback callback) {
        deletedConversationDBHelper.getIds(new AVCallback<List<String>>() {
            @Override
            protected void internalDone0(List<String> ids, AVException e) {
                deletedConversationDBHelper.getData(ids, new AVCallback<List<String>>() {
                    @Override
                    protected void internalDone0(List<String> returnValue, AVException parseException) {
                        if (returnValue != null) {
                            for (int i = 0; i < returnValue.size(); i++) {
                                String objectId = returnValue.get(i);
                                deleteConversationMap.put(objectId, objectId);
                            }
                        }
                        callback.internalDone(parseException);
                    }
                });
            }
        });
    }

    private void syncToCache(final String id) {
        try {
            if (id != null) {
                deleteConversationMap.put(id, id);
                deletedConversationDBHelper.insertData(id, id);
            }
        } catch (NullPointerException e) {
        }
    }

    public boolean getConversationItemFromMap(String convid) {
        return deleteConversationMap.containsKey(convid);
    }

}
