/*
 * Wraps a list of Redpacket objects; serializing an instance works only if the list and every
 * Redpacket in it are serializable too.
 */
package com.quavanor.nh.ddxf.option.output.flow;

import com.quavanor.nh.ddxf.pojo.flow.Redpacket;
import java.io.Serializable;
import java.util.List;

public class RedpacketOutput implements Serializable {
    private List<Redpacket> redpackets;

    public List<Redpacket> getRedpackets() {
        return redpackets;
    }

    public void setRedpackets(List<Redpacket> redpackets) {
        this.redpackets = redpackets;
    }
}
