/*
 * A callback that receives a selected attachment of type T.
 */
package com.quavanor.mobile.iface;

public interface ISelectAttachmentListener<T> {
    void iSelectAttachmentEvent(T t);
}
