package com.netease.mkey.activity;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.netease.mkey.R;
import com.netease.mkey.view.RefreshActionView;

/**
 * A key screen with a toolbar: the title, a back arrow that closes the screen, and the refresh
 * action of a menu that holds menu_refresh.
 */
public abstract class EkeyBaseWithActionBarActivity extends EkeyBaseActivity {

    protected RefreshActionView mRefreshActionView;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem refresh = menu.findItem(R.id.menu_refresh);
        if (refresh != null && mRefreshActionView == null) {
            mRefreshActionView = (RefreshActionView) MenuItemCompat.getActionView(refresh);
        }
        if (mRefreshActionView != null) {
            mRefreshActionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuItemRefreshClicked(mRefreshActionView);
                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }

    protected void onMenuItemRefreshClicked(RefreshActionView refreshActionView) {
    }

    /** Spins the refresh action while the page loads. */
    protected void setRefreshActionItemState(boolean refreshing) {
        if (mRefreshActionView != null) {
            mRefreshActionView.setRefreshState(refreshing);
        }
    }

    /**
     * Balances an action view of this width at the toolbar's end with the same space before the
     * title, so the title stays in the middle.
     */
    protected void setActionbarCenter(int actionWidth) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitleMarginStart(actionWidth);
        }
    }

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
