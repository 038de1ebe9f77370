/*
 * Wraps a list of RecordTemplate objects as one serializable input, exposed through a single
 * getter and setter pair.
 */
package com.quavanor.nh.ddxf.option.input.customer;

import com.quavanor.nh.ddxf.pojo.customer.RecordTemplate;

import java.io.Serializable;
import java.util.List;

public class RecordTemplateInput implements Serializable {
    //默认参数
    private List<RecordTemplate> recordTemplates;

    public List<RecordTemplate> getRecordTemplates() {
        return recordTemplates;
    }

    /**
     * Keeps the passed list reference without copying; passing null leaves the field null.
     */
    public void setRecordTemplates(List<RecordTemplate> recordTemplates) {
        this.recordTemplates = recordTemplates;
    }
}
