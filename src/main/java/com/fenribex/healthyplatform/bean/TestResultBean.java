/*
 * Holds the score and description of a self-test result as two strings with plain accessors; the
 * score is not parsed, so a non-numeric value is kept as is.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 自测结果
 */
public class TestResultBean extends BaseBean {

    private static final long serialVersionUID = 1610724441325365907L;

    private String questionScore;
    private String description;

    public String getQuestionScore() {
        return questionScore;
    }

    public void setQuestionScore(String questionScore) {
        this.questionScore = questionScore;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
