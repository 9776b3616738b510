/*
 * Holds one patient log entry: its date, the patient id, the log id, a remark, and the list of
 * RecordItemBean items recorded in it. Each item repeats the log id in its own patientLogId field.
 */
package com.fenribex.healthyplatform.bean;

import java.util.List;

/**
 * 记录的Bean
 *
 */
public class RecordBean extends BaseBean {

    private static final long serialVersionUID = 6253827856286872843L;

    private String logDate;
    private String patientId;
    private String patientLogId;
    private String remark;
    private List<RecordItemBean> patientLogItems;

    public String getLogDate() {
        return logDate;
    }

    public void setLogDate(String logDate) {
        this.logDate = logDate;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientLogId() {
        return patientLogId;
    }

    public void setPatientLogId(String patientLogId) {
        this.patientLogId = patientLogId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<RecordItemBean> getPatientLogItems() {
        return patientLogItems;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getPatientLogItems, and passing null leaves the entry with no items.
     */
    public void setPatientLogItems(List<RecordItemBean> patientLogItems) {
        this.patientLogItems = patientLogItems;
    }
}
