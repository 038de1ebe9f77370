/*
 * Native fallback in Hydrofoil.open; returning false passes routing on.
 */
package com.elroro.hydrofoil;

import android.content.Context;

public interface INativeRouteHandler {

    boolean openPageByUrl(Context context, String url, int requestCode);

}
