package com.quavanor.mobile.event;

/**
 * 切换门店
 */
public class OrgChangeEvent {
}
