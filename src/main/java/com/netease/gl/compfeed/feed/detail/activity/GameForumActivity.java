/*
 * Shows a game forum feed list for one AppConfigEntity, passed in as a Parcelable extra. start
 * launches the screen only for a non-null entity. onCreate hands the entity to a
 * GameForumFeedListFragment placed in the container, or finishes at once when the extra is
 * missing.
 */
package com.netease.gl.compfeed.feed.detail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameForumFeedListFragment;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

public class GameForumActivity extends GLActivity {

    private AppConfigEntity square;
    public static final String EXTRAS_SQUARE = "extras_square";

    public static void start(Context context, @NonNull AppConfigEntity square) {
        // Checked despite @NonNull, so a null square starts nothing and gives no error.
        if (square != null) {
            Intent intent = new Intent(context, GameForumActivity.class);
            intent.putExtra(Util.d(""), (Parcelable)square);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_forum_layout_container);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(Util.d(""))) {
            square = intent.getParcelableExtra(Util.d(""));
            GameForumFeedListFragment fragment = GameForumFeedListFragment.getInstance(square);
            addFragment(R.id.fl_fragment_container, fragment);
        } else {
            finish();
        }
    }
}
