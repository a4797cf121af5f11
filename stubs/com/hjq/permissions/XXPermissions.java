// Stand-in for XXPermissions (not served): asks through Android's own permission API (the Activity Result API of
// the screen), so the answer is whatever the system (or Robolectric's ShadowApplication) holds for the app.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {
    private static final AtomicInteger KEYS = new AtomicInteger();
    /** Asked in this process: only these can have been refused for good. */
    private static final Set<String> ASKED = new HashSet<>();

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor = new IPermissionInterceptor() {
    };

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) permissions.add(permission);
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /** Asks the system for the runtime permissions not yet held, or opens the settings page for a switch. */
    public void request(OnPermissionCallback callback) {
        ComponentActivity activity = (ComponentActivity) findActivity(context);
        List<String> runtime = new ArrayList<>();
        boolean special = false;
        for (String p : permissions) {
            if (isGranted(activity, p)) continue;
            if (Permission.NOTIFICATION_SERVICE.equals(p)) special = true;
            else runtime.add(p);
        }
        if (runtime.isEmpty() && !special) {
            deliver(activity, callback);
            return;
        }
        String key = "XXPermissions#" + KEYS.incrementAndGet();
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        if (!runtime.isEmpty()) {
            ASKED.addAll(runtime);
            ActivityResultLauncher<String[]> l = activity.getActivityResultRegistry().register(key,
                    new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                        launcher[0].unregister();
                        deliver(activity, callback);
                    });
            launcher[0] = l;
            l.launch(runtime.toArray(new String[0]));
        } else {
            ActivityResultLauncher<Intent> l = activity.getActivityResultRegistry().register(key,
                    new ActivityResultContracts.StartActivityForResult(), result -> {
                        launcher[0].unregister();
                        deliver(activity, callback);
                    });
            launcher[0] = l;
            l.launch(settingsIntent(activity));
        }
    }

    private void deliver(Activity activity, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : permissions) (isGranted(activity, p) ? granted : denied).add(p);
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) {
            interceptor.deniedPermissionRequest(activity, new ArrayList<>(permissions), denied,
                    isDoNotAskAgainPermissions(activity, denied.toArray(new String[0])), callback);
        }
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) if (!isGranted(context, p)) return false;
        return true;
    }

    private static boolean isGranted(Context context, String permission) {
        if (Permission.NOTIFICATION_SERVICE.equals(permission)) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        if (!permission.startsWith("android.permission.")) {
            // A vendor permission (e.g. com.android.permission.GET_INSTALLED_APPS) that this system does not
            // define restricts nothing here.
            try {
                context.getPackageManager().getPermissionInfo(permission, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return true;
            }
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when one of them was asked for, is still refused, and the system no longer shows its dialog. */
    public static boolean isDoNotAskAgainPermissions(Activity activity, String... permissions) {
        for (String p : permissions) {
            if (ASKED.contains(p) && !isGranted(activity, p)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) return true;
        }
        return false;
    }

    public static void startPermissionActivity(Activity activity) {
        activity.startActivity(settingsIntent(activity));
    }

    public static void startPermissionActivity(Activity activity, List<String> permissions, int requestCode) {
        activity.startActivityForResult(settingsIntent(activity), requestCode);
    }

    /** The app's own page in the system settings, where its permissions are switched. */
    private static Intent settingsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
