/*
 * Generic wrapper of a custom message's payload: type says which bean attr holds, and the class
 * has getters but no setters.
 */
package com.prinonia.tim.template;

import java.io.Serializable;

/**
 * The JSON payload of a custom IM message: its type code and the type's own data in attr.
 */
public class CustomMessageData<T> implements Serializable {

    private int type;
    private T attr;

    public int getType() {
        return type;
    }

    public T getAttr() {
        return attr;
    }
}
