/*
 * Clears cookies from both the Tencent X5 web engine and the platform WebView. Each half creates
 * its CookieSyncManager, removes all cookies, then persists the change with sync() before Lollipop
 * and flush() from Lollipop on. X5 errors are swallowed so platform clearing still runs, but
 * platform errors reach the caller.
 */
package com.quavanor.mobile.utils

import android.content.Context
import android.os.Build
import com.quavanor.mobile.app.BaseApplication
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager

class FWebViewUtil {

    companion object {

        //清除所有的cookie，包括原生webview及x5内核
        fun clearWebViewCookies() {
            // X5 clearing runs first, and its exceptions are caught, so the platform clearing
            // always runs after it.
            clearX5WebViewCookies()
            clearAndroidWebViewCookies()
        }

        private fun clearX5WebViewCookies() {
            try {
                // The sync manager is kept for the pre-Lollipop sync below.
                val syncManager = CookieSyncManager.createInstance(BaseApplication.getApplication())
                val cookieManager = CookieManager.getInstance()

                cookieManager.removeAllCookie()

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    syncManager.sync()
                } else {
                    cookieManager.flush()
                }
            } catch (e: Exception) {
            }
        }

        private fun clearAndroidWebViewCookies() {
            // The returned instance is discarded here and fetched again by createInstance when
            // syncing below.
            android.webkit.CookieSyncManager.createInstance(BaseApplication.getApplication())
            val cookieManager = android.webkit.CookieManager.getInstance()

            cookieManager.removeAllCookie()

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                android.webkit.CookieSyncManager.createInstance(BaseApplication.getApplication()).sync()
            } else {
                cookieManager.flush()
            }
        }
    }
}
