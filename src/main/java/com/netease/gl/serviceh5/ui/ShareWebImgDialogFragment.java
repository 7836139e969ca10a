/*
 * Shows a bottom sheet that previews a local image and lets the user share it to in-app chats, the
 * in-app feed or installed external apps, then reports the outcome to a JavaScript bridge
 * callback. Static start methods pack the path, title and share settings into fragment arguments,
 * onViewCreated unpacks them in initExtra before initViews and initImage read them, and
 * onActivityCreated sizes the window afterwards. Each panel item has a channel number that
 * shareByChannelType routes to shareOuter, shareToGlChat or shareToGlFeed, with the channel's
 * share type looked up in the channel map from the arguments. Results return through onJsCallback
 * from share listeners, feed post runnables, or onActivityResult for the chat picker, while cancel
 * sends an error result instead. Event logs reuse the content type, detail and location fields
 * read from the arguments.
 */
package com.netease.gl.serviceh5.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.coreim.chat.common.attach.LinkAttachment;
import com.netease.gl.geo.model.ImageCrop;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.InstallUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.mkey.util.UiUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.gl.servicefeed.feed.bean.PostEnterType;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.log.IFeedPostShareLogHelper;
import com.netease.gl.serviceh5.R;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.component.ServiceH5Router;
import com.netease.gl.serviceh5.databinding.DialogWebImgShareBinding;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSharePanelConfig;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSharePic;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultOnSharePic;
import com.netease.gl.serviceim.business.cbg.attach.KolSellerAttachment;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.serviceshare.share.ShareListener;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.serviceshare.share.util.ShareListenerWrapper;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fields hold the unpacked arguments for one showing and are only filled once onViewCreated has
 * run, so the click handlers and result callbacks that read them depend on that order.
 */
public class ShareWebImgDialogFragment extends DiskLogDialogFragment {
    private static final String TAG = "ShareWebImgDialogFragme";
    private static final String EXTRA_PATH = "extra_path";
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_LOCATION_FOR_LOG = "extra_location_for_log";
    private static final String LOG_CONTENT_TYPE = "long_content_type";
    private static final String LOG_CONTENT_DETAIL = "long_content_detail";
    private static final String EXTRA_LINK = "extra_link";
    private static final String EXTRA_TIP = "extra_tip";
    private static final String EXTRA_EXT = "";
    private static final String EXTRA_CHANNEL_TYPE = "content_type";
    private static final String EXTRA_PANEL_CONFIG = "sharePanelConfigs";
    private static final String EXTRA_SQUARE_ID = "extra_square_id";
    private static final String LOG_PAGE_ID = "log_page_id";
    private static final String LOG_URL = "log_url";
    private static final String EXTRA_STATEMENT_TYPE = "extra_statement_type";
    private static final String EXTRA_THIRD_INFO_JSON = "extra_third_info_json";


    /**
     * Local image file path: its bounds are read in initImage, it is loaded for the preview, and
     * it is attached to image shares, chat sends and feed posts.
     */
    private String mPath;
    private String mTitle;
    private String mTip;

    /**
     * Used as the URL of image share options and chat link cards, and appended to the post text in
     * handlePostPicFeed.
     */
    private String mLink;
    private String mSquareId;
    /**
     * Explicit page id from the arguments; when it is empty, getPageId derives one from the host
     * activity or the parent fragment.
     */
    private String mPageId;
    private String mLogUrl;
    /**
     * Content type for event logs; getShareMap substitutes a default when it is empty, as
     * getShareDetail does for the detail.
     */
    private String mLogContentType;
    private String mLogContentDetail;
    /**
     * Starts with a default and initExtra also reads it with a default, so share options and log
     * maps get a fallback location when the arguments carry none.
     */
    private String mLocationForLog = Util.d("");
    private String mStatementType;
    private String mThirdInfoJsonStr;
    /**
     * Put in front of the post text in handlePostPicFeed when non-empty.
     */
    private String topic;

    /**
     * Maps a channel number (0 WeChat, 1 Moments, 2 QQ, 3 QZone, 4 Weibo, 7 in-app chat, 8 in-app
     * feed, as wired in initViews) to the share type that picks the payload; getShareType falls
     * back when an entry is missing.
     */
    private HashMap<Integer, String> mChannelType;
    /**
     * Extra payloads keyed by share type: link shares expect an ExtLink entry, and the seller
     * attachment is parsed from its own entry as JSON.
     */
    private HashMap<String, Object> mShareExt;
    /**
     * Optional limit on which panel items appear; null shows every item, with external items still
     * requiring the app to be installed.
     */
    private RequestSharePanelConfig mPanelConfig;

    /**
     * JS bridge callback; when it is null, cancel and onJsCallback send nothing.
     */
    private CallBackFunction mFunction;

    private DialogWebImgShareBinding mBinding;
    private static final String EXTRA_TOPIC = "extra_topic";
    /**
     * Image bounds read in initImage without decoding pixels, later used as the feed image size
     * and crop; BitmapFactory leaves them at -1 when it cannot read the file.
     */
    private int mOriginW;
    private int mOriginH;

    /**
     * The callback lives only in this field and not in the arguments, so a fragment recreated by
     * the system comes back without it.
     */
    public void setFunction(CallBackFunction function) {
        mFunction = function;
    }

    /**
     * Delegates with an empty tip, which ends in the six-argument overload with an empty type and
     * ext and no callback.
     */
    public static void start(@NonNull FragmentManager fm, @NonNull String path, @NonNull String title) {
        start(fm, path, title, "");
    }

    public static void start(@NonNull FragmentManager fm, @NonNull String path, @NonNull String title, @Nullable
            String tip) {
        // Resolves to the overload whose last argument is a String ext, so no JS callback is
        // attached.
        start(fm, path, title, "", tip, "");
    }

    public static void start(FragmentManager fm, String path, String title, String type, String tip,
                             CallBackFunction function) {
        // Adds a null ext and keeps the callback by calling the seven-argument overload.
        start(fm, path, title, type, tip, null, function);
    }

    public static void start(FragmentManager fm, String path, String title, String type, String tip, String ext) {
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), path);
        bundle.putString(Util.d(""), title);
        bundle.putString(Util.d(""), tip);
        bundle.putString(Util.d(""), ext);
        // The type is stored only when non-empty, so initExtra sees it as absent rather than
        // empty.
        if (!TextUtils.isEmpty(type)) {
            bundle.putString(Util.d(""), type);
        }
        // Any exception from show, such as the one raised after the fragment manager has saved its
        // state, is printed and swallowed, leaving the caller with no dialog and no callback.
        try {
            ShareWebImgDialogFragment fragment = new ShareWebImgDialogFragment();
            fragment.setArguments(bundle);
            fragment.show(fm, Util.d(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void start(FragmentManager fm, String path, String title, String type, String tip, String ext,
                             CallBackFunction function) {
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), path);
        bundle.putString(Util.d(""), title);
        // Unlike the six-argument overload, the type is stored even when it is empty.
        bundle.putString(Util.d(""), type);
        bundle.putString(Util.d(""), tip);
        bundle.putString(Util.d(""), ext);
        try {
            ShareWebImgDialogFragment fragment = new ShareWebImgDialogFragment();
            // The callback is attached before show, so it is already set when the user first taps
            // anything.
            fragment.setFunction(function);
            fragment.setArguments(bundle);
            fragment.show(fm, Util.d(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据 JS 的分享请求打开分享面板
     */
    public static void startForJsReq(FragmentManager fm,
                                     @NonNull String path,
                                     @NonNull RequestSharePic requestSharePic,
                                     CallBackFunction function,
                                     String pageId,
                                     String logContent) {
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), path);
        bundle.putString(Util.d(""), requestSharePic.getText());
        bundle.putString(Util.d(""), requestSharePic.getSquareId());
        bundle.putString(Util.d(""), requestSharePic.getLink());
        bundle.putString(Util.d(""), requestSharePic.getTip());
        bundle.putString(Util.d(""), requestSharePic.getStatement());
        // The channel map, ext map and panel config travel as Serializable values; initExtra casts
        // them back to HashMap and RequestSharePanelConfig.
        bundle.putSerializable(Util.d(""), requestSharePic.getChannelType());
        bundle.putSerializable(Util.d(""), requestSharePic.getExt());
        bundle.putSerializable(Util.d(""), requestSharePic.getSharePanelConfigs());
        // Third-party info is kept as a JSON string and copied unchanged onto feed drafts.
        if (requestSharePic.getThirdInfo() != null) {
            bundle.putString(Util.d(""), JsonUtil.toJsonString(requestSharePic.getThirdInfo()));
        }
        if (!TextUtils.isEmpty(pageId)) {
            bundle.putString(Util.d(""), pageId);
        }
        // Log content is stored twice: as the raw string, and as a map built with a single put and
        // serialized to JSON.
        if (!TextUtils.isEmpty(logContent)) {
            bundle.putString(Util.d(""), logContent);
            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            mapBuilder.putWithoutEmpty(Util.d(""), logContent);
            bundle.putString(Util.d(""), JsonUtil.toJsonString(mapBuilder.build()));
        }
        try {
            ShareWebImgDialogFragment fragment = new ShareWebImgDialogFragment();
            fragment.setFunction(function);
            fragment.setArguments(bundle);
            fragment.show(fm, Util.d(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the callback overload, but it also stores a link, a URL only when non-empty, and log
     * content in both raw and JSON form; no ext map is stored.
     */
    public static void startWithLink(FragmentManager fm, String path, String title, String type, String tip,
                                     CallBackFunction function, String url, String link, String logContent) {
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), path);
        bundle.putString(Util.d(""), title);
        bundle.putString(Util.d(""), type);
        bundle.putString(Util.d(""), tip);
        bundle.putString(Util.d(""), link);
        if (!TextUtils.isEmpty(url)) {
            bundle.putString(Util.d(""), url);
        }
        if (!TextUtils.isEmpty(logContent)) {
            bundle.putString(Util.d(""), logContent);
            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            mapBuilder.putWithoutEmpty(Util.d(""), logContent);
            bundle.putString(Util.d(""), JsonUtil.toJsonString(mapBuilder.build()));
        }
        try {
            ShareWebImgDialogFragment fragment = new ShareWebImgDialogFragment();
            fragment.setFunction(function);
            fragment.setArguments(bundle);
            fragment.show(fm, Util.d(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here, before the dialog is created, so the full-screen bottom animation
        // applies to it.
        setStyle(STYLE_NORMAL, R.style.FullScreenBottomAnimDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater,R.layout.dialog_web_img_share,container,false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews and initImage read the fields that initExtra fills.
        initExtra();
        initViews();
        initImage();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window sizing waits until the dialog and its window exist, which is after the view has
        // been created.
        initWindow();
    }

    private void initExtra() {
        // A read or cast failure is logged and stops the unpacking partway, so every field after
        // the failing one keeps its default.
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                mPath = bundle.getString(Util.d(""));
                mTitle = bundle.getString(Util.d(""));
                mSquareId = bundle.getString(Util.d(""));
                mLocationForLog = bundle.getString(Util.d(""), Util.d(""));
                mLogContentType = bundle.getString(Util.d(""));
                mLogContentDetail = bundle.getString(Util.d(""));
                mLink = bundle.getString(Util.d(""));
                mTip = bundle.getString(Util.d(""), "");
                mLogUrl = bundle.getString(Util.d(""), "");
                mPageId = bundle.getString(Util.d(""), null);
                // Raw casts: a stored value of another type raises ClassCastException, which the
                // catch below handles.
                mShareExt = (HashMap) bundle.getSerializable(Util.d(""));
                mChannelType = (HashMap) bundle.getSerializable(Util.d(""));
                mPanelConfig = (RequestSharePanelConfig) bundle.getSerializable(Util.d(""));
                topic = bundle.getString(Util.d(""));
                mStatementType = bundle.getString(Util.d(""), null);
                mThirdInfoJsonStr = bundle.getString(Util.d(""), null);
            }
        } catch (Exception e) {
            Log.e(Util.d(""), Util.d(""), e);
        }

    }

    private void initWindow() {
        // Without a window there is nothing to size, so the dialog closes instead of showing.
        if (getDialog().getWindow() == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Back presses and outside touches cannot close the sheet; it closes only when cancel or
        // one of the share paths calls dismissAllowingStateLoss.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        Window window = getDialog().getWindow();
        //设置显示位置
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width and height with bottom gravity, so the layout fills the whole screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private void initViews() {
        // The tip is shown as the heading only when non-empty.
        if (TextUtils.isEmpty(mTip)) {
            mBinding.tvTitle.setVisibility(View.GONE);
        } else {
            mBinding.tvTitle.setText(mTip);
            mBinding.tvTitle.setVisibility(View.VISIBLE);
        }

        // A null config, or one that allows all in-site targets, shows both in-site items;
        // otherwise each item needs its own flag. Short-circuiting keeps a null mPanelConfig from
        // being dereferenced.
        boolean isShowAllPanelItems = mPanelConfig == null || mPanelConfig.isInSiteAll();
        boolean isShowFriends = isShowAllPanelItems || mPanelConfig.hasUser();
        boolean isShowFeed = isShowAllPanelItems || mPanelConfig.hasFeed();
        mBinding.llDsFriends.setVisibility(isShowFriends ? View.VISIBLE : View.GONE);
        mBinding.llDsFeed.setVisibility(isShowFeed ? View.VISIBLE : View.GONE);

        // Chat sharing needs a login; when logged out, the login screen opens and the panel stays.
        // The panel is not closed here because the chat picker result returns to this fragment's
        // onActivityResult, which closes it.
        mBinding.llDsFriends.setOnClickListener(v -> {
            if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(getContext()));
                return;
            }
            shareByChannelType(7);
        });
        mBinding.llDsFeed.setOnClickListener(v -> {
            if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(getContext()));
                return;
            }
            shareByChannelType(8);
            // The feed path closes the panel right after the post screen starts; later results
            // come through the post runnables, which still use this instance's mFunction.
            dismissAllowingStateLoss();
        });

        // Each external item needs both its app installed and the config's permission; QQ and
        // QZone share one install check, as do WeChat and Moments.
        boolean isQqInstalled = InstallUtil.isAppInstalled(getActivity(), Util.d(""));
        boolean isWechatInstalled = InstallUtil.isAppInstalled(getActivity(), Util.d(""));
        boolean isWeiboInstalled = InstallUtil.isAppInstalled(getActivity(), Util.d(""));

        boolean isShowAllOutSiteItems = mPanelConfig == null || mPanelConfig.isOutSiteAll();
        boolean isShowQzone =
                isQqInstalled && (isShowAllOutSiteItems || mPanelConfig.hasQZone());
        boolean isShowQq =
                isQqInstalled && (isShowAllOutSiteItems || mPanelConfig.hasQQ());
        boolean isShowWechat =
                isWechatInstalled && (isShowAllOutSiteItems || mPanelConfig.hasWeChat());
        boolean isShowWechatMoment =
                isWechatInstalled && (isShowAllOutSiteItems || mPanelConfig.hasMoments());
        boolean isShowWeibo =
                isWeiboInstalled && (isShowAllOutSiteItems || mPanelConfig.hasWeibo());

        mBinding.llQq.setVisibility(isShowQq ? View.VISIBLE : View.GONE);
        mBinding.llQzone.setVisibility(isShowQzone ? View.VISIBLE : View.GONE);
        mBinding.llWechat.setVisibility(isShowWechat ? View.VISIBLE : View.GONE);
        mBinding.llWechatmoment.setVisibility(isShowWechatMoment ? View.VISIBLE : View.GONE);
        mBinding.llWeibo.setVisibility(isShowWeibo ? View.VISIBLE : View.GONE);

        // These channel numbers are the ones shareByChannelType switches on.
        mBinding.llWechat.setOnClickListener(v -> shareByChannelType(0));
        mBinding.llWechatmoment.setOnClickListener(v -> shareByChannelType(1));
        mBinding.llQq.setOnClickListener(v -> shareByChannelType(2));
        mBinding.llWeibo.setOnClickListener(v -> shareByChannelType(4));
        mBinding.llQzone.setOnClickListener(v -> shareByChannelType(3));
        // The cancel button and taps on either preview all go through cancel, which reports an
        // error to JS.
        mBinding.tvCancel.setOnClickListener(v -> cancel());
        mBinding.pvPreviewForLongImage.setOnClickListener(v -> cancel());
        mBinding.ivPreview.setOnClickListener(v -> cancel());
    }

    private void initImage() {
        // Only the bounds are decoded, so the file's pixels are not loaded into memory here.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mPath, options);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The preview box is the screen size minus fixed margins of 114dp horizontally and 215dp
        // vertically.
        int cachedWidth = displayMetrics.widthPixels - UiUtil.dp2px(114);
        int cachedHeight = displayMetrics.heightPixels - UiUtil.dp2px(215);
        mOriginW = options.outWidth;
        mOriginH = options.outHeight;
        // Example: with a 738px by 1695px box, a 1000x3000 image scaled to the box width is 2214px
        // tall, more than 1695, so it uses the zoomable view; a 1000x1500 image gives 1107px and
        // uses the plain ImageView.
        if (isLongImage(options.outWidth, options.outHeight, cachedWidth, cachedHeight)) {
            showLongImage(mBinding.pvPreviewForLongImage, ImageSource.uri(mPath), options.outWidth, options.outHeight);
        } else {
            showNormalImage(mBinding.ivPreview, mPath, cachedWidth, cachedHeight);
        }
    }

    private boolean isLongImage(int imgWidth, int imgHeight, int cachedWidth, int cachedHeight) {

        // An image counts as long when its height, once scaled to the box width, exceeds the box
        // height. Non-positive bounds, as after a failed decode, or a box with no width always
        // count as not long.
        return imgWidth > 0 && imgHeight > 0 && cachedWidth > 0
                && imgHeight * cachedWidth * 1F / imgWidth > cachedHeight;
    }

    private void shareByChannelType(@RequestSharePic.ChannelType int channel) {
        // The share type is resolved before dispatch so that each target can choose between image,
        // link and other payloads.
        String shareType = getShareType(channel);
        // Channel numbers without a case, such as 5 or 6, do nothing.
        switch (channel) {
            // 以下是站外分享逻辑
            case 3:
                shareOuter(getString(R.string.share_tag_qzone), shareType);
                break;
            case 2:
                shareOuter(getString(R.string.share_tag_qq), shareType);
                break;
            case 0:
                shareOuter(getString(R.string.share_tag_wechat), shareType);
                break;
            case 1:
                shareOuter(getString(R.string.share_tag_wechat_moments), shareType);
                break;
            case 4:
                shareOuter(getString(R.string.share_tag_sina_weibo), shareType);
                break;

            // 下面的是站内分享逻辑
            case 8:
                shareToGlFeed(shareType);
                break;
            case 7:
                shareToGlChat(shareType);
                break;
        }
    }

    /**
     * 分享给站内会话
     */
    @SuppressWarnings("all")
    private void shareToGlChat(@RequestSharePic.ShareType String shareType) {
        // There are three payloads: a link card from the link and title when the share type
        // matches one constant, a seller attachment parsed from the ext entry, or the image file
        // otherwise. Each opens the chat picker with request code 33, which onActivityResult
        // handles.
        String businessComponent = Util.d("");
        if (shareType.equals(Util.d(""))) {
            LinkAttachment attachment = new LinkAttachment();
            attachment.setUrl(mLink);
            attachment.setTitle(mTitle);
            ServiceH5Router.INSTANCE.getRouter().startChatSelectActivity(this, attachment, 33);
        } else if (shareType.equals(businessComponent)) {
            Object ext = mShareExt != null ? mShareExt.get(businessComponent) : null;
            KolSellerAttachment tempAtt = new KolSellerAttachment();
            tempAtt.fromJson(JsonUtil.toJsonObject(ext));
            // 用mlogurl作为attachment的来源：from
            tempAtt.setFromUrl(mLogUrl);
            // When the parsed attachment has no goods, JS receives a failure, the picker does not
            // open and the panel stays open.
            if (!CollectionUtil.isEmpty(tempAtt.getGoods())) {
                ServiceH5Router.INSTANCE.getRouter().startChatSelectActivity(this, tempAtt, 33);
            } else {
                onJsCallback(false, Util.d(""));
            }
        } else {
            ServiceH5Router.INSTANCE.getRouter().startChatSelectActivity(this, mPath, 33);
        }
    }

    /**
     * 分享到站内动态
     */
    @SuppressWarnings("all")
    private void shareToGlFeed(@RequestSharePic.ShareType String shareType) {
        String webPage = Util.d("");
        // Link posts need an ExtLink entry in the ext map; without one, a toast shows and JS
        // receives a failure, and the feed click handler still closes the panel.
        if (shareType.equals(webPage)) {
            Object ext = mShareExt != null ? mShareExt.get(webPage) : null;
            if (ext instanceof RequestSharePic.Ext.ExtLink) {
                RequestSharePic.Ext.ExtLink extLink = (RequestSharePic.Ext.ExtLink) ext;
                handlePostLinkFeed(extLink);
            } else {
                ToastUtil.showToast(getContext(), Util.d(""));
                onJsCallback(false, Util.d(""));
            }
        } else {
            // Any other share type posts the image file with the bounds that initImage read.
            handlePostPicFeed(mPath, mSquareId, mOriginW, mOriginH);
        }
    }

    /**
     * 分享外部平台
     */
    private void shareOuter(String socialNetwork, @RequestSharePic.ShareType String shareType) {
        // An empty platform tag ends the share with no JS callback and no dismissal.
        if (TextUtils.isEmpty(socialNetwork)) {
            return;
        }
        String webPage = Util.d("");
        ShareOption option = null;
        // TextUtils.equals accepts a null share type, which then takes the image branch.
        if (TextUtils.equals(shareType, webPage)) {
            Object ext = mShareExt != null ? mShareExt.get(webPage) : null;
            if (ext instanceof RequestSharePic.Ext.ExtLink) {
                RequestSharePic.Ext.ExtLink extLink = (RequestSharePic.Ext.ExtLink) ext;
                option = createLinkShareOption(extLink.getLink(), extLink.getIcon(), extLink.getTitle(),
                        extLink.getDesc());
            }
        } else {
            // The image option carries the file path together with the title and the link.
            option = createImageShareOption(mPath);
        }
        // A null option, caused by a missing ExtLink or an empty link URL, shows a toast and
        // reports failure; the panel stays open.
        if (option == null) {
            ToastUtil.showToast(getContext(), Util.d(""));
            onJsCallback(false, socialNetwork);
            return;
        }
        ShareListener shareListener = Sdks.serviceShareSdk
                .shareUtil()
                .createShareListener(getPageId(), option);
        // The wrapper keeps the base listener's behaviour and then reports to JS, treating status
        // 1 as success and passing the listener's own share type string as the network.
        ShareListenerWrapper wrapper = new ShareListenerWrapper(shareListener) {
            @Override
            public void postShare(Context context, int shareStatus, String shareType, String detail, String from) {
                super.postShare(context, shareStatus, shareType, detail, from);
                onJsCallback(shareStatus == 1, shareType);
            }
        };
        Sdks.serviceShareSdk.share().doShare(getActivity(), socialNetwork, option, wrapper);
        // The panel closes right after the hand-off; the wrapper still refers to this fragment, so
        // its callback can reach JS after dismissal.
        dismissAllowingStateLoss();
    }

    private void showLongImage(SubsamplingScaleImageView view, ImageSource source, int imgWidth, int imgHeight) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }

        //初始显示时图片宽度适配可用宽度
        float scale = (ScreenUtil.screenWidth - UiUtil.dp2px(114)) * 1F / imgWidth;
        view.setImage(source, new ImageViewState(scale, new PointF(0f, 0f), SubsamplingScaleImageView.ORIENTATION_0));
        //控制最大放大倍数
        view.setMaxScale(2F + scale);
    }

    private void showNormalImage(ImageView view, String imgPath, int cachedWidth, int cachedHeight) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        GLImageLoader.build(this)
                .options()
                .setFitCenter(true)
                .load(new File(imgPath))
                .into(view);
    }

    /**
     * Closes first, then sends error code 40002 to JS as a String result; nothing is sent when no
     * callback was set.
     */
    private void cancel() {
        dismissAllowingStateLoss();
        if (mFunction != null) {
            mFunction.onCallBack(X5WebUtils.result2String(
                    Result.ERROR(40002, Util.d("")),
                    new TypeToken<Result<String>>() {
                    }));
        }
    }

    /**
     * js回调
     */
    private void onJsCallback(boolean success, String socialNetwork) {
        if (mFunction == null) {
            return;
        }
        ResultOnSharePic res = new ResultOnSharePic();
        res.state = success;
        res.setSocialNetwork(socialNetwork);
        // The bridge result is always a SUCCESS envelope, and the share outcome is carried in the
        // state flag, so JS has to read state and not rely on the envelope.
        mFunction.onCallBack(
                X5WebUtils.result2String(
                        Result.SUCCESS(res),
                        ResultOnSharePic.PIC_RESULT_TYPE_TOKEN)
        );
    }

    // 创建图片分享时的分享参数
    private ShareOption createImageShareOption(String pathPic) {
        // Forward type 6 and the share-picture flag mark this as an image share; the title and
        // link travel with it.
        return new ShareOption
                .Builder()
                .setSharePicture(true)
                .setTitle(mTitle)
                .setUrl(mLink)
                .setSharePicturePath(pathPic)
                .setLocationForLog(mLocationForLog)
                .setAppIconUrl(Sdks.serviceShareSdk.shareUtil().getAppLogoUrl())
                .setForwardType(6)
                .setContentDetailForLog(getShareDetail())
                .setContentTypeForLog(Util.d("")).build();
    }

    // 创建网页分享时的分享参数
    @Nullable
    private ShareOption createLinkShareOption(String url, String icon, String title, String descr) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // An empty URL yields null above, which shareOuter turns into a failure toast and
        // callback; a missing icon, title or description falls back to the app logo or an empty
        // string.
        return new ShareOption
                .Builder()
                .setAppIconUrl(Sdks.serviceShareSdk.shareUtil().getAppLogoUrl())
                .setForwardType(2)
                .setImageUrl(TextUtils.isEmpty(icon) ? Sdks.serviceShareSdk.shareUtil().getAppLogoUrl() : icon)
                .setTitle(TextUtils.isEmpty(title) ? "" : title)
                .setText(TextUtils.isEmpty(descr) ? "" : descr)
                .setUrl(url)
                .setLocationForLog(mLocationForLog)
                .setContentDetailForLog(getShareDetail())
                .setContentTypeForLog(Util.d(""))
                .build();
    }

    // 分享网页发布动态
    private void handlePostLinkFeed(RequestSharePic.Ext.ExtLink ext) {
        PostParams params;
        // Draft type 7 carries the description, link, icon and title, and leaves the other slots
        // null.
        FeedDraftEntity draftEntity = FeedDraftEntity.buildDraftEntity(
                7,
                null,
                ext.getDesc(),
                null,
                null,
                ext.getLink(),
                ext.getIcon(),
                null,
                ext.getTitle(),
                ext.getDesc(),
                null,
                null
        );
        // The runnable is registered under the draft's creation time, and onPostBegin is called
        // with that same time; without a draft, nothing is registered, so JS gets no outcome from
        // this path.
        if (draftEntity != null) {
            draftEntity.setThirdInfo(mThirdInfoJsonStr);
            draftEntity.setStatementByType(mStatementType);
            draftEntity.setCreateTimeForLog(System.currentTimeMillis());
            Sdks.serviceFeedSdk
                    .feedPostShareLogHelper()
                    .addRunable(draftEntity.getCreateTimeForLog(), new IFeedPostShareLogHelper.FeedPostShareRun() {
                        @Override
                        public void onPostBegin() {

                        }

                        @Override
                        public void onPostCancel() {
                            onJsCallback(false, Util.d(""));
                        }

                        @Override
                        public void onPostFail() {
                            onJsCallback(false, Util.d(""));
                        }

                        @Override
                        public void onPostSuccess() {
                            onJsCallback(true, Util.d(""));
                        }
                    });
            Sdks.serviceFeedSdk.feedPostShareLogHelper().onPostBegin(draftEntity.getCreateTimeForLog());
        }
        // The post screen opens even when the draft is null.
        params = new PostParams(getContext()).setAppConfigEntityId(mSquareId).setFeedDraftEntity(draftEntity);
        ServiceH5Router.INSTANCE.getRouter().startPostFeedActivity(params);
    }

    // 分享图片发布动态
    private void handlePostPicFeed(String path, String squareId, int w, int h) {
        PostParams params;
        YixinImage img;
        img = YixinImage.Builder.newBuilder()
                .setPath(path)
                .setWidth(w)
                .setHeight(h)
                .setMimeType(Util.d(""))
                .build();
        ImageCrop crop = new ImageCrop();
        // The crop covers the whole image, from the origin to the full width and height.
        crop.x = String.valueOf(0);
        crop.y = String.valueOf(0);
        crop.width = String.valueOf(w);
        crop.height = String.valueOf(h);
        img.setCrop(crop);
        ArrayList<YixinImage> images = new ArrayList<>(1);
        images.add(img);
        String content = mTitle;
        // Titles of 50 characters or more are cut to their first 50 characters plus a suffix, so a
        // 60-character title keeps 50; a 49-character title stays whole.
        if (mTitle != null && mTitle.length() >= 50) {
            content = mTitle.substring(0, 50) + Util.d("");
        }
        // A non-empty topic goes in front of the text.
        if (topic != null && topic.length() > 0) {
            content = topic + content;
        }
        // The post text is the content alone when there is no link, the content followed directly
        // by the link, or just the link when the title is null. Example: title "Hi" and link L
        // give "HiL" with no separator.
        FeedDraftEntity draftEntity =
                FeedDraftEntity.buildDraftEntity(2,
                        images,
                        false,
                        null,
                        null,
                        TextUtils.isEmpty(mLink) ? content : (content != null ? content + mLink : mLink),
                        null
                );
        if (draftEntity != null) {
            draftEntity.setThirdInfo(mThirdInfoJsonStr);
            draftEntity.setStatementByType(mStatementType);
            draftEntity.setCreateTimeForLog(System.currentTimeMillis());
            // Unlike the link post, each stage here is also logged with its own label through
            // logFeedShare.
            Sdks.serviceFeedSdk.feedPostShareLogHelper().addRunable(draftEntity.getCreateTimeForLog(),
                    new IFeedPostShareLogHelper.FeedPostShareRun() {
                        @Override
                        public void onPostBegin() {
                            logFeedShare(Util.d(""));
                        }

                        @Override
                        public void onPostCancel() {
                            logFeedShare(Util.d(""));
                            onJsCallback(false, Util.d(""));
                        }

                        @Override
                        public void onPostFail() {
                            logFeedShare(Util.d(""));
                            onJsCallback(false, Util.d(""));
                        }

                        @Override
                        public void onPostSuccess() {
                            logFeedShare(Util.d(""));
                            onJsCallback(true, Util.d(""));
                        }
                    });
            Sdks.serviceFeedSdk.feedPostShareLogHelper().onPostBegin(draftEntity.getCreateTimeForLog());
        }
        // Uses the activity as the context and sets the entry type to OTHERS, unlike the link
        // post.
        params = new PostParams(getActivity()).setFeedDraftEntity(draftEntity)
                .setPostEnterType(PostEnterType.OTHERS).setAppConfigEntityId(squareId);
        ServiceH5Router.INSTANCE.getRouter().startPostFeedActivity(params);
    }

    /**
     * 会话选择页返回后的回调：回调js并记录日志
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 33 is the one every chat picker launch uses; RESULT_OK counts as success
        // and any other code, including the canceled result from a back press, counts as failure.
        // The event is logged with the status and page id, and then the panel closes.
        if (requestCode == 33) {
            onJsCallback(resultCode == Activity.RESULT_OK, Util.d(""));
            IEventTracker.MapBuilder mapBuilder = getShareMap(Util.d(""));
            String resultStatus = (resultCode == Activity.RESULT_OK) ?
                    Util.d("") :
                    Util.d("");
            mapBuilder.putWithoutEmpty(Util.d(""), resultStatus);
            mapBuilder.putWithoutEmpty(Util.d(""), getPageId());
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
            dismissAllowingStateLoss();
        }
    }

    @RequestSharePic.ShareType
    private String getShareType(@RequestSharePic.ChannelType int channelType) {
        // A null map, or a channel that is not in it, falls back to a default share type.
        if (mChannelType != null && mChannelType.containsKey(channelType)) {
            return mChannelType.get(channelType);
        }
        return Util.d("");
    }

    /**
     * Builds the common log fields: content type and detail with their defaults, the given label,
     * and the location; callers add their own fields before tracking.
     */
    private IEventTracker.MapBuilder getShareMap(String label) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        String realType = TextUtils.isEmpty(mLogContentType) ? Util.d("") : mLogContentType; // 内容类型
        mapBuilder.putWithoutEmpty(Util.d(""), realType);
        mapBuilder.putWithoutEmpty(Util.d(""), getShareDetail());
        mapBuilder.putWithoutEmpty(Util.d(""), label);
        mapBuilder.putWithoutEmpty(Util.d(""), mLocationForLog);
        return mapBuilder;
    }

    private String getPageId() {
        // An explicit page id wins; otherwise the activity's id is used, replaced by the parent
        // fragment's id when the router reports that parent as a circle medal user fragment.
        if (!TextUtils.isEmpty(mPageId)) {
            return mPageId;
        }
        String pageId = PageUtils.findPageId(getActivity());
        if (ServiceH5Router.INSTANCE.getRouter().isCircleMedalUserFragment(getParentFragment())) {
            pageId = PageUtils.findPageId(getParentFragment());
        }
        return pageId;
    }

    private String getShareDetail() {
        // Shared by the share options and the log maps, so both use the same default when no
        // detail was given.
        return TextUtils.isEmpty(mLogContentDetail) ? Util.d("") : mLogContentDetail;
    }

    /**
     * 动态分享相关日志
     */
    private void logFeedShare(String label) {
        // Each feed stage is tracked as its own event carrying the stage label and the page id.
        IEventTracker.MapBuilder mapBuilder = getShareMap(Util.d(""));
        mapBuilder.putWithoutEmpty(Util.d(""), label);
        mapBuilder.putWithoutEmpty(Util.d(""), getPageId());
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }
}
