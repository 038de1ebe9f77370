/*
 * Reads the current query map and takes a new one to update the list.
 */
package com.evrivo.order.logic;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface IOrderListCallBack {
    void updateList(@NotNull Map<String, String> param);

    @NotNull
    Map<String, String> getParamMap();
}
