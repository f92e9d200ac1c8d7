/*
 * Application subclass that, on startup, stores the application context and its Resources in
 * static fields, gets the shared ApiService from Http and sets up crash reporting. The static
 * context() and the instance method apiService() hand these values to other code, so both return
 * null until onCreate has run. getProcessName reads the current process name from /proc, so that
 * crash uploads can be limited to the process whose name equals the package name.
 */
package com.velriren.heerlibrary;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.velriren.api.ApiService;
import com.velriren.api.Http;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class AppHelper  extends Application {

    static Context _context;
    static Resources _resource;
    static ApiService apiService;

    @Override
    public void onCreate() {
        super.onCreate();
        _context = getApplicationContext();
        _resource = _context.getResources();

        apiService = Http.getService();

        Context context=getApplicationContext();
        String packageName = context.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Only the main process uploads crash reports
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    public static synchronized AppHelper context() {
        return (AppHelper) _context;
    }


    public ApiService apiService() {
        return apiService;
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline. trim() removes every character up to a space,
     * so it also strips the trailing NUL padding. Returns null on any read failure, and onCreate
     * treats null as the main process.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;

    }

}
