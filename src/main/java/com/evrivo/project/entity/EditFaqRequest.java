/*
 * Public-field payload that pairs a question with its answer and publisher; the ids default to 0
 * and the texts to null.
 */
package com.evrivo.project.entity;

public class EditFaqRequest {

    public long questionId;

    public int questionTag;

    public String questionContent;

    public long answerId;

    public String answerContent;

    public long publisherId;
}
