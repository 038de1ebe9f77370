/*
 * Acts as the data layer for several home, branch, organisation and department screens: each
 * method forwards to one of the two API objects inherited from RequestModel, getCommonApi or
 * getNewCommonApi, and returns the resulting Flowable of CommonResponse for the caller to
 * subscribe to. Most methods pass their arguments straight through. A few shape the request first:
 * they build a map from an input object, fill in paging and fixed flags, or swap in the current
 * time for the given date. The class keeps no fields of its own, so calls may be made in any order
 * and do not affect each other.
 */
package com.evrivo.main.logic.home

import com.evrivo.main.entity.BannerReferralInfo
import com.evrivo.main.entity.UserSopMonthInfo
import com.evrivo.main.net.RequestModel
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.entities.BannerInfo
import com.quavanor.mobile.entities.SharePreView
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.data.resp.MetricDetailResp
import com.quavanor.nh.data.resp.OrgTreeResp
import com.quavanor.nh.data.resp.TopMetricDetailResp
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.input.house.CollectionInput
import com.quavanor.nh.ddxf.option.input.org.ChangeStaffInput
import com.quavanor.nh.ddxf.option.input.org.GetRegionsInput
import com.quavanor.nh.ddxf.option.output.index.IndexOutput
import com.quavanor.nh.ddxf.option.output.index.NewIndexOutput
import com.quavanor.nh.ddxf.option.output.org.BranchOutput
import com.quavanor.nh.ddxf.option.output.org.RegionOutput
import com.quavanor.nh.ddxf.option.output.project.ProjectDetailOutput
import com.quavanor.nh.ddxf.option.output.project.ProjectListEntity
import com.quavanor.nh.ddxf.option.output.report.DataMetricDetailResp
import com.quavanor.nh.ddxf.option.output.report.DataMetricMajorResp
import com.quavanor.nh.ddxf.option.output.report.DataMetricRankResp
import com.quavanor.nh.ddxf.option.output.report.DataMetrticCardOutput
import com.quavanor.nh.ddxf.option.output.report.OperationalDataOutput
import com.quavanor.nh.ddxf.option.output.report.OrgResp
import com.quavanor.nh.ddxf.option.output.report.SummaryOutput
import com.quavanor.nh.ddxf.option.output.report.TargetMonthlyOutput
import com.quavanor.nh.ddxf.option.output.user.CommonMessageOutput
import com.quavanor.nh.ddxf.option.output.working.WorkOrderOutput
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

class HomeModel : RequestModel(), IHomeContract.Model, IOrganizationContract.Model, IPMHomeContract.Model,
    IBMHomeContract.Model, IBranchHomeContract.Model, IBranchDataContract.Model,
    IBranchRankDataContract.Model, IOrgHomeContract.Model, IDepartmentDataContract.Model {
    override fun getUserSopMonthInfo(map: MutableMap<String, String>?): Flowable<CommonResponse<UserSopMonthInfo>> {
        return getCommonApi().getUserSopMonthInfo(map)
    }

    override fun getUnReadWorkOrderNum(): Flowable<CommonResponse<Long>> {
        return getCommonApi().getUnReadWorkOrderNum()
    }

    override fun getWorkOrderList(): Flowable<CommonResponse<WorkOrderOutput>> {
        return getCommonApi().getWorkOrderList()
    }

    override fun getMonthCardData(timeDimension: Long, cardType: Int): Flowable<CommonResponse<DataMetrticCardOutput?>> {
        return getNewCommonApi().getMonthCardData(timeDimension, cardType)
    }

    override fun getAllCardData(timeDimension: Long): Flowable<CommonResponse<MutableList<DataMetrticCardOutput>>> {
        return getNewCommonApi().getAllCardData(timeDimension)
    }

    override fun getTopData(timeDimension: Long): Flowable<CommonResponse<DataMetrticCardOutput?>> {
        return getNewCommonApi().getTopData(timeDimension)
    }

    /**
     * The caller's map is sent exactly as given, with no empty-value filtering, unlike the
     * project-list methods below.
     */
    override fun getHouseOverViewList(map: HashMap<String, String>): Flowable<CommonResponse<SummaryOutput>> {
        return getCommonApi().getHouseOver(map)
    }

    override fun getOrgList(): Flowable<CommonResponse<List<BranchOutput>>> {
        return getCommonApi().getOrgList()
    }

    override fun changeBranchStaffNum(
        branchId: Int,
        employeeNum: Int
    ): Flowable<CommonResponse<Int>> {
        // Both ints are wrapped in one ChangeStaffInput body rather than sent as separate
        // parameters.
        return getCommonApi().changeBranchStaffNum(ChangeStaffInput(branchId, employeeNum))
    }

    override fun getOrgRegionList(input: GetRegionsInput): Flowable<CommonResponse<List<RegionOutput>>> {
        // Only carrierId and branchId are copied from the input into the request map; no other
        // field of GetRegionsInput is sent.
        val requestMap = hashMapOf<String, Any>()
        requestMap["carrierId"] = input.carrierId
        requestMap["branchId"] = input.branchId
        return getCommonApi().getOrgRegionList(requestMap)
    }

    override fun getIndexData(): Flowable<CommonResponse<IndexOutput>> {
        return getCommonApi().getIndexData()
    }

    override fun getNewIndexData(): Flowable<CommonResponse<NewIndexOutput?>> {
        return getNewCommonApi().newGetIndexData()
    }

    override fun getMonthOperationalData(date: Long, dateType: Int): Flowable<CommonResponse<OperationalDataOutput>> {
        val requestMap = hashMapOf<String, Any>()
        requestMap["dataType"] = dateType
        // When dateType is 3 and DateUtils.isThisMonth(date) holds, the request carries
        // System.currentTimeMillis() instead of the passed date. For example, dateType 3 with such
        // a date sends the present time, while dateType 2 with the same date, or any date that
        // isThisMonth rejects, sends date unchanged.
        requestMap["date"] = if (DateUtils.isThisMonth(date) && dateType == 3) System.currentTimeMillis() else date
        return getCommonApi().getMonthOperationalData(requestMap)

    }

    override fun getTargetMonthly(time: Long): Flowable<CommonResponse<TargetMonthlyOutput>> {
        return getCommonApi().getTargetMonthly(time)

    }

    override fun setTopProject(projectId: Long, actionType: Int): Flowable<CommonResponse<Int>> {
        val input = CollectionInput()
        input.action = actionType
        // collectionType is fixed at 2 for this call, and actionType is passed through as the
        // action.
        input.collectionType = 2
        // toInt keeps only the low 32 bits of the Long, so a projectId above Int.MAX_VALUE, such
        // as 2147483648, arrives as -2147483648.
        input.businessIds = intArrayOf(projectId.toInt())
        return getCommonApi().collectHouse(input)
    }

    override fun getReferralBannerInfo(): Flowable<CommonResponse<List<BannerReferralInfo>>> {
        return getCommonApi().getReferralBannerInfo()
    }

    override fun getUnReadNum(): Flowable<CommonResponse<Long>> {
        return getCommonApi().getUnReadNum()
    }

    override fun getNotice(map: HashMap<String, String>): Flowable<CommonResponse<CommonMessageOutput>> {
        return getCommonApi().getMessage(map)
    }

    override fun getOnlineProjectList(
        selectMap: MutableMap<String, String>,
        pageNo: Int,
        pageSize: Int
    ): Flowable<CommonResponse<PageResultOutput<ProjectDetailOutput>>> {
        // These three keys are written into the caller's own map, so they remain there after the
        // call and replace any values it already held under those names; pageNo 2 is stored as
        // "2".
        selectMap["onlineStatus"] = "1"
        selectMap["pageNo"] = pageNo.toString() + ""
        selectMap["pageSize"] = pageSize.toString() + ""
        // The copy keeps insertion order and drops entries whose value fails notEmpty, so blank
        // filters never reach the request; the three keys set above carry non-empty values and
        // always pass.
        val hashMap = LinkedHashMap<String, String>()
        selectMap.forEach {
            if (it.value.notEmpty()) {
                hashMap[it.key] = it.value
            }
        }

        return getCommonApi().getProjectList(hashMap)
    }

    override fun getPMOnlineProjectList(
        selectMap: MutableMap<String, String>?,
        pageNo: Int,
        pageSize: Int
    ): Flowable<CommonResponse<PageResultOutput<ProjectListEntity>>> {
        // Although the parameter is nullable, !! makes a null map throw NullPointerException
        // before any request is built. Otherwise the map is filled and filtered exactly as in
        // getOnlineProjectList, but sent to getPMProjectList.
        selectMap!!["onlineStatus"] = "1"
        selectMap["pageNo"] = pageNo.toString() + ""
        selectMap["pageSize"] = pageSize.toString() + ""
        val hashMap = LinkedHashMap<String, String>()
        selectMap.forEach {
            if (it.value.notEmpty()) {
                hashMap[it.key] = it.value
            }
        }
        return getCommonApi().getPMProjectList(hashMap)
    }

    override fun getBranchDataTip(): Flowable<CommonResponse<String>> {
        return getNewCommonApi().getBranchDataTip()
    }

    override fun getSingleBranchData(timeDimension: Long): Flowable<CommonResponse<DataMetricDetailResp?>> {
        // orgType and orgId are sent as null here; the three-argument overload below forwards
        // caller-supplied values to the same endpoint.
        return getNewCommonApi().getSingleBranchData(timeDimension, null, null)
    }

    override fun getBranchesData(timeDimension: Long): Flowable<CommonResponse<DataMetricMajorResp?>> {
        return getNewCommonApi().getBranchesData(timeDimension)
    }

    override fun getCarrierData(timeDimension: Long): Flowable<CommonResponse<DataMetricDetailResp?>> {
        return getNewCommonApi().getCarrierData(timeDimension)
    }

    override fun getSingleBranchData(
        timeDimension: Long,
        orgType: Int?,
        orgId: Long?
    ): Flowable<CommonResponse<DataMetricDetailResp?>> {
        return getNewCommonApi().getSingleBranchData(timeDimension, orgType, orgId)
    }

    override fun getBranchRankData(
        timeDimension: Long,
        sort: Int?
    ): Flowable<CommonResponse<DataMetricRankResp?>> {
        // timeDimension and the optional sort go to getCarrierRankData on the newer API.
        return getNewCommonApi().getCarrierRankData(timeDimension, sort)
    }

    override fun getUserOrgData(): Flowable<CommonResponse<List<OrgResp>>> {
        return getNewCommonApi().getUserOrgData(null)
    }

    override fun queryShareInfo(
        projectId: Int,
        paramMap: Map<String, Any>?
    ): Flowable<CommonResponse<SharePreView>> =
        getNewCommonApi().queryShareInfo(projectId, paramMap)


    override fun getBannerByType(map: Map<String, Int>): Flowable<CommonResponse<MutableList<BannerInfo>>> =
        getNewCommonApi().getBannerByType(map)

    /**
     * 获取考核指标Top详情
     * @param orgType 组织类型
     * @param orgId 组织Id
     * @param timeDimension 时间维度
     */
    override fun getMetricTopData(
        orgType: Int?,
        orgId: Long?,
        timeDimension: Long?
    ): Flowable<CommonResponse<TopMetricDetailResp?>> {
        // All three parameters may be null and are forwarded to the common API unchanged.
        return getCommonApi().getMetricTopData(orgType, orgId, timeDimension)
    }

    /**
     * 获取考核指标详情
     * @param orgType 组织类型
     * @param orgId 组织Id
     * @param timeDimension 时间维度
     */
    override fun getMetricData(
        orgType: Int?,
        orgId: Long?,
        timeDimension: Long?
    ): Flowable<CommonResponse<MetricDetailResp>> {
        return getCommonApi().getMetricData(orgType, orgId, timeDimension)
    }

    override fun getUserOrgTree(): Flowable<CommonResponse<List<OrgTreeResp>>> {
        // The role key is read from the ConfigData singleton at call time; if userRoleInfo is
        // null, the safe call makes the request go out with a null key.
        return getCommonApi().getUserOrgTree(ConfigData.getInstance().userRoleInfo?.maxRoleKey)
    }

}
