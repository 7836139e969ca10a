package com.netease.gl.service.base.log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/**
 * The app's dialog fragments (filters, share and guide dialogs) hand their subscriptions to the base; they
 * run while the dialog shows and are disposed when it is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class LogDialogFragmentTest {

    @Test
    public void subscriptionsEndWithTheDialog() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        LogDialogFragment dialog = new LogDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "log-dialog");
        shadowOf(Looper.getMainLooper()).idle();
        Disposable request = Disposables.empty();
        dialog.addDispose(request);
        dialog.addDispose(null);
        assertFalse(request.isDisposed());

        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(request.isDisposed());
    }
}
