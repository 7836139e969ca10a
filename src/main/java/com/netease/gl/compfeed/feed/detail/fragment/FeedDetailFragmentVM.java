/*
 * Abstract base fragment for a feed-detail list that wires a RecyclerView, a load-state widget and
 * paging to hooks its subclasses implement. onCreate obtains the view models and registers for
 * events. onActivityCreated then runs findViews, initCommon, preGetArgumentsData and init, and
 * init reads the arguments, calls initImpl and finally attaches the scroll listener, so each step
 * can use what the earlier steps set. Scrolling to the last item calls fetchOld once, and no
 * further call happens until stopRefresh clears the refreshing flag; showEmpty, showError and
 * stopRefresh let subclasses report load results. Optional highlight helpers for one comment or
 * like come from the arguments, or from a later social-relation request.
 */
package com.netease.gl.compfeed.feed.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.admin.AdminViewModel;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivity;
import com.netease.gl.compfeed.feed.detail.helper.HightLightCommentHelper;
import com.netease.gl.compfeed.feed.detail.helper.HightLightLikeHelper;
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel;
import com.netease.gl.compfeed.feed.event.UpdateTagListEvent;
import com.netease.gl.glbase.ui.widget.load.ILoadWidget;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.model.RefreshModel;
import com.netease.gl.service.base.viewmodel.GodlikeViewModel;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.Like;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class FeedDetailFragmentVM extends GLFragment {

    /**
     * Hook slot checked at the start of most methods here: when PatchProxy reports the call as
     * supported, the method returns at once, or returns the proxy's result, without running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    protected RecyclerView recyclerView;
    protected ListItemLoadWidget emptyView;
    protected View emptyBg;
    /**
     * Filled from the parcelable argument when one is passed, and then feedId and feedUid are read
     * from it; otherwise it stays null and id and uid come from their own string arguments.
     */
    protected FeedEntity feedEntity;
    protected String feedId;
    protected String feedUid;
    /**
     * Created only in getArgumentsData when the like key is present; stays null otherwise.
     */
    protected HightLightLikeHelper hightLightLikeHelper;
    /**
     * Comes from the arguments or, when still null, from the first comment returned by
     * initSocialRelationTopComment.
     */
    protected HightLightCommentHelper hightLightCommentHelper;
    /**
     * Created in initCommon and later read by the scroll listener and scrollToTop, so those paths
     * rely on initCommon having run first.
     */
    protected LinearLayoutManager layoutManager;
    protected long minTime = 0;
    protected long maxTime;
    /**
     * Default page size of 20, the same figure hookNeedLoadMore uses as its threshold.
     */
    protected int count = 20;
    /**
     * Stops a second fetchOld from starting while one is pending: the scroll listener sets it and
     * only stopRefresh clears it.
     */
    private boolean refreshing = false;
    /**
     * Once true it stays true, and isSuperViewHasTouched stops asking the host activity.
     */
    public boolean superViewHasTouch = false;
    protected boolean mInitialized = false;
    protected String mSquareId = null;
    protected boolean showCircleLv = false;
    protected boolean fromVideo = false;
    /**
     * Replaced by UpdateTagListEvent for the same feed id and emptied on sign-out.
     */
    protected List<String> mTagList;
    public FeedDetailViewModel viewModel;
    public AdminViewModel adminViewModel;
    public GodlikeViewModel godlikeViewModel;

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, FeedDetailFragmentVM.changeQuickRedirect, false, 38568, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Set before arguments are read and before subclass setup runs.
        this.mInitialized = true;
        this.getArgumentsData();
        // Subclass setup runs after getArgumentsData, so initImpl sees feedId, feedEntity and the
        // highlight helpers, and before postInit attaches the listener to recyclerView.
        this.initImpl();
        this.postInit();
    }

    private void postInit() {
        if (PatchProxy.proxy(new Object[0], this, FeedDetailFragmentVM.changeQuickRedirect, false, 38574, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int n) {
                if (PatchProxy.proxy(new Object[] { recyclerView, n }, this, changeQuickRedirect, false, 38580, new Class[] { RecyclerView.class, Integer.TYPE }, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, n);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, final int n, final int n2) {
                if (PatchProxy.proxy(new Object[] { recyclerView, n, n2 }, this, changeQuickRedirect, false, 38581, new Class[] { RecyclerView.class, Integer.TYPE, Integer.TYPE }, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, n, n2);
                // Uses the adapter's current count, so recyclerView must have an adapter before
                // the first scroll callback.
                final int itemCount = recyclerView.getAdapter().getItemCount();
                // Load-more fires only when the list meets the threshold, no fetch is pending and
                // the last item is visible. Example: with 20 items and last visible position 19,
                // refreshing becomes true and fetchOld runs; with 19 items the default hook
                // returns false and nothing happens.
                if (FeedDetailFragmentVM.this.hookNeedLoadMore(itemCount) && !FeedDetailFragmentVM.this.refreshing && FeedDetailFragmentVM.this.layoutManager.findLastVisibleItemPosition() == itemCount - 1) {
                    FeedDetailFragmentVM.this.refreshing = true;
                    FeedDetailFragmentVM.this.fetchOld();
                }
            }
        });
    }

    public abstract String emptyDesc();

    public abstract int emptyImageResId();

    public abstract int errorImageResId();

    public abstract void fetchOld();

    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, FeedDetailFragmentVM.changeQuickRedirect, false, 38569, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Needs the fragment view to exist; it runs from onActivityCreated, before initCommon uses
        // emptyView and emptyBg.
        this.recyclerView = (RecyclerView)this.getView().findViewById(R.id.list);
        this.emptyView = (ListItemLoadWidget)this.getView().findViewById(R.id.empty_view);
        this.emptyBg = this.getView().findViewById(R.id.rl_empty_bg);
    }

    public void getArgumentsData() {
        if (PatchProxy.proxy(new Object[0], this, FeedDetailFragmentVM.changeQuickRedirect, false, 38570, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final Bundle arguments = this.getArguments();
        // With no arguments Bundle, every field set here keeps its previous value.
        if (arguments != null) {
            this.feedEntity = (FeedEntity)arguments.getParcelable(Util.d(""));
            this.mSquareId = arguments.getString(Util.d(""));
            this.showCircleLv = arguments.getBoolean(Util.d(""));
            // A passed FeedEntity takes precedence over the separate id and uid arguments.
            if (this.feedEntity != null) {
                this.feedId = this.feedEntity.getId();
                this.feedUid = this.feedEntity.getUid();
            }
            else {
                this.feedId = arguments.getString(Util.d(""));
                this.feedUid = arguments.getString(Util.d(""));
            }
            final String d = Util.d("");
            // The comment highlight is built only when the key is present and its value is
            // non-null.
            if (arguments.containsKey(d)) {
                final Comment comment = (Comment)arguments.getSerializable(d);
                if (comment != null) {
                    this.hightLightCommentHelper = new HightLightCommentHelper(comment);
                }
            }
            final String d2 = Util.d("");
            // The like highlight is built whenever its key is present, passing whatever value the
            // Bundle holds.
            if (arguments.containsKey(d2)) {
                this.hightLightLikeHelper = new HightLightLikeHelper((Like)arguments.getSerializable(d2));
            }
        }
    }

    public FeedEntity getFeedEntity() {
        return this.feedEntity;
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    /**
     * Default paging threshold: a list shorter than 20 items is treated as complete. Subclasses
     * can override it to change when the scroll listener may call fetchOld.
     */
    public boolean hookNeedLoadMore(final int n) {
        return n >= 20;
    }

    public void initCommon() {
        if (PatchProxy.proxy(new Object[0], this, FeedDetailFragmentVM.changeQuickRedirect, false, 38572, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.emptyView.setErrorText(this.getString(R.string.feed_detail_fetch_fail));
        this.emptyView.putStateText(16, R.string.main_role_offline_activity_no_network__please_open_network_connection);
        this.emptyView.setEmptyText(this.emptyDesc());
        // Returning 0 or less from the image hooks leaves the widget's default images in place.
        if (this.emptyImageResId() > 0) {
            this.emptyView.setEmptyImage(this.emptyImageResId());
        }
        if (this.errorImageResId() > 0) {
            // The error image is used for both state 8 and state 16; state 16 is also the state
            // given the no-network text and the refresh action.
            this.emptyView.putImageRes(8, this.errorImageResId());
            this.emptyView.putImageRes(16, this.errorImageResId());
        }
        this.emptyView.putActionText(16, R.string.refresh);
        // The action button re-runs the subclass refresh.
        this.emptyView.setOnActionClickedListener(new ILoadWidget.OnActionClickedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onActionClicked(final int n) {
                if (PatchProxy.proxy(new Object[] { n }, this, changeQuickRedirect, false, 38579, new Class[] { Integer.TYPE }, Void.TYPE).isSupported) {
                    return;
                }
                FeedDetailFragmentVM.this.refresh();
            }
        });
        this.layoutManager = new LinearLayoutManager(this.getActivity());
        // Starts in state 2 with the background visible, until showEmpty or showError changes it.
        this.emptyView.onStateChanged(2);
        this.emptyBg.setVisibility(View.VISIBLE);
    }

    public abstract void initImpl();
    /**
     * Asks FeedRepo for the first comment among the given users and passes s and s2 through
     * unchanged. Does nothing when a highlight comment already exists, when the set is null or
     * empty, or when no FeedRepo is available.
     */
    public void initSocialRelationTopComment(final Set<String> set, final String s, final String s2) {
        if (PatchProxy.proxy(new Object[] { set, s, s2 }, this, FeedDetailFragmentVM.changeQuickRedirect, false, 38571, new Class[] { Set.class, String.class, String.class }, Void.TYPE).isSupported) {
            return;
        }
        if (this.hightLightCommentHelper != null) {
            return;
        }
        if (set == null || set.isEmpty()) {
            return;
        }
        final ArrayList<String> list = new ArrayList<>(set);
        final FeedRepo feedRepo = RepoHelper.getFeedRepo();
        if (feedRepo != null) {
            // The request runs on the IO scheduler and its result is handled on the main thread;
            // the subscription is added to the fragment's dispose list.
            this.addToDisposeList(feedRepo.fetchSelectUserFirstComment(s, s2, list).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(glResult -> {
                if (PatchProxy.proxy(new Object[] { glResult }, this, FeedDetailFragmentVM.changeQuickRedirect, false, 38578, new Class[] { GLResult.class }, Void.TYPE).isSupported) {
                    return;
                }
                // Only a successful, non-empty result changes state: its first comment becomes the
                // highlight and onSocialRelationTopCommentLoaded lets the subclass react. The
                // empty error handler drops any failure, so a failed request changes nothing.
                if (glResult.isSuccess() && glResult.getSpecific() != null && !((List)glResult.getSpecific()).isEmpty()) {
                    final Comment comment = (Comment)((List)glResult.getSpecific()).get(0);
                    this.hightLightCommentHelper = new HightLightCommentHelper(comment);
                    this.onSocialRelationTopCommentLoaded();
                }
            }, throwable -> {
            }));
        }
    }

    public boolean isSuperViewHasTouched() {
        final PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, FeedDetailFragmentVM.changeQuickRedirect, false, 38573, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean)proxyResult.result;
        }
        // Pulls the consume-mode flag from a FeedDetailActivity host while the cached value is
        // false. With any other host the value stays as it is.
        if (!this.superViewHasTouch && this.getActivity() instanceof FeedDetailActivity) {
            this.superViewHasTouch = ((FeedDetailActivity)this.getActivity()).isConsumeMode();
        }
        return this.superViewHasTouch;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle bundle) {
        if (PatchProxy.proxy(new Object[] { bundle }, this, FeedDetailFragmentVM.changeQuickRedirect, false, 38563, new Class[] { Bundle.class }, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(bundle);
        // findViews must come before initCommon, which uses the views. initCommon must come before
        // init, whose scroll listener uses layoutManager. preGetArgumentsData gives subclasses a
        // slot just before the arguments are read.
        this.findViews();
        this.initCommon();
        this.preGetArgumentsData();
        this.init();
    }

    @Override
    public void onAuth() {
        if (PatchProxy.proxy(new Object[0], this, FeedDetailFragmentVM.changeQuickRedirect, false, 38566, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAuth();
        // Relies on godlikeViewModel having been set in onCreate.
        this.godlikeViewModel.refreshRepo();
    }

    @Override
    public void onCreate(@Nullable final Bundle bundle) {
        if (PatchProxy.proxy(new Object[] { bundle }, this, FeedDetailFragmentVM.changeQuickRedirect, false, 38562, new Class[] { Bundle.class }, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        this.viewModel = this.getSharedViewModel(FeedDetailViewModel.class);
        this.adminViewModel = this.getViewModel(AdminViewModel.class);
        this.godlikeViewModel = this.getSharedViewModel(GodlikeViewModel.class);
        // Registered here and unregistered in onDestroy, so onEvent receives tag updates between
        // the two.
        EventbusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, FeedDetailFragmentVM.changeQuickRedirect, false, 38564, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        EventbusUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final UpdateTagListEvent updateTagListEvent) {
        if (PatchProxy.proxy(new Object[] { updateTagListEvent }, this, FeedDetailFragmentVM.changeQuickRedirect, false, 38565, new Class[] { UpdateTagListEvent.class }, Void.TYPE).isSupported) {
            return;
        }
        // Only events for this fragment's feed replace the tag list; TextUtils.equals also matches
        // when both ids are null.
        if (TextUtils.equals(updateTagListEvent.feedId, this.feedId)) {
            this.mTagList = updateTagListEvent.tagList;
        }
    }

    /**
     * Empty hook called on the main thread after initSocialRelationTopComment sets a new highlight
     * comment.
     */
    public void onSocialRelationTopCommentLoaded() {
    }

    @Override
    public void onUnAuth() {
        if (PatchProxy.proxy(new Object[0], this, FeedDetailFragmentVM.changeQuickRedirect, false, 38567, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onUnAuth();
        this.godlikeViewModel.refreshRepo();
        // Only a non-empty list is cleared and dropped, and clear empties the same list instance
        // the event delivered; an empty list is left in place.
        if (CollectionUtil.isNoEmpty(this.mTagList)) {
            this.mTagList.clear();
            this.mTagList = null;
        }
    }

    /**
     * Empty hook run in onActivityCreated after initCommon and before init reads the arguments.
     */
    public void preGetArgumentsData() {
    }

    public abstract void refresh();
    public void scrollToTop() {
        if (PatchProxy.proxy(new Object[0], this, FeedDetailFragmentVM.changeQuickRedirect, false, 38561, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Skips the scroll when the layout manager has no attached children.
        if (this.layoutManager.getChildCount() > 0) {
            this.layoutManager.scrollToPosition(0);
        }
    }

    public void showEmpty(final boolean b) {
        if (PatchProxy.proxy(new Object[] { new Byte((byte)(b ? 1 : 0)) }, this, FeedDetailFragmentVM.changeQuickRedirect, false, 38576, new Class[] { Boolean.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        // true shows state 4 with the background visible; false switches to state 1 and hides the
        // background.
        if (b) {
            this.emptyView.onStateChanged(4);
            this.emptyBg.setVisibility(View.VISIBLE);
        }
        else {
            this.emptyView.onStateChanged(1);
            this.emptyBg.setVisibility(View.GONE);
        }
    }

    public void showError() {
        if (PatchProxy.proxy(new Object[0], this, FeedDetailFragmentVM.changeQuickRedirect, false, 38575, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.emptyBg.setVisibility(View.VISIBLE);
        // State 8 is chosen when the network is reachable. State 16, which carries the no-network
        // text and the refresh action, is chosen when it is not. The background is visible in both
        // cases.
        if (NetworkUtil.isNetAvailable(this.getActivity())) {
            this.emptyView.onStateChanged(8);
        }
        else {
            this.emptyView.onStateChanged(16);
        }
    }

    public void stopRefresh() {
        if (PatchProxy.proxy(new Object[0], this, FeedDetailFragmentVM.changeQuickRedirect, false, 38577, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing the flag lets the scroll listener trigger fetchOld again; the shared view model
        // is also told that no refresh is in progress.
        this.refreshing = false;
        final RefreshModel.Builder building = RefreshModel.Builder.newBuilder();
        building.setRefreshing(false);
        this.viewModel.setRefreshing(building.build());
    }

    /**
     * Empty hook for subclasses; the base class ignores the entity.
     */
    public void updateFeed(final FeedEntity feedEntity) {
    }
}
