// Stand-in for the Umeng analytics SDK's set-up, not served here: keeps what it is told.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static Context context;
    public static int deviceType;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.context = context;
        UMConfigure.deviceType = deviceType;
    }
}
