/*
 * Holds one lung-function measurement for reporting, with every value as a String: FVC, FEV1 and
 * peak-flow readings with their predicted counterparts, an index value, a count, the detection
 * date and an id. The accessors only read and assign, and toString prints all ten fields on one
 * line for logging.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 报表
 *
 */
public class ReportData extends BaseBean {

    /**
     * Version id used by Java serialization; changing it makes instances serialized earlier
     * unreadable.
     */
    private static final long serialVersionUID = 5582777485336135800L;

    private String FVCValue;

    private String count;

    private String detectedDate;

    private String fev1Value;

    private String id;

    private String indexValue;

    private String pefValue;

    private String preFEV1;

    private String preFVC;

    private String prePef;

    public String getFVCValue() {
        return FVCValue;
    }

    /**
     * The parameter is named fVCValue, so the unqualified FVCValue on the left can only be the
     * field, and no this qualifier is needed.
     */
    public void setFVCValue(String fVCValue) {
        FVCValue = fVCValue;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDetectedDate() {
        return detectedDate;
    }

    public void setDetectedDate(String detectedDate) {
        this.detectedDate = detectedDate;
    }

    public String getFev1Value() {
        return fev1Value;
    }

    public void setFev1Value(String fev1Value) {
        this.fev1Value = fev1Value;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndexValue() {
        return indexValue;
    }

    public void setIndexValue(String indexValue) {
        this.indexValue = indexValue;
    }

    public String getPefValue() {
        return pefValue;
    }

    public void setPefValue(String pefValue) {
        this.pefValue = pefValue;
    }

    public String getPreFEV1() {
        return preFEV1;
    }

    public void setPreFEV1(String preFEV1) {
        this.preFEV1 = preFEV1;
    }

    public String getPreFVC() {
        return preFVC;
    }

    public void setPreFVC(String preFVC) {
        this.preFVC = preFVC;
    }

    public String getPrePef() {
        return prePef;
    }

    public void setPrePef(String prePef) {
        this.prePef = prePef;
    }

    /**
     * Concatenates the fields in declaration order without quotes, unlike
     * HealthyReportBean.toString, so a null field and the text null look the same in this output.
     */
    @Override
    public String toString() {
        return "ReportData [FVCValue=" + FVCValue + ", count=" + count + ", detectedDate=" + detectedDate + ", fev1Value=" + fev1Value + ", id=" + id + ", indexValue=" + indexValue + ", pefValue=" + pefValue + ", preFEV1=" + preFEV1 + ", preFVC=" + preFVC + ", prePef=" + prePef + "]";
    }
}
