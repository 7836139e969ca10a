/*
 * Hosts the feed-posting screen. The static start methods check for a login intercept and a
 * publish risk check, pack PostParams into an Intent and launch this activity. On creation it
 * reads a FeedDraftEntity from the intent, shows a toast and finishes if the draft is null or
 * typed -1, and then attaches one posting fragment chosen from an intent string extra or from the
 * draft type. Back presses, page logging and result handling all go through the held
 * PostFeedFragmentVM, and an activity result that carries a new draft swaps in a fresh fragment.
 * The activity is registered with the event bus and PostFeedStateHolder from onCreate until
 * onDestroy.
 */
package com.netease.gl.compfeed.feed.post.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedLocationHolder;
import com.netease.gl.compfeed.feed.log.PostFeedParam;
import com.netease.gl.compfeed.feed.log.loggers.PostFeedLogger;
import com.netease.gl.compfeed.feed.post.fragment.PostD90VodFragment;
import com.netease.gl.compfeed.feed.post.fragment.PostDebateFeedFragment;
import com.netease.gl.compfeed.feed.post.fragment.PostRepostFeedFragment;
import com.netease.gl.compfeed.feed.post.fragment.PostRichFeedFragment;
import com.netease.gl.compfeed.feed.post.fragment.SyncRichFeedFragment;
import com.netease.gl.compfeed.feed.post.util.PostFeedStateHolder;
import com.netease.gl.compfeed.feed.post.vm.PostFeedFragmentVM;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.util.GLRiskControlManager;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.serviceoauth.event.SdkPostEvent;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * post page
 */
public class PostFeedActivity extends GLActivity {
    private static final String EXTRA_POST_PAGE_TYPE = "post_page_type";
    /**
     * Passed to every PatchProxy.proxy call in this class. A method that makes that call runs its
     * own body only when the call does not report the invocation as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The posting fragment currently attached. initUI sets it, either from the fragment manager or
     * as a new instance, and it stays null when neither the string extra nor the draft type picks
     * a fragment.
     */
    private PostFeedFragmentVM postFeedFragmentVM;
    /**
     * The draft read from the launching intent. onActivityResult replaces it when an edited draft
     * comes back, and initUI builds nothing while it is null.
     */
    private FeedDraftEntity feedDraftEntity;

    /**
     * Loads the draft from the intent. A null draft or a draft of type -1 shows the
     * already-deleted toast and calls finish, but the method still returns normally, so onCreate
     * goes on to initUI.
     */
    private void getIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51998, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        feedDraftEntity = intent.getParcelableExtra(Util.d(""));
        if (feedDraftEntity == null || feedDraftEntity.getType() == -1) {
            ToastUtil.showLongToast(this, getString(R.string.sorry_feed_already_delete));
            finish();
        }
    }


    /**
     * Chooses and attaches the posting fragment. With replace false (first creation) it first
     * reuses any PostFeedFragmentVM the fragment manager already holds, so a recreated activity
     * does not get a second copy. With replace true it always builds a new fragment and replaces
     * the container contents.
     */
    private void initUI(boolean replace) {
        if (PatchProxy.proxy(new Object[]{new Byte(replace ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 51999, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (feedDraftEntity == null) {
            return;
        }

        // 用于 fragment 销毁时的场景,fragment 会自动恢复
        if (!replace) {
            Fragment find = ListUtils.find(getSupportFragmentManager().getFragments(),
                    it -> it instanceof PostFeedFragmentVM);
            if (find instanceof PostFeedFragmentVM) {
                postFeedFragmentVM = (PostFeedFragmentVM) find;
                return;
            }
        }

        // isD90 records that the intent's string extra already picked a fragment, so the
        // draft-type switch is skipped. It is set for both the D90 video page and the sync rich
        // page.
        boolean isD90 = false;
        String type = getIntent().getStringExtra(Util.d(""));
        if (Util.d("").equals(type)) {
            postFeedFragmentVM = PostD90VodFragment.newInstance(getIntent().getExtras());
            isD90 = true;
        } else if (Util.d("").equals(type)) {
            postFeedFragmentVM = SyncRichFeedFragment.newInstance(getIntent().getExtras());
            isD90 = true;
        }

        if (!isD90) {
            // Draft types 1–3 and 7–10 open the rich editor, or the debate editor when the draft
            // has debateData. Type 4 opens the repost editor. Any other type leaves the field
            // unchanged. For example, type 8 with null debateData gives PostRichFeedFragment.
            switch (feedDraftEntity.getType()) {
                case 1:
                case 2:
                case 3:
                case 7:
                case 8:
                case 9:
                case 10:
                    if (feedDraftEntity.debateData != null) {
                        postFeedFragmentVM = PostDebateFeedFragment.newInstance(getIntent().getExtras());
                    } else {
                        postFeedFragmentVM = PostRichFeedFragment.newInstance(getIntent().getExtras());
                    }
                    break;
                case 4:
                    postFeedFragmentVM = PostRepostFeedFragment.newInstance(getIntent().getExtras());
                    break;
                default:
                    break;
            }
        }
        // A fragment is attached only if one was chosen: it is added on first creation and
        // replaces the container contents on the result path.
        if (postFeedFragmentVM != null) {
            if (replace) {
                replaceFragment(R.id.container, postFeedFragmentVM);
            } else {
                addFragment(R.id.container, postFeedFragmentVM);
            }
        }

    }

    /**
     * Builds the page-view record from the fragment's source page, plus the entrance and
     * interaction version held by the PostFeedLogger singleton. postFeedFragmentVM must already be
     * set when this runs.
     */
    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52001, new Class[0], PageViewInfo.class);
        if (proxyResult.isSupported) {
            return (PageViewInfo) proxyResult.result;
        }
        PageViewInfo pageViewInfo = new PageViewInfo(new PostFeedParam(Util.d(""),
                postFeedFragmentVM.getmFromPage()));
        PostFeedParam param = (PostFeedParam) pageViewInfo.param;
        PostFeedLogger log = PostFeedLogger.INSTANCE;
        param.entrance = log.getEntrance();
        param.interactVersion = log.getInteractVersion();

        return pageViewInfo;
    }

    @Override
    public boolean filterBetaLogo() {
        return true;
    }

    @Override
    public boolean supportSwipeBack() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 51995, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must exist before initUI attaches into R.id.container, and getIntentData must
        // run first so that initUI has a draft to choose from.
        setContentView(R.layout.activity_post_feed);
        getIntentData();
        initUI(false);
        // Registered here so onEvent can be delivered, and unregistered in onDestroy.
        // PostFeedStateHolder is told about this instance for the same lifetime.
        EventbusUtil.register(this);
        PostFeedStateHolder.getInstance().onPostFeedActivityCreate(this);
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52004, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
        // Every finish, including the one triggered by SdkPostEvent, plays the exit-to-top
        // animation.
        overridePendingTransition(0, R.anim.activity_exit_from_top);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51996, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Clears the FeedLocationHolder singleton so its state does not outlive this page.
        FeedLocationHolder.getInstance().clear();
        EventbusUtil.unregister(this);
        PostFeedStateHolder.getInstance().onPostFeedActivityDestory();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52000, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The fragment handles back first. When it returns true, the press is consumed and the
        // activity stays open.
        if (postFeedFragmentVM != null && postFeedFragmentVM.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Convenience entry point. When the caller has not set up logging parameters, it initialises
     * PostFeedLogger with -1 and 1, then delegates with no images, no reserved bundle and no
     * sub-tag.
     */
    public static void start(PostParams postParams) {
        if (PatchProxy.proxy(new Object[]{postParams}, null, changeQuickRedirect, true, 51992, new Class[]{PostParams.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!postParams.isInitPostLogParams()) {
            PostFeedLogger.initParams(-1, 1);
        }
        start(postParams, null, null, null);
    }

    /**
     * Launches the page. It returns without launching when params are null, when the login helper
     * intercepts (checked against the fragment if one is given, otherwise against the context),
     * when there is no draft, or when the FORBIDDEN_PUBLISH_FEED risk check returns false.
     */
    public static void start(PostParams postParams, List<YixinImage> arrayList, Bundle reservedParam, String subTagText) {
        if (PatchProxy.proxy(new Object[]{postParams, arrayList, reservedParam, subTagText}, null, changeQuickRedirect, true, 51993, new Class[]{PostParams.class, List.class, Bundle.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (postParams == null) {
            return;
        }
        if (postParams.getFragment() != null) {
            if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(postParams.getFragment(), Util.d(""))) {
                return;
            }
        } else if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(postParams.getContext(), Util.d(""))) {
            return;
        }
        if (postParams.getFeedDraftEntity() == null) {
            return;
        }

        if (!GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_PUBLISH_FEED)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(postParams.getContext(), PostFeedActivity.class);
        // A non-Activity context has no task to join, so Android requires NEW_TASK to start an
        // activity from it.
        if (!(postParams.getContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Unless a new page is requested, CLEAR_TOP with SINGLE_TOP brings an existing
        // PostFeedActivity in the task back to the top, clearing activities above it, instead of
        // stacking another instance.
        if (!postParams.isNewPostPage()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

        boolean isBack = false;
        // Only draft types 1–4 and 7–10 put the draft and the from-draft flag into the intent and
        // set isBack. The launch happens only when isBack is true, so any other type starts
        // nothing.
        switch (postParams.getFeedDraftEntity().type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
            case 9:
            case 10:
                intent.putExtra(Util.d(""), postParams.getFeedDraftEntity());
                intent.putExtra(Util.d(""), postParams.isFromDraft());
                isBack = true;
                break;
            default:
                break;
        }
        intent.putExtra(Util.d(""), postParams.isSelectStart());
        intent.putExtra(Util.d(""), postParams.isAllowEditLink());
        intent.putExtra(Util.d(""), postParams.getPostEnterType().ordinal());
        intent.putExtra(Util.d(""), postParams.getAppConfigEntityId());
        intent.putExtra(Util.d(""), postParams.getFromPage());
        intent.putExtra(Util.d(""), postParams.isAutoEnterVideoEdit());
        intent.putExtra(Util.d(""), postParams.isMediaLock());
        intent.putExtra(Util.d(""), postParams.isStoreTempFeedDraft());
        if (postParams.getProduct() != null) {
            intent.putExtra(Util.d(""), (Parcelable) postParams.getProduct());
        }
        intent.putExtra(Util.d(""), postParams.getMallStoreId());
        if (postParams.getTopicName() != null) {
            intent.putExtra(Util.d(""), postParams.getTopicName());
        }
        if (postParams.getDefaultText() != null) {
            intent.putExtra(Util.d(""), postParams.getDefaultText());
        }
        if (!TextUtils.isEmpty(postParams.getPostPageType())) {
            intent.putExtra(Util.d(""), postParams.getPostPageType());
        }
        if (!TextUtils.isEmpty(postParams.getPageTitle())) {
            intent.putExtra(Util.d(""), postParams.getPageTitle());
        }
        if (!TextUtils.isEmpty(postParams.getPageButtonText())) {
            intent.putExtra(Util.d(""), postParams.getPageButtonText());
        }
        if (!TextUtils.isEmpty(postParams.getTraceId())) {
            intent.putExtra(Util.d(""), postParams.getTraceId());
        }
        if (arrayList != null) {
            // Copied into an ArrayList because Intent has no putExtra overload for a plain List;
            // the ArrayList goes in as a Serializable.
            ArrayList<YixinImage> images = new ArrayList<>(arrayList);
            intent.putExtra(Util.d(""), images);
        }
        if (reservedParam != null) {
            intent.putExtra(Util.d(""), reservedParam);
        }

        if (subTagText != null) {
            intent.putExtra(Util.d(""), subTagText);
        }

        // When the caller asks for a result and is an Activity, request code 593 is used for a
        // large-video post and 37 otherwise, so the caller can tell the two apart.
        // startActivityForResult needs an Activity, so other contexts get a plain start.
        if (isBack) {
            if (postParams.isNeedResultWhenFinish()) {
                if (postParams.getContext() instanceof Activity) {
                    if (postParams.isPostLargeVideo()) {
                        ((Activity) postParams.getContext()).startActivityForResult(intent,
                                593);
                    } else {
                        ((Activity) postParams.getContext()).startActivityForResult(intent,
                                37);
                    }
                } else {
                    postParams.getContext().startActivity(intent);
                }
            } else {
                postParams.getContext().startActivity(intent);
            }
        }

        // Applied right after the start call so the open-from-bottom transition takes effect. This
        // runs for any Activity caller that reaches this point.
        if( postParams.getContext() instanceof Activity ) {
            ((Activity) postParams.getContext()).overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim);
        }
    }


    /**
     * Starts a caller-built intent after the same null, login-intercept and risk checks as start.
     * It adds no extras or flags.
     */
    public static void startActivity(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, null, changeQuickRedirect, true, 51994, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null || intent == null) {
            return;
        }
        if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(context, Util.d(""))) {
            return;
        }

        if (!GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_PUBLISH_FEED)) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * The event bus delivers this on the main thread, and any SdkPostEvent closes the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SdkPostEvent e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 51997, new Class[]{SdkPostEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    /**
     * logPageChanged runs for every result, before any request check. For request 32 with
     * RESULT_OK and non-null data, a returned draft whose type is not -1 rebuilds the editor; a
     * draft of type -1 is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 52003, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        logPageChanged();
        if (requestCode == 32 && data != null && resultCode == Activity.RESULT_OK) {
            FeedDraftEntity feedDraftEntity;
            String extraKey = Util.d("");
            feedDraftEntity = data.getParcelableExtra(extraKey);
            if (feedDraftEntity.getType() != -1) {
                // The draft and the true flag are written into this activity's own intent before
                // initUI(true), because the new fragment is created from getIntent().getExtras().
                this.getIntent().putExtra(extraKey, feedDraftEntity);
                this.getIntent().putExtra(Util.d(""), true);

                this.feedDraftEntity = feedDraftEntity;
                initUI(true);
            }
        }
    }


    /**
     * Sends a page event built from getSinglePageInfo, after setting visitLocation to the
     * fragment's source page. The duration is endTime minus startTime, so a start of 1500 and an
     * end of 4000 give 2500. The page param key and its JSON are added alongside it.
     */
    private void logPageChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52002, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PageViewInfo pageViewInfo = getSinglePageInfo();

        ((PostFeedParam) pageViewInfo.param).visitLocation = postFeedFragmentVM.getmFromPage();

        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        long duration = pageViewInfo.endTime - pageViewInfo.startTime;
        String eventId = pageViewInfo.param.key;
        String eventInfo = pageViewInfo.param.toJsonString();

        mapBuilder.put(Util.d(""), String.valueOf(duration));
        mapBuilder.put(Util.d(""), eventId);
        mapBuilder.put(Util.d(""), eventInfo);

        // When the page has a parent record, the parent's key and JSON are sent as well, under
        // their own entries.
        if (pageViewInfo.parent != null) {
            eventId = pageViewInfo.parent.param.key;
            eventInfo = pageViewInfo.parent.param.toJsonString();

            mapBuilder.put(Util.d(""), eventId);
            mapBuilder.put(Util.d(""), eventInfo);
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }
}
