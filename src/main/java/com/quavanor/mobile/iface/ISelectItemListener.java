/*
 * A selection callback for an item of type T. Extending Serializable lets an implementation be
 * stored in serializable state such as Intent extras.
 */
package com.quavanor.mobile.iface;

import java.io.Serializable;

public interface ISelectItemListener<T> extends Serializable{
    void onSelectEvent(T t);
}
