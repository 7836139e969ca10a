package com.netease.mkey.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.netease.mkey.R;

/**
 * A key screen with a toolbar: the title and a back arrow that closes the screen.
 */
public abstract class EkeyBaseWithActionBarActivity extends EkeyBaseActivity {

    /** Uses the layout's view with id toolbar. */
    protected void populateActionBar(CharSequence title) {
        populateActionBar((Toolbar) findViewById(R.id.toolbar), title);
    }

    protected void populateActionBar(Toolbar toolbar, CharSequence title) {
        if (toolbar == null) {
            setTitle(title);
            return;
        }
        toolbar.setTitle(title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
