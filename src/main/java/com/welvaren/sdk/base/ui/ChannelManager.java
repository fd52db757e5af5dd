/*
 * Keeps one shared instance that reads the channel from SdkConfig on every call and picks
 * per-channel images from it.
 */
package com.welvaren.sdk.base.ui;

import android.graphics.drawable.Drawable;

import com.welvaren.sdk.SdkConfig;

/**
 * The channel the game runs on (SdkConfig.channel) and the art that differs by channel.
 */
public class ChannelManager {
    private static final ChannelManager instance = new ChannelManager();

    public static ChannelManager getInstance() {
        return instance;
    }

    public String getChannel() {
        return SdkConfig.channel;
    }

    /** The NetFun file on the NetFun channel, else the normal one. */
    public static Drawable channelDrawable(String normalFile, String netFunFile) {
        // The comparison is exact and case-sensitive; a null channel falls back to the normal
        // file.
        return UiHelper.assetDrawable("NetFun".equals(instance.getChannel()) ? netFunFile : normalFile);
    }
}
