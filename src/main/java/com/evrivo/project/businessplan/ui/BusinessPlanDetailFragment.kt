/*
 * Declares a fragment built on BaseFragment that has no members of its own.
 */
package com.evrivo.project.businessplan.ui

import com.quavanor.mobile.fragment.BaseFragment

class BusinessPlanDetailFragment: BaseFragment() {
}
