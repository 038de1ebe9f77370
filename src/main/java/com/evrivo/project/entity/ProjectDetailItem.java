/*
 * Pairs a section title with its list of MoreItem entries, held as public fields with no
 * accessors.
 */
package com.evrivo.project.entity;

import com.quavanor.mobile.entities.MoreItem;

import java.util.List;

public class ProjectDetailItem {

    public String title;
    public List<MoreItem> items;
}
