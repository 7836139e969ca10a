package com.netease.mkey.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The key's start: it holds whether the launch pattern has been drawn in this process, builds the
 * unlocker's intent (LockPatternHackActivity comparing with the stored pattern), and, started
 * itself, hands over to StarterForGLActivity.
 */
public class StarterActivity extends EkeyBaseActivity {

    public static final String ACTION_OPEN_QRCODE_LOGIN_FROM_WIDGET =
            "com.netease.mkey.StarterActivity.ACTION_OPEN_QRCODE_LOGIN_FROM_WIDGET";
    public static final String ACTION_OPEN_RECHARGE_FROM_WIDGET =
            "com.netease.mkey.StarterActivity.ACTION_OPEN_RECHARGE_FROM_WIDGET";

    /** Locked until the pattern is drawn; a new process starts locked. */
    private static volatile boolean sUnlocked = false;

    public static void setUnlocked(boolean unlocked) {
        sUnlocked = unlocked;
    }

    public static boolean isLocked() {
        return !sUnlocked;
    }

    public static Intent getUnlockerIntent(Activity activity, String launchPattern, boolean showForget) {
        Intent intent = new Intent(LockPatternHackActivity.ACTION_COMPARE_PATTERN, null, activity,
                LockPatternHackActivity.class);
        intent.putExtra(LockPatternHackActivity.EXTRA_PATTERN, launchPattern.toCharArray());
        intent.putExtra(LockPatternHackActivity.EXTRA_MKEY_FORGOT_PATTERN, showForget);
        intent.putExtra(LockPatternHackActivity.EXTRA_MKEY_LAUNCH_VERIFICATION, true);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The screen handed over to asks for the pattern itself.
        mEnableStartingUnlockerActivity = false;
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, StarterForGLActivity.class);
        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
