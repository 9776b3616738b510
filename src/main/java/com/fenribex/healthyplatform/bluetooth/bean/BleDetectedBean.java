/*
 * Mutable holder for a lung-function reading (PEF, FEV1, FVC), its three calibration factors, the
 * user's gender, age, height and weight, plus a firmware version, a CRC and an update flag. Every
 * value is kept as a raw String with no parsing or checking, so callers convert numbers
 * themselves. toString flattens part of the object into a comma-separated record.
 */
package com.fenribex.healthyplatform.bluetooth.bean;

import com.fenribex.healthyplatform.bean.BaseBean;

/**
 * 功能：BLE 检测结果实体Bean
 */

public class BleDetectedBean extends BaseBean{

    private static final long serialVersionUID = -6145521546381674L;

    /**
     * pk
     */
    private String id;//ID

    /**
     * 最大呼气峰流速
     */
    private String PEF;

    /**
     * 第一秒呼气容积
     */
    private String FEV1;

    /**
     * 用力肺活量
     */
    private String FVC;

    /**
     * 身  高
     */
    private String height;

    /**
     * 体  重
     */
    private String weight;

    /**
     * 年   龄
     */
    private String age;

    /**
     * 固件版本号
     */
    private String deviceCversionB1;

    /**
     * PEF 校准系数
     */
    private String pefCalibration;

    /**
     * FEV1 校准系数
     */
    private String fev1Calibration;

    /**
     * FVC 校准系数
     */
    private String fvcCalibration;



    /**
     * 是否更新了设备信息
     */
    private String isUpdate;

    /**
     * CRC
     */
    private String CRC;

    /**
     * 性别
     */
    private String gender;

    public String getDeviceCversionB1() {
        return deviceCversionB1;
    }

    public void setDeviceCversionB1(String deviceCversionB1) {
        this.deviceCversionB1 = deviceCversionB1;
    }

    /**
     * The id is never written by toString, so it cannot be recovered from that record.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFEV1() {
        return FEV1;
    }

    public void setFEV1(String FEV1) {
        this.FEV1 = FEV1;
    }

    public String getPEF() {
        return PEF;
    }

    public void setPEF(String PEF) {
        this.PEF = PEF;
    }

    public String getFVC() {
        return FVC;
    }

    public void setFVC(String FVC) {
        this.FVC = FVC;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    /**
     * The CRC is only stored as given: nothing here computes or checks it, and toString leaves it
     * out, as it does the firmware version.
     */
    public String getCRC() {
        return CRC;
    }

    public void setCRC(String CRC) {
        this.CRC = CRC;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPefCalibration() {
        return pefCalibration;
    }

    public void setPefCalibration(String pefCalibration) {
        this.pefCalibration = pefCalibration;
    }

    public String getFev1Calibration() {
        return fev1Calibration;
    }

    public void setFev1Calibration(String fev1Calibration) {
        this.fev1Calibration = fev1Calibration;
    }

    public String getFvcCalibration() {
        return fvcCalibration;
    }

    public void setFvcCalibration(String fvcCalibration) {
        this.fvcCalibration = fvcCalibration;
    }

    @Override
    public String toString() {
        // Fields are joined in a fixed order: PEF, FEV1, FVC, the three calibrations, gender, age,
        // height, weight and isUpdate. A comma goes before each field and one more closes the
        // record. Unset fields print as "null". For example, with only PEF set to "350" the output
        // starts ",350,null,null," and ends ",null,". Any parser of this text depends on that
        // order and on the leading and trailing commas.
        return "," + PEF + "," + FEV1 + "," + FVC + "," + pefCalibration + "," + fev1Calibration + "," + fvcCalibration + "," + gender + "," + age + "," + height + ","
                + weight + "," + isUpdate + ",";
    }
}
