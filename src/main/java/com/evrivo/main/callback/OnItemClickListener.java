/*
 * Callback taking one untyped Object; implementers must cast it to whatever type they expect.
 */
package com.evrivo.main.callback;

public interface OnItemClickListener {
    void onItemClick(Object object);
}
