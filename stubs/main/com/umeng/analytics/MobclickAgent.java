// Stand-in for the Umeng analytics SDK's session agent, not served here: keeps which context is
// in the foreground.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static Context resumed;

    public static void onResume(Context context) {
        resumed = context;
    }

    public static void onPause(Context context) {
        if (resumed == context) resumed = null;
    }
}
