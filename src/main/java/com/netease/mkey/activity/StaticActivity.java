/*
 * Shows a plain screen whose layout resource id and toolbar title come from the launching intent,
 * and finishes at once when no layout id is given. The toolbar and its back view are both optional
 * in the passed layout.
 */
package com.netease.mkey.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.netease.mkey.R;

import tracking.ViewClickTracker;

public class StaticActivity extends EkeyBaseWithActionBarActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        int layout = getIntent().getIntExtra(
                IntentArgs.LAYOUT_ID, -1);
        // -1 is the default returned when the LAYOUT_ID extra is absent, so the activity closes
        // before setContentView is ever called.
        if (layout == -1) {
            finish();
            return;
        }
        String title = getIntent().getStringExtra(IntentArgs.TITLE);
        setContentView(layout);

        // Views are looked up by fixed ids inside whatever layout was passed, so a layout without
        // R.id.toolbar simply gets no title or back handling.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            populateActionBar(toolbar, title);
            View back = toolbar.findViewById(R.id.tv_back);
            if (back != null) {
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewClickTracker.trackClick(view);
                        finish();
                    }
                });
            }
        }
    }

    public static final class IntentArgs {
        public static final String LAYOUT_ID = "1";
        public static final String TITLE = "2";
    }
}
