/*
 * Joins one question, its tag and its answers into one list entry.
 */
package com.evrivo.project.entity;

import java.io.Serializable;
import java.util.List;

public class FaqListEntity implements Serializable {
    public FaqQuestionEntity questionDto;
    public FaqThemeEntity questionTagDto;
    public List<FaqAnswerEntity> answerList;

    // 本地数据
    public boolean isExpand;
}
