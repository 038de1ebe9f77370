/*
 * Empty marker class whose only member is a public no-argument constructor.
 */
package com.evrivo.main.event;

/**
 * 销毁首页
 */
public class FinishMainEvent {
    public FinishMainEvent() {
    }
}
