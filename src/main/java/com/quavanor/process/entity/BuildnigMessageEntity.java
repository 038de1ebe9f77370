/*
 * Lets MessageOutput act as a multi-type list item: getItemType returns the message request type,
 * so each request type can map to its own adapter view type.
 */
package com.quavanor.process.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quavanor.nh.ddxf.option.output.circle.MessageOutput;

import java.io.Serializable;

public class BuildnigMessageEntity extends MessageOutput implements Serializable,MultiItemEntity{

    @Override
    public int getItemType() {
        return getMessageRequestType();
    }
}
