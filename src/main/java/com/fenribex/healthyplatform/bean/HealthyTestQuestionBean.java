/*
 * Holds one self-test question with its id, its text and the list of answer options offered for
 * it.
 */
package com.fenribex.healthyplatform.bean;

import java.util.List;

/**
 * 健康自测的题目
 */
public class HealthyTestQuestionBean extends BaseBean {

    private static final long serialVersionUID = 1263472760304675214L;

    private String questionId;
    private String content;
    /**
     * The options keep the order of the list they were set from. The field is null when never set,
     * so check it before iterating.
     */
    private List<HealthyTestAnswerItemBean> answerOptions;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<HealthyTestAnswerItemBean> getAnswerOptions() {
        return answerOptions;
    }

    public void setAnswerOptions(List<HealthyTestAnswerItemBean> answerOptions) {
        this.answerOptions = answerOptions;
    }
}
