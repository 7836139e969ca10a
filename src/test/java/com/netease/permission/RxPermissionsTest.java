package com.netease.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.netease.permission.core.PermissionFragmentAccess;
import com.netease.permission.core.RxPermissions;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxPermissionsTest {

    private static SimpleResultCall recorder(List<String> out) {
        return new SimpleResultCall() {
            @Override
            public void granted() {
                out.add("granted");
            }

            @Override
            public void denied(boolean permanent) {
                out.add("denied:" + permanent);
            }
        };
    }

    @Test
    public void heldPermissionsAreGrantedAtOnceAndAPlainContextGivesNoRequester() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Shadows.shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        List<String> out = new ArrayList<>();
        RxPermissions rx = GLPermissionManager.get().inject(activity);
        rx.request(recorder(out), new PermissionConfig.Builder().addPermission(Manifest.permission.CAMERA).build());
        assertEquals("[granted]", out.toString());
        assertNull(GLPermissionManager.get().inject(RuntimeEnvironment.getApplication()));
    }

    private static String answer(int[] results, boolean rationale) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Shadows.shadowOf(activity.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, rationale);
        List<String> out = new ArrayList<>();
        PermissionConfig config = new PermissionConfig.Builder()
                .addPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
                .setShowSysSettingDialog(false)
                .build();
        GLPermissionManager.get().inject(activity).request(recorder(out), config);
        PermissionFragmentAccess.answer(activity, results.length == 0 ? new String[0] : config.getPermissions(), results);
        return out.toString();
    }

    @Test
    public void systemAnswerDecidesGrantedOrDeniedAndWhetherForever() {
        int granted = PackageManager.PERMISSION_GRANTED;
        int denied = PackageManager.PERMISSION_DENIED;
        assertEquals("[granted]", answer(new int[]{granted, granted}, false));
        // Denied with no rationale to show: the system will not ask again.
        assertEquals("[denied:true]", answer(new int[]{granted, denied}, false));
        assertEquals("[denied:false]", answer(new int[]{granted, denied}, true));
        // An interrupted request (empty answer) grants nothing.
        assertEquals("[denied:false]", answer(new int[0], false));
    }

    @Test
    public void requestFormsRunTheSameRequest() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Shadows.shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        List<String> out = new ArrayList<>();
        PermissionRequest request = new PermissionRequest.Builder().permission(Manifest.permission.CAMERA).build();
        GLPermissionManager.getInstance().with(activity).request(new PermissionRequest.Callback() {
            @Override
            public void onPermissionGranted() {
                out.add("callback");
            }

            @Override
            public boolean onPermissionDenied() {
                return false;
            }
        }, request);
        RxPermissions rx = GLPermissionManager.get().inject(activity);
        assertNotNull(rx);
        rx.request(new GLPermissionManager.GLPermissionListener() {
            @Override
            public void onEventInUI(int event) {
                out.add("event:" + event);
            }
        }, request.toConfig());
        assertEquals("[callback, event:3]", out.toString());
    }
}
