/*
 * Holds one row of a monthly blood-pressure report in which every reading, the detection date and
 * the monthly report id are kept as strings, with only id and patientId as ints. Accessors copy
 * values in and out unchanged.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 血压月报告单 实体类
 */
public class BloodPressureReportBean {
	private int id;
	private int patientId;
	/**
	 * Unlike BloodPressureIndexBean, where heartRateValue, hightValue and lowValue are ints, these
	 * readings are strings here, so moving values between the two beans needs parsing or
	 * formatting.
	 */
	private String heartRateValue;
	private String bloodPreIndexValue;
	private String hightValue;
	private String heartRateIndexValue;
	private String lowValue;
	private String detectedDate;
	/**
	 * A String here, while the analysis beans store bloodPressureMonthReportId as an int.
	 */
	private String bloodPressureMonthReportId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPatientId() {
		return patientId;
	}

	public void setPatientId(int patientId) {
		this.patientId = patientId;
	}

	public String getHeartRateValue() {
		return heartRateValue;
	}

	public void setHeartRateValue(String heartRateValue) {
		this.heartRateValue = heartRateValue;
	}

	public String getBloodPreIndexValue() {
		return bloodPreIndexValue;
	}

	public void setBloodPreIndexValue(String bloodPreIndexValue) {
		this.bloodPreIndexValue = bloodPreIndexValue;
	}

	public String getHightValue() {
		return hightValue;
	}

	public void setHightValue(String hightValue) {
		this.hightValue = hightValue;
	}

	public String getHeartRateIndexValue() {
		return heartRateIndexValue;
	}

	public void setHeartRateIndexValue(String heartRateIndexValue) {
		this.heartRateIndexValue = heartRateIndexValue;
	}

	public String getLowValue() {
		return lowValue;
	}

	public void setLowValue(String lowValue) {
		this.lowValue = lowValue;
	}

	public String getDetectedDate() {
		return detectedDate;
	}

	public void setDetectedDate(String detectedDate) {
		this.detectedDate = detectedDate;
	}

	public String getBloodPressureMonthReportId() {
		return bloodPressureMonthReportId;
	}

	public void setBloodPressureMonthReportId(String bloodPressureMonthReportId) {
		this.bloodPressureMonthReportId = bloodPressureMonthReportId;
	}

}
