/*
 * Shows an empty-state layout with a single hint line. Callers create it through toHere, which
 * puts the hint into the arguments bundle that initViews reads back once the view exists.
 */
package com.quavanor.mobile.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.quavanor.mobile.R

class NoDataFragment : BaseFragment() {
    override fun getViewById(): Int {
        return R.layout.cm_farment_no_data
    }

    companion object{
        var PARAM_HINT = "hint"
            private set

        fun toHere(hint:String):Fragment{
            val noDataFrgament = NoDataFragment()
            val b= Bundle()
            b.putString(PARAM_HINT,hint)
            noDataFrgament.arguments = b
            return noDataFrgament
        }
    }


    override fun initViews() {
        super.initViews()
        // view!! throws if initViews runs before the fragment's view has been created.
        val tvHint = view!!.findViewById<TextView>(R.id.tvHint)
        // Falls back to the fixed default text when there are no arguments or no hint string, for
        // example for a fragment made with the plain constructor rather than toHere.
        tvHint.text = this.arguments?.getString(PARAM_HINT)?:"暂无数据"
    }



}
