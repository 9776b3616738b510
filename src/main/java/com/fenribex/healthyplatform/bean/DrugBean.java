/*
 * Holds one drug from the drug pool: its id, name, type and emergency flag, the standards it can
 * be taken in, and the standard, frequency and note the user has chosen.
 */
package com.fenribex.healthyplatform.bean;

import java.util.List;

/**
 * 药品池中的药品；standard、frequency 为用户的选择
 */
public class DrugBean extends BaseBean {

    private static final long serialVersionUID = 2447290310924819979L;

    private String id;
    private String name;
    private String type;
    /**
     * Text rather than a boolean, as in DrugAlertBean.
     */
    private String isEmergencyDrug;
    /**
     * The chosen standard is a separate string, not an index into standardOptions, so this class
     * never checks that it matches one of the options.
     */
    private String standard;
    private String frequency;
    private String note;
    /**
     * Null until set. Each option wraps a single standard string.
     */
    private List<DrugsStandardOptionBean> standardOptions;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsEmergencyDrug() {
        return isEmergencyDrug;
    }

    public void setIsEmergencyDrug(String isEmergencyDrug) {
        this.isEmergencyDrug = isEmergencyDrug;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List<DrugsStandardOptionBean> getStandardOptions() {
        return standardOptions;
    }

    public void setStandardOptions(List<DrugsStandardOptionBean> standardOptions) {
        this.standardOptions = standardOptions;
    }
}
