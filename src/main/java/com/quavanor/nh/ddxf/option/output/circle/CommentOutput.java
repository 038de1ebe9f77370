/*
 * Comment data plus a list of replies of the same type, so a comment with its replies forms a
 * serializable tree.
 */
package com.quavanor.nh.ddxf.option.output.circle;

import com.quavanor.nh.ddxf.pojo.circle.Comment;

import java.io.Serializable;
import java.util.List;

public class CommentOutput extends Comment implements Serializable {
    private static final long serialVersionUID = -2000538974971385071L;
    /**
     * Null until set; each reply may hold its own subList, so replies can nest further.
     */
    private List<CommentOutput> subList;  // 子回复

    public List<CommentOutput> getSubList() {
        return subList;
    }

    public void setSubList(List<CommentOutput> subList) {
        this.subList = subList;
    }

}
