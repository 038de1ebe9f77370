/*
 * Request body that sends one feedback, made of tag texts and free words, for a list of clue ids.
 */
package com.evrivo.customer.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Feedback to the agents of the given clues: tags and words.
 */
public class FeedbackRequest implements Serializable {
    /**
     * Several clue ids share the same tags and words, so one request covers them all.
     */
    private List<Long> clueIds;
    private List<String> feedbackTags;
    private String feedbackWords;

    public List<Long> getClueIds() {
        return clueIds;
    }

    public void setClueIds(List<Long> clueIds) {
        this.clueIds = clueIds;
    }

    public List<String> getFeedbackTags() {
        return feedbackTags;
    }

    public void setFeedbackTags(List<String> feedbackTags) {
        this.feedbackTags = feedbackTags;
    }

    public String getFeedbackWords() {
        return feedbackWords;
    }

    public void setFeedbackWords(String feedbackWords) {
        this.feedbackWords = feedbackWords;
    }
}
