package com.evrivo.project.event;

/**
 * 房源视频成功后发射事件
 */
public class HouseVideoRefresh {
}
