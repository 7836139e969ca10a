package com.netease.gl.service.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.netease.permission.core.PermissionFragmentAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GLCameraAudioPermissionUtilsTest {

    private static final String[] BOTH = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    @Test
    public void heldPermissionsPassAtOnceAndAGrantRunsTheShotLater() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        int[] runs = {0};
        assertFalse(GLCameraAudioPermissionUtils.checkCameraPermission(activity));
        assertFalse(GLCameraAudioPermissionUtils.checkPermissionsForTakeAvator(activity, true, "explain", () -> runs[0]++));
        PermissionFragmentAccess.answer(activity, BOTH,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1, runs[0]);

        Shadows.shadowOf(activity).grantPermissions(BOTH);
        assertTrue(GLCameraAudioPermissionUtils.checkCameraPermission(activity));
        assertTrue(GLCameraAudioPermissionUtils.checkPermissionsForTakeAvator(activity, true, "explain", () -> runs[0]++));
        assertEquals(1, runs[0]);
    }

    @Test
    public void aRefusalForGoodPointsAtTheSettingsAndARefusalForNowDoesNot() {
        assertNull(refuse(true));
        AlertDialog dialog = refuse(false);
        assertNotNull(dialog);
        assertEquals(RuntimeEnvironment.getApplication().getString(com.netease.gl.R.string.service_base_permission_audio_denied),
                Shadows.shadowOf(dialog).getMessage().toString());
    }

    /** Asks for camera and microphone with the camera held, and refuses the microphone; the settings prompt shown, if any. */
    private static AlertDialog refuse(boolean rationale) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Shadows.shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        Shadows.shadowOf(activity.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, rationale);
        GLCameraAudioPermissionUtils.checkPermissions(activity, true, true, null, null);
        PermissionFragmentAccess.answer(activity, BOTH,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
