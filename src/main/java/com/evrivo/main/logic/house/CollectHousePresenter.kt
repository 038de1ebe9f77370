/*
 * Toggles a house's follow state and loads the house list through the model, reporting each
 * outcome to the view. Both calls show a progress message first, register the model's request with
 * addNewFlowable along with a callback, and close the message in onComplete. The success and
 * failure paths only decide which toast or view method is called.
 */
package com.evrivo.main.logic.house

import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.input.house.CollectionInput
import com.quavanor.nh.ddxf.pojo.house.House

class CollectHousePresenter : ICollectHouseContract.Presenter() {
    /**
     * 添加/取消楼盘收藏
     */
    public override fun collectHouse(house: House) {
        val input = CollectionInput()
        // 已收藏则取消收藏(2),否则收藏(1)
        input.action = if(house.isCollection == 1) 2 else 1
        // 收藏业务类型:楼盘收藏
        input.collectionType = 1

        // 请求参数 要收藏的业务单id
        input.businessIds = intArrayOf(house.houseId)

        // The progress text follows the chosen action, so it matches the toast later shown on
        // success.
        val strMsg = if(input.action == 1) "关注楼盘..." else " 取消关注楼盘..."
        mView.showProgressMsg(strMsg)
        addNewFlowable(mModel.collectHouse(input), object : IRequestResult<Int>{
            override fun onSuccess(result: Int) {
                // A result other than 1 counts as failure even though the request itself
                // succeeded. refreshView runs only on result 1, so the view reloads only after a
                // confirmed change.
                if(result == 1){
                    if(input.action == 1){
                        mView?.showToast("关注" + house.houseName + "成功")
                    }else{
                        mView?.showToast("取消关注成功")
                    }
                    mView?.refreshView()
                }else{
                    mView?.showToast("操作失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                // Code -1 gets a fixed message instead of rspMsg, which this callback types as
                // nullable.
                if(rspCode==-1){
                    mView?.showToast("操作失败")
                    return
                }
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {
                // Closes the progress message opened before the request was sent.
                mView?.closeProgressMsg()
            }

        })

    }
    /**
     * 获取楼盘列表
     */
    public override fun getHouseList() {
        mView.showProgressMsg("获取楼盘列表...")
        addNewFlowable(mModel.getHouseList(), object : IRequestResult<List<House>> {
            override fun onSuccess(result: List<House>) {
                // The shared ConfigData is cleared each time a new list arrives, before the view
                // receives the list.
                ConfigData.getInstance().clearData()
                mView?.showHouseList(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView?.showToast(rspMsg)
                mView?.onFail(rspCode, rspMsg)
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }


        })

    }

}
