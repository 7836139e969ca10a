package com.netease.gl.mkey;

import android.app.Activity;

import com.netease.gl.self.ui.MyTabRedDotRunnable;

/** The home page's calls into the key (mkey) features. */
public class MKeyHelper {

    /** Back on the home page: the my tab checks the key's red dot again. */
    public static void onHomeResume(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        MyTabRedDotRunnable.INSTANCE.run();
    }
}
