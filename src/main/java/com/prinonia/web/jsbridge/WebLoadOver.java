/*
 * Single-method callback interface; loadOver takes no arguments and returns nothing.
 */
package com.prinonia.web.jsbridge;

public interface WebLoadOver {

    void loadOver();
}
