/*
 * Carries a HouseCircle post with extra display data for output: the poster, praise state and
 * praising users, nested comments, a view count, a project id and theme info. It adds no logic
 * beyond plain accessors. contentState is the only field given a non-default start: an instance
 * initializer sets it to UNKONW. NEED_TO_HIDE and NO_NEED_TO_HIDE are the other values the class
 * defines for it.
 */
package com.quavanor.nh.ddxf.option.output.circle;

import com.quavanor.nh.ddxf.pojo.circle.HouseCircle;
import com.quavanor.nh.ddxf.pojo.circle.HouseCircleThemeVo;
import com.quavanor.nh.ddxf.pojo.user.User;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class HouseCircleOutput extends HouseCircle implements Serializable {
    public static int NEED_TO_HIDE = 1;

    public static int NO_NEED_TO_HIDE = 2;

    public static int UNKONW = -1;
    /**
     * Public and without accessors, so callers read and write it directly; each new instance
     * starts at UNKONW (-1) through the initializer below.
     */
    public int      contentState;

    private int                          projectId;
    private User                         user;
    private int                          praised;
    private long                         createTime;
    private ArrayList<User>              praisedUserList;
    private ArrayList<CommentOutput>     commentList;
    private int                          pv;
    /**
     * Has no access modifier, so code in this package can reach it directly as well as through its
     * accessors.
     */
    HouseCircleThemeVo dynamicThemeInfo;

    private static final long            serialVersionUID = -7378109342892228864L;

    {
        // Runs before any constructor body, so a constructed instance starts with contentState -1
        // rather than the int default 0.
        contentState = UNKONW;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getPraised() {
        return praised;
    }

    public void setPraised(int praised) {
        this.praised = praised;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public ArrayList<User> getPraisedUserList() {
        return praisedUserList;
    }

    public void setPraisedUserList(ArrayList<User> praisedUserList) {
        this.praisedUserList = praisedUserList;
    }

    public ArrayList<CommentOutput> getCommentList() {
        return commentList;
    }

    public void setCommentList(ArrayList<CommentOutput> commentList) {
        this.commentList = commentList;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public HouseCircleThemeVo getDynamicThemeInfo() {
        return dynamicThemeInfo;
    }

    public void setDynamicThemeInfo(HouseCircleThemeVo dynamicThemeInfo) {
        this.dynamicThemeInfo = dynamicThemeInfo;
    }

    /**
     * Static, so the class's fixed serialization id can be read without an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
    
}
