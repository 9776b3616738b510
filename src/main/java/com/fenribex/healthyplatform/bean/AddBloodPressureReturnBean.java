/*
 * Carries one blood-pressure record returned after an add: a text index value, integer high, low
 * and heart-rate readings, a morning flag, patient fields, a remark and a suggestion. Each field
 * has one setter and one getter with no logic, so values come back exactly as stored and the
 * object can be filled in any order.
 */
package com.fenribex.healthyplatform.bean;

public class AddBloodPressureReturnBean {
	/**
	 * bloodPreIndexValue : 0
	 * detectedDate : 日期时间
	 * deviceNo : null
	 * heartRateIndexValue : 1
	 * heartRateValue : 0
	 * hightValue : 0
	 * id : 2
	 * lowValue : 0
	 * morningDetected : false
	 * patientId : 患者编号
	 * patientRealName : ?????
	 * remark : ??????????
	 * sugguest :
	 */
	private String bloodPreIndexValue;
	private String detectedDate;
	private String deviceNo;
	/**
	 * The heart-rate index is kept as text while heartRateValue below is an int, so the two cannot
	 * be compared without parsing.
	 */
	private String heartRateIndexValue;
	private int heartRateValue;
	private int hightValue;
	private int id;
	private int lowValue;
	/**
	 * Defaults to false; its getter uses the is prefix, which gives the bean property name
	 * morningDetected.
	 */
	private boolean morningDetected;
	private int patientId;
	private String patientRealName;
	private String remark;
	/**
	 * Set only through setSuggest and null until then.
	 */
	private String suggest;

	public void setBloodPreIndexValue(String bloodPreIndexValue) {
		this.bloodPreIndexValue = bloodPreIndexValue;
	}

	public void setDetectedDate(String detectedDate) {
		this.detectedDate = detectedDate;
	}

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}

	public void setHeartRateIndexValue(String heartRateIndexValue) {
		this.heartRateIndexValue = heartRateIndexValue;
	}

	public void setHeartRateValue(int heartRateValue) {
		this.heartRateValue = heartRateValue;
	}

	public void setHightValue(int hightValue) {
		this.hightValue = hightValue;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLowValue(int lowValue) {
		this.lowValue = lowValue;
	}

	public void setMorningDetected(boolean morningDetected) {
		this.morningDetected = morningDetected;
	}

	public void setPatientId(int patientId) {
		this.patientId = patientId;
	}

	public void setPatientRealName(String patientRealName) {
		this.patientRealName = patientRealName;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getBloodPreIndexValue() {
		return bloodPreIndexValue;
	}

	public String getDetectedDate() {
		return detectedDate;
	}

	/**
	 * Returns the String field typed as Object, so callers cast before using it as text.
	 */
	public Object getDeviceNo() {
		return deviceNo;
	}

	public String getHeartRateIndexValue() {
		return heartRateIndexValue;
	}

	public int getHeartRateValue() {
		return heartRateValue;
	}

	public int getHightValue() {
		return hightValue;
	}

	public int getId() {
		return id;
	}

	public int getLowValue() {
		return lowValue;
	}

	public boolean isMorningDetected() {
		return morningDetected;
	}

	public int getPatientId() {
		return patientId;
	}

	public String getPatientRealName() {
		return patientRealName;
	}

	public String getRemark() {
		return remark;
	}

	public String getSuggest() {
		return suggest;
	}

	public void setSuggest(String suggest) {
		this.suggest = suggest;
	}
}
