/*
 * Holds a followed doctor's profile: id, name, gender, job title and goodAt text as strings, plus
 * the hospital and the medical department as nested objects.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 关注的医生信息
 */
public class FocusDoctorMsgBean extends BaseBean {

    private static final long serialVersionUID = 102603318970164816L;

    private String id;
    private String name;
    private String gender;
    /**
     * Named jobTitle here but jobTitleName in DoctorMsgBean, so code copying between the two must
     * map this field by hand.
     */
    private String jobTitle;
    private String goodAt;
    /**
     * Unlike DoctorMsgBean's flat hospitalName and medicalDeptName, these are objects. Either one
     * may be null, so reading a name through them needs a null check.
     */
    private HospitalBean hospital;
    private MedicalDeptBean medicalDept;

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

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public void setGoodAt(String goodAt) {
        this.goodAt = goodAt;
    }

    public HospitalBean getHospital() {
        return hospital;
    }

    public void setHospital(HospitalBean hospital) {
        this.hospital = hospital;
    }

    public MedicalDeptBean getMedicalDept() {
        return medicalDept;
    }

    public void setMedicalDept(MedicalDeptBean medicalDept) {
        this.medicalDept = medicalDept;
    }

    /**
     * 科室
     */
    public static class MedicalDeptBean extends BaseBean {

        /**
         * A static nested class, so it can be created without an outer instance. It carries its
         * own serialization version because it is serialized as a class of its own.
         */
        private static final long serialVersionUID = 163916730914579976L;

        private String id;
        private String name;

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
    }
}
