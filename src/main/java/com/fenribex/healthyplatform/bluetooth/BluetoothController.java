/*
 * Owns the app's single BLE connection: it checks support, scans, connects by address, finds
 * characteristic ffe1 in service ffe0, writes to it, and reports events to a Handler. initBLE or
 * isSupportBLE must run first, because they store the adapter that scanning, isBleOpen and connect
 * use. A connection proceeds in order: connect, then the CONNECTED callback starts service
 * discovery, then findService stores the characteristic and enables notifications, after which
 * write can succeed. The Handler receives what 2 with a found BluetoothDevice, what 3 with a
 * Bundle of address and name, what 4 with received text, and what 5 when a scan's 5 s ends or the
 * link drops.
 */
package com.fenribex.healthyplatform.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.HealthyApplication;
import com.fenribex.healthyplatform.bluetooth.bean.BluetoothDeviceBean;
import com.fenribex.healthyplatform.utils.ToastUtils;

import java.util.Iterator;
import java.util.List;

/**
 * <p/>
 * 功能描述：蓝牙连接管理类
 */
public class BluetoothController {

    private static final String TAG = BluetoothController.class.getSimpleName();
    /**
     * Created lazily by the first getInstance call and reused afterwards.
     */
    private static BluetoothController instance = null;
    private BluetoothAdapter bleAdapter;//蓝牙适配器
    /**
     * These two fields are static, so the connection and characteristic are shared by every user
     * of the class; write needs both to be set.
     */
    static BluetoothGatt bleGatt;//远程gatt服务器连接
    static BluetoothGattCharacteristic bleGattCharacteristic;//蓝牙数据流通道
    /**
     * The connection-state callback uses this without a null check, so it must be set before
     * connect.
     */
    private Handler serviceHandler;//服务处理器
    /**
     * Saved by connect and sent back in the what 3 Bundle when the link comes up.
     */
    private String deviceAddress;
    private String deviceName;

    private BluetoothController() {
    }

    public static BluetoothController getInstance() {
        if (null == instance) {
            instance = new BluetoothController();
        }
        return instance;
    }


    //初始化和检测蓝牙设备相关
    public boolean initBLE() {
        //检测当前手机是否支持ble 蓝牙
        if (!HealthyApplication.instance.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            ToastUtils.toastShort(HealthyApplication.appContext, R.string.bluetooth_condition_notMatch);
            return false;
        }
        //根据藍芽管理类
        final BluetoothManager bluetoothManager =
                (BluetoothManager) HealthyApplication.instance.getSystemService(Context.BLUETOOTH_SERVICE);
        bleAdapter = bluetoothManager.getAdapter();
        // 系统版本过低时提示
        if (Build.VERSION.SDK_INT < 18) {
            ToastUtils.toastShort(HealthyApplication.appContext, "当前Android版本过低,若影响使用,请联系工作人员");
        }
        if (bleAdapter == null) {
            ToastUtils.toastShort(HealthyApplication.appContext, "若无法连接蓝牙设备,请联系工作人员");
            return false;
        }
        return true;
    }

    //判断是否支持BLE蓝牙
    public boolean isSupportBLE() {

        {
            if (!HealthyApplication.instance.getPackageManager().
                    hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                return false;
            }
            final BluetoothManager bluetoothManager =
                    (BluetoothManager) HealthyApplication.instance.getSystemService(Context.BLUETOOTH_SERVICE);
            // Stores the adapter as a side effect, so this check can stand in for initBLE before
            // scanning.
            bleAdapter = bluetoothManager.getAdapter();
            if (bleAdapter == null)
                return false;
            return true;
        }
    }

    public void setServiceHandler(Handler serviceHandler) {
        this.serviceHandler = serviceHandler;
    }

    //开始扫描BLE设备
    public void startScanBLE() {
        // Found devices arrive in bLeScanCallback. The what 5 message after 5000 ms is only a
        // notice; the scan keeps running until stopScanBLE is called.
        bleAdapter.startLeScan(bLeScanCallback);
        //扫描5秒后通知服务结束
        if (serviceHandler != null)
            serviceHandler.sendEmptyMessageDelayed(5, 5 * 1000);
    }

    //停止扫描BLE设备
    public void stopScanBLE() {
        bleAdapter.stopLeScan(bLeScanCallback);
    }

    public boolean isBleOpen() {
        return bleAdapter.isEnabled();
    }

    /**
     * 连接远程蓝牙设备
     *
     * @param dBean 远程设备信息
     */
    public void connect(BluetoothDeviceBean dBean) {
        deviceAddress = dBean.getAddress();
        deviceName = dBean.getName();
        BluetoothDevice device = bleAdapter.getRemoteDevice(dBean.getAddress());
        // The static handle is closed first so that only one GATT client stays open.
        if (bleGatt != null) {//每次连接前关闭原先的连接
            bleGatt.disconnect();
            bleGatt.close();
            bleGatt = null;
        }
        // With autoConnect false this is a direct attempt, and its outcome comes through
        // bleGattCallback.
        bleGatt = device.connectGatt(HealthyApplication.instance, false, bleGattCallback);
        // On API 21 and above, a 512-byte MTU is requested so that writes can carry larger
        // payloads; the granted size is logged in onMtuChanged.
        if (Build.VERSION.SDK_INT >= 21) {
            //请求更大的MTU
            bleGatt.requestMtu(512);
        }
    }

    /**
     * 向已连接硬件发送指令
     *
     * @param byteArray 要发送的数据
     * @return 写入请求是否发起成功
     */
    public boolean write(byte[] byteArray) {
        // A false result means no characteristic has been found or no connection exists. A true
        // result only means the write request was started; its outcome reaches the empty
        // onCharacteristicWrite.
        if (bleGattCharacteristic == null || bleGatt == null)
            return false;
        bleGattCharacteristic.setValue(byteArray);
        // Logging runs the bytes through ConvertUtils' hex helpers and does not change what is
        // written.
        String convertHex = ConvertUtils.getInstance().byteToHexString(byteArray);
        Log.i(TAG, TAG + " send Msg:" + ConvertUtils.getInstance().toStringHex(convertHex));
        return bleGatt.writeCharacteristic(bleGattCharacteristic);
    }

    public boolean write(String str) {
        if (bleGattCharacteristic == null || bleGatt == null)
            return false;
        bleGattCharacteristic.setValue(str);

        return bleGatt.writeCharacteristic(bleGattCharacteristic);
    }

    //发现蓝牙指定服务
    public void findService(List<BluetoothGattService> bluetoothGattServices) {
        Iterator<BluetoothGattService> serviceIterator = bluetoothGattServices.iterator();
        while (serviceIterator.hasNext()) {
            BluetoothGattService bluetoothgattservice = serviceIterator.next();
            String uuid = bluetoothgattservice.getUuid().toString();
            //找到指定服务
            if (uuid.equalsIgnoreCase("0000ffe0-0000-1000-8000-00805f9b34fb")) {
                Iterator<BluetoothGattCharacteristic> characteristicIterator =
                        bluetoothgattservice.getCharacteristics().iterator();
                //在服务中寻找指定特征值，找到后装入bleGattCharacteristic中
                BluetoothGattCharacteristic bluetoothgattcharacteristic;
                // Walks the characteristics of service ffe0 until ffe1 is found. If it is missing,
                // notifications are enabled on whatever characteristic was stored before, unless
                // none is stored.
                do {
                    if (!characteristicIterator.hasNext()) {
                        if (bleGattCharacteristic != null)
                            bleGatt.setCharacteristicNotification(bleGattCharacteristic, true);
                        return;
                    }
                    bluetoothgattcharacteristic = characteristicIterator.next();
                } while (!bluetoothgattcharacteristic.getUuid().toString().equalsIgnoreCase("0000ffe1-0000-1000-8000-00805f9b34fb"));
                bleGattCharacteristic = bluetoothgattcharacteristic;
                // Leaves the service loop once ffe1 is stored, so the notification below is
                // enabled on it.
                break;
            }
        }
        if (bleGattCharacteristic != null)
            bleGatt.setCharacteristicNotification(bleGattCharacteristic, true);
    }


    //扫描设备时回调结果
    BluetoothAdapter.LeScanCallback bLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(BluetoothDevice bluetoothdevice, int rssi, byte[] scanRecord) {
                    String name = bluetoothdevice.getName();
                    // Devices whose name is null or empty are never reported to the handler.
                    if (name == null)
                        return;
                    //新发现扫描到的蓝牙设备，通知服务
                    if (serviceHandler != null && !name.isEmpty()) {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = bluetoothdevice;
                        serviceHandler.sendMessage(msg);
                    }
                }
            };
    // Implements callback methods for GATT events that the app cares about.  For example,
    // connection change and services discovered.

    public BluetoothGattCallback bleGattCallback = new BluetoothGattCallback() {
        //GATTClient 状态变化回调
        @Override
        public void onConnectionStateChange(BluetoothGatt bluetoothgatt, int oldStatus, int newStatus) {
            // The parameter named newStatus is compared with profile states. A drop sends what 5,
            // the same code as the scan timeout.
            if (newStatus == BluetoothProfile.STATE_DISCONNECTED) {
                //蓝牙断开，这里做提示或数据清理
                serviceHandler.sendEmptyMessage(5);
                Log.i(TAG, "BLE state changes! Disconnect or can't connect");
            } else if (newStatus == BluetoothProfile.STATE_CONNECTED) {
                //连接BLE设备成功~发送消息给handler
                Message msg = new Message();
                msg.what = 3;
                Bundle bundle = new Bundle();
                bundle.putString("address", deviceAddress);
                bundle.putString("name", deviceName);
                msg.obj = bundle;
                serviceHandler.sendMessage(msg);
                //蓝牙连接，这里做查询服务操作
                bluetoothgatt.discoverServices();
                Log.i(TAG, "BLE state changes! Connect successful!");
            } else {
                // Any other state, such as connecting or disconnecting, disconnects and closes
                // this GATT object.
                bluetoothgatt.disconnect();
                bluetoothgatt.close();
            }
        }

        //发现服务
        @Override
        public void onServicesDiscovered(BluetoothGatt bluetoothGatt, int status) {
            // The discovery status is not checked; findService searches whatever services the
            // stack reports.
            findService(bluetoothGatt.getServices());
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic
                characteristic, int status) {
        }

        //写成功
        @Override
        public void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, int status) {

        }

        //接收到蓝牙硬件发出的数据
        @Override
        public void onCharacteristicChanged(BluetoothGatt bluetoothgatt, BluetoothGattCharacteristic characteristic) {
            // Notifications from the stored characteristic arrive here on a Bluetooth callback
            // thread, and the Handler carries the data to its own thread. msg.obj is the String
            // that ConvertUtils.toStringHex returns for the hex form of the bytes.
            byte[] readFromBLE = characteristic.getValue();

            if (serviceHandler != null) {
                Message msg = new Message();
                msg.what = 4;
                String convertHex = ConvertUtils.getInstance().byteToHexString(readFromBLE);
                msg.obj = ConvertUtils.getInstance().toStringHex(convertHex);
                serviceHandler.sendMessage(msg);
                Log.i(TAG, TAG + " receive Msg:" + ConvertUtils.getInstance().toStringHex(ConvertUtils.getInstance().byteToHexString(readFromBLE)));
            } else {
                Log.i(TAG, "ServiceHandler is null!");
            }

        }

        @Override
        public void onDescriptorRead(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor bluetoothGattDescriptor, int status) {
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor bluetoothGattDescriptor, int status) {

        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt bluetoothGatt, int rssi, int status) {
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt bluetoothGatt, int status) {
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            // Only a successful MTU change is logged.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d(TAG, "MTU's size-->" + mtu);
            }
        }
    };


}
