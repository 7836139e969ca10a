package com.netease.gl.compfeed.remote;

import static org.junit.Assert.assertEquals;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The L36 home-screen widget: an update schedules its periodic refresh, and deleting the last widget cancels it.
 */
@RunWith(RobolectricTestRunner.class)
public class L36WidgetProviderTest {

    @Test
    public void updateSchedulesRefreshAndLastDeleteCancelsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WorkManager.initialize(context, new Configuration.Builder()
                .setTaskExecutor(java.util.concurrent.Executors.newSingleThreadExecutor())
                .setExecutor(command -> { })
                .build());
        WorkManager workManager = WorkManager.getInstance(context);
        L36WidgetProvider provider = new L36WidgetProvider();

        provider.onUpdate(context, AppWidgetManager.getInstance(context), new int[]{7});
        List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork(L36WidgetWorker.Companion.getTAG()).get();
        assertEquals(1, infos.size());
        assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());

        provider.onDeleted(context, new int[]{7});
        infos = workManager.getWorkInfosForUniqueWork(L36WidgetWorker.Companion.getTAG()).get();
        assertEquals(WorkInfo.State.CANCELLED, infos.get(0).getState());
    }
}
