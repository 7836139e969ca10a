/*
 * Shows a live-room entry card inside a feed item and keeps its layout uninflated until the card
 * is first shown. Setting the visibility to VISIBLE or INVISIBLE inflates a ViewStub once and
 * looks up the four child views. Each initData variant hides the card when data is missing or the
 * feature check fails. Otherwise it shows the card, fills in the icon, type text and title, sends
 * one entry log, and installs a click handler. That handler logs again and asks the big-scenes
 * manager before launching the live room. A CompositeDisposable is swapped for a fresh one each
 * time the view is detached.
 */
package com.netease.gl.compfeed.feed.list.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseUtils;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;

public class ItemLiveView extends RelativeLayout {

    /**
     * Holds the entry layout until the first inflate; after that the inflated root takes its place
     * in this view.
     */
    private ViewStub mViewStub;
    /**
     * A null value means the stub has not been inflated yet; until then the four child view fields
     * are also null.
     */
    private View mRootView;
    private ImageView iconView;
    private TextView liveEntryBtnView;
    private TextView titleView,tvLiveType;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * The shorter constructors delegate to the three-argument one, so initView runs exactly once
     * per instance.
     */
    public ItemLiveView(Context context) {
        this(context, null);
    }

    public ItemLiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mViewStub = new ViewStub(context);
        // The inflated layout takes these stub layout params: full width and wrap-content height.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mViewStub.setLayoutResource(R.layout.cc_live_entry_layout);
        addView(mViewStub, params);
        // Calls the overridden setVisibility with GONE, which skips inflation, so no layout is
        // inflated until initData shows the card.
        setVisibility(GONE);
    }

    private void initViewStub() {
        if (mRootView == null) {
            //inflate
            mRootView = mViewStub.inflate();
            iconView = (ImageView) mRootView.findViewById(R.id.cc_live_icon_iv);
            liveEntryBtnView = (TextView) mRootView.findViewById(R.id.cclive_entry_tv);
            titleView = (TextView) mRootView.findViewById(R.id.live_text_tv);
            tvLiveType = (TextView) mRootView.findViewById(R.id.live_des_tv);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A disposed CompositeDisposable immediately disposes anything added to it later, so a new
        // instance is created to keep it usable after the view reattaches.
        compositeDisposable.dispose();
        compositeDisposable.clear();
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void setVisibility(final int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE || visibility == View.INVISIBLE) {
            initViewStub();
        }
    }

    /**
     * The activity variant uses the CC service enable flag as its feature check.
     */
    public void initData(GLActivity activity, FeedEntity feedEntity, CCLiveEntity ccLiveEntity){
        if (ccLiveEntity == null || feedEntity == null || !Sdks.serviceCCSdk.isEnable()){
            setVisibility(GONE);
            return;
        }
        // This call has to come before the child views are touched, because on the first bind it
        // is what inflates them and makes them non-null.
        setVisibility(VISIBLE);
        liveEntryBtnView.setText(R.string.cc_live_entry_text);
        if (ccLiveEntity.isVoiceRoom()){
            tvLiveType.setText(Util.d(""));
        }else {
            tvLiveType.setText(Util.d(""));
        }
        iconView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.cc_live_small_icon));
        Sdks.serviceCCSdk.ccRouter().playEntryIconAnim(iconView,true);
        String pageId = PageUtils.findPageId(activity);
        titleView.setText(ccLiveEntity.getTitle());//标题
        // The button text is read back from the view after it is set, so the log carries the
        // resolved string rather than the resource id.
        Sdks.serviceCCSdk.ccLogHelper().logFeedCCLiveEntry(Util.d(""), pageId, feedEntity.getId(), feedEntity.getUid(),ccLiveEntity, liveEntryBtnView.getText().toString(), Util.d(""), Util.d(""));
        // Each bind replaces the previous click listener, so a reused card acts on the entities
        // and pageId captured by the latest call.
        setOnClickListener( v -> {
            if (feedEntity != null){
                Sdks.serviceCCSdk.ccLogHelper().logFeedCCLiveEntry(Util.d(""), pageId, feedEntity.getId(), feedEntity.getUid(),ccLiveEntity, liveEntryBtnView.getText().toString(), Util.d(""), Util.d(""));
            }

            // The room launches only through hasDisposeOtherScenesAndContinue, whatever closeSuc
            // is; on hasCancel nothing launches.
            Sdks.serviceRuntime.bigScenesManager().checkBigScenes(getContext(), Util.d(""), new BigScenesManagerSdk.CheckScenesResult() {
                @Override
                public void hasDisposeOtherScenesAndContinue(boolean closeSuc) {
                    Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(ItemLiveView.this.getContext(),ccLiveEntity,"",Util.d(""),null);
                }
                @Override
                public void hasCancel() {
                }
            });

        });
    }

    /**
     * Follows the same steps as the activity variant, except that it checks support through
     * FeedListBaseUtils with the fragment and takes the page id from the fragment.
     */
    public void initData(@Nullable GLFragment fragment, @Nullable FeedEntity feedEntity, @Nullable CCLiveEntity ccLiveEntity){
        if (ccLiveEntity == null || feedEntity == null || !FeedListBaseUtils.isSupportLiveView(fragment)){
            setVisibility(GONE);
            return;
        }

        // As in the other variant, this inflates the views before they are used.
        setVisibility(VISIBLE);
        liveEntryBtnView.setText(R.string.cc_live_entry_text);
        if (ccLiveEntity.isVoiceRoom()){
            tvLiveType.setText(Util.d(""));
        }else {
            tvLiveType.setText(Util.d(""));
        }
        iconView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.cc_live_small_icon));
        Sdks.serviceCCSdk.ccRouter().playEntryIconAnim(iconView,true);
        String pageId = PageUtils.findPageId(fragment);
        titleView.setText(ccLiveEntity.getTitle());//标题
        Sdks.serviceCCSdk.ccLogHelper().logFeedCCLiveEntry(Util.d(""), pageId, feedEntity.getId(), feedEntity.getUid(),ccLiveEntity, liveEntryBtnView.getText().toString(), Util.d(""), Util.d(""));
        // As above, this replaces any earlier listener and captures pageId and both entities at
        // bind time.
        setOnClickListener( v -> {
            if (feedEntity != null){
                Sdks.serviceCCSdk.ccLogHelper().logFeedCCLiveEntry(Util.d(""), pageId, feedEntity.getId(), feedEntity.getUid(),ccLiveEntity, liveEntryBtnView.getText().toString(), Util.d(""), Util.d(""));
            }

            Sdks.serviceRuntime.bigScenesManager().checkBigScenes(getContext(), Util.d(""), new BigScenesManagerSdk.CheckScenesResult() {
                @Override
                public void hasDisposeOtherScenesAndContinue(boolean closeSuc) {
                    Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(ItemLiveView.this.getContext(),ccLiveEntity,"",Util.d(""),null);
                }
                @Override
                public void hasCancel() {
                }
            });

        });
    }

}
