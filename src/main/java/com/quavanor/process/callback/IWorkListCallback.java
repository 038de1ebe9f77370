/*
 * Single-method callback that hands a work type and a branch id to an updateList handler.
 */
package com.quavanor.process.callback;

public interface IWorkListCallback {

    void updateList(int workType, long branchId);
}
