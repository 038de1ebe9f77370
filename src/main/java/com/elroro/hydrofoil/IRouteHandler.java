/*
 * Last fallback in Hydrofoil.open, given the host, merged params and extras.
 */
package com.elroro.hydrofoil;

import android.content.Context;

import java.util.Map;

public interface IRouteHandler {

    boolean openPageByUrl(Context context, String url, Map params, int requestCode,Map extras);

}
