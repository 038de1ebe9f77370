package com.prinonia.tim.helper;

/**
 * Base of the app's conversation list settings; the kit's defaults need nothing set.
 */
public class ConversationLayoutHelper {
}
