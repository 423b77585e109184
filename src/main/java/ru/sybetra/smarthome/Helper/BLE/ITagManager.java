/*
 * Finds nearby BLE tags, tracks which are in range, connects to them and sends them one-byte alarm
 * commands. create() gets the adapter, registers a Bluetooth state receiver and starts a 250 ms
 * polling loop on the handler. Scan results go through finalCallback into findedList, keyed by MAC
 * address. The poll marks entries silent for more than 3000 ms as lost and drains one queued write
 * per tick. connectBle wires a GATT session into the TagDevice, and writeMsgToBle only queues
 * bytes for the poll to send. Every outcome reaches the caller through the BLECallback methods.
 */
package ru.sybetra.smarthome.Helper.BLE;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelUuid;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.UUID;

public class ITagManager {
    private Context context;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothLeScanner mLeScanner = null;
    BLECallback bleCallback;
    /**
     * Created on each startDiscovery and cancelled there and in terminate(); nothing in this class
     * schedules tasks on it.
     */
    private Timer discoveryTimer;
    private BluetoothListenerReceiver receiver;
    /**
     * Keyed by Bluetooth MAC address, holding the most recent sighting of each tag. A newer scan
     * result replaces the entry, and the poll removes entries once they count as lost.
     */
    private Map<String, TagDevice> findedList = new HashMap<>();

    /**
     * FIFO of pending characteristic writes. Calls append to the tail and the poll takes only the
     * head, so writes go out at most one per 250 ms tick.
     */
    ArrayList<WriteMessage> msgList = new ArrayList<>();

    /**
     * Created without a looper argument, so it runs pollRunnable on the looper of the thread that
     * constructs this manager.
     */
    Handler mHandler = new Handler();
    /**
     * Self-rescheduling tick that does two jobs: it expires silent tags and it sends at most one
     * queued write.
     */
    Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Keys are gathered first and removed in a second loop, because removing from a
            // HashMap while iterating its entrySet would throw ConcurrentModificationException.
            List<String> removeList = new ArrayList<>();
            for (Map.Entry entry : findedList.entrySet()) {
                // Example: last ping at 10000 ms and a poll at 13001 ms gives 3001 > 3000, so the
                // tag is reported lost. At 12900 ms it would stay.
                if (System.currentTimeMillis() - ((TagDevice) entry.getValue()).getLastPing() > 3000) {
                    removeList.add(entry.getKey().toString());
                }
            }
            for (String removeItem : removeList) {
                TagDevice tagDev = findedList.get(removeItem);
                // The stored TagDevice is flagged lost and sent through NewDeviceFound, so one
                // callback carries both sightings and losses.
                tagDev.setLost(true);
                if (bleCallback != null) {
                    bleCallback.NewDeviceFound(tagDev);
                }
                // After removal, the next sighting of this address counts as a first sighting
                // again, and the scan callback reports no event for it.
                findedList.remove(removeItem);
            }
            if (msgList.size() > 0) {
                WriteMessage wm = msgList.get(0);
                // The head is removed before any checks. A message whose device has no GATT
                // connection or write characteristic is dropped, not retried.
                msgList.remove(0);

                if (wm != null && wm.getWriteInfo() != null && wm.getDevice() != null && wm.getDevice().getBluetoothGatt() != null) {

                    for (int i = 0; i < wm.getWriteInfo().length; i++) {
                        Log.e("Служба BLE", "Отправка данных: " + wm.getWriteInfo()[i]);
                    }

                    // The write characteristic is only set once onServicesDiscovered has found the
                    // matching UUID, so writes queued before discovery finishes are discarded
                    // here.
                    if (wm.getDevice().getBluetoothGattCharacteristicWrite() != null) {
                        wm.getDevice().getBluetoothGattCharacteristicWrite().setValue(wm.getWriteInfo());
                        wm.getDevice().getBluetoothGatt().writeCharacteristic(wm.getDevice().getBluetoothGattCharacteristicWrite());
                    }
                }

            }

            // Re-posting at the end keeps the loop alive until terminate() clears the handler's
            // queue.
            mHandler.postDelayed(this, 250);
        }
    };

    /**
     * Only stores references. Nothing touches Bluetooth until create() is called.
     */
    public ITagManager(Context context, BLECallback bleCallback) {
        this.context = context;
        this.bleCallback = bleCallback;
    }

    /**
     * Order matters: initBle may call enable(), and the STATE_ON broadcast that follows is what
     * starts scanning in that case. The receiver is registered straight after, before that
     * asynchronous broadcast arrives.
     */
    public void create() {
        initBle();

        receiver = new BluetoothListenerReceiver();
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(receiver, filter);

        // The first poll runs 1 s after create and then every 250 ms, per the delay inside
        // pollRunnable.
        mHandler.postDelayed(pollRunnable, 1000);
    }

    /**
     * The receiver is unregistered before the adapter is disabled, so the STATE_OFF broadcasts
     * caused by disable() no longer reach this manager.
     */
    public void terminate() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        if (discoveryTimer != null) {
            discoveryTimer.cancel();
            discoveryTimer.purge();
        }
        // Stops only the LE scanner path; it still emits BLE_STOP_DISCOVERY even if no scan was
        // running.
        stopDiscovery();

        if (mBluetoothAdapter != null) {
            // Turns Bluetooth off for the whole device, not just for this manager.
            mBluetoothAdapter.disable();
        }

        // A null token removes every pending message and runnable, including the re-posted
        // pollRunnable, which ends the poll loop.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns true only when every listed location permission is granted. Scanning depends on it,
     * since startDiscovery returns silently when it is false.
     */
    public boolean hasPermissions() {
        // From API 29 on, background location is also required on top of coarse and fine.
        if (Build.VERSION.SDK_INT >= 29) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        } else {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Without the BLE feature the adapter field stays null, so every later startDiscovery call
     * returns at its null check.
     */
    private void initBle() {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Log.e("блютус", "Устройство не поддерживает Bluetooth");
            if (bleCallback != null) {
                bleCallback.ConnectionStatus(EventType.BLE_CONNECTION_FAILED, "Данное устройство не поддерживает BLE");
            }
        } else {
            //检查蓝牙开关
            Log.e("блютус", "Все Ок");
            // If Bluetooth is already on, scanning starts right away. Otherwise enable() is
            // requested and the receiver's STATE_ON case starts scanning later.
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter.isEnabled()) {
                if (bleCallback != null)
                    bleCallback.BluetoothStatus(BluetoothStatus.STATE_ON);

                Log.e("блютус", "Устройство включает Bluetooth и начинает сканирование.");
                Toast.makeText(context, "Устройство включает Bluetooth и начинает сканирование.", Toast.LENGTH_LONG).show();

                startDiscovery();
            } else {
                Log.e("блютус", "На устройстве не включен Bluetooth");
                Toast.makeText(context, "На устройстве не включен Bluetooth", Toast.LENGTH_LONG).show();

                // enable() is asynchronous, so the adapter is not on yet when this returns.
                mBluetoothAdapter.enable();
                Toast.makeText(context, "Пожалуйста, включите Bluetooth в настройках", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Preconditions, checked in order: permissions, an adapter, no classic discovery in progress
     * and, on API 21+, an enabled adapter. Any failure returns without emitting
     * BLE_START_DISCOVERY.
     */
    public void startDiscovery() {
        if (!hasPermissions()) {
            Log.e("блютус", "Нет разрешений");
            return;
        }
        if(mBluetoothAdapter==null){
            Log.e("блютус", "Ошибка поиска по Bluetooth");
            return;
        }
        if (mBluetoothAdapter.isDiscovering()) {
            Log.e("блютус", "Ошибка поиска по Bluetooth");
            return;
        }
        // Any earlier timer is cancelled before it is replaced, so at most one exists at a time.
        if (discoveryTimer != null) {
            discoveryTimer.cancel();
        }
        discoveryTimer = new Timer();
        if (Build.VERSION.SDK_INT < 21) {
            mBluetoothAdapter.startLeScan((BluetoothAdapter.LeScanCallback) finalCallback);
        } else {
            if (!mBluetoothAdapter.isEnabled())
                return;
            // The scanner is kept in a field because stopDiscovery needs the same instance to stop
            // finalCallback.
            mLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
            // Фильтр по сервису iTAG (при запуске сканирования не используется)
            List<ScanFilter> filters = new ArrayList<>();
            ScanFilter.Builder builder = new ScanFilter.Builder();
            builder.setServiceUuid(ParcelUuid.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
            ScanFilter scanFilter = builder.build();
            filters.add(scanFilter);
            ScanSettings.Builder scanSettingsBuilder = new ScanSettings.Builder();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Aggressive matching reports a device after fewer advertisements, which makes
                // sightings reach finalCallback sooner.
                scanSettingsBuilder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // All-matches delivers a callback for every advertisement. The ping timestamps,
                // and with them the 1900 and 3000 ms checks, depend on this.
                scanSettingsBuilder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Legacy-only scanning reports only legacy advertising packets on API 26+.
                scanSettingsBuilder.setLegacy(true);
            }
            // Low latency scans continuously, which keeps the gap between pings for a nearby tag
            // short.
            scanSettingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
            ScanSettings settings = scanSettingsBuilder.build();
            Log.e("Начать сканирование", "Начать сканирование");
            // Passing null filters reports every advertiser. finalCallback then keeps only the
            // devices whose names match.
            mLeScanner.startScan(null, settings, finalCallback);
        }

        if (bleCallback != null) {
            bleCallback.ConnectionStatus(EventType.BLE_START_DISCOVERY, null);
        }
    }

    public void stopDiscovery() {
        if (mLeScanner != null) {
            mLeScanner.stopScan(finalCallback);
        }

        if (bleCallback != null) {
            bleCallback.ConnectionStatus(EventType.BLE_STOP_DISCOVERY, null);
        }
    }

    /**
     * Connects directly (autoConnect false). Results arrive later on the GATT callback, and the
     * TagDevice is updated as the link changes state.
     */
    public void connectBle(final TagDevice device) {
        Log.e("подключение", "Подключаемся к устройству");
        BluetoothDevice bluetoothDevice = device.getBluetoothDevice();
        if (bluetoothDevice == null) {
            if (bleCallback != null) {
                bleCallback.ConnectionStatus(EventType.BLE_CONNECTION_FAILED, "Bluetooth device is NULL");
            }
            return;
        }
        bluetoothDevice.connectGatt(context, false, new BluetoothGattCallback() {
            @Override
            public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
                super.onPhyUpdate(gatt, txPhy, rxPhy, status);
                Log.e("Сообщение Bluetooth", "Обновить");
            }

            @Override
            public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
                super.onPhyRead(gatt, txPhy, rxPhy, status);
                Log.e("Сообщение Bluetooth", "читать");
            }

            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                super.onConnectionStateChange(gatt, status, newState);
                switch (newState) {
                    case BluetoothProfile.STATE_CONNECTED:
                        Log.e("Сообщение Bluetooth", "Уже подключены, начните открывать для себя услуги" + newState);
                        // Discovery runs asynchronously and finishes in onServicesDiscovered. The
                        // GATT is stored on the device straight after, so the poll can use it once
                        // the write characteristic is known.
                        gatt.discoverServices();

                        device.setConnected(true);

                        if (bleCallback != null) {
                            bleCallback.ConnectionStatus(EventType.BLE_CONNECT_SUCCEED, null);
                        }

                        device.setBluetoothGatt(gatt);
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:
                        Log.e("блютус", "Отключить");
                        // The GATT is closed on disconnect, so a new connectBle call is needed to
                        // reconnect.
                        gatt.close();

                        device.setConnected(false);

                        if (bleCallback != null) {
                            bleCallback.ConnectionStatus(EventType.BLE_DISONNECT, null);
                        }
                        break;
                    // Both transitional states count as not connected, so startAlarm and stopAlarm
                    // queue nothing while the link changes.
                    case BluetoothProfile.STATE_CONNECTING:
                        device.setConnected(false);
                        break;
                    case BluetoothProfile.STATE_DISCONNECTING:
                        device.setConnected(false);
                        break;
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                super.onServicesDiscovered(gatt, status);
                Log.e("блютус", "Обнаружил, что сервис завершен:" + status);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    Log.e("блютус", "Bluetooth-соединение с сервисом");

                    // Each characteristic of each service is checked against three UUIDs. Any
                    // others are only logged.
                    for (BluetoothGattService gattService : gatt.getServices()) {
                        Log.e("блютус", "Сервисный uuid" + gattService.getUuid().toString());
                        for (BluetoothGattCharacteristic gattCharacteristic : gattService.getCharacteristics()) {
                            Log.e("блютус", "Собственное значение uuid" + gattCharacteristic.getUuid().toString());
                            if ("00002a06-0000-1000-8000-00805f9b34fb".equals(gattCharacteristic.getUuid().toString())) {
                                // This characteristic becomes the write target used by the poll,
                                // together with the device and GATT it belongs to.
                                device.setBluetoothDevice(gatt.getDevice());
                                device.setBluetoothGatt(gatt);
                                device.setBluetoothGattCharacteristicWrite(gattCharacteristic);
                                Log.e("блютус", "Написать сервис");
                            } else if ("0000ffe1-0000-1000-8000-00805f9b34fb".equals(gattCharacteristic.getUuid().toString())) {
                                Log.e("блютус", "Монитор данных успешно");
                                // Enabling notifications locally is not enough on its own. The
                                // 00002902 descriptor must also be written with
                                // ENABLE_NOTIFICATION_VALUE for the peripheral to send them.
                                gatt.setCharacteristicNotification(gattCharacteristic, true);
                                BluetoothGattDescriptor cccDescriptor = gattCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                                if (cccDescriptor != null) {
                                    cccDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                    gatt.writeDescriptor(cccDescriptor);
                                }
                            } else if ("00002a19-0000-1000-8000-00805f9b34fb".equals(gattCharacteristic.getUuid().toString())) {
                                Log.e("блютус", "Монитор данных успешно");
                                // The result arrives in onCharacteristicRead, which only logs its
                                // first byte.
                                gatt.readCharacteristic(gattCharacteristic);
                            }
                        }
                    }
                } else {
                    Log.e("Ошибка службы", "Ошибка обнаружения службы");
                    if (bleCallback != null) {
                        bleCallback.ConnectionStatus(EventType.BLE_CONNECTION_FAILED, "Службы не обнаружены");
                    }
                }
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicRead(gatt, characteristic, status);
                // Guards against a null or empty value before reading index 0.
                if (characteristic.getValue() != null && characteristic.getValue().length >= 1) {
                    Log.e("блютус", "Получите мощность устройства " + characteristic.getValue()[0]);
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicWrite(gatt, characteristic, status);
                Log.e("блютус", "Написать");
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                super.onCharacteristicChanged(gatt, characteristic);
                // Only notifications from the ffe1 characteristic are forwarded, as raw bytes
                // wrapped in a BLE_MESSAGE event.
                if ("0000ffe1-0000-1000-8000-00805f9b34fb".equals(characteristic.getUuid().toString())) {
                    BLEMessageEvent bleMessageEvent = new BLEMessageEvent();
                    bleMessageEvent.setEventType(EventType.BLE_MESSAGE);
                    bleMessageEvent.setMessageInfo(characteristic.getValue());
                    if (bleCallback != null) {
                        bleCallback.NewMessage(bleMessageEvent);
                    }
                }
            }

            @Override
            public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorRead(gatt, descriptor, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorWrite(gatt, descriptor, status);
                Log.e("блютус", "описание");
            }

            @Override
            public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
                super.onReliableWriteCompleted(gatt, status);
                Log.e("блютус", "Удобочитаемый");
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
                super.onReadRemoteRssi(gatt, rssi, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                super.onMtuChanged(gatt, mtu, status);
                Log.e("блютус", "Mtu изменить");
            }
        });
    }

    /**
     * Queues the single byte 1, but only for a device that is currently marked connected. A
     * disconnected or null device is ignored silently.
     */
    public void startAlarm(TagDevice device) {
        if (device != null && device.isConnected()) {
            byte[] msg = {1};
            writeMsgToBle(device, msg);
        }
    }

    public void stopAlarm(TagDevice device) {
        if (device != null && device.isConnected()) {
            byte[] msg = {0};
            writeMsgToBle(device, msg);
        }
    }

    /**
     * Only enqueues the bytes. They are sent by the poll on a later tick, and only if the device
     * has a GATT and a write characteristic by then. The connected flag is not checked here.
     */
    public void writeMsgToBle(TagDevice device, byte[] msg) {
        WriteMessage wm = new WriteMessage();
        wm.setDevice(device);
        wm.setWriteInfo(msg);
        msgList.add(wm);
    }

    /**
     * Handles every advertisement from the scan started in startDiscovery, turning each into a
     * sighting in findedList.
     */
    final ScanCallback finalCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // Devices with no name or an empty name are skipped, as are names that do not contain
            // "itag" in any letter case.
            if (result.getDevice().getName() == null || result.getDevice().getName().isEmpty())
                return;
            if (!result.getDevice().getName().toLowerCase().contains("itag"))
                return;
            TagDevice iTagDevice = new TagDevice();
            iTagDevice.setBluetoothDevice(result.getDevice());
            // With the all-matches callback type set above, this is false here.
            iTagDevice.setLost(callbackType == ScanSettings.CALLBACK_TYPE_MATCH_LOST);
            iTagDevice.setLastPing(System.currentTimeMillis());
            iTagDevice.setRssi(result.getRssi());

            // A first sighting of an address is only stored, with no callback. Events fire from
            // the second sighting on, based on the gap to the previous one.
            if (findedList.containsKey(iTagDevice.getBluetoothDevice().getAddress())){
                // Example: previous ping at 10000 ms and this one at 11500 ms gives 1500 < 1900,
                // so the tag is reported present. At 12500 ms the 2500 ms gap triggers neither
                // branch.
                if (iTagDevice.getLastPing() - findedList.get(iTagDevice.getBluetoothDevice().getAddress()).getLastPing() < 1900){
                    Log.e("finded", " " + (System.currentTimeMillis() - findedList.get(iTagDevice.getBluetoothDevice().getAddress()).getLastPing()));
                    if (bleCallback != null) {
                        bleCallback.NewDeviceFound(iTagDevice);
                    }
                } else {
                    // Gaps over 3000 ms report the new sighting as lost, matching the poll's
                    // threshold. The entry is still replaced below, so the next sighting compares
                    // against this one.
                    if (iTagDevice.getLastPing() - findedList.get(iTagDevice.getBluetoothDevice().getAddress()).getLastPing() > 3000){
                        iTagDevice.setLost(true);
                        if (bleCallback != null) {
                            bleCallback.NewDeviceFound(iTagDevice);
                        }
                    }
                }
            }
            // Always stores the newest sighting, which moves lastPing forward for both the poll
            // and the next comparison.
            findedList.put(result.getDevice().getAddress(), iTagDevice);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }
    };

    /**
     * Registered in create() for adapter state changes only. It maps each state to a
     * BluetoothStatus callback and restarts scanning once the adapter is on.
     */
    public class BluetoothListenerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // The default 0 matches none of the adapter state constants, so an intent
                    // missing the extra is ignored.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_TURNING_ON:
                            Log.e("блютус", "onReceive---------Bluetooth включается");
                            if (bleCallback != null) {
                                bleCallback.BluetoothStatus(BluetoothStatus.STATE_TURNING_ON);
                            }
                            break;
                        case BluetoothAdapter.STATE_ON:
                            Log.e("блютус", "onReceive---------Bluetooth включен");
                            if (bleCallback != null) {
                                bleCallback.BluetoothStatus(BluetoothStatus.STATE_ON);
                            }

                            // Covers the case where initBle found the adapter off and called
                            // enable(). It also restarts scanning after any later off/on cycle.
                            startDiscovery();
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            Log.e("блютус", "onReceive---------Bluetooth отключается");
                            if (bleCallback != null) {
                                bleCallback.BluetoothStatus(BluetoothStatus.STATE_TURNING_OFF);
                            }
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            Log.e("блютус", "onReceive---------Bluetooth выключен");
                            if (bleCallback != null) {
                                bleCallback.BluetoothStatus(BluetoothStatus.STATE_OFF);
                            }
                            break;
                    }
                    break;
            }
        }
    }
}
