/*
 * Holds one answer's id, its question's id, text, publisher id and time.
 */
package com.evrivo.project.entity;

import java.io.Serializable;

public class FaqAnswerEntity implements Serializable {
    public long answerId;
    public long questionId;
    public String answerContent;
    public long publisherId;
    public long answerTime;

}
