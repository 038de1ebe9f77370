/*
 * Carries a project's weekly SOP status, made of the score, the count of unfinished tasks and
 * whether the week's check was filled in, for embedding in ProjectListEntity. All values are
 * primitives that the setters store as given, so an unset instance reads score 0, zero unfinished
 * tasks and not completed.
 */
package com.quavanor.nh.ddxf.option.output.project;

import java.io.Serializable;

/**
 * SOP信息
 */
public class ProjectListSopInfo implements Serializable {
    /**
     * 本周sop得分
     */
    private int weekScore;

    /**
     * 任务未完成数量
     */
    private int taskUnFinishNum;

    /**
     * 本周sop检查是否填写完成
     */
    private boolean completed;

    public int getWeekScore() {
        return weekScore;
    }

    public void setWeekScore(int weekScore) {
        this.weekScore = weekScore;
    }

    public int getTaskUnFinishNum() {
        return taskUnFinishNum;
    }

    public void setTaskUnFinishNum(int taskUnFinishNum) {
        this.taskUnFinishNum = taskUnFinishNum;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
