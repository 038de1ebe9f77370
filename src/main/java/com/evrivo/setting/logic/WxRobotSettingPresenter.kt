/*
 * Repeatedly requests the Wx group list on a background thread, switches to a QR code login step
 * when the server answers with code 15000, and saves robot config. getWxGroupList starts a loop
 * that calls loadWxGroupList while isFinishLoading is false. A successful reply and most failures
 * set that flag so the loop ends. getQrCode shows the decoded QR bitmap and restarts the loop if
 * no loop thread is alive. startLoading, stopLoading and detachVM flip the shared flags that the
 * loop reads between sleeps.
 */
package com.evrivo.setting.logic

import android.util.Base64
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toBitmap
import com.quavanor.nh.ddxf.option.input.customer.RobotConfigInput
import com.quavanor.nh.ddxf.option.output.customer.RobotConfigOutput
import com.quavanor.nh.ddxf.option.output.customer.WxGroupOutput
import org.greenrobot.eventbus.EventBus

class WxRobotSettingPresenter: IWxRobotSettingContract.Presenter() {

    /**
     * getWxGroupList overwrites this handle, and getQrCode checks it so that it does not start a
     * second loop while one is alive.
     */
    private var mLoadingThread: Thread? = null

    /**
     * Loop exit flag; it is set on success, on failures other than 15000 and 15003, and by
     * stopLoading and detachVM.
     */
    private var isFinishLoading = false

    private var isLoading = false

    /**
     * Stays true until a QR bitmap is shown; while it is true a 15000 reply requests a QR code,
     * and afterwards 15000 replies are ignored so the loop simply retries.
     */
    private var isFirstLoad = true

    /**
     * Activity是否可见
     */
    private var isActivityVisible = true

    /**
     * 获取微信群列表
     */
    override fun getWxGroupList() {
        mLoadingThread = Thread(object : Runnable {
            override fun run() {
                // Each request is followed by 3000 ms plus 1500 ms of sleep, so a visible screen
                // polls about every 4.5 s.
                while (!isFinishLoading) {
                    try {
                        if (!isLoading && isActivityVisible) {
                            loadWxGroupList()
                            Thread.sleep(3000)
                        }
                        Thread.sleep(1500)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }

        })
        mLoadingThread!!.start()
    }

    fun loadWxGroupList() {
        addNewFlowable(mModel?.getWxGroupList(), object : IRequestResult<WxGroupOutput> {
            override fun onSuccess(wxGroupOutput: WxGroupOutput?) {
                if (mView != null) {
                    // Any reply reaching here ends polling, whether or not the list has entries.
                    isFinishLoading = true
                    if (wxGroupOutput != null && wxGroupOutput.groupList != null && wxGroupOutput.groupList.notEmpty()) {
                        mView?.onComplete()
                        mView?.showWxGroupList(wxGroupOutput.groupList)
                        return
                    }

                    mView?.onComplete()
                    // A missing or empty list is reported as a login failure with code 1.
                    mView?.showLoginFail(1, "返回结果为空")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                if (rspCode == 15000) {
                    if (isFirstLoad) {
                        getQrCode()
                    }
                } else {
                    if (mView != null) {
                        // 15003 shows the failure but keeps polling and leaves isFirstLoad
                        // unchanged; any other code ends polling and resets isFirstLoad so that a
                        // later 15000 reply fetches a fresh QR code.
                        if (rspCode != 15003) {
                            isFirstLoad = true
                            isFinishLoading = true
                        }
                        mView?.onComplete()
                        mView?.showLoginFail(rspCode, rspMsg)
                    }
                }
            }

            override fun onComplete() {

            }
        })
    }


    override fun getQrCode() {
        addNewFlowable(mModel.getWxQrCode(), object : IRequestResult<String> {
            override fun onSuccess(input: String) {
                if (mView != null) {
                    mView?.onComplete()
                    // Flag 0 is Base64.DEFAULT.
                    val bytes = Base64.decode(input, 0)
                    val bitmap = bytes.toBitmap(mView!!.myContext)
                    if (bitmap != null) {
                        // isFirstLoad is cleared only when decoding produced a bitmap, so after a
                        // failed decode the next 15000 reply requests the code again.
                        isFirstLoad = false
                        mView?.showQrCode(bitmap)
                    }
                    // Starts a new loop only when none is running, for example after an earlier
                    // loop has ended.
                    if (mLoadingThread?.isAlive != true) {
                        getWxGroupList()
                    }
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                if (mView != null) {
                    mView?.showToast(rspMsg)
                    mView?.showLoginFail(rspCode, rspMsg)
                }
            }

            override fun onComplete() {
                if (mView != null) {
                    mView?.onComplete()
                }
            }
        })
    }


    /**
     * 配置微信机器人
     */
    override fun setRotbotConfig(robotConfig: RobotConfigInput) {
        mView.showProgressMsg("设置微信机器人")
        addNewFlowable(mModel.setRotbotConfig(robotConfig), object : IRequestResult<Long> {
            override fun onComplete() {
                mView.closeProgressMsg()
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView.showToast(rspMsg)
            }

            override fun onSuccess(input: Long?) {
                // A null or non-positive id is treated as failure through onFail(-1, ...).
                if ((input ?: 0L) > 0) {
                    // Builds the posted result from the input fields plus the returned id, with
                    // onlineStatus fixed at 1, for EventBus subscribers.
                    val output = RobotConfigOutput()
                    output.isOpen = robotConfig.isOpen
                    output.groupNickName = robotConfig.groupNickName
                    output.robotId = input

                    output.houseId = robotConfig.houseId
                    output.robotType = robotConfig.robotType
                    output.onlineStatus = 1
                    EventBus.getDefault().post(output)
                    mView.setWxRobotSuccess()
                    mView.showToast("设置微信机器人成功")
                } else {
                    onFail(-1, "设置失败")
                }
            }

        })
    }


    override fun stopLoading() {
        isFinishLoading = true
        isActivityVisible = false
    }

    /**
     * Only resets the flags and starts no thread; a loop that is still sleeping sees
     * isFinishLoading cleared and keeps running.
     */
    override fun startLoading() {
        isFinishLoading = false
        isActivityVisible = true
    }

    override fun detachVM() {
        super.detachVM()
        // The loop thread exits at its next check of the flag, after its current sleep.
        isFinishLoading = true
    }
}
