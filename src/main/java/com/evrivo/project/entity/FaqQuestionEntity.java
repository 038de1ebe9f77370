/*
 * Holds one question's ids, source, text, status codes, tag code, publisher and time; the int
 * codes are stored without checks.
 */
package com.evrivo.project.entity;

import java.io.Serializable;

public class FaqQuestionEntity implements Serializable {
    public long projectId;
    public long estateId;
    public long questionId;
    public int questionSource;
    public String questionContent;
    public int selectStatus;
    public int imAutoStatus;
    public int questionTag;
    public long publisherId;
    public long questionTime;
}
