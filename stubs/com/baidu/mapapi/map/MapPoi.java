// Stand-in for the Baidu map SDK: a point of interest; the stand-in map shows none, so none is ever clicked.
package com.baidu.mapapi.map;

/**
 * Empty in this stub, while the SDK's MapPoi gives the point's name and position.
 */
public class MapPoi {
}
