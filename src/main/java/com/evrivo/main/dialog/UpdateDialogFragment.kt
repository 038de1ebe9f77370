/*
 * Shows an app-update dialog whose text and download link come from a version record held in the
 * Builder's companion object, which every Builder and dialog share. Builder.create() links the
 * fragment to its Builder, which supplies the force flag and dismiss listener. onViewCreated
 * registers with EventBus, fills the text, and blocks closing when the update is forced;
 * onDestroyView unregisters. While the view exists, RefreshUpgrade events relabel the upgrade
 * button, and tapping that button opens the record's channelUrl.
 */
package com.evrivo.main.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.evrivo.main.R
import com.evrivo.main.notEmpty
import com.quavanor.mobile.event.RefreshUpgrade
import com.quavanor.mobile.pop.commom.VersionUpgrade
import com.quavanor.mobile.utils.AndroidUtils
import kotlinx.android.synthetic.main.fragment_new_update_dialog.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UpdateDialogFragment : DialogFragment() {
    /**
     * Set by Builder.create(); it is null after the system recreates the fragment, so the code
     * below must not assume it is present.
     */
    internal var b: Builder? = null

    private var isForce: Boolean = false

    /**
     * The force flag is saved because a recreated fragment has no Builder and must still block
     * closing.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isForce", isForce)
    }


    init {
        // Runs at construction, so the style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_alert)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_new_update_dialog, container, false)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)

        if (Builder.mUpdateResponse != null && Builder.mUpdateResponse != null) {
            requireView().update_content.text = Builder.mUpdateResponse!!.remark
            // A null version shows the label with nothing after it.
            requireView().tv_version.text = "发现新版本  ${Builder.mUpdateResponse!!.version ?: ""}"
        }

        // The force flag comes from the Builder, or from the saved state after recreation.
        isForce = b?.isForce ?: savedInstanceState?.getBoolean("isForce") ?: false
        // Exceptions during setup are printed, so the dialog still shows with whatever was set
        // before the failure.
        try {
            if (isForce) {
                requireView().iv_delete.visibility = View.GONE
            }

            requireView().iv_delete.setOnClickListener {
                // dismiss() runs onDismiss, which notifies the listener.
                dismiss()
            }

            requireView().iv_upgrade.setOnClickListener { daAppUpdate() }

            if (dialog != null) {
                // Outside touches never close the dialog, even when the update is not forced.
                dialog!!.setCanceledOnTouchOutside(false)
            }

            if (dialog != null) {
                // a forced update swallows the back key
                dialog!!.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK && isForce })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun daAppUpdate() {
        // The tap does nothing unless notEmpty accepts the shared record's channelUrl.
        if (notEmpty(Builder.mUpdateResponse?.channelUrl)) {
            // activity!! requires the fragment to still be attached when the button is tapped.
            AndroidUtils.toBrowserWithChoice(activity!!.applicationContext, Builder.mUpdateResponse!!.channelUrl)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener fires only for a fragment made by a Builder that has a listener set.
        if (b != null) {
            if (b!!.mOnDismissListener != null) {
                b!!.mOnDismissListener!!.onDismissListener()
            }
        }
        super.onDismiss(dialog)
    }

    /**
     * Delivered on the main thread between registration and onDestroyView, so requireView() has a
     * view to return; upgradeType values other than 1 and 2 leave the label unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setUpgradeButton(event: RefreshUpgrade) {
        if (event.upgradeType == 1) {
            requireView().iv_upgrade.text = "立即升级"
        } else if (event.upgradeType == 2) {
            requireView().iv_upgrade.text = "立即安装"
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated; without it, the bus keeps the destroyed
        // fragment registered.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    interface OnDismissListener {
        fun onDismissListener()
    }


    class Builder(internal var context: Context) {
        internal var isForce: Boolean = false
        internal var f: UpdateDialogFragment? = null
        internal var mOnDismissListener: OnDismissListener? = null

        fun setOnDismissListener(_onDismissListner: OnDismissListener): Builder {
            mOnDismissListener = _onDismissListner
            return this
        }

        fun setUpdateResponse(_mUpdateResponse: VersionUpgrade): Builder {
            // Writes the shared companion field, so the last call on any Builder sets the record
            // for every dialog.
            mUpdateResponse = _mUpdateResponse
            return this
        }

        fun setForce(_isForce: Boolean): Builder {
            isForce = _isForce
            return this
        }

        fun create(): UpdateDialogFragment {
            // Repeated calls return the same fragment, pointing its b at this Builder again.
            if (f == null) {
                f = UpdateDialogFragment()
            }
            f!!.b = this
            return f as UpdateDialogFragment
        }

        companion object {

            /**
             * One record for the whole process; it stays set after the dialog is dismissed.
             */
            internal var mUpdateResponse: VersionUpgrade? = null

        }
    }

}
