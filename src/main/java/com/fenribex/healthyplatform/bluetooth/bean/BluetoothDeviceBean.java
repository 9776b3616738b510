/*
 * Holds the name and address of one scanned Bluetooth device as strings with plain accessors, the
 * same two values that the scan broadcast puts into its name and address extras.
 */
package com.fenribex.healthyplatform.bluetooth.bean;

import com.fenribex.healthyplatform.bean.BaseBean;

/**
 * 扫描到的蓝牙设备
 */
public class BluetoothDeviceBean extends BaseBean {

    private static final long serialVersionUID = 441057482277773667L;

    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
