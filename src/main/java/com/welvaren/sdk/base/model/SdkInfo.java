/*
 * Takes a snapshot of the app, the SDK config, the channel and the device as public strings, all
 * gathered once in the constructor. Later changes of network or locale are not reflected.
 */
package com.welvaren.sdk.base.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.welvaren.sdk.SdkConfig;
import com.welvaren.sdk.base.ui.ChannelManager;

import java.util.Locale;

/**
 * What the device-info dialog shows: the game, the server, the channel and the device.
 */
public class SdkInfo {
    public String summary;
    public String clientId;
    public String serverId;
    public String channelId;
    public String did;
    public String register;
    public String networkType;
    public String appVersion;
    public String osVersion;
    public String systemInfo;
    public String extraInfo;

    public SdkInfo(Context context, String register) {
        summary = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        clientId = context.getPackageName();
        serverId = SdkConfig.baseUrl;
        channelId = ChannelManager.getInstance().getChannel();
        did = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        this.register = register;
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo is null with no active network, giving none; otherwise this is the
        // type name, such as WIFI or MOBILE.
        networkType = network == null ? "none" : network.getTypeName();
        try {
            appVersion = context.getPackageManager().getPackageInfo(clientId, 0).versionName;
        } catch (Exception e) {
            appVersion = "";
        }
        osVersion = Build.VERSION.RELEASE;
        // Manufacturer and model joined by one space.
        systemInfo = Build.MANUFACTURER + " " + Build.MODEL;
        // The default locale's string form, such as en_US.
        extraInfo = Locale.getDefault().toString();
    }
}
