/*
 * Base event holding a list of Long ids and a package info object; the one-argument constructor
 * sets only the list and leaves info null.
 */
package com.evrivo.project.event;

import com.evrivo.project.entity.ProjectPackageInfo;
import com.quavanor.mobile.entities.BaseEvent;

import java.util.ArrayList;

public class ChiosePackageEvent extends BaseEvent {


    public ArrayList<Long> list;

    public ProjectPackageInfo info;

    public ChiosePackageEvent() {
    }

    public ChiosePackageEvent(ArrayList<Long> list) {
        this.list = list;
    }
}
