package com.quavanor.process.event;

import java.io.Serializable;

/**
 * Desction:请求待办列表输入参数
 */
public class ProcessListInput implements Serializable {
    /**
     * 工作台列表类型
     */
    private int workType;
    /**
     * 审批状态
     */
    private int auditStatus;
    /**
     * 公司id
     */
    private long branchId;
    /**
     * 流程类型
     */
    private int processType;
}
