/*
 * Holds one measurement record from the peak-flow meter as a flat set of String fields: frame
 * header values, the subject's profile, the lung-function results, the raw data and a check value.
 * Nothing here parses or checks them, so a caller that computes with them must convert them first
 * and deal with empty or malformed text itself.
 */
package com.fenribex.healthyplatform.bluetooth.bean;

import com.fenribex.healthyplatform.bean.BaseBean;

/**
 * 蓝牙峰流速仪上传的一次检测数据（#db_sk_report_info_b1 的各字段）
 */
public class PefDataFromBleBean extends BaseBean {

    private static final long serialVersionUID = 793262676414984264L;

    /**
     * Header values such as the command code and type are kept as text, so matching them against
     * expected codes is a string comparison done by the caller.
     */
    private String commandCode;
    private String type;
    private String imei;
    /**
     * The protocol version is text too; any branch on it must parse or compare the string.
     */
    private String protocolVersion;
    private String channeling;
    private String length;
    private String sum;
    private String num;
    private String date;
    private String gender;
    /**
     * Age, height and weight are strings whose units and format are whatever the source supplies;
     * this class neither converts nor range-checks them.
     */
    private String age;
    private String height;
    private String weight;
    /**
     * The measured results are text as well; converting them, for example to compare one peak-flow
     * reading with an earlier one, is left to the caller.
     */
    private String pefValue;
    private String fev1Value;
    private String fvcValue;
    private String mef75Value;
    private String mef50Value;
    private String mef25Value;
    private String mmefValue;
    private String reserve;
    /**
     * data is stored separately from the split-out fields, and setting it does not update any of
     * them, nor does setting them update it.
     */
    private String data;
    /**
     * Upper-case field name, so the accessors are getCRC and setCRC; the value is stored as given
     * and is not checked against the data here.
     */
    private String CRC;

    public String getCommandCode() {
        return commandCode;
    }

    public void setCommandCode(String commandCode) {
        this.commandCode = commandCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public String getChanneling() {
        return channeling;
    }

    public void setChanneling(String channeling) {
        this.channeling = channeling;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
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

    public String getPefValue() {
        return pefValue;
    }

    public void setPefValue(String pefValue) {
        this.pefValue = pefValue;
    }

    public String getFev1Value() {
        return fev1Value;
    }

    public void setFev1Value(String fev1Value) {
        this.fev1Value = fev1Value;
    }

    public String getFvcValue() {
        return fvcValue;
    }

    public void setFvcValue(String fvcValue) {
        this.fvcValue = fvcValue;
    }

    public String getMef75Value() {
        return mef75Value;
    }

    public void setMef75Value(String mef75Value) {
        this.mef75Value = mef75Value;
    }

    public String getMef50Value() {
        return mef50Value;
    }

    public void setMef50Value(String mef50Value) {
        this.mef50Value = mef50Value;
    }

    public String getMef25Value() {
        return mef25Value;
    }

    public void setMef25Value(String mef25Value) {
        this.mef25Value = mef25Value;
    }

    public String getMmefValue() {
        return mmefValue;
    }

    public void setMmefValue(String mmefValue) {
        this.mmefValue = mmefValue;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCRC() {
        return CRC;
    }

    public void setCRC(String CRC) {
        this.CRC = CRC;
    }
}
