/*
 * Holds one doctor's profile as flat strings: id, name, gender, hospital, job title, department,
 * goodAt text and the isAttention flag.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 医生信息
 */
public class DoctorMsgBean extends BaseBean {

    private static final long serialVersionUID = 4172530222119445587L;

    /**
     * A string id, unlike the int ids in the heart-rate and holder beans.
     */
    private String id;
    private String name;
    private String gender;
    /**
     * Hospital and department are plain names here, whereas FocusDoctorMsgBean holds them as
     * nested objects.
     */
    private String hospitalName;
    private String jobTitleName;
    private String medicalDeptName;
    private String goodAt;
    /**
     * A string rather than a boolean, so callers compare it as text. It is null when never set.
     */
    private String isAttention;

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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getJobTitleName() {
        return jobTitleName;
    }

    public void setJobTitleName(String jobTitleName) {
        this.jobTitleName = jobTitleName;
    }

    public String getMedicalDeptName() {
        return medicalDeptName;
    }

    public void setMedicalDeptName(String medicalDeptName) {
        this.medicalDeptName = medicalDeptName;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public void setGoodAt(String goodAt) {
        this.goodAt = goodAt;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }
}
