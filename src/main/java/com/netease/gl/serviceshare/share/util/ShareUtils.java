/*
 * Builds share links and starts share flows for an activity, recording share analytics along the
 * way. A single lazily created instance works from static URL templates, which init may switch to
 * test-build ones before links are built, and each URL getter fills one template with
 * String.format. The share entry points first ask the account SDK's gameAuthLoginHelper whether to
 * intercept, then hand Share the option, a listener and a DefaultIShareContact.
 * DefaultShareListener turns share callbacks into tracked events using platformLogMap and
 * statusLogMap, while DefaultIShareContact loads the contact list from ShareViewModel and asks
 * tryFetch to request user profiles not found locally.
 */
package com.netease.gl.serviceshare.share.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.serviceshare.component.Sdks;
import com.netease.gl.serviceshare.share.IShare;
import com.netease.gl.serviceshare.share.Share;
import com.netease.gl.serviceshare.share.ShareItem;
import com.netease.gl.serviceshare.share.ShareListener;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.serviceshare.share.event.UpdateShareContactEvent;
import com.netease.gl.serviceshare.share.vm.ShareViewModel;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareUtils implements IShareUtils {
    /**
     * Every method below checks this field first: when PatchProxy.isSupport reports a replacement
     * for the method's numeric id, the call goes to accessDispatch and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts empty, so the templates below hold only the values from StringDecrept.de until init
     * replaces them.
     */
    private static String HOST = "";

    /**
     * Each template is concatenated once, at class load, so assigning a new HOST later would not
     * change it; init rebuilds every template itself for that reason.
     */
    private static String FEED_DETAIL_SHARE_FORMAT_URL = HOST + StringDecrept.de("");
    private static String FEED_LONG_TEXT_SHARE_FOMMAT_URL = HOST + StringDecrept.de("");
    private static String TOPIC_SHARE_FORMAT_URL = HOST + StringDecrept.de("");
    private static String HOME_PAGE_SHARE_FORMAT_URL = HOST + StringDecrept.de("");

    private static String FEED_VERTICAL_COMIC = HOST + StringDecrept.de("");
    private static String GAME_DETAILS_URL = HOST+StringDecrept.de("");
    private static String GROUP_DETAILS_URL = HOST+StringDecrept.de("");

    /**
     * Set only inside getInstance; the private constructor leaves that method as the sole way to
     * obtain an instance.
     */
    private static ShareUtils sInstance;

    private ShareUtils() {
    }

    public static ShareUtils getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 120067, new Class[0], ShareUtils.class)) {
            return (ShareUtils) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 120067, new Class[0], ShareUtils.class);
        }

        // The first check skips locking once the instance exists; the second check inside the lock
        // stops two threads that both saw null from each creating an instance.
        if (sInstance != null) {
            return sInstance;
        } else {
            synchronized (ShareUtils.class) {
                if (sInstance != null) {
                    return sInstance;
                } else {
                    sInstance = new ShareUtils();
                    return sInstance;
                }
            }
        }
    }

    /**
     * Backs the two-argument share. The page id found from the activity is stored in the default
     * tracking listener, so both the pre-share and post-share events name the page the share
     * started from.
     */
    private void shareWithCustomizeDialog(FragmentActivity activity, ShareOption shareOption) {
        if (PatchProxy.isSupport(new Object[]{activity, shareOption}, this, changeQuickRedirect, false, 120074, new Class[]{FragmentActivity.class, ShareOption.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, shareOption}, this, changeQuickRedirect, false, 120074, new Class[]{FragmentActivity.class, ShareOption.class}, Void.TYPE);
            return;
        }
        String pageId = PageUtils.findPageId(activity);
        Share.getInstance().share(activity, shareOption, createShareListener(pageId, shareOption), new DefaultIShareContact(activity, shareOption));
    }

    /**
     * Runs on the first contact list loaded for the share dialog. It queues profile requests for
     * user contacts the local user info provider cannot return, and posts UpdateShareContactEvent
     * once they arrive. A null or empty list returns at once.
     */
    private void tryFetch(FragmentActivity activity, List<ShareItem> shareItems) {
        if (PatchProxy.isSupport(new Object[]{activity, shareItems}, this, changeQuickRedirect, false, 120083, new Class[]{FragmentActivity.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, shareItems}, this, changeQuickRedirect, false, 120083, new Class[]{FragmentActivity.class, List.class}, Void.TYPE);
            return;
        }
        if (shareItems == null || shareItems.isEmpty()) {
            return;
        }
        List<String> needToFetchUserList = new ArrayList<>();
        List<String> needToFetchTeamList = new ArrayList<>();
        for (ShareItem shareItem : shareItems) {
            // type 0: user contact, type 1: team contact
            if (shareItem.type == 0) {
                // A contact with a local entry is left alone; only lookups that return null are
                // queued for fetching.
                UserInfoEntity userInfoEntity = Sdks.serviceUserSdk.userInfoProviderHelper().getUserInfo(shareItem.contactId);
                if (userInfoEntity == null) {
                    needToFetchUserList.add(shareItem.contactId);
                }
            } else if (shareItem.type == 1) {
                needToFetchTeamList.add(shareItem.contactId);
            }
        }
        // No fetch request is made when every user contact was found locally.
        if (!needToFetchUserList.isEmpty()) {
            com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.userService().fetchUserInfo(needToFetchUserList, new RequestCallback<List<NimUserInfo>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(List<NimUserInfo> param) {
                    if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, false, 120085, new Class[]{List.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, false, 120085, new Class[]{List.class}, Void.TYPE);
                        return;
                    }
                    // The event carries no data; it only signals subscribers that fresher contact
                    // info is now available.
                    EventbusUtil.post(new UpdateShareContactEvent());
                }

                @Override
                public void onFailed(int code) {
                }

                @Override
                public void onException(Throwable exception) {
                }
            });
        }
    }

    @Override
    public String getAppLogoUrl() {
        return Util.d("");
    }

    @Override
    public String getFeedDetailUrl(UserInfoEntity userInfoEntity, FeedEntity feedEntity) {
        if (PatchProxy.isSupport(new Object[]{userInfoEntity, feedEntity}, this, changeQuickRedirect, false, 120076, new Class[]{UserInfoEntity.class, FeedEntity.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{userInfoEntity, feedEntity}, this, changeQuickRedirect, false, 120076, new Class[]{UserInfoEntity.class, FeedEntity.class}, String.class);
        }
        String url = "";

        if (feedEntity != null) {
            String uid = "";
            if (userInfoEntity != null) {
                uid = userInfoEntity.getUid();
            }
            url = String.format(FEED_DETAIL_SHARE_FORMAT_URL, uid, feedEntity.getId());
        }
        return url;
    }

    @Override
    public String getFeedDetailUrl(String uid, String feedId) {
        if (PatchProxy.isSupport(new Object[]{uid, feedId}, this, changeQuickRedirect, false, 120075, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{uid, feedId}, this, changeQuickRedirect, false, 120075, new Class[]{String.class, String.class}, String.class);
        }
        return String.format(FEED_DETAIL_SHARE_FORMAT_URL, uid, feedId);
    }

    @Override
    public String getFeedLongTextUrl(String uid, String feedId) {
        if (PatchProxy.isSupport(new Object[]{uid, feedId}, this, changeQuickRedirect, false, 120079, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{uid, feedId}, this, changeQuickRedirect, false, 120079, new Class[]{String.class, String.class}, String.class);
        }
        return String.format(FEED_LONG_TEXT_SHARE_FOMMAT_URL, uid, feedId);
    }

    @Override
    public String getGroupDetailsUrl(String groupId) {
        if (PatchProxy.isSupport(new Object[]{groupId}, this, changeQuickRedirect, false, 120077, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{groupId}, this, changeQuickRedirect, false, 120077, new Class[]{String.class}, String.class);
        }
        return String.format(GROUP_DETAILS_URL, groupId);
    }

    @Override
    public String getTopicUrl(String topic) {
        if (PatchProxy.isSupport(new Object[]{topic}, this, changeQuickRedirect, false, 120078, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{topic}, this, changeQuickRedirect, false, 120078, new Class[]{String.class}, String.class);
        }
        // The topic is percent-encoded first so spaces and reserved characters cannot break the
        // link; for example "a b#" is passed as "a%20b%23".
        return String.format(TOPIC_SHARE_FORMAT_URL, Uri.encode(topic));
    }

    @Override
    public String getHomePageUrl(String uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, changeQuickRedirect, false, 120081, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{uid}, this, changeQuickRedirect, false, 120081, new Class[]{String.class}, String.class);
        }
        // The uid is the template's single format argument.
        return String.format(HOME_PAGE_SHARE_FORMAT_URL, uid);
    }

    @Override
    public String getGameDetailsUrl(String gameId) {
        if (PatchProxy.isSupport(new Object[]{gameId}, this, changeQuickRedirect, false, 120082, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{gameId}, this, changeQuickRedirect, false, 120082, new Class[]{String.class}, String.class);
        }
        // The game id is the template's single format argument.
        return String.format(GAME_DETAILS_URL, gameId);
    }

    @Override
    public String getVComictUrl(String comicId, String episodeId) {
        if (PatchProxy.isSupport(new Object[]{comicId, episodeId}, this, changeQuickRedirect, false, 120080, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{comicId, episodeId}, this, changeQuickRedirect, false, 120080, new Class[]{String.class, String.class}, String.class);
        }
        // Comic id comes before episode id; swapping them would put each value in the other's
        // place in the link.
        return String.format(FEED_VERTICAL_COMIC, comicId, episodeId);
    }

    /**
     * Maps the platform string a listener receives to the value logged for it. It is filled by
     * eight put calls when the instance is created, and a platform with no entry looks up null.
     */
    public final Map<String, String> platformLogMap = new HashMap<String, String>() {
        {
            put(Util.d(""), Util.d(""));
            put(Util.d(""), Util.d(""));
            put(Util.d(""), Util.d(""));
            put(Util.d(""), Util.d(""));
            put(Util.d(""), Util.d(""));
            put(Util.d(""), Util.d(""));
            put(Util.d(""), Util.d(""));
            put(Util.d(""), Util.d(""));
        }
    };

    /**
     * Keyed by the int result passed to postShare. Results 0 to 3 have entries, and any other
     * result looks up null.
     */
    public final Map<Integer, String> statusLogMap = new HashMap<Integer, String>() {
        {
            put(1, Util.d(""));
            put(2, Util.d(""));
            put(3, Util.d(""));
            put(0, Util.d(""));
        }
    };

    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 120068, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 120068, new Class[]{}, Void.TYPE);
            return;
        }
        boolean isTest = Sdks.serviceBaseSdk.buildConfigHelper().isTest();
        if (isTest) {
            HOST = Util.d("");
            FEED_DETAIL_SHARE_FORMAT_URL = HOST + Util.d("");
            FEED_LONG_TEXT_SHARE_FOMMAT_URL = HOST + Util.d("");
            TOPIC_SHARE_FORMAT_URL = HOST + Util.d("");
            HOME_PAGE_SHARE_FORMAT_URL = HOST + Util.d("");
            FEED_VERTICAL_COMIC = HOST + Util.d("");
            GAME_DETAILS_URL = HOST + Util.d("");
            GROUP_DETAILS_URL = HOST + Util.d("");
        }
    }

    @Override
    public void share(FragmentActivity activity, ShareOption shareOption) {
        if (PatchProxy.isSupport(new Object[]{activity, shareOption}, this, changeQuickRedirect, false, 120069, new Class[]{FragmentActivity.class, ShareOption.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, shareOption}, this, changeQuickRedirect, false, 120069, new Class[]{FragmentActivity.class, ShareOption.class}, Void.TYPE);
            return;
        }
        // When intercept returns true, the share ends here: no dialog is shown and no listener
        // callback fires, and the void return gives the caller no signal.
        boolean intercept = Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(activity, Util.d(""));
        if (intercept) {
            return;
        }
        shareWithCustomizeDialog(activity, shareOption);
    }

    @Override
    public void share(FragmentActivity activity, ShareOption shareOption, ShareListener listener) {
        if (PatchProxy.isSupport(new Object[]{activity, shareOption, listener}, this, changeQuickRedirect, false, 120070, new Class[]{FragmentActivity.class, ShareOption.class, ShareListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, shareOption, listener}, this, changeQuickRedirect, false, 120070, new Class[]{FragmentActivity.class, ShareOption.class, ShareListener.class}, Void.TYPE);
            return;
        }
        boolean intercept = Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(activity, Util.d(""));
        if (intercept) {
            return;
        }
        Share.getInstance().share(activity, shareOption, listener, new DefaultIShareContact(activity, shareOption));
    }

    @Override
    public void shareForLandscape(FragmentActivity activity, ShareOption shareOption, ShareListener listener) {
        if (PatchProxy.isSupport(new Object[]{activity, shareOption, listener}, this, changeQuickRedirect, false, 120071, new Class[]{FragmentActivity.class, ShareOption.class, ShareListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, shareOption, listener}, this, changeQuickRedirect, false, 120071, new Class[]{FragmentActivity.class, ShareOption.class, ShareListener.class}, Void.TYPE);
            return;
        }
        boolean intercept = Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(activity, Util.d(""));
        if (intercept) {
            return;
        }
        Share.getInstance().shareForLandscape(activity, shareOption, listener, new DefaultIShareContact(activity, shareOption));
    }

    @Override
    public void shareForVideo(FragmentActivity activity, ShareOption shareOption, ShareListener listener) {
        if (PatchProxy.isSupport(new Object[]{activity, shareOption, listener}, this, changeQuickRedirect, false, 120072, new Class[]{FragmentActivity.class, ShareOption.class, ShareListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, shareOption, listener}, this, changeQuickRedirect, false, 120072, new Class[]{FragmentActivity.class, ShareOption.class, ShareListener.class}, Void.TYPE);
            return;
        }
        boolean intercept = Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(activity, Util.d(""));
        if (intercept) {
            return;
        }
        Share.getInstance().shareForVideo(activity, shareOption, listener, new DefaultIShareContact(activity, shareOption));
    }

    /**
     * A non-static inner class, so its lookups read the enclosing instance's platformLogMap and
     * statusLogMap. Page id and option are fixed at construction, and the option must be non-null
     * because every callback dereferences it.
     */
    public class DefaultShareListener implements ShareListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        String pageId;
        ShareOption shareOption;

        public DefaultShareListener(String pageId, ShareOption shareOption) {
            this.pageId = pageId;
            this.shareOption = shareOption;
        }

        @Override
        public void preShare(String platform, String url, String title) {
            if (PatchProxy.isSupport(new Object[]{platform, url, title}, this, changeQuickRedirect, false, 120090, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{platform, url, title}, this, changeQuickRedirect, false, 120090, new Class[]{String.class, String.class, String.class}, Void.TYPE);
                return;
            }
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.putWithoutEmpty(Util.d(""), shareOption.getContentTypeForLog());
            builder.putWithoutEmpty(Util.d(""), shareOption.getContentDetailForLog());
            builder.putWithoutEmpty(Util.d(""), platformLogMap.get(platform));
            builder.putWithoutEmpty(Util.d(""), Util.d(""));
            builder.putWithoutEmpty(Util.d(""), shareOption.getLocationForLog());
            // Content type info and act id are added only when non-empty; otherwise
            // putWithoutEmpty is not called for them at all.
            if (!TextUtils.isEmpty(shareOption.getContentTypeInfoForLog())) {
                builder.putWithoutEmpty(Util.d(""), shareOption.getContentTypeInfoForLog());
            }
            builder.putWithoutEmpty(Util.d(""), pageId);
            if (!TextUtils.isEmpty(shareOption.getActId())) {
                builder.putWithoutEmpty(Util.d(""), shareOption.getActId());
            }
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }

        @Override
        public void postShare(Context context, int result, String platform, String url, String title) {
            if (PatchProxy.isSupport(new Object[]{context, new Integer(result), platform, url, title}, this, changeQuickRedirect, false, 120091, new Class[]{Context.class, int.class, String.class, String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, new Integer(result), platform, url, title}, this, changeQuickRedirect, false, 120091, new Class[]{Context.class, int.class, String.class, String.class, String.class}, Void.TYPE);
                return;
            }
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.putWithoutEmpty(Util.d(""), shareOption.getContentTypeForLog());
            builder.putWithoutEmpty(Util.d(""), shareOption.getContentDetailForLog());
            builder.putWithoutEmpty(Util.d(""), platformLogMap.get(platform));
            builder.putWithoutEmpty(Util.d(""), statusLogMap.get(result));
            builder.putWithoutEmpty(Util.d(""), shareOption.getLocationForLog());
            if (!TextUtils.isEmpty(shareOption.getContentTypeInfoForLog())) {
                builder.putWithoutEmpty(Util.d(""), shareOption.getContentTypeInfoForLog());
            }
            if (!TextUtils.isEmpty(shareOption.getActId())) {
                builder.putWithoutEmpty(Util.d(""), shareOption.getActId());
            }
            builder.putWithoutEmpty(Util.d(""), pageId);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }

        @Override
        public void toast(Context context, String toast) {
            if (PatchProxy.isSupport(new Object[]{context, toast}, this, changeQuickRedirect, false, 120092, new Class[]{Context.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, toast}, this, changeQuickRedirect, false, 120092, new Class[]{Context.class, String.class}, Void.TYPE);
                return;
            }
            ToastUtil.showToast(context, toast);
        }

        @Override
        public void postShareToContact(ShareItem item, ShareOption shareOption) {
            if (PatchProxy.isSupport(new Object[]{item, shareOption}, this, changeQuickRedirect, false, 120093, new Class[]{ShareItem.class, ShareOption.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{item, shareOption}, this, changeQuickRedirect, false, 120093, new Class[]{ShareItem.class, ShareOption.class}, Void.TYPE);
                return;
            }
            // The listener comes from the option captured at construction, while the option
            // forwarded is the parameter, which may be a different object. With no contact
            // listener set, the call is ignored.
            if (this.shareOption.getShareToContactListener() != null) {
                this.shareOption.getShareToContactListener().postShareToContact(item, shareOption);
            }
        }

        @Override
        public void postShareMore() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120094, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 120094, new Class[0], Void.TYPE);
                return;
            }
            // Forwarded only when the captured option has a contact listener.
            if (shareOption.getShareToContactListener() != null) {
                shareOption.getShareToContactListener().postShareMore();
            }
        }

        @Override
        public void postShareToChatroom() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120095, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 120095, new Class[0], Void.TYPE);
                return;
            }
            // Forwarded only when the captured option has a contact listener.
            if (shareOption.getShareToContactListener() != null) {
                shareOption.getShareToContactListener().postShareToChatroom();
            }
        }
    }

    @Override
    public Map<String, String> platformLogMap() {
        return platformLogMap;
    }

    @Override
    public Map<Integer, String> statusLogMap() {
        return statusLogMap;
    }

    @Override
    public ShareListener createShareListener(String pageId, ShareOption shareOption) {
        if (PatchProxy.isSupport(new Object[]{pageId, shareOption}, this, changeQuickRedirect, false, 120073, new Class[]{String.class, ShareOption.class}, ShareListener.class)) {
            return (ShareListener) PatchProxy.accessDispatch(new Object[]{pageId, shareOption}, this, changeQuickRedirect, false, 120073, new Class[]{String.class, ShareOption.class}, ShareListener.class);
        }
        return new DefaultShareListener(pageId, shareOption);
    }

    /**
     * Supplies Share with the contacts to show for one activity and option, and keeps a strong
     * reference to the activity for as long as Share holds this object.
     */
    public class DefaultIShareContact implements IShare.IShareContact {
        public static ChangeQuickRedirect changeQuickRedirect;
        private FragmentActivity activity;
        private ShareOption shareOption;

        public DefaultIShareContact(FragmentActivity activity, ShareOption shareOption) {
            this.activity = activity;
            this.shareOption = shareOption;
        }

        @Override
        public LiveData<List<ShareItem>> observeOnLoad() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120087, new Class[0], LiveData.class)) {
                return (LiveData<List<ShareItem>>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 120087, new Class[0], LiveData.class);
            }
            MutableLiveData<List<ShareItem>> exposed = new MutableLiveData<>();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                exposed.postValue(null);
                return exposed;
            }
            // The view model is scoped to the activity, so repeated calls for the same activity
            // share one ShareViewModel. The query uses the option's game-type flag, forward type
            // and uid list.
            ShareViewModel shareViewModel = ViewModelProviders.of(activity).get(ShareViewModel.class);
            LiveData<List<ShareItem>> liveData = shareViewModel.getShareItems(shareOption.isSupportGameType(), shareOption.getForwardType(), shareOption.getShareUidList());
            // Observes only the first load, then detaches itself
            liveData.observeForever(new Observer<List<ShareItem>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable List<ShareItem> shareItems) {
                    if (PatchProxy.isSupport(new Object[]{shareItems}, this, changeQuickRedirect, false, 120088, new Class[]{List.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{shareItems}, this, changeQuickRedirect, false, 120088, new Class[]{List.class}, Void.TYPE);
                        return;
                    }
                    // postValue hands the list to the main thread later, so observers of exposed
                    // see it after this callback returns. tryFetch then scans the same list for
                    // user profiles missing locally.
                    exposed.postValue(shareItems);
                    tryFetch(activity, shareItems);
                    // observeForever is not bound to a lifecycle, so this removal is what releases
                    // the observer and, with it, its reference to the activity.
                    liveData.removeObserver(this);
                }
            });
            return exposed;
        }
    }
}
