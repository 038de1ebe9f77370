/*
 * Holds the question, answer, publisher and tag for a new FAQ entry in public fields with no
 * accessors; a primitive field that is never set reads as 0.
 */
package com.evrivo.project.entity.input;

/**
 * 新增问答
 */
public class AddFaqRequest {

    public long projectId;

    public long estateId;

    public String questionContent;

    public String answerContent;

    public long publisherId;

    public int questionTag;

}
