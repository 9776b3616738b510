/*
 * Holds a lung-function summary: the current FEV1 as text, the current peak-flow record as a
 * nested CUR_PEF_Bean, the maximum peak flow, rate and next-day peak-flow text, a suggestion,
 * tips, and an int patient log value. The accessor names reuse the upper-case field names exactly,
 * so property names derived from the getters keep the same spelling. The nested bean stores the
 * values of one detection, mixing numeric and text types.
 */
package com.fenribex.healthyplatform.bean;

public class LungFunctionIndexBean {

    private String CUR_FEV1;
    /**
     * The nested record is null until it is set, so read it only after checking for null.
     */
    private CUR_PEF_Bean CUR_PEF;
    private int MAX_PEF;
    private String PEF_RATE;
    private String PEF_TOMORROW;
    private String SUGGEST;
    private String TIPS;
    /**
     * An int, defaulting to 0 when the source supplied nothing.
     */
    private int patientLog;

    public String getSUGGEST() {
        return SUGGEST;
    }

    public void setSUGGEST(String SUGGEST) {
        this.SUGGEST = SUGGEST;
    }

    public int getPatientLog() {
        return patientLog;
    }

    public void setPatientLog(int patientLog) {
        this.patientLog = patientLog;
    }

    public String getTIPS() {
        return TIPS;
    }

    public void setTIPS(String TIPS) {
        this.TIPS = TIPS;
    }

    public String getPEF_RATE() {
        return PEF_RATE;
    }

    public void setPEF_RATE(String PEF_RATE) {
        this.PEF_RATE = PEF_RATE;
    }

    public String getCUR_FEV1() {
        return CUR_FEV1;
    }

    public void setCUR_FEV1(String CUR_FEV1) {
        this.CUR_FEV1 = CUR_FEV1;
    }

    public CUR_PEF_Bean getCUR_PEF() {
        return CUR_PEF;
    }

    public void setCUR_PEF(CUR_PEF_Bean CUR_PEF) {
        this.CUR_PEF = CUR_PEF;
    }

    public int getMAX_PEF() {
        return MAX_PEF;
    }

    public void setMAX_PEF(int MAX_PEF) {
        this.MAX_PEF = MAX_PEF;
    }

    public String getPEF_TOMORROW() {
        return PEF_TOMORROW;
    }

    public void setPEF_TOMORROW(String PEF_TOMORROW) {
        this.PEF_TOMORROW = PEF_TOMORROW;
    }

    /**
     * A non-static inner class, so each instance is bound to an enclosing LungFunctionIndexBean
     * and must be created through one, for example outer.new CUR_PEF_Bean(); any code that creates
     * instances reflectively needs that outer object as well.
     */
    public class CUR_PEF_Bean {
        private String FVCValue;
        private String count;
        private String detectedDate;
        private String fev1Value;
        private int id;
        private String indexValue;
        /**
         * pefValue and prePef are ints, while FVCValue, fev1Value, count and indexValue are
         * Strings; ReportData carries fields with the same names, all as Strings, so copying
         * between the two needs parsing or formatting.
         */
        private int pefValue;
        private double preFEV1;
        private double preFVC;
        private int prePef;

        public String getFVCValue() {
            return FVCValue;
        }

        public void setFVCValue(String FVCValue) {
            this.FVCValue = FVCValue;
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIndexValue() {
            return indexValue;
        }

        public void setIndexValue(String indexValue) {
            this.indexValue = indexValue;
        }

        public int getPefValue() {
            return pefValue;
        }

        public void setPefValue(int pefValue) {
            this.pefValue = pefValue;
        }

        public double getPreFEV1() {
            return preFEV1;
        }

        public void setPreFEV1(float preFEV1) {
            this.preFEV1 = preFEV1;
        }

        public double getPreFVC() {
            return preFVC;
        }

        public void setPreFVC(float preFVC) {
            this.preFVC = preFVC;
        }

        public int getPrePef() {
            return prePef;
        }

        public void setPrePef(int prePef) {
            this.prePef = prePef;
        }
    }
}
