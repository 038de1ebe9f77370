package com.evrivo.main.ui.tim.helper;

import com.prinonia.tim.helper.ConversationLayoutHelper;

/**
 * 会话列表自定义设置
 */
public class DdxfConversationLayoutHelper extends ConversationLayoutHelper {


}
