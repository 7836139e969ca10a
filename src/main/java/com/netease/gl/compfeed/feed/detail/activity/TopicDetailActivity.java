/*
 * Opens a topic detail screen by hosting a TopicDetailFragment over a transparent window and
 * status bar. start collects the launch context: it stores the caller's page key in a static
 * field, puts the topic name, the game-circle flag, the square id and resultNo into the intent,
 * then posts an OpenTopicEvent. onCreate must call initExtras before initView, because initView
 * builds the fragment from the values initExtras reads.
 */
package com.netease.gl.compfeed.feed.detail.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityTopicDetailContainerBinding;
import com.netease.gl.compfeed.exoplayer.util.ActivityUtils;
import com.netease.gl.compfeed.feed.detail.fragment.TopicDetailFragment;
import com.netease.gl.compfeed.feed.event.OpenTopicEvent;
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.xcrash.Util;

public class TopicDetailActivity extends GLActivity {

    private ActivityTopicDetailContainerBinding mBinding;
    /**
     * sFromPageKey is static and is written by start just before each launch, so a later start
     * overwrites it for whichever instance is created next. initExtras copies it again in
     * onCreate.
     */
    private String mFromPageKey = sFromPageKey;
    private String mTopicName;
    private boolean isJumpFromGameCircle = false;
    private String fromSquareId;
    private String resultNo;

    /**
     * Serves as the page key until start has run at least once.
     */
    private static String sFromPageKey = "-9999";// default page key

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_topic_detail_container);
        initExtras();
        initView();
    }

    @Override
    public int getStatusBarColor() {
        return android.R.color.transparent;
    }

    private void initView() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setSystemBarColor(this, android.R.color.transparent);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        replaceFragment(R.id.container, TopicDetailFragment.newInstance(mFromPageKey, mTopicName, isJumpFromGameCircle, fromSquareId, resultNo));
    }

    private void initExtras() {
        mFromPageKey = sFromPageKey;
        mTopicName = getIntent().getStringExtra(Util.d(""));
        isJumpFromGameCircle = getIntent().getBooleanExtra(Util.d(""), false);
        fromSquareId = getIntent().getStringExtra(Util.d(""));
        resultNo = getIntent().getStringExtra(Util.d(""));
    }

    private static boolean isFromCircle(){
        // Evaluated inside start while the launching screen is still current, so it describes the
        // caller. It is true when the circle tab is in front, or when the caller is a
        // FeedDetailActivity opened from the game circle.
        if (FeedRouter.router.isCircleCirCleTabForeground()) {
            return true;
        }
        Activity activity = BaseActivityManager.getInstance().getCurrentActivity();
        return activity instanceof FeedDetailActivity && ((FeedDetailActivity) activity).isJumpFromGameCircle();
    }

    private static String getSquareId() {
        if (FeedRouter.router.isCircleCirCleTabForeground()) {
            return Sdks.serviceFeedSdk.squareCache().getLastGameSquareId();
        }
        Activity activity = BaseActivityManager.getInstance().getCurrentActivity();
        if (activity instanceof FeedDetailActivity) {
            return ((FeedDetailActivity) activity).getSquareId();
        }
        // An empty id is sent when neither source applies, for example when the screen is launched
        // from an unrelated screen.
        return "";
    }

    public static void start(Context context, String topicName) {
        // Delegates with an empty resultNo.
        start(context, topicName, "");
    }

    public static void start(Context context, String topicName, String resultNo) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, TopicDetailActivity.class);
        // A non-Activity context, such as the Application, has no task to join, so Android
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Must run before the activity is created, since onCreate reads this static value through
        // initExtras.
        sFromPageKey = ActivityUtils.getPageKey(context);
        intent.putExtra(Util.d(""), topicName);
        intent.putExtra(Util.d(""), isFromCircle());
        intent.putExtra(Util.d(""), getSquareId());
        intent.putExtra(Util.d(""), resultNo);
        context.startActivity(intent);
        EventbusUtil.post(new OpenTopicEvent(topicName));
    }
}
