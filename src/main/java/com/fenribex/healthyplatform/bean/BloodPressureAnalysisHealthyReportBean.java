/*
 * Holds one tally row of a blood-pressure analysis: an index value as text, a count and the id of
 * its monthly report, each set and read through plain accessors with no checks.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 血压分析
 */
public class BloodPressureAnalysisHealthyReportBean {

	/**
	 * bloodPreIndexValue : 1
	 * countNum : 3
	 * bloodPressureMonthReportId : 1
	 */
	private String bloodPreIndexValue;

	private int countNum;
	/**
	 * A primitive int, so an id that was never set reads as 0.
	 */
	private int bloodPressureMonthReportId;

	public void setBloodPreIndexValue(String bloodPreIndexValue) {
		this.bloodPreIndexValue = bloodPreIndexValue;
	}

	public void setCountNum(int countNum) {
		this.countNum = countNum;
	}

	public void setBloodPressureMonthReportId(int bloodPressureMonthReportId) {
		this.bloodPressureMonthReportId = bloodPressureMonthReportId;
	}

	public String getBloodPreIndexValue() {
		return bloodPreIndexValue;
	}

	public int getCountNum() {
		return countNum;
	}

	public int getBloodPressureMonthReportId() {
		return bloodPressureMonthReportId;
	}
}
