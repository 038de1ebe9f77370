/*
 * Package-private contract for opening a page by URL with extra data.
 */
package com.quavanor.mobile.utils;

import android.content.Context;

import java.util.Map;

interface IRouteHandler {

    boolean openPageByUrl(Context context, String url, Map params, int requestCode, Map extra);

}
