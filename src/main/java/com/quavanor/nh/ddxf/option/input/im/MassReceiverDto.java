/*
 * Wraps the list of ReceiversInfo entries for one mass message, stored by reference without
 * copying.
 */
package com.quavanor.nh.ddxf.option.input.im;

import java.io.Serializable;
import java.util.List;

public class MassReceiverDto implements Serializable {
    private List<ReceiversInfo> receivers;

    public List<ReceiversInfo> getReceivers() {
        return receivers;
    }

    public void setReceivers(List<ReceiversInfo> receivers) {
        this.receivers = receivers;
    }
}
