package com.quavanor.mobile.event;

/**
 * @Description: 分享vr事件
 */
public class VrShareEvent {
}
