/*
 * Describes one question of a monitoring plan: its id, text, a type string and the answer options
 * it offers. The options reuse HealthyTestAnswerItemBean, and the list is stored and returned by
 * reference, so changes a caller makes to it show up here.
 */
package com.fenribex.healthyplatform.bean;

import java.util.List;

/**
 * 监测计划（日记）的题目
 */
public class MonitorPlanQuestionBean extends BaseBean {

    private static final long serialVersionUID = 1959144501152631134L;

    private String questionId;
    private String content;
    private String type;
    /**
     * Null until set; no empty list is created by default.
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<HealthyTestAnswerItemBean> getAnswerOptions() {
        return answerOptions;
    }

    public void setAnswerOptions(List<HealthyTestAnswerItemBean> answerOptions) {
        this.answerOptions = answerOptions;
    }
}
