/*
 * Runs the debate page, where a user sees two sides, votes for one, follows the debate, reads
 * bullet comments and picked posts, and opens the post editor. onCreate binds the layout, reads
 * the debate id, builds the views and hosts the feed-list fragment, then has OpinionPkViewModel
 * load the UI template, bullet comments and picked posts, and register an onlooker; the debate
 * detail is loaded from the onAuth and onUnAuth callbacks. A DebateUITemplate restyles colours,
 * images and SVGA animations once, while each detail result fills titles, vote shares, judge and
 * top-post sections. Shared flags join these async paths: mIsBgImageOk and mIsSvgaBgOK must both
 * be set before the loading layer hides, and mHasVoted with mIsFeedListVisible decide whether the
 * bottom vote-share bar shows. EventBus events play a send animation after a post and rebuild
 * recycled nine-patch borders.
 */
package com.netease.gl.compfeed.feed.detail.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGADrawable;
import com.netease.cc.svgaplayer.SVGADynamicEntity;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.cc.svgaplayer.SVGAParser;
import com.netease.cc.svgaplayer.SVGAVideoEntity;
import com.netease.cc.svgaplayer.utils.SVGARect;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityOpinionPkBinding;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.blurbg.SafeDrawImageView;
import com.netease.gl.compfeed.feed.detail.fragment.ShareOpinionDialogFragment;
import com.netease.gl.compfeed.feed.detail.helper.OpinionPkLogHelper;
import com.netease.gl.compfeed.feed.detail.holder.PkOptionViewHolder;
import com.netease.gl.compfeed.feed.list.sub.opinion.OpinionPkFeedListFragment;
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity;
import com.netease.gl.compfeed.feed.viewmodel.OpinionPkViewModel;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.post.event.FeedPostStatusEvent;
import com.netease.gl.compfeed.widget.pk.OpinionPKDisciplineDialog;
import com.netease.gl.compfeed.widget.pk.OpinionPKVoteTipsDialog;
import com.netease.gl.compfeed.widget.pk.OpinionPkBitmapRecycledEvent;
import com.netease.gl.compfeed.widget.pk.PKOptionNinePatchDrawable;
import com.netease.gl.compfeed.widget.pk.PkDanmuAdapter;
import com.netease.gl.compfeed.widget.pk.PkDanmuView;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.NinePatchChunk;
import com.netease.gl.glbase.ui.widget.SafeBitmapDrawable;
import com.netease.gl.glbase.util.ChineseCharUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.servicefeed.feed.bean.PostEnterType;
import com.netease.gl.servicefeed.feed.bean.PostOpinionData;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.debate.model.DebateDetailEntity;
import com.netease.gl.servicefeed.feed.debate.model.DebateUITemplate;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.CompositeDisposable;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpinionPKActivity extends GLActivity implements View.OnClickListener {

    private static final String TAG = "OpinionPKActivity";

    public static final String EXTRA_DEBATE_ID = "debateId";
    /**
     * Robust hook read by PatchProxy.proxy at the top of nearly every method here. Each call
     * passes the arguments and a method-specific numeric id; when the returned result isSupported,
     * the method returns at once (with result.result if it returns a value) and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ActivityOpinionPkBinding mBinding;
    private OpinionPkViewModel mOpinionPkViewModel;
    private DebateDetailEntity mDebateDetail;
    private OpinionPkFeedListFragment mOpinionPkFeedListFragment;
    private String mDebateId;
    /**
     * Pixel value of 100dp, computed once at construction; the app-bar offset listener uses it as
     * the distance from the screen bottom that decides mIsFeedListVisible.
     */
    private int _100dp = ScreenUtil.dip2px(100);
    /**
     * Disposed in onDestroy; anything added to it is cut off when the page closes.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Set while a vote request is outstanding so a second tap on either vote button returns early;
     * cleared in the vote result observer whether the vote succeeded or failed.
     */
    private boolean mDebateVoting;
    private String mDebateIdTest = Util.d("");
    /**
     * Infinite back-and-forth drift of the two side-description backgrounds; started only once the
     * positive background bitmap arrives in initAgentBgWithT, paused and resumed with the
     * activity, ended in onDestroy.
     */
    private TranslationAnimatorAgentBg mAnimatorAgentBg;
    /**
     * Created lazily by getVoteRateBarAnimator and reused for every show or hide of the bottom
     * vote-share bar.
     */
    private ValueAnimator mVoteRateBarAnimator;
    /**
     * Latest template from the view model; stays null until the first emission, and most styling
     * code falls back to resources and default colours while it is null.
     */
    private DebateUITemplate mUITemplate;
    /**
     * Readiness flag for the header SVGA background. It is set on success, on parse error, and
     * when the template names no animation, so checkHideLoadingLayout can finish in each of those
     * cases.
     */
    private boolean mIsSvgaBgOK = false;
    /**
     * Readiness flag for the whole-page header image, set when it loads, when it fails, or when
     * the template has none; the loading layer waits for this and mIsSvgaBgOK together.
     */
    private boolean mIsBgImageOk = false;
    /**
     * Makes initUIWithTemplate run its body once; later template emissions only refresh
     * mUITemplate for code that reads it afterwards.
     */
    private boolean mHasUpdatedWithTemplateOnce = false;
    private boolean mIsFollowed;
    /**
     * True while the feed selection bar's top sits at or below 100dp above the screen bottom, i.e.
     * the header still fills the view; it starts true and is updated by the app-bar offset
     * listener.
     */
    private boolean mIsFeedListVisible = true;
    /**
     * Mirrors whether the current debate side string is non-empty; only a voted user gets the
     * bottom vote-share bar.
     */
    private boolean mHasVoted = false;
    /**
     * Date format whose pattern comes from Util.d; its time zone is set just before use in
     * updateBBKingUI.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat(Util.d(""), Locale.getDefault());
    /**
     * One SVGA parser shared by every animation slot on the page; parseSvgaFile decodes through
     * it.
     */
    private SVGAParser mSvgaParser = new SVGAParser(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37937, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // GLActivity's onCreate runs first so base features such as getViewModel and the auth
        // callbacks exist before this page sets itself up.
        super.onCreate(savedInstanceState);
        EventbusUtil.register(this);
        // The binding must exist before parseIntent and initView, because initView wires listeners
        // on its views immediately.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_opinion_pk);
        // The id is read before initView because the feed-list fragment created there is built
        // with mDebateId.
        parseIntent();
        initView();
        mOpinionPkViewModel = getViewModel(OpinionPkViewModel.class);
        // Observers are attached before any fetch is started, so the first emission of each fetch
        // reaches the page.
        initObserver();
        mOpinionPkViewModel.fetchDanmuData(mDebateId);
        mOpinionPkViewModel.fetchHandPickData(mDebateId);
        {
            // Registers this user as an onlooker; the resulting count is shown from
            // debateRecord.onlookers in updateAppBar once the detail arrives.
            mOpinionPkViewModel.addOnlookers(mDebateId);
        }
    }

    /**
     * Set by the first template emission; option holders created afterwards (picked posts, top
     * post) check it and apply mUITemplate straight away, while holders created earlier are
     * restyled in initUIWithTemplate.
     */
    private boolean isTemplateGet = false;
    private void initObserver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37939, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Every template emission replaces mUITemplate, but because of mHasUpdatedWithTemplateOnce
        // only the first one restyles the page.
        mOpinionPkViewModel.observerTemplate(this, uiTemplate -> {
            if (PatchProxy.proxy(new Object[]{uiTemplate}, this, changeQuickRedirect, false, 37982, new Class[]{DebateUITemplate.class}, Void.TYPE).isSupported) {
                return;
            }
            isTemplateGet = true;
            mUITemplate = uiTemplate;
            initUIWithTemplate();
        });
        mOpinionPkViewModel.observerDanmuData(this, new Observer<Map<String, List<CharSequence>>>() {
            @Override
            public void onChanged(@Nullable Map<String, List<CharSequence>> stringListMap) {
                if (PatchProxy.proxy(new Object[]{stringListMap}, this, changeQuickRedirect, false, 37991, new Class[]{Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null map leaves the bullet view as it was; otherwise the two lists are read
                // under two keys from Util.d and given to a new adapter, and tryStart begins
                // scrolling.
                if (stringListMap != null) {
                    List<CharSequence> pros = stringListMap.get(Util.d(""));
                    List<CharSequence> cons = stringListMap.get(Util.d(""));
                    PkDanmuAdapter adapter = new PkDanmuAdapter(pros, cons);
                    PkDanmuView danmu = mBinding.layoutPkHead.danmu;
                    danmu.setAdapter(adapter);
                    danmu.tryStart();
                }
            }
        });

        mOpinionPkViewModel.observerHandPickData(this, new Observer<List<FeedEntity>>() {
            @Override
            public void onChanged(@Nullable List<FeedEntity> feedEntities) {
                if (PatchProxy.proxy(new Object[]{feedEntities}, this, changeQuickRedirect, false, 38015, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // An empty or null result hides the whole picked-post block. Otherwise old holders
                // are cleared and each post's author is looked up; a holder is appended each time
                // that author's LiveData emits, so views follow the order callbacks arrive rather
                // than list order.
                if (feedEntities == null || feedEntities.isEmpty()) {
                    mBinding.layoutPkHead.layoutKolOptions.setVisibility(View.GONE);
                } else {
                    mBinding.layoutPkHead.layoutKolOptionsContent.removeAllViews();
                    for (final FeedEntity feedEntity : feedEntities) {
                        mOpinionPkViewModel.queryUserInfo(feedEntity.getUid()).observe(OpinionPKActivity.this, new Observer<UserInfoEntity>() {
                            @Override
                            public void onChanged(UserInfoEntity entity) {
                                if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 38017, new Class[]{UserInfoEntity.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // The holder is created only after the user info arrives, so the
                                // card never shows without its author data; the template is
                                // applied here only if it has already arrived.
                                PkOptionViewHolder pkOptionViewHolder = PkOptionViewHolder.createViewHolder(OpinionPKActivity.this, mBinding.layoutPkHead.layoutKolOptionsContent, feedEntity, entity);
                                if (isTemplateGet) {
                                    pkOptionViewHolder.updateUIWithTemplate(mUITemplate);
                                }
                                View itemView = pkOptionViewHolder.itemView;
                                mBinding.layoutPkHead.layoutKolOptionsContent.addView(itemView);
                            }
                        });
                    }
                }
            }
        });

        mOpinionPkViewModel.observerFollowStatus(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isFollowed) {
                if (PatchProxy.proxy(new Object[]{isFollowed}, this, changeQuickRedirect, false, 38019, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null value counts as not followed. Button state 3 shows followed and 1 not
                // followed; state 2 is the in-flight state set by onClick, and this observer is
                // what moves the button out of it.
                mIsFollowed = isFollowed != null && isFollowed;
                mBinding.followBtn.setState(mIsFollowed ? 3 : 1, true);
                int stringId = R.string.main_opinion_p_k_activity_attention_has_been_cancelled;
                if (mIsFollowed) {
                    stringId = R.string.main_opinion_p_k_activity_focus_on_success_;
                }
                // A toast follows every emission, so each follow or unfollow result is announced
                // with its matching message.
                ToastUtil.showToast(OpinionPKActivity.this, ContextProvider.getGlobalContext().getString(stringId));
            }
        });

        mOpinionPkViewModel.observerDebateDeleted(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isDeleted) {
                if (PatchProxy.proxy(new Object[]{isDeleted}, this, changeQuickRedirect, false, 38021, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Any emission ends the page, whatever its value. With a binding, the toast and
                // finish wait 1000 ms on the root view's queue; without one, both happen at once.
                if (mBinding != null) {
                    mBinding.getRoot().postDelayed(() -> {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38023, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtil.showToast(OpinionPKActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_opinion_p_k_activity_page_does_not_exist));
                        finish();
                    }, 1000);
                } else {
                    ToastUtil.showToast(OpinionPKActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_opinion_p_k_activity_page_does_not_exist));
                    finish();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedPostStatusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 37969, new Class[] { FeedPostStatusEvent.class }, Void.TYPE).isSupported) {
            return;
        }
        // Events without a draft, or drafts not tied to a debate, are ignored, so posts from other
        // screens do nothing here.
        FeedDraftEntity data = event.data;
        if (data == null) {
            return;
        }
        PostOpinionData debateData = data.debateData;
        if (debateData == null) {
            return;
        }
        // Only these two numeric statuses trigger the send animation and the big bullet comment;
        // all other statuses are ignored.
        if (event.status == 21 || event.status == 24) {
            // The draft's side is compared with a key from Util.d to choose the positive branch;
            // any other value falls to the negative side.
            boolean selectPositive = TextUtils.equals(debateData.getOpinionDebateSide(), Util.d(""));
            String assertFolder = selectPositive ? Util.d("") : Util.d("");
            // Picks the side's send animation from the template; it resolves to an empty string
            // when the template, its media or that side's entry is missing, which selects the
            // image fallback below.
            String svgaUrl = selectPositive ? mUITemplate != null && mUITemplate.media != null && mUITemplate.media.animSendPositive != null ? mUITemplate.media.animSendPositive.getFilename() : "" : mUITemplate != null && mUITemplate.media != null && mUITemplate.media.animSendNegative != null ? mUITemplate.media.animSendNegative.getFilename() : "";
            if (!TextUtils.isEmpty(svgaUrl)) {   // 投票动画
                // The overlay is made visible before parsing so the animation can show as soon as
                // it is decoded; it plays one loop.
                if (mBinding.opinionPkSendSvga.getVisibility() != View.VISIBLE) {
                    mBinding.opinionPkSendSvga.setVisibility(View.VISIBLE);
                }
                parseSvga(assertFolder, svgaUrl, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        if (PatchProxy.proxy(new Object[]{videoItem}, this, changeQuickRedirect, false, 38011, new Class[]{SVGAVideoEntity.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mBinding.opinionPkSendSvga.setImageDrawable(new SVGADrawable(videoItem, new SVGADynamicEntity()));
                        mBinding.opinionPkSendSvga.setLoops(1);
                        mBinding.opinionPkSendSvga.startAnimation();
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
            } else { // 没有动画则使用下拉动画
                // Without an animation, the side's static send image slides in instead; with no
                // template or no image for that side, nothing is shown.
                DebateUITemplate.Entity arrowEntity = null;
                if (mUITemplate != null && mUITemplate.media != null) {
                    arrowEntity = selectPositive ? mUITemplate.media.picSendPositive : mUITemplate.media.picSendNegative;
                }
                if (arrowEntity != null) {
                    int sendSvgaRootHeight = mBinding.opinionPkSendSvga.getMeasuredHeight();
                    // The overlay may not have been measured yet, in which case 115dp stands in
                    // for its travel distance.
                    if (sendSvgaRootHeight <= 0) {
                        sendSvgaRootHeight = ScreenUtil.dip2px(115);
                    }
                    if (mBinding.opinionPkSendSvga.getVisibility() != View.VISIBLE) {
                        mBinding.opinionPkSendSvga.setVisibility(View.VISIBLE);
                    }
                    DebateUITemplate.displayImage(mUITemplate, true, arrowEntity, 0, mBinding.opinionPkSendSvga);
                    // Six keyframes spread over 3000 ms give five 600 ms steps: the value moves
                    // from the overlay height to 0 in the first 600 ms, stays at 0 for 1800 ms,
                    // and returns to the height in the last 600 ms. The animated property name
                    // comes from Util.d.
                    ObjectAnimator animator =
                            ObjectAnimator.ofFloat(mBinding.opinionPkSendSvga, Util.d(""), sendSvgaRootHeight, 0f, 0f, 0f, 0f, sendSvgaRootHeight);
                    animator.setDuration(3000);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.start();
                }
            }

            {
                FeedEntity feedEntity = data == null ? null : data.draftEntity;
                String text = feedEntity == null ? null : feedEntity.getBodyText();
                // The view model turns the draft's body text and entity into the bullet text; an
                // empty result shows nothing.
                CharSequence charSequence = mOpinionPkViewModel.getDanmuText(text, feedEntity);
                String danmuText = charSequence.toString();
                if (!TextUtils.isEmpty(danmuText)) {
                    String showStr = danmuText;
                    boolean needSuffix = false;
                    // Trims to 18 by ChineseCharUtil.getLengthWithEmoji. If both that measure and
                    // the plain length exceed 18, the text is first cut to 18 chars; the loop then
                    // drops one trailing char at a time until the measure is at most 18. Either
                    // cut sets needSuffix.
                    if (ChineseCharUtil.getLengthWithEmoji(showStr) > 18 && showStr.length() > 18) {
                        needSuffix = true;
                        showStr = showStr.substring(0, 18);
                    }
                    while (ChineseCharUtil.getLengthWithEmoji(showStr) > 18) {
                        needSuffix = true;
                        showStr = showStr.substring(0, showStr.length() - 1);
                    }
                    if (needSuffix) {
                        // The suffix from Util.d is added only after trimming, so it is not
                        // counted in the 18 limit.
                        showStr += Util.d("");
                    }
                    PkDanmuView danmu = mBinding.layoutPkHead.danmu;
                    // The trimmed text is shown as one large bullet on the chosen side, laid out
                    // against the bullet view's measured width.
                    danmu.showBigItem(showStr, selectPositive, danmu.getMeasuredWidth());
                }
            }
        }

    }

    /**
     * Option cards keep their PkOptionViewHolder in the root view's tag; children without one are
     * skipped, and every holder found is asked to check the recycled drawable against its own.
     */
    private void checkPkOptionHolderBitmapRecycled(ViewGroup optionsParent, String recyledKey, Drawable recycledBitmap) {
        if (PatchProxy.proxy(new Object[] { optionsParent, recyledKey, recycledBitmap }, this, changeQuickRedirect, false, 37975, new Class[] { ViewGroup.class, String.class, Drawable.class }, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < optionsParent.getChildCount(); i++) {
            View child = optionsParent.getChildAt(i);
            if (child.getTag() instanceof PkOptionViewHolder) {
                PkOptionViewHolder holderTmp = (PkOptionViewHolder) child.getTag();
                holderTmp.checkBitmapRecycled(recyledKey, recycledBitmap);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpinionPkBitmapRecycledEvent event) {
        if (PatchProxy.proxy(new Object[] { event }, this, changeQuickRedirect, false, 37974, new Class[] { OpinionPkBitmapRecycledEvent.class }, Void.TYPE).isSupported) {
            return;
        }
        // The drawable is matched by identity against the two block backgrounds; at most one is
        // rebuilt through displayBorder with the current template, since the second test runs only
        // when the first fails.
        if (mBinding.layoutPkHead.ivLayoutBbKingBg.getBackground() == event.drawable) {
            displayBorder(mUITemplate, R.drawable.bg_border_pk_opinion_blank, R.drawable.bg_pk_border_bottom, mBinding.layoutPkHead.ivLayoutBbKingBg);
        } else if (mBinding.layoutPkHead.ivLayoutKolOptionsBg.getBackground() == event.drawable) {
            displayBorder(mUITemplate, R.drawable.bg_border_pk_opinion_blank, R.drawable.bg_pk_border_bottom, mBinding.layoutPkHead.ivLayoutKolOptionsBg);
        }

        // Both option containers are checked whatever matched above, because a card may hold the
        // same recycled drawable.
        checkPkOptionHolderBitmapRecycled(mBinding.layoutPkHead.layoutKolOptionsContent, event.srcName, event.drawable);
        checkPkOptionHolderBitmapRecycled(mBinding.layoutPkHead.layoutBbKingContent, event.srcName, event.drawable);
    }

    private void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37938, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            // The extra key comes from Util.d and should match the one written by start; mDebateId
            // stays null when there is no intent.
            mDebateId = intent.getStringExtra(Util.d(""));
        }
    }

    @Override
    public void onAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37967, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAuth();
        // The detail is fetched from both auth callbacks, so it loads under whichever state the
        // base class reports, and reloads when that state is reported again.
        fetchDebateDetail();
    }

    @Override
    public void onUnAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37968, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onUnAuth();
        fetchDebateDetail();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37972, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Resumes only an animator that was started and then paused; one never started (background
        // image not loaded yet) stays idle.
        if (mAnimatorAgentBg != null && mAnimatorAgentBg.isStarted() && mAnimatorAgentBg.isPaused()) {
            mAnimatorAgentBg.resume();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37971, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Pauses the drift only while it is running, which pairs with the isPaused check in
        // onResume.
        if (mAnimatorAgentBg != null && mAnimatorAgentBg.isStarted() && mAnimatorAgentBg.isRunning()) {
            mAnimatorAgentBg.pause();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37970, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        EventbusUtil.unregister(this);
        // The drift repeats without limit, so it is ended here; otherwise it would keep ticking
        // after the page is gone.
        if (mAnimatorAgentBg != null && mAnimatorAgentBg.isStarted() && mAnimatorAgentBg.isRunning()) {
            mAnimatorAgentBg.end();
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    @Override
    public boolean supportSwipeBack() {
        // Swipe-to-go-back is turned off for this page.
        return false;
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37973, new Class[0], PageViewInfo.class);
        if (result.isSupported) {
            return (PageViewInfo) result.result;
        }
        String id = mDebateId;
        // Before the detail arrives the page is reported with an empty title; the page name is a
        // string from Util.d.
        String title = mDebateDetail == null ? "" : mDebateDetail.debate.title;
        return new PageViewInfo(new OpinionParam(Util.d(""), id, title));

    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37966, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // discipline is reused: first for the rules text given to the dialog, then for the debate
        // title sent to the log.
        String discipline;
        int id = v.getId();
        if (id == R.id.layout_discipline) {
            discipline = mDebateDetail == null || mDebateDetail.debate == null ? "" : mDebateDetail.debate.discipline;
            OpinionPKDisciplineDialog opinionPKDisciplineDialog = new OpinionPKDisciplineDialog(this, mDebateId, discipline == null ? "" : discipline);
            opinionPKDisciplineDialog.setUITemplate(mUITemplate);
            opinionPKDisciplineDialog.show();
            discipline = mDebateDetail == null || mDebateDetail.debate == null ? "" : mDebateDetail.debate.title;
            OpinionPkLogHelper.clkKanban(mDebateId, discipline);
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.follow_btn) {
            // Follow taps need a passed auth check and a known id, and are dropped while the
            // button is in state 2, which means a request is still running.
            if (!checkAuthState(false)) {
                return;
            } else if (TextUtils.isEmpty(mDebateId)) {
                return;
            } else if (mBinding.followBtn.getState() == 2) {
                return;
            }
            // State 1 (not followed) sends follow and logs it; any other state sends unfollow.
            // State 2 is then set until the follow-status observer reports the result.
            if (mBinding.followBtn.getState() == 1) {
                mOpinionPkViewModel.followDebate(mDebateId);
                OpinionPkLogHelper.focusPk(mDebateId, mDebateDetail.debate.title);
            } else {
                mOpinionPkViewModel.unFollowDebate(mDebateId);
            }
            mBinding.followBtn.setState(2);
        } else if (id == R.id.opinion_vote_positive) {
            if (!checkAuthState(false)) {
                return;
            } else if (TextUtils.isEmpty(mDebateId)) {
                return;
            } else if (mDebateVoting) {
                return;
            } else if (mDebateDetail == null || mDebateDetail.debate == null) {
                return;
            }
            mDebateVoting = true;
            // Each tap observes a new LiveData from debateVote with a side key from Util.d. The
            // log call after this block is sent at tap time, before the result is known.
            mOpinionPkViewModel.debateVote(mDebateId, Util.d("")).observe(this, success -> {
                if (PatchProxy.proxy(new Object[]{success}, this, changeQuickRedirect, false, 37978, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                mDebateVoting = false;
                // On success the local copy is updated at once instead of refetching: the side is
                // stored, the positive count is raised by one, the charts are redrawn, and the
                // vote panel switches to the voted panel before the tips dialog opens.
                if (success != null && success) {
                    DebateDetailEntity debateDetailEntity = mDebateDetail;
                    String side = Util.d("");
                    if (debateDetailEntity != null) {
                        debateDetailEntity.debateSide = side;
                        if (debateDetailEntity.debateRecord != null) {
                            debateDetailEntity.debateRecord.positiveSideCount = debateDetailEntity.debateRecord.positiveSideCount + 1;
                        }
                        updateOpinionDescChart(debateDetailEntity);
                    }
                    updateDebateSide(side);
                    OpinionPKVoteTipsDialog opinionPKVoteTipsDialog = new OpinionPKVoteTipsDialog(OpinionPKActivity.this, true, mDebateId, mDebateDetail.debateSide, mDebateDetail.debate.positiveSide, mDebateDetail.debate.getTagIdList(), mUITemplate);
                    // The tips dialog cannot be dismissed by touching outside it.
                    opinionPKVoteTipsDialog.setCanceledOnTouchOutside(false);
                    opinionPKVoteTipsDialog.show();
                } else {
                    ToastUtil.showToast(OpinionPKActivity.this, R.string.opinion_vote_fail);
                }
            });
            OpinionPkLogHelper.support(mDebateId, mDebateDetail.debate.title, Util.d(""));
        } else if (id == R.id.opinion_vote_negative) {
            if (!checkAuthState(false)) {
                return;
            } else if (TextUtils.isEmpty(mDebateId)) {
                return;
            } else if (mDebateVoting) {
                return;
            } else if (mDebateDetail == null || mDebateDetail.debate == null) {
                return;
            }
            mDebateVoting = true;
            // Mirror of the positive branch with the other side key; success raises
            // negativeSideCount and opens the tips dialog in negative mode with the negative side
            // text.
            mOpinionPkViewModel.debateVote(mDebateId, Util.d("")).observe(this, success -> {
                if (PatchProxy.proxy(new Object[]{success}, this, changeQuickRedirect, false, 37977, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                mDebateVoting = false;
                if (success != null && success) {
                    DebateDetailEntity debateDetailEntity = mDebateDetail;
                    String side = Util.d("");
                    if (debateDetailEntity != null) {
                        debateDetailEntity.debateSide = side;
                        if (debateDetailEntity.debateRecord != null) {
                            debateDetailEntity.debateRecord.negativeSideCount = debateDetailEntity.debateRecord.negativeSideCount + 1;
                        }
                        updateOpinionDescChart(debateDetailEntity);
                    }
                    updateDebateSide(side);
                    OpinionPKVoteTipsDialog opinionPKVoteTipsDialog = new OpinionPKVoteTipsDialog(OpinionPKActivity.this, false, mDebateId, mDebateDetail.debateSide, mDebateDetail.debate.negativeSide, mDebateDetail.debate.getTagIdList(), mUITemplate);
                    opinionPKVoteTipsDialog.setCanceledOnTouchOutside(false);
                    opinionPKVoteTipsDialog.show();
                } else {
                    ToastUtil.showToast(OpinionPKActivity.this, R.string.opinion_vote_fail);
                }
            });
            OpinionPkLogHelper.support(mDebateId, mDebateDetail.debate.title, Util.d(""));
        } else if (id == R.id.opinion_pk_voted_send_btn) {
            if (!checkAuthState(false)) {
                return;
            } else if (TextUtils.isEmpty(mDebateId)) {
                return;
            } else if (mDebateDetail == null || mDebateDetail.debate == null) {
                return;
            }
            // The post is labelled with the text of the side the user chose; a debateSide that
            // does not match the positive key uses the negative text.
            String debateTitle = TextUtils.equals(mDebateDetail.debateSide, Util.d("")) ? mDebateDetail.debate.positiveSide : mDebateDetail.debate.negativeSide;
            // Builds a type-1 draft that carries the debate's tag ids and a PostOpinionData with
            // id, side text and side, then opens the post editor in OPINION_PK mode.
            // FeedPostStatusEvent later reads this debate data back to play the send animation.
            FeedDraftEntity entity = FeedDraftEntity.buildDraftEntity(1, null, null, null, null, null, null, null, null, null, mDebateDetail.debate.getTagIdList(), new PostOpinionData(mDebateId, debateTitle, mDebateDetail.debateSide));
            PostFeedActivity.start(new PostParams(this).setPostEnterType(PostEnterType.OPINION_PK).setFeedDraftEntity(entity));
            OpinionPkLogHelper.pubPoint(mDebateId, mDebateDetail.debate.title);
        }
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37963, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The loading layer covers the page from the start; only checkHideLoadingLayout removes
        // it, once both header backgrounds are resolved.
        mBinding.layoutLoading.setVisibility(View.VISIBLE);
        mBinding.ivShare.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37980, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Sharing passes the current detail, which is still null if the detail has not loaded.
            ShareOpinionDialogFragment.start(getSupportFragmentManager(), mDebateDetail);
        });
        mBinding.includeOpinionPkVote.opinionVotePositive.setOnClickListener(this);
        mBinding.includeOpinionPkVote.opinionVoteNegative.setOnClickListener(this);
        mBinding.includeOpinionPkVoted.opinionPkVotedSendBtn.setOnClickListener(this);
        mBinding.layoutPkHead.layoutDiscipline.setOnClickListener(this);
        mBinding.followBtn.setOnClickListener(this);
        mBinding.ivBack.setOnClickListener(this);

        // Built here but not started; initAgentBgWithT starts it when the positive background
        // bitmap is ready.
        mAnimatorAgentBg = new TranslationAnimatorAgentBg(mBinding.layoutPkHead.ivBgOpinionDescP, mBinding.layoutPkHead.ivBgOpinionDescN);
        // The feed list starts in mode 1 for this debate, which matches tab 0, the tab selected
        // below.
        mOpinionPkFeedListFragment = OpinionPkFeedListFragment.newInstance(1, mDebateId);
        addFragment(R.id.opinion_fragment_container, mOpinionPkFeedListFragment);

        List<String> tabNames = Arrays.asList(ContextProvider.getGlobalContext().getString(R.string.main_opinion_p_k_activity_hottest), ContextProvider.getGlobalContext().getString(R.string.main_opinion_p_k_activity_newest), ContextProvider.getGlobalContext().getString(R.string.main_opinion_p_k_activity_square), ContextProvider.getGlobalContext().getString(R.string.main_opinion_p_k_activity_con_side));
        mBinding.tabLayout.setupWithTexts(tabNames, 0);
        mBinding.tabLayout.setOnTabClickedListener(tab -> {
            if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 37979, new Class[]{CustomTabLayout.Tab.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null tab gives position -1: nothing is selected, the log gets "0", and no case
            // matches.
            int position = tab == null ? -1 : tab.getPosition();
            if (position >= 0) {
                mBinding.tabLayout.selectTab(position);
            }
            String debateTitle = mDebateDetail != null && mDebateDetail.debate != null ? mDebateDetail.debate.title : "";
            OpinionPkLogHelper.clkSort(mDebateId, debateTitle, String.valueOf(position + 1));
            // Tabs 0 and 1 load modes 1 and 2 for all sides; tabs 2 and 3 load mode 1 filtered by
            // a side key from Util.d each.
            switch (position) {
                case 0:
                    mOpinionPkFeedListFragment.refreshData(1, mDebateId, "");
                    break;
                case 1:
                    mOpinionPkFeedListFragment.refreshData(2, mDebateId, "");
                    break;
                case 2:
                    mOpinionPkFeedListFragment.refreshData(1, mDebateId, Util.d(""));
                    break;
                case 3:
                    mOpinionPkFeedListFragment.refreshData(1, mDebateId, Util.d(""));
                    break;
                default:
                    break;
            }
        });

        mBinding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int lastOffset = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (PatchProxy.proxy(new Object[]{appBarLayout, verticalOffset}, this, changeQuickRedirect, false, 38010, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // lastOffset skips repeated callbacks with the same offset, so the checks below
                // run only when the app bar has moved.
                if (verticalOffset != lastOffset) {
                    lastOffset = verticalOffset;
                    final int titleHeight = mBinding.layoutPkHead.titleLayout.getMeasuredHeight();
                    // Once the header has scrolled up by at least the title height, the bar shows
                    // the name instead of the onlooker count; for example, with a title 120px
                    // tall, an offset of -130 shows the name and -100 shows the count. An
                    // unmeasured title (0) always shows the count.
                    if (titleHeight > 0 && (-verticalOffset >= titleHeight)) {
                        if (mBinding.tvPkBarName.getVisibility() != View.VISIBLE) {
                            mBinding.tvPkBarAudienceNum.setVisibility(View.GONE);
                            mBinding.tvPkBarName.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mBinding.tvPkBarAudienceNum.getVisibility() != View.VISIBLE) {
                            mBinding.tvPkBarAudienceNum.setVisibility(View.VISIBLE);
                            mBinding.tvPkBarName.setVisibility(View.GONE);
                        }
                    }

                    // The selection bar's screen position is its y plus its parent's y. When the
                    // value crosses screenHeight minus 100dp, the flag flips, and the bottom bar
                    // is animated only for a user who has voted.
                    int headHeight = (int) (mBinding.rlFeedSelectionBar.getY() + ((View) mBinding.rlFeedSelectionBar.getParent()).getY());
                    boolean visibleChanged = headHeight >= ScreenUtil.screenHeight - _100dp;
                    if (mIsFeedListVisible != visibleChanged) {
                        mIsFeedListVisible = visibleChanged;
                        if (mHasVoted) {
                            triggerVoteRateBarVisible(mIsFeedListVisible);
                        }
                    }
                    {
                        // Bullet comments pause once the header has scrolled past the bottom of
                        // the bullet view, and resume when any part of it is back; a bottom of 0
                        // (not laid out) always resumes.
                        int danmuTopLow = mBinding.layoutPkHead.danmu.getBottom();
                        if (danmuTopLow > 0 && (-verticalOffset >= danmuTopLow)) {
                            mBinding.layoutPkHead.danmu.pause();
                        } else {
                            mBinding.layoutPkHead.danmu.resume();
                        }
                    }
                }
            }
        });
    }

    /**
     * 显示选项区域的背景图和九宫格边框
     */
    public void displayBorder(final DebateUITemplate debateUITemplate, @DrawableRes final int defaultId, @DrawableRes final int defaultBg, final ImageView target) {
        // Fills target with the block background and, when bordered, a nine-patch border built at
        // runtime. Each call starts a new image load, so the border shows once that load
        // completes.
        if (PatchProxy.proxy(new Object[] { debateUITemplate, defaultId, defaultBg, target }, this, changeQuickRedirect, false, 37976, new Class[] { DebateUITemplate.class, Integer.TYPE, Integer.TYPE, ImageView.class }, Void.TYPE).isSupported) {
            return;
        }
        final Context context = target.getContext();
        DebateUITemplate.Entity bgEntity = debateUITemplate == null ? null : debateUITemplate.media.bgOpinionSetLayoutBottom;
        DebateUITemplate.Entity borderEntity = debateUITemplate == null ? null : debateUITemplate.media.borderOpinionSetLayout;
        // A border is drawn when there is no template at all, or when the template supplies one;
        // only a template lacking the border entry turns it off.
        final boolean hasBorder = !(debateUITemplate != null && borderEntity == null); // 默认也是有背景的
        // Bordered targets get 4dp padding on every side so the image sits inside the border;
        // borderless ones get none.
        target.setPadding(hasBorder ? ScreenUtil.dip2px(4) : 0, hasBorder ? ScreenUtil.dip2px(4) : 0, hasBorder ? ScreenUtil.dip2px(4) : 0, hasBorder ? ScreenUtil.dip2px(4) : 0);
        if (debateUITemplate != null && bgEntity == null) {
            // A template without a bottom background uses the plain white rounded shape; otherwise
            // displayImage shows the template image, or defaultBg when there is no template.
            target.setImageResource(R.drawable.sh_pk_bg_round_white);
        } else {
            DebateUITemplate.displayImage(mUITemplate, true, bgEntity, defaultBg, target);
        }
        if (!hasBorder) {
            // Borderless targets get the white rounded shape as background and skip the border
            // load.
            target.setBackgroundResource(R.drawable.sh_pk_bg_round_white);
            return;
        }
        // The border's file name is kept as the drawable's key, so OpinionPkBitmapRecycledEvent
        // can name the recycled source to option holders.
        final String srcName = borderEntity == null ? "" : borderEntity.getFilename();
        GLImageLoader.build(this).asBitmap().options().load(borderEntity != null && !TextUtils.isEmpty(borderEntity.getFilename()) ? borderEntity.getFilename() : defaultId).into(new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 38012, new Class[] { Bitmap.class, Transition.class }, Void.TYPE).isSupported) {
                    return;
                }

                if (context == null) {
                    return;
                }
                // The bitmap is rescaled by half the screen density: at density 3 a 100x60 source
                // becomes 150x90.
                float scale = Resources.getSystem().getDisplayMetrics().density / 2;
                Bitmap displayBitmap = Bitmap.createScaledBitmap(resource, (int) (resource.getWidth() * scale), (int) (resource.getHeight() * scale), false);
                int centerX = displayBitmap.getWidth() / 2;
                int centerY = displayBitmap.getHeight() / 2;
                int totalSize = displayBitmap.getHeight() / 2;
                // For that 150x90 bitmap, centre x is 75, so the x divisions are 55, 60, 90 and 95
                // (two 5px stretch strips) and the y division runs 45 to 46 (one stretch row); all
                // other areas keep their size.
                NinePatchChunk chunk = new NinePatchChunk(
                        new Rect(),
                        new int[]{centerX - 20, centerX - 15, centerX + 15, centerX + 20},
                        new int[]{centerY, totalSize + 1},
                        15
                );
                PKOptionNinePatchDrawable backgroundDrawable = new PKOptionNinePatchDrawable(context.getResources(),
                        displayBitmap,
                        chunk.toByte(), srcName);
                target.setBackground(backgroundDrawable);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                if (PatchProxy.proxy(new Object[]{placeholder}, this, changeQuickRedirect, false, 38013, new Class[] { Drawable.class }, Void.TYPE).isSupported) {
                    return;
                }
                // When Glide clears the load, the border is replaced by its placeholder, which
                // drops the nine-patch whose bitmap is being released.
                target.setBackground(placeholder); // 移除border
            }

        });

    }

    /**
     * Endless drift for two views in opposite directions, using weak references so the animator
     * does not keep views alive.
     */
    public static class TranslationAnimatorAgentBg extends ValueAnimator {

        public static ChangeQuickRedirect changeQuickRedirect;
        public float maxTx = ScreenUtil.dip2px(10);
        public float maxTy = ScreenUtil.dip2px(7);
        private WeakReference<View> firstViewRef;

        private WeakReference<View> secondViewRef;

        public TranslationAnimatorAgentBg(View v, View v2) {
            super();
            // The fraction runs 0 to 1 over 2000 ms and then back, repeating forever; pause,
            // resume and end are driven by the activity lifecycle.
            setFloatValues(0f, 1f);
            setDuration(2000);
            setRepeatCount(-1);
            setRepeatMode(ValueAnimator.REVERSE);
            firstViewRef = new WeakReference<>(v);
            secondViewRef = new WeakReference<>(v2);
            addUpdateListener(new AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 38036, new Class[] { ValueAnimator.class }, Void.TYPE).isSupported) {
                        return;
                    }
                    View firstView = firstViewRef.get();
                    View secondView = secondViewRef.get();
                    // Ticks do nothing once either view has been collected.
                    if (secondView == null || firstView == null) {
                        return;
                    }
                    final float value = (Float) animation.getAnimatedValue();
                    // At density 3, maxTx is 30px and maxTy 21px; at fraction 0.5 the first view
                    // is offset by (15, 10) after the int cast and the second by (-15, -10).
                    int dx = (int) (maxTx * value);
                    int dy = (int) (maxTy * value);
                    firstView.setTranslationX(dx);
                    firstView.setTranslationY(dy);
                    secondView.setTranslationX(-dx);
                    secondView.setTranslationY(-dy);
                }
            });


        }

    }

    /**
     * Slides a view down to hide it or up to show it, moving by translation deltas, so a reversal
     * mid-way continues from the current position instead of jumping.
     */
    public static class VoteRateBarAnimator extends ValueAnimator {

        public static ChangeQuickRedirect changeQuickRedirect;
        private AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        private DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        private final long DURATION = 500;
        private final float firstValue = 0.f;
        private final float finalValue = 100.f;

        private boolean isReverse;
        private float lastValue;

        public VoteRateBarAnimator(View target) {
            super();
            reference = new WeakReference<>(target);
            // Runs once from 0 to 100 over 500 ms; start goes up the range and reverse goes back
            // down.
            setFloatValues(firstValue, finalValue);
            setRepeatCount(0);
            setDuration(DURATION);
            addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                int maxTransYDistance = ScreenUtil.dip2px(44) * 1;
                // Pixels per animated unit: at density 3, 44dp is 132px, which gives 1.32px per
                // unit.
                float iPerValue = maxTransYDistance * 1.0f / finalValue;
                float lastTransY = 0.f;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 38039, new Class[] { ValueAnimator.class }, Void.TYPE).isSupported) {
                        return;
                    }
                    View targetTmp = reference.get();
                    if (targetTmp == null) return;
                    final float tmpTransy = targetTmp.getTranslationY();
                    final float value = (float) animation.getAnimatedValue();
                    float previousValue = lastValue;
                    lastValue = value;
                    // Adds the change since the last frame to the current translation and clamps
                    // to 0..132px; for example, going from 40 to 50 with translation 52.8 gives
                    // 66.0. start resets lastValue to 0 and reverse to 100 so the first delta is
                    // measured from the right end.
                    float transY = iPerValue * (value - previousValue) + tmpTransy;
                    transY = Math.max(0, Math.min(maxTransYDistance, transY));
                    if (transY != lastTransY) {
                        lastTransY = transY;
                        targetTmp.setTranslationY(lastTransY);
                        // Reaching either end cancels the animator; Android's cancel also fires
                        // onAnimationEnd, where the visibility rule below applies.
                        if (lastTransY == 0 || lastTransY == maxTransYDistance) {
                            // reachFinalState or reachFirstState
                            cancel();
                        }
                    }

                }
            });

            addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 38040, new Class[] { Animator.class }, Void.TYPE).isSupported) {
                        return;
                    }
                    View targetTmp = reference.get();
                    // Ending more than 30px down hides the view; ending near the top leaves it
                    // visible.
                    if (targetTmp != null && targetTmp.getTranslationY() > 30) {
                        targetTmp.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

        }

        @Override
        public void start() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38038, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            isReverse = false;
            lastValue = 0.f;
            // Going down (hiding) accelerates; reverse decelerates going up.
            setInterpolator(accelerateInterpolator);
            super.start();
        }

        @Override
        public void reverse() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38037, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            isReverse = true;
            lastValue = finalValue;
            setInterpolator(decelerateInterpolator);
            super.reverse();
        }

        private WeakReference<View> reference;

    }

    private void triggerVoteRateBarVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[] {new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37965, new Class[] { Boolean.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        // The running slide is cancelled first, and the bar is forced visible so that a show
        // (reverse) is seen; a hide ends with GONE through the animator's end listener.
        getVoteRateBarAnimator().cancel();
        if (mBinding.mpvBottomPercent.getVisibility() != View.VISIBLE) {
            mBinding.mpvBottomPercent.setVisibility(View.VISIBLE);
        }

        if (visible) {
            getVoteRateBarAnimator().reverse();
        } else {
            getVoteRateBarAnimator().start();
        }
    }

    private ValueAnimator getVoteRateBarAnimator() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37964, new Class[0], ValueAnimator.class);
        if (result.isSupported) {
            return (ValueAnimator) result.result;
        }

        if (mVoteRateBarAnimator == null) {
            // Created lazily with the bottom bar, so the binding must exist before the first call.
            mVoteRateBarAnimator = new VoteRateBarAnimator(mBinding.mpvBottomPercent);
        }
        return mVoteRateBarAnimator;
    }

    private void resizeAgentPicImageView(ImageView targetView, Drawable sourceDrawable) {
        if (PatchProxy.proxy(new Object[] { targetView, sourceDrawable }, this, changeQuickRedirect, false, 37961, new Class[] { ImageView.class, Drawable.class }, Void.TYPE).isSupported) {
            return;
        }
        if (sourceDrawable == null || targetView == null) {
            return;
        }
        float density = Resources.getSystem().getDisplayMetrics().density;
        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        // The size is the drawable's intrinsic size times half the density: at density 3 a 400x300
        // drawable gives 600x450. The width is then capped at the screen width, but the height is
        // left as computed.
        params.height = (int) ((sourceDrawable.getIntrinsicHeight() * density) / 2);
        params.width = (int) ((sourceDrawable.getIntrinsicWidth() * density) / 2);
        params.width = Math.min(ScreenUtil.screenWidth, params.width);
        targetView.setLayoutParams(params);
    }

    private void resizeAgentSvgaImageView(SVGAImageView targetView, SVGAVideoEntity videoEntity) {
        if (PatchProxy.proxy(new Object[] { targetView, videoEntity }, this, changeQuickRedirect, false, 37962, new Class[] { SVGAImageView.class, SVGAVideoEntity.class }, Void.TYPE).isSupported) {
            return;
        }
        if (videoEntity == null || targetView == null) {
            return;
        }
        float density = Resources.getSystem().getDisplayMetrics().density;
        SVGARect videoSize = videoEntity.getVideoSize();
        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        // Same sizing rule as resizeAgentPicImageView, using the SVGA canvas size from the decoded
        // entity.
        params.height = (int) ((videoSize.getHeight() * density) / 2);
        params.width = (int) ((videoSize.getWidth() * density) / 2);
        params.width = Math.min(ScreenUtil.screenWidth, params.width);
        targetView.setLayoutParams(params);
    }

    private void initAgentBgWithT() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37958, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DebateUITemplate.Entity entityAgentBgP = mUITemplate == null ? null : mUITemplate.media.paintAgentBgP;
        // A template without the positive background hides both background views; no template at
        // all still loads the bundled defaults.
        if (mUITemplate != null && entityAgentBgP == null) {
            mBinding.layoutPkHead.ivBgOpinionDescP.setVisibility(View.INVISIBLE);
            mBinding.layoutPkHead.ivBgOpinionDescN.setVisibility(View.INVISIBLE);
        } else {
            GLImageLoader.build(OpinionPKActivity.this).asBitmap().options().load(entityAgentBgP == null || TextUtils.isEmpty(entityAgentBgP.getFilename()) ? R.drawable.bg_pk_desc_p : entityAgentBgP.getFilename()).into(new CustomTarget<Bitmap>() {

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    if (PatchProxy.proxy(new Object[]{placeholder}, this, changeQuickRedirect, false, 38008, new Class[] { Drawable.class }, Void.TYPE).isSupported) {
                        return;
                    }
                    // Clearing either load blanks both views with transparent drawables, and so
                    // does a failure below.
                    final ImageView bgP = mBinding.layoutPkHead.ivBgOpinionDescP;
                    final ImageView bgN = mBinding.layoutPkHead.ivBgOpinionDescN;
                    bgP.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                    bgN.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if (PatchProxy.proxy(new Object[]{errorDrawable}, this, changeQuickRedirect, false, 38006, new Class[] { Drawable.class }, Void.TYPE).isSupported) {
                        return;
                    }
                    final ImageView bgP = mBinding.layoutPkHead.ivBgOpinionDescP;
                    final ImageView bgN = mBinding.layoutPkHead.ivBgOpinionDescN;
                    bgP.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                    bgN.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 38007, new Class[] { Bitmap.class, Transition.class }, Void.TYPE).isSupported) {
                        return;
                    }
                    SafeDrawImageView bgP = mBinding.layoutPkHead.ivBgOpinionDescP;
                    View bgN = mBinding.layoutPkHead.ivBgOpinionDescN;
                    // layoutParamsN holds bgP's parameters and layoutParamsP holds bgN's; the
                    // second view is placed below the first by the first image's height at screen
                    // width.
                    ViewGroup.MarginLayoutParams layoutParamsN = (ViewGroup.MarginLayoutParams) bgP.getLayoutParams();
                    ViewGroup.MarginLayoutParams layoutParamsP = (ViewGroup.MarginLayoutParams) bgN.getLayoutParams();
                    Drawable res = new SafeBitmapDrawable(getResources(), resource);
                    int pxMarginTop = ScreenUtil.dip2px(6);
                    // 按屏幕宽度计算图片显示高度，确定 N 的上边距
                    int displayWidth = ScreenUtil.getDisplayWidth(OpinionPKActivity.this);
                    // For a 750x300 bitmap on a 1080px display this is 432px; with bgP's top
                    // margin at 20px and 6dp as 18px, bgN gets a top margin of 434px.
                    int displayHeight = resource.getHeight() * displayWidth / resource.getWidth();
                    layoutParamsP.topMargin = layoutParamsN.topMargin + displayHeight - pxMarginTop;
                    bgN.setLayoutParams(layoutParamsP);
                    bgP.setImageDrawable(res);
                    // The drift starts only here, once the image exists, and only the first time.
                    if (mAnimatorAgentBg != null && !mAnimatorAgentBg.isStarted()) {
                        mAnimatorAgentBg.start();
                    }
                }

            });

            DebateUITemplate.Entity entityAgentBgN = mUITemplate == null ? null : mUITemplate.media.paintAgentBgN;
            // The negative background goes through displayImage with its own default; its load is
            // independent of the positive one.
            DebateUITemplate.displayImage(mUITemplate, true, entityAgentBgN, R.drawable.bg_pk_desc_n, mBinding.layoutPkHead.ivBgOpinionDescN);
        }
    }

    private void initAgentNSvgaWithT() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37957, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DebateUITemplate.Entity entity = mUITemplate == null ? null : mUITemplate.media.animAgentN;
        String filename = entity == null ? "" : entity.getFilename();
        // Without an animation file, the static picture is used; without a template or a picture,
        // the slot becomes invisible.
        if (TextUtils.isEmpty(filename)) {
            if (mUITemplate == null || mUITemplate.media.picAgentN == null || TextUtils.isEmpty(mUITemplate.media.picAgentN.getFilename())) {
                mBinding.layoutPkHead.svgaAgentN.setVisibility(View.INVISIBLE);
                return;
            }
            GLImageLoader.build(this).asBitmap().options().load(mUITemplate.media.picAgentN == null || TextUtils.isEmpty(mUITemplate.media.picAgentN.getFilename()) ? 0 : mUITemplate.media.picAgentN.getFilename()).into(new CustomTarget<Bitmap>() {

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    if (PatchProxy.proxy(new Object[]{placeholder}, this, changeQuickRedirect, false, 38003, new Class[] { Drawable.class }, Void.TYPE).isSupported) {
                        return;
                    }
                    if (mBinding == null) {
                        return;
                    }
                    mBinding.layoutPkHead.svgaAgentN.setImageDrawable(null);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if (PatchProxy.proxy(new Object[]{errorDrawable}, this, changeQuickRedirect, false, 38001, new Class[] { Drawable.class }, Void.TYPE).isSupported) {
                        return;
                    }
                    mBinding.layoutPkHead.svgaAgentN.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 38002, new Class[] { Bitmap.class, Transition.class }, Void.TYPE).isSupported) {
                        return;
                    }
                    Drawable res = new SafeBitmapDrawable(getResources(), resource);
                    // The view is resized before the image is set, so its layout matches the
                    // bitmap's intrinsic size.
                    resizeAgentPicImageView(mBinding.layoutPkHead.svgaAgentN, res);
                    mBinding.layoutPkHead.svgaAgentN.setImageDrawable(res);
                }

            });
            return;
        }

        SVGAParser.ParseCompletion callback = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (PatchProxy.proxy(new Object[]{videoItem}, this, changeQuickRedirect, false, 38005, new Class[] { SVGAVideoEntity.class }, Void.TYPE).isSupported) {
                    return;
                }
                SVGAImageView agentNView = mBinding.layoutPkHead.svgaAgentN;
                resizeAgentSvgaImageView(agentNView, videoItem);
                agentNView.setImageDrawable(new SVGADrawable(videoItem, new SVGADynamicEntity()));
                // A decoded animation resizes the slot to its canvas and plays; a parse error
                // leaves the slot as it was.
                agentNView.startAnimation();
            }

            @Override
            public void onError(Exception e) {

            }
        };
        // The folder argument from Util.d only has to be non-empty here; parseSvga opens filename
        // itself as a file path.
        parseSvga(Util.d(""), filename, callback);
    }

    private void initAgentPSvgaWithT() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37956, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DebateUITemplate.Entity entity = mUITemplate == null ? null : mUITemplate.media.animAgentP;
        String filename = entity == null ? "" : entity.getFilename();
        // Same flow as the negative slot, for the positive side.
        if (TextUtils.isEmpty(filename)) {
            if (mUITemplate == null || mUITemplate.media.picAgentP == null || TextUtils.isEmpty(mUITemplate.media.picAgentP.getFilename())) {
                mBinding.layoutPkHead.svgaAgentP.setVisibility(View.INVISIBLE);
                return;
            }
            GLImageLoader.build(this).asBitmap().options().load(mUITemplate.media.picAgentP == null || TextUtils.isEmpty(mUITemplate.media.picAgentP.getFilename()) ? 0 : mUITemplate.media.picAgentP.getFilename()).into(new CustomTarget<Bitmap>() {

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    if (PatchProxy.proxy(new Object[]{placeholder}, this, changeQuickRedirect, false, 37997, new Class[] { Drawable.class }, Void.TYPE).isSupported) {
                        return;
                    }
                    if (mBinding == null) {
                        return;
                    }
                    mBinding.layoutPkHead.svgaAgentP.setImageDrawable(null);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if (PatchProxy.proxy(new Object[]{errorDrawable}, this, changeQuickRedirect, false, 37995, new Class[] { Drawable.class }, Void.TYPE).isSupported) {
                        return;
                    }
                    mBinding.layoutPkHead.svgaAgentP.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 37996, new Class[] { Bitmap.class, Transition.class }, Void.TYPE).isSupported) {
                        return;
                    }
                    Drawable res = new SafeBitmapDrawable(getResources(), resource);
                    resizeAgentPicImageView(mBinding.layoutPkHead.svgaAgentP, res);
                    mBinding.layoutPkHead.svgaAgentP.setImageDrawable(res);
                }

            });
            return;
        }

        SVGAParser.ParseCompletion callback = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (PatchProxy.proxy(new Object[]{videoItem}, this, changeQuickRedirect, false, 38000, new Class[] { SVGAVideoEntity.class }, Void.TYPE).isSupported) {
                    return;
                }
                SVGAImageView agentPView = mBinding.layoutPkHead.svgaAgentP;
                resizeAgentSvgaImageView(agentPView, videoItem);
                agentPView.setImageDrawable(new SVGADrawable(videoItem, new SVGADynamicEntity()));
                agentPView.startAnimation();
            }

            @Override
            public void onError(Exception e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 37999, new Class[] { Exception.class }, Void.TYPE).isSupported) {
                    return;
                }
                // Unlike the negative slot, a parse error here hides the positive slot.
                mBinding.layoutPkHead.svgaAgentP.setVisibility(View.INVISIBLE);
            }
        };
        parseSvga(Util.d(""), filename, callback);
    }

    private void initBoomSvgaWithT() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37952, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no template or no entry, filename is empty and parseSvga returns without calling
        // back, so the bullet view gets no burst animation.
        DebateUITemplate.Entity entity = mUITemplate == null ? null : mUITemplate.media.animBoom;
        String filename = entity == null ? "" : entity.getFilename();
        SVGAParser.ParseCompletion callback = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (PatchProxy.proxy(new Object[]{videoItem}, this, changeQuickRedirect, false, 38032, new Class[] { SVGAVideoEntity.class }, Void.TYPE).isSupported) {
                    return;
                }
                // The decoded burst is handed to the bullet view, which plays it itself.
                mBinding.layoutPkHead.danmu.setSvgaVideoEntity(videoItem);
            }

            @Override
            public void onError(Exception e) {
            }
        };
        parseSvga(Util.d(""), filename, callback);
    }

    private void initPageBgWithTemplate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37950, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int pageBgDefault = getResources().getColor(R.color.opinion_pk_default_bg);
        int pageBgColorTmp = pageBgDefault;
        // The template may replace the default page background colour; without a template the
        // resource colour is used.
        pageBgColorTmp = mUITemplate == null ? pageBgColorTmp : mUITemplate.color.getColorPageBg(pageBgColorTmp);
        mBinding.rootCoordinatorLayout.setBackgroundColor(pageBgColorTmp);
        // A template without a whole-page image hides the header image and marks it ready at once,
        // so only the SVGA background can still hold the loading layer.
        if (mUITemplate != null && mUITemplate.media.bgWholePage == null) {
            mBinding.layoutPkHead.ivPkHeadBg.setVisibility(View.INVISIBLE);
            mIsBgImageOk = true;
            checkHideLoadingLayout();
        } else {

            DebateUITemplate.Entity entityBgP = mUITemplate == null ? null : mUITemplate.media.bgWholePage;
            // The bitmap is preloaded at original size and shown from the listener, not a target,
            // so the listener alone decides how it is shown.
            GLImageLoader.build(this).asBitmap().options().load(entityBgP == null || TextUtils.isEmpty(entityBgP.getFilename()) ? R.drawable.bg_pk_page : entityBgP.getFilename()).setRequestListener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{e, model, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38027, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // A failed load hides the header image but still marks it ready, so the
                    // loading layer is not stuck; returning false leaves Glide's own failure
                    // handling in place.
                    mBinding.layoutPkHead.ivPkHeadBg.setVisibility(View.INVISIBLE);
                    mIsBgImageOk = true;
                    checkHideLoadingLayout();
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38028, new Class[]{Bitmap.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // The matrix scales the bitmap to the display width: a 750px wide image on a
                    // 1080px display gets scale 1.44.
                    final float scale = ScreenUtil.getDisplayWidth(OpinionPKActivity.this) * 1.f / resource.getWidth();
                    float ratio = resource.getWidth() * 1.f / resource.getHeight();
                    Drawable drawable = new SafeBitmapDrawable(getResources(), resource);
                    Matrix matrix = mBinding.layoutPkHead.ivPkHeadBg.getImageMatrix();
                    matrix.reset();
                    matrix.setScale(scale, scale);

                    drawable.setBounds(0, 0, ScreenUtil.getDialogWidth(OpinionPKActivity.this), (int) (ratio * ScreenUtil.getDialogWidth(OpinionPKActivity.this)));
                    mBinding.layoutPkHead.ivPkHeadBg.setImageMatrix(matrix);
                    mBinding.layoutPkHead.ivPkHeadBg.setImageDrawable(drawable);
                    mIsBgImageOk = true;
                    checkHideLoadingLayout();
                    // Returning true tells Glide the resource was consumed here, so no target gets
                    // it.
                    return true;
                }
            }).preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }
    }

    private void initPageBgSvgaWithT() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37951, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DebateUITemplate.Entity entity = mUITemplate == null ? null : mUITemplate.media.animHeadBg;
        String filename = entity == null ? null : entity.getFilename();
        // With no header animation the slot is hidden and marked ready at once.
        if (TextUtils.isEmpty(filename)) {
            mBinding.layoutPkHead.svgaPkHeadBg.setVisibility(View.INVISIBLE);
            mIsSvgaBgOK = true;
            checkHideLoadingLayout();
            return;
        }
        SVGAParser.ParseCompletion callback = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (PatchProxy.proxy(new Object[]{videoItem}, this, changeQuickRedirect, false, 38031, new Class[] { SVGAVideoEntity.class }, Void.TYPE).isSupported) {
                    return;
                }
                final SVGAImageView bgView = mBinding.layoutPkHead.svgaPkHeadBg;
                SVGARect videoSize = videoItem.getVideoSize();
                // The view height follows the canvas height-to-width ratio at display width: a
                // 750x400 canvas on a 1080px display gives about 576px.
                float whRatio = (float) (videoSize.getHeight() / videoSize.getWidth());
                int bgHeight = (int) (whRatio * ScreenUtil.getDisplayWidth(OpinionPKActivity.this));
                ViewGroup.LayoutParams layoutParams = bgView.getLayoutParams();
                layoutParams.height = bgHeight;
                layoutParams.width = ScreenUtil.getDisplayWidth(OpinionPKActivity.this);
                bgView.setLayoutParams(layoutParams);
                bgView.setImageDrawable(new SVGADrawable(videoItem, new SVGADynamicEntity()));
                bgView.startAnimation();
                mIsSvgaBgOK = true;
                checkHideLoadingLayout();
            }

            @Override
            public void onError(Exception e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 38030, new Class[] { Exception.class }, Void.TYPE).isSupported) {
                    return;
                }
                // A parse error also marks the slot ready, so the loading layer can still hide.
                mBinding.layoutPkHead.svgaPkHeadBg.setVisibility(View.INVISIBLE);
                mIsSvgaBgOK = true;
                checkHideLoadingLayout();
            }
        };
        parseSvga(Util.d(""), filename, callback);
    }

    private void initTitleWithTemplate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37959, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mUITemplate == null) {
            return;
        }
        // Title and subtitle colours fall back to white when the template gives none; without a
        // template this method changes nothing.
        int titleColor = DebateUITemplate.Color.getColor(mUITemplate.color.titleText, Color.WHITE);
        mBinding.layoutPkHead.tvPkTitle.setTextColor(titleColor);
        int subTitleColor = DebateUITemplate.Color.getColor(mUITemplate.color.subTitle, Color.WHITE);
        mBinding.layoutPkHead.tvPkDesc.setTextColor(subTitleColor);
        DebateUITemplate.displayImage(mUITemplate, true, mUITemplate == null ? null : mUITemplate.media.bgTitle, R.drawable.bg_pk_title, mBinding.layoutPkHead.ivTitleBg);

    }

    private void checkHideLoadingLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37949, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the loading layer only the first time both backgrounds are ready. It then sets the
        // bottom bar's first visibility, which updateDebateSide skips while loading is showing.
        if (mIsBgImageOk && mIsSvgaBgOK && mBinding.layoutLoading.getVisibility() == View.VISIBLE) {
            mBinding.layoutLoading.setVisibility(View.GONE);
            mBinding.mpvBottomPercent.setVisibility(mHasVoted && mIsFeedListVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * @param filename svga file name
     */
    private void parseSvga(@NonNull String assetsPath, @NonNull String filename, SVGAParser.ParseCompletion callback) {
        if (PatchProxy.proxy(new Object[]{assetsPath, filename, callback}, this, changeQuickRedirect, false, 37953, new Class[]{String.class, String.class, SVGAParser.ParseCompletion.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty folder or file name returns without calling back, so callers' ready flags stay
        // unset unless they set them before calling.
        if (TextUtils.isEmpty(assetsPath) || TextUtils.isEmpty(filename)) {
            return;
        }
        if (TextUtils.isEmpty(filename)) {
            Sdks.serviceAssetsSdk.svga().loadRx(assetsPath).subscribeWith(new io.reactivex.observers.DisposableObserver<String>() {
                @Override
                public void onNext(@NonNull String path) {
                    if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 38033, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    parseSvgaFile(path, callback);
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 38034, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            // A non-empty filename is opened directly as a local file path.
            parseSvgaFile(filename, callback);
        }
    }

    /**
     * 从本地文件解码 svga，结束后关闭文件流
     *
     * @param path svga file path
     */
    private void parseSvgaFile(String path, SVGAParser.ParseCompletion callback) {
        if (PatchProxy.proxy(new Object[]{path, callback}, this, changeQuickRedirect, false, 37954, new Class[]{String.class, SVGAParser.ParseCompletion.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The stream stays open until the wrapped callback closes it after forwarding success
            // or error. If opening or starting the decode throws, the exception is printed and the
            // caller's callback never runs.
            FileInputStream fileInputStream = new FileInputStream(path);
            SVGAParser.WrappedParseCompletion wrappedCb = new SVGAParser.WrappedParseCompletion();
            wrappedCb.setCb(new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    if (PatchProxy.proxy(new Object[]{videoItem}, this, changeQuickRedirect, false, 37993, new Class[] { SVGAVideoEntity.class }, Void.TYPE).isSupported) {
                        return;
                    }
                    callback.onComplete(videoItem);
                    tryCloseSvgaSource(fileInputStream);
                }

                @Override
                public void onError(@NonNull Exception e) {
                    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 37994, new Class[] { Exception.class }, Void.TYPE).isSupported) {
                        return;
                    }
                    callback.onError(e);
                    tryCloseSvgaSource(fileInputStream);
                }
            });
            wrappedCb.setUrl(path);
            // decodeFromInputStream is given the path along with the stream and the wrapped
            // callback; the wrapper also records the path through setUrl.
            mSvgaParser.decodeFromInputStream(fileInputStream, path, wrappedCb, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void tryCloseSvgaSource(FileInputStream fileInputStream) {
        if (PatchProxy.proxy(new Object[] { fileInputStream }, this, changeQuickRedirect, false, 37955, new Class[] { FileInputStream.class }, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Close failures are only printed; the decoded result has already been delivered.
            fileInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initUIWithTemplate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37960, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs once per activity; later templates do not restyle views that were already themed.
        if (mHasUpdatedWithTemplateOnce) {
            return;
        }
        // Both header background paths start here. checkHideLoadingLayout is also called below,
        // after them, in case both flags were set right away.
        initPageBgWithTemplate();
        initTitleWithTemplate();
        displayBorder(mUITemplate, R.drawable.bg_border_pk_opinion_blank, R.drawable.bg_pk_border_bottom, mBinding.layoutPkHead.ivLayoutBbKingBg);
        displayBorder(mUITemplate, R.drawable.bg_border_pk_opinion_blank, R.drawable.bg_pk_border_bottom, mBinding.layoutPkHead.ivLayoutKolOptionsBg);
        initPageBgSvgaWithT();
        initBoomSvgaWithT();
        initAgentPSvgaWithT();
        initAgentNSvgaWithT();
        initAgentBgWithT();
        checkHideLoadingLayout();
        // The bullet view gets the template and is restarted, since it may already be running with
        // default styling.
        mBinding.layoutPkHead.danmu.updateWithTemplate(mUITemplate);
        mBinding.layoutPkHead.danmu.tryStart();
        {
            DebateUITemplate.displayBackground(mUITemplate, true, mUITemplate == null ? null : mUITemplate.media.borderOpinionDescP, R.drawable.bg_border_opinion_desc_p, mBinding.layoutPkHead.tvOpinionDescP);
            DebateUITemplate.displayBackground(mUITemplate, true, mUITemplate == null ? null : mUITemplate.media.borderOpinionDescN, R.drawable.bg_border_opinion_desc_n, mBinding.layoutPkHead.tvOpinionDescN);
            DebateUITemplate.Entity opinionSetDescBottomEntity = mUITemplate == null ? null : mUITemplate.media.bgOpinionSetLayoutBottom;
            DebateUITemplate.Entity opinionSetDescTitleEntity = mUITemplate == null ? null : mUITemplate.media.bgOpinionSetLayoutTitle;
            DebateUITemplate.displayImage(mUITemplate, true, opinionSetDescBottomEntity, R.drawable.bg_pk_border_bottom, mBinding.layoutPkHead.ivDisciplineBg);
            DebateUITemplate.displayImage(mUITemplate, true, opinionSetDescBottomEntity, R.drawable.bg_pk_border_bottom, mBinding.layoutPkHead.ivJudgeBg);
            DebateUITemplate.displayImage(mUITemplate, true, opinionSetDescTitleEntity, R.drawable.bg_kol_opinion_set_title, mBinding.layoutPkHead.ivKolOpinionTitleBg);
            DebateUITemplate.displayImage(mUITemplate, true, opinionSetDescTitleEntity, R.drawable.bg_kol_opinion_set_title, mBinding.layoutPkHead.ivBbkingTitleBg);
        }
        {

            // Cards added before the template arrived are restyled here; cards added later apply
            // it themselves when isTemplateGet is set.
            final int kolOptionCount = mBinding.layoutPkHead.layoutKolOptionsContent.getChildCount();
            for (int i = 0; i < kolOptionCount; i++) {
                View child = mBinding.layoutPkHead.layoutKolOptionsContent.getChildAt(i);
                if (child.getTag() instanceof PkOptionViewHolder) {
                    ((PkOptionViewHolder) child.getTag()).updateUIWithTemplate(mUITemplate);
                }
            }

            final int bbkingOptionCount = mBinding.layoutPkHead.layoutBbKingContent.getChildCount();
            for (int i = 0; i < bbkingOptionCount; i++) {
                View child = mBinding.layoutPkHead.layoutBbKingContent.getChildAt(i);
                if (child.getTag() instanceof PkOptionViewHolder) {
                    ((PkOptionViewHolder) child.getTag()).updateUIWithTemplate(mUITemplate);
                }
            }
            {
                mBinding.layoutPkHead.pspvProgressN.updateWithTemplate(mUITemplate);
                mBinding.layoutPkHead.pspvProgressP.updateWithTemplate(mUITemplate);
            }
        }

        {
            final int titleDefaultColor = getResources().getColor(R.color.opinion_pk_decor_default_second);
            int titleColor = titleDefaultColor;
            // Module titles use the template's colour, or the default secondary decoration colour.
            titleColor = mUITemplate == null ? titleColor : DebateUITemplate.Color.getColor(mUITemplate.color.moduleTitle, titleColor);
            mBinding.layoutPkHead.tvBbkingTitle.setTextColor(titleColor); // 标题
            mBinding.layoutPkHead.tvKolOpinionTitle.setTextColor(titleColor);
        }

        final int defaultPositive = getResources().getColor(R.color.opinion_pk_default_positive);
        final int defaultNegative = getResources().getColor(R.color.opinion_pk_default_negative);

        int pColor = defaultPositive;
        int nColor = defaultNegative;
        // Main side colours, used for the rules text, pie chart, bottom bar and judge avatar ring.
        pColor = mUITemplate == null ? pColor : mUITemplate.color.getColorMainP(pColor);
        nColor = mUITemplate == null ? nColor : mUITemplate.color.getColorMainN(nColor);

        String discipline = mBinding.layoutPkHead.tvDisciplineText.getText().toString();
        // The rules text is split on a separator from Util.d; the first piece gets the positive
        // colour and everything after it, separator included, the negative one. For example, a
        // first piece of 4 chars colours chars 0 to 3 positive and the rest negative; without the
        // separator the whole text is positive.
        String[] array = discipline.split(Util.d(""));
        SpannableStringBuilder ss = new SpannableStringBuilder(discipline);
        ss.setSpan(new ForegroundColorSpan(pColor), 0, array[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(nColor), array[0].length(), discipline.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.layoutPkHead.tvDisciplineText.setText(new SpannableString(ss));
        mBinding.layoutPkHead.hpvProgress.updateColor(pColor, nColor);
        DebateUITemplate.displayImage(mUITemplate, true, mUITemplate == null ? null : mUITemplate.media.logoPieChart, R.drawable.logo_pk_progress, mBinding.layoutPkHead.hpvProgress);
        {
            mBinding.mpvBottomPercent.setColors(pColor, nColor);
            mBinding.mpvBottomPercent.updateWithTemplate(mUITemplate);

        }
        DebateUITemplate.displayImage(mUITemplate, true, mUITemplate == null ? null : mUITemplate.media.icLabelHeadJudge, R.drawable.ic_pk_judge_label, mBinding.layoutPkHead.ivJudgeLabel);
        if (mUITemplate != null) {
            mBinding.layoutPkHead.ivJudgeAvatar.setBorderColor(mUITemplate.color.getColorMainP(getResources().getColor(R.color.opinion_pk_default_positive)), mUITemplate.color.getColorMainN(getResources().getColor(R.color.opinion_pk_default_negative)));
        }
        // The vote panel is restyled with the new colours if the detail arrived before the
        // template.
        if (mDebateDetail != null) {
            updateDebateSide(mDebateDetail.debateSide);
        }

        // A secondary colour of -1 means the template gives none, so the resource defaults are
        // used.
        final boolean useDefaultSecond1 = DebateUITemplate.getColorSecondary1(mUITemplate) == -1;
        mBinding.opinionFeedTitleBg.setBackgroundColor(useDefaultSecond1 ? ContextCompat.getColor(this, R.color.opinion_pk_decor_default) : DebateUITemplate.getColorSecondary1(mUITemplate));

        final boolean useDefaultSecond2 = DebateUITemplate.getColorSecondary2(mUITemplate) == -1;
        mBinding.opinionTitleCount.setTextColor(useDefaultSecond2 ? ContextCompat.getColor(this, R.color.opinion_pk_decor_default_second) : DebateUITemplate.getColorSecondary2(mUITemplate));
        final int tabColorNormal = useDefaultSecond2 ? ContextCompat.getColor(this, R.color.opinion_pk_decor_default_second) : DebateUITemplate.getColorSecondary2(mUITemplate);
        mBinding.tabLayout.updateTabTextColors(tabColorNormal, null);

        // Custom tab pills are built only when the template gives a second secondary colour: a 1dp
        // outline when unselected and a fill when selected, with 25dp corners.
        if (!useDefaultSecond2) {
            for (int i = 0; i < mBinding.tabLayout.getTabCount(); i++) {
                StateListDrawable drawable = new StateListDrawable();
                GradientDrawable normal = new GradientDrawable();
                normal.setColor(Color.TRANSPARENT);
                normal.setCornerRadius(ScreenUtil.dip2px(25));
                normal.setStroke(ScreenUtil.dip2px(1), DebateUITemplate.getColorSecondary2(mUITemplate));
                GradientDrawable selected = new GradientDrawable();
                selected.setColor(DebateUITemplate.getColorSecondary2(mUITemplate));
                selected.setCornerRadius(ScreenUtil.dip2px(25));
                drawable.addState(new int[] { android.R.attr.state_selected }, selected);
                drawable.addState(new int[] {}, normal);
                CustomTabLayout.Tab tab = mBinding.tabLayout.getTabAt(i);
                tab.getTextView().setBackground(drawable);
            }
        }

        // Set only at the end, so every step above runs exactly once.
        mHasUpdatedWithTemplateOnce = true;
    }

    private void fetchDebateDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37940, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each call observes a new LiveData, so every auth callback adds its own observer for this
        // activity's lifecycle.
        mOpinionPkViewModel.getDebateDetail(mDebateId).observe(this, new Observer<DebateDetailEntity>() {
            @Override
            public void onChanged(@Nullable DebateDetailEntity debateDetailEntity) {
                if (PatchProxy.proxy(new Object[]{debateDetailEntity}, this, changeQuickRedirect, false, 38024, new Class[]{DebateDetailEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null detail is treated as a load failure: after a 1000 ms delay the error
                // toast shows and the page closes.
                if (debateDetailEntity == null) {
                    if (mBinding != null) {
                        mBinding.getRoot().postDelayed(() -> {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38026, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            showNetError();
                        }, 1000);
                    } else {
                        showNetError();
                    }
                } else {
                    mDebateDetail = debateDetailEntity;
                    // The follow flag is taken from the detail before updateUIWithData, which
                    // calls updateAppBar and uses it.
                    mIsFollowed = mDebateDetail.isFollowed();
                    updateUIWithData(mDebateDetail);
                }
            }
        });
    }

    private void updateUIWithData(DebateDetailEntity debateDetailEntity) {
        if (PatchProxy.proxy(new Object[] { debateDetailEntity }, this, changeQuickRedirect, false, 37942, new Class[] { DebateDetailEntity.class }, Void.TYPE).isSupported) {
            return;
        }
        // A detail missing debate or debateRecord is ignored entirely, because every update below
        // reads both.
        if (debateDetailEntity == null || debateDetailEntity.debate == null || debateDetailEntity.debateRecord == null) {
            return;
        }

        updateAppBar(debateDetailEntity);
        updateTitle(debateDetailEntity);

        updateBBKingUI(debateDetailEntity);
        updateDebateSide(debateDetailEntity.debateSide);
        updateOpinionDescChart(debateDetailEntity);
        updateHeadJudge(debateDetailEntity);

        // The feed count is put into the opinion_count_title format string.
        mBinding.opinionTitleCount.setText(String.format(getString(R.string.opinion_count_title), debateDetailEntity.debateRecord.debateFeedCount));
    }

    private void showNetError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37941, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The toast tells a missing connection apart from a server-side failure; both close the
        // page.
        if (!NetworkUtil.isNetAvailable(OpinionPKActivity.this)) {
            ToastUtil.showToast(OpinionPKActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_opinion_p_k_activity_network_connection_failed__please_check_your_network_settings));
        } else {
            ToastUtil.showToast(OpinionPKActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_opinion_p_k_activity_the_system_is_busy__please_try_again_later_));
        }
        finish();
    }

    private void updateHeadJudge(@NonNull DebateDetailEntity debateDetailEntity) {
        if (PatchProxy.proxy(new Object[] { debateDetailEntity }, this, changeQuickRedirect, false, 37943, new Class[] { DebateDetailEntity.class }, Void.TYPE).isSupported) {
            return;
        }
        final String judgeUid = debateDetailEntity.debate.headJudgeUid;
        UserInfoEntity judegUser = null;
        // The judge block is hidden when there is no judge uid or when that uid is not among the
        // detail's users; the first matching user is used.
        if (TextUtils.isEmpty(judgeUid)) {
            mBinding.layoutPkHead.layoutJudge.setVisibility(View.GONE);
            return;
        } else {
            if (debateDetailEntity.userInfos != null && debateDetailEntity.userInfos.size() > 0) {
                for (DebateDetailEntity.UserInfo u : debateDetailEntity.userInfos) {
                    if (u.user != null && judgeUid.equals(u.user.getUid())) {
                        judegUser = u.user;
                        break;
                    }
                }
            }
            if (judegUser == null) {
                mBinding.layoutPkHead.layoutJudge.setVisibility(View.GONE);
                return;
            } else {
                mBinding.layoutPkHead.tvJudgeOpinion.setText(debateDetailEntity.debate.headJudgePronouncement);
                String judgeName = com.netease.gl.service.base.componnet.Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(judegUser);
                mBinding.layoutPkHead.tvJudgeNick.setText(judgeName);
                GLImageLoader.build(this).displayTinyAvatar(judegUser.getIcon()).into(mBinding.layoutPkHead.ivJudgeAvatar);
                RecentContactIdentityAuthHelper.IdentityData data = RecentContactIdentityAuthHelper.getIdentityData(judegUser);
                // The name, badge and VIP icon are set from the judge's identity data with the
                // page's judge name colour.
                IdentityUiHelper.updateIdentityUi(data, mBinding.layoutPkHead.ivHjAfterName, mBinding.layoutPkHead.tvJudgeNick, mBinding.layoutPkHead.ivHjVip, R.color.opinion_pk_head_judge_nick);
                final String uid = judegUser.getUid();
                mBinding.layoutPkHead.ivJudgeAvatar.setOnClickListener(v -> {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{uid, v}, this, changeQuickRedirect, false, 37981, new Class[]{String.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    HomePageActivity.start(OpinionPKActivity.this, uid);
                });
            }
        }
    }

    private void updateBBKingUI(@NonNull DebateDetailEntity debateDetailEntity) {
        if (PatchProxy.proxy(new Object[] { debateDetailEntity }, this, changeQuickRedirect, false, 37947, new Class[] { DebateDetailEntity.class }, Void.TYPE).isSupported) {
            return;
        }
        DebateDetailEntity.Debate debate = debateDetailEntity.debate;
        // A hidden top-poster flag removes the whole block before anything else is checked.
        if (debate.bbKingUidHidden) {
            mBinding.layoutPkHead.layoutBbKing.setVisibility(View.GONE);
            return;
        }

        // Without a top post or poster uid, the rule text shows instead, with a time one
        // millisecond before endTime, which SimpleDateFormat reads as epoch milliseconds, in a
        // zone named by Util.d. A missing debate gives 0.
        if (debateDetailEntity.bbKingFeed == null || TextUtils.isEmpty(debateDetailEntity.debate.bbKingUid)) {
            long time = debate == null ? 0 : (debate.endTime - 1);
            String ruleFormat = getString(R.string.bounce_on_the_soul);
            sdf.setTimeZone(TimeZone.getTimeZone(Util.d("")));
            mBinding.layoutPkHead.tvBbkingRule.setText(String.format(ruleFormat, sdf.format(time)));
            mBinding.layoutPkHead.tvBbkingRule.setVisibility(View.VISIBLE);
            return;
        }
        mBinding.layoutPkHead.tvBbkingRule.setVisibility(View.GONE);
        UserInfoEntity bbking = null;
        final String bbkingId = debateDetailEntity.debate.bbKingUid;
        if (!TextUtils.isEmpty(bbkingId) && debateDetailEntity.userInfos != null && debateDetailEntity.userInfos.size() > 0) {
            for (DebateDetailEntity.UserInfo u : debateDetailEntity.userInfos) {
                if (u.user != null && bbkingId.equals(u.user.getUid())) {
                    bbking = u.user;
                    break;
                }
            }
        }
        // Only one card is kept: earlier cards are removed before the new one is built. The
        // poster's user may be null when not found among the users.
        mBinding.layoutPkHead.layoutBbKingContent.removeAllViews();
        PkOptionViewHolder viewHolder = PkOptionViewHolder.createViewHolder(this, mBinding.layoutPkHead.layoutBbKingContent, debateDetailEntity.bbKingFeed, bbking);
        if (isTemplateGet) {
            viewHolder.updateUIWithTemplate(mUITemplate);
        }
        View itemView = viewHolder.itemView;
        // The card gets 20dp side padding, and its own top and bottom padding is kept.
        itemView.setPadding(ScreenUtil.dip2px(20), itemView.getPaddingTop(), ScreenUtil.dip2px(20), itemView.getPaddingBottom());
        mBinding.layoutPkHead.layoutBbKingContent.addView(itemView);
    }

    private void updateTitle(@NonNull DebateDetailEntity debateDetailEntity) {
        if (PatchProxy.proxy(new Object[] { debateDetailEntity }, this, changeQuickRedirect, false, 37946, new Class[] { DebateDetailEntity.class }, Void.TYPE).isSupported) {
            return;
        }
        mBinding.layoutPkHead.tvPkTitle.setText(debateDetailEntity.debate.title);
        mBinding.layoutPkHead.tvPkDesc.setText(debateDetailEntity.debate.desc);
        mBinding.layoutPkHead.tvOpinionDescP.setText(debateDetailEntity.debate.positiveSide);
        mBinding.layoutPkHead.tvOpinionDescN.setText(debateDetailEntity.debate.negativeSide);
    }

    private void updateAppBar(@NonNull DebateDetailEntity debateDetailEntity) {
        if (PatchProxy.proxy(new Object[] { debateDetailEntity }, this, changeQuickRedirect, false, 37944, new Class[] { DebateDetailEntity.class }, Void.TYPE).isSupported) {
            return;
        }
        String discipline = "";
        if (debateDetailEntity.debate != null && debateDetailEntity.debate.tagList != null && !debateDetailEntity.debate.tagList.isEmpty()) {
            ArrayList<DebateDetailEntity.Tag> tagList = debateDetailEntity.debate.tagList;
            // The last tag's name is appended to the bar title; with no tags only the base string
            // shows.
            discipline = tagList.get(tagList.size() - 1).tagName;
        }
        mBinding.tvPkBarName.setText(ContextProvider.getGlobalContext().getString(R.string.main_opinion_p_k_activity_great_theism_) + discipline);
        String onLookersStr = debateDetailEntity.debateRecord != null ? String.valueOf(debateDetailEntity.debateRecord.onlookers) : Util.d("");
        mBinding.tvPkBarAudienceNum.setText(onLookersStr + ContextProvider.getGlobalContext().getString(R.string.main_opinion_p_k_activity_people_are_watching_));
        // The follow button state is set without the animated form used by the follow-status
        // observer.
        mBinding.followBtn.setState(mIsFollowed ? 3 : 1);
    }

    private void updateOpinionDescChart(@NonNull DebateDetailEntity debateDetailEntity) {
        if (PatchProxy.proxy(new Object[] { debateDetailEntity }, this, changeQuickRedirect, false, 37945, new Class[] { DebateDetailEntity.class }, Void.TYPE).isSupported) {
            return;
        }

        // Before a vote the charts show 50/50. After one, the positive share gets 0.005 added so
        // the int cast rounds to the nearest: 2 to 1 gives 0.6717, so 67 and 33, and the pie
        // receives 0.3283. Zero votes stay at 0.5; 1 to 0 gives 1.005, so 100 and 0.
        float targetP = 0.5f;
        if (!TextUtils.isEmpty(debateDetailEntity.debateSide)) {
            final int positive = debateDetailEntity.debateRecord.positiveSideCount;
            final int negative = debateDetailEntity.debateRecord.negativeSideCount;
            final int totalSide = positive + negative;
            targetP = totalSide == 0 ? 0.5f : (positive * 1.f / totalSide + 0.005f);
        }
        int pValue = (int) (targetP * 100.f);
        mBinding.layoutPkHead.hpvProgress.setPercent(1 - targetP);
        mBinding.layoutPkHead.pspvProgressP.setPercent(pValue);
        mBinding.layoutPkHead.pspvProgressN.setPercent(100 - pValue);
        mBinding.mpvBottomPercent.setPercent(pValue);
    }

    private void updateDebateSide(String side) {
        if (PatchProxy.proxy(new Object[] { side }, this, changeQuickRedirect, false, 37948, new Class[] { String.class }, Void.TYPE).isSupported) {
            return;
        }

        // Voted state is any non-empty side. The bottom bar's visibility is left alone while
        // loading shows; checkHideLoadingLayout sets it then.
        mHasVoted = !TextUtils.isEmpty(side);
        if (mBinding.layoutLoading.getVisibility() != View.VISIBLE) {
            mBinding.mpvBottomPercent.setVisibility(mHasVoted && mIsFeedListVisible ? View.VISIBLE : View.INVISIBLE);
        }

        // Unvoted users see the vote buttons in the template's bubble colours or the defaults, and
        // the voted panel is hidden.
        if (!mHasVoted) { // 用户未投票
            mBinding.includeOpinionPkVote.getRoot().setVisibility(View.VISIBLE);
            mBinding.includeOpinionPkVoted.getRoot().setVisibility(View.GONE);
            int positiveColor = ContextCompat.getColor(this, R.color.opinion_pk_default_positive);
            int negativeColor = ContextCompat.getColor(this, R.color.opinion_pk_default_negative);
            if (mUITemplate != null) {
                positiveColor = DebateUITemplate.Color.getColor(mUITemplate.color.bubbleBtnP, positiveColor);
                negativeColor = DebateUITemplate.Color.getColor(mUITemplate.color.bubbleBtnN, negativeColor);
            }
            mBinding.includeOpinionPkVote.opinionVoteBg.setColors(positiveColor, negativeColor);
            return;
        }

        mBinding.includeOpinionPkVoted.getRoot().setVisibility(View.VISIBLE);
        mBinding.includeOpinionPkVote.getRoot().setVisibility(View.GONE);
        // A side equal to the positive key from Util.d gets positive text and colours; every other
        // non-empty side is shown as negative.
        if (TextUtils.equals(side, Util.d(""))) {
            int positiveColorSecond = ContextCompat.getColor(this, R.color.opinion_pk_default_positive_second);
            int positiveColor = ContextCompat.getColor(this, R.color.opinion_pk_default_positive);
            if (mUITemplate != null) {
                positiveColorSecond = DebateUITemplate.Color.getColor((mUITemplate).color.bubbleBtnP, positiveColorSecond);
                positiveColor = mUITemplate.color.getColorSecondaryP(positiveColor);
            }
            mBinding.includeOpinionPkVoted.opinionPkVotedSideBtn.setText(getString(R.string.opinion_positive_text));
            mBinding.includeOpinionPkVoted.opinionPkVotedSideBtn.setBackgroundColor(positiveColor);
            mBinding.includeOpinionPkVoted.opinionPkVotedSendBtn.setBackgroundColor(positiveColorSecond);
        } else {
            int negativeColorSecond = ContextCompat.getColor(this, R.color.opinion_pk_default_negative_second);
            int negativeColor = ContextCompat.getColor(this, R.color.opinion_pk_default_negative);
            if (mUITemplate != null) {
                negativeColorSecond = DebateUITemplate.Color.getColor((mUITemplate).color.bubbleBtnN, negativeColorSecond);
                negativeColor = mUITemplate.color.getColorSecondaryN(negativeColor);
            }
            mBinding.includeOpinionPkVoted.opinionPkVotedSideBtn.setText(getString(R.string.opinion_negative_text));
            mBinding.includeOpinionPkVoted.opinionPkVotedSendBtn.setBackgroundColor(negativeColorSecond);
            mBinding.includeOpinionPkVoted.opinionPkVotedSideBtn.setBackgroundColor(negativeColor);
        }
    }

    public static void start(Context context, String debateId) {
        if (PatchProxy.proxy(new Object[] { context, debateId }, null, changeQuickRedirect, true, 37936, new Class[] { Context.class, String.class }, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, OpinionPKActivity.class);
        // A null id is sent as an empty string, so parseIntent reads "" rather than null for pages
        // opened this way.
        debateId = debateId == null ? "" : debateId;
        intent.putExtra(Util.d(""), debateId);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Page-view parameters serialised by Gson as title_id and title, with the page name passed to
     * Param.
     */
    public static class OpinionParam extends Param {

        @SerializedName("title_id")
        public String id;

        @SerializedName("title")
        public String title;

        public OpinionParam(String name, String id, String title) {
            super(name);
            this.id = id;
            this.title = title;
        }
    }
}
