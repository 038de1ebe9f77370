package com.quavanor.nh.ddxf.pojo.order;

import com.quavanor.nh.ddxf.pojo.house.HouseResource;
import com.quavanor.nh.ddxf.pojo.packages.PackageBase;
import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {
    /**
     * A primitive long, so an unset order id reads as 0.
     */
    private long orderId;
    private String houseName;
    private String custName;
    private String custMobile;
    private int dealStatus;
    /**
     * bookTime, subscribeTime and signTime are boxed, so each stays null until its setter runs.
     * Unbox them only after a null check.
     */
    private Long bookTime;
    private Long subscribeTime;
    private Long signTime;
    private HouseResource houseResource;
    private PackageBase productPackage;
    private OrderCollection collection;
    private List<String> orderBelongConfirmUrlList;
    private boolean isSelect;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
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

    public Long getBookTime() {
        return bookTime;
    }

    public void setBookTime(Long bookTime) {
        this.bookTime = bookTime;
    }

    public Long getSubscribeTime() {
        return subscribeTime;
    }

    public void setSubscribeTime(Long subscribeTime) {
        this.subscribeTime = subscribeTime;
    }

    public Long getSignTime() {
        return signTime;
    }

    public void setSignTime(Long signTime) {
        this.signTime = signTime;
    }

    public HouseResource getHouseResource() {
        return houseResource;
    }

    public void setHouseResource(HouseResource houseResource) {
        this.houseResource = houseResource;
    }

    public PackageBase getProductPackage() {
        return productPackage;
    }

    public void setProductPackage(PackageBase productPackage) {
        this.productPackage = productPackage;
    }

    public OrderCollection getCollection() {
        return collection;
    }

    public void setCollection(OrderCollection collection) {
        this.collection = collection;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this order. The list is null
     * until set.
     */
    public List<String> getOrderBelongConfirmUrlList() {
        return orderBelongConfirmUrlList;
    }

    public void setOrderBelongConfirmUrlList(List<String> orderBelongConfirmUrlList) {
        this.orderBelongConfirmUrlList = orderBelongConfirmUrlList;
    }

    /**
     * Exposes a bean property named select, as Flat does.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
