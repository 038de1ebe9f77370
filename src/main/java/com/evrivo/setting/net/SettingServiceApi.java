/*
 * Declares the settings HTTP calls as a Retrofit interface: recording config and template per
 * house id, customer robot config, user avatar, and the WeChat group list and QR code. Each method
 * returns an RxJava Flowable of CommonResponse, so a request is only made once it is subscribed.
 * @Path puts houseId into the URL and @Body serialises the input object as the request body. Each
 * path starts with a slash, so Retrofit resolves it from the host root of the base URL and ignores
 * any path that URL carries.
 */
package com.evrivo.setting.net;

import com.quavanor.nh.ddxf.option.input.customer.RecordTemplateInput;
import com.quavanor.nh.ddxf.option.input.customer.RobotConfigInput;
import com.quavanor.nh.ddxf.option.input.user.UserAvatarInput;
import com.quavanor.nh.ddxf.option.output.customer.RecordConfigOutput;
import com.quavanor.nh.ddxf.option.output.customer.WxGroupOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface SettingServiceApi {

    /**
     * 获取配置的录音信息
     */
    @GET("/app/ddxf/customer/records/config/{houseId}")
    Flowable<CommonResponse<RecordConfigOutput>> recordConfigOutput(@Path("houseId") long houseId);


    /**
     * 提交录音模板
     */
    @POST("/app/ddxf/customer/records/template/{houseId}")
    Flowable<CommonResponse<Integer>> updateRecordConfig(@Path("houseId") long houseId, @Body RecordTemplateInput params);

    /**
     * 修改客户机器人配置
     */
    @POST("/app/ddxf/customer/robot/config")
    Flowable<CommonResponse<Long>> setRobotConfig(@Body RobotConfigInput input);

    /**
     * 修改用户头像
     */
    @PUT("/app/boai/boai/user/avatar")
    Flowable<CommonResponse<Integer>> updateUserAvatar(@Body UserAvatarInput input);

    /**
     * 获取微信群列表
     */
    @GET("/app/ddxf/robot/wechat/group/list")
    Flowable<CommonResponse<WxGroupOutput>> getWxGroupList();

    /**
     * 获取微信二维码
     */
    @GET("/app/ddxf/robot/wechat/qrcode")
    Flowable<CommonResponse<String>> getWxQrCode();

}
