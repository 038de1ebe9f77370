/*
 * Package-private callback that receives one result object on success.
 */
package com.elroro.hydrofoil;

interface MethodCallBack {
    void success(Object arguments);
}
