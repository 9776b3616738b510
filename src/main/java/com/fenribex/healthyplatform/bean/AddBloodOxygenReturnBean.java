/*
 * Carries one blood-oxygen record returned after an add: text readings, integer high, low, id and
 * patient fields, and a suggestion string. Every member is a plain field with one getter and one
 * setter, so no call order matters and unset ints read as 0.
 */
package com.fenribex.healthyplatform.bean;

public class AddBloodOxygenReturnBean {
	/**
	 * bloodOxyIndexValue : 血氧
	 * detectedDate : 日期时间
	 * deviceNo : null
	 * hightValue : 0
	 * id : 1
	 * lowValue : 0
	 * patientId : 患者编号
	 * patientRealName : 测试测试
	 * pulseRateIndexValue : 脉率
	 * remark : 余留
	 */
	private String bloodOxyIndexValue;
	private String detectedDate;
	/**
	 * Stored as a String, but getDeviceNo hands it back typed as Object, so callers must cast to
	 * use it as text.
	 */
	private String deviceNo;
	/**
	 * Primitive int, so a value that was never set reads as 0 rather than null.
	 */
	private int hightValue;
	private int id;
	private int lowValue;
	private int patientId;
	private String patientRealName;
	private String pulseRateIndexValue;
	private String remark;

	/**
	 * Not among the sample keys in the comment above; it stays null until setSuggest is called.
	 */
	private String suggest;
	public String getSuggest() {
		return suggest;
	}

	public void setSuggest(String suggest) {
		this.suggest = suggest;
	}


	public void setBloodOxyIndexValue(String bloodOxyIndexValue) {
		this.bloodOxyIndexValue = bloodOxyIndexValue;
	}

	public void setDetectedDate(String detectedDate) {
		this.detectedDate = detectedDate;
	}

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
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

	public void setPatientId(int patientId) {
		this.patientId = patientId;
	}

	public void setPatientRealName(String patientRealName) {
		this.patientRealName = patientRealName;
	}

	public void setPulseRateIndexValue(String pulseRateIndexValue) {
		this.pulseRateIndexValue = pulseRateIndexValue;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getBloodOxyIndexValue() {
		return bloodOxyIndexValue;
	}

	public String getDetectedDate() {
		return detectedDate;
	}

	public Object getDeviceNo() {
		return deviceNo;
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

	public int getPatientId() {
		return patientId;
	}

	public String getPatientRealName() {
		return patientRealName;
	}

	public String getPulseRateIndexValue() {
		return pulseRateIndexValue;
	}

	public String getRemark() {
		return remark;
	}
}
