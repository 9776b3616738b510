/*
 * Holds the lung-function part of a health report as text: one analysis string and four numbered
 * symptom report strings. Each field has its own getter and setter, declared out of numeric order.
 * Nothing ties the four symptom slots together, so a slot that was never set simply reads as null.
 */
package com.fenribex.healthyplatform.bean;

public class LungFunctionAnalysisHealthyReportBean {

    private String reportAnalysis;
    private String symptomsReport1;
    private String symptomsReport2;
    private String symptomsReport3;
    private String symptomsReport4;

    public String getSymptomsReport2() {
        return symptomsReport2;
    }

    public void setSymptomsReport2(String symptomsReport2) {
        this.symptomsReport2 = symptomsReport2;
    }

    public String getReportAnalysis() {
        return reportAnalysis;
    }

    public void setReportAnalysis(String reportAnalysis) {
        this.reportAnalysis = reportAnalysis;
    }

    public String getSymptomsReport3() {
        return symptomsReport3;
    }

    public void setSymptomsReport3(String symptomsReport3) {
        this.symptomsReport3 = symptomsReport3;
    }

    public String getSymptomsReport4() {
        return symptomsReport4;
    }

    public void setSymptomsReport4(String symptomsReport4) {
        this.symptomsReport4 = symptomsReport4;
    }

    public String getSymptomsReport1() {
        return symptomsReport1;
    }

    public void setSymptomsReport1(String symptomsReport1) {
        this.symptomsReport1 = symptomsReport1;
    }
}
