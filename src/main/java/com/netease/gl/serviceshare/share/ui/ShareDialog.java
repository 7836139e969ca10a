/*
 * Builds a bottom-anchored share sheet that lists third-party share channels, a row of contacts,
 * optional caller-supplied top, hint and bottom views, and one-shot bubble tips pointing at a
 * repost item or a voice-room item. The constructor inflates the layout, sizes the window and
 * binds every view in initViews before filling channels and contacts, because those later steps
 * read the bound fields. show registers the dialog on EventBus and installs a dismiss listener
 * that unregisters it, forwards to an extra listener and notifies Share. While registered, contact
 * and identity-icon events refresh the contact list. Both tips wait for their anchor item's global
 * layout, then add views to the relative_layout inside root and remove their own listener.
 */
package com.netease.gl.serviceshare.share.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import cn.sharesdk.onekeyshare.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.ui.widget.CustomRecyclerView;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.InstallUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.event.im.UpdateIdentityIconEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.serviceshare.component.Sdks;
import com.netease.gl.serviceshare.share.IShare;
import com.netease.gl.serviceshare.share.Share;
import com.netease.gl.serviceshare.share.ShareItem;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.serviceshare.share.event.UpdateShareContactEvent;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Concrete share sheet on top of AbsShareDialog; onShareItemClickListener,
 * getOnShareItemClickListener, gestureDetector and getItemTextColor are not declared here and come
 * from that base class.
 */
public class ShareDialog extends AbsShareDialog {

    /**
     * Static field read by every PatchProxy.proxy guard in this class; whenever a guard reports
     * isSupported, the method returns (or returns the proxy result) without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Hidden or shown by addTopLayout as a whole, while the supplied view goes into topContainer.
     */
    private RelativeLayout topLayout;
    private ViewGroup topContainer;
    private ViewGroup hintLayout;
    /**
     * Holds views from addBottomLayout; also used as the anchor container for the voice-room tip
     * when no third-party channel is shown.
     */
    private ViewGroup bottomContainer;
    protected LinearLayout llShareContentLayout;
    protected LinearLayout llContacts;
    protected LinearLayout llThirdContainer;
    protected LinearLayout llOtherAction;
    protected LinearLayout llLogin;
    protected TextView tvLogin;
    protected TextView tvCancel;
    protected TextView tvShare;
    protected ScrollView scrollView;
    /**
     * Receives one ActionItem per accepted third-party channel; its child count decides whether
     * llThirdContainer is shown.
     */
    private ViewGroup container;
    protected View vDivider0;
    private View vDivider1;
    protected ImageView ivMore;
    private View cancelButton;
    /**
     * Inflated content view; the tip listeners look up relative_layout in it, so it must be set
     * before any of them runs.
     */
    private View root;
    private CustomRecyclerView mRvContacts;
    private ContactsAdapter mContactsAdapter;
    /**
     * Source of the contact list; when null the adapter is created but never filled.
     */
    private IShare.IShareContact mIShareContact;
    /**
     * Extra dismiss listener, called from the dismiss listener that show installs, after EventBus
     * is unregistered.
     */
    private DialogInterface.OnDismissListener mOnDismissListener;
    /**
     * Static, so one value is shared by every ShareDialog; the repost tip is only built while it
     * is true.
     */
    public static boolean checkoutRepostTip;

    private static final String TAG = "ShareDialog";

    /**
     * Looks among the direct children of the given view for one whose String tag equals the value
     * of Util.d, and on the first match schedules the repost bubble once that child has been laid
     * out; nested children are not searched.
     */
    private void buildRepostTipIfRepostViewExist(View dialog) {
        if(PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 119990, new Class[]{View.class}, Void.TYPE).isSupported) return;
        if(!(dialog instanceof ViewGroup)) return;

        // Skips the tip when the flag is off or the feed SDK already records a repost click for
        // this context.
        if(!checkoutRepostTip || Sdks.serviceFeedSdk.feedUtil().hadClickedRepost(getContext())) {
            return;
        }

        ViewGroup container = (ViewGroup) dialog;
        int childCount = container.getChildCount();
        for(int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            // Children with no tag or a non-String tag cannot be the repost item and are passed
            // over.
            if(child == null || !(child.getTag() instanceof String)) {
                continue;
            }

            String tag = (String) child.getTag();
            Sdks.serviceFeedSdk.feedUtil();
            if(TextUtils.equals(tag, Util.d(""))){
                // Position values are only final after layout, so the tip is built from a
                // global-layout callback; the loop breaks after the first match so at most one
                // listener is added.
                ViewTreeObserver childObserver = child.getViewTreeObserver();
                // 等待目标item的位置定格,然后在相同位置显示气泡提示
                childObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120008, new Class[0], Void.TYPE).isSupported) return;
                        // Tip and overlay go into relative_layout in root, not into the scanned
                        // container, so they can float over the sheet.
                        ViewGroup shareFeedTip = root.findViewById(R.id.relative_layout);
                        View repostTip = LayoutInflater.from(getContext()).inflate(R.layout.view_share_repost_tip, null);
                        repostTip.setAlpha(0.94f);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Centres the bubble arrow on the child: with child left 300px, width
                        // 120px and density 3, the left margin is 300 + 60 - 45 = 315px; the
                        // bottom margin of -20dp (-60px) lets the bubble overlap the top of
                        // ll_other_action.
                        params.setMargins(child.getLeft() + child.getWidth()/2 - DisplayUtil.dip2px(getContext(), 15), 0, 0
                                , -DisplayUtil.dip2px(getContext(), 20));
                        params.addRule(RelativeLayout.ABOVE, R.id.ll_other_action);
                        shareFeedTip.addView(repostTip, params);
                        View transparentTipsRegion = new View(getContext());
                        // The align-top and align-bottom rules pin this view's top to ll_contacts
                        // and its bottom to ll_other_action, so it spans that band whatever height
                        // is requested.
                        RelativeLayout.LayoutParams transparentTipsRegionLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                ScreenUtil.screenHeight);
                        transparentTipsRegionLayoutParams.addRule(RelativeLayout.ALIGN_TOP,R.id.ll_contacts);
                        transparentTipsRegionLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.ll_other_action);
                        shareFeedTip.addView(transparentTipsRegion,transparentTipsRegionLayoutParams);
                        // The overlay is added after the bubble and so lies above it and catches
                        // taps in the band; one tap hides both.
                        transparentTipsRegion.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ViewClickTracker.trackClick(v);
                                if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 120009, new Class[]{View.class}, Void.TYPE).isSupported) return;
                                repostTip.setVisibility(View.GONE);
                                transparentTipsRegion.setVisibility(View.GONE);
                            }
                        });

                        // The click is recorded as soon as the tip is shown, so the check above
                        // skips the tip in later dialogs.
                        Sdks.serviceFeedSdk.feedUtil().clickRepost(getContext());
                        // Removing the listener makes the tip appear only once even though global
                        // layout fires repeatedly.
                        child.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                break;
            }
        }
    }

    /**
     * Uses a stored setting string as a display counter: its length is read once, and when below 3
     * a voice-room bubble is placed above the first child of the given container, hidden after 5
     * seconds, and the setting is extended.
     */
    private void buildVoiceRoomTipIfThirdViewExist(View thirdContainer) {
        if(PatchProxy.proxy(new Object[]{thirdContainer}, this, changeQuickRedirect, false, 119983, new Class[]{View.class}, Void.TYPE).isSupported) return;
        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        // With no HomeRepo there is no counter, so no tip is shown.
        if(homeRepo == null) return;
        // 已保存的提示记录长度小于3时才显示提示,每次显示后追加记录
        LiveData<String> tips = homeRepo.querySetting(Util.d(""));
        // observeForever plus self-removal means only the first emitted value is acted on; later
        // setting changes do not show the tip again.
        tips.observeForever(new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if(PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 120000, new Class[]{String.class}, Void.TYPE).isSupported) return;
                tips.removeObserver(this);
                int count = 0;
                if(s != null){
                    // A null setting counts as 0, so the tip shows; a length of 3 or more stops it
                    // for good.
                    count = s.length();
                }
                if (!(thirdContainer instanceof ViewGroup) || count >= 3){
                    return;
                }
                ViewGroup container = (ViewGroup) thirdContainer;
                // Only the first child is used as the anchor; an empty container gets no tip.
                if(container.getChildCount()>0) {
                    View child = container.getChildAt(0);
                    ViewTreeObserver childObserver = child.getViewTreeObserver();
                    // 等待目标item的位置定格,然后在相同位置显示气泡提示
                    childObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120002, new Class[0], Void.TYPE).isSupported) return;
                            ViewGroup shareFeedTip = root.findViewById(R.id.relative_layout);
                            View roomTip = LayoutInflater.from(getContext()).inflate(R.layout.view_share_voice_room_tip, null);
                            roomTip.setAlpha(0.94f);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(child.getLeft() + child.getWidth()/2 - DisplayUtil.dip2px(getContext(), 20), 0, 0
                                    , -DisplayUtil.dip2px(getContext(), 20));
                            // The bubble goes above the channel row when it is visible, else above
                            // ll_other_action when the bottom container is visible; with neither,
                            // no vertical rule is set and only the margins place it.
                            if(llThirdContainer.getVisibility() == View.VISIBLE) {
                                params.addRule(RelativeLayout.ABOVE, R.id.ll_third_container);
                            } else if(bottomContainer.getVisibility() == View.VISIBLE){
                                params.addRule(RelativeLayout.ABOVE, R.id.ll_other_action);
                            }

                            shareFeedTip.addView(roomTip, params);
                            // After 5000 ms the bubble is set to GONE but stays attached to the
                            // layout.
                            roomTip.postDelayed(() -> {
                                if(PatchProxy.proxy(new Object[]{roomTip}, null, changeQuickRedirect, true, 120003, new Class[]{View.class}, Void.TYPE).isSupported) return;
                                if (roomTip != null){
                                    roomTip.setVisibility(View.GONE);
                                }
                            }, 5000);
                            if (homeRepo!=null){
                                String content = "";
                                if (s!=null) {
                                    content = s;
                                }
                                // Writes back the old value (empty when null) with a suffix
                                // appended, so the stored length grows with each display and
                                // eventually reaches the limit checked above.
                                homeRepo.updateSetting(Util.d(""), content + Util.d(""));
                            }
                            child.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }
            }
        });


    }

    /**
     * The call order matters: setContentView must precede window sizing and view lookup, and
     * initViews must run before initThirdPartyShare and initContacts because both use fields it
     * binds.
     */
    public ShareDialog(final FragmentActivity activity, int id, ShareOption shareOption, IShare.IShareContact iShareContact) {
        super(activity, id);
        mIShareContact = iShareContact;

        root = LayoutInflater.from(activity).inflate(R.layout.share_dialog, null);
        setContentView(root);
        initWindowView(activity);
        initViews(activity, shareOption);
        initThirdPartyShare(activity, shareOption);
        initContacts(activity, shareOption);
    }

    /**
     * Only active when the option asks for contacts; a logged-out user sees the login row instead,
     * a logged-in user gets an adapter filled from the first list emitted by mIShareContact.
     */
    private void initContacts(FragmentActivity activity, ShareOption shareOption) {
        if(PatchProxy.proxy(new Object[]{activity, shareOption}, this, changeQuickRedirect, false, 119984, new Class[]{FragmentActivity.class, ShareOption.class}, Void.TYPE).isSupported) return;
        mRvContacts = findViewById(R.id.rv_contacts);
        if (shareOption.isWithContacts()) {
            // 更多好友按钮
            ivMore.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 120004, new Class[]{View.class}, Void.TYPE).isSupported) return;
                if (getOnShareItemClickListener() != null) {
                    getOnShareItemClickListener().onContactClick(new ShareItem(-1, 0, null));
                }
            });
            if (!RepoHelper.isLogined()) {
                // 显示登录按钮
                setLoginView(activity, shareOption);
            } else {
                mContactsAdapter = new ContactsAdapter(activity, this);
                mRvContacts.setAdapter(mContactsAdapter);
                if (mIShareContact != null) {
                    LiveData<List<ShareItem>> liveData = mIShareContact.observeOnLoad();
                    // Only the first emission is used; a null or empty list leaves llContacts at
                    // its layout visibility.
                    liveData.observeForever(new Observer<List<ShareItem>>() {
                        @Override
                        public void onChanged(@Nullable List<ShareItem> shareItems) {
                            if(PatchProxy.proxy(new Object[]{shareItems}, this, changeQuickRedirect, false, 120005, new Class[]{List.class}, Void.TYPE).isSupported) return;
                            liveData.removeObserver(this);
                            if (CollectionUtil.isNoEmpty(shareItems)){
                                mContactsAdapter.setData(shareItems);
                                llContacts.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }

            }
        }
    }

    /**
     * The name, tag and package arrays and imageRes are parallel by index, and the loop runs over
     * the package array, so the other three must have at least as many entries. A non-empty tag
     * list from the option acts as an allow-list: with tags [a, b, c] and list {c}, indexFilter
     * becomes {2} and only index 2 is considered.
     */
    private void initThirdPartyShare(final FragmentActivity activity, ShareOption shareOption) {

        if(PatchProxy.proxy(new Object[]{activity, shareOption}, this, changeQuickRedirect, false, 119982, new Class[]{FragmentActivity.class, ShareOption.class}, Void.TYPE).isSupported) return;

        if (!shareOption.isShareToThird()) {
            llThirdContainer.setVisibility(View.GONE);
            return;
        }
        int[] imageRes = {
                R.drawable.logo_chatroom_new,
                R.drawable.logo_wechat,
                R.drawable.logo_wechatmoments,
                R.drawable.logo_qq,
                R.drawable.logo_qzone,
                R.drawable.logo_sinaweibo,
                R.drawable.logo_yixin,
                R.drawable.logo_yixinmoments
        };
        String[] stringArray = getContext().getResources().getStringArray(R.array.share_name);
        String[] tagArray = getContext().getResources().getStringArray(R.array.share_tag);
        String[] strPackageNameArray = getContext().getResources().getStringArray(R.array.share_pkg_name);
        Set<Integer> indexFilter = null;
        if(CollectionUtil.isNoEmpty(shareOption.getThirdAppTagList())) {
            // 过滤不想要展示的分享渠道
            indexFilter = new HashSet<>();
            Set<String> thirdAppTagList = shareOption.getThirdAppTagList();
            int index = 0;
            for(String tag : tagArray) {
                if(thirdAppTagList.contains(tag)) {
                    indexFilter.add(index);
                }
                index++;
            }
        }
        int itemCount = 0;
        int firstLeftPadding = (int) getContext().getResources().getDimension(R.dimen.first_share_item_paddingLeft);
        int itemLeftPadding = (int) getContext().getResources().getDimension(R.dimen.share_item_paddingRight);
        // Each index must pass the allow-list, have its package installed and not be the chat-room
        // channel for a user who has joined no chat room.
        for (int i = 0; i < strPackageNameArray.length; i++) {
            if(indexFilter != null && !indexFilter.contains(i)) {
                continue;
            }
            if (!isAppExist(activity, strPackageNameArray[i])) {
                continue;
            }
            if (isShareChatRoomButNeverJoined(tagArray[i])) {
                continue;
            }
            ActionItem item = new ActionItem(getContext());
            item.setImage(imageRes[i]);
            item.setTitle(stringArray[i], getItemTextColor());

            // The channel tag is stored on the item and passed to
            // onShareItemClickListener.onClick, so listeners identify the channel by tag string.
            item.setTag(tagArray[i]);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 119999, new Class[]{View.class}, Void.TYPE).isSupported) return;
                    if (onShareItemClickListener != null) {
                        onShareItemClickListener.onClick(item.getTag());
                    }
                }
            });
            // itemCount counts added items, not indexes, so if indexes 0 and 1 are skipped, the
            // item for index 2 still gets firstLeftPadding and later ones get itemLeftPadding.
            if (itemCount == 0) {
                item.setPadding(firstLeftPadding, 0, 0, 0);
            } else {
                item.setPadding(itemLeftPadding, 0, 0, 0);
            }
            itemCount++;
            container.addView(item);

        }
        // The row is shown only if at least one channel survived; the voice-room tip is tried only
        // when the log location equals the value of Util.d.
        if (container.getChildCount() > 0) {
            llThirdContainer.setVisibility(View.VISIBLE);
            if(TextUtils.equals(shareOption.getLocationForLog(), Util.d(""))){
                buildVoiceRoomTipIfThirdViewExist(container);
            }
        } else {
            llThirdContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Treats the array entry as a package name and returns InstallUtil.isAppInstalled for it.
     */
    private boolean isAppExist(Context context, String appName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, appName}, this, changeQuickRedirect, false, 119986, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if(proxy.isSupported) return (Boolean) proxy.result;

        boolean isExistPackage = InstallUtil.isAppInstalled(context, appName);

        return isExistPackage;
    }

    /**
     * True only when the tag equals the share_tag_chatroom string and the IM chat-room manager
     * reports no joined chat room.
     */
    private boolean isShareChatRoomButNeverJoined(String tagArray) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tagArray}, this, changeQuickRedirect, false, 119981, new Class[]{String.class}, Boolean.TYPE);
        if(proxy.isSupported) return (Boolean) proxy.result;
        boolean isShareChatRoom = StringUtil.safeEquals(getContext().getString(R.string.share_tag_chatroom), tagArray);
        boolean isJoinedChatroom = com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.getChatRoomManager().haveJoinedChatRoom();
        return isShareChatRoom && !isJoinedChatroom;
    }

    /**
     * Called from the dismiss listener; any exception from EventbusUtil.unregister is caught and
     * dropped so the rest of the dismiss handling still runs.
     */
    private void unregister() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119979, new Class[0], Void.TYPE).isSupported) return;
        try {
            EventbusUtil.unregister(ShareDialog.this);
        }catch (Exception e){

        }

    }

    /**
     * A null view hides the bottom container and divider; otherwise the view is appended after any
     * earlier ones, scanned for the repost item, and when no third-party channel is visible the
     * voice-room tip is anchored on the bottom container's first child, which is the earliest view
     * added.
     */
    @Override
    public void addBottomLayout(View view, ShareOption shareOption) {
        if(PatchProxy.proxy(new Object[]{view, shareOption}, this, changeQuickRedirect, false, 119987, new Class[]{View.class, ShareOption.class}, Void.TYPE).isSupported) return;
        if (view == null) {
            bottomContainer.setVisibility(View.GONE);
            vDivider1.setVisibility(View.GONE);
        } else {
            bottomContainer.setVisibility(View.VISIBLE);
            vDivider1.setVisibility(View.VISIBLE);
            bottomContainer.addView(view);
            buildRepostTipIfRepostViewExist(view);
            // 第三方分享item选项为空时，展示语音房间分享提示
            if(llThirdContainer != null && llThirdContainer.getVisibility() == View.GONE
                    && shareOption != null && TextUtils.equals(shareOption.getLocationForLog(), Util.d(""))){
                buildVoiceRoomTipIfThirdViewExist(bottomContainer);
            }
        }
    }

    /**
     * A null view hides the hint area; each non-null view is appended, so repeated calls stack
     * views.
     */
    @Override
    public void addHintLayout(View view) {
        if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 119989, new Class[]{View.class}, Void.TYPE).isSupported) return;
        if (view != null) {
            hintLayout.setVisibility(View.VISIBLE);
            hintLayout.addView(view);
        } else {
            hintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * topLayout visibility is toggled while the view itself is added to topContainer inside it.
     */
    @Override
    public void addTopLayout(View view, ShareOption shareOption) {
        if(PatchProxy.proxy(new Object[]{view, shareOption}, this, changeQuickRedirect, false, 119988, new Class[]{View.class, ShareOption.class}, Void.TYPE).isSupported) return;
        if (view == null) {
            topLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.VISIBLE);
            topContainer.addView(view);
        }
    }

    /**
     * Any exception from super.dismiss is caught and dropped, so the cancel, outside-tap and login
     * handlers never see one.
     */
    @Override
    public void dismiss() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119978, new Class[0], Void.TYPE).isSupported) return;
        try{
            super.dismiss();
        }catch (Exception e){

        }
    }

    /**
     * Binds every view field used by the other methods, then wires cancel, scroll gestures and
     * tap-outside dismissal.
     */
    public void initViews(final FragmentActivity activity, ShareOption shareOption) {
        if(PatchProxy.proxy(new Object[]{activity, shareOption}, this, changeQuickRedirect, false, 119980, new Class[]{FragmentActivity.class, ShareOption.class}, Void.TYPE).isSupported) return;
        container = findViewById(R.id.layout_container);
        topLayout = findViewById(R.id.rl_top_layout);
        hintLayout = findViewById(R.id.ll_hint);
        topContainer = findViewById(R.id.layout_top_container);
        bottomContainer = findViewById(R.id.layout_bottom_container);
        vDivider1 = findViewById(R.id.v_divider_1);
        llShareContentLayout = findViewById(R.id.ll_share_content_layout);
        tvCancel = findViewById(R.id.share_cancel);
        scrollView = findViewById(R.id.fl_share_root);
        llContacts = findViewById(R.id.ll_contacts);
        llThirdContainer = findViewById(R.id.ll_third_container);
        llOtherAction = findViewById(R.id.ll_other_action);
        llLogin = findViewById(R.id.ll_login);
        tvLogin = findViewById(R.id.tv_login);
        tvShare = findViewById(R.id.tv_share);
        vDivider0 = findViewById(R.id.v_divider_0);
        ivMore = findViewById(R.id.iv_more);

        // 拦截内容区域的点击，避免触发外部的dismiss
        llShareContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
            }
        });

        // The cancel text simply dismisses, which triggers the dismiss listener installed in show.
        tvCancel.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 119995, new Class[]{View.class}, Void.TYPE).isSupported) return;
            dismiss();
        });

        // Touches on the scroll view go to the inherited gestureDetector; when it returns true the
        // touch is consumed and the scroll view does not handle it itself.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 119998, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if(proxy.isSupported) return (Boolean) proxy.result;
                return gestureDetector.onTouchEvent(event);
            }
        });

        // 控制触摸超出视图内容外部，则dismiss
        getWindow().getDecorView().setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 119994, new Class[]{View.class}, Void.TYPE).isSupported) return;
            dismiss();
        });
    }

    /**
     * Places the window at the bottom with the bottomDialogStyle animation; with screenMin 1080px
     * and density 3 the width is 1080 - 60 = 1020px, and the height fills the screen so the decor
     * view can catch taps outside the content.
     */
    public void initWindowView(final FragmentActivity activity) {
        if(PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 119975, new Class[]{FragmentActivity.class}, Void.TYPE).isSupported) return;
        final Window window = getWindow();
        window.setWindowAnimations(R.style.bottomDialogStyle);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenUtil.screenMin - DisplayUtil.dip2px(activity, 20);// 宽度为屏幕短边减去20dp
        attributes.height = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    /**
     * Tells Share the dialog went away with true; the dismiss listener installed in show passes
     * false instead, so the flag marks which path reported.
     */
    @Override
    public void onDetachedFromWindow() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119976, new Class[0], Void.TYPE).isSupported) return;
        //View被detach时，通知
        super.onDetachedFromWindow();
        Share.getInstance().notifyShareDialogDismiss(true);
    }

    /**
     * Delivered on the main thread only while registered, that is between show and dismiss; the
     * adapter exists only for a logged-in user with contacts enabled, so otherwise the event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateIdentityIconEvent event) {
        if(PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 119992, new Class[]{UpdateIdentityIconEvent.class}, Void.TYPE).isSupported) return;
        if (mContactsAdapter != null){
            // 监听身份图标更新事件
            mContactsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same guard as the identity-icon event; the whole contact list is rebound rather than a
     * single row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateShareContactEvent event) {
        if(PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 119993, new Class[]{UpdateShareContactEvent.class}, Void.TYPE).isSupported) return;
        if (mContactsAdapter != null){
            // 监听联系人更新事件
            mContactsAdapter.notifyDataSetChanged();
        }
    }

    public void setCancelButtonOnClickListener(View.OnClickListener onClickListener) {
        if(PatchProxy.proxy(new Object[]{onClickListener}, this, changeQuickRedirect, false, 119991, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) return;
        cancelButton.setOnClickListener(onClickListener);
    }

    /**
     * Holds a single listener, replacing any earlier one; callers use this because show replaces
     * the dialog's own dismiss listener.
     */
    @Override
    public void setExtraDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    /**
     * Shows the login row; a tap starts login through Share with the option's square id, or an
     * empty id when the option is null, and then closes the sheet.
     */
    public void setLoginView(FragmentActivity activity, ShareOption shareOption) {
        if(PatchProxy.proxy(new Object[]{activity, shareOption}, this, changeQuickRedirect, false, 119985, new Class[]{FragmentActivity.class, ShareOption.class}, Void.TYPE).isSupported) return;
        llLogin.setVisibility(View.VISIBLE);
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 120007, new Class[]{View.class}, Void.TYPE).isSupported) return;
                String squareId = "";
                if (shareOption != null) {
                    squareId = shareOption.getSquareId();
                }
                Share.getInstance().onLogin(activity,squareId);
                dismiss();
            }
        });
    }

    /**
     * Registers for events and installs a fresh dismiss listener on every call, replacing any set
     * before; an exception from super.show is caught and dropped, in which case the dialog stays
     * registered until dismissed.
     */
    @Override
    public void show() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119977, new Class[0], Void.TYPE).isSupported) return;
        EventbusUtil.register(this);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 119997, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) return;
                unregister();
                if(mOnDismissListener != null){
                    mOnDismissListener.onDismiss(dialog);
                }
                Share.getInstance().notifyShareDialogDismiss(false);
            }
        });
        try {
            super.show();
        }catch (Exception e){

        }
    }
}
