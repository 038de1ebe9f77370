/*
 * Carries one channel name, which is fixed in the constructor; the class has no accessors.
 */
package com.evrivo.project.entity.input.sales;

import java.io.Serializable;

/**
 * Body of the request that adds a sales channel.
 */
public class AddChannelInput implements Serializable {
    private String channelName;

    public AddChannelInput(String channelName) {
        this.channelName = channelName;
    }
}
