/*
 * Holds one past self-test result as strings with plain accessors. It has the score and
 * description of TestResultBean plus the category and record date that place the result in a
 * history.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 健康自测的历史结果
 */
public class SystemMsgTestResultBean extends BaseBean {

    private static final long serialVersionUID = 3291144008007913370L;

    private String category;
    /**
     * The score is text; any numeric comparison needs the caller to parse it first.
     */
    private String questionScore;
    private String recordDate;
    private String description;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getQuestionScore() {
        return questionScore;
    }

    public void setQuestionScore(String questionScore) {
        this.questionScore = questionScore;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
