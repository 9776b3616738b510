/*
 * Carries one blood-oxygen reading with text index and pulse values, integer high, low, id and
 * patient fields and a remark, plus a toString that lists every field. Unlike
 * AddBloodOxygenReturnBean it has no suggestion field and returns deviceNo as a String.
 */
package com.fenribex.healthyplatform.bean;

public class BloodOxygenIndexBean{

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
	private String deviceNo;
	/**
	 * Primitive int readings default to 0 when never set, so an unset value cannot be told apart
	 * from a real 0.
	 */
	private int hightValue;
	private int id;
	private int lowValue;
	private int patientId;
	private String patientRealName;
	private String pulseRateIndexValue;
	private String remark;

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

	/**
	 * Typed as String here, so no cast is needed, unlike the Object getter in
	 * AddBloodOxygenReturnBean.
	 */
	public String getDeviceNo() {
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

	@Override
	public String toString() {
		// String fields are wrapped in single quotes and ints are not; a null string prints as the
		// text null inside the quotes, so deviceNo null gives deviceNo='null' while id 1 gives
		// id=1.
		return "BloodOxygenIndexBean{" +
				"bloodOxyIndexValue='" + bloodOxyIndexValue + '\'' +
				", detectedDate='" + detectedDate + '\'' +
				", deviceNo='" + deviceNo + '\'' +
				", hightValue=" + hightValue +
				", id=" + id +
				", lowValue=" + lowValue +
				", patientId=" + patientId +
				", patientRealName='" + patientRealName + '\'' +
				", pulseRateIndexValue='" + pulseRateIndexValue + '\'' +
				", remark='" + remark + '\'' +
				'}';
	}
}
