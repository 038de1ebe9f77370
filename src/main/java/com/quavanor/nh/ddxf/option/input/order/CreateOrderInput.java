/*
 * Holds the values a client collects to create an order: amounts, customer contact details, the
 * house location split into building, unit and room numbers, project, package and layout ids,
 * notes, status bytes and attachment lists. Callers fill it through the setters and read it back
 * through the getters, and no call order is needed. The one derived value is getBuildingStr. It
 * joins buildingNo, unitNo and houseNo into a single display label, and uses isNuberOrLeter to
 * decide whether the building part gets the 栋 suffix.
 */
package com.quavanor.nh.ddxf.option.input.order;

import android.text.TextUtils;

import com.quavanor.nh.ddxf.pojo.order.AttachInfo;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Pattern;

/**
 * @Description 创建订单，用于提交的创建订单时所需的信息.
 */
public class CreateOrderInput implements Serializable {
    /**
     * Fixed so that Java serialization keeps accepting older serialized forms of this class as
     * fields are added. Changing the value makes those forms fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -6516342843534694624L;
    //订单总金额
    private long contractAmount;
    //订金
    private long salesAmount;
    //客户姓名
    private String custName;
    //客户电话
    private String custMobile;

    private String houseName;
    //楼栋号
    private String buildingNo;
    //单元号
    private String unitNo;
    //区号
    private String houseNo;
    //见房间序号
    private int houseId;
    //项目Id
    private int projectId;
    /**
     * Primitive int, so an unset deal status reads 0.
     */
    private int dealStatus;

    /**
     * Boxed, so it can stay null when no flat is chosen. houseId, by contrast, is an int and
     * defaults to 0.
     */
    private Integer flatId;

    private long custId;
    //套系id
    private int packageId;
    //户型id
    private int houseResourceId;
    //面积
    private String contractArea;
    //备注
    private String orderNote;

    /**
     * Boxed, so null can mark the value as unset. receivableConfirmType below is a primitive byte
     * and reads 0 until set.
     */
    private Byte receivableConfirmStandard;

    private Byte agentShowStatus;

    private byte receivableConfirmType;

    /**
     * 订单附件信息
     */
    private List<AttachInfo> orderAttachs;

    public int getHouseResourceId() {
        return houseResourceId;
    }

    public void setHouseResourceId(int houseResourceId) {
        this.houseResourceId = houseResourceId;
    }

    public String getContractArea() {
        return contractArea;
    }

    public void setContractArea(String contractArea) {
        this.contractArea = contractArea;
    }

    public long getContractAmount() {
        return contractAmount;
    }

    public void setContractAmount(long contractAmount) {
        this.contractAmount = contractAmount;
    }

    public long getCustId() {
        return custId;
    }

    public void setCustId(long custId) {
        this.custId = custId;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustMobile() {
        return custMobile;
    }

    public void setCustMobile(String custMobile) {
        this.custMobile = custMobile;
    }

    public int getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(int dealStatus) {
        this.dealStatus = dealStatus;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public Integer getFlatId() {
        return flatId;
    }

    public void setFlatId(Integer flatId) {
        this.flatId = flatId;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public long getSalesAmount() {
        return salesAmount;
    }

    public void setSalesAmount(long salesAmount) {
        this.salesAmount = salesAmount;
    }

    /**
     * 意向房源id
     */
    private List<Integer> intentionFlats;

    public List<Integer> getIntentionFlats() {
        return intentionFlats;
    }
    public void setIntentionFlats(List<Integer> intentionFlats) {
        this.intentionFlats = intentionFlats;
    }

    /**
     * Builds the label part by part and skips any part that is null, empty or exactly "0". A
     * building made only of ASCII letters and digits gets 栋. A unit gets 单元 unless it already
     * contains it. houseNo is appended as is, with no separator. Examples: "3", "2", "501" gives
     * "3栋2单元501"; "A座", "2单元", "0" gives "A座2单元"; all three unset gives the empty string.
     */
    public String getBuildingStr(){

        StringBuilder builder = new StringBuilder();
        if(!TextUtils.isEmpty(buildingNo) && !buildingNo.equals("0")){
            builder.append(buildingNo);
            // Only pure ASCII letters and digits get the suffix, so "12" becomes "12栋" while
            // "12号楼" is left as typed.
            if(isNuberOrLeter(buildingNo)){
                builder.append("栋");
            }

        }

        if(!TextUtils.isEmpty(unitNo) && !unitNo.equals("0")){
            builder.append(unitNo);
            // Uses contains rather than endsWith, so "2单元", or any value with 单元 anywhere inside,
            // skips the suffix.
            if(!unitNo.contains("单元")){
                builder.append("单元");
            }
        }
        if(!TextUtils.isEmpty(houseNo) && !houseNo.equals("0")){
            builder.append(houseNo);
        }

        return builder.toString();

    }
    public String getCustNote() {
        return custNote;
    }

    public void setCustNote(String custNote) {
        this.custNote = custNote;
    }
    private String custNote;


    /**
     * Compiles the pattern on every call and requires the whole string to match. A single
     * character outside a–z, A–Z and 0–9, including a space, makes it return false. The caller has
     * already ruled out null and empty input.
     */
    private boolean isNuberOrLeter(String str){
        Pattern pattern=Pattern.compile("^[a-z0-9A-Z]+$");
       return pattern.matcher(str).matches();
    }

    public String getCustIdCard() {
        return custIdCard;
    }

    public void setCustIdCard(String custIdCard) {
        this.custIdCard = custIdCard;
    }

    private String custIdCard;

    public String getCustRequirement() {
        return custRequirement;
    }

    public void setCustRequirement(String custRequirement) {
        this.custRequirement = custRequirement;
    }

    private String custRequirement;

    public Long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(Long orderTime) {
        this.orderTime = orderTime;
    }

    /**
     * Boxed Long, so the order time can be left null rather than 0.
     */
    private Long orderTime;

    public OrderAttachmentInput getOrderAttachmentInput() {
        return orderAttachmentInput;
    }

    public void setOrderAttachmentInput(OrderAttachmentInput orderAttachmentInput) {//购置明细，购房须知，现购现签，来访登记
        this.orderAttachmentInput = orderAttachmentInput;
    }

    private OrderAttachmentInput orderAttachmentInput;

    public String getOrderNote() {
        return orderNote;
    }

    public void setOrderNote(String orderNote) {
        this.orderNote = orderNote;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public Byte getReceivableConfirmStandard() {
        return receivableConfirmStandard;
    }

    public void setReceivableConfirmStandard(Byte receivableConfirmStandard) {
        this.receivableConfirmStandard = receivableConfirmStandard;
    }

    public Byte getAgentShowStatus() {
        return agentShowStatus;
    }

    public void setAgentShowStatus(Byte agentShowStatus) {
        this.agentShowStatus = agentShowStatus;
    }


    public byte getReceivableConfirmType() {
        return receivableConfirmType;
    }

    public void setReceivableConfirmType(byte receivableConfirmType) {
        this.receivableConfirmType = receivableConfirmType;
    }

    public List<AttachInfo> getOrderAttachs() {
        return orderAttachs;
    }

    public void setOrderAttachs(List<AttachInfo> orderAttachs) {
        this.orderAttachs = orderAttachs;
    }
}
