/*
 * Serializable container holding House records in three lists: cooperating, ended and preStart. It
 * does not check which list a House belongs in, and each list stays null until its setter runs.
 */
package com.quavanor.nh.ddxf.option.output.house;

import com.quavanor.nh.ddxf.pojo.house.House;

import java.io.Serializable;
import java.util.List;

public class ProjectListOutput implements Serializable {

    private static final long serialVersionUID = -5839037893561361835L;

    private List<House> cooperating;
    private List<House> ended;
    private List<House> preStart;

    public List<House> getCooperating() {
        return cooperating;
    }

    public void setCooperating(List<House> cooperating) {
        this.cooperating = cooperating;
    }

    public List<House> getEnded() {
        return ended;
    }

    public void setEnded(List<House> ended) {
        this.ended = ended;
    }

    public List<House> getPreStart() {
        return preStart;
    }

    public void setPreStart(List<House> preStart) {
        this.preStart = preStart;
    }
}
