/*
 * Sits between the SDK and the chat list. The build methods wrap new text or image content in a
 * fresh TIMMessage and return a MessageInfo marked as the user's own. The conversion methods go
 * the other way: they split each received TIMMessage into one MessageInfo per element, and all of
 * those share that TIMMessage. Nothing here sends or stores messages.
 */
package com.prinonia.tim.modules.message;

import android.net.Uri;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds MessageInfos for sending, and turns received SDK messages into MessageInfos (one per
 * element).
 */
public class MessageInfoUtil {

    public static MessageInfo buildTextMessage(String text) {
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        // The text doubles as extra, so the list shows exactly what was typed.
        return build(message, MessageInfo.MSG_TYPE_TEXT, text, null);
    }

    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        TIMMessage message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(uri.getPath());
        message.addElement(elem);
        // The same local path feeds both the SDK element and dataPath.
        return build(message, MessageInfo.MSG_TYPE_IMAGE, "[图片]", uri.getPath());
    }

    private static MessageInfo build(TIMMessage message, int type, Object extra, String path) {
        MessageInfo info = new MessageInfo();
        info.setTIMMessage(message);
        info.setMsgType(type);
        info.setExtra(extra);
        info.setDataPath(path);
        // Built messages are always the user's own, and group stays false because build never sets
        // it.
        info.setSelf(true);
        return info;
    }

    public static List<MessageInfo> TIMMessage2MessageInfo(TIMMessage timMessage, boolean isGroup) {
        List<MessageInfo> list = new ArrayList<>();
        if (timMessage == null) {
            return list;
        }
        // A message with a text element and then an image element yields two infos, text first,
        // both pointing at the same TIMMessage and sender.
        for (int i = 0; i < timMessage.getElementCount(); i++) {
            TIMElem elem = timMessage.getElement(i);
            MessageInfo info = new MessageInfo();
            info.setTIMMessage(timMessage);
            info.setSelf(timMessage.isSelf());
            info.setGroup(isGroup);
            if (elem instanceof TIMTextElem) {
                info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                info.setExtra(((TIMTextElem) elem).getText());
            } else if (elem instanceof TIMImageElem) {
                info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
                info.setExtra("[图片]");
                info.setDataPath(((TIMImageElem) elem).getPath());
            } else if (elem instanceof TIMCustomElem) {
                info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                info.setExtra("[自定义消息]");
            } else if (elem instanceof TIMGroupTipsElem) {
                info.setMsgType(MessageInfo.MSG_TYPE_TIPS);
                info.setExtra(((TIMGroupTipsElem) elem).getTips());
            } else {
                // Element kinds not matched above are skipped, so the list can be shorter than the
                // element count, or empty.
                continue;
            }
            list.add(info);
        }
        return list;
    }

    public static List<MessageInfo> TIMMessages2MessageInfos(List<TIMMessage> timMessages, boolean isGroup) {
        List<MessageInfo> list = new ArrayList<>();
        // Results are flattened in input order. timMessages itself must not be null, while null
        // entries add nothing.
        for (TIMMessage message : timMessages) {
            list.addAll(TIMMessage2MessageInfo(message, isGroup));
        }
        return list;
    }
}
