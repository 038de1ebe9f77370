package com.quavanor.mobile.event;

/**
 * 楼圈刷新广播
 *
 */
public class BuildingRingRefresh {
}
