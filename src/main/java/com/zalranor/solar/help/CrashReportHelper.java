/*
 * Crash-collection setup that only writes one error-level log line and registers nothing.
 */
package com.zalranor.solar.help;

import android.content.Context;
import android.util.Log;

public class CrashReportHelper {

    public static void init(Context context) {
        Log.e("TAG", "googlePlay 版本 无奔溃收集需求");
    }

}
