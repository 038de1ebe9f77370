/*
 * Push message kinds, each with an id, a short display type and a longer description. A static map
 * from id to display type is filled once at class initialisation and serves getTypeById.
 */
package com.quavanor.nh.ddxf.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送类型
 **/
public enum PushMessageTypeEnum {

    DEFAULT(0, "未知类型", "未知事件"),

    C_RECORD(1, "新报备客户", "C端新报备"),
    A_RECORD(2, "新报备客户", "经纪人端新报备"),
    C_GUIDE(3, "新带看客户", "C端新带看客户"),
    A_GUIDE(4, "新带看客户", "经纪人新带看客户"),
    ORDER_TO_BE_COMPLETE(5, "订单待完善", "订单待完善"),
    HOUSE_CIRCLE_COMMENT(6, "楼圈评论消息", "楼圈评论消息"),
    ROBOT_WECHAT_OFFLINE(7, "微信机器人掉线消息", "微信机器人掉线消息"),
    ROBOT_WECHAT_OFFLINE_WHEN_RECORD(8, "报备时发现微信机器人离线消息", "报备时发现微信机器人离线消息"),
    ROBOT_RETRY_SUCCESS(9, "自动报备重试成功消息", "自动报备重试成功消息"),
    ROBOT_RETRY_FAILURE(10, "自动报备重试失败消息", "自动报备重试失败消息"),
    AUDIT(11, "审", "提示对流程进行审核消息"),
    APPLY(12, "发", "提示发起的流程的审核进度"),
    LIVE_SUBSCRIB(14, "直播开播预告", "提示直播开播"),
    CITY_OPERATE_PLAN_SUBMIT(16, "提交城市经营计划", "提交城市经营计划"),
    CITY_OPERATE_PLAN_AUDIT(17, "审核城市经营计划", "审核城市经营计划"),
    ;

    private int id;
    private String type;
    private String model;

    /**
     * Keyed by id with the short type label as value, not the enum constant.
     */
    private static Map<Integer, String> map = new HashMap<>();

    static {
        for (PushMessageTypeEnum f : PushMessageTypeEnum.values()) {
            map.put(f.getId(), f.type);
        }
    }

    PushMessageTypeEnum(int id, String type, String model) {
        this.id = id;
        this.type = type;
        this.model = model;
    }

    /**
     * Ids 13 and 15 are not defined, so they, like any other unlisted id, return null.
     */
    public static String getTypeById(int id) {
        return map.get(id);
    }

    public int getId() {
        return id;
    }

    public String type() {
        return type;
    }

}
