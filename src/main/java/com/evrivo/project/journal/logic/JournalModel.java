/*
 * Provides a single Model for all five journal contracts, and each method turns into one request
 * on the common API from ProjectRequestModel. Most methods only pass their arguments on.
 * addSaleDaily is the exception: it chooses between a create request and an update request. The
 * Flowables are returned without subscribing, so a request runs only when a presenter subscribes
 * to it.
 */
package com.evrivo.project.journal.logic;

import com.evrivo.project.entity.input.sales.AddChannelInput;
import com.evrivo.project.entity.input.sales.ChannelsInput;
import com.evrivo.project.entity.input.sales.SalesDailyInput;
import com.evrivo.project.entity.output.sales.DictChannelOutput;
import com.evrivo.project.entity.output.sales.ProjectChannelOutput;
import com.evrivo.project.entity.output.sales.SalesDailyDetailOutput;
import com.evrivo.project.entity.output.sales.SalesDailyListPageOutput;
import com.evrivo.project.entity.output.sales.SalesDailyOutput;
import com.evrivo.project.net.ProjectRequestModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

/**
 * One instance can serve the list, detail, add, project-channel and dictionary-channel presenters,
 * because it implements every one of their Model interfaces.
 */
public class JournalModel extends ProjectRequestModel implements
        ISaleJournalsContract.Model,
        ISaleDailyDetailContract.Model,
        IAddSaleDailyContract.Model,
        IProjectChannelsContract.Model,
        IDictChannelsContract.Model {

    /**
     * 获取销售日报列表
     *
     * @param projectId
     * @param currPageNo
     * @param defaultPageSize
     * @return
     */
    @Override
    public Flowable<CommonResponse<SalesDailyListPageOutput>> querySaleList(long projectId, int currPageNo, int defaultPageSize) {
        // The API takes the page number first, then the page size, then projectId, which is a
        // different order from this method's parameters.
        return getCommonApi().getProjectSales(currPageNo, defaultPageSize, projectId);
    }

    /**
     * 获取销售日报详情
     *
     * @param marketDailyId
     * @return
     */
    @Override
    public Flowable<CommonResponse<SalesDailyDetailOutput>> getSaleDaily(long marketDailyId) {
        return getCommonApi().getProjectSale(marketDailyId);
    }

    /**
     * 添加或编辑销售日报
     *
     * @param input
     * @return
     */
    @Override
    public Flowable<CommonResponse<Integer>> addSaleDaily(SalesDailyInput input) {
        // A missing id or an id of 0 means a new report, so input 0 goes to addProjectSale. Any
        // other id is an update, so 42 becomes updateProjectSale(42, input).
        if (input.getMarketDailyId() == null || input.getMarketDailyId() == 0) {
            return getCommonApi().addProjectSale(input);
        } else {
            return getCommonApi().updateProjectSale(input.getMarketDailyId(), input);
        }

    }

    /**
     * 获取项目渠道
     * @param projectId
     * @return
     */
    @Override
    public Flowable<CommonResponse<List<ProjectChannelOutput>>> getProjectChannel(long projectId) {
        return getCommonApi().getProjectChannels(projectId);
    }

    /**
     * Loads a project's sale records for one date, and the date is passed on as the same long
     * value.
     */
    @Override
    public Flowable<CommonResponse<List<SalesDailyOutput>>> getProjectSaleRecords(long projectId, long dailyDate) {
        return getCommonApi().getProjectSaleRecords(projectId,dailyDate);
    }

    /**
     * 更新project渠道信息排序
     * @param channelsInput
     * @return
     */
    @Override
    public Flowable<CommonResponse<Integer>> updateProjectChannelRank(ChannelsInput channelsInput) {
        return getCommonApi().updateProjectChannelRank(channelsInput);
    }

    /**
     * 删除project渠道
     * @param channelId
     * @return
     */
    @Override
    public Flowable<CommonResponse<Integer>> delProjectChannel(long channelId) {
        return getCommonApi().delProjectChannel(channelId);
    }

    /**
     * 获取所有渠道列表
     * @param projectId
     * @return
     */
    @Override
    public Flowable<CommonResponse<List<DictChannelOutput>>> getAllChannels(long projectId) {
        return getCommonApi().getAllChannels(projectId);
    }

    /**
     * Attaches the channels in channelsInput to a project.
     */
    @Override
    public Flowable<CommonResponse<Integer>> addProjectChannels(ChannelsInput channelsInput) {
        return getCommonApi().addProjectChannels(channelsInput);
    }

    /**
     * Creates a new channel in the dictionary.
     */
    @Override
    public Flowable<CommonResponse<Integer>> addChannel(AddChannelInput channelInput) {
        return getCommonApi().addChannel(channelInput);
    }

}
