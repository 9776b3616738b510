/*
 * Holds one item of a patient log: the log and item ids, the question asked, the list of recorded
 * answers, and the list of drug uses; the list of these in a RecordBean makes up a whole log. Both
 * lists are kept by reference and are null until set.
 */
package com.fenribex.healthyplatform.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so serializing an item also serializes its question and its answer and
 * drug-use lists, and every object reachable from them must then be serializable too.
 */
public class RecordItemBean<T> implements Serializable {

    private static final long serialVersionUID = 5746266627667307041L;
    private String patientLogId;
    private String patientLogItemId;
    private List<RecordAnswersBean> patientLogItemAnswers;
    private MonitorPlanQuestionBean question;
    private List<RecordDrugsBean> drugUses;

    public String getPatientLogId() {
        return patientLogId;
    }

    public void setPatientLogId(String patientLogId) {
        this.patientLogId = patientLogId;
    }

    public String getPatientLogItemId() {
        return patientLogItemId;
    }

    public void setPatientLogItemId(String patientLogItemId) {
        this.patientLogItemId = patientLogItemId;
    }

    public MonitorPlanQuestionBean getQuestion() {
        return question;
    }

    public void setQuestion(MonitorPlanQuestionBean question) {
        this.question = question;
    }

    public List<RecordAnswersBean> getPatientLogItemAnswers() {
        return patientLogItemAnswers;
    }

    public void setPatientLogItemAnswers(List<RecordAnswersBean> patientLogItemAnswers) {
        this.patientLogItemAnswers = patientLogItemAnswers;
    }

    public List<RecordDrugsBean> getDrugUses() {
        return drugUses;
    }

    public void setDrugUses(List<RecordDrugsBean> drugUses) {
        this.drugUses = drugUses;
    }
}
