/*
 * Runs a Bluetooth Low Energy scan, lists the devices it finds, and lets the user pick one whose
 * advertisement yields a parsed name. onCreate binds the views and calls initAll, which wires the
 * list and pull-to-refresh, then checks that Bluetooth is on and asks the system to enable it if
 * it is off. Results from the newer scanner API or the older adapter callback both go through
 * onDeviceFound. That method runs on the UI thread and fills the device list and the two
 * address-keyed maps that the rows read. Choosing a row stops the scan and, when a parsed name
 * exists, posts that name and closes the screen.
 */
package com.calnovia.manage.construct.activity;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.base.BaseListAdapter;
import com.calnovia.manage._comm.ble.ScanRecordParser;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.ToastUtils;
import com.calnovia.manage.comm.view.MyListView;
import com.calnovia.manage.comm.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * description ：选择蓝牙模块
 */
public class NewChooseBleActivity extends BaseActivity {

    @Bind(R.id.swipeRefreshLayout)
    com.calnovia.manage.comm.view.MySwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.listView)
    MyListView listView;

    BaseListAdapter adapter;

    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner bluetoothLeScanner;

    private ScanCallback scanCallback;
    private BluetoothAdapter.LeScanCallback leScanCallback;

    /**
     * Scan start time in whole seconds, which onDeviceFound compares against to end the scan after
     * about five seconds.
     */
    private long scanStartTime;
    /**
     * Devices in discovery order; list positions index straight into this list.
     */
    private ArrayList<BluetoothDevice> devices = new ArrayList<>();
    /**
     * Latest signal strength per address, overwritten on every result for that address.
     */
    private HashMap<String, Integer> rssiByAddress = new HashMap<>();
    /**
     * Name parsed from the scan record when an address is added to the list; a row click requires
     * it to be non-empty.
     */
    private HashMap<String, String> nameByAddress = new HashMap<>();

    //蓝牙开启请求码
    private int enableRequestCode = 1;

    private void setupViews() {

        // Rows are built from devices by position, so the adapter must be notified after every
        // change to that list.
        adapter = new BaseListAdapter(this) {
            @Override
            public int getCount() {
                return devices.size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                BluetoothDevice device = devices.get(position);

                // A recycled row is reused when one is given; only otherwise is a new row
                // inflated.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_ble_scan_result, null);
                }

                TextView nameTextView = (TextView) convertView.findViewById(R.id.textView1);
                TextView addressTextView = (TextView) convertView.findViewById(R.id.textView2);
                TextView rssiTextView = (TextView) convertView.findViewById(R.id.textView3);
                TextView nameBuoyTextView = (TextView) convertView.findViewById(R.id.tv_name_buoy);

                if (StringUtils.isEmptyString(device.getName())) {
                    nameTextView.setText("未知设备");
                } else {
                    nameTextView.setText(String.valueOf(device.getName()));
                }

                addressTextView.setText(String.valueOf(device.getAddress()));
                String mBuoyName = nameByAddress.get(device.getAddress());
                // Visibility is set in both branches because a recycled row may still show the
                // previous device's name or RSSI.
                if (!StringUtils.isEmptyString(mBuoyName)) {
                    nameBuoyTextView.setVisibility(View.VISIBLE);
                    nameBuoyTextView.setText(mBuoyName);
                } else {
                    nameBuoyTextView.setVisibility(View.GONE);
                }

                if (rssiByAddress.get(device.getAddress()) != null) {
                    rssiTextView.setVisibility(View.VISIBLE);
                    rssiTextView.setText("RSSI: " + rssiByAddress.get(device.getAddress()));
                } else {
                    rssiTextView.setVisibility(View.GONE);
                }

                return convertView;
            }

            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
            }
        };

        listView.setDivider(getResources().getDrawable(R.color.bg_color));
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The scan stops before the check, so it stays stopped even when the device is
                // rejected; the user must pull to refresh to scan again.
                stopScan();

                BluetoothDevice device = devices.get(position);

                String mBuoyName = nameByAddress.get(device.getAddress());
                // Only a device with a parsed name is accepted, and it is the name, not the
                // device, that is posted before the screen closes.
                if (!StringUtils.isEmptyString(mBuoyName)) {
                    RefreshNotifier.post(mBuoyName);
                    finish();
                } else {
                    ToastUtils.showLong("所选设备不符合要求，请重新选择");
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(listView, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the rows are cleared; each device's name is parsed again and its RSSI
                // replaced when it is seen in the new scan.
                devices.clear();
                adapter.notifyDataSetChanged();
                checkBluetoothAndScan();
            }
        });
    }

    private void checkBluetoothAndScan() {

        // The spinner stays on until stopScan runs or the enable request is cancelled.
        swipeRefreshLayout.setRefreshing(true);

        // The adapter is fetched once and kept for later refreshes.
        if (bluetoothAdapter == null) {
            BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The scanner is fetched again on every check, and startScan fetches it once more if
            // this gave null.
            bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        }

        // 如果蓝牙开启就开始扫描
        if (bluetoothAdapter.isEnabled()) {
            startScan();
        } else {

            //打开蓝牙设备
            if (!bluetoothAdapter.isEnabled()) {
                // Scanning is deferred here; onActivityResult starts it once the user answers the
                // system prompt.
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, enableRequestCode);
            }
        }
    }

    private void startScan() {

        // The time is in whole seconds, so the cut-off is coarse: a start at 100.9 s is stored as
        // 100.
        scanStartTime = System.currentTimeMillis() / 1000;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// Android 5.0

            if (bluetoothLeScanner == null) {
                bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
            }

            // The callback is created once and reused, because stopping a scan needs the same
            // callback instance that started it.
            if (scanCallback == null) {
                scanCallback = new ScanCallback() {
                    @Override
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    public void onScanResult(int callbackType, ScanResult result) {
                        super.onScanResult(callbackType, result);

                        BluetoothDevice device = result.getDevice();
                        int rssi = result.getRssi();
                        // The raw advertisement bytes are passed so that both API paths give
                        // onDeviceFound the same input to parse.
                        byte[] scanRecord = result.getScanRecord().getBytes();

                        onDeviceFound(device, rssi, scanRecord);
                    }
                };
            }

            if (bluetoothLeScanner != null) {
                // A null filter list reports every advertising device, and the scan runs with
                // default settings.
                bluetoothLeScanner.startScan(null, new ScanSettings.Builder().build(), scanCallback);
            }
        } else {
            if (leScanCallback == null) {
                leScanCallback = new BluetoothAdapter.LeScanCallback() {
                    @Override
                    public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
                        onDeviceFound(device, rssi, scanRecord);
                    }
                };
            }

            bluetoothAdapter.startLeScan(leScanCallback);
        }
    }

    private void stopScan() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bluetoothLeScanner.stopScan(scanCallback);
        } else {
            bluetoothAdapter.stopLeScan(leScanCallback);
        }

        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Views must exist before scanning, because results update the adapter created in setupViews.
     */
    protected void initAll() {
        setupViews();
        checkBluetoothAndScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any answer other than cancel starts the scan directly, without checking isEnabled again.
        if (requestCode == enableRequestCode) {
            if (resultCode == RESULT_CANCELED) {
                ToastUtils.showLong("蓝牙开启失败");
                swipeRefreshLayout.setRefreshing(false);
            } else {
                startScan();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_search_list);
        ButterKnife.bind(this);

        initTitleBar(R.drawable.back_arrow, "选择蓝牙设备", null);

        initAll();
    }

    @Override
    protected void onDestroy() {
        // On each path, only the matching scan is stopped; on the newer path this also requires
        // Bluetooth to still be on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (bluetoothLeScanner != null && scanCallback != null && bluetoothAdapter.isEnabled()) {
                bluetoothLeScanner.stopScan(scanCallback);
            }
        } else if (leScanCallback != null) {
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
        super.onDestroy();
    }

    private void onDeviceFound(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {

        // Results are moved to the UI thread, so list and map changes happen on the thread that
        // the adapter reads from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Example: with a start of 100, a result at 105.x gives 5 and is kept, while one
                // at 106.x gives 6, so the scan stops and that result is dropped. The check runs
                // only when a result arrives.
                if (System.currentTimeMillis() / 1000 - scanStartTime > 5) {
                    adapter.notifyDataSetChanged();
                    stopScan();
                    return;
                }

                // Duplicates are found with BluetoothDevice equality, so a device is added and its
                // name parsed only on first sighting; later results only update its RSSI.
                if (!devices.contains(device)) {
                    String mBuoyName = ScanRecordParser.parseName(scanRecord);
                    nameByAddress.put(device.getAddress(), mBuoyName);
                    devices.add(device);
                }

                //在这里更新rssi
                rssiByAddress.put(device.getAddress(), rssi);
                // Notified on every result, so the shown RSSI tracks the latest value.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
