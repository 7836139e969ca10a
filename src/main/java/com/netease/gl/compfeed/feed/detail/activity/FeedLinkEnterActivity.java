/*
 * Lets the user type or paste a link and returns it to the calling fragment as an activity result.
 * startForResult puts an optional initial link in the intent, and onCreate binds the layout and
 * fills the input from it. Each onResume checks the clipboard through PostLinkHelper and may show
 * a tip that fills the input when tapped and hides itself after five seconds. Committing tests the
 * trimmed text against urlPattern: a full match sets RESULT_OK with the link and finishes, and any
 * other text shows the warning row. Clipboard state shared across screens lives in PostLinkHelper.
 */
package com.netease.gl.compfeed.feed.detail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.ActivityFeedLinkEnterBinding;
import com.netease.gl.compfeed.feed.post.util.PostLinkHelper;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.regex.Pattern;

public class FeedLinkEnterActivity extends GLActivity implements View.OnClickListener {
    protected ActivityFeedLinkEnterBinding mBinding;

    private final Pattern CC_VIDEO_PATTERN = Pattern.compile(Util.d(""));
    private final Pattern urlPattern = Pattern.compile(Util.d(""));
    /**
     * Posted by checkClipBoard with a 5000 ms delay. The destroyed or finishing guard keeps it
     * from touching views after the screen is gone, and it records the cached text as shown, just
     * as tapping the mask does.
     */
    private Runnable dismissLinkTipRunnable = new Runnable() {
        @Override
        public void run() {
            if (isDestroyed() || isFinishing()) {
                return;
            }
            if (!TextUtils.isEmpty(PostLinkHelper.getCacheText())) {
                PostLinkHelper.setShowedClipBoardText(PostLinkHelper.getCacheText());
            }
            if (mBinding.tvLinkTip.getVisibility() == View.VISIBLE || mBinding.vLinkTipDismissMask.getVisibility() == View.VISIBLE) {
                dismissLinkTip();
            }
        }
    };


    /**
     * The link comes back to the fragment's onActivityResult under request code 27.
     */
    public static void startForResult(Fragment fragment, String link) {
        Intent intent = new Intent(fragment.getActivity(), FeedLinkEnterActivity.class);
        intent.putExtra(Util.d(""), link);
        fragment.startActivityForResult(intent, 27);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_feed_link_enter);

        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkClipBoard();
    }

    public void initView() {
        mBinding.customTitle.rightAction.setVisibility(View.GONE);
        mBinding.customTitle.pageTitle.setText(R.string.add_link);
        mBinding.etLink.setOnClickListener(this);
        mBinding.customTitle.leftAction.setOnClickListener(this);
        mBinding.tvCommitBtn.setOnClickListener(this);
        mBinding.ivWipe.setOnClickListener(this);
        mBinding.tvLinkTip.setOnClickListener(this);
        mBinding.vLinkTipDismissMask.setOnClickListener(this);
        // Set once here because the TextWatcher only reacts to later edits, including the setText
        // in initData, which runs after initView.
        mBinding.ivWipe.setVisibility(TextUtils.isEmpty(mBinding.etLink.getText()) ? View.GONE : View.VISIBLE);
        mBinding.etLink.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                // Any edit hides the warning left by a failed commit.
                mBinding.rlWarning.setVisibility(View.INVISIBLE);
                mBinding.ivWipe.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
                // isDigitsOnly is also true for an empty string, so commit is disabled for "" and
                // for "123" but enabled for "a1".
                mBinding.tvCommitBtn.setEnabled(!TextUtils.isDigitsOnly(s.toString()));
            }
        });
    }

    public void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(Util.d(""))) {
            mBinding.etLink.setText(intent.getStringExtra(Util.d("")));
        }
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        if (v.getId() == R.id.et_link) {
            mBinding.rlWarning.setVisibility(View.INVISIBLE);

        } else if (v.getId() == R.id.left_action) {
            onBackPressed();

        } else if (v.getId() == R.id.iv_wipe) {
            mBinding.etLink.setText("");

        } else if (v.getId() == R.id.tv_commit_btn) {
            // Trimmed before matching, so "  x " is both verified and returned as "x".
            String content = mBinding.etLink.getText().toString().trim();
            if (verifyInput(content)) {
                handleInput(content);
            } else {
                mBinding.rlWarning.setVisibility(View.VISIBLE);
            }

        } else if (v.getId() == R.id.tv_link_tip) {
            dismissLinkTip();
            // Fills the field with the clipboard link cached by checkClipBoard, then marks it as
            // shown and flags the clipboard for a clear check in PostLinkHelper.
            mBinding.etLink.setText(PostLinkHelper.getCacheText());
            PostLinkHelper.setShowedClipBoardText(PostLinkHelper.getCacheText());
            PostLinkHelper.setNeedCheckClearClipBoard(true);

        } else if (v.getId() == R.id.v_link_tip_dismiss_mask) {
            if (!TextUtils.isEmpty(PostLinkHelper.getCacheText())) {
                PostLinkHelper.setShowedClipBoardText(PostLinkHelper.getCacheText());
            }
            if (mBinding.tvLinkTip.getVisibility() == View.VISIBLE || mBinding.vLinkTipDismissMask.getVisibility() == View.VISIBLE) {
                dismissLinkTip();
            }
        }
    }

    private void checkClipBoard() {
        String url = PostLinkHelper.getClipBoardUrl(this, true);
        if (!TextUtils.isEmpty(url)) {
            if (PostLinkHelper.cacheClipBoardText(url)) {
                mBinding.tvLinkTip.setText(getString(R.string.feed_enter_link_tip, url));
                mBinding.tvLinkTip.setVisibility(View.VISIBLE);
                // Posted on the tip view, so the runnable runs on the main thread after five
                // seconds.
                mBinding.tvLinkTip.postDelayed(dismissLinkTipRunnable, 5000L);
                return;
            }
        }
        // Reached when the clipboard yields no url or cacheClipBoardText declines it, so a tip
        // left from an earlier resume is hidden.
        dismissLinkTip();
    }

    private void dismissLinkTip() {
        mBinding.tvLinkTip.setVisibility(View.GONE);
        mBinding.vLinkTipDismissMask.setVisibility(View.GONE);
    }

    public boolean verifyInput(String content) {
        // matches() requires the whole string to fit the pattern, not just a part of it.
        return urlPattern.matcher(content).matches();
    }

    /**
     * Hides the warning, puts the content in the result intent and finishes. The caller reads the
     * content from that intent in onActivityResult.
     */
    public void handleInput(String content) {
        mBinding.rlWarning.setVisibility(View.INVISIBLE);
        Intent intent = new Intent();
        intent.putExtra(Util.d(""), content);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
