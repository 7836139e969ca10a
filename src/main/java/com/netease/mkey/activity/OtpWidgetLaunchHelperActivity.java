/*
 * Finishes itself as soon as it resumes, whatever flags or action its launching intent carries.
 * Before the base onCreate runs it clears the base class flag that allows starting the unlocker
 * activity.
 */
package com.netease.mkey.activity;

import android.content.Intent;
import android.os.Bundle;

public class OtpWidgetLaunchHelperActivity extends EkeyBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This helper does not start the unlocker activity
        mEnableStartingUnlockerActivity = false;

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        Intent intent = getIntent();
        String action = intent.getAction();

        // Every branch calls finish(), so history launches, both widget actions and any other
        // intent all close the activity right away.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            // launched from recent history
            if (isTaskRoot()) {
                finish();
            } else {
                finish();
            }
        } else if ("com.netease.mkey.StarterActivity.ACTION_OPEN_QRCODE_LOGIN_FROM_WIDGET".equals(action)) {
            finish();
        } else if ("com.netease.mkey.StarterActivity.ACTION_OPEN_RECHARGE_FROM_WIDGET".equals(action)) {
            finish();
        } else {
            finish();
        }
    }
}
