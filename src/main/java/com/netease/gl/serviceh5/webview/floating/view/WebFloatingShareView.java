/*
 * Shows a floating avatar for a shared web page and, on tap, opens a one-to-one chat with the
 * sharer or asks the user to log in first. The constructor inflates the layout, looks up the page
 * id, and shows a hint bubble that fades out. The bubble is skipped once a stored flag records
 * that it was shown. updateData must run before onViewUpdated or a tap, because both read
 * cbgFloatingShareData without a null check. Both the tap and each view update log an event with
 * the same four attributes.
 */
package com.netease.gl.serviceh5.webview.floating.view;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.servicecbg.model.CbgFloatingShareEntity;
import com.netease.gl.serviceh5.R;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.webview.floating.role.FloatingType;
import com.netease.gl.serviceim.entity.SerializableMap;
import com.netease.gl.servicelog.constant.LogMap;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

public class WebFloatingShareView extends WebFloatingView {

    public static final String EID = "";

    public static final String FROM_SHARE_ID = "from_shareid";

    public static final String SHARE_UID = "share_uid";

    public static final String WEB_SHARE_FLOATING_VIEW_KEY = "web_share_floating_view_key";

    /**
     * Found from the context in the constructor and used both as an event attribute and as the
     * refer page for the event tracker.
     */
    private String pageId = "";
    private ConstraintLayout mClBubble;
    private ImageView mIvHeadPortrait;

    private Context context;
    /**
     * A fresh entity built in updateData from the incoming share id, user info and web url,
     * replacing any earlier one.
     */
    private CbgFloatingShareEntity cbgFloatingShareData;
    /**
     * Kept so that an earlier fade can be cancelled before a new one starts.
     */
    private Animation mHideAnimation;

    public WebFloatingShareView(@NonNull Context context) {
        super(context);
        this.context=context;
        pageId = PageUtils.findPageId(context);
        LayoutInflater.from(context).inflate(R.layout.view_web_share_floating_content_with_bubble, this, true);
        mClBubble = findViewById(R.id.cl_bubble);
        mIvHeadPortrait = findViewById(R.id.iv_floating_head_portrait);

        // Defaults to false, so the bubble shows on first use; showBubble then stores true under
        // the same key.
        boolean isShowBubble = GlSharePreferencesUtil.getBoolean(context, Util.d(""),false);
        showBubble(isShowBubble);
        mIvHeadPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Attributes are the page id, share id, sharer uid and the last path segment of
                // the web url; a url with path /item/123 logs 123.
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), Sdks.serviceLogSdk.eventTracker().addReferInfo(
                        pageId,
                        new LogMap()
                                .putAttrs(Util.d(""), pageId,
                                        Util.d(""), cbgFloatingShareData.getShareId(),
                                        Util.d(""), cbgFloatingShareData.getUserInfo().getUid(),
                                        Util.d(""), Uri.parse(cbgFloatingShareData.getWebUrl()).getLastPathSegment())
                        )
                );
                performContentAction();
            }
        });
    }

    /**
     * If the user is not logged in, this only starts login, so the user must tap again afterwards.
     * If logged in, it opens the P2P session with the sharer's uid and an extras map holding the
     * suffixed web url and four true flags. It then saves a recent contact with a null draft and
     * registers the uid as a cbg contact. Null data does nothing.
     */
    private void performContentAction(){
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(getContext()));
        } else {
            if (cbgFloatingShareData != null){
                Map<String, Object> ext=new HashMap<>();
                ext.put(Util.d(""),cbgFloatingShareData.getWebUrl()+Util.d(""));
                ext.put(Util.d(""),true);
                ext.put(Util.d(""),true);
                ext.put(Util.d(""),true);
                ext.put(Util.d(""),true);
                Sdks.serviceImSdk.ui().startP2PSession(context, cbgFloatingShareData.getUserInfo().uid, null,
                        SerializableMap.toSerializable(ext));

                Sdks.serviceImSdk.recentContactHelper().saveRecentContactWithDraft(cbgFloatingShareData.getUserInfo().uid, SessionTypeEnum.P2P.getValue(), null);
                Sdks.serviceImSdk.cbgMessageHelper().addCbgContact(cbgFloatingShareData.getUserInfo().uid);
            }
        }
    }

    private void setHideAnimation(final View view,int duration) {
        // A null view or a negative duration leaves the view as it is.
        if (view == null || duration < 0) {
            return;
        }
        if (null != mHideAnimation) {
            mHideAnimation.cancel();
        }
        mHideAnimation = new AlphaAnimation(1f, 0f);
        mHideAnimation.setDuration(duration);
        // fillAfter keeps the view fully transparent once the fade ends instead of snapping back
        // to opaque.
        mHideAnimation.setFillAfter(true);
        mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                view.setVisibility(View.INVISIBLE);
                view.setClickable(false);
            }
        });
        view.startAnimation(mHideAnimation);
    }

    /**
     * The flag is written as soon as the 3000 ms fade starts, so later instances skip the bubble
     * even if this one is destroyed mid-fade.
     */
    private void showBubble(boolean isShowed) {
        if (!isShowed) {
            mClBubble.setVisibility(View.VISIBLE);
            setHideAnimation(mClBubble, 3000);
            GlSharePreferencesUtil.putBoolean(context,Util.d(""),true);
        }
    }

    @NonNull
    @Override
    public FloatingType ofFloatingType() {
        return FloatingType.KOL_ROLE;
    }


    @Override
    public void onViewUpdated() {
        // super runs first; then the sharer's icon loads into the avatar and an event is logged
        // with the same attributes as the tap.
        super.onViewUpdated();
        GLImageLoader.build(this)
                .displayAvatar(cbgFloatingShareData.getUserInfo().getIcon())
                .into(mIvHeadPortrait);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), Sdks.serviceLogSdk.eventTracker().addReferInfo(
                pageId,
                new LogMap()
                        .putAttrs(Util.d(""), pageId,
                                Util.d(""), cbgFloatingShareData.getShareId(),
                                Util.d(""), cbgFloatingShareData.getUserInfo().getUid(),
                                Util.d(""), Uri.parse(cbgFloatingShareData.getWebUrl()).getLastPathSegment())
                )
        );
    }

    public void updateData(@Nullable CbgFloatingShareEntity data) {
        // Dereferences data directly, so callers pass a non-null entity despite the annotation.
        cbgFloatingShareData = new CbgFloatingShareEntity(data.getShareId(), data.getUserInfo());
        cbgFloatingShareData.setWebUrl(data.getWebUrl());
    }

    @Override
    public void updateData(@Nullable Object data) {
        // Casts the generic payload; an object of any other type throws ClassCastException here.
        updateData((CbgFloatingShareEntity) data);
    }
}
