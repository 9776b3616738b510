/*
 * Holds device and warranty details, all as strings except a boolean validity flag, and is
 * Serializable through BaseBean. Accessors are plain field reads and writes; exFactoryDate can be
 * reached under two property names, and toString prints every field unquoted.
 */
package com.fenribex.healthyplatform.bean;

/**
 * class DeviceInfo 设备信息
 * 继承基类basebean
 */
public class DeviceInfoBean extends BaseBean {
	/**
	 * Fixed version id for Java serialization of this class; changing it makes data serialized
	 * under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -7868383999949964609L;
	private String exFactoryDate;
	private String imei;
	private String saleChannel;
	private String version;
	private String deviceType;
	private String lastEndDate;

	private String icCID;
	private boolean iseffective;// 保修记录是否是有效保修 (true,false)
	private String lastEffectiveDate; // 保修到期时间
	private String simState;// 保修的SIM卡状态，SIM卡正常，被盗用，挂失
	private String price;// 保修的价格
	private String monthNum;// 保修的月数

	public String getExFactoryDate() {
		return exFactoryDate;
	}

	/**
	 * The parameter is named factoryDate, but it writes exFactoryDate, the same field that
	 * setFactoryDate writes.
	 */
	public void setExFactoryDate(String factoryDate) {
		this.exFactoryDate = factoryDate;
	}

	public String getLastEndDate() {
		return lastEndDate;
	}

	public void setLastEndDate(String lastEndDate) {
		this.lastEndDate = lastEndDate;
	}

	public String getIcCID() {
		return icCID;
	}

	public void setIcCID(String icCID) {
		this.icCID = icCID;
	}

	/**
	 * Uses the get prefix for a boolean, so bean tools see the property as iseffective; it
	 * defaults to false.
	 */
	public boolean getIseffective() {
		return iseffective;
	}

	public void setIseffective(boolean iseffective) {
		this.iseffective = iseffective;
	}

	/**
	 * Second accessor pair for exFactoryDate: setFactoryDate and setExFactoryDate write the same
	 * field, so whichever runs last wins.
	 */
	public String getFactoryDate() {
		return exFactoryDate;
	}

	public void setFactoryDate(String factoryDate) {
		this.exFactoryDate = factoryDate;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getSaleChannel() {
		return saleChannel;
	}

	public void setSaleChannel(String saleChannel) {
		this.saleChannel = saleChannel;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getLastEffectiveDate() {
		return lastEffectiveDate;
	}

	public void setLastEffectiveDate(String lastEffectiveDate) {
		this.lastEffectiveDate = lastEffectiveDate;
	}

	public String getSimState() {
		return simState;
	}

	public void setSimState(String simState) {
		this.simState = simState;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getMonthNum() {
		return monthNum;
	}

	public void setMonthNum(String monthNum) {
		this.monthNum = monthNum;
	}

	@Override
	public String toString() {
		// Fields are printed unquoted in declaration order under the label DeviceInfo, so a null
		// imei shows as imei=null.
		return "DeviceInfo [exFactoryDate=" + exFactoryDate + ", imei="
				+ imei + ", saleChannel=" + saleChannel + ", version="
				+ version + ", deviceType=" + deviceType + ", lastEndDate="
				+ lastEndDate + ", icCID=" + icCID + ", iseffective="
				+ iseffective + ", lastEffectiveDate=" + lastEffectiveDate
				+ ", simState=" + simState + ", price=" + price + ", monthNum="
				+ monthNum + "]";
	}
}
