package com.evrivo.customer.entity;

public class ConfirmGuideRequest {
    public int guideWay;//带看方式 1 无人机 0 默认
    public String feedbackContent;//轻拓
}
