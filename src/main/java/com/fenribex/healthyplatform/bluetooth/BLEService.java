/*
 * Runs as a started, unbound service whose job is to register a main-thread Handler with the
 * BluetoothController singleton and turn its messages into local broadcasts. The controller posts
 * messages to that handler, and each message kind becomes an Intent with a fixed action and
 * extras. The connected flag ties the connect and end messages together, so a disconnect broadcast
 * goes out only after a connection was announced. The handler is registered in onCreate and
 * cleared in onDestroy.
 */
package com.fenribex.healthyplatform.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 功能描述：蓝牙后台服务,把 BluetoothController 的消息转成肺功能页面接收的广播
 * (2 扫描到设备,3 已连接,4 收到数据,5 扫描结束或连接断开)
 */
public class BLEService extends Service {

    /**
     * True between a connect message and the next end message; it decides whether an end message
     * is reported as a disconnect or only stops scanning.
     */
    private boolean connected;

    /**
     * Bound to the main looper, so broadcasts are sent and the connected flag changes on the main
     * thread whatever thread posts the message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // getName() can be null for a device without a name; it goes into the extra as
                    // is.
                    BluetoothDevice device = (BluetoothDevice) msg.obj;
                    Intent found = new Intent("action.update.device.list");
                    found.putExtra("name", device.getName());
                    found.putExtra("address", device.getAddress());
                    send(found);
                    break;
                case 3:
                    // 已连接:停止扫描,扫描超时的消息作废,之后的 5 只表示断开
                    removeMessages(5);
                    BluetoothController.getInstance().stopScanBLE();
                    connected = true;
                    Intent connect = new Intent("action.connected.one.device");
                    // msg.obj must be a Bundle here, or the cast throws ClassCastException; its
                    // entries become the broadcast's extras.
                    connect.putExtras((Bundle) msg.obj);
                    send(connect);
                    break;
                case 4:
                    Intent receive = new Intent("action.receive.message");
                    // msg.obj must be a String or null; any other type makes the cast throw.
                    receive.putExtra("message", (String) msg.obj);
                    send(receive);
                    break;
                case 5:
                    // Scanning is stopped for both meanings of this message, but a stop broadcast
                    // is sent only when a device was connected; a scan timeout with no connection
                    // sends nothing.
                    BluetoothController.getInstance().stopScanBLE();
                    if (connected) {
                        connected = false;
                        send(new Intent("action.stop.connect"));
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        BluetoothController.getInstance().setServiceHandler(handler);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not sticky: if the system kills the service it is not recreated until started again, so
        // the handler stays unregistered until then.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is only used through start.
        return null;
    }

    @Override
    public void onDestroy() {
        BluetoothController.getInstance().setServiceHandler(null);
        super.onDestroy();
    }

    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
