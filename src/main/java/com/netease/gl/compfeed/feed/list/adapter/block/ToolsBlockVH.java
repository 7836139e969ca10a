/*
 * Renders a block of tool entries as horizontally paged grids of up to four items, with ad entries
 * placed ahead of the configured tools. On bind, the items are merged and split into pages of
 * four. A background lookup then picks one item whose bubble icon the user has not yet seen, and
 * the pages go to a ViewPager whose pages each host a RecyclerView grid. Each grid has two item
 * delegates: game option entries get an action button, all others a card with icon, title and
 * content. Per-user settings read through UInfoRepo decide whether a red-dot tip, a cbg hint or a
 * bubble icon shows, and each is written back once shown.
 */
package com.netease.gl.compfeed.feed.list.adapter.block;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.fragment.CircleTabFragment;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper;
import com.netease.gl.compfeed.feed.log.loggers.BeidouAdLogger;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.compfeed.log.interfaces.CardLogFeed;
import com.netease.gl.glbase.log.location.LocationNode;
import com.netease.gl.glbase.log.location.PageLocationUtils;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.StringColorExtKt;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.gamecenter.GameActionViewForTools;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;
import com.netease.gl.service.base.util.UISpecialHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.ps.widget.ViewUtils;
import com.netease.xcrash.Util;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import tracking.ViewClickTracker;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The holder's state is filled in across findViews, onBindViewHolder and the background bubble
 * lookup. findViews must run before any bind, because bind uses mViewPager and mIndicatorView
 * directly.
 */
public class ToolsBlockVH extends AbsConfigBlockVH<AppConfigEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Ad entries given at construction. They go in front of the configured tools on every bind and
     * stay the same for the life of the holder. Null when the three-argument constructor is used.
     */
    private final List<AppConfigEntity> mBeidouAds;
    /**
     * Replaced on each bind once the bubble lookup finishes and null before the first one does.
     * logPromoteItem copes with the null case only through its catch block.
     */
    private ToolsPagerAdapter pagerAdapter;
    /**
     * The user's stored setting for the red-dot item, read synchronously during bind. setCbgHint
     * compares it with the tip version to decide whether the red-dot tip has already been seen.
     */
    private String popupSettingVersion = null;
    /**
     * Parsed from the block's ext JSON on every bind. It is null when that JSON is absent or
     * unparseable, and then no red-dot tip or cbg hint is shown.
     */
    private RedDotInfo mRedDotInfo;
    private ViewPager mViewPager;
    private GameToolsIndicatorView mIndicatorView;
    /**
     * The item picked by getBubbleItem. It is written on an IO thread and read by ToolsDelegate on
     * the main thread. It is only overwritten when a new pick is found, so a bind that finds none
     * keeps the previous pick.
     */
    private AppConfigEntity mBubbleConfig;

    private final GameInfoEntity mGameInfo;
    /**
     * new Handler() binds to the looper of the thread that constructs the holder; dismissDelay
     * posts its fade-out runnable here.
     */
    private final Handler handler = new Handler();
    /**
     * The one pending fade-out, kept so that a later dismissDelay call can cancel it before
     * posting its own.
     */
    private Runnable runnable;

    /**
     * Builds a block without ad entries, so each bind shows only the configured tools.
     */
    public ToolsBlockVH(ViewGroup parent, GLFragment mGLFragment, GameInfoEntity mGameInfo) {
        this(parent, mGLFragment, mGameInfo, null);
    }

    /**
     * Hands the block layout and the fragment to the base holder; mGameInfo and mBeidouAds may
     * both be null.
     */
    public ToolsBlockVH(ViewGroup parent, GLFragment mGLFragment, GameInfoEntity mGameInfo, List<AppConfigEntity> mBeidouAds) {
        super(parent, R.layout.item_block_tools, mGLFragment);
        this.mGameInfo = mGameInfo;
        this.mBeidouAds = mBeidouAds;
    }

    /**
     * Tags the item view for page-location logging and registers the attach listener that drives
     * debounced exposure logs. It also looks up the pager and indicator, picks the indicator
     * color, and wires page changes to the indicator and to exposure logging.
     */
    @Override
    public void findViews() {
        // Every method and callback here opens with this PatchProxy check. When it reports support
        // for the given method id, the call goes to PatchProxy.accessDispatch with the same
        // arguments and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 40006, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 40006, new Class[]{}, Void.TYPE);
            return;
        }
        super.findViews();

        // The node and its single parameter are built from fixed strings and stored on the item
        // view, so location-based logging can attribute events inside this block.
        LocationNode locationNode = new LocationNode(Util.d(""));
        HashMap<String, String> map = new HashMap<>();
        map.put(Util.d(""), Util.d(""));
        locationNode.setParams(map);
        PageLocationUtils.putInfo(itemView, locationNode);
        // The listener reaches this holder only through a soft reference, so registering it on the
        // view does not by itself keep the holder reachable.
        itemView.addOnAttachStateChangeListener(new ViewStateListener(this));
        mViewPager = (ViewPager) getView(R.id.view_pager);
        mIndicatorView = (GameToolsIndicatorView) getView(R.id.indicator_view);
        int indicatorColor = R.color.tab_gradient_indicator_mid;
        // A null mGameInfo keeps the default mid gradient color.
        if (mGameInfo != null && UISpecialHelper.isEggParty(mGameInfo.getSquareId())) {
            indicatorColor = R.color.tab_gradient_indicator_egg_party;
        }
        mIndicatorView.setIndicatorColor(ContextCompat.getColor(context, indicatorColor));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 40043, new Class[]{int.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 40043, new Class[]{int.class}, Void.TYPE);
                    return;
                }
                // Keeps the indicator in step with swipes; onBindViewHolder resets it to page 0 on
                // each bind.
                mIndicatorView.setPosition(position);
                // Each newly selected page logs exposure for the items on it, so swiping back to a
                // page logs those items again.
                logPromoteItem(position);
            }
        });
    }

    /**
     * Rebuilds the pager for a new block entity. The merged item list, the red-dot config and the
     * user's seen-state are prepared on the calling thread. The adapter is installed only after
     * the bubble lookup has finished on an IO thread.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(final AppConfigEntity data, List<Object> payloads) {
        if (PatchProxy.isSupport(new Object[]{data, payloads}, this, changeQuickRedirect, false, 40011, new Class[]{AppConfigEntity.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, payloads}, this, changeQuickRedirect, false, 40011, new Class[]{AppConfigEntity.class, List.class}, Void.TYPE);
            return;
        }
        // Skips the rebind when the very same entity object is bound again, which keeps the
        // current pages and any visible tips. An equal but different object still rebinds.
        if (data == mOldBindData) {
            return;
        }
        // Resets any fixed height left by the shrink animation in setViewPagerHeight, so the new
        // pages can size the pager.
        ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mViewPager.setLayoutParams(layoutParams);
        // Ads first, tools after: two ads and five tools give seven items, with the ads at
        // positions 0 and 1.
        final List<AppConfigEntity> realData = mergeBeidouAdsWithTools(data.getItemList());
        mRedDotInfo = JsonUtil.fromJson(data.getExtString(), RedDotInfo.class);
        // The seen-state is read only for logged-in users. Otherwise popupSettingVersion keeps the
        // value from an earlier bind, or its initial null.
        if (mRedDotInfo != null && RepoHelper.isLogined()) {
            UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
            String key = Util.d("") + mRedDotInfo.popoItemId;
            if (uInfoRepo != null) {
                popupSettingVersion = uInfoRepo.getSettingSync(key);
            }
        }
        // The column count is the item count capped at four: three items give 3 columns, ten items
        // give 4, and an empty list gives 0.
        int limit = 4;
        limit = Math.min(realData.size(), limit);
        // Pages always hold up to four items, whatever the column count: ten items become pages of
        // 4, 4 and 2.
        final List<List<AppConfigEntity>> groupList = getGroupList(realData, 4);

        // The indicator is shown only for two or more pages and is hidden for zero or one page.
        if (groupList.size() > 1) {
            mIndicatorView.setVisibility(View.VISIBLE);
            mIndicatorView.setCount(groupList.size());
            mIndicatorView.setPosition(0);
        } else {
            mIndicatorView.setVisibility(View.GONE);
        }
        final int finalLimit = limit;
        // getBubbleItem reads and writes user settings synchronously, so it runs on an IO thread,
        // and the adapter is set on the main thread afterwards. The emitted Boolean carries no
        // information beyond completion.
        Rx2Creator.createObservable(() -> {
            if (PatchProxy.isSupport(new Object[]{realData}, this, changeQuickRedirect, false, 40034, new Class[]{List.class}, Boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{realData}, this, changeQuickRedirect, false, 40034, new Class[]{List.class}, Boolean.class);
            }
            AppConfigEntity entity = getBubbleItem(realData);

            if (entity != null) {
                mBubbleConfig = entity;
            }
            return true;
        })
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(b -> {
                    if (PatchProxy.isSupport(new Object[]{new Integer(finalLimit), groupList, b}, this, changeQuickRedirect, false, 40033, new Class[]{int.class, List.class, Boolean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(finalLimit), groupList, b}, this, changeQuickRedirect, false, 40033, new Class[]{int.class, List.class, Boolean.class}, Void.TYPE);
                        return;
                    }
                    pagerAdapter = new ToolsPagerAdapter(finalLimit, groupList);
                    mViewPager.setAdapter(pagerAdapter);
                }, e -> {
                    if (PatchProxy.isSupport(new Object[]{new Integer(finalLimit), groupList, e}, this, changeQuickRedirect, false, 40032, new Class[]{int.class, List.class, Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(finalLimit), groupList, e}, this, changeQuickRedirect, false, 40032, new Class[]{int.class, List.class, Throwable.class}, Void.TYPE);
                        return;
                    }
                    e.printStackTrace();
                    pagerAdapter = new ToolsPagerAdapter(finalLimit, groupList);
                    mViewPager.setAdapter(pagerAdapter);
                });
    }

    /**
     * Returns a new list, never null: the ad entries followed by the given tools, skipping either
     * part when it is null or empty. For null ads and null tools the result is an empty list,
     * which produces no pages.
     */
    @NonNull
    private List<AppConfigEntity> mergeBeidouAdsWithTools(List<AppConfigEntity> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 40013, new Class[]{List.class}, List.class)) {
            return (List<AppConfigEntity>) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 40013, new Class[]{List.class}, List.class);
        }
        List<AppConfigEntity> merged = new ArrayList<>();
        if (mBeidouAds != null && !mBeidouAds.isEmpty()) {
            merged.addAll(mBeidouAds);
        }
        if (data != null && !data.isEmpty()) {
            merged.addAll(data);
        }
        return merged;
    }

    /**
     * Animates the pager from its current height down by 25 dp, then returns it to WRAP_CONTENT.
     * On a 3x density screen a 300 px pager animates from 300 to about 225 px. No duration is set,
     * so ValueAnimator's default applies.
     */
    private void setViewPagerHeight(List<AppConfigEntity> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 40012, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 40012, new Class[]{List.class}, Void.TYPE);
            return;
        }

        int oldHeight = mViewPager.getHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(oldHeight, oldHeight - DisplayUtil.dip2px(context, 25));
        // The same LayoutParams object is changed on every frame and passed back through
        // setLayoutParams, which requests a new layout each time.
        ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
        valueAnimator.addUpdateListener(animation -> {
            if (PatchProxy.isSupport(new Object[]{layoutParams, animation}, this, changeQuickRedirect, false, 40031, new Class[]{ViewGroup.LayoutParams.class, ValueAnimator.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{layoutParams, animation}, this, changeQuickRedirect, false, 40031, new Class[]{ViewGroup.LayoutParams.class, ValueAnimator.class}, Void.TYPE);
                return;
            }
            layoutParams.height = (int) animation.getAnimatedValue();
            mViewPager.setLayoutParams(layoutParams);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 40047, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 40047, new Class[]{Animator.class}, Void.TYPE);
                    return;
                }
                super.onAnimationEnd(animation);
                // Restoring WRAP_CONTENT at the end lets the pager follow its content again
                // instead of keeping the shrunken fixed height.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mViewPager.setLayoutParams(layoutParams);

            }
        });
        valueAnimator.start();
    }

    /**
     * Splits the list into consecutive pages of at most limit items, as subList views that share
     * storage with the input list. With 10 items and a limit of 4, i runs from 0 to 2 and yields
     * [0,4), [4,8) and [8,10); an empty list yields no pages. limit must be positive, or the loop
     * never ends for a non-empty list.
     */
    @NonNull
    private List<List<AppConfigEntity>> getGroupList(List<AppConfigEntity> list, int limit) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(limit)}, this, changeQuickRedirect, false, 40014, new Class[]{List.class, int.class}, List.class)) {
            return (List<List<AppConfigEntity>>) PatchProxy.accessDispatch(new Object[]{list, new Integer(limit)}, this, changeQuickRedirect, false, 40014, new Class[]{List.class, int.class}, List.class);
        }
        List<List<AppConfigEntity>> data = new ArrayList<>();
        int i = 0;
        while (i * limit < list.size()) {
            data.add(list.subList(i * limit, Math.min(i * limit + limit, list.size())));
            i += 1;
        }
        return data;
    }

    /**
     * Returns an item whose ext JSON carries a bubble URL that this user has not yet been marked
     * as having seen in the current game square. It marks that item as seen inside the same test.
     * Returns null when there is no user repository or no item qualifies. Settings are read
     * synchronously, so it must stay off the main thread.
     */
    @WorkerThread
    private AppConfigEntity getBubbleItem(List<AppConfigEntity> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 40016, new Class[]{List.class}, AppConfigEntity.class)) {
            return (AppConfigEntity) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 40016, new Class[]{List.class}, AppConfigEntity.class);
        }

        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
        if (uInfoRepo == null)
            return null;

        // The settings key joins a fixed prefix, the last visited square id and the URL, so the
        // same bubble can be shown once per square.
        String squareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId();

        return ListUtils.find(list, data -> {
            if (PatchProxy.isSupport(new Object[]{squareId, uInfoRepo, data}, this, changeQuickRedirect, false, 40029, new Class[]{String.class, UInfoRepo.class, AppConfigEntity.class}, Boolean.TYPE)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{squareId, uInfoRepo, data}, this, changeQuickRedirect, false, 40029, new Class[]{String.class, UInfoRepo.class, AppConfigEntity.class}, Boolean.TYPE);
            }
            String url = getBubbleUrl(data);

            // Items without a bubble URL are never picked.
            if (TextUtils.isEmpty(url)) return false;

            String key = Util.d("") + squareId + url;
            String value = uInfoRepo.getSettingSync(key);
            String targetValue = Util.d("");
            // empty is true whenever the stored value differs from the marker, including when
            // nothing has been stored yet.
            boolean empty = !TextUtils.equals(value, targetValue);

            // remember the bubble as shown so it pops only once
            if (empty) {
                uInfoRepo.updateSetting(key, targetValue);
            }
            return empty;
        });
    }

    /**
     * Parses the item's ext JSON as a generic map and returns the value under one fixed key as a
     * string. Returns null when the JSON does not parse to a map or the key is absent. A JSON
     * number comes back in Gson's Double form, for example 1.0.
     */
    private String getBubbleUrl(AppConfigEntity data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 40017, new Class[]{AppConfigEntity.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 40017, new Class[]{AppConfigEntity.class}, String.class);
        }

        Map<String, Object> map = JsonUtil.fromJson(data.getExtString(), Map.class);
        Object mapVlaue = map != null ? map.get(Util.d("")) : null;
        return mapVlaue != null ? mapVlaue.toString() : null;
    }

    /**
     * A red-dot config counts only when it is non-null and its content, popoItemId and tipversion
     * are all non-empty. Any one missing field disables the tip for the whole block.
     */
    private boolean checkRedDotInfo(RedDotInfo redDotInfo) {
        return PatchProxy.isSupport(new Object[]{redDotInfo}, this, changeQuickRedirect, false, 40008, new Class[]{RedDotInfo.class}, Boolean.TYPE) ? (Boolean) PatchProxy.accessDispatch(new Object[]{redDotInfo}, this, changeQuickRedirect, false, 40008, new Class[]{RedDotInfo.class}, Boolean.TYPE) : redDotInfo != null && !TextUtils.isEmpty(redDotInfo.content) && !TextUtils.isEmpty(redDotInfo.popoItemId) && !TextUtils.isEmpty(redDotInfo.tipversion);
    }

    /**
     * Returns the block's red-dot config when it is valid and its popoItemId equals this item's
     * id, otherwise null. Only items with that id can ever show the red-dot tip.
     */
    private RedDotInfo getRedDot(AppConfigEntity data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 40007, new Class[]{AppConfigEntity.class}, RedDotInfo.class)) {
            return (RedDotInfo) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 40007, new Class[]{AppConfigEntity.class}, RedDotInfo.class);
        }
        return data != null && checkRedDotInfo(mRedDotInfo) && TextUtils.equals(mRedDotInfo.popoItemId, data.id) ? mRedDotInfo : null;
    }

    /**
     * Tells exposure logging whether the item still has an unseen red-dot tip: true when the
     * user's stored setting for the item differs from the config's tip version. Returns false for
     * items the config does not name and when no user repository is available.
     */
    private boolean hasRedPoint(AppConfigEntity data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 40009, new Class[]{AppConfigEntity.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 40009, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
        } else {
            RedDotInfo redDotInfo = getRedDot(data);
            if (redDotInfo != null && TextUtils.equals(data.id, redDotInfo.popoItemId) && RepoHelper.getUInfoRepo() != null) {
                String setting = RepoHelper.getUInfoRepo().getSettingSync(Util.d("") + data.id);
                // Comparing against tipversion means that publishing a new tip version makes the
                // tip count as unseen again for every user who stored an older one.
                boolean hasPop = !TextUtils.equals(setting, redDotInfo.tipversion);
                return hasPop;
            } else {
                return false;
            }
        }
    }

    /**
     * Schedules the tip text and arrow to fade out five seconds from now, over 350 ms, then hides
     * them and shrinks the pager. Only one fade is pending at a time: each call cancels the
     * previous runnable. When two tips show within five seconds, only the later pair is faded by
     * this path.
     */
    private void dismissDelay(View txt, View arrow) {
        if (PatchProxy.isSupport(new Object[]{txt, arrow}, this, changeQuickRedirect, false, 40010, new Class[]{View.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{txt, arrow}, this, changeQuickRedirect, false, 40010, new Class[]{View.class, View.class}, Void.TYPE);
            return;
        }
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        runnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 40044, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 40044, new Class[0], Void.TYPE);
                    return;
                }
                // Skips the fade when the hosting activity is already finishing, since its views
                // are about to go away anyway.
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                // Alpha runs from fully opaque to transparent on both views together, so text and
                // arrow disappear in step.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f);
                valueAnimator.setDuration(350);
                valueAnimator.addUpdateListener(animation -> {
                    if (PatchProxy.isSupport(new Object[]{arrow, txt, animation}, null, changeQuickRedirect, true, 40045, new Class[]{View.class, View.class, ValueAnimator.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{arrow, txt, animation}, null, changeQuickRedirect, true, 40045, new Class[]{View.class, View.class, ValueAnimator.class}, Void.TYPE);
                        return;
                    }
                    float value = (float) animation.getAnimatedValue();
                    arrow.setAlpha(value);
                    txt.setAlpha(value);
                });
                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 40046, new Class[]{Animator.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 40046, new Class[]{Animator.class}, Void.TYPE);
                            return;
                        }
                        super.onAnimationEnd(animation);
                        arrow.setVisibility(View.GONE);
                        txt.setVisibility(View.GONE);
                        // The shrink only runs while bound data is present; without it the pager
                        // keeps its current height.
                        if (mBindData != null) {
                            List<AppConfigEntity> realData = mBindData.getItemList();
                            setViewPagerHeight(realData);
                        }
                    }
                });
                valueAnimator.start();
            }
        };
        handler.postDelayed(runnable, 5000);
    }

    /**
     * Shows the adapter's cbg hint on an item only when all of these hold: the user is logged in,
     * the item type matches a fixed value, the hint is non-empty, and the red-dot config has
     * cbgPopo set. It then shows when either no red-dot item is configured or the user has already
     * stored the current red-dot version, so it waits until the red-dot tip has been seen.
     */
    private void setCbgHint(AppConfigEntity data, TextView txt, ImageView arrow) {
        if (PatchProxy.isSupport(new Object[]{data, txt, arrow}, this, changeQuickRedirect, false, 40015, new Class[]{AppConfigEntity.class, TextView.class, ImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, txt, arrow}, this, changeQuickRedirect, false, 40015, new Class[]{AppConfigEntity.class, TextView.class, ImageView.class}, Void.TYPE);
            return;
        }
        // Only a ConfigBlockAdapter carries a hint; any other adapter gives null, which returns
        // early below.
        String cbgHint = getAdapter() instanceof ConfigBlockAdapter ? ((ConfigBlockAdapter) getAdapter()).getCbgHint() : null;
        if (!RepoHelper.isLogined() || !TextUtils.equals(data.type, Util.d("")) || TextUtils.isEmpty(cbgHint) || mRedDotInfo == null || !Boolean.TRUE.equals(mRedDotInfo.cbgPopo)) {
            return;
        }
        if (mRedDotInfo == null || TextUtils.isEmpty(mRedDotInfo.popoItemId) || TextUtils.equals(popupSettingVersion, mRedDotInfo.tipversion)) {
            txt.setText(cbgHint);
            txt.setVisibility(View.VISIBLE);
            arrow.setVisibility(View.VISIBLE);
            // Exposure is logged as soon as the hint becomes visible, before it is faded.
            logExposureCbgPopup(cbgHint);
            // One second later the hint is cleared from both the adapter and the hosting
            // CircleTabFragment, so later binds find no hint and do not show it again.
            txt.postDelayed(() -> {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 40030, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 40030, new Class[0], Void.TYPE);
                    return;
                }
                if (getAdapter() instanceof ConfigBlockAdapter) {
                    ((ConfigBlockAdapter) getAdapter()).setCbgHint(null);
                }
                if (mGLFragment instanceof CircleTabFragment)
                    ((CircleTabFragment) mGLFragment).setCbgHint(null);
            }, 1000);

            // The hint then fades out on the usual five-second delay.
            dismissDelay(txt, arrow);
        }
    }

    /**
     * Opens the ad's value through the web launcher when it is non-empty. Any exception from the
     * launch is caught and printed, so a bad value does not break the click.
     */
    private void handleBeidouAdClick(Context context, BeidouAdWrapper ad) {
        if (PatchProxy.isSupport(new Object[]{context, ad}, this, changeQuickRedirect, false, 40023, new Class[]{Context.class, BeidouAdWrapper.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, ad}, this, changeQuickRedirect, false, 40023, new Class[]{Context.class, BeidouAdWrapper.class}, Void.TYPE);
            return;
        }
        try {
            String value = ad.getValue();
            if (!TextUtils.isEmpty(value)) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs an ad click against this block's page id, with the wrapped ad entity.
     */
    private void logClickSingleBeidouAd(BeidouAdWrapper data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 40022, new Class[]{BeidouAdWrapper.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 40022, new Class[]{BeidouAdWrapper.class}, Void.TYPE);
            return;
        }
        String subBlockPageId = getPageId();
        BeidouAdLogger.clk_ad_place(subBlockPageId, data.getBeidouAdEntity());
    }

    /**
     * Logs an ad exposure against this block's page id; logPromoteItem calls it on the disk IO
     * executor.
     */
    private void logExposureSingleBeidouAd(BeidouAdWrapper data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 40021, new Class[]{BeidouAdWrapper.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 40021, new Class[]{BeidouAdWrapper.class}, Void.TYPE);
            return;
        }
        String subBlockPageId = getPageId();
        BeidouAdLogger.exposure_ad_place(subBlockPageId, data.getBeidouAdEntity());
    }

    /**
     * Fills the single-item fields of the given PromoteInfo from the item and logs its exposure
     * with the red-dot flag. The object passed in is changed in place, not copied.
     */
    private void logExposureSingle(PromoteInfo blockPromoteInfo, AppConfigEntity data, boolean red) {
        if (PatchProxy.isSupport(new Object[]{blockPromoteInfo, data, new Byte(red ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40020, new Class[]{PromoteInfo.class, AppConfigEntity.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{blockPromoteInfo, data, new Byte(red ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40020, new Class[]{PromoteInfo.class, AppConfigEntity.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        String subBlockPageId = getPageId();
        blockPromoteInfo.singleId = data.id;
        blockPromoteInfo.singleName = data.name;
        blockPromoteInfo.singleType = data.type;
        blockPromoteInfo.singleValue = data.value;
        CardLogger.exposure_promote_card_single(blockPromoteInfo, red, subBlockPageId);
    }

    /**
     * Click counterpart of logExposureSingle. It takes its PromoteInfo from getBlockPromoteInfo
     * itself rather than from the caller.
     */
    private void logClickSingle(AppConfigEntity data, boolean red) {
        if (PatchProxy.isSupport(new Object[]{data, new Byte(red ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40024, new Class[]{AppConfigEntity.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, new Byte(red ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40024, new Class[]{AppConfigEntity.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        String subBlockPageId = getPageId();
        PromoteInfo blockPromoteInfo = getBlockPromoteInfo();
        blockPromoteInfo.singleId = data.id;
        blockPromoteInfo.singleName = data.name;
        blockPromoteInfo.singleType = data.type;
        blockPromoteInfo.singleValue = data.value;
        CardLogger.clk_promote_card_single(blockPromoteInfo, red, subBlockPageId);
    }

    /**
     * Builds an event with the page id, an id chosen by matching the hint against fixed strings,
     * the hint itself and the default value, then sends it through the event tracker.
     */
    private void logExposureCbgPopup(String cbgHint) {
        if (PatchProxy.isSupport(new Object[]{cbgHint}, this, changeQuickRedirect, false, 40025, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cbgHint}, this, changeQuickRedirect, false, 40025, new Class[]{String.class}, Void.TYPE);
            return;
        }
        String subBlockPageId = getPageId();
        Map<String, String> params = new HashMap<>();
        params.put(Util.d(""), subBlockPageId);
        String defaultValue = Util.d("");
        // The comparisons are checked in order and the first match wins; a hint that matches none
        // of them gets defaultValue.
        String smapId = TextUtils.equals(cbgHint, Util.d(""))
                ? Util.d("") : TextUtils.equals(cbgHint, Util.d(""))
                ? Util.d("") : TextUtils.equals(cbgHint, Util.d(""))
                ? Util.d("") : TextUtils.equals(cbgHint, Util.d(""))
                ? Util.d("") : defaultValue;
        params.put(Util.d(""), smapId);
        params.put(Util.d(""), cbgHint);
        params.put(Util.d(""), defaultValue);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
    }

    /**
     * Runs the base exposure log, then logs the items on the page currently shown. Any failure is
     * caught and printed, so exposure logging never throws back to the caller.
     */
    @Override
    public void logExposure() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 40018, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 40018, new Class[]{}, Void.TYPE);
            return;
        }
        super.logExposure();
        try {
            logPromoteItem(mViewPager.getCurrentItem());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs exposure for every item on the given page, sending each log to the disk IO executor,
     * since hasRedPoint reads user settings synchronously. Ad entries go to the ad logger; other
     * entries go to the promote logger with their red-dot state.
     */
    private void logPromoteItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 40019, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 40019, new Class[]{int.class}, Void.TYPE);
            return;
        }
        try {
            // Throws, and is caught below, when pagerAdapter is still null or the position lies
            // outside the page list.
            List<AppConfigEntity> list = pagerAdapter.mData.get(position);
            if (!CollectionUtil.isNoEmpty(list)) {
                return;
            }
            // One PromoteInfo is taken for the whole page and handed to each non-ad logging task.
            PromoteInfo blockPromoteInfo = getBlockPromoteInfo();

            for (AppConfigEntity entity : list) {
                if (entity instanceof BeidouAdWrapper) {
                    GLAppProfile.get().getExecutors().diskIO().execute(() -> {
                        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 40028, new Class[]{AppConfigEntity.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, 40028, new Class[]{AppConfigEntity.class}, Void.TYPE);
                            return;
                        }
                        logExposureSingleBeidouAd((BeidouAdWrapper) entity);
                    });
                } else {
                    GLAppProfile.get().getExecutors().diskIO().execute(() -> {
                        if (PatchProxy.isSupport(new Object[]{blockPromoteInfo, entity}, this, changeQuickRedirect, false, 40027, new Class[]{PromoteInfo.class, AppConfigEntity.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{blockPromoteInfo, entity}, this, changeQuickRedirect, false, 40027, new Class[]{PromoteInfo.class, AppConfigEntity.class}, Void.TYPE);
                            return;
                        }
                        logExposureSingle(blockPromoteInfo, entity, hasRedPoint(entity));
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Supplies one page per item group. It builds a new RecyclerView grid for each page when the
     * ViewPager asks for it and disposes that grid's adapter when the page is destroyed. The
     * column count from the bind sets both the span count and the compact layout choice.
     */
    public class ToolsPagerAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final int mColumn;
        private final List<List<AppConfigEntity>> mData;

        ToolsPagerAdapter(int column, List<List<AppConfigEntity>> data) {
            mColumn = column;
            mData = data;
        }

        @Override
        public int getCount() {
            // A null group list gives zero pages.
            return PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 40064, new Class[]{}, Integer.TYPE) ? (Integer) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 40064, new Class[]{}, Integer.TYPE) : mData != null ? mData.size() : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key object, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            if (PatchProxy.isSupport(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 40065, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class)) {
                return PatchProxy.accessDispatch(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 40065, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
            }
            RecyclerView recyclerView = new RecyclerView(context);
            // The span count is the column count capped at four. A column count of 0 arises only
            // with no items, and then there are no pages to build.
            int spanCount = 4;
            recyclerView.setLayoutManager(new GridLayoutManager(context, Math.min(mColumn, spanCount)));
            List<AppConfigEntity> list = mData.get(position);
            if (CollectionUtil.isEmpty(list)) {
                list = new ArrayList<>();
            }
            // miniMode is on only with four columns, which selects the compact game option layout.
            boolean miniMode = mColumn >= spanCount;
            ToolsAdapter adapter = new ToolsAdapter(context, list, mColumn, miniMode);
            recyclerView.setAdapter(adapter);
            // Turning off child clipping lets item content draw outside its own cell bounds.
            recyclerView.setClipChildren(false);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    if (PatchProxy.isSupport(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 40067, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 40067, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE);
                        return;
                    }
                    // Each cell gets 5 dp on the top, left and right sides and nothing at the
                    // bottom.
                    outRect.top = DisplayUtil.dip2px(context, 5);
                    outRect.left = DisplayUtil.dip2px(context, 5);
                    outRect.right = DisplayUtil.dip2px(context, 5);
                }
            });
            container.addView(recyclerView);
            return recyclerView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 40066, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 40066, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
            } else if (object instanceof View) {
                container.removeView((View) object);

                // Disposing the page's adapter ends any subscriptions its delegates added, so a
                // destroyed page leaves none running.
                if (object instanceof RecyclerView) {
                    RecyclerView.Adapter tmp = ((RecyclerView) object).getAdapter();
                    if (tmp instanceof ToolsAdapter)
                        ((ToolsAdapter) tmp).destroy();
                }
            }
        }

    }

    /**
     * A multi-type adapter whose two delegates share one CompositeDisposable, disposed through
     * destroy when its page is removed.
     */
    public class ToolsAdapter extends MultiItemTypeAdapter<AppConfigEntity> {
        public static ChangeQuickRedirect changeQuickRedirect;
        CompositeDisposable disposable;

        ToolsAdapter(Context context, List<AppConfigEntity> list, int column, boolean mMiniType) {
            super(context, list);

            disposable = new CompositeDisposable();

            // The delegates' isForViewType tests are exact complements on config type 58, so each
            // item matches exactly one of them.
            addItemViewDelegate(new ToolsDelegate(column, disposable));
            addItemViewDelegate(new GameOptionDelegate(mMiniType, disposable));
        }

        /**
         * Called from ToolsPagerAdapter.destroyItem. After disposal the composite disposes
         * anything added later at once.
         */
        public void destroy() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 40055, new Class[]{}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 40055, new Class[]{}, Void.TYPE);
                return;
            }
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }

    /**
     * Binds ordinary tool entries as cards. column is the page's column count and sets the icon
     * size, title size and end margins.
     */
    public class ToolsDelegate implements ItemViewDelegate<AppConfigEntity> {
        public static ChangeQuickRedirect changeQuickRedirect;

        int column;

        private final CompositeDisposable disposable;

        ToolsDelegate(int column, CompositeDisposable disposable) {
            this.column = column;
            this.disposable = disposable;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_component_play_essential_tools_sub_item;
        }

        @Override
        public boolean isForViewType(AppConfigEntity item, int position) {
            // Takes every item whose config type is not 58.
            return PatchProxy.isSupport(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 40056, new Class[]{AppConfigEntity.class, Integer.TYPE}, Boolean.TYPE) ? (Boolean) PatchProxy.accessDispatch(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 40056, new Class[]{AppConfigEntity.class, Integer.TYPE}, Boolean.TYPE) : Sdks.serviceConfigSdk.configManager().configType(item) != 58;
        }

        @Override
        public void convert(ViewHolder holder, AppConfigEntity data, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, data, new Integer(position)}, this, changeQuickRedirect, false, 40057, new Class[]{ViewHolder.class, AppConfigEntity.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{holder, data, new Integer(position)}, this, changeQuickRedirect, false, 40057, new Class[]{ViewHolder.class, AppConfigEntity.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            // Tags each cell with a location node named after the item, for location-based logging
            // of clicks inside it.
            PageLocationUtils.putInfo(holder.itemView, new LocationNode(data.name));

            ImageView iv_icon = holder.getView(R.id.iv_icon);
            holder.setText(R.id.tv_title, data.name);
            holder.setText(R.id.tv_content, data.content);
            CardView cardView = holder.getView(R.id.card_view);
            // An empty or unparseable background string falls back to white.
            int color = StringColorExtKt.parseToColor(data.background, Color.WHITE);
            cardView.setCardBackgroundColor(color);
            TextView tv_content = holder.getView(R.id.tv_content);
            TextView tv_title = holder.getView(R.id.tv_title);
            // Without an ext object the icon URL is null, which hides the icon in the first two
            // branches below.
            String url = data.getExt() != null ? data.getExt().rbGameToolIcon : null;

            // Fewer than three columns: a large 38 dp icon, a 13 sp title and 12 dp end margins on
            // title and content.
            if (column < 3) {
                if (TextUtils.isEmpty(url)) {
                    iv_icon.setVisibility(View.GONE);
                } else {
                    iv_icon.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = iv_icon.getLayoutParams();
                    int size = DisplayUtil.dip2px(context, 38);
                    layoutParams.width = size;
                    layoutParams.height = size;
                    iv_icon.setLayoutParams(layoutParams);
                    GLImageLoader.build(iv_icon).displayImage(url).into(iv_icon);
                }
                tv_title.setTextSize(13);
                ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) tv_title.getLayoutParams();
                int margin = DisplayUtil.dip2px(context, 12);
                titleParams.setMarginEnd(margin);
                ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) tv_content.getLayoutParams();
                margin = DisplayUtil.dip2px(context, 12);
                contentParams.setMarginEnd(margin);
            } else if (column == 3) {
                if (TextUtils.isEmpty(url)) {
                    iv_icon.setVisibility(View.GONE);
                } else {
                    iv_icon.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = iv_icon.getLayoutParams();
                    int size = DisplayUtil.dip2px(context, 24);
                    layoutParams.width = size;
                    layoutParams.height = size;
                    iv_icon.setLayoutParams(layoutParams);
                    GLImageLoader.build(iv_icon).displayImage(url).into(iv_icon);
                }
                tv_title.setTextSize(12);
                ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) tv_title.getLayoutParams();
                int margin = DisplayUtil.dip2px(context, 8);
                titleParams.setMarginEnd(margin);
                ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) tv_content.getLayoutParams();
                margin = DisplayUtil.dip2px(context, 8);
                contentParams.setMarginEnd(margin);
            } else {
                iv_icon.setVisibility(View.GONE);
                tv_title.setTextSize(12);
                ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) tv_title.getLayoutParams();
                int margin = DisplayUtil.dip2px(context, 8);
                titleParams.setMarginEnd(margin);
                ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) tv_content.getLayoutParams();
                margin = DisplayUtil.dip2px(context, 8);
                contentParams.setMarginEnd(margin);
            }

            // An empty name or content hides its text view instead of leaving a blank line.
            holder.setVisible(R.id.tv_title, !TextUtils.isEmpty(data.name));

            holder.setVisible(R.id.tv_content, !TextUtils.isEmpty(data.content));
            TextView txt = holder.getView(R.id.tv_tips);
            ImageView arrow = holder.getView(R.id.iv_tips_arrow);
            RedDotInfo mFakeRedInfo = getRedDot(data);
            UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();

            ImageView ivTips = holder.getView(R.id.iv_tip);

            // Only the item chosen by the bubble lookup gets the tip icon, and the spacer is shown
            // only together with that icon.
            if (mBubbleConfig != null && TextUtils.equals(data.id, mBubbleConfig.id)) {
                String tipUrl = getTipIconUrl(data);
                if (TextUtils.isEmpty(tipUrl)) {
                    ivTips.setVisibility(View.GONE);
                    holder.setVisible(R.id.space_view, false);
                } else {
                    ivTips.setVisibility(View.VISIBLE);
                    holder.setVisible(R.id.space_view, true);
                    GLImageLoader.build(ivTips).displayImage(tipUrl).into(ivTips);
                }
            }

            holder.setOnClickListener(R.id.fl_click_area, new ViewUtils.OnUnShiveringClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onUnShiveringClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 40061, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 40061, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // logJson is set on the item before it is routed, so the routed entity carries
                    // the promote info and page id as JSON.
                    PromoteInfo blockPromoteInfo = getSinglePromoteInfo(data);
                    Map<String, String> map = new HashMap<>();
                    map.put(Util.d(""), JsonUtil.toJsonString(blockPromoteInfo));
                    map.put(Util.d(""), getPageId());
                    data.logJson = JsonUtil.toJsonString(map);

                    // Ad entries open their web value and log an ad click; they skip the query
                    // parameters and routing used for tools.
                    if (data instanceof BeidouAdWrapper) {
                        handleBeidouAdClick(context, (BeidouAdWrapper) data);
                        logClickSingleBeidouAd((BeidouAdWrapper) data);
                    } else {
                        String gameId = null;
                        // The game's app key is looked up through the item's parent square id;
                        // gameId stays null when no app info is cached.
                        AppInfoEntity appInfoEntity = Sdks.serviceConfigSdk.appInfoManager().getCachedAppInfoBySquareId(data.parentId);
                        if (appInfoEntity != null) {
                            gameId = appInfoEntity.getAppKey();
                        }
                        Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(data, Util.d(""), gameId);
                        Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(data, Util.d(""), Util.d(""));
                        FeedRouter.router.glRouterHandle(context, data);
                        // The red-dot state is taken from the tip's visibility before the tip is
                        // hidden below.
                        boolean isRed = txt.getVisibility() == View.VISIBLE;
                        logClickSingle(data, isRed);
                    }

                    // Any tip, arrow or bubble icon on the cell is hidden after a click, whatever
                    // the item type.
                    txt.setVisibility(View.GONE);
                    arrow.setVisibility(View.GONE);
                    ivTips.setVisibility(View.GONE);
                    VideoParamHelper.INSTANCE.pushVideoParam(holder.itemView);
                }
            });

            // The red-dot path runs only for logged-in users who have a repository and a red-dot
            // config naming this item. Every other case goes to the cbg hint check.
            if (mFakeRedInfo != null && uInfoRepo != null && RepoHelper.isLogined()) {
                String key = Util.d("") + data.id;
                LiveData<String> liveData = uInfoRepo.getSetting(key);
                // The observer removes itself in its first callback, so this is a one-shot read of
                // the stored tip version.
                liveData.observeForever(new Observer<String>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(@Nullable String o) {
                        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 40062, new Class[]{String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 40062, new Class[]{String.class}, Void.TYPE);
                            return;
                        }
                        liveData.removeObserver(this);
                        // A stored value that differs from the tip version means this version is
                        // unseen. The tip is then shown, the version is stored so it shows only
                        // once, and the fade-out is scheduled. Otherwise the red-dot tip stays
                        // hidden and the cbg hint may take its place.
                        if (!TextUtils.equals(o, mFakeRedInfo.tipversion)) {
                            txt.setText(mFakeRedInfo.content);
                            txt.setVisibility(View.VISIBLE);
                            arrow.setVisibility(View.VISIBLE);
                            uInfoRepo.updateSetting(key, mFakeRedInfo.tipversion);
                            dismissDelay(txt, arrow);
                        } else {
                            txt.setVisibility(View.GONE);
                            arrow.setVisibility(View.GONE);
                            setCbgHint(data, txt, arrow);
                        }
                    }
                });
            } else {
                // Both views are reset first because cells are reused, then the cbg hint may take
                // the spot if it applies.
                txt.setVisibility(View.GONE);
                arrow.setVisibility(View.GONE);
                setCbgHint(data, txt, arrow);
            }
        }

        /**
         * Reads one fixed key from the item's ext JSON map. Returns null for a null item, JSON
         * that does not parse to a map, or a missing key.
         */
        private String getTipIconUrl(AppConfigEntity data) {
            if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 40058, new Class[]{AppConfigEntity.class}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 40058, new Class[]{AppConfigEntity.class}, String.class);
            }

            Map<String, Object> map = JsonUtil.fromJson(data != null ? data.getExtString() : null, Map.class);
            Object mapVlaue = map != null ? map.get(Util.d("")) : null;
            return mapVlaue != null ? mapVlaue.toString() : null;
        }
    }

    /**
     * Binds items of config type 58 as game action entries, using the compact layout when the page
     * runs four columns.
     */
    public class GameOptionDelegate implements ItemViewDelegate<AppConfigEntity> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final boolean mMiniType;
        private CompositeDisposable disposable;

        GameOptionDelegate(boolean miniType, CompositeDisposable disposable) {
            mMiniType = miniType;
            this.disposable = disposable;
        }

        @Override
        public int getItemViewLayoutId() {
            return mMiniType ? R.layout.item_block_tools_game_option_mini : R.layout.item_block_tools_game_option;
        }

        @Override
        public boolean isForViewType(AppConfigEntity item, int position) {
            return PatchProxy.isSupport(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 40048, new Class[]{AppConfigEntity.class, Integer.TYPE}, Boolean.TYPE) ? (Boolean) PatchProxy.accessDispatch(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 40048, new Class[]{AppConfigEntity.class, Integer.TYPE}, Boolean.TYPE) : Sdks.serviceConfigSdk.configManager().configType(item) == 58;
        }

        @Override
        public void convert(ViewHolder holder, AppConfigEntity data, int position) {

            if (PatchProxy.isSupport(new Object[]{holder, data, new Integer(position)}, this, changeQuickRedirect, false, 40049, new Class[]{ViewHolder.class, AppConfigEntity.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{holder, data, new Integer(position)}, this, changeQuickRedirect, false, 40049, new Class[]{ViewHolder.class, AppConfigEntity.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            ItemGameActionView itemGameActionView = holder.getView(R.id.game_action_btn);
            // A new action view is created on every bind, wired to the cell's icon and the
            // fragment, then handed to ItemGameActionView with the block's game info.
            GameActionViewForTools actionView = new GameActionViewForTools(context);
            actionView.setFragment(mGLFragment);
            actionView.bindIconView(holder.getView(R.id.iv_icon));
            // The context must be a GLActivity here; any other context fails this cast.
            itemGameActionView.init((GLActivity) context, mGameInfo, actionView);
            TextView txt = holder.getView(R.id.tv_tips);
            ImageView arrow = holder.getView(R.id.iv_tips_arrow);
            RedDotInfo redDotInfo = getRedDot(data);
            UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
            holder.setOnClickListener(R.id.fl_click_area, v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.isSupport(new Object[]{actionView, txt, data, arrow, v}, this, changeQuickRedirect, false, 40052, new Class[]{GameActionViewForTools.class, TextView.class, AppConfigEntity.class, ImageView.class, View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{actionView, txt, data, arrow, v}, this, changeQuickRedirect, false, 40052, new Class[]{GameActionViewForTools.class, TextView.class, AppConfigEntity.class, ImageView.class, View.class}, Void.TYPE);
                    return;
                }
                // The click runs the game action first, then logs using the red-dot state read
                // before the tip is hidden.
                actionView.performActionClick();
                boolean isRed = txt.getVisibility() == View.VISIBLE;

                if (data instanceof BeidouAdWrapper) {
                    logClickSingleBeidouAd((BeidouAdWrapper) data);
                } else {
                    logClickSingle(data, isRed);
                }
                txt.setVisibility(View.GONE);
                arrow.setVisibility(View.GONE);
            });
            // Same one-shot red-dot check as in ToolsDelegate, keyed by a fixed prefix and the
            // item id, falling back to the cbg hint.
            if (redDotInfo != null && uInfoRepo != null && RepoHelper.isLogined()) {
                String key = Util.d("") + data.id;
                LiveData<String> liveData = uInfoRepo.getSetting(key);
                liveData.observeForever(new Observer<String>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(@Nullable String o) {
                        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 40053, new Class[]{String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 40053, new Class[]{String.class}, Void.TYPE);
                            return;
                        }
                        liveData.removeObserver(this);
                        if (!TextUtils.equals(o, redDotInfo.tipversion)) {
                            txt.setText(redDotInfo.content);
                            txt.setVisibility(View.VISIBLE);
                            arrow.setVisibility(View.VISIBLE);
                            uInfoRepo.updateSetting(key, redDotInfo.tipversion);
                            dismissDelay(txt, arrow);
                        } else {
                            txt.setVisibility(View.GONE);
                            arrow.setVisibility(View.GONE);
                            setCbgHint(data, txt, arrow);
                        }
                    }
                });
            } else {
                txt.setVisibility(View.GONE);
                arrow.setVisibility(View.GONE);
                setCbgHint(data, txt, arrow);
            }
        }
    }

    /**
     * Red-dot and cbg hint settings parsed by Gson from the block's ext JSON; every field maps by
     * its own name except showText, which comes from show_txt. popoItemId names the item that
     * carries the tip, tipversion is the value stored once the tip is seen, and cbgPopo enables
     * the cbg hint.
     */
    public static class RedDotInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("show_txt")
        private boolean showText = false;
        private String toolBgColor;
        private String content;
        private String tipversion;
        private String popoItemId;
        /**
         * A boxed Boolean, so a JSON null can be stored; setCbgHint uses Boolean.TRUE.equals,
         * which treats null as false.
         */
        private Boolean cbgPopo = false;

        /**
         * Nothing here calls this constructor; instances come from JsonUtil.fromJson in
         * onBindViewHolder.
         */
        private RedDotInfo() {}

        public String getToolBgColor() {
            return toolBgColor;
        }

        public boolean isShowText() {
            return showText;
        }

        public void setShowText(boolean showText) {
            this.showText = showText;
        }

        public void setToolBgColor(String toolBgColor) {
            this.toolBgColor = toolBgColor;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTipversion(String tipversion) {
            this.tipversion = tipversion;
        }

        public void setPopoItemId(String popoItemId) {
            this.popoItemId = popoItemId;
        }

        public void setCbgPopo(Boolean cbgPopo) {
            this.cbgPopo = cbgPopo;
        }

        public Boolean getCbgPopo() {
            return cbgPopo;
        }

        public String getContent() {
            return content;
        }

        public String getTipversion() {
            return tipversion;
        }

        public String getPopoItemId() {
            return popoItemId;
        }
    }

    /**
     * Turns attach events into exposure logs. Each attach pushes a value into a subject debounced
     * by one second, so a burst of attaches while scrolling produces one logExposure call, one
     * second after the last attach.
     */
    public static class ViewStateListener implements View.OnAttachStateChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * A soft reference, so this listener, held by the item view, does not keep the log feed
         * strongly reachable.
         */
        private final SoftReference<CardLogFeed> mReference;
        private final PublishSubject<Boolean> mPublishSubject;

        private ViewStateListener(CardLogFeed fragment) {
            mReference = new SoftReference<>(fragment);
            mPublishSubject = PublishSubject.create();
            // debounce with a time unit runs on RxJava's computation scheduler, so logExposure is
            // called off the main thread.
            mPublishSubject.debounce(1000L, TimeUnit.MILLISECONDS)
                    .doOnNext(trigger -> {
                        if (PatchProxy.isSupport(new Object[]{trigger}, this, changeQuickRedirect, false, 40069, new Class[]{Boolean.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{trigger}, this, changeQuickRedirect, false, 40069, new Class[]{Boolean.class}, Void.TYPE);
                            return;
                        }
                        // The referenced feed may already have been cleared, in which case the
                        // debounced event logs nothing.
                        CardLogFeed logFeed = mReference.get();
                        if (logFeed != null) {
                            logFeed.logExposure();
                        }
                    })
                    .onErrorReturnItem(false)
                    .subscribe();
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 40068, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 40068, new Class[]{View.class}, Void.TYPE);
                return;
            }
            if (mPublishSubject != null) {
                mPublishSubject.onNext(true);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {}
    }
}
