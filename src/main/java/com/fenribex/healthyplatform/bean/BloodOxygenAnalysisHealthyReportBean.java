/*
 * Holds one tally row of a blood-oxygen analysis: an index value as text, the id of its monthly
 * report and a count, each reached only through a plain setter and getter.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 血氧分析
 */
public class BloodOxygenAnalysisHealthyReportBean {

	/**
	 * bloodOxyIndexValue : 1
	 * bloodOxygenMonthReportId : 1
	 * countNum : 1
	 */
	private String bloodOxyIndexValue;
	private int bloodOxygenMonthReportId;
	/**
	 * A primitive int, so a count that was never set reads as 0.
	 */
	private int countNum;

	public void setBloodOxyIndexValue(String bloodOxyIndexValue) {
		this.bloodOxyIndexValue = bloodOxyIndexValue;
	}

	public void setBloodOxygenMonthReportId(int bloodOxygenMonthReportId) {
		this.bloodOxygenMonthReportId = bloodOxygenMonthReportId;
	}

	public void setCountNum(int countNum) {
		this.countNum = countNum;
	}

	public String getBloodOxyIndexValue() {
		return bloodOxyIndexValue;
	}

	public int getBloodOxygenMonthReportId() {
		return bloodOxygenMonthReportId;
	}

	public int getCountNum() {
		return countNum;
	}
}
