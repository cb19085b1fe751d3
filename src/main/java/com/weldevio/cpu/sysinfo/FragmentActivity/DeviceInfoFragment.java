/*
 * Fills a device-details screen once, when its view is created. It shows build constants, display
 * size, Android ID, the IMEI when permitted, carrier, Android version name, Bluetooth address,
 * Wi-Fi MAC and IPv4 address. onCreate must run first, because bindViews uses the telephony
 * manager, context and typefaces set there. The model, brand, Android version and SDK are also
 * copied into the InfoStore singleton from the displayed text. There is no periodic refresh, so
 * the values stay as they were read when the view was created.
 */
package com.weldevio.cpu.sysinfo.FragmentActivity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.weldevio.cpu.battery.R;
import com.weldevio.cpu.zx.data.AndroidIdHelper;
import com.weldevio.cpu.zx.util.FontLoader;
import com.weldevio.cpu.zx.util.InfoStore;

import java.lang.reflect.Field;

public class DeviceInfoFragment extends Fragment {

    /**
     * Set in onCreate; bindViews uses it for the IMEI, SIM state and operator name.
     */
    TelephonyManager telephonyManager;
    TextView imeiView;
    private Context context;
    public static final String TAG = DeviceInfoFragment.class.getSimpleName();
    // Views
    TextView brandView;
    TextView productView;
    TextView modelView;
    TextView resolutionView;
    TextView hostView;
    TextView identifierView;
    TextView hardwareView;
    TextView bootloaderView;
    TextView kernelView;
    TextView userView;
    TextView typeView;
    TextView tagsView;
    TextView manufacturerView;
    TextView radioView;
    TextView displayView;
    TextView userAgentView;
    TextView timeView;
    TextView codenameView;
    TextView fingerprintView;
    TextView uptimeView;
    TextView sdkView;
    TextView macView;
    TextView ipView;
    TextView ipv6View;
    TextView webViewVersionView;
    TextView bluetoothView;
    TextView carrierView;
    TextView androidVersionView;
    TextView androidIdView;
    TextView deviceIdView;
    TextView serialView;
    TextView buildTimeView;
    TextView imeiLabelView;
    /**
     * Written by the loop in bindViews. It ends as the name of the first VERSION_CODES field whose
     * value matches the running SDK, or as the last field getFields returned if none matches.
     */
    String lastVersionName = "";

    private Typeface regularTypeface;
    private Typeface boldTypeface;

    /**
     * Each view is looked up, given its typeface and then filled, so every id used here must exist
     * in fragment_device_info.
     */
    private void bindViews(View view) {
        codenameView     = view.findViewById(R.id.main_codename);
        codenameView.setTypeface(regularTypeface);
        resolutionView   = view.findViewById(R.id.main_resolution);
        resolutionView.setTypeface(boldTypeface);
        bootloaderView   = view.findViewById(R.id.main_bootloader);
        bootloaderView.setTypeface(regularTypeface);
        userView         = view.findViewById(R.id.main_user);
        userView.setTypeface(regularTypeface);
        tagsView         = view.findViewById(R.id.main_tags);
        tagsView.setTypeface(regularTypeface);
        hostView         = view.findViewById(R.id.main_host);
        hostView.setTypeface(regularTypeface);
        typeView         = view.findViewById(R.id.main_type);
        typeView.setTypeface(regularTypeface);
        manufacturerView = view.findViewById(R.id.main_manufacturer);
        manufacturerView.setTypeface(regularTypeface);
        radioView        = view.findViewById(R.id.main_radio);
        radioView.setTypeface(regularTypeface);
        timeView         = view.findViewById(R.id.main_time);
        timeView.setTypeface(regularTypeface);
        buildTimeView      = view.findViewById(R.id.main_build);
        buildTimeView.setTypeface(regularTypeface);
        kernelView       = view.findViewById(R.id.main_kernel);
        kernelView.setTypeface(regularTypeface);
        modelView        = view.findViewById(R.id.main_model);
        modelView.setTypeface(boldTypeface);
        brandView        = view.findViewById(R.id.main_brand);
        brandView.setTypeface(boldTypeface);
        hardwareView     = view.findViewById(R.id.main_hardware);
        hardwareView.setTypeface(boldTypeface);
        deviceIdView     = view.findViewById(R.id.main_device);
        deviceIdView.setTypeface(boldTypeface);
        imeiView         = view.findViewById(R.id.main_imei);
        imeiView.setTypeface(boldTypeface);
        imeiLabelView = view.findViewById(R.id.imei_label);
        imeiLabelView.setTypeface(regularTypeface);
        carrierView      = view.findViewById(R.id.main_carrier);
        carrierView.setTypeface(boldTypeface);
        productView      = view.findViewById(R.id.main_product);
        productView.setTypeface(boldTypeface);
        androidVersionView       = view.findViewById(R.id.main_android);
        androidVersionView.setTypeface(boldTypeface);
        sdkView          = view.findViewById(R.id.main_sdk);
        sdkView.setTypeface(boldTypeface);
        displayView      = view.findViewById(R.id.main_display);
        displayView.setTypeface(boldTypeface);
        fingerprintView  = view.findViewById(R.id.main_fingerprint);
        fingerprintView.setTypeface(boldTypeface);
        serialView       = view.findViewById(R.id.main_serial);
        serialView.setTypeface(regularTypeface);
        androidIdView    = view.findViewById(R.id.main_androidID);
        androidIdView.setTypeface(boldTypeface);
        identifierView   = view.findViewById(R.id.main_identifier);
        identifierView.setTypeface(boldTypeface);
        uptimeView       = view.findViewById(R.id.main_uptime);
        uptimeView.setTypeface(regularTypeface);
        macView          = view.findViewById(R.id.main_mac);
        macView.setTypeface(boldTypeface);
        webViewVersionView       = view.findViewById(R.id.main_webview);
        webViewVersionView.setTypeface(regularTypeface);
        bluetoothView    = view.findViewById(R.id.main_bluetooth);
        bluetoothView.setTypeface(boldTypeface);
        userAgentView    = view.findViewById(R.id.main_userAgent);
        userAgentView.setTypeface(regularTypeface);
        ipView           = view.findViewById(R.id.main_ip);
        ipView.setTypeface(boldTypeface);
        ipv6View         = view.findViewById(R.id.main_ipv6);
        ipv6View.setTypeface(regularTypeface);

        // text to set
        modelView.setText(Build.MODEL);
        brandView.setText(Build.BRAND);

        // set into infostore
        InfoStore.getInstance().setModel(modelView.getText().toString());
        InfoStore.getInstance().setBrand(brandView.getText().toString());

        Display display = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            display = getActivity().getWindowManager().getDefaultDisplay();
        }

        // getSize fills the point with the display size in pixels; for example, 1080 by 2280 later
        // shows as "1080 x 2280 pixels".
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The same Android ID is also shown in androidIdView further down.
            deviceIdView.setText(Settings.Secure.getString(getActivity().getContentResolver(),
                    Settings.Secure.ANDROID_ID));
        }

        try {
            String imei = null;
            // On P and later, the IMEI is read only with the READ_PHONE_STATE permission; without
            // it the IMEI stays null and is hidden, and the other views are still filled in.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    imei = telephonyManager.getImei();
                }
            }

            // Below P the IMEI is never read, so imei stays null there and both the label and the
            // value are hidden.
            if (imei != null) {
                imeiView.setText(imei);
            } else {
                imeiLabelView.setVisibility(View.GONE);
                imeiView.setVisibility(View.GONE);
            }
        } catch (NoSuchMethodError e) {
            // If getImei does not exist at runtime, the label and value are made visible but no
            // IMEI text is set.
            imeiLabelView.setVisibility(View.VISIBLE);
            imeiView.setVisibility(View.VISIBLE);
        } catch (SecurityException e) {
            // From Android 10 on, ordinary apps may not read the IMEI, so it is hidden as when null.
            imeiLabelView.setVisibility(View.GONE);
            imeiView.setVisibility(View.GONE);
        }

        // With no SIM the view shows "Sorry, not available"; with an empty operator name it shows
        // "Unknown"; otherwise it shows the operator name.
        if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
            carrierView.setText("Sorry, not available");
        } else if (telephonyManager.getNetworkOperatorName().equalsIgnoreCase("")) {
            carrierView.setText("Unknown");
        } else {
            carrierView.setText(telephonyManager.getNetworkOperatorName());
        }

        productView.setText(Build.PRODUCT);
        hardwareView.setText(Build.HARDWARE);
        resolutionView.setText(width + " x " + height + " pixels");

        // Android SDK / API levels
        // Each field's name is kept in lastVersionName as the loop walks the VERSION_CODES
        // constants; the loop stops at the one that matches the running SDK level.
        Field[] fields = Build.VERSION_CODES.class.getFields();
        // Example: on SDK 26 the loop keeps going until it reaches the field whose value is 26,
        // leaving lastVersionName as "O".
        for (Field field : fields) {
            lastVersionName = field.getName();
            int fieldValue = -1;

            try {
                // These are static fields, so the object argument is ignored. If the read fails,
                // fieldValue stays -1, which never equals an SDK level, and the loop moves on.
                fieldValue = field.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            if (fieldValue == Build.VERSION.SDK_INT) {
                break;
            }
        }

        // Only N and O are turned into names; any other field name is shown as it is, e.g. "P ( 9
        // )".
        if (lastVersionName.equals("N")) {
            androidVersionView.setText("Nougat ( " + Build.VERSION.RELEASE + " )");
        } else if (lastVersionName.equals("O")) {
            androidVersionView.setText("Oreo ( " + Build.VERSION.RELEASE + " )");
        } else {
            androidVersionView.setText(lastVersionName + " ( " + Build.VERSION.RELEASE + " )");
        }

        // set android version into infoStore
        InfoStore.getInstance().setAndroidVersion(androidVersionView.getText().toString());

        sdkView.setText(String.valueOf(Build.VERSION.SDK_INT));
        // set sdk to infostore
        InfoStore.getInstance().setSdk(sdkView.getText().toString());
        displayView.setText(Build.DISPLAY);
        fingerprintView.setText(Build.FINGERPRINT);
        androidIdView.setText(Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID));
        // This value comes from AndroidIdHelper, separate from the Settings.Secure read above.
        identifierView.setText(AndroidIdHelper.getAndroidId(getActivity()));

        // bluetooth address
        try {
            // getDefaultAdapter returns null on a device without Bluetooth; that exception and any
            // other are caught, and the view keeps its layout text.
            final String bluetoothAddress = BluetoothAdapter.getDefaultAdapter().getAddress();
            bluetoothView.setText(bluetoothAddress);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // mac address
        final WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        final String macAddress = manager.getConnectionInfo().getMacAddress();

        // When the MAC is null, the view keeps its layout text.
        if (macAddress != null) {
            macView.setText(macAddress);
        }

        // IP Address
        final String ip = Formatter.formatIpAddress(manager.getConnectionInfo().getIpAddress());
        ipView.setText(ip);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_device_info, container, false);

        Log.d(TAG, "On CreateView");

        // Runs after onCreate, so the telephony manager, context and typefaces are already set.
        bindViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "On Create");

        // Must be set before onCreateView, since bindViews calls it directly.
        telephonyManager = (TelephonyManager) getActivity().getSystemService(
                Context.TELEPHONY_SERVICE);

        context = getActivity();
        regularTypeface = FontLoader.loadTypeface(context, getString(R.string.font_regular));
        boldTypeface = FontLoader.loadTypeface(context, getString(R.string.font_bold));
    }
}
