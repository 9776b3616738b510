/*
 * Holds one patient's health report as plain mutable fields: patient identity and body data, the
 * report period, the doctor's name and suggestion, and per-measure counts paired with ids of the
 * asthma test and the monthly blood oxygen, blood pressure and heart rate reports. Almost every
 * value is kept as a String, so any parsing of ages, dates, heights or counts happens in the code
 * that reads these getters. The getters and setters only read and assign, and toString prints
 * every field for logging.
 */
package com.fenribex.healthyplatform.bean;

import java.io.Serializable;

/**
 * 健康报告bean
 *
 */
public class HealthyReportBean implements Serializable {

    /**
     * Version id used by Java serialization; keep it unchanged when editing fields, or instances
     * serialized earlier will fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -6541247516304514710L;

    private String address;
    private String age;
    private String asthmaNum;
    /**
     * A String here, whereas LungFunctionReportBean declares asthmaTestReportId as an int, so
     * copying the value between the two beans needs a conversion.
     */
    private String asthmaTestReportId;//哮喘测试
    private String beginDate;
    private String birthday;
    private String bloodOxygenMonthReportId;//血氧
    private String bloodOxygenNum;
    private String bloodPressureMonthReportId;//血压
    private String bloodPressureNum;
    private String doctorId;
    private String doctorName;
    private String doctorSuggest;
    private String endDate;
    /**
     * The accessors repeat the hearteRate spelling, so renaming only the field leaves the bean
     * property names derived from getHearteRate... and setHearteRate... unchanged.
     */
    private String hearteRateMonthReportId;//心率
    private String hearteRateNum;
    private String height;
    private String id;
    /**
     * Defaults to false when never set. Two accessor pairs reach this one field,
     * isIsWrite/setIsWrite and isWrite/setWrite, so under JavaBeans naming it appears as both an
     * isWrite property and a write property, always holding the same value.
     */
    private boolean isWrite;
    private String mobile;
    /**
     * monthNum and yearNum are stored as text, just as given; nothing here checks that they are
     * numeric or relates them to beginDate and endDate.
     */
    private String monthNum;
    private String name;
    private String nation;
    private String patientId;
    private String patientName;
    private String weight;
    private String yearNum;

    /**
     * Concatenates the fields in a fixed order that differs from the declaration order, with name
     * printed after weight. A null String field prints as 'null' inside its quotes, for example
     * address='null', while isWrite prints unquoted because it is a boolean.
     */
    @Override
    public String toString() {
        return "HealthyReportBean{" +
                "address='" + address + '\'' +
                ", age='" + age + '\'' +
                ", asthmaNum='" + asthmaNum + '\'' +
                ", asthmaTestReportId='" + asthmaTestReportId + '\'' +
                ", beginDate='" + beginDate + '\'' +
                ", birthday='" + birthday + '\'' +
                ", bloodOxygenMonthReportId='" + bloodOxygenMonthReportId + '\'' +
                ", bloodOxygenNum='" + bloodOxygenNum + '\'' +
                ", bloodPressureMonthReportId='" + bloodPressureMonthReportId + '\'' +
                ", bloodPressureNum='" + bloodPressureNum + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", doctorName='" + doctorName + '\'' +
                ", doctorSuggest='" + doctorSuggest + '\'' +
                ", endDate='" + endDate + '\'' +
                ", hearteRateMonthReportId='" + hearteRateMonthReportId + '\'' +
                ", hearteRateNum='" + hearteRateNum + '\'' +
                ", height='" + height + '\'' +
                ", id='" + id + '\'' +
                ", isWrite=" + isWrite +
                ", mobile='" + mobile + '\'' +
                ", monthNum='" + monthNum + '\'' +
                ", nation='" + nation + '\'' +
                ", patientId='" + patientId + '\'' +
                ", patientName='" + patientName + '\'' +
                ", weight='" + weight + '\'' +
                ", name='" + name + '\'' +
                ", yearNum='" + yearNum + '\'' +
                '}';
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAsthmaNum() {
        return asthmaNum;
    }

    public void setAsthmaNum(String asthmaNum) {
        this.asthmaNum = asthmaNum;
    }

    public String getAsthmaTestReportId() {
        return asthmaTestReportId;
    }

    public void setAsthmaTestReportId(String asthmaTestReportId) {
        this.asthmaTestReportId = asthmaTestReportId;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBloodOxygenMonthReportId() {
        return bloodOxygenMonthReportId;
    }

    public void setBloodOxygenMonthReportId(String bloodOxygenMonthReportId) {
        this.bloodOxygenMonthReportId = bloodOxygenMonthReportId;
    }

    public String getBloodOxygenNum() {
        return bloodOxygenNum;
    }

    public void setBloodOxygenNum(String bloodOxygenNum) {
        this.bloodOxygenNum = bloodOxygenNum;
    }

    public String getBloodPressureMonthReportId() {
        return bloodPressureMonthReportId;
    }

    public void setBloodPressureMonthReportId(String bloodPressureMonthReportId) {
        this.bloodPressureMonthReportId = bloodPressureMonthReportId;
    }

    public String getBloodPressureNum() {
        return bloodPressureNum;
    }

    public void setBloodPressureNum(String bloodPressureNum) {
        this.bloodPressureNum = bloodPressureNum;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorSuggest() {
        return doctorSuggest;
    }

    public void setDoctorSuggest(String doctorSuggest) {
        this.doctorSuggest = doctorSuggest;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getHearteRateMonthReportId() {
        return hearteRateMonthReportId;
    }

    public void setHearteRateMonthReportId(String hearteRateMonthReportId) {
        this.hearteRateMonthReportId = hearteRateMonthReportId;
    }

    public String getHearteRateNum() {
        return hearteRateNum;
    }

    public void setHearteRateNum(String hearteRateNum) {
        this.hearteRateNum = hearteRateNum;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Reads the same field as isWrite(), so a change made through either setter is seen by both
     * getters.
     */
    public boolean isIsWrite() {
        return isWrite;
    }

    public void setIsWrite(boolean isWrite) {
        this.isWrite = isWrite;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMonthNum() {
        return monthNum;
    }

    public void setMonthNum(String monthNum) {
        this.monthNum = monthNum;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public boolean isWrite() {
        return isWrite;
    }

    /**
     * Assigns the same field as setIsWrite; the unqualified name on the left is the field, because
     * the parameter is called write.
     */
    public void setWrite(boolean write) {
        isWrite = write;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYearNum() {
        return yearNum;
    }

    public void setYearNum(String yearNum) {
        this.yearNum = yearNum;
    }
}
