/*
 * Drives a topic detail page inside a hosting activity or floating parent. It loads the topic
 * through TopicDetailViewModel when the auth state is reported (initData) or when refresh is
 * called, and stores the result in topicEntity. loadTopicInfo then fills the collapsing header,
 * the follow and push controls, the manager row, the circle entry, related topics, the live entry
 * and, on the first successful load only, a ViewPager of tab fragments. Follow, push and
 * manager-apply actions each go through a view-model LiveData call guarded by an in-flight flag,
 * and they write their results back into the shared topicEntity. The tri-state expanded field, set
 * from AppBarLayout offsets, decides what the title bar, status bar and embedded web tabs show or
 * accept.
 */
package com.netease.gl.compfeed.feed.detail.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentTopicDetailLayoutBinding;
import com.netease.gl.compfeed.databinding.IncludeTopicHeadLayoutBinding;
import com.netease.gl.compfeed.feed.detail.activity.TopicDetailActivity;
import com.netease.gl.compfeed.feed.detail.activity.TopicManagerActivity;
import com.netease.gl.compfeed.feed.detail.adapter.TopicDetailPagerAdapter;
import com.netease.gl.compfeed.feed.detail.adapter.TopicRelatedAdapter;
import com.netease.gl.compfeed.feed.list.sub.topic.TopicFeedListFragment;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.log.TopicLogger;
import com.netease.gl.compfeed.feed.post.util.PostEntranceUtils;
import com.netease.gl.compfeed.feed.post.util.PostGlogTopicDetailTipsHelper;
import com.netease.gl.compfeed.feed.post.view.IPostView;
import com.netease.gl.compfeed.feed.post.view.PostEntranceView;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.feed.viewmodel.TopicDetailViewModel;
import com.netease.gl.compfeed.log.PushGuideDialogUtils;
import com.netease.gl.compfeed.post.event.FeedPostStatusEvent;
import com.netease.gl.compfeed.utils.FloatContentParent;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.location.LocationNode;
import com.netease.gl.glbase.log.location.PageLocationUtils;
import com.netease.gl.glbase.log.page.core.PageManager;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.widget.expandableTextView.Callback;
import com.netease.gl.service.base.util.DarkModeExtKt;
import com.netease.gl.service.base.util.GradientIndicatorHelper;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk;
import com.netease.gl.service.sdk.base.event.OpenGameCircleEvent;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.serviceaccount.repo.AuthRepo;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicColumn;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicFacadeEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicTabInfo;
import com.netease.gl.servicefeed.feed.proto.topic.TopicFollowProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicPushConfigProto;
import com.netease.gl.serviceim.business.feed.attach.TopicAttachment;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceshare.share.ShareItem;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.serviceshare.share.ShareToContactListener;
import com.netease.gl.serviceshare.share.ui.ActionItem;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import recycler.RecyclerViewHelper;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 话题详情页
 */
public class TopicDetailFragment extends GLFragment implements View.OnClickListener {
    /**
     * Each method first calls PatchProxy.proxy with this redirect field; when the result reports
     * isSupported, the method returns at once (with proxyResult.result where it has a return
     * value) and the rest of its body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request code for the login started from the manager-apply button; onActivityResult matches
     * it and resumes startToApplyManager only when the login finished with RESULT_OK.
     */
    private static final int ACTIVITY_LOGIN = 1000;
    /**
     * Release and test variants of the manager-apply page; the value ends with the topicName query
     * key, so a caller appends the encoded name directly after it.
     */
    public static final String TOPIC_APPLY_RELEASE_URL = "https://topics.example/topic-manager-apply/index.html?topicName=";
    public static final String TOPIC_APPLY_TEST_URL = "https://dev.topics.example/topic-manager-apply/index.html?topicName=";
    /**
     * Test and release variants of the manager-privilege page, used as complete addresses with
     * nothing appended.
     */
    public static final String TOPIC_MANAGE_PRIVILEGE_APPLY_TEST_URL = "https://act.dev.topics.example/49402838376a8500/privilege/topic-manage/";
    public static final String TOPIC_MANAGE_PRIVILEGE_RELEASE_URL = "https://act.topics.example/49402838376a8500/privilege/topic-manage/";
    /**
     * Created on the first unfollow prompt and then reused; showFollowedDialog clears its actions
     * and listener before each showing, so old actions never pile up.
     */
    private ActionSheetDialog mActionSheetDialog;
    /**
     * Set only when the share sheet is built with the push switch; handleTopicPushConfig swaps its
     * icon when it is non-null, so the open sheet shows the new state.
     */
    private ActionItem pushActionItem;
    /**
     * Filled in initListener with the three header avatar slots in display order; setManagerInfo
     * never fills more avatars than this list holds.
     */
    private List<ImageView> topicManagerIv = new ArrayList<>();
    private static final String EXTRA_USE_TEXTURE_VIEW = "useTextureView";
    private static final String EXTRA_IS_FLOAT_DIALOG = "isFloatDialog";
    /**
     * Replaced in initExtras by the argument value, which can be null when the bundle lacks the
     * key; logVisitEvent sends it as the source page.
     */
    private String mFromPageKey = Util.d("");
    /**
     * Null until the first AppBarLayout offset callback, then true while the header is not fully
     * collapsed. isExpanded treats null as false, isExpandedOrNull treats it as true, and
     * isNotExpanded is true only for a known collapsed state.
     */
    private Boolean expanded;
    /**
     * Recomputed by getSquareIdAccessibility after every topic load; null when no square tag of
     * the topic maps to a cached circle with its topic entrance enabled.
     */
    private String squareId;
    /**
     * Circle the page was opened from; loadTopicInfo hides the enter-circle button when this
     * equals squareId and isJumpFromGameCircle is set.
     */
    private String fromSquareId;
    /**
     * Copied into TopicParam by initParams on every call, so page logging carries it for each tab
     * change.
     */
    private String resultNo;
    /**
     * Name used for the first fetch in initData; refresh prefers the loaded topic's own name and
     * falls back to the argument only when no topic is loaded.
     */
    private String mTopicName;
    private FragmentTopicDetailLayoutBinding mBinding;
    /**
     * Alias for the included header binding, taken from mBinding in onCreateView so header views
     * are reached without the extra hop.
     */
    private IncludeTopicHeadLayoutBinding mHeadBinding;
    /**
     * Passed to the pager adapter when it is created; it has no other effect in this class.
     */
    private boolean useTextureView;
    private boolean isJumpFromGameCircle;

    private static final String EXTRA_FROM_PAGE_KEY = "fromPageKey";
    /**
     * Obtained in onCreateView; the load, follow, push, column and manager-check requests all go
     * through it.
     */
    private TopicDetailViewModel mTopicDetailViewModel;
    /**
     * Current topic, replaced by every successful load and set to null by a failed one. The follow
     * and push callbacks change its flags in place, so the rest of the page reads the latest state
     * from this one object.
     */
    private TopicEntity topicEntity;
    /**
     * Guard that limits logVisitEvent to one send per fragment instance, even though initData can
     * run more than once.
     */
    private boolean isSend = false;
    /**
     * True while a follow request is running; handleTopicFollow returns early while it is set. It
     * is cleared on failure, by handlePushTopicFeed, or directly in the title-bar path.
     */
    private boolean isFollowHandling = false;
    /**
     * True while a push request is running; handleTopicPushConfig ignores further taps until its
     * callback clears it, on both success and failure.
     */
    private boolean isPushHandling = false;
    /**
     * Set after a follow made from the title bar succeeds; the offset listener consumes it the
     * next time the header is expanded and then calls handlePushTopicFeed.
     */
    private boolean isPendingSetPushLayout = false;
    /**
     * Read from the arguments; while it is true the title follow layout stays hidden and the float
     * back and expand buttons show. onExpandFloatDialog turns it off.
     */
    private boolean isFloatDialog;

    /**
     * Null until the first full loadTopicInfo; created once and kept across refreshes, so the
     * methods that read it check for null first.
     */
    private TopicDetailPagerAdapter mTopicDetailPagerAdapter;

    /**
     * Kept as a field so the same observer instance is attached in initViewModule. It shows the
     * push guide only for a non-null true value.
     */
    private final Observer<Boolean> mCheckPushObserver = needShow -> {
        if (PatchProxy.proxy(new Object[]{needShow}, this, changeQuickRedirect, false, 38830, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The null check is needed before unboxing, because the LiveData may emit a null Boolean.
        if (needShow != null && needShow) {
            PushGuideDialogUtils.INSTANCE.tryShowDialog(getContext(), Util.d(""), Util.d(""));
        }
    };

    public TopicDetailFragment() {
    }

    /**
     * Packs the five values into the arguments bundle; initExtras reads them back under the same
     * keys. The float flag is not written here, so it reads as false.
     */
    public static TopicDetailFragment newInstance(String topicName, String fromPageKey, boolean isJumpFromGameCircle, String fromSquareId, String resultNo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{topicName, fromPageKey, new Byte(isJumpFromGameCircle ? (byte) 1 : (byte) 0), fromSquareId, resultNo}, null, changeQuickRedirect, true, 38762, new Class[]{String.class, String.class, Boolean.TYPE, String.class, String.class}, TopicDetailFragment.class);
        if (proxyResult.isSupported) {
            return (TopicDetailFragment) proxyResult.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), topicName);
        bundle.putString(Util.d(""), fromPageKey);
        bundle.putBoolean(Util.d(""), isJumpFromGameCircle);
        bundle.putString(Util.d(""), fromSquareId);
        bundle.putString(Util.d(""), resultNo);
        TopicDetailFragment fragment = new TopicDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Writes only the topic name, the texture flag and one extra boolean set to true; the keys not
     * written read back in initExtras as null or false.
     */
    public static TopicDetailFragment newInstance(String topicName, boolean useTextureView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{topicName, new Byte(useTextureView ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 38763, new Class[]{String.class, Boolean.TYPE}, TopicDetailFragment.class);
        if (proxyResult.isSupported) {
            return (TopicDetailFragment) proxyResult.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), topicName);
        bundle.putBoolean(Util.d(""), useTextureView);
        bundle.putBoolean(Util.d(""), true);
        TopicDetailFragment fragment = new TopicDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Adds a one-shot global layout listener that removes itself before doing any work, so each
     * call measures once. Only when both the manager row and the enter-circle button are visible
     * does it show flHeadView, and only if tempLayout is wider than 210 dp. For example, 630 px at
     * density 3 is exactly 210 dp, which is not greater, so the view is hidden. In every other
     * case flHeadView keeps its current visibility.
     */
    private void checkHeadViewVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38806, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mHeadBinding.tempLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38848, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                mHeadBinding.tempLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (mHeadBinding.layoutTopicManager.getVisibility() == View.VISIBLE && mHeadBinding.tvEnterCircle.getVisibility() == View.VISIBLE) {
                    if (DisplayUtil.px2dip(AppProfile.getContext(), mHeadBinding.tempLayout.getWidth()) > 210) {
                        mHeadBinding.flHeadView.setVisibility(View.VISIBLE);
                    } else {
                        mHeadBinding.flHeadView.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    /**
     * Chooses the test or the release address by the build config's isTest flag;
     * showCheckTopicAdminApplyDialog appends the Uri-encoded topic name to the result.
     */
    public static String getTopicApplyUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38815, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return Sdks.serviceBaseSdk.buildConfigHelper().isTest()
                ? Util.d("")
                : Util.d("");
    }

    /**
     * Chooses the privilege page address by the same isTest check; the caller uses it without
     * appending anything.
     */
    public static String getTopicManagePrivilegeUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38816, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return Sdks.serviceBaseSdk.buildConfigHelper().isTest()
                ? Util.d("")
                : Util.d("");
    }


    /**
     * A null topic hides the whole title follow layout. Otherwise exactly one of the followed and
     * follow views is shown, and then the whole layout is hidden again while the header is
     * expanded or the page floats, so the title follow control appears only over a collapsed
     * header. The header follow view takes state 3 for followed and 1 for not followed, and the
     * header width check is re-run because visibilities may have changed.
     */
    private void controlFollowLayoutVisible(TopicEntity topicEntity) {
        if (PatchProxy.proxy(new Object[]{topicEntity}, this, changeQuickRedirect, false, 38810, new Class[]{TopicEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        if (topicEntity == null) {
            mBinding.titleFollowLayout.setVisibility(View.GONE);
        } else {
            mBinding.titleFollowLayout.setVisibility(View.VISIBLE);
            mBinding.titleFollowedView.setVisibility(topicEntity.isFollowed() ? View.VISIBLE : View.GONE);
            mBinding.titleFollowView.setVisibility(topicEntity.isFollowed() ? View.GONE : View.VISIBLE);

            if (isExpanded() || isFloatDialog) {
                mBinding.titleFollowLayout.setVisibility(View.GONE);
            }
            mHeadBinding.followView.setState(topicEntity.isFollowed() ? 3 : 1);
            checkHeadViewVisibility();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedPostStatusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 38774, new Class[]{FeedPostStatusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Posts with any other status are ignored, so drafts still sending or failing do not touch
        // the tab lists.
        if (event.status != 1) {
            // 发布成功才关心
            return;
        }
        // 有内容发布成功时，将最新列表展示给用户
        SparseArray<Fragment> fragmentMap = mTopicDetailPagerAdapter == null ? null : mTopicDetailPagerAdapter.getFragmentMap();
        if (fragmentMap != null) {
            FeedEntity feedEntity = event.data.getDraftEntityNoNull();
            for (int i = 0; i < fragmentMap.size(); i++) {
                Fragment fragment = fragmentMap.valueAt(i);
                if ((fragment instanceof TopicFeedListFragment)) {
                    if (((TopicFeedListFragment) fragment).addNewFeed(feedEntity)) {
                        checkoutFragment((TopicFeedListFragment) fragment);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Uses isExpandedOrNull, so before the first offset callback the title text is hidden and the
     * white back and more icons are used, just as for an expanded header over the background
     * image.
     */
    private void controlTitleLayoutVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38809, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.customTitle.setVisibility(isExpandedOrNull() ? View.GONE : View.VISIBLE);
        mBinding.ivBack.setImageDrawable(SkinUtils.getDrawable(getContext(),
                isExpandedOrNull() ? R.drawable.ic_white_back : R.drawable.ic_back));
        mBinding.ivTopicMore.setImageDrawable(SkinUtils.getDrawable(getContext(),
                isExpandedOrNull() ? R.drawable.ic_topic_more_white : R.drawable.ic_topic_more));
    }


    /**
     * Builds the row of extra actions shown at the bottom of the share sheet. The push item is
     * added only when a context exists, the push switch applies and the topic is followed; the
     * copy-link item is always added. Both items share the same left padding from the first-item
     * dimension.
     */
    private ViewGroup generateDialogBottomLayout(TopicEntity topicEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{topicEntity}, this, changeQuickRedirect, false, 38799, new Class[]{TopicEntity.class}, ViewGroup.class);
        if (proxyResult.isSupported) {
            return (ViewGroup) proxyResult.result;
        }
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        int leftPadding = (int) getResources().getDimension(R.dimen.first_share_item_paddingLeft);
        final Context context = getContext();
        if (showPushSwitch(topicEntity) && topicEntity.isFollowed()) {
            if (context != null) {
                pushActionItem = new ActionItem(context);
                // The starting icon mirrors the topic's current need-push flag; later toggles swap
                // it through the pushActionItem field.
                if (topicEntity.isNeedPush()) {
                    pushActionItem.setImage(R.drawable.icon_push_notification_on);
                } else {
                    pushActionItem.setImage(R.drawable.icon_push_notification_off);
                }
                pushActionItem.setTitle(getString(R.string.push_notification));
                pushActionItem.setOnActionClickListener(new ActionItem.OnActionClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38865, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Without login, or without a loaded topic, the tap starts login instead.
                        // Otherwise it logs the page id and the intended action, then toggles push
                        // with toasts shown.
                        if (!isAuth || topicEntity == null) {
                            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(TopicDetailFragment.this));
                        } else {
                            Map<String, String> params = new HashMap<>();
                            params.put(Util.d(""), PageUtils.findPageId(TopicDetailFragment.this));
                            String action = (topicEntity.isNeedPush() ? Util.d("") : Util.d(""));
                            params.put(Util.d(""), action);
                            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
                            isNotificationEnable(topicEntity);
                        }
                    }
                });
                // The sheet stays open after this tap, so the icon swap made when the push request
                // returns can be seen.
                pushActionItem.setDismissDialogAfterClick(false);
                pushActionItem.setPadding(leftPadding, 0, 0, 0);
                linearLayout.addView(pushActionItem);
            }
        }

        ActionItem copyActionItem = new ActionItem(getContext());
        copyActionItem.setImage(R.drawable.ic_copy_url);
        copyActionItem.setTitle(ContextProvider.getGlobalContext().getString(R.string.main_topic_detail_activity_replication_link));
        copyActionItem.setOnActionClickListener(new ActionItem.OnActionClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38866, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The link is built from the topic name by the share utility, copied to the
                // clipboard, and confirmed with a toast.
                String topicUrl = Sdks.serviceShareSdk.shareUtil().getTopicUrl(topicEntity.topicName);
                Sdks.serviceShareSdk.share().copyClipboard(getContext(), topicUrl);
                ToastUtil.showToast(getContext(), R.string.copy_to_clipboard);
            }
        });
        copyActionItem.setPadding(leftPadding, 0, 0, 0);
        linearLayout.addView(copyActionItem);
        return linearLayout;
    }

    /**
     * Marks a follow from the header as finished by clearing isFollowHandling, and hides the push
     * layout. Both the follow callback and the offset listener's pending step reach the same end
     * state through it.
     */
    private void handlePushTopicFeed(TopicEntity topicEntity, boolean needHide) {
        if (PatchProxy.proxy(new Object[]{topicEntity, new Byte(needHide ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38797, new Class[]{TopicEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        isFollowHandling = false;
        mHeadBinding.pushLayout.setVisibility(View.GONE);
    }

    /**
     * Runs after a follow change; only a topic that is now followed is recorded through
     * insertFollowedOnceEntity and then sent a push toggle with toasts suppressed. The toggle asks
     * for the opposite of the current need-push flag, so a newly followed topic with push off gets
     * push turned on.
     */
    private void handlePushTopicInfo(TopicEntity topicEntity) {
        if (PatchProxy.proxy(new Object[]{topicEntity}, this, changeQuickRedirect, false, 38795, new Class[]{TopicEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        if (topicEntity != null && topicEntity.isFollowed()) {
            mTopicDetailViewModel.insertFollowedOnceEntity(topicEntity);

            handleTopicPushConfig(topicEntity, true);
        }
    }

    /**
     * Returns false while expanded is still null, so the toolbar double-click does nothing until
     * the first offset callback has reported a collapsed header.
     */
    private boolean isNotExpanded() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38781, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return expanded != null && !expanded;
    }


    /**
     * Starts a follow or unfollow request, depending on the topic's current followed flag, and
     * ignores taps while one is in flight. The log call records source 2 for the title bar and 1
     * for the header, and action 1 for follow and 2 for unfollow. The result callback updates
     * topicEntity and the views, then runs the push follow-up.
     */
    private void handleTopicFollow(TopicEntity topicEntity, boolean isFromTitle) {
        if (PatchProxy.proxy(new Object[]{topicEntity, new Byte(isFromTitle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38792, new Class[]{TopicEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (!isFollowHandling) {
            isFollowHandling = true;
        } else {
            return;
        }

        TopicLogger.log_clk2_topic_focus(topicEntity.id, isFromTitle ? 2 : 1, !topicEntity.isFollowed() ? 1 : 2, topicEntity.topicName, topicEntity.type);

        mTopicDetailViewModel.handleTopicFollow(topicEntity.isFollowed(), topicEntity.topicName)
                .observe(this, proto -> {
                    if (PatchProxy.proxy(new Object[]{topicEntity, new Byte(isFromTitle ? (byte) 1 : (byte) 0), proto}, this, changeQuickRedirect, false, 38826, new Class[]{TopicEntity.class, Boolean.TYPE, TopicFollowProto.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // On failure, handleRequestFail picks the unfollow or follow message from the
                    // still-unchanged followed flag, and the in-flight flag is cleared so the user
                    // can try again.
                    if (proto == null || !proto.getResult().isSuccess()) {
                        Sdks.serviceFeedSdk.feedUtil()
                                .handleRequestFail(getContext(),
                                        topicEntity.isFollowed(),
                                        getString(R.string.unfollow_fail),
                                        getString(R.string.follow_fail));
                        isFollowHandling = false;
                        return;
                    }
                    // The entity's followed flag becomes the negation of the proto's isFollowed
                    // value; when the topic ends up not followed, need-push is cleared too, so the
                    // header switch shows off.
                    topicEntity.setFollowed(!proto.isFollowed());
                    if (!topicEntity.isFollowed()) {
                        topicEntity.setNeedPush(false);
                    }
                    mHeadBinding.open.setSelected(topicEntity.isNeedPush());
                    controlFollowLayoutVisible(topicEntity);

                    // A header follow ends here through handlePushTopicFeed. A title-bar follow
                    // leaves the push layout to the offset listener, via the pending flag, and
                    // clears the in-flight flag itself.
                    if (!isFromTitle) {
                        handlePushTopicFeed(topicEntity, true);
                    } else {
                        isPendingSetPushLayout = true;
                        isFollowHandling = false;
                    }
                    // Runs after the local flags are final, so the push request and the notice
                    // icon both see the new followed state.
                    handlePushTopicInfo(topicEntity);
                    updatePushNoticeIcon();
                });
    }

    /**
     * Asks the view model to set push to the opposite of the topic's current flag, ignoring taps
     * while a push request is in flight. When shouldOnlyShowToast is true, the failure and success
     * toasts are skipped; the icon and switch updates still happen. The local flag changes only
     * after the server reports success.
     */
    private void handleTopicPushConfig(final TopicEntity topicEntity, boolean shouldOnlyShowToast) {
        if (PatchProxy.proxy(new Object[]{topicEntity, new Byte(shouldOnlyShowToast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38794, new Class[]{TopicEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (!isPushHandling) {
            isPushHandling = true;
        } else {
            return;
        }

        mTopicDetailViewModel.handleTopicPushConfig(!topicEntity.isNeedPush(), topicEntity.topicName)
                .observe(this, proto -> {
                    if (PatchProxy.proxy(new Object[]{topicEntity, new Byte(shouldOnlyShowToast ? (byte) 1 : (byte) 0), proto}, this, changeQuickRedirect, false, 38825, new Class[]{TopicEntity.class, Boolean.TYPE, TopicPushConfigProto.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Failure leaves the local flag as it was; handleRequestFail picks the close
                    // or open message from that unchanged flag.
                    if (proto == null || !proto.getResult().isSuccess()) {
                        if (!shouldOnlyShowToast) {
                            Sdks.serviceFeedSdk.feedUtil()
                                    .handleRequestFail(getContext(),
                                            topicEntity.isNeedPush(),
                                            getString(R.string.close_push_fail),
                                            getString(R.string.open_push_fail));
                        }
                        isPushHandling = false;
                        return;
                    }

                    // The local flag is flipped only while the topic is still followed. If it was
                    // unfollowed before the reply arrived, push is forced off instead.
                    if (topicEntity.isFollowed()) {
                        topicEntity.setNeedPush(!topicEntity.isNeedPush());
                        mHeadBinding.open.setSelected(topicEntity.isNeedPush());
                        if (topicEntity.isNeedPush()) {
                            // Turning push on offers the push-guide dialog only where the push
                            // switch applies to this topic.
                            if (showPushSwitch(topicEntity)) {
                                PushGuideDialogUtils.INSTANCE.tryShowDialog(getContext(), Util.d(""), Util.d(""));
                            }
                            if (!shouldOnlyShowToast) {
                                ToastUtil.showToast(getContext(), getString(R.string.push_notification_is_on));
                            }
                            if (pushActionItem != null) {
                                pushActionItem.setImage(R.drawable.icon_push_notification_on);
                            }
                        } else {
                            if (!shouldOnlyShowToast) {
                                ToastUtil.showToast(getContext(), getString(R.string.push_notification_is_off));
                            }
                            if (pushActionItem != null) {
                                pushActionItem.setImage(R.drawable.icon_push_notification_off);
                            }
                        }
                    } else {
                        topicEntity.setNeedPush(false);
                        mHeadBinding.open.setSelected(false);
                    }

                    isPushHandling = false;
                });
    }

    /**
     * Starts a single fetch for mTopicName; the anonymous observer detaches itself on its first
     * value. A success stores the topic and rebuilds the location node; a failure clears the topic
     * and shows a toast. The page then recomputes squareId, logs the visit once, and reloads the
     * header and the column info. Because onAuth and onUnAuth both call this, a later call finds
     * hadTopic true and loadTopicInfo takes its lighter refresh path.
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38784, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LiveData<GLResult<TopicFacadeEntity>> topicDetailInfo = mTopicDetailViewModel.getTopicDetailInfo(mTopicName);
        topicDetailInfo.observe(this, new Observer<GLResult<TopicFacadeEntity>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GLResult<TopicFacadeEntity> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 38857, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Removing the observer in its first callback makes each initData call
                // single-shot; a repeated call attaches a fresh observer to a fresh LiveData.
                topicDetailInfo.removeObserver(this);
                boolean hadTopic = topicEntity != null;
                if (result != null && result.getResult() != null && result.getResult().isSuccess() && result.getSpecific() != null) {
                    topicEntity = result.getSpecific().topic;
                    initNodeInfo();
                } else {
                    topicEntity = null;
                    ToastUtil.showToast(getContext(), getString(R.string.topic_invalid));
                }
                // squareId must be set before loadTopicInfo, because the enter-circle visibility
                // in that method compares and checks it.
                squareId = getSquareIdAccessibility();
                // Sent after the result so the topic id is known; a failed load sends an empty id
                // together with the requested name.
                logVisitEvent(PageUtils.findPageId(TopicDetailFragment.this), topicEntity == null ? "" : topicEntity.id, mTopicName);
                loadTopicInfo(topicEntity, hadTopic);
                loadTopicColumn(topicEntity);
                if (result != null) {
                    TopicFacadeEntity specific = result.getSpecific();
                }
            }
        });
    }

    /**
     * The first call sets isSend and sends the event; every later call returns at once. An empty
     * topic id is sent as an empty string.
     */
    private void logVisitEvent(String pageId, String topicId, String topicName) {
        if (PatchProxy.proxy(new Object[]{pageId, topicId, topicName}, this, changeQuickRedirect, false, 38812, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isSend) {
            return;
        }
        isSend = true;
        IEventTracker tracker = Sdks.serviceLogSdk.eventTracker();
        tracker.trackEventWithAttributes(Util.d(""), Util.d(""), pageId,
                Util.d(""), mFromPageKey,
                Util.d(""), TextUtils.isEmpty(topicId) ? "" : topicId,
                Util.d(""), topicName);
    }

    /**
     * Copies the arguments into fields; keys missing from the bundle give null strings and false
     * flags, so each newInstance variant leaves the other variant's fields at those defaults.
     */
    private void initExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38772, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Bundle arguments = getArguments();
        if (arguments != null) {
            mFromPageKey = arguments.getString(Util.d(""));
            mTopicName = arguments.getString(Util.d(""));
            isJumpFromGameCircle = arguments.getBoolean(Util.d(""), false);
            fromSquareId = arguments.getString(Util.d(""));
            resultNo = arguments.getString(Util.d(""));
            useTextureView = arguments.getBoolean(Util.d(""));
            isFloatDialog = arguments.getBoolean(Util.d(""));
        }
    }

    /**
     * Writes the current topic and tab into the TopicParam of this page's info object, so page
     * logging reflects the tab in view. An empty topic type is replaced by the default value; a
     * null topic puts that default into id, name and type. The tab name and type come from the
     * pager's current item, and any exception there leaves the tab name empty.
     */
    private void initParams(TopicEntity topicEntity) {
        if (PatchProxy.proxy(new Object[]{topicEntity}, this, changeQuickRedirect, false, 38777, new Class[]{TopicEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        String topicType = topicEntity == null ? "" : topicEntity.type;
        String defaultValue = Util.d("");
        topicType = TextUtils.isEmpty(topicType) ? defaultValue : topicType;

        TopicParam topicParam = (TopicParam) getSinglePageInfo().param;

        topicParam.id = topicEntity == null ? defaultValue : topicEntity.id;
        topicParam.name = topicEntity == null ? defaultValue : topicEntity.topicName;
        topicParam.type = topicEntity == null ? defaultValue : topicEntity.type;
        topicParam.topicType = topicType;
        topicParam.resultNo = resultNo;

        if (mBinding.scrollPager != null && mTopicDetailPagerAdapter != null) {
            try {
                int currentPosition = mBinding.scrollPager.dataPager.getCurrentItem();
                topicParam.topicTabName = "" + mTopicDetailPagerAdapter.getPageTitle(currentPosition);

                String currentType = mTopicDetailPagerAdapter.getPageType(mBinding.scrollPager.dataPager.getCurrentItem()).toString();
                topicParam.topicTabType = TextUtils.isEmpty(currentType) ? defaultValue : currentType;
            } catch (Exception e) {
                e.printStackTrace();
                topicParam.topicTabName = "";
            }
        } else {
            topicParam.topicTabName = "";
        }
    }

    /**
     * The post entrance is hidden for column topics. Its verification allows posting only when
     * logged in. A tap logs the publish click, records where the post came from, and opens the
     * post flow with the first cached square for the topic's tags, or an empty square id when none
     * is cached.
     */
    private void initPostFeedView(final TopicEntity topicEntity, IPostView view) {
        if (PatchProxy.proxy(new Object[]{topicEntity, view}, this, changeQuickRedirect, false, 38802, new Class[]{TopicEntity.class, IPostView.class}, Void.TYPE).isSupported) {
            return;
        }
        view.setVisibility(topicEntity.isColumn() ? View.GONE : View.VISIBLE);

        view.bindVerification(new PostEntranceView.Verification() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean canIfWant() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38846, new Class[0], Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                return isAuth;
            }

            @Override
            public void action() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38847, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (topicEntity != null) {
                    FeedLogger.clk_topic_pub_2(topicEntity.topicName, topicEntity.type, getCurrentListName(), 2);
                    FeedLogger.clk_topic_pub_1(topicEntity.topicName, topicEntity.type, getCurrentListName());

                    // Video topics record only the source activity; other topics also record the
                    // post location and the topic-post log.
                    if (topicEntity.isVideoTopic()) {
                        //如果是视频话题，只记录发布来源页面
                        FeedLogger.setPostFeedFromActivity(getActivity());
                    } else {
                        //否则记录话题页发布
                        FeedLogger.recordFeedPostLocation(Util.d(""));
                        FeedLogger.setPostFeedFromActivity(getActivity());
                        TopicLogger.log_topic_post();
                    }

                    AppConfigEntity firstSquare = Sdks.serviceFeedSdk.squareCache().getFirstSquareByTopicTagFromCache(topicEntity);
                    String squareId = firstSquare != null ? firstSquare.id : "";
                    PostEntranceUtils.postFeedEntranceByTopic(requireActivity(), squareId, topicEntity.topicName);
                }
            }
        });
    }

    /**
     * Attaches the check-push observer for this lifecycle and starts the browse tracking that
     * onDestroyView stops.
     */
    private void initViewModule() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38769, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mTopicDetailViewModel.getCheckPushLd().observe(this, mCheckPushObserver);

        mTopicDetailViewModel.startBrowseTopic();
    }

    /**
     * Toggle used by the header switch and the share-sheet item; it always runs with toasts shown,
     * unlike the silent follow-up in handlePushTopicInfo.
     */
    private void isNotificationEnable(final TopicEntity topicEntity) {
        if (PatchProxy.proxy(new Object[]{topicEntity}, this, changeQuickRedirect, false, 38793, new Class[]{TopicEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        handleTopicPushConfig(topicEntity, false);
    }

    /**
     * Does nothing without a topic, its live info, or a context. Otherwise it asks the scene
     * manager before opening the live room: cancelling does nothing, and continuing opens the room
     * whatever the disposed flag is. The entry log is sent right after the check is requested, not
     * after the room opens.
     */
    private void launchLive(final TopicEntity topicEntity) {
        if (PatchProxy.proxy(new Object[]{topicEntity}, this, changeQuickRedirect, false, 38811, new Class[]{TopicEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        Context context = getContext();
        if (topicEntity != null && topicEntity.getCCLiveInfo() != null && context != null) {
            BigScenesManagerSdk bigScenesManager = Sdks.serviceRuntime.bigScenesManager();
            bigScenesManager.checkBigScenes(context, Util.d(""), new BigScenesManagerSdk.CheckScenesResult() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void hasCancel() {
                }

                @Override
                public void hasDisposeOtherScenesAndContinue(boolean disposed) {
                    if (PatchProxy.proxy(new Object[]{new Byte(disposed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38850, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(TopicDetailFragment.this.getContext(),
                            topicEntity.getCCLiveInfo(), "", Util.d(""), null);
                }
            });
            Sdks.serviceCCSdk.ccLogHelper().logTopicCCLiveEntry(
                    Util.d(""),
                    PageUtils.findPageId(this),
                    topicEntity.topicName,
                    topicEntity.id,
                    topicEntity.getCCLiveInfo(),
                    Util.d(""),
                    Integer.toString(topicEntity.getCCLiveInfo().getLiving()));
        }
    }

    /**
     * A floating parent gets to handle back itself; otherwise the host activity is finished.
     */
    private void onBackClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38790, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof FloatContentParent) {
            ((FloatContentParent) parentFragment).onBackProcess();
        } else {
            finishActivity();
        }
    }

    /**
     * Turns the floating presentation into the full page: it clears the float flag, hides the
     * float controls, and applies the same 25 dp top offset initView uses for the non-float case.
     * The follow layout is then re-evaluated, since the cleared float flag no longer hides it, and
     * the floating parent is told to expand.
     */
    private void onExpandFloatDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38780, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isFloatDialog = false;
        mBinding.ivExpand.setVisibility(View.GONE);
        mBinding.ivFloatBack.setVisibility(View.GONE);
        int topMar = DisplayUtil.dip2px(AppProfile.getContext(), 25);
        ViewGroup.LayoutParams layoutParams = mBinding.appToolbar.getLayoutParams();
        //修改对应子view的marginTop
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = topMar;
            mBinding.appToolbar.setLayoutParams(layoutParams);
        }
        mBinding.includeTopicHeadLayout.topicDetailContent.setPadding(0, topMar, 0, 0);
        controlFollowLayoutVisible(topicEntity);

        //通知外层浮窗展开
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof FloatContentParent) {
            ((FloatContentParent) parentFragment).onExpand(null);
        }
    }

    /**
     * The URL stored in the image tag prevents reloading the same background. A first call, or a
     * different URL, stores the URL and loads it into the blurred background. The text tip is
     * always hidden because an image is expected.
     */
    private void setBackground(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 38805, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        mBinding.topicBgTip.setVisibility(View.GONE);

        if (mBinding.blurBg.getTag(R.id.image_tag) != null) {
            if (!mBinding.blurBg.getTag(R.id.image_tag).equals(url)) {
                mBinding.blurBg.setTag(R.id.image_tag, url);
                GLImageLoader.build(this)
                        .displayImage(url)
                        .into(mBinding.blurBg);
            }
        } else {
            mBinding.blurBg.setTag(R.id.image_tag, url);
            GLImageLoader.build(this)
                    .displayImage(url)
                    .into(mBinding.blurBg);
        }
    }

    /**
     * The map is keyed by admin id. Admins are walked in topicAdmin order, and only those with
     * user info get an avatar, up to the three slots. For example, admins a, b, c, d with b
     * missing put a, c and d into slots 0, 1 and 2. Slots not reached keep their earlier
     * visibility. A null or empty map, including the error path, hides the manager row. The
     * divider and the header width check are then recomputed because this runs after an
     * asynchronous query.
     */
    private void setManagerInfo(@Nullable Map<String, UserInfo> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 38803, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }

        if (map != null && !map.isEmpty()) {
            mHeadBinding.layoutTopicManager.setVisibility(View.VISIBLE);

            int count = 0;
            for (int index = 0; index < topicEntity.topicAdmin.size(); index++) {
                UserInfo userInfo = map.get(topicEntity.topicAdmin.get(index));
                UserInfoEntity userInfoEntity = userInfo == null ? null : userInfo.getUinfo();
                if (userInfoEntity != null) {
                    topicManagerIv.get(count).setVisibility(View.VISIBLE);
                    GLImageLoader.build(this)
                            .displayAvatar(userInfoEntity.getIcon())
                            .into(topicManagerIv.get(count));
                    count++;
                }

                if (count >= topicManagerIv.size()) {
                    break;
                }
            }
        } else {
            mHeadBinding.layoutTopicManager.setVisibility(View.GONE);
        }

        if ((mHeadBinding.layoutTopicManager.getVisibility() == View.VISIBLE || mHeadBinding.tvTopicManagerApply.getVisibility() == View.VISIBLE) && mHeadBinding.tvEnterCircle.getVisibility() == View.VISIBLE) {
            mHeadBinding.vDivider.setVisibility(View.VISIBLE);
        } else {
            mHeadBinding.vDivider.setVisibility(View.GONE);
        }

        checkHeadViewVisibility();
    }

    /**
     * 显示申请话题管理员的校验结果提示弹框
     *
     * @param message 提示内容
     * @param isGoAdminApply true表示点击按钮跳转去话题管理员申请页面，否则跳转到管理员权益页面
     */
    private void showCheckTopicAdminApplyDialog(String message, boolean isGoAdminApply) {
        if (PatchProxy.proxy(new Object[]{message, new Byte(isGoAdminApply ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38818, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Context context = getContext();
        if (context != null) {
            CommonDialog commonDialog = new CommonDialog(context);
            String actionButtonText = ContextProvider.getGlobalContext().getString(isGoAdminApply ? R.string.topic_detail_apply_manage_check_go_apply : R.string.topic_detail_apply_manage_check_go_rule);
            commonDialog.buildAsAlerter(
                    message,
                    ContextProvider.getGlobalContext().getString(R.string.i_know),
                    null,
                    actionButtonText, new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View view) {
                            ViewClickTracker.trackClick(view);
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38855, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            Context context = getContext();
                            if (context != null) {
                                // The apply branch opens the apply page with the Uri-encoded topic
                                // name appended, so a name such as "a b" is sent as "a%20b"; the
                                // other branch opens the privilege page unchanged.
                                if (isGoAdminApply) {
                                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context,
                                            getTopicApplyUrl() + Uri.encode(topicEntity.topicName),
                                            ContextProvider.getGlobalContext().getString(R.string.main_topic_detail_activity_application_topic_administrator),
                                            true,
                                            true,
                                            false);
                                } else {
                                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context,
                                            getTopicManagePrivilegeUrl(),
                                            ContextProvider.getGlobalContext().getString(R.string.main_topic_detail_activity_application_topic_administrator_privilege),
                                            true,
                                            true,
                                            false);
                                }
                            }
                        }
                    }, true);
            commonDialog.show();
        }
    }

    /**
     * Without a context and with no dialog yet, nothing is shown. The sheet holds action 120,
     * which confirms the unfollow, and action 0, which cancels. The sheet is dismissed on any tap,
     * and only 120 logs the confirmation and calls handleTopicFollow, which unfollows because the
     * topic is followed.
     */
    private void showFollowedDialog(boolean isFromTitle) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFromTitle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38791, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (mActionSheetDialog == null) {
            Context context = getContext();
            if (context == null) {
                return;
            }
            mActionSheetDialog = new ActionSheetDialog(context);
        }

        mActionSheetDialog.clearActions();
        mActionSheetDialog.setOnItemClickListener(null);
        mActionSheetDialog.addAction(120, getString(R.string.to_unfollow_ask));
        mActionSheetDialog.addAction(0, getString(R.string.cancel));

        mActionSheetDialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view, int position, ActionSheetDialog.ActionItem actionItem) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position), actionItem}, this, changeQuickRedirect, false, 38859, new Class[]{View.class, Integer.TYPE, ActionSheetDialog.ActionItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                mActionSheetDialog.dismiss();

                if (actionItem.action == 120) {
                    TopicLogger.log_clk2_topic_focus_confirm(topicEntity.id);
                    handleTopicFollow(topicEntity, isFromTitle);
                }
            }

            @Override
            public boolean onLongClick(View view, int position, ActionSheetDialog.ActionItem actionItem) {
                return false;
            }
        });
        mActionSheetDialog.show();
    }

    /**
     * Builds the share sheet for a loaded topic: the title, introduction and topic URL, the topic
     * icon or the app logo when the icon is empty, and the bottom action row. Forward type 19 and
     * the contact listener route in-app shares as topic attachments. The chat and chatroom pickers
     * are started for results with codes 33 and 41.
     */
    private void showMoreDialog(final TopicEntity topicEntity) {
        if (PatchProxy.proxy(new Object[]{topicEntity}, this, changeQuickRedirect, false, 38798, new Class[]{TopicEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        if (topicEntity == null) {
            return;
        }
        mBinding.ivTopicMore.setVisibility(View.VISIBLE);
        String topicUrl = Sdks.serviceShareSdk.shareUtil().getTopicUrl(topicEntity.topicName);
        String imageUrl = topicEntity.icon;
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = Sdks.serviceShareSdk.shareUtil().getAppLogoUrl();
        }

        ViewGroup bottomLayout = generateDialogBottomLayout(topicEntity);

        ShareOption shareOption = new ShareOption.Builder()
                .setTitle(topicEntity.topicName)
                .setText(topicEntity.introduction)
                .setImageUrl(imageUrl)
                .setUrl(topicUrl)
                .setBottomLayout(bottomLayout)
                .setForwardType(19)
                .setShareToContactListener(new ShareToContactListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void postShareMore() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38863, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        TopicAttachment attachment = topicEntity == null ? null : Sdks.serviceIMSdk.customAttachmentHelper().getTopicAttachment(
                                topicEntity.id, topicEntity.icon, topicEntity.topicName, topicEntity.introduction, topicEntity.createTime);
                        FeedRouter.router.startChatSelectActivity(TopicDetailFragment.this, attachment, 33);
                    }

                    @Override
                    public void postShareToChatroom() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38864, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        TopicAttachment attachment = topicEntity == null ? null : Sdks.serviceIMSdk.customAttachmentHelper().getTopicAttachment(
                                topicEntity.id, topicEntity.icon, topicEntity.topicName, topicEntity.introduction, topicEntity.createTime);
                        FeedRouter.router.startChatroomSelectActivity(TopicDetailFragment.this, attachment, 41);
                    }

                    @Override
                    public void postShareToContact(ShareItem shareItem, ShareOption shareOption) {
                        if (PatchProxy.proxy(new Object[]{shareItem, shareOption}, this, changeQuickRedirect, false, 38862, new Class[]{ShareItem.class, ShareOption.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        TopicAttachment attachment = topicEntity == null ? null : Sdks.serviceIMSdk.customAttachmentHelper().getTopicAttachment(
                                topicEntity.id, topicEntity.icon, topicEntity.topicName, topicEntity.introduction, topicEntity.createTime);
                        IMMessage message = null;
                        // Types 3, 4 and 5 become a game-style custom message; types 0, 1 and 2
                        // become a plain custom message. A type-0 contact that is silenced stops
                        // the share. Any other type builds no message, so nothing is forwarded.
                        if (shareItem.type == 3 || shareItem.type == 4 || shareItem.type == 5) {
                            message = CustomMessageBuilder.createGameCustomMessage(attachment, shareItem.contactId, shareItem.sessionType);
                        } else if (shareItem.type == 2 || shareItem.type == 1 || shareItem.type == 0) {
                            if (shareItem.type == 0 && (Sdks.serviceIMSdk.silentHelper().isSilentAction(getContext(), shareItem.contactId))) {
                                return;
                            }
                            message = CustomMessageBuilder.createCustomMessage(
                                    shareItem.contactId, SessionTypeEnum.typeOfValue(shareItem.sessionType), attachment);
                        }

                        if (message != null) {
                            // Type 2 is passed to the send callback as its boolean flag, and the
                            // callback also receives the share option.
                            Sdks.serviceIMSdk.forwardDialogHelper().doForwardAttachment(
                                    getActivity(), shareItem.contactId, shareItem.sessionType,
                                    message, attachment,
                                    Sdks.serviceIMSdk.forwardDialogHelper().newCommonSendToGodlikeCallback(
                                            getContext(),
                                            shareOption,
                                            shareItem.type == 2));
                        }
                    }
                })
                .setContentTypeForLog(Util.d(""))
                .setContentDetailForLog(topicEntity.topicName)
                .setLocationForLog(Util.d(""))
                .build();

        Sdks.serviceShareSdk.shareUtil().share(getActivity(), shareOption);
    }

    /**
     * 显示或隐藏Tab提示，显示5s后渐隐
     */
    private void showOrHideGlogTip(boolean isShow) {
        // Showing first sizes the tip to its text width plus 18 dp of side padding, for example a
        // 120 px text at density 2 gives 120 + 36 = 156 px. It then schedules dismissTipRunnable
        // after 5000 ms. Hiding removes that pending runnable, so a hidden tip never fades.
        // Exceptions are printed and swallowed.
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38808, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        try {
            if (isShow) {
                Paint textPaint = mBinding.tvGlogTips.getPaint();
                if (textPaint != null && !TextUtils.isEmpty(mBinding.tvGlogTips.getText()) && mBinding.tvGlogTips.getLayoutParams() != null) {
                    float textWidth = textPaint.measureText(mBinding.tvGlogTips.getText().toString());
                    float addWidth = ScreenUtil.dip2px(9f * 2);
                    mBinding.tvGlogTips.getLayoutParams().width = (int)(textWidth + addWidth);
                }

                mBinding.tvGlogTips.setVisibility(View.VISIBLE);
                mBinding.tvGlogTips.postDelayed(dismissTipRunnable, 1000 * 5);
            } else {
                mBinding.tvGlogTips.setVisibility(View.GONE);
                mBinding.tvGlogTips.removeCallbacks(dismissTipRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null topics never show the switch. Column topics show it when their tab list holds a tab of
     * one specific type; other topics use hasHandpickedTab on the fragment's current topic.
     */
    private boolean showPushSwitch(TopicEntity topicEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{topicEntity}, this, changeQuickRedirect, false, 38796, new Class[]{TopicEntity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean show = false;
        if (topicEntity != null) {
            if (topicEntity.isColumn()) {
                TopicTabInfo tabInfo = ListUtils.find(topicEntity.tabInfoList, t -> {
                    PatchProxyResult findResult = PatchProxy.proxy(new Object[]{t}, null, changeQuickRedirect, true, 38824, new Class[]{TopicTabInfo.class}, Boolean.TYPE);
                    if (findResult.isSupported) {
                        return (Boolean) findResult.result;
                    }
                    return TextUtils.equals(Util.d(""), t.type);
                });
                show = tabInfo != null;
            } else {
                show = this.topicEntity.hasHandpickedTab(getContext());
            }
        }
        return show;
    }

    /**
     * Rejects a missing topic or an empty name with a toast before any request. A successful check
     * opens the dialog that leads to the apply page. Each of the four known limit codes opens the
     * dialog with that code's message and a button to the privilege page. Any other code shows the
     * server message, or a default text when it is empty, and a missing inner result shows the
     * default text.
     */
    private void startToApplyManager(final TopicEntity topicEntity) {
        if (PatchProxy.proxy(new Object[]{topicEntity}, this, changeQuickRedirect, false, 38817, new Class[]{TopicEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // 校验条件
        if (topicEntity == null || TextUtils.isEmpty(topicEntity.topicName)) {
            // 话题名称为空
            ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.main_topic_detail_activity_topic_name_should_not_be_empty));
            return;
        }
        mTopicDetailViewModel.checkTopicAdminApply(topicEntity.topicName).observe(this, new Observer<GLResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GLResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 38853, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 校验通过，弹框引导去申请
                if (result.getResult() != null && result.getResult().isSuccess()) {
                    String message = ContextProvider.getGlobalContext().getString(R.string.topic_detail_apply_manage_check_tip);
                    showCheckTopicAdminApplyDialog(message, true);
                } else if (result.getResult() != null) {
                    // 不满足申请条件时弹框说明原因
                    if (result.getResult().getCode() == TopicDetailViewModel.TopicAdminCheckResult.TOPIC_ADMIN_USER_LEVEL_LIMIT.code) {
                        showCheckTopicAdminApplyDialog(TopicDetailViewModel.TopicAdminCheckResult.TOPIC_ADMIN_USER_LEVEL_LIMIT.message, false);
                    } else if (result.getResult().getCode() == TopicDetailViewModel.TopicAdminCheckResult.USER_ADMIN_TOPIC_OVER_LIMIT.code) {
                        showCheckTopicAdminApplyDialog(TopicDetailViewModel.TopicAdminCheckResult.USER_ADMIN_TOPIC_OVER_LIMIT.message, false);
                    } else if (result.getResult().getCode() == TopicDetailViewModel.TopicAdminCheckResult.TOPIC_ADMIN_USER_OVER_LIMIT.code) {
                        showCheckTopicAdminApplyDialog(TopicDetailViewModel.TopicAdminCheckResult.TOPIC_ADMIN_USER_OVER_LIMIT.message, false);
                    } else if (result.getResult().getCode() == TopicDetailViewModel.TopicAdminCheckResult.TOPIC_ADMIN_APPLY_LIMIT.code) {
                        showCheckTopicAdminApplyDialog(TopicDetailViewModel.TopicAdminCheckResult.TOPIC_ADMIN_APPLY_LIMIT.message, false);
                    } else {
                        // 其它错误
                        String message = result.getResult().getMessage();
                        message = (message == null || message.isEmpty()) ? ContextProvider.getGlobalContext().getString(R.string.topic_detail_apply_manage_check_fail) : message;
                        ToastUtil.showToast(getContext(), message);
                    }
                } else {
                    // 其它错误
                    String message = ContextProvider.getGlobalContext().getString(R.string.topic_detail_apply_manage_check_fail);
                    ToastUtil.showToast(getContext(), message);
                }
            }
        });
    }

    /**
     * The warning icon is shown only for a followed topic while system notifications are off for
     * the app, and each time it is shown an exposure event is logged. INVISIBLE rather than GONE
     * keeps the header layout from shifting when it toggles.
     */
    private void updatePushNoticeIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38773, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (topicEntity != null && topicEntity.isFollowed()) {
            // 已经成功关注
            mHeadBinding.pushNoticeIv.setVisibility(Sdks.servicePushSdk.pushPermissionHelper().isNotificationEnabled(getContext()) ? View.INVISIBLE : View.VISIBLE);
            if (mHeadBinding.pushNoticeIv.getVisibility() == View.VISIBLE) {
                Sdks.servicePushSdk.pushLogHelper().logEvent(
                        Util.d(""),
                        PageUtils.getPageKey(this),
                        PageUtils.getPageParam(this),
                        ""
                );
            }
        } else {
            // 还没关注
            mHeadBinding.pushNoticeIv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fires five seconds after the tip is shown. It animates the tip from 1.0 to 0.0 over 350 ms,
     * but only while the activity is alive and the tip is still visible; the view's visibility
     * itself is left unchanged.
     */
    private Runnable dismissTipRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38849, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            try {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    if (mBinding.tvGlogTips.getVisibility() == View.VISIBLE) {
                        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(mBinding.tvGlogTips, Util.d(""), new float[] {1.0f, 0.0f});
                        alphaAnim.setDuration(350);
                        alphaAnim.start();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Starts with empty topic fields; initParams and intiPageInfoTabName fill them later by
     * casting getSinglePageInfo().param, so the param built here must stay a TopicParam.
     */
    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38778, new Class[0], PageViewInfo.class);
        if (proxyResult.isSupported) {
            return (PageViewInfo) proxyResult.result;
        }
        return new PageViewInfo(new TopicParam(Util.d(""), "", "", "", "", "", ""));
    }

    /**
     * Switches the pager to the given fragment's tab when the adapter knows it; an index outside 0
     * to getCount minus 1, such as -1 for an unknown fragment, is ignored.
     */
    public void checkoutFragment(TopicFeedListFragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 38771, new Class[]{TopicFeedListFragment.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mTopicDetailPagerAdapter != null) {
            int position = mTopicDetailPagerAdapter.getIndex(fragment);
            if (position >= 0 && position <= (mTopicDetailPagerAdapter.getCount() - 1)) {
                mBinding.scrollPager.dataPager.setCurrentItem(position);
            }
        }
    }

    /**
     * Title of the tab in view, or an empty string before the adapter exists; the post entrance
     * uses it in its logs.
     */
    public String getCurrentListName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38788, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return mTopicDetailPagerAdapter == null ? "" : mTopicDetailPagerAdapter.getPageTitle(mBinding.scrollPager.dataPager.getCurrentItem()).toString();
    }

    /**
     * Size of the adapter's fragment map, or 0 before the first full load creates the adapter.
     */
    public int getFragmentCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38775, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return mTopicDetailPagerAdapter == null ? 0 : mTopicDetailPagerAdapter.getFragmentMap().size();
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38767, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Arguments are read first because isFloatDialog, set there, decides the top offset and
        // the float controls below.
        this.initExtras();
        Context context = getContext();

        final GradientIndicatorHelper helper = new GradientIndicatorHelper.Builder()
                .setIndicatorSize(DisplayUtil.dip2px(AppProfile.getContext(), 25), DisplayUtil.dip2px(AppProfile.getContext(), 3))
                .build(context);
        mBinding.tabLayout.setIndicatorDrawer(helper);
        // State 8 of the empty view shows the failure image and a retry action, and retry reloads
        // through refresh.
        mBinding.topicEmptyView.putImageRes(8, R.drawable.pic_defeat);
        mBinding.topicEmptyView.putActionText(8, R.string.retry);
        mBinding.topicEmptyView.setOnActionClickedListener((position) -> {
            if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 38829, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            refresh();
        });
        // Floating pages use no top offset; full pages use 25 dp, for example 75 px at density 3,
        // applied both to the toolbar margin and to the header padding.
        int topMar;
        if (isFloatDialog) {
            mBinding.ivExpand.setVisibility(View.VISIBLE);
            mBinding.ivFloatBack.setVisibility(View.VISIBLE);
            topMar = 0;
        } else {
            mBinding.ivExpand.setVisibility(View.GONE);
            mBinding.ivFloatBack.setVisibility(View.GONE);
            topMar = DisplayUtil.dip2px(AppProfile.getContext(), 25);
        }

        ViewGroup.LayoutParams layoutParams = mBinding.appToolbar.getLayoutParams();
        //修改对应子view的marginTop
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = topMar;
            mBinding.appToolbar.setLayoutParams(layoutParams);
        }
        mBinding.includeTopicHeadLayout.topicDetailContent.setPadding(0, topMar, 0, 0);
        // Listeners are wired before the view model's observers and the location node, and the
        // node is tagged before any topic exists, so its id is null until a load succeeds.
        initListener();
        initViewModule();
        initNodeInfo();

    }

    /**
     * Tags the root view with a location node whose parameter map includes the topic id. The id is
     * null before a load succeeds, and each successful load calls this again to put the real id
     * in.
     */
    private void initNodeInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38768, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LocationNode locationNode = new LocationNode(Util.d(""));
        Map<String, String> locationNodeMap = new HashMap<>();
        locationNodeMap.put(Util.d(""), Util.d(""));
        String id = null;
        if (topicEntity != null) {
            id = topicEntity.id;
        }
        locationNodeMap.put(Util.d(""), id);
        locationNode.setParams(locationNodeMap);
        PageLocationUtils.putInfo(mBinding.getRoot(), locationNode);
    }

    /**
     * Writes the current tab's title and type into the page param, using the default value for
     * either when it is empty, including before the adapter exists.
     */
    public void intiPageInfoTabName() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38776, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String t1 = mTopicDetailPagerAdapter == null ? "" : mTopicDetailPagerAdapter.getPageTitle(mBinding.scrollPager.dataPager.getCurrentItem()).toString();
        String defaultValue = Util.d("");
        t1 = TextUtils.isEmpty(t1) ? defaultValue : t1;
        ((TopicParam) getSinglePageInfo().param).topicTabName = t1;

        String t2 = mTopicDetailPagerAdapter == null ? "" : mTopicDetailPagerAdapter.getPageType(mBinding.scrollPager.dataPager.getCurrentItem()).toString();
        t2 = !TextUtils.isEmpty(t2) ? t2 : defaultValue;
        ((TopicParam) getSinglePageInfo().param).topicTabType = t2;
    }

    /**
     * Routes the back, more, follow, push, manager, circle and notice views to onClick, and adds
     * the app bar listener and the toolbar double-click. It also fills topicManagerIv in slot
     * order, and that order decides which avatar each admin gets.
     */
    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38779, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.ivBack.setOnClickListener(this);
        mBinding.ivTopicMore.setOnClickListener(this);

        mBinding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 38843, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The header counts as expanded until it is scrolled by its full range; with a
                // range of 600, an offset of -300 is expanded and -600 is collapsed.
                boolean isExpand = Math.abs(verticalOffset) < mBinding.appBar.getTotalScrollRange();
                // A follow made from the title bar while collapsed finishes its push-layout step
                // only once the header is visible again.
                if (isExpand && isPendingSetPushLayout) {
                    handlePushTopicFeed(topicEntity, true);
                    isPendingSetPushLayout = false;
                }
                // Runs only on a change of state, or the first report, so the visibility and
                // status-bar work is not repeated on every pixel of scrolling.
                if (expanded == null || expanded != isExpand) {
                    expanded = isExpand;
                    controlFollowLayoutVisible(topicEntity);
                    controlTitleLayoutVisible();

                    FragmentActivity activity = getActivity();
                    // The status-bar mode is switched only when hosted by TopicDetailActivity; a
                    // floating parent keeps its own bar.
                    if (activity instanceof TopicDetailActivity) {
                        if (expanded) {
                            QMUIStatusBarHelper.setStatusBarDarkMode(activity);
                        } else {
                            DarkModeExtKt.setStatusBarLightMode(activity);
                        }
                    }
                    if (mTopicDetailPagerAdapter != null) {
                        SparseArray<Fragment> fragmentMap = mTopicDetailPagerAdapter.getFragmentMap();
                        if (fragmentMap != null) {
                            // Web tabs get touch handling when the header is collapsed and have it
                            // disabled while expanded, so the header scroll is not split between
                            // the page and the web view.
                            for (int i = 0; i < fragmentMap.size(); i++) {
                                Fragment fragment = fragmentMap.get(i);
                                if (Sdks.serviceH5Sdk.isGlWebViewFragment(fragment)) {
                                    if (!expanded) {
                                        Sdks.serviceH5Sdk.handleWebViewTouchEvent(fragment);
                                    } else {
                                        Sdks.serviceH5Sdk.disableWebViewTouchEvent(fragment);
                                    }
                                }
                            }
                        }
                    }
                }
                // Pull-to-refresh is allowed only with the header fully expanded at offset 0, and
                // is left alone while a refresh is running so it is not cut short.
                if (!mBinding.refreshLayout.isRefreshing()) {
                    mBinding.refreshLayout.setEnabled(verticalOffset == 0);
                }
            }
        });
        mBinding.titleFollowView.setOnClickListener(this);
        mBinding.titleFollowedView.setOnClickListener(this);
        mHeadBinding.followView.setOnClickListener(this);
        mHeadBinding.open.setOnClickListener(this);
        // A double tap on the toolbar of a collapsed page scrolls the current tab to the top and
        // expands the header without animation; before the first offset report, or without an
        // adapter, it does nothing.
        mBinding.appToolbar.setOnClickListener(new DoubleClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onDoubleClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38856, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!isNotExpanded() || mTopicDetailPagerAdapter == null) {
                    return;
                }
                mTopicDetailPagerAdapter.scrollToTop();
                mBinding.appBar.setExpanded(true, false);
            }
        });
        mHeadBinding.tvTopicManagerApply.setOnClickListener(this);
        mHeadBinding.layoutTopicManager.setOnClickListener(this);
        mHeadBinding.tvEnterCircle.setOnClickListener(this);
        mHeadBinding.pushNoticeIv.setOnClickListener(this);

        topicManagerIv.add(mHeadBinding.ivManagerFirst);
        topicManagerIv.add(mHeadBinding.ivManagerSecond);
        topicManagerIv.add(mHeadBinding.ivManagerThird);
        mBinding.ivExpand.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38828, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            onExpandFloatDialog();
        });
        mBinding.ivFloatBack.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38827, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            onBackClick();
        });
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 38764, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // The binding, the header alias and the view model are all set here; the later methods use
        // them without null checks.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_topic_detail_layout, container, false);
        mHeadBinding = mBinding.includeTopicHeadLayout;
        mTopicDetailViewModel = getViewModel(TopicDetailViewModel.class);
        return mBinding.getRoot();
    }

    /**
     * Unregisters from the event bus to match the register in onViewCreated, and stops the browse
     * tracking begun in initViewModule.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38766, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        EventbusUtil.unregister(this);
        if (mTopicDetailViewModel != null) {
            mTopicDetailViewModel.stopBrowseTopic();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 38765, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        EventbusUtil.register(this);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38770, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onVisibilityChanged(visible);
        // On becoming visible, the page sets entry type 6 and re-checks the notice icon, since
        // notification permission may have changed in system settings. The binding check covers
        // calls that arrive before the view exists.
        if (visible) {
            Sdks.serviceFeedSdk.topEnterLogHelper().setCurrentActivityType(6);
            if (mHeadBinding != null) {
                updatePushNoticeIcon();
            }
        }
    }

    /**
     * Shows the tip only for the first tab and only when the helper says it is still needed.
     */
    public void showGLogTipsIfNeed(int currentPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(currentPosition)}, this, changeQuickRedirect, false, 38807, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (currentPosition == 0 && PostGlogTopicDetailTipsHelper.isNeedShowTips(getContext())) {
            showOrHideGlogTip(true);
        }
    }

    /**
     * A change of login state changes the follow and push state, so the topic is reloaded on both
     * login and logout.
     */
    @Override
    public void onAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38787, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAuth();
        initData();
    }

    @Override
    public void onUnAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38786, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onUnAuth();
        initData();
    }

    /**
     * Binds pull-to-refresh to the refreshable data of the tab in view, or detaches it with null
     * when that tab has none. Without an adapter nothing changes.
     */
    private void attachRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38785, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mTopicDetailPagerAdapter == null) return;
        GLRefreshableLD refreshableLD = mTopicDetailPagerAdapter.getCurrent(mBinding.scrollPager.dataPager.getCurrentItem());
        if (mBinding.refreshLayout != null && refreshableLD != null) {
            mBinding.refreshLayout.attachRefresh(this, refreshableLD);
        } else {
            mBinding.refreshLayout.attachRefresh(this, null);
        }
    }

    /**
     * Reloads the topic and returns LiveData that receives a pair whose first value is always true
     * and whose second is the new topic, or null on failure. The observer is attached with
     * observeForever and removed on its first value, so it does not depend on the lifecycle.
     * Unlike initData it shows no toast on failure. After a successful load it passes the topic to
     * the other feed tabs that can manage it.
     */
    public LiveData<Pair<Boolean, TopicEntity>> refresh() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38813, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<Pair<Boolean, TopicEntity>>) proxyResult.result;
        }

        MutableLiveData<Pair<Boolean, TopicEntity>> liveData = new MutableLiveData<>();

        String topicName;
        // A page whose first load failed has no topic yet, so the name is taken from the arguments
        // again.
        if (topicEntity == null) {
            Bundle arguments = getArguments();
            topicName = arguments != null ? arguments.getString(Util.d("")) : "";
        } else {
            topicName = topicEntity.topicName;
        }

        LiveData<GLResult<TopicFacadeEntity>> topicDetailInfo = mTopicDetailViewModel.getTopicDetailInfo(topicName);

        topicDetailInfo.observeForever(new Observer<GLResult<TopicFacadeEntity>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GLResult<TopicFacadeEntity> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 38851, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                topicDetailInfo.removeObserver(this);
                boolean hadTopic = topicEntity != null;
                SparseArray<Fragment> fragmentMap = null;
                if (result != null && result.getResult() != null && result.getResult().isSuccess() && result.getSpecific() != null) {
                    topicEntity = result.getSpecific().topic;
                    initNodeInfo();
                } else {
                    topicEntity = null;
                }
                squareId = getSquareIdAccessibility();
                loadTopicInfo(topicEntity, hadTopic);
                loadTopicColumn(topicEntity);
                liveData.setValue(new Pair<>(true, topicEntity));

                if (topicEntity != null) {
                    if (mTopicDetailPagerAdapter != null) {
                        fragmentMap = mTopicDetailPagerAdapter.getFragmentMap();
                    }
                    if (fragmentMap != null) {
                        int currentItem = mBinding.scrollPager.dataPager.getCurrentItem();
                        for (int i = 0; i < fragmentMap.size(); i++) {
                            // The current tab is skipped; only the other feed tabs that report
                            // canManageTopic get onTopicLoaded.
                            if (i != currentItem && fragmentMap.get(i) instanceof TopicFeedListFragment) {
                                if (((TopicFeedListFragment) fragmentMap.get(i)).canManageTopic()) {
                                    ((TopicFeedListFragment) fragmentMap.get(i)).onTopicLoaded(topicEntity);
                                }
                            }
                        }
                    }
                }
            }
        });
        return liveData;
    }

    /**
     * Walks the square tags in order and returns the first cached square whose topic entrance is
     * enabled. For example, with tags x and y, where x is not cached and y is enabled, it returns
     * y's id. No topic, no tags or no match gives null.
     */
    private String getSquareIdAccessibility() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38804, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (topicEntity != null && topicEntity.squareTags != null && topicEntity.squareTags.size() != 0) {
            for (int i = 0; i < topicEntity.squareTags.size(); i++) {
                AppConfigEntity appConfigEntity = Sdks.serviceFeedSdk.squareCache().getSquareByTagFromCache(topicEntity.squareTags.get(i));
                if (appConfigEntity != null && GameCircleHelper.isTopicEntranceEnable(getContext(), appConfigEntity.id)) {
                    return appConfigEntity.id;
                }
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 38814, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login started for the manager apply resumes the check; other request
        // codes and cancelled logins are ignored here.
        if (ACTIVITY_LOGIN == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                startToApplyManager(topicEntity);
            }
        }
    }

    /**
     * Fills the page from a topic; the isRefresh argument carries whether a topic had already been
     * loaded. A null topic shows the retry state with only the back button and returns. A refresh
     * updates only the post entrance and the follow controls, keeping the header and the pager
     * from the first load. A first load builds the header, background, icon, manager row, circle
     * entry, related topics and live entry, then creates the pager once.
     */
    public void loadTopicInfo(TopicEntity topicEntity, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{topicEntity, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38801, new Class[]{TopicEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        initParams(topicEntity);
        if (topicEntity == null) {
            mBinding.ivBack.setVisibility(View.VISIBLE);
            mBinding.ivTopicMore.setVisibility(View.GONE);
            mBinding.customTitle.setVisibility(View.GONE);
            mBinding.postFeed.setVisibility(View.GONE);
            mBinding.topicEmptyView.onStateChanged(8);
            updatePushNoticeIcon();
            return;
        }
        // State 1 replaces the error view with content before anything else is bound.
        mBinding.topicEmptyView.onStateChanged(1);
        initPostFeedView(topicEntity, mBinding.postFeed);

        // The refresh path ends its follow step through handlePushTopicFeed, which also clears
        // isFollowHandling.
        if (isRefresh) {
            controlFollowLayoutVisible(topicEntity);
            handlePushTopicFeed(topicEntity, false);
            return;
        }
        mBinding.ivBack.setVisibility(View.VISIBLE);
        mBinding.ivTopicMore.setVisibility(View.VISIBLE);
        mBinding.blurBg.setVisibility(View.VISIBLE);
        mBinding.blurBgShape.setVisibility(View.VISIBLE);
        mBinding.blurBgCover.setVisibility(View.VISIBLE);
        mHeadBinding.getRoot().setVisibility(View.VISIBLE);

        final String topicName = topicEntity.getNonNullName();
        mBinding.customTitle.setText(topicName);
        controlTitleLayoutVisible();
        controlFollowLayoutVisible(topicEntity);
        handlePushTopicFeed(topicEntity, false);
        mHeadBinding.topicName.setText(topicName);
        if (TextUtils.isEmpty(topicEntity.introduction)) {
            mHeadBinding.topicInfo.setVisibility(View.GONE);
        } else {
            mHeadBinding.topicInfo.setVisibility(View.VISIBLE);

            // Action 1 from the expandable introduction is logged as an unfold; other actions are
            // ignored.
            mHeadBinding.topicInfo.setText(topicEntity.introduction, false, new Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAction(int action) {
                    if (PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 38867, new Class[]{int.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (action == 1) {
                        TopicLogger.log_topic_unfold(topicEntity);
                    }
                }
            });
        }
        mHeadBinding.topicInfo.setOnTouchListener(LinkMovement.getInstance());

        // The background uses the first available of: the background image, the icon, a
        // placeholder showing the name's first character when that character is not an emoji, or
        // the default art. For example, "Cats" with no images shows "C".
        if (!TextUtils.isEmpty(topicEntity.background)) {
            setBackground(topicEntity.background);
        } else if (!TextUtils.isEmpty(topicEntity.icon)) {
            setBackground(topicEntity.icon);
        } else if (!TextUtils.isEmpty(topicName) && !FeedContentUtil.isEmoji(topicName.charAt(0))) {
            mBinding.blurBg.setImageResource(R.drawable.bg_default_topic_img);
            mBinding.topicBgTip.setVisibility(View.VISIBLE);
            mBinding.topicBgTip.setText(topicName.substring(0, 1));
        } else {
            mBinding.blurBg.setImageResource(R.drawable.bg_topic_detail_avatar_default);
            mBinding.topicBgTip.setVisibility(View.GONE);
        }

        // Loads the icon as a bitmap with corner radius 6. Both listener methods return true, so
        // the listener sets the image itself: a success sets the bitmap on a transparent
        // background, and a failure shows the name's first-character fallback or the default art.
        GLImageLoader.build(this)
                .asBitmap()
                .displaySmallRoundImage(topicEntity.icon, 6)
                .setLoadingPlaceHolder(R.drawable.bg_topic_detail_avatar)
                .setErrorPlaceHolder(R.drawable.bg_topic_detail_avatar_default)
                .setRequestListener(new RequestListener<Bitmap>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e, model, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38868, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
                        if (proxyResult.isSupported) {
                            return (Boolean) proxyResult.result;
                        }
                        mBinding.includeTopicHeadLayout.topicImg.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                        if (!TextUtils.isEmpty(topicName)) {
                            if (!FeedContentUtil.isEmoji(topicName.charAt(0))) {
                                mBinding.includeTopicHeadLayout.topicImg.setImageResource(R.drawable.bg_default_topic_img);
                                mBinding.includeTopicHeadLayout.topicIconTip.setVisibility(View.VISIBLE);
                                mBinding.includeTopicHeadLayout.topicIconTip.setText(topicName.substring(0, 1));
                            } else {
                                mBinding.includeTopicHeadLayout.topicImg.setImageResource(R.drawable.bg_topic_detail_avatar_default);
                                mBinding.includeTopicHeadLayout.topicIconTip.setVisibility(View.GONE);
                            }
                        } else {
                            mBinding.includeTopicHeadLayout.topicImg.setImageResource(R.drawable.bg_topic_detail_avatar_default);
                            mBinding.includeTopicHeadLayout.topicIconTip.setVisibility(View.GONE);
                        }
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38869, new Class[]{Bitmap.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                        if (proxyResult.isSupported) {
                            return (Boolean) proxyResult.result;
                        }
                        mBinding.includeTopicHeadLayout.topicImg.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                        mHeadBinding.topicImg.setImageBitmap(resource);
                        return true;
                    }
                })
                .into(mHeadBinding.topicImg);

        // Column topics show no manager row. Topics without admins show the apply button only when
        // recruit is set. Topics with admins query their user info asynchronously, and an error
        // goes to setManagerInfo with null, which hides the row.
        if (topicEntity.isColumn()) {
            mHeadBinding.tvTopicManagerApply.setVisibility(View.GONE);
            mHeadBinding.layoutTopicManager.setVisibility(View.GONE);
        } else if (topicEntity.topicAdmin == null || topicEntity.topicAdmin.isEmpty()) {
            if (topicEntity.recruit) {
                mHeadBinding.tvTopicManagerApply.setVisibility(View.VISIBLE);
            } else {
                mHeadBinding.tvTopicManagerApply.setVisibility(View.GONE);
            }
            mHeadBinding.layoutTopicManager.setVisibility(View.GONE);
        } else {
            mHeadBinding.tvTopicManagerApply.setVisibility(View.GONE);
            final HashSet<String> administrators = new HashSet<>(topicEntity.topicAdmin);
            // The set removes duplicate admin ids before the query, and addDispose ties the
            // subscription to this fragment.
            addDispose(Sdks.serviceUserSdk.queryUserInfoMap(administrators)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(userInfoMap -> setManagerInfo(userInfoMap), e -> {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 38821, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        setManagerInfo(null);
                    }));
        }
        // 从同一游戏圈跳转而来，或圈子入口不可用时，不显示进入圈子
        if ((isJumpFromGameCircle && TextUtils.equals(fromSquareId, squareId)) || !GameCircleHelper.isTopicEntranceEnable(getContext(), squareId)) {
            mHeadBinding.tvEnterCircle.setVisibility(View.GONE);
        } else {
            mHeadBinding.tvEnterCircle.setVisibility(View.VISIBLE);
            Map<String, String> params = new HashMap<>();
            params.put(Util.d(""), PageUtils.findPageId(this));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
        }

        // The divider is computed here and again in setManagerInfo, because the manager query may
        // finish after this point and change the row's visibility.
        if ((mHeadBinding.layoutTopicManager.getVisibility() == View.VISIBLE || mHeadBinding.tvTopicManagerApply.getVisibility() == View.VISIBLE) && mHeadBinding.tvEnterCircle.getVisibility() == View.VISIBLE) {
            mHeadBinding.vDivider.setVisibility(View.VISIBLE);
        } else {
            mHeadBinding.vDivider.setVisibility(View.GONE);
        }
        checkHeadViewVisibility();
        // Related topics get a horizontal list with 10 dp spacing, and the related block and its
        // divider are shown together; otherwise both are hidden.
        if (topicEntity.hasRelatedTopics()) {
            mHeadBinding.relatedLayout.setVisibility(View.VISIBLE);
            mHeadBinding.divider.setVisibility(View.VISIBLE);
            mHeadBinding.relatedList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            RecyclerViewHelper.configure(mHeadBinding.relatedList, 1);
            mHeadBinding.relatedList.addItemDecoration(new ListSpacesItemDecoration(ScreenUtil.dip2px(10), true, true));
            TopicRelatedAdapter topicRelatedAdapter = new TopicRelatedAdapter(getContext(), topicEntity.relatedTopics);
            mHeadBinding.relatedList.setAdapter(topicRelatedAdapter);
            topicRelatedAdapter.notifyDataSetChanged();
        } else {
            mHeadBinding.relatedLayout.setVisibility(View.GONE);
            mHeadBinding.divider.setVisibility(View.GONE);
        }

        // Live entries appear only when the topic has live info and the live SDK is enabled. Info
        // without a channel or room id gets the plain entry; complete info gets the richer entry
        // with cover and animated icon. Both entries open through launchLive and log their
        // exposure.
        if (topicEntity.hasCCLive() && Sdks.serviceCCSdk.isEnable()) {
            if (topicEntity.getCCLiveInfo() == null || TextUtils.isEmpty(topicEntity.getCCLiveInfo().getChannelId()) || TextUtils.isEmpty(topicEntity.getCCLiveInfo().getRoomId())) {
                mHeadBinding.relatedLiveLayout.setVisibility(View.VISIBLE);
                mHeadBinding.relatedLiveIngLayout.setVisibility(View.GONE);
                mHeadBinding.tvRelatedLiveTitle.setText(topicEntity.getCCLiveInfo().getTitle());
                mHeadBinding.relatedLiveLayout.setOnClickListener(v -> {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{topicEntity, v}, this, changeQuickRedirect, false, 38819, new Class[]{TopicEntity.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    launchLive(topicEntity);
                });
                Sdks.serviceCCSdk.ccLogHelper().logTopicCCLiveEntry(
                        Util.d(""),
                        PageUtils.findPageId(this),
                        topicName,
                        topicEntity.id,
                        topicEntity.getCCLiveInfo(),
                        Util.d(""),
                        Integer.toString(topicEntity.getCCLiveInfo().getLiving()));
            } else {
                mHeadBinding.relatedLiveLayout.setVisibility(View.GONE);
                mHeadBinding.relatedLiveIngLayout.setVisibility(View.VISIBLE);
                mHeadBinding.tvRelatedLiveIngTitle.setText(topicEntity.getCCLiveInfo().getTitle());
                GLImageLoader.build(this)
                        .displayRoundImage(topicEntity.getCCLiveInfo().getCover(), 10, false)
                        .into(mHeadBinding.ivLiveCover);
                Sdks.serviceCCSdk.ccRouter().playEntryIconAnimAfterName(mHeadBinding.ivLiveIcon, false);
                mHeadBinding.relatedLiveIngLayout.setOnClickListener(v -> {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{topicEntity, v}, this, changeQuickRedirect, false, 38820, new Class[]{TopicEntity.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    launchLive(topicEntity);
                });
                Sdks.serviceCCSdk.ccLogHelper().logTopicCCLiveEntry(
                        Util.d(""),
                        PageUtils.findPageId(this),
                        topicName,
                        topicEntity.id,
                        topicEntity.getCCLiveInfo(),
                        Util.d(""),
                        Integer.toString(topicEntity.getCCLiveInfo().getLiving()));
            }
        } else {
            mHeadBinding.relatedLiveLayout.setVisibility(View.GONE);
            mHeadBinding.relatedLiveIngLayout.setVisibility(View.GONE);
        }

        // Created only on the first full load. The offscreen limit equals the page count, so every
        // tab fragment stays alive, which the fragment-map loops elsewhere depend on.
        if (mTopicDetailPagerAdapter == null) {
            mTopicDetailPagerAdapter = new TopicDetailPagerAdapter(getContext(), getChildFragmentManager(), topicEntity, useTextureView);
            mBinding.scrollPager.dataPager.setAdapter(mTopicDetailPagerAdapter);
            mBinding.scrollPager.dataPager.setOffscreenPageLimit(mTopicDetailPagerAdapter.getCount());
            mBinding.scrollPager.dataPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 38844, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // 切换页签时结束当前页面的曝光统计
                    try {
                        PageManager.stop(getSinglePageInfo());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    attachRefresh();
                    int currentType = mTopicDetailPagerAdapter.getCurrentType(mBinding.scrollPager.dataPager.getCurrentItem());
                    TopicLogger.log_topic_tab(topicEntity, true, currentType);
                    initParams(topicEntity);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // The tab bar is shown and linked to the pager only when the topic has more than one
            // tab.
            if (topicEntity.hasMoreOneTab(getContext())) {
                mBinding.tabRoot.setVisibility(View.VISIBLE);
                mBinding.tabLayout.setupWithViewPager(mBinding.scrollPager.dataPager);
            } else {
                mBinding.tabRoot.setVisibility(View.GONE);
            }

            // Posted so it runs after the pager has taken its adapter and set its current item; it
            // logs the first tab with false, which separates it from user switches.
            mBinding.scrollPager.dataPager.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38845, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // 首次展示时绑定下拉刷新并记录当前页签
                    attachRefresh();
                    int currentType = mTopicDetailPagerAdapter.getCurrentType(mBinding.scrollPager.dataPager.getCurrentItem());
                    TopicLogger.log_topic_tab(topicEntity, false, currentType);
                }
            });

            intiPageInfoTabName();
        }

        // Runs last on the full path, after the follow controls are set, so the notice icon
        // reflects the final followed state.
        updatePushNoticeIcon();
    }

    /**
     * Non-column topics hide the update time and clear the name's compound drawables. Column
     * topics set the push tip text, find the column tab, request its data by column id (empty when
     * no such tab exists), and observe the result. A missing column or record hides the update
     * time; otherwise the time is formatted into the label.
     */
    public void loadTopicColumn(TopicEntity topicEntity) {
        if (PatchProxy.proxy(new Object[]{topicEntity}, this, changeQuickRedirect, false, 38800, new Class[]{TopicEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        if (topicEntity == null || !topicEntity.isColumn()) {
            mHeadBinding.columnUpdateTime.setVisibility(View.GONE);
            mHeadBinding.topicName.setCompoundDrawables(null, null, null, null);
            return;
        }

        mHeadBinding.tvOpenPushTip.setText(R.string.push_topic_column_feed_if_has);

        TopicTabInfo columnTabInfo = ListUtils.find(topicEntity.tabInfoList, t -> {
            PatchProxyResult findResult = PatchProxy.proxy(new Object[]{t}, null, changeQuickRedirect, true, 38823, new Class[]{TopicTabInfo.class}, Boolean.TYPE);
            if (findResult.isSupported) {
                return (Boolean) findResult.result;
            }
            return TextUtils.equals(t.type, Util.d(""));
        });
        String columnId = columnTabInfo != null ? columnTabInfo.columnId : "";
        mTopicDetailViewModel.getTopicColumn(columnId);
        mTopicDetailViewModel.getTopicColumnLd().observe(this, column -> {
            if (PatchProxy.proxy(new Object[]{column}, this, changeQuickRedirect, false, 38822, new Class[]{TopicColumn.class}, Void.TYPE).isSupported) {
                return;
            }

            if (column == null || column.topicColumnRecord == null) {
                mHeadBinding.columnUpdateTime.setVisibility(View.GONE);
            } else {
                mHeadBinding.columnUpdateTime.setVisibility(View.VISIBLE);
                String time = TimeUtil.getDateTimeString(column.topicColumnRecord.lastFeedUpdateTime, Util.d(""));
                mHeadBinding.columnUpdateTime.setText(String.format(Util.d(""), time));
            }
        });
    }

    /**
     * Null counts as not expanded, so the title follow layout is not hidden on that account before
     * the first offset report.
     */
    public Boolean isExpanded() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38782, new Class[0], Boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return this.expanded != null && this.expanded;
    }

    /**
     * Null counts as expanded, so the title bar starts in its expanded style until the first
     * offset report.
     */
    public Boolean isExpandedOrNull() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38783, new Class[0], Boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return this.expanded == null || this.expanded;
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38789, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each follow and push branch sends users without login, or pages without a loaded topic,
        // to login instead of acting.
        int id = v.getId();
        if (id == R.id.push_notice_iv) {
            Sdks.servicePushSdk.pushPermissionHelper().startAppSettingPage(getContext());
            Sdks.servicePushSdk.pushLogHelper().logEvent(
                    Util.d(""),
                    PageUtils.getPageKey(this),
                    PageUtils.getPageParam(this),
                    ""
            );
        } else if (id == R.id.iv_back) {
            onBackClick();
        } else if (id == R.id.iv_topic_more) {
            FeedLogger.logClkShare(PageUtils.findPageId(this), mTopicName);
            if (topicEntity != null) {
                showMoreDialog(topicEntity);
            }
        } else if (id == R.id.title_followed_view) {
            if (!isAuth || topicEntity == null) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(this));
            } else {
                showFollowedDialog(true);
            }
        } else if (id == R.id.follow_view) {
            if (!isAuth || topicEntity == null) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(this));
            } else {
                // Tapping the header follow view on a followed topic asks for confirmation before
                // unfollowing; an unfollowed topic is followed at once.
                if (topicEntity.isFollowed()) {
                    showFollowedDialog(false);
                    return;
                }
                handleTopicFollow(topicEntity, false);
            }
        } else if (id == R.id.title_follow_view) {
            if (!isAuth || topicEntity == null) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(this));
            } else {
                handleTopicFollow(topicEntity, true);
            }
        } else if (id == R.id.open) {
            if (!isAuth || topicEntity == null) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(this));
            } else {
                isNotificationEnable(topicEntity);
            }
        } else if (id == R.id.tv_topic_manager_apply) {
            // 申请话题管理员前需要登录
            boolean hasLogin = false;
            // Login is checked here through the auth repository's current state rather than
            // isAuth, and the login is started for a result so the apply flow can resume in
            // onActivityResult.
            AuthRepo authRepo = RepoHelper.getAuthRepo();
            if (authRepo != null) {
                GLAuthState state = authRepo.getAuthState().getValue();
                if (state != null && state.getState() == GLAuthState.State.Auth) {
                    hasLogin = true;
                }
            }

            if (hasLogin) {
                startToApplyManager(topicEntity);
            } else {
                Sdks.serviceAccountSdk.ui().startLoginForResult(LoginIntentBuilder.with(this), ACTIVITY_LOGIN);
            }
        } else if (id == R.id.layout_topic_manager) {
            if (topicEntity != null && topicEntity.topicAdmin != null) {
                ArrayList<String> list = new ArrayList<>(topicEntity.topicAdmin);
                TopicManagerActivity.start(getContext(), topicEntity.topicName, list, topicEntity.recruit);
            }
        } else if (id == R.id.tv_enter_circle && !TextUtils.isEmpty(squareId)) {
            Map<String, String> params = new HashMap<>();
            params.put(Util.d(""), PageUtils.findPageId(this));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);

            // Opens the circle for squareId with back type 16 and the topic name as extra.
            EventbusUtil.post(new OpenGameCircleEvent(squareId).setShowBackType(16).setExtra(topicEntity.topicName));
        }
    }

    /**
     * Keeps the uptime of the last two clicks in HITS and reports a double click when the older
     * one is within 500 ms of now. For example, clicks at 1000 and 1300 leave HITS at 1000 and
     * 1300, and 1000 is at least 800, so it fires. A third click at 1500 compares 1300 with 1000
     * and fires again. The first click after creation compares against the initial 0.
     */
    public abstract class DoubleClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        long[] HITS = new long[2];

        public abstract void onDoubleClick(View v);

        @Override
        public void onClick(View v) {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38871, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            System.arraycopy(HITS, 1, HITS, 0, HITS.length - 1);
            HITS[HITS.length - 1] = SystemClock.uptimeMillis();
            long currentTime = SystemClock.uptimeMillis();
            if (HITS[0] >= (currentTime - 500)) {
                onDoubleClick(v);
            }
        }
    }

    /**
     * Page-log parameters for this screen, serialized with the keys named in SerializedName.
     * resultNo is left out of the constructor and is set later by initParams.
     */
    public static class TopicParam extends Param {
        @SerializedName("topic_id")
        public String id;

        @SerializedName("topic_name")
        public String name;
        @SerializedName("type")
        public String type;
        @SerializedName("topic_type")
        public String topicType;
        @SerializedName("result_no")
        public String resultNo;
        @SerializedName("topic_tab_name")
        public String topicTabName;
        @SerializedName("topic_tab_type")
        public String topicTabType;

        public TopicParam(String position, String id, String name, String type, String topicType, String topicTabName, String topicTabType) {
            super(position);
            this.id = id;
            this.name = name;
            this.type = type;
            this.topicType = topicType;
            this.topicTabName = topicTabName;
            this.topicTabType = topicTabType;
        }
    }
}
