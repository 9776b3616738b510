// Stand-in for the Bluetooth peak-flow meter (model B1), a device that cannot be had here. It is
// not the meter or its firmware: it lives in a Robolectric test, advertises its IMEI as its name
// through ShadowBluetoothAdapter, accepts the app's GATT connection (service ffe0, characteristic
// ffe1 used both ways) through ShadowBluetoothGatt, and speaks the app's text protocol: packets of
// tokens joined by "," and ended by ",\r\n", sent in 20-byte notifications. It starts the first
// match, reports a measurement, keeps the profile and grades the app answers, and, when the app
// marks an update, asks for the firmware package by package, checking each package's CRC-16/MODBUS.
package meter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

public class Meter {

    public static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID DATA = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    public final String imei;
    public final String address;
    /** Firmware version, "B1.05" shape; replaced when an update has been received whole. */
    public volatile String version;
    /** Every complete packet the app wrote, in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** The app's answer to the first match, split at ","; null until it came. */
    public volatile String[] profile;
    /** PEF, FEV1 and FVC grades the app answered to the last report; null until then. */
    public volatile String[] grades;
    /** The firmware text received so far during an update. */
    public final StringBuilder firmware = new StringBuilder();
    /** Set when a package came out of order, with a wrong size or a wrong CRC; the update stops. */
    public volatile boolean updateFailed;

    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic data;
    private BluetoothGattCallback app;
    private final StringBuilder incoming = new StringBuilder();
    private int awaited;

    public Meter(String imei, String address, String version) {
        this.imei = imei;
        this.address = address;
        this.version = version;
    }

    private BluetoothDevice device() {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
    }

    /** Advertises once to every running LE scan. */
    public void advertise() {
        BluetoothDevice device = device();
        shadowOf(device).setName(imei);
        for (BluetoothAdapter.LeScanCallback scan
                : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
            scan.onLeScan(device, -60, new byte[0]);
        }
    }

    /** Whether the app has asked for a GATT connection. */
    public boolean asked() {
        return !shadowOf(device()).getBluetoothGatts().isEmpty();
    }

    /** Accepts the app's latest GATT connection: offers ffe0/ffe1 and reports the link up. */
    public void accept() {
        List<BluetoothGatt> gatts = shadowOf(device()).getBluetoothGatts();
        gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        data = new BluetoothGattCharacteristic(DATA, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(data);
        shadowOf(gatt).addDiscoverableService(service);
        app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new Link());
        shadowOf(gatt).notifyConnection(address);
    }

    /** Switched on and linked: the first-match packet. */
    public void sendFirstMatch() {
        send("#db_sk_b1_ip", "1", imei, version, "1", "0");
    }

    /** A blow into the meter: the report packet, with the profile the meter was given. */
    public void measure(String date, int pef, String fev1, String fvc) {
        String[] p = profile;
        double flow = pef / 60.0;
        send("#db_sk_report_info_b1", "1", imei, version, "1", "24", "1", "1", date,
                p[13], p[14], p[15], p[16], String.valueOf(pef), fev1, fvc,
                fmt(flow * 0.85), fmt(flow * 0.6), fmt(flow * 0.3), fmt(flow * 0.55), "0",
                "0;" + pef * 6 / 10 + ";" + pef + ";" + pef * 7 / 10 + ";" + pef * 3 / 10 + ";0", "0");
    }

    private static String fmt(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private void requestPackage(int number) {
        awaited = number;
        send("#db_sk_update", "1", imei, version, "1", "0", "0", String.valueOf(number), "0");
    }

    /** Sends one packet of the given fields, in 20-byte pieces as the link carries them. */
    public void send(String... tokens) {
        byte[] bytes = (String.join(",", tokens) + ",\r\n").getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < bytes.length; i += 20) {
            data.setValue(Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + 20)));
            app.onCharacteristicChanged(gatt, data);
        }
    }

    private synchronized void receive(byte[] bytes) {
        incoming.append(new String(bytes, StandardCharsets.US_ASCII));
        for (int end; (end = incoming.indexOf("\r\n")) >= 0; ) {
            String packet = incoming.substring(0, end + 2);
            incoming.delete(0, end + 2);
            received.add(packet);
            handle(packet.split(","));
        }
    }

    private void handle(String[] t) {
        switch (t[0]) {
            case "#db_sk_b1_ip":
                profile = t;
                if ("1".equals(t[17])) {
                    firmware.setLength(0);
                    requestPackage(1);
                }
                break;
            case "#db_sk_report_info_b1":
                grades = new String[]{t[7], t[8], t[9]};
                break;
            case "#db_sk_update":
                int size = Integer.parseInt(t[5]);
                int sum = Integer.parseInt(t[6]);
                int number = Integer.parseInt(t[7]);
                if (number != awaited || t[8].length() != size || !crc16(t[8]).equals(t[9])) {
                    updateFailed = true;
                } else if (number < sum) {
                    firmware.append(t[8]);
                    requestPackage(number + 1);
                } else {
                    firmware.append(t[8]);
                    version = t[3];
                }
                break;
        }
    }

    /** CRC-16/MODBUS of the package text, four upper-case hex digits. */
    static String crc16(String text) {
        int crc = 0xFFFF;
        for (byte b : text.getBytes(StandardCharsets.US_ASCII)) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return String.format("%04X", crc);
    }

    /** Passes the link's events on to the app and reads what the app writes. */
    private class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            receive(characteristic.getValue());
            app.onCharacteristicWrite(g, characteristic, status);
        }
    }
}
