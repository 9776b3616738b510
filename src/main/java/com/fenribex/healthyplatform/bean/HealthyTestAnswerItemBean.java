/*
 * Holds one answer option of a self-test question: the option's id and its displayed text.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 健康自测题目的选项
 */
public class HealthyTestAnswerItemBean extends BaseBean {

    private static final long serialVersionUID = 1491370167565463617L;

    /**
     * Both fields are strings and read null until set.
     */
    private String answerOptionsId;
    private String optionContent;

    public String getAnswerOptionsId() {
        return answerOptionsId;
    }

    public void setAnswerOptionsId(String answerOptionsId) {
        this.answerOptionsId = answerOptionsId;
    }

    public String getOptionContent() {
        return optionContent;
    }

    public void setOptionContent(String optionContent) {
        this.optionContent = optionContent;
    }
}
