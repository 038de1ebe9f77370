package com.evrivo.project.event;

/**
 * 重新拉取保理数据成功
 */

public class RefreshFactoringStatusSuccessEvent {
}
