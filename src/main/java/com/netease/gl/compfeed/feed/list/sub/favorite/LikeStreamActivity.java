/*
 * Shows one user's liked list in a single full-page fragment, with the uid taken from the launch
 * intent and a toolbar whose back button cancels and closes the page.
 */
package com.netease.gl.compfeed.feed.list.sub.favorite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import tracking.ViewClickTracker;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.sub.like.MineLikeFragment;
import com.netease.gl.glbase.util.ToolbarHelper;
import com.netease.gl.service.base.base.ui.GLActivity;

public class LikeStreamActivity extends GLActivity {

    public static void launch(Context context, String uid) {
        Intent intent = new Intent(context, LikeStreamActivity.class);
        intent.putExtra("uid", uid);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_stream);

        // The uid extra goes straight to MineLikeFragment, even when it is absent and reads as
        // null.
        FeedListBaseFragment feedListFragment = MineLikeFragment.newInstance(getIntent().getStringExtra("uid"));
        // The fragment is marked visible directly because no pager here sets that hint.
        feedListFragment.setUserVisibleHint(true);
        replaceFragment(R.id.container, feedListFragment);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackViewOnClick(v);
                // The caller receives RESULT_CANCELED whenever the page is left through the
                // toolbar.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        ToolbarHelper.initToolbar(this, toolbar, getString(R.string.like_stream));
    }
}
