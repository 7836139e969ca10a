package com.netease.hotfix.robust.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.hotfix.robust.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The patch debug screen: its lists show, and without storage access it says so in a dialog and in its log. */
@RunWith(RobolectricTestRunner.class)
public class DebugDetailActivityTest {
    private Context savedContext;

    @Before
    public void setUp() {
        savedContext = AppProfile.context;
        AppProfile.context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        AppProfile.context = savedContext;
    }

    @Test
    public void withoutStorageAccessTellsTheUser() {
        DebugDetailActivity activity = Robolectric.buildActivity(DebugDetailActivity.class).setup().get();
        String msg = activity.getString(R.string.patch_testing_tools_need_to_store_read_and_write_permissions);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(msg, shadowOf(dialog).getMessage().toString());
        RecyclerView log = activity.findViewById(R.id.log_list);
        assertEquals(1, log.getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.patch_list)).getAdapter().getItemCount());
    }

    @Test
    public void withStorageAccessShowsNoDialog() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        DebugDetailActivity activity = Robolectric.buildActivity(DebugDetailActivity.class).setup().get();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.log_list)).getAdapter().getItemCount());
    }
}
