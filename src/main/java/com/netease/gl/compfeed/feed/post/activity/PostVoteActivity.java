/*
 * Hosts a PostVoteFragment in a container with a transparent system bar and can hand it an
 * existing vote card. start opens the screen with no extras, while startActivityForResult puts the
 * card into the intent and uses the caller's own request code. onCreate copies that extra, if it
 * is present, into the fragment's arguments under the same key before placing the fragment.
 */
package com.netease.gl.compfeed.feed.post.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.post.fragment.PostVoteFragment;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.servicefeed.feed.model.FeedVoteInfo;
import com.netease.xcrash.Util;

public class PostVoteActivity extends GLActivity {

    private final static String EXTRA_FEED_VOTE_CARD = "extra_feed_vote_card";

    public static void start(@NonNull Context context) {
        // Despite the NonNull annotation, a null context is ignored instead of crashing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PostVoteActivity.class);
        context.startActivity(intent);
    }

    public static void startActivityForResult(@NonNull Fragment fragment, int requestCode, @Nullable FeedVoteInfo.FeedVoteCard voteCard) {
        if (fragment == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), PostVoteActivity.class);
        // Without a card no extra is added, and onCreate then gives the fragment no arguments.
        if (voteCard != null) {
            // The cast selects the Parcelable overload of putExtra.
            intent.putExtra(Util.d(""), (Parcelable) voteCard);
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        setSystemBarColor(this, android.R.color.transparent);

        setContentView(R.layout.post_vote_activity_fragment_container);
        PostVoteFragment fragment = new PostVoteFragment();
        if (intent != null) {
            String key = Util.d("");
            if (intent.hasExtra(key)) {
                Bundle data = new Bundle();
                // The card is passed on as a Parcelable under the same key it had in the intent.
                data.putParcelable(key, intent.getParcelableExtra(key));
                fragment.setArguments(data);
            }
        }
        replaceFragment(R.id.fragment_container, fragment);
    }
}
