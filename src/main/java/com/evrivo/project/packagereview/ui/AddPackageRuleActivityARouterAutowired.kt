/*
 * Copies the route extras from the target activity's intent into its @Autowired fields. Integer
 * extras fall back to 0, and string extras are written only when present, so otherwise the field
 * keeps its "" default.
 */
package com.evrivo.project.packagereview.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the router parameters into AddPackageRuleActivity.
 */
class `AddPackageRuleActivity$$ARouter$$Autowired`: ISyringe {
	
	private var serializationService: SerializationService? = null
	
	override fun inject(target: Any) {
		serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
		val substitute = target as AddPackageRuleActivity
		// getIntExtra returns 0 when the extra is missing, which initExtras treats as "not
		// supplied".
		substitute.houseId = substitute.getIntent().getIntExtra("houseId", 0)
		run {
			val tempStr_houseName= substitute.getIntent().getStringExtra("houseName")
			if (null != tempStr_houseName) {
				substitute.houseName = tempStr_houseName
			}
		}
		substitute.projectId = substitute.getIntent().getIntExtra("projectId", 0)
		run {
			val tempStr_cityName= substitute.getIntent().getStringExtra("cityName")
			if (null != tempStr_cityName) {
				substitute.cityName = tempStr_cityName
			}
		}
		run {
			val tempStr_branchName= substitute.getIntent().getStringExtra("branchName")
			if (null != tempStr_branchName) {
				substitute.branchName = tempStr_branchName
			}
		}
	}
}
