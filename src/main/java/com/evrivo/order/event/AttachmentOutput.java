/*
 * Serializable result carrying one group of attachments. The enum says which of four kinds it is,
 * alongside a list of image media and an OrderAttachment. The three fields are set independently
 * and none is filled in by default, so each may be null.
 */
package com.evrivo.order.event;

import com.quavanor.media.model.ImageMedia;
import com.quavanor.nh.ddxf.pojo.order.OrderAttachment;

import java.io.Serializable;
import java.util.List;

public class AttachmentOutput implements Serializable{
    public enum AttachTypeEnum{
        signAttach,
        subscribeAttach,
        orderAttach,
        bookAttach
    }
    private AttachTypeEnum attachType;
    private List<ImageMedia> medias;

    private OrderAttachment orderAttachment;

    public AttachTypeEnum getAttachType() {
        return attachType;
    }

    public void setAttachType(AttachTypeEnum attachType) {
        this.attachType = attachType;
    }

    public List<ImageMedia> getMedias() {
        return medias;
    }

    public void setMedias(List<ImageMedia> medias) {
        this.medias = medias;
    }

    public OrderAttachment getOrderAttachment() {
        return orderAttachment;
    }

    public void setOrderAttachment(OrderAttachment orderAttachment) {
        this.orderAttachment = orderAttachment;
    }
}
