/*
 * Works out whether code runs in the app's main process by finding the current process name and
 * comparing it with the package name. On Android P and newer the name comes from
 * Application.getProcessName; on older versions it comes from scanning the running processes for
 * the current pid. getProcessName is a separate lookup that reads the name by reflection through
 * the application's loaded-APK and activity-thread objects.
 */
package com.elrono.show.repository.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class JavaUtilities {

    //判断是否是主进程
    public static boolean isMainProcess(Context context) {
        String processName = getProcessNameByList(context);
        // A null name counts as the main process, so an unknown name never reports a secondary
        // process.
        return processName == null || context.getPackageName().equals(processName);
    }

    private static String getProcessNameByList(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return android.app.Application.getProcessName();
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcess = mActivityManager.getRunningAppProcesses();
        // The system can return null here, and that reaches the caller as an unknown name.
        if (appProcess == null) return null;
        String processName = null;
        for (ActivityManager.RunningAppProcessInfo info : appProcess) {
            // Stops at the first matching pid; if no entry matches, the name stays null.
            if (info.pid == pid) {
                processName = info.processName;
                break;
            }
        }
        return processName;
    }

    public static String getProcessName(Application application) {
        String name = null;
        // Any reflection failure (missing field or method, denied access) lands in the empty catch
        // and leaves name null.
        try {
            Field loadedApkField = application.getClass().getField("mLoadedApk");
            loadedApkField.setAccessible(true);
            Object loadedApk = loadedApkField.get(application);
            if (loadedApk != null) {
                Field activityThreadField = loadedApk.getClass().getDeclaredField("mActivityThread");
                activityThreadField.setAccessible(true);
                Object activityThread = activityThreadField.get(loadedApk);
                if (activityThread != null) {
                    Method getProcessName = activityThread.getClass().getDeclaredMethod("getProcessName");
                    name = (String) getProcessName.invoke(activityThread);
                }
            }
        } catch (Exception e) {
        }
        return name;
    }
}
