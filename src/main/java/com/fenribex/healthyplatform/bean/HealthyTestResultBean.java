/*
 * Holds the outcome of a self-test: the score and the description of the result.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 健康自测的得分和结论
 */
public class HealthyTestResultBean extends BaseBean {

    private static final long serialVersionUID = 3920317004284561113L;

    /**
     * The score is a string, so numeric use requires parsing.
     */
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
