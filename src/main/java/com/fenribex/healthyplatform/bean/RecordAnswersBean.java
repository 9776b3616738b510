/*
 * Holds one recorded answer to a patient log item: the chosen option's id and text, the answer's
 * own id, and the id of the log item it answers. RecordItemBean keeps a list of these for each
 * item. Each answer also names its item through patientLogItemId, and nothing here checks that
 * value against the item that holds it.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 记录答案Bean
 *
 */
public class RecordAnswersBean extends BaseBean {

    /**
     * Version id used by Java serialization; leave it unchanged unless instances serialized
     * earlier may be discarded.
     */
    private static final long serialVersionUID = 6423807832936310933L;
    private String answerOptionsId;
    private String patientLogItemAnswerId;
    private String patientLogItemId;
    private String optionContent;

    public String getOptionContent() {
        return optionContent;
    }

    public void setOptionContent(String optionContent) {
        this.optionContent = optionContent;
    }

    public String getAnswerOptionsId() {
        return answerOptionsId;
    }

    public void setAnswerOptionsId(String answerOptionsId) {
        this.answerOptionsId = answerOptionsId;
    }

    public String getPatientLogItemAnswerId() {
        return patientLogItemAnswerId;
    }

    public void setPatientLogItemAnswerId(String patientLogItemAnswerId) {
        this.patientLogItemAnswerId = patientLogItemAnswerId;
    }

    public String getPatientLogItemId() {
        return patientLogItemId;
    }

    public void setPatientLogItemId(String patientLogItemId) {
        this.patientLogItemId = patientLogItemId;
    }

}
