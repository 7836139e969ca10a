package com.netease.ps.unisharer;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareResolverTest {

    private static void addSharingApp(ShadowPackageManager pm, String pkg) throws Exception {
        ComponentName activity = new ComponentName(pkg, pkg + ".ShareActivity");
        pm.addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(activity, filter);
    }

    private static List<String> identifiers(List<ShareTarget> targets) {
        List<String> ids = new ArrayList<>();
        for (ShareTarget target : targets) {
            ids.add(target.getIdentifier());
        }
        return ids;
    }

    @Test
    public void offersTheSharingAppsLastUsedFirst() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = Shadows.shadowOf(context.getPackageManager());
        addSharingApp(pm, "com.example.alpha");
        addSharingApp(pm, "com.example.beta");
        ShareContent content = new ShareContent("hello").setTitle("t").setDesc("d");

        List<ShareTarget> targets = new ShareResolver(context).getShareTargets(content);
        // Never used: by name.
        assertEquals("[com.example.alpha/.ShareActivity, com.example.beta/.ShareActivity]",
                identifiers(targets).toString());

        Storage.getInst(context).setAccessTime("com.example.beta/.ShareActivity");
        targets = new ShareResolver(context).getShareTargets(content);
        assertEquals("com.example.beta/.ShareActivity", targets.get(0).getIdentifier());
    }
}
