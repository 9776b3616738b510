/*
 * Records one medicine entered in a diary: an id, the name as entered, a standard name and a
 * frequency, all kept as strings with plain accessors.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 日记中记录的用药
 */
public class RecordDrugsBean extends BaseBean {

    private static final long serialVersionUID = 2049729601827975606L;

    private String drugID;
    private String drugName;
    private String standardName;
    /**
     * Frequency is free text here; nothing in this class parses or checks it.
     */
    private String frequency;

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
}
