/*
 * Lists the user's feedback tickets page by page and submits new tickets after uploading their
 * images. getFeedbackList sends pageNo, a fixed page size of 10 and the user id as initiatorId.
 * isNew resets pageNo to 1 and decides whether failures reach the view. addFeedback uploads the
 * media first, and only on full success calls doAddFeedback, which posts the ticket with the
 * returned URLs attached.
 */
package com.evrivo.main.logic.home

import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.input.ticket.TicketInput
import com.quavanor.nh.ddxf.option.output.ticket.TicketResp

class FeedBackPresenter : IFddBackContract.Presenter() {
	override fun getFeedbackList(userId: Long, isNew: Boolean) {
		val param = HashMap<String, Any>()
		if (isNew)
			pageNo = 1;
		param["pageNo"] = pageNo
		param["pageSize"] = 10
		param["initiatorId"] = userId
		addNewFlowable(mModel.getTicketList(param), object : IRequestResult<PageResultOutput<TicketResp>?> {
			override fun onSuccess(resultInfo: PageResultOutput<TicketResp>?) {
				mView.addFeedbackList(isNew, resultInfo?.pageData ?: emptyList())
				// An empty first page is passed on as an empty list and then also reported through
				// onFail with code 1006. A page shorter than 10, e.g. 7 items, ends further
				// loading.
				if (isNew && (resultInfo?.pageData.isNullOrEmpty())) {
					mView.onFail(1006, "暂无数据哦～")
				} else if ((resultInfo?.pageData?.size ?: 0) < 10) {
					mView.finishLoading()
				}

			}

			override fun onFail(rspCode: Int, rspMsg: String?) {
				// Errors on later pages are dropped, so the items already shown stay as they are.
				if (isNew) {
					mView.onFail(rspCode, rspMsg)
				}
			}

			override fun onComplete() {
				mView.onComplete()
			}

		})
	}

	override fun addFeedback(input: TicketInput, medias: List<ImageMedia>) {
		mView.showProgressMsg("正在上传图片...")
		imgUpload(medias, 10001, object : BasePresenter.ImageUploadCallBack {
			override fun uploadSucceed(urlList: List<String>) {
				input.attachUrls = urlList
				doAddFeedback(input)
			}

			// A partial upload counts as failure and the ticket is not submitted.
			override fun uploadPartSucceed(urlList: List<String>) {
				mView.showToast("上传图片失败")
				mView.closeProgressMsg()
			}

			override fun uploadFailed(error: String) {
				mView.showToast("上传图片失败")
				mView.closeProgressMsg()
			}
		})
	}

	private fun doAddFeedback(input: TicketInput) {
		mView.showProgressMsg("正在提交...")
		addNewFlowable(mModel.addTicket(input), object : IRequestResult<Long?> {
			override fun onSuccess(resultInfo: Long?) {
				// A null or non-positive returned id counts as failure, and the view's onComplete
				// is called only for a positive id.
				if ((resultInfo ?: 0L) > 0L) {
					mView.showToast("添加成功")
					mView.onComplete()
				} else {
					mView.showToast("操作失败")
				}
			}

			override fun onFail(rspCode: Int, rspMsg: String) {
				mView.showToast(rspMsg)
			}

			override fun onComplete() {
				mView.closeProgressMsg()
			}
		})
	}
}
