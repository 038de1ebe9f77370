/*
 * Shows a centred dialog whose single pager page displays a number, reads the user's own mobile
 * number from that page and asks a presenter for a number to call. The Builder stores a display
 * number and a customer number, and build() links it into the dialog's b field, which generateTabs
 * and the OK handler read later. onCreateView sizes the window, builds the pager and then attaches
 * this view to a new presenter and model. Tapping OK checks and saves the user's number, shows a
 * progress dialog and sends the request; showAxbPhone places the call and onComplete hides the
 * progress dialog.
 */
package com.quavanor.mobile.dialog.call

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.quavanor.fddpay.common.widget.SimpleProgressDialog
import com.quavanor.mobile.R
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.adapter.FragmentPagerItemAdapter
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.fragment.CusCallFragment
import com.quavanor.mobile.smartlayout.SmartTabLayout
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.RegexUtils

class CallViewPagerDialog : DialogFragment(), IAxbContract.View {
    internal var b: Builder? = null
    internal var mPresenter: IAxbContract.Presenter? = null
    private var adapter: FragmentPagerItemAdapter? = null


    internal var viewPager: ViewPager? = null
    internal var tvTitle: TextView? = null
    internal var tvOk: TextView? = null

    internal var smartTabLayout: SmartTabLayout? = null
    internal var progressDialog: SimpleProgressDialog? = null

    /**
     * Both OK and cancel share this listener; any view other than tvOk simply dismisses the
     * dialog.
     */
    internal val onClickListener = View.OnClickListener { view ->
        when (view) {
            tvOk -> {
                // Position 0 is the only page generateTabs adds, so the cast holds; the !! on the
                // next line throws if the adapter returns null.
                val fragment = getSpecificFragment(0) as CusCallFragment?
                val userMobile = fragment!!.getMyMobile()
                // An empty or badly formed number only shows a message and returns, so nothing is
                // saved and no request is sent.
                if (TextUtils.isEmpty(userMobile) || !RegexUtils.isPhone(userMobile)) {
                    AndroidUtils.showMsg(getActivity(), "请输入正确手机号")
                    return@OnClickListener
                }

                // The number is saved before the request, so it stays stored even if the request
                // later fails.
                getSpManager().setUserMobile(userMobile)
                toShowSimpleProgressMsg()
                // With no Builder the customer number passed is null; with a Builder but no
                // setCusPhone call it is an empty string.
                mPresenter?.getAxbPhone(b?.getCusPhone(), userMobile)
            }
            else -> {
                dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        var view: View? = inflater.inflate(R.layout.dialog_viewpager, container, false)
        initWindowParams()
        initViews(view!!)

        /*AxB mvp初始化*/
        mPresenter = AxbPresenter()
        // attachVM hands the presenter this view and a new AxbModel; the override methods below
        // are the view callbacks it can use.
        mPresenter?.attachVM(this, AxbModel())

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_alert)
    }

    private fun initViews(view: View) {
        viewPager = view.findViewById<ViewPager>(R.id.viewpager)
        tvTitle = view.findViewById<TextView>(R.id.tv_title)
        smartTabLayout = view.findViewById<SmartTabLayout>(R.id.viewpagertab)
        adapter = FragmentPagerItemAdapter(childFragmentManager, generateTabs())
        // The limit equals the page count, so the pager keeps all of its pages alive.
        viewPager?.offscreenPageLimit = adapter!!.count
        viewPager?.adapter = adapter

        smartTabLayout?.setViewPager(viewPager)
        // With the single page from generateTabs, the tab strip is hidden and the plain title is
        // shown instead.
        if (adapter!!.count > 1) {
            smartTabLayout?.visibility = View.VISIBLE
            tvTitle?.visibility = View.GONE
        } else {
            tvTitle?.visibility = View.VISIBLE
            smartTabLayout?.visibility = View.GONE
        }



        tvOk = view!!.findViewById<TextView>(R.id.btn_ok)
        tvOk?.setText("拨打")

        tvOk?.setOnClickListener(onClickListener)
        view!!.findViewById<TextView>(R.id.btn_cancel).setOnClickListener(onClickListener)
    }

    protected fun generateTabs(): ArrayList<FragmentPagerItem> {
        val pages = ArrayList<FragmentPagerItem>()

        // Without a Builder the page shows the masked placeholder; a Builder with no display
        // number set gives an empty string, not the placeholder.
        val showCusPhone = b?.getShowCusPhone() ?: "******"
        pages.add(generateTabItem("拨打号码", CusCallFragment::class.java, showCusPhone))
        return pages
    }


    /**
     * 生成pager中的一个Item
     */
    private fun generateTabItem(title: String, fragment: Class<*>, data: String): FragmentPagerItem {
        val bundle = Bundle()
        // The page's text travels in the item's bundle under the key "data".
        bundle.putString("data", data)
        return FragmentPagerItem(title, fragment, bundle)
    }


    /*设置宽 高*/
    private fun initWindowParams() {
        val displayMetrics = context!!.resources.displayMetrics
        dialog!!.window!!.run {
            val attr = attributes
            // Integer math gives 70 percent of the screen width, for example 1080 * 7 / 10 = 756
            // pixels, while the height follows the content.
            attr.width = displayMetrics.widthPixels * 7 / 10
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT

            // Assigning attributes back is what applies the changed size to the window.
            attributes = attr
        }
    }


    protected fun getSpecificFragment(position: Int): Fragment? {
        // Negative positions give null; any other position is passed straight to the adapter, with
        // no upper bound check.
        if (position < 0) {
            return null
        }
        return adapter!!.getItem(position)
    }


    override fun showAxbPhone(phone: String) {
        // Calls through the Builder's activity rather than this fragment's host, then closes the
        // dialog allowing state loss.
        AndroidUtils.call(b?.context, phone)
        dismissAllowingStateLoss()
    }

    override fun toShowToast(msg: String) {
        AndroidUtils.showMsg(getContext(), msg)
    }

    override fun onComplete() {
        toCloseSimpleProgressMsg()
    }

    private fun toShowSimpleProgressMsg() {
        // If a progress dialog is already showing it is kept, so repeated OK taps do not stack
        // several dialogs.
        if (progressDialog != null && progressDialog!!.isShowing) {
            return
        }
        progressDialog = SimpleProgressDialog(getActivity())
        progressDialog!!.show()
    }


    private fun toCloseSimpleProgressMsg() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    fun getSpManager(): UserSpManager {
        // Uses activity!!, so this throws when the fragment is not attached to an activity.
        return UserSpManager.getInstance(activity!!.applicationContext)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        /*
        * 强制弹出Dialog：通过反射将support.v4 DialogFragment的mDismissed和mShownByMe设为false，
        * 再用commitAllowingStateLoss提交；出错时回退到默认的show
        */
        try {
            // On success the dialog is added with commitAllowingStateLoss, so showing after state
            // has been saved does not throw; if any reflective lookup or call fails, the exception
            // is printed and the standard show runs instead.
            val c = Class.forName("androidx.fragment.app.DialogFragment");
            val o = c.getConstructor().newInstance();
            val mDismissed = c.getDeclaredField("mDismissed");
            mDismissed.isAccessible = true
            mDismissed.set(o, false)
            val mShownByMe = c.getDeclaredField("mShownByMe");
            mShownByMe.isAccessible = true
            mShownByMe.set(o, false)
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
            super.show(manager, tag)
        }
    }

    public class Builder(internal val context: FragmentActivity) {
        private var showCusPhone: String? = null
        private var userCusPhone: String? = null

        /**
         * Both getters return an empty string when their value was never set.
         */
        public fun getShowCusPhone(): String {
            return showCusPhone ?: ""
        }

        public fun setShowCusPhone(showCusPhone: String): Builder {
            this.showCusPhone = showCusPhone
            return this
        }

        public fun getCusPhone(): String {
            return userCusPhone ?: ""
        }

        public fun setCusPhone(content: String): Builder {
            userCusPhone = content
            return this
        }

        /**
         * As with the other builder, build() only creates and links the dialog; the caller must
         * still call show.
         */
        public fun build(): CallViewPagerDialog {
            val dialog = CallViewPagerDialog()
            dialog.b = this
            return dialog
        }
    }
}
