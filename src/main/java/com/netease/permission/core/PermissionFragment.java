package com.netease.permission.core;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The headless fragment through which {@link RxPermissions} asks the system; one request at a time
 * per host, each answered once.
 */
public class PermissionFragment extends Fragment {

    static final String TAG = "GLPermissionFragment";
    private static final int REQUEST_CODE = 0x4750;

    interface Result {
        void onResult(List<String> granted, List<String> denied, boolean permanent);
    }

    private Result pending;
    private String[] asked;

    void request(String[] permissions, Result result) {
        pending = result;
        asked = permissions;
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean permanent = false;
        if (permissions.length == 0) {
            // An interrupted request comes back empty: nothing was granted.
            permissions = asked;
            grantResults = new int[0];
        }
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                // No rationale after a denial that the user gave: the system no longer asks.
                if (grantResults.length > 0 && !shouldShowRequestPermissionRationale(permissions[i])) {
                    permanent = true;
                }
            }
        }
        Result result = pending;
        pending = null;
        result.onResult(granted, denied, permanent);
    }
}
