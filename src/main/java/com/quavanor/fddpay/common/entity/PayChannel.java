/*
 * One payment option row, serializable so it can travel inside FddOrder.payChannels.
 */
package com.quavanor.fddpay.common.entity;

import java.io.Serializable;

/**
 * One row of the cashier. Rows with a subtitle (type 1) show it with the recommend tag.
 */
public class PayChannel implements Serializable {
    private static final long serialVersionUID = 1L;

    public int iconResId;
    public String title;
    public String subTitle;
    public String channel;
    public int sequence;
    public int type;

    public PayChannel(int iconResId, String title, String channel) {
        this.iconResId = iconResId;
        this.title = title;
        this.channel = channel;
        // Integer.MAX_VALUE, so a row from this constructor has the largest possible sequence.
        this.sequence = Integer.MAX_VALUE;
    }

    public PayChannel(int iconResId, String title, String subTitle, String channel, int sequence) {
        this(iconResId, title, channel);
        this.subTitle = subTitle;
        this.sequence = sequence;
        // type becomes 1 only through this constructor; the three-argument one leaves it 0 and
        // subTitle null.
        this.type = 1;
    }
}
