/*
 * Holds one entry of a medication plan: its own id, the drug's id and name, the emergency flag,
 * the standard name, the frequency and the note time, all as strings.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 用药计划的一项
 */
public class DrugAlertBean extends BaseBean {

    private static final long serialVersionUID = 3623410067363681445L;

    /**
     * id identifies this plan entry and drugID the drug it refers to. They are separate values,
     * and neither is derived from the other.
     */
    private String id;
    private String drugID;
    private String drugName;
    /**
     * The emergency flag is text, so it is compared as a string rather than tested as a boolean.
     */
    private String isEmergencyDrug;
    private String standardName;
    private String frequency;
    private String noteTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDrugID() {
        return drugID;
    }

    public void setDrugID(String drugID) {
        this.drugID = drugID;
    }

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getIsEmergencyDrug() {
        return isEmergencyDrug;
    }

    public void setIsEmergencyDrug(String isEmergencyDrug) {
        this.isEmergencyDrug = isEmergencyDrug;
    }

    public String getStandardName() {
        return standardName;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getNoteTime() {
        return noteTime;
    }

    public void setNoteTime(String noteTime) {
        this.noteTime = noteTime;
    }
}
