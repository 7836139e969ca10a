/*
 * Entry bar for a video column (collection) that shows the column title, a next-video button and a
 * new-video marker. setData inflates the layout, synchronously when no fragment is given and
 * otherwise through AsyncViewStub, then binds the FeedColumnInfo; once a layout exists, later
 * calls only rebind it. showNextVideo toggles the next button from the column counts, and taps on
 * it go to the listener set with setOnNextVideoClick. As a VisibleRule it reports its widget type,
 * never asks to be hidden and lists no widgets that hide it.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.VisibleRule;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.WidgetType;
import com.netease.gl.service.base.util.AsyncViewStub;
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo;
import com.netease.xcrash.Util;

import java.util.HashSet;
import java.util.Set;

public class VideoColumnEntryView extends FrameLayout implements VisibleRule {

    private View rootView; // 根View

    private TextView mTitleTv;
    private TextView mTvNext;
    private TextView mTvNewVideo;

    private FeedColumnInfo mFeedColumnInfo;

    private AsyncViewStub asyncViewStub;
    /**
     *  是否正在inflating
     * 避免异步加载期间重复inflate
     */
    private boolean isInflating = false;

    private OnClickListener mOnNextVideoClick;

    public VideoColumnEntryView(Context context) {
        this(context, null);
    }

    public VideoColumnEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoColumnEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(MediaPagerFragment fragment, FeedColumnInfo columnInfo) {

        // Inflating with attachToRoot true returns this view itself, so rootView becomes this and
        // the ids are found among its children.
        if (fragment == null) {
            // 没有fragment时同步加载布局
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_video_column_entry, this, true);
            initView(columnInfo);
            return;
        }

        if (rootView == null) {
            if (asyncViewStub == null) {
                asyncViewStub = new AsyncViewStub(getContext(), fragment);
            }

            // A call made while the async inflate is pending is dropped; the callback binds the
            // columnInfo captured by the first call.
            if (isInflating) return;

            isInflating = true;

            asyncViewStub.inflate(this, R.layout.view_video_column_entry, view -> {
                rootView = view;
                // If the async result is null, the layout is inflated synchronously without
                // attaching and added manually below.
                if (rootView == null) {
                    rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_video_column_entry, this, false);
                }

                // Clears any existing children so only the freshly inflated root remains.
                removeAllViews();

                addView(rootView);

                initView(columnInfo);

                return null;
            });

        } else {
            initView(columnInfo);
        }

    }

    public FeedColumnInfo getFeedColumnInfo() {
        return mFeedColumnInfo;
    }

    private void initView(FeedColumnInfo feedColumnInfo) {

        mTitleTv = rootView.findViewById(R.id.video_column_title);
        mTvNext = rootView.findViewById(R.id.tv_next);
        mTvNewVideo = rootView.findViewById(R.id.tv_new_video);

        mTitleTv.setText(String.format(Util.d(""), feedColumnInfo.getColumnName()));

        mFeedColumnInfo = feedColumnInfo;

        mTvNext.setOnClickListener(v -> clickNextVideo());

        // The marker shows only when the show index equals the count, e.g. index 12 of 12 shows it
        // and 11 of 12 hides it.
        if (feedColumnInfo.getColumnShowIndex() == feedColumnInfo.getColumnFeedCount()) {
            mTvNewVideo.setVisibility(View.VISIBLE);
        } else {
            mTvNewVideo.setVisibility(View.GONE);
        }

    }

    public void showNextVideo() {
        // Does nothing until data is bound and the layout exists, and leaves the button unchanged
        // while this view is not VISIBLE.
        if (mFeedColumnInfo == null || rootView == null) return;

        if (getVisibility() != VISIBLE) {
            return;
        }

        int columnFeedCount = mFeedColumnInfo.getColumnFeedCount(); // 合集视频总数
        int columnShowIndex = mFeedColumnInfo.getColumnShowIndex(); // 当前已浏览的视频index

        // For example, count 12 with index 11 shows the button, while index 12 or a count of 0
        // hides it.
        if (columnFeedCount > 0 && columnFeedCount > columnShowIndex) {
            mTvNext.setVisibility(View.VISIBLE);
        } else {
            mTvNext.setVisibility(View.GONE);
        }
    }

    private void clickNextVideo() {
        // Taps before data is bound are ignored; the listener receives the next button as its
        // view.
        if (mFeedColumnInfo == null) return;

        if (mOnNextVideoClick != null) {
            mOnNextVideoClick.onClick(mTvNext);
        }
    }

    public void setOnNextVideoClick(OnClickListener onNextVideoClick) {
        mOnNextVideoClick = onNextVideoClick;
    }

    @NonNull
    @Override
    public WidgetType getWidgetType() {
        return WidgetType.VideoColumnEntryView;
    }

    @Override
    public boolean invisibleCondition() {
        // Never requests hiding on its own.
        return false;
    }

    @NonNull
    @Override
    public Set<WidgetType> invisibleWhenTheseViewVisible() {
        // Returns a new empty set on each call, so no other widget's visibility hides this one.
        return new HashSet<>();
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }
}
