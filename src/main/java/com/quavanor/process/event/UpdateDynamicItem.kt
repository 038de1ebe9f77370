/*
 * Event data naming a list position, an action type and optional comment text.
 */
package com.quavanor.process.event

class UpdateDynamicItem {
    val THUMB_UP = 1
    val ADD_COMMENT = 2
    val DELETE_COMMENT = 3
    var type: Int = 0 //1点赞，2评论
    var pos: Int = -1
    var comment: String? = null
    var commentPos: Int = -1
}
