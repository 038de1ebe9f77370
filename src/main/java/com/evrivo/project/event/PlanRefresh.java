package com.evrivo.project.event;

/**
 * 分销方案发生变化
 */
public class PlanRefresh {
}
