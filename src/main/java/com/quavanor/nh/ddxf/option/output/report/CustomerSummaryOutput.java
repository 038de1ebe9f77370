/*
 * Holds int counts for a report summary across the stages of a customer pipeline: reports, guided
 * visits, intended bookings and deals, each with a total and some breakdowns by source (staff,
 * agent, other) or by outcome. The class only stores values through setters and returns them
 * through getters; it computes no total and checks no relation between a total and its parts. All
 * fields start at zero, so a caller that fills only some stages gets zeros for the rest.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

/**
 * 报备汇总信息
 */

public class CustomerSummaryOutput implements Serializable {


    /**
     * Explicit serial version; keep it while fields change compatibly, since a different value
     * makes older serialized objects fail to load.
     */
    private static final long serialVersionUID = -730176657136597949L;


    /**
     * 报备客户数
     */
    private int recordNum;

    /**
     * 员工报备数
     */
    private int staffRecordNum;

    /**
     * 经纪人报备数
     */
    private int agentRecordNum;

    /**
     * 报备收客数
     */
    private int recordReceiveNum;

    /**
     * 报备拒绝数
     */
    private int recordRejectNum;

    /**
     * 报备未处理数
     */
    private int recordUnhandleNum;

    /**
     * 带看客户数
     */
    private int guideNum;

    /**
     * 员工带看数
     */
    private int staffGuideNum;

    /**
     * 经纪人带看数
     */
    private int agentGuideNum;

    /**
     * 带看确认
     */
    private int guideConfirmNum;

    /**
     * 带看拒绝
     */
    private int guideRejectNum;

    /**
     * 带看未处理
     */
    private int guideUnhandleNum;
    /**
     * 意向总数
     */
    private int bookTotal;

    /**
     * 员工意向数
     */
    private int staffBookTotal;
    /**
     * 代理意向数
     */
    private int agentBookTotal;
    /**
     * 其他意向数
     */
    private int otherBookTotal;


    /**
     * 交易总数
     */
    private int dealTotal;

    /**
     * 认购总数
     */
    private int subscribeTotal;

    /**
     * 签约总数
     */
    private int signTotal;


    /**
     * 员工交易数
     */
    private int staffDealTotal;
    /**
     * 代理交易数
     */
    private int agentDealTotal;
    /**
     * 其他交易数
     */
    private int otherDealTotal;

    /**
     * 带看无效数
     */
    private int guideInvalidNum;

    public int getRecordNum() {
        return recordNum;
    }

    /**
     * recordNum is set on its own; for example setting staff 3 and agent 4 leaves this at whatever
     * was passed, not 7, unless the caller sets 7 itself.
     */
    public void setRecordNum(int recordNum) {
        this.recordNum = recordNum;
    }

    public int getStaffRecordNum() {
        return staffRecordNum;
    }

    public void setStaffRecordNum(int staffRecordNum) {
        this.staffRecordNum = staffRecordNum;
    }

    public int getAgentRecordNum() {
        return agentRecordNum;
    }

    public void setAgentRecordNum(int agentRecordNum) {
        this.agentRecordNum = agentRecordNum;
    }

    public int getRecordReceiveNum() {
        return recordReceiveNum;
    }

    /**
     * The receive, reject and unhandled counts are separate fields; nothing requires them to add
     * up to the report total, so a report total of 10 with 6, 3 and 0 is stored as given.
     */
    public void setRecordReceiveNum(int recordReceiveNum) {
        this.recordReceiveNum = recordReceiveNum;
    }

    public int getRecordRejectNum() {
        return recordRejectNum;
    }

    public void setRecordRejectNum(int recordRejectNum) {
        this.recordRejectNum = recordRejectNum;
    }

    public int getRecordUnhandleNum() {
        return recordUnhandleNum;
    }

    public void setRecordUnhandleNum(int recordUnhandleNum) {
        this.recordUnhandleNum = recordUnhandleNum;
    }

    public int getGuideNum() {
        return guideNum;
    }

    /**
     * Guide counts follow the same pattern as the report counts: a total plus staff and agent
     * breakdowns and confirm, reject and unhandled outcomes, with the invalid count kept in a
     * separate field set through setGuideInvalidNum.
     */
    public void setGuideNum(int guideNum) {
        this.guideNum = guideNum;
    }

    public int getStaffGuideNum() {
        return staffGuideNum;
    }

    public void setStaffGuideNum(int staffGuideNum) {
        this.staffGuideNum = staffGuideNum;
    }

    public int getAgentGuideNum() {
        return agentGuideNum;
    }

    public void setAgentGuideNum(int agentGuideNum) {
        this.agentGuideNum = agentGuideNum;
    }

    public int getGuideConfirmNum() {
        return guideConfirmNum;
    }

    public void setGuideConfirmNum(int guideConfirmNum) {
        this.guideConfirmNum = guideConfirmNum;
    }

    public int getGuideRejectNum() {
        return guideRejectNum;
    }

    public void setGuideRejectNum(int guideRejectNum) {
        this.guideRejectNum = guideRejectNum;
    }

    public int getGuideUnhandleNum() {
        return guideUnhandleNum;
    }

    public void setGuideUnhandleNum(int guideUnhandleNum) {
        this.guideUnhandleNum = guideUnhandleNum;
    }

    public int getBookTotal() {
        return bookTotal;
    }

    /**
     * Book counts carry a third source, other, alongside staff and agent; the total is still
     * stored independently of the three parts.
     */
    public void setBookTotal(int bookTotal) {
        this.bookTotal = bookTotal;
    }

    public int getStaffBookTotal() {
        return staffBookTotal;
    }

    public void setStaffBookTotal(int staffBookTotal) {
        this.staffBookTotal = staffBookTotal;
    }

    public int getAgentBookTotal() {
        return agentBookTotal;
    }

    public void setAgentBookTotal(int agentBookTotal) {
        this.agentBookTotal = agentBookTotal;
    }

    public int getOtherBookTotal() {
        return otherBookTotal;
    }

    public void setOtherBookTotal(int otherBookTotal) {
        this.otherBookTotal = otherBookTotal;
    }

    public int getDealTotal() {
        return dealTotal;
    }

    /**
     * dealTotal sits beside subscribeTotal and signTotal and the staff, agent and other deal
     * counts; no setter updates another, so each must be set explicitly.
     */
    public void setDealTotal(int dealTotal) {
        this.dealTotal = dealTotal;
    }

    public int getSubscribeTotal() {
        return subscribeTotal;
    }

    public void setSubscribeTotal(int subscribeTotal) {
        this.subscribeTotal = subscribeTotal;
    }

    public int getSignTotal() {
        return signTotal;
    }

    public void setSignTotal(int signTotal) {
        this.signTotal = signTotal;
    }

    public int getStaffDealTotal() {
        return staffDealTotal;
    }

    public void setStaffDealTotal(int staffDealTotal) {
        this.staffDealTotal = staffDealTotal;
    }

    public int getAgentDealTotal() {
        return agentDealTotal;
    }

    public void setAgentDealTotal(int agentDealTotal) {
        this.agentDealTotal = agentDealTotal;
    }

    public int getOtherDealTotal() {
        return otherDealTotal;
    }

    public void setOtherDealTotal(int otherDealTotal) {
        this.otherDealTotal = otherDealTotal;
    }

    public int getGuideInvalidNum() {
        return guideInvalidNum;
    }

    /**
     * Stored as any int, negative included; no setter in this class rejects out-of-range values.
     */
    public void setGuideInvalidNum(int guideInvalidNum) {
        this.guideInvalidNum = guideInvalidNum;
    }
}
