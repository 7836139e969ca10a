/*
 * Shows a chat sticker full size, with pinch-to-zoom, an optional add-to-favourites bar and an
 * optional forward action. The static start overloads put the attachment, an optional message to
 * forward and the add/share flags into the launch Intent. onCreate reads them back, builds a
 * StickerItem from the attachment type, sizes and loads the image, then wires listeners through
 * initListener. Touches feed a ScaleGestureDetector whose listener scales mainLayout and keeps the
 * privilege button aligned through layoutPrivilegeTv, which relies on onWindowFocusChanged having
 * recorded the layout's window position. Adding a favourite runs the inherited syncAdd request and
 * reacts to its LiveData result.
 */
package com.netease.gl.business.sticker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.bumptech.glide.load.DecodeFormat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.contact.activity.ChatSelectActivity;
import com.netease.gl.coreim.chat.common.attach.PrivStickerAttachment;
import com.netease.gl.coreim.chat.common.attach.StickerAttachment;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.event.ForwardMessageEvent;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.net.sticker.AddFavEmojiProto;
import com.netease.gl.serviceuser.event.UpdateStickerEvent;
import com.netease.gl.session.game.manager.GameImageManager;
import com.netease.share.sticker.model.StickerItem;
import com.netease.share.sticker.model.StickerManager;
import com.netease.share.sticker.model.v2.StickerManagerNew;
import com.netease.share.sticker.util.AddStickItemHelper;
import com.netease.xcrash.Util;

import app.animation.ScaleUtils;
import tracking.ViewClickTracker;

import java.util.HashMap;
import java.util.Map;

public class EmojiPreviewActivity extends StickerManagerActivityVM {

    public final static String EMOJI_MESSAGE = "";
    public final static String EMOJI_ATTACHMENT = "";
    public final static String EMOJI_SHARE = "";
    public final static String EMOJI_ADD = "";
    /**
     * Read by each PatchProxy check in this class; when PatchProxy reports a call as supported, a
     * patch has handled it and the method returns, or returns the patch's result, without running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView moreIv;
    private TextView mPrivilegeTv;
    private LinearLayout mainLayout;
    /**
     * Starts from the Intent flag; onCreate clears it for privilege stickers, and it decides both
     * the visibility of the more button and whether the forward action is offered.
     */
    private boolean openShare;
    /**
     * Starts from the Intent flag; onCreate clears it for privilege stickers and for game
     * attachments whose game field does not match.
     */
    private boolean openAdd;
    private LinearLayout mAddFavBottomLayout;
    /**
     * Only its window position is used, as the spot where layoutPrivilegeTv places mPrivilegeTv.
     */
    private View mPrivilegeTvFake;
    private StickerItem mStickerItem;
    private IMMessage mForwardMessage;
    private MsgAttachment mMsgAttachment;
    /**
     * Built in initListener at the end of onCreate; onTouchEvent dereferences it without a check,
     * so it must exist before touches arrive.
     */
    private ScaleGestureDetector mScaleGestureDetector = null;
    /**
     * Window Y of mainLayout, captured when focus is gained; mPrivilegeTv's top margin is measured
     * from it.
     */
    private int mMainLocationY = 0;

    @Override
    public boolean supportSwipeBack() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9845, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji_preview);
        ImageView iv = findViewById(R.id.iv_emoji);
        TextView tv = findViewById(R.id.tv_emoji);
        mPrivilegeTv = findViewById(R.id.my_privilege_emo_btn);
        mPrivilegeTvFake = findViewById(R.id.my_privilege_emo_btn_fake);
        mAddFavBottomLayout = findViewById(R.id.layout_add_fav);
        moreIv = findViewById(R.id.iv_more);
        mainLayout = findViewById(R.id.main_layout);
        // Both flags default to true when the extra is missing, matching the public start
        // overloads that pass true.
        openShare = getIntent().getBooleanExtra(Util.d(""), true);
        openAdd = getIntent().getBooleanExtra(Util.d(""), true);
        mForwardMessage = (IMMessage) getIntent().getSerializableExtra(Util.d(""));
        mMsgAttachment = (MsgAttachment) getIntent().getSerializableExtra(Util.d(""));
        // Each supported attachment type yields the StickerItem in its own way; any other type, or
        // a null attachment, leaves mStickerItem null until the check below.
        if (mMsgAttachment instanceof StickerAttachment) {
            mStickerItem = ((StickerAttachment) mMsgAttachment).toStickerItem();
        } else if (mMsgAttachment instanceof PrivStickerAttachment) {
            mStickerItem = ((PrivStickerAttachment) mMsgAttachment).getStickerAttachment().toStickerItem();
        } else if (mMsgAttachment instanceof GameAttachment) {
            GameAttachment gameAttachment = (GameAttachment) mMsgAttachment;
            // A game attachment keeps openAdd only when its game field equals a fixed key.
            if (gameAttachment == null || !Util.d("").equals(gameAttachment.getGame())) {
                openAdd = false;
            }
            mStickerItem = StickerItem.fromGlAttacheMentJson(gameAttachment.getContent());
            // When the image manager holds cached sticker JSON for this URL, the item parsed from
            // that cache replaces the one parsed from the message.
            if (mStickerItem != null) {
                String stickerJson = GameImageManager.getInstance().getStickerCache(mStickerItem.getUrl());
                if (!TextUtils.isEmpty(stickerJson)) {
                    mStickerItem = StickerItem.fromGlAttacheMentJson(stickerJson);
                }
            }
        }

        // A blank StickerItem is used when nothing could be parsed, so the getters below run
        // without null checks.
        if (mStickerItem == null){
            mStickerItem = new StickerItem();
        }

        // Privilege stickers can be neither added nor forwarded; instead the privilege button is
        // shown.
        if (mStickerItem.isPrivilege()) {
            openAdd = false;
            openShare = false;
            mPrivilegeTv.setVisibility(View.VISIBLE);
        }
        // The favourites bar appears only when adding is allowed and the sticker is not already
        // among the favourites.
        if (openAdd && mStickerItem != null
                && !StickerManager.getInstance().isFavStickerExist(mStickerItem)) {
            mAddFavBottomLayout.setVisibility(View.VISIBLE);
        } else {
            mAddFavBottomLayout.setVisibility(View.GONE);
        }
        // Each side is clamped between 100dp and 320dp in pixels; at density 3, a 1000x50 px
        // sticker gets min(960,1000)=960 wide and max(300,50)=300 high.
        int width = Math.min(ScreenUtil.dip2px(320), mStickerItem.getWidth());
        int height = Math.min(ScreenUtil.dip2px(320), mStickerItem.getHeight());
        width = Math.max(ScreenUtil.dip2px(100), width);
        height = Math.max(ScreenUtil.dip2px(100), height);
        if (iv != null && iv.getLayoutParams() != null) {
            iv.getLayoutParams().width = width;
            iv.getLayoutParams().height = height;
        }
        GLImageLoader.build(this).options().setFormat(DecodeFormat.PREFER_ARGB_8888)
                .setLoadingPlaceHolder(R.drawable.sticker_loading_place_holder)
                .setErrorPlaceHolder(R.drawable.sticker_loading_place_holder)
                .load(StringUtil.addSuffixIfNosImageUrl(mStickerItem.getUrl()))
                .into(iv);
        // When the helper classifies the name as a favourite-sticker name, the label is left blank
        // instead of showing it.
        if (!AddStickItemHelper.isFavStickerItem(mStickerItem.getName())) {
            tv.setText(mStickerItem.getName());
        } else {
            tv.setText("");
        }
        if (openShare) {
            moreIv.setVisibility(View.VISIBLE);
        } else {
            moreIv.setVisibility(View.GONE);
        }
        initListener();
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9846, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Click tracking runs before the patch check, so the tap is recorded even when a
                // patch takes over the handler.
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9854, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                onBackPressed();
            }
        });
        moreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9855, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                showMoreAction();
            }
        });
        // The detector is created here rather than at declaration, so pinch handling only works
        // once onCreate has finished.
        mScaleGestureDetector = new ScaleGestureDetector(this, new ScaleGestureListener());
        mPrivilegeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9856, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The privilege page opens in the web launcher only when the helper returns a URL;
                // a null result makes the tap do nothing.
                String url = Sdks.serviceUserSdk.privilegeHelper().getPrivilegePageEmoConfig(EmojiPreviewActivity.this);
                if (url != null) {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(EmojiPreviewActivity.this, url, "", true, false, false, true);
                }
            }
        });

        mAddFavBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9857, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Before the add request, an analytics event is sent with the sticker's eid, cid
                // and URL plus page attributes.
                if (mStickerItem != null) {
                    Map<String, String> params = new HashMap<String, String>() {
                        {
                            put(Util.d(""), mStickerItem.getEid());
                            put(Util.d(""), mStickerItem.getCid());
                            put(Util.d(""), mStickerItem.getUrl());
                        }
                    };
                    String p2pValue = Util.d("");
                    String nonP2pValue = Util.d("");
                    // The session-type entry is added only when the forward message has a named
                    // session type; P2P picks one value, every other type the other.
                    if (mForwardMessage != null && mForwardMessage.getSessionType() != null && mForwardMessage.getSessionType().name() != null) {
                        if (SessionTypeEnum.P2P.name().equals(mForwardMessage.getSessionType().name())) {
                            params.put(Util.d(""), p2pValue);
                        } else {
                            params.put(Util.d(""), nonP2pValue);
                        }
                    }
                    params.put(Util.d(""), nonP2pValue);
                    params.put(Util.d(""), p2pValue);
                    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                            Util.d(""), Util.d(""), PageUtils.findPageId(EmojiPreviewActivity.this));
                    // The favourite is recorded locally only after the server replies, inside
                    // add's observer.
                    add(mStickerItem);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 9847, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) return (Boolean) result.result;
        // Every touch on the activity goes to the scale detector, and its return value becomes
        // this method's result; no other touch handling happens here.
        return mScaleGestureDetector.onTouchEvent(event);
    }

    /**
     * Turns pinch spans into a scale for mainLayout, carrying the scale from one gesture to the
     * next through preScale.
     */
    public class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        private float scale;
        /**
         * Scale in effect when the current gesture began; onScaleEnd refreshes it from
         * mainLayout's actual scaleX.
         */
        private float preScale = 1.0f;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{detector}, this, changeQuickRedirect, false, 9863, new Class[]{ScaleGestureDetector.class}, Boolean.TYPE);
            if (result.isSupported) return (Boolean) result.result;
            // Because onScale returns false, the detector keeps the previous span at the gesture's
            // start, so the difference is cumulative: with preScale 1.0, a start span of 400 and a
            // current span of 600, scale becomes 1.0 + 200/1000 = 1.2.
            float _preSpan = detector.getPreviousSpan();
            float _curSpan = detector.getCurrentSpan();
            if (_curSpan < _preSpan) {
                //缩小
                scale = preScale - (_preSpan - _curSpan) / 1000;
            } else {
                //放大
                scale = preScale + (_curSpan - _preSpan) / 1000;
            }
            // Results outside 1x to 3x are ignored, leaving mainLayout at the last scale applied
            // inside the range.
            if (scale >= 1.0f && scale <= 3.0f) {
                ScaleUtils.setScaleX(mainLayout, scale);
                ScaleUtils.setScaleY(mainLayout, scale);
                // Passing false reuses the Y recorded on focus and only re-reads the fake view's
                // position after the rescale.
                layoutPrivilegeTv(false);
            }
            // Returning false tells the detector the event was not consumed, which is what keeps
            // getPreviousSpan fixed at the gesture's starting span.
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Taken from the view rather than from scale, so an out-of-range final value never
            // becomes the base for the next gesture.
            preScale = mainLayout.getScaleX();
        }
    }

    /**
     * Sends the add request through the inherited syncAdd and handles its reply on the activity's
     * lifecycle, so the observer stops when the activity is destroyed.
     */
    public void add(StickerItem pStickerItem) {
        if (PatchProxy.proxy(new Object[]{pStickerItem}, this, changeQuickRedirect, false, 9849, new Class[]{StickerItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // The loading dialog stays up until the first reply reaches the observer below.
        DialogMaker.showLoadingDialog(this);
        LiveData<AddFavEmojiProto> addStickerResponseModeLiveData = syncAdd(pStickerItem);
        addStickerResponseModeLiveData.observe(this, new Observer<AddFavEmojiProto>() {
            @Override
            public void onChanged(@Nullable AddFavEmojiProto protoT) {
                if (PatchProxy.proxy(new Object[]{protoT}, this, changeQuickRedirect, false, 9861, new Class[]{AddFavEmojiProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                DialogMaker.dismissProgressDialog();
                // A successful result updates the local lists; code 866 only shows the same
                // success toast; otherwise a non-empty server message is shown, and every
                // remaining case, including a null reply, goes to networkFail.
                if (protoT != null && protoT.getResult() != null && protoT.getResult().isSuccess()) {
                    // Both sticker managers receive the item, then an UpdateStickerEvent is posted
                    // on the event bus.
                    StickerManager.getInstance().addFavStickers(pStickerItem);
                    StickerManagerNew.getInstance().getCurrentCategory().addFavStickers(pStickerItem);
                    EventbusUtil.post(new UpdateStickerEvent());
                    ToastUtil.showToast(EmojiPreviewActivity.this, AppProfile.getContext().getString(R.string.serviceuikit_message_list_panel_ex_add_success));
                } else if (protoT != null && protoT.getResult() != null
                        && protoT.getResult().getCode() == 866) {
                    ToastUtil.showToast(EmojiPreviewActivity.this, AppProfile.getContext().getString(R.string.serviceuikit_message_list_panel_ex_add_success));
                } else if (protoT != null && protoT.getResult() != null && !TextUtils
                        .isEmpty(protoT.getResult().getMessage())) {
                    ToastUtil.showToast(EmojiPreviewActivity.this, protoT.getResult().getMessage());
                } else {
                    networkFail(false);
                }
            }
        });
    }

    /**
     * Builds an action sheet with forward (action 12) only when openShare is set, plus cancel
     * (action 0) in every case.
     */
    private void showMoreAction() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9848, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        if (openShare) {
            dialog.addAction(12, getString(R.string.forward));
        }
        dialog.addAction(0, getString(R.string.cancel));
        dialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
            @Override
            public void onClick(View view, int position, ActionSheetDialog.ActionItem item) {
                if (PatchProxy.proxy(new Object[]{view, position, item}, this, changeQuickRedirect, false, 9858, new Class[]{View.class, int.class, ActionSheetDialog.ActionItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                switch (item.action) {
                    case 0:
                        dialog.dismiss();
                        break;
                    case 12:
                        dialog.dismiss();
                        // A supplied forward message takes precedence and is posted as a
                        // ForwardMessageEvent; otherwise the bare attachment goes to
                        // ChatSelectActivity with 33 as its last argument; with neither, the sheet
                        // just closes.
                        if (mForwardMessage != null) {
                            EventbusUtil.post(new ForwardMessageEvent(mForwardMessage));
                        } else if (mMsgAttachment != null) {
                            ChatSelectActivity.start(EmojiPreviewActivity.this, mMsgAttachment, 33);
                        }
                        break;
                }
            }

            @Override
            public boolean onLongClick(View view, int position, ActionSheetDialog.ActionItem item) {
                return false;
            }
        });
        dialog.show();
    }

    /**
     * Sets mPrivilegeTv's top margin to the fake view's window Y minus mainLayout's recorded Y;
     * with mainLayout at 200 and the fake view at 650, the margin becomes 450. mPrivilegeTv's
     * layout params must be FrameLayout.LayoutParams or the cast throws.
     */
    private void layoutPrivilegeTv(boolean init) {
        if (PatchProxy.proxy(new Object[]{(byte) (init ? 1 : 0)}, this, changeQuickRedirect, false, 9850, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        int[] location = new int[2];
        // Only the first call with init true records mainLayout's position; later calls from the
        // scale listener measure against that same base.
        if (init) {
            mainLayout.getLocationInWindow(location);
            mMainLocationY = location[1];
        }
        mPrivilegeTvFake.getLocationInWindow(location);
        ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams) mPrivilegeTv.getLayoutParams();
        layoutParams.setMargins(0, location[1] - mMainLocationY, 0, 0);
        mPrivilegeTv.setLayoutParams(layoutParams);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{(byte) (hasFocus ? 1 : 0)}, this, changeQuickRedirect, false, 9851, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        // Positions are read once focus is gained, when getLocationInWindow reports the laid-out
        // window coordinates.
        if (hasFocus) {
            layoutPrivilegeTv(true);
        }
    }

    /**
     * Opens the preview with adding and sharing both allowed and no message to forward.
     */
    public static void start(Context context, MsgAttachment msg) {
        if (PatchProxy.proxy(new Object[]{context, msg}, null, changeQuickRedirect, true, 9844, new Class[]{Context.class, MsgAttachment.class}, Void.TYPE).isSupported) {
            return;
        }
        start(context, msg, true, true);
    }

    /**
     * Lets callers switch off adding or sharing; no forward message is passed, so forwarding goes
     * through ChatSelectActivity.
     */
    public static void start(Context context, MsgAttachment msg, boolean openAdd, boolean openShare) {
        if (PatchProxy.proxy(new Object[]{context, msg, (byte) (openAdd ? 1 : 0), (byte) (openShare ? 1 : 0)}, null, changeQuickRedirect, true, 9843, new Class[]{Context.class, MsgAttachment.class, boolean.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        start(context, msg, null, openAdd, openShare);
    }

    /**
     * Passes a message to forward, which showMoreAction then prefers over the bare attachment.
     */
    public static void start(Context context, MsgAttachment msg, IMMessage forwardMessage) {
        if (PatchProxy.proxy(new Object[]{context, msg, forwardMessage}, null, changeQuickRedirect, true, 9842, new Class[]{Context.class, MsgAttachment.class, IMMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        start(context, msg, forwardMessage, true, true);
    }

    /**
     * The single place that builds the Intent; every public overload funnels here, and onCreate
     * reads back the same four extras.
     */
    private static void start(Context context, MsgAttachment msg, IMMessage forwardMessage, boolean openAdd, boolean openShare) {
        if (PatchProxy.proxy(new Object[]{context, msg, forwardMessage, (byte) (openAdd ? 1 : 0), (byte) (openShare ? 1 : 0)}, null, changeQuickRedirect, true, 9841, new Class[]{Context.class, MsgAttachment.class, IMMessage.class, boolean.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null context makes the call do nothing, without error.
        if (context != null) {
            Intent intent = new Intent(context, EmojiPreviewActivity.class);
            intent.putExtra(Util.d(""), msg);
            intent.putExtra(Util.d(""), forwardMessage);
            intent.putExtra(Util.d(""), openAdd);
            intent.putExtra(Util.d(""), openShare);
            context.startActivity(intent);
        }
    }
}
