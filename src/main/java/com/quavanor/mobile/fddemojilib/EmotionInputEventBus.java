/*
 * A process-wide instance keeps a plain list of listeners; postEmotion calls each one in
 * registration order with the same emoji.
 */
package com.quavanor.mobile.fddemojilib;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the emoji tapped on the keyboard to the inputs that listen.
 */
public class EmotionInputEventBus {

    public interface OnEmotionListener {
        void onEmotion(EmotionEntity emotion);
    }

    public static final EmotionInputEventBus instance = new EmotionInputEventBus();

    private final List<OnEmotionListener> mListeners = new ArrayList<>();

    public void register(OnEmotionListener listener) {
        // Registering the same listener twice makes it fire twice, and unregister removes only one
        // copy.
        mListeners.add(listener);
    }

    public void unregister(OnEmotionListener listener) {
        mListeners.remove(listener);
    }

    public void postEmotion(EmotionEntity emotion) {
        // Looping over a copy lets a listener unregister itself during the call without a
        // ConcurrentModificationException.
        for (OnEmotionListener listener : new ArrayList<>(mListeners)) {
            listener.onEmotion(emotion);
        }
    }
}
