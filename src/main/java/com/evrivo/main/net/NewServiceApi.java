/*
 * Declares Retrofit endpoints for account authentication and verification codes, home and
 * recommendation data, project sharing, IM message sends, banners, permissions, roles, settlement
 * pages, organizations and branch or carrier metric reports. Each method describes one HTTP call
 * whose response body is read as a CommonResponse wrapping the typed payload. That response comes
 * back as an RxJava Flowable, which issues the request only when subscribed. Query values come
 * from @Query parameters or @QueryMap entries, request bodies from @Body objects, and path
 * segments from @Path. RequestModel.getNewCommonApi builds the implementation, binding the base
 * URL from CommonConstant and the header map that carries the optional Page-Code.
 */
package com.evrivo.main.net;

import com.quavanor.mobile.entities.BannerInfo;
import com.quavanor.mobile.entities.OrgPermissionVo;
import com.quavanor.mobile.entities.SharePreView;
import com.quavanor.mobile.entities.UserPermissionOutput;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.input.im.ImMsgInput;
import com.quavanor.nh.ddxf.option.input.user.ChangePasswordInput;
import com.quavanor.nh.ddxf.option.input.user.LoginInput;
import com.quavanor.nh.ddxf.option.input.user.QrCodeInput;
import com.quavanor.nh.ddxf.option.input.user.VerifyAuthCodeInput;
import com.quavanor.nh.ddxf.option.output.house.RecommendHouseOutput;
import com.quavanor.nh.ddxf.option.output.house.RecommendHouseVideoOutput;
import com.quavanor.nh.ddxf.option.output.index.NewIndexOutput;
import com.quavanor.nh.ddxf.option.output.report.DataMetricDetailResp;
import com.quavanor.nh.ddxf.option.output.report.DataMetricMajorResp;
import com.quavanor.nh.ddxf.option.output.report.DataMetricRankResp;
import com.quavanor.nh.ddxf.option.output.report.DataMetrticCardOutput;
import com.quavanor.nh.ddxf.option.output.report.OrgResp;
import com.quavanor.nh.ddxf.option.output.user.UserLoginOutput;
import com.quavanor.nh.ddxf.option.output.user.UserRoleListOutput;
import com.quavanor.nh.ddxf.pojo.ProjectAttach;
import com.quavanor.nh.settlement.api.dto.SettlementDetailDto;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface NewServiceApi {

    /**
     * 登录验证码
     */
    @GET("/app/boai/boai/user/authCode")
    Flowable<CommonResponse<Integer>> getVerificationCode(@QueryMap Map<String, String> map);

    /**
     * 登录
     */
    @POST("/app/boai/boai/user/login")
    Flowable<CommonResponse<UserLoginOutput>> login(@Body LoginInput input);

    /**
     * 首页
     */
    @GET("/app/projectoperation/projectManager/index/data")
    Flowable<CommonResponse<NewIndexOutput>> newGetIndexData();

    /**
     * 楼盘推荐
     */
    @GET("/app/projectoperation/recommend/project/list")
    Flowable<CommonResponse<List<RecommendHouseOutput>>> getRecommendHouseList(@QueryMap Map<String, Object> map);

    /**
     * 查询分享信息    /app/project/ddxf/share/{projectId}
     */
    @GET("/app/project/ddxf/share/{projectId}")
    Flowable<CommonResponse<SharePreView>> queryShareInfo(@Path("projectId") int projectId, @QueryMap Map<String, Object> query);

    /**
     * 查询账户手机号
     */
    @GET("/app/boai/boai/user/mobile")
    Flowable<CommonResponse<String>> getAccountMobileInfo(@Query("accountName") String accountName);

    /**
     * 获取视频推荐
     */
    @GET("/app/projectoperation/project/video/list")
    Flowable<CommonResponse<List<RecommendHouseVideoOutput>>> getRecommendVedioList(@QueryMap Map<String, Object> map);

    /**
     * 获取楼盘文件推荐
     */
    @GET("/app/projectoperation/project/attachment")
    Flowable<CommonResponse<List<ProjectAttach>>> getRecommendFileList(@QueryMap Map<String, Object> map);

    /**
     * im 点推送
     */
    @POST("/app/projectoperation/im/quick/send")
    Flowable<CommonResponse<Boolean>> sendImMsg(@Body ImMsgInput input);

    /**
     * 发送群聊
     */
    @POST("/app/projectoperation/im/mass/send")
    Flowable<CommonResponse<Boolean>> sendGroupImMsg(@Body ImMsgInput input);

    /**
     * 修改密码
     */
    @PUT("/app/boai/boai/user/password")
    Flowable<CommonResponse<Integer>> changePassword(@Body ChangePasswordInput input);

    /**
     * Banner
     */
    @GET("/app/base/banner/valid")
    Flowable<CommonResponse<List<BannerInfo>>> getBannerByType(@QueryMap Map<String, Integer> map);

    /**
     * 扫码
     */
    @POST("/app/boai/boai/user/qrCode/login")
    Flowable<CommonResponse<Integer>> qrCodeLogin(@Body QrCodeInput input);

    /**
     * 校验 authCode
     */
    @POST("/app/boai/boai/user/authCode/verify")
    Flowable<CommonResponse<String>> verifyAuthCode(@Body VerifyAuthCodeInput input);

    /**
     * 用户权限查询
     */
    @GET("/app/boai/boai/user/resource/list")
    Flowable<CommonResponse<UserPermissionOutput>> getUserPermissionList(@Query("appType") int appType);

    /**
     * 获取用户角色信息
     */
    @GET("/app/boai/boai/user/role/list")
    Flowable<CommonResponse<UserRoleListOutput>> getUserRoleInfo();

    /**
     * Every entry of the map is sent as a query parameter on the settlement path, and the payload
     * is a PageResultOutput of SettlementDetailDto items rather than a plain list.
     */
    @GET("/app/trade/settlement")
    Flowable<CommonResponse<PageResultOutput<SettlementDetailDto>>> queryPackageList(@QueryMap Map<String, Object> map);

    /**
     * 获取用户的组织数据
     */
    @GET("/app/data/user/org-data")
    Flowable<CommonResponse<List<OrgResp>>> getUserOrgData(@Query("carrierId") Long carrierId);

    /**
     * 获取用户组织
     */
    @GET("/app/boai/boai/user/resource/org/list")
    Flowable<CommonResponse<PageResultOutput<OrgPermissionVo>>> getUserResourceOrgList(@QueryMap Map<String, Object> map);

    /**
     * This overload hits the same resource org list path as the map-based method above and returns
     * the same paged OrgPermissionVo type, so both results can be handled alike. It takes only
     * orgType and functionCode. orgType is a primitive int and is therefore always sent, while a
     * null functionCode is left out of the URL.
     */
    @GET("/app/boai/boai/user/resource/org/list")
    Flowable<CommonResponse<PageResultOutput<OrgPermissionVo>>> getUserResourceOrgList(@Query("orgType") int orgType,
            @Query("functionCode") String functionCode);
    /**
     * 获取门店的顶部卡片
     */
    @GET("/app/data/metric/branch/card-data")
    Flowable<CommonResponse<DataMetrticCardOutput>> getMonthCardData(@Query("timeDimension") long timeDimension, @Query("cardType") int cardType);

    /**
     * 获取全部的卡片
     */
    @GET("/app/data/metric/branch/data")
    Flowable<CommonResponse<List<DataMetrticCardOutput>>> getAllCardData(@Query("timeDimension") long timeDimension);

    /**
     * 获取门店顶部显示卡片的说明
     */
    @GET("/app/data/metric/branch/tip")
    Flowable<CommonResponse<String>> getBranchDataTip();


    /**
     * 获取门店的各个分公司情况
     *
     * @param timeDimension 时间来源
     * @return 各个分公司Data输出
     */
    @GET("/app/data/metric/branch/depart-data")
    Flowable<CommonResponse<DataMetricMajorResp>> getBranchesData(@Query("timeDimension") long timeDimension);

    /**
     * 获取指定分公司门店的数据
     *
     * @param departType    组织类型，可以不传
     */
    @GET("/app/data/metric/branch/detail-data")
    Flowable<CommonResponse<DataMetricDetailResp>> getSingleBranchData(@Query("timeDimension") long timeDimension,
            @Query("orgType") Integer departType,
            @Query("orgId") Long orgId);

    /**  获取门店部分的置业顾问---->各个分公司　的漏斗
     */
    @GET("/app/data/metric/branch/top-data")
    Flowable<CommonResponse<DataMetrticCardOutput>> getTopData(@Query("timeDimension") long timeDimension);

    /**
     * 获取门店部分的置业顾问----->搜客&激活部分的数据
     */
    @GET("/app/data/metric/carrier/data")
    Flowable<CommonResponse<DataMetricDetailResp>> getCarrierData(@Query("timeDimension") long timeDimension);


    /** 获取门店部分的置业顾问---->排行部分的数据
     * @param ascSort       是否升序
     */
    @GET("/app/data/metric/carrier/rank-data")
    Flowable<CommonResponse<DataMetricRankResp>> getCarrierRankData(@Query("timeDimension") long timeDimension,
            @Query("sort") Integer ascSort);

}
