/*
 * Public fields holding a question id and its selection status; both default to 0.
 */
package com.evrivo.project.entity.input;

/**
 * 问题点赞
 */
public class FaqFavoriteRequest {

    public long questionId;

    public int selectStatus;

}
