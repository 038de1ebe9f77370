/*
 * Wraps one public PayLoad field, which stays null until assigned.
 */
package com.quavanor.mobile.event;

import com.quavanor.nh.ddxf.pojo.msg.PayLoad;

/**
 * @Description: 新的push协议
 */
public class NewPushEvent {
    public PayLoad payLoad;
}
