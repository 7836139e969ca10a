/*
 * Full-screen page that shows the complete text of one text chat message. The static start method
 * screens the message and opens the page with it as a serializable extra; onCreate reads it back,
 * turns links and short links into clickable spans, renders emoji, and wires touch handling so
 * that a plain tap closes the page while link taps and scrolling do not. A long press offers copy
 * and forward, and forwarding goes through a chat selector whose result returns in
 * onActivityResult. The clickSpan flag and the lastX and lastY fields carry state between those
 * listeners.
 */
package com.netease.gl.common.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.common.utils.MessageSessionHelper;
import com.netease.gl.business.common.utils.MsgLinkUtil;
import com.netease.gl.business.common.utils.MsgMiniProgramUtil;
import com.netease.gl.common.ui.dialog.CustomAlertDialog;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.emoji.util.EmotionUtil;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayCutoutUtils;
import com.netease.gl.glbase.util.ClipboardUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityTextMessageBinding;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.session.game.manager.GameContentFilterManager;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;

/**
 * 长文本展示页
 */

public class TextMessageActivity extends UI {
    public static final String MESSAGE = "message";
    /**
     * Request code passed to the chat selector when forwarding and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_FORWARD = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    private ActivityTextMessageBinding mBinding;
    /**
     * Set by a link span click so the click tvMessage receives for the same tap is swallowed
     * instead of closing the page; that click resets it.
     */
    private boolean clickSpan;
    private IMMessage imMessage;

    /**
     * Touch-down coordinates relative to the scroll view, compared on touch-up to tell a tap from
     * a drag.
     */
    private int lastX;
    private int lastY;

    /**
     * Game messages keep their text in the GameAttachment, so its content wins over getContent; a
     * null message yields an empty string, which start treats as empty content.
     */
    public static String getTextContent(IMMessage im) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{im}, null, changeQuickRedirect, true, 12930, new Class[]{IMMessage.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (im == null) return "";
        if (im.getAttachment() != null && im.getAttachment() instanceof GameAttachment) {
            return ((GameAttachment) im.getAttachment()).getContent();
        }
        return im.getContent();
    }

    public static void start(Context context, IMMessage im) {
        if (PatchProxy.proxy(new Object[]{context, im}, null, changeQuickRedirect, true, 12928, new Class[]{Context.class, IMMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // The same toast text serves a missing or non-text message and a game message of another
        // content type; an empty body gets its own text.
        String toastText = Util.d("");
        if (im == null || im.getMsgType() != MsgTypeEnum.text) {
            ToastUtil.showToast(context, toastText);
            return;
        }
        if (TextUtils.isEmpty(getTextContent(im))) {
            ToastUtil.showToast(context, Util.d(""));
            return;
        }

        // In game sessions only a GameAttachment whose content type equals the Util.d value may
        // open the page; any other type is rejected with a toast.
        if (GlGameChatHelper.isGameSession(im) && im.getAttachment() != null && im.getAttachment() instanceof GameAttachment) {
            GameAttachment attachment = (GameAttachment) im.getAttachment();
            if (!TextUtils.equals(attachment.getContentType(), Util.d(""))) {
                ToastUtil.showToast(context, toastText);
                return;
            }
        }

        Intent intent = new Intent(context, TextMessageActivity.class);
        // The key must match the one onCreate reads, since the message travels to the page only
        // through this extra.
        intent.putExtra(Util.d(""), im);
        context.startActivity(intent);

        // The fade-in applies only when the caller is an Activity; a plain Context gets the
        // default transition, and an exception from the override is swallowed so the launch still
        // stands.
        try {
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.im_activity_fade_in, R.anim.activity_no_anim);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12931, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // overridePendingTransition is called right after finish to replace the exit animation
        // with the fade-out.
        super.finish();
        try {
            overridePendingTransition(0, R.anim.im_activity_fade_out);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 12932, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful forward is handled; when the returned string list is non-empty and a
        // message is present, that message is appended to its own session using the session type's
        // numeric value.
        if (requestCode == REQUEST_CODE_FORWARD && resultCode == Activity.RESULT_OK) {
            ArrayList<String> first = data.getStringArrayListExtra(Util.d(""));
            IMMessage second = (IMMessage) data.getSerializableExtra(Util.d(""));
            if (first != null && !first.isEmpty() && second != null) {
                MessageSessionHelper.appendSendMessage(second, second.getSessionType().getValue());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12929, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        asFullscreen();
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_text_message);
        imMessage = (IMMessage) getIntent().getSerializableExtra(Util.d(""));
        // The spannable is changed in place by the link and short-link converters below before it
        // is shown.
        SpannableString spannableString = new SpannableString(getTextContent(imMessage));

        MsgLinkUtil.convert(spannableString, SkinUtils.getColor(this, R.color.nim_msg_text_span_left), new MsgLinkUtil.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClickSpan(String url, View view) {
                if (PatchProxy.proxy(new Object[]{url, view}, this, changeQuickRedirect, false, 12933, new Class[]{String.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A non-null tag on the clicked view consumes this link click: the tag is cleared
                // and neither the flag nor the web link handler runs.
                if (view.getTag() != null) {
                    view.setTag(null);
                    return;
                }

                // Raised before opening the link so tvMessage's own click listener, fired by the
                // same tap, clears it instead of finishing.
                clickSpan = true;
                if (NimUIKitImpl.getSessionListener() != null) {
                    NimUIKitImpl.getSessionListener().webLinkClicked(view.getContext(), null, url);
                }
            }
        });

        MsgMiniProgramUtil.INSTANCE.convertShortLink(this, spannableString, SkinUtils.getColor(this, R.color.link_color));

        // Game messages render emoji with parameters from the game's content filter; other
        // messages use the default emoji rendering.
        if (imMessage.getAttachment() != null && imMessage.getAttachment() instanceof GameAttachment) {
            GameAttachment attachment = (GameAttachment) imMessage.getAttachment();

            EmotionUtil.setTextWithEmotion(mBinding.tvMessage, spannableString, GameContentFilterManager.getInstance().getEmotionParameter(attachment.getGame()));
        } else {
            EmotionUtil.setTextWithEmotion(mBinding.tvMessage, spannableString);
        }

        // Text taller than the scroll view is only centered horizontally; shorter text is fully centered.
        mBinding.tvMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12934, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Evaluated on every global layout, so the gravity follows later changes in text
                // or scroll view height; equal heights count as tall text.
                if (mBinding.tvMessage.getHeight() >= mBinding.scrollView.getHeight()) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.tvMessage.getLayoutParams();
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    mBinding.tvMessage.setLayoutParams(layoutParams);
                } else {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.tvMessage.getLayoutParams();
                    layoutParams.gravity = Gravity.CENTER;
                    mBinding.tvMessage.setLayoutParams(layoutParams);
                }
            }
        });

        mBinding.tvMessage.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12935, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A tap on a link span reaches here after the span handler; the flag keeps the
                // page open for that tap, and any other tap closes it.
                if (clickSpan) {
                    clickSpan = false;
                } else {
                    finish();
                }
            }
        });

        mBinding.scrollView.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 12936, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                int y = (int) event.getY();
                int x = (int) event.getX();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastY = y;
                        lastX = x;
                        break;
                    case MotionEvent.ACTION_UP:
                        // A touch that moved under 5 px on both axes counts as a tap: down at
                        // (100, 200) and up at (103, 202) closes the page, while up at (100, 260)
                        // is a scroll and does not.
                        if (Math.abs(y - lastY) < 5 && Math.abs(x - lastX) < 5) {
                            finish();
                        }
                        break;
                }
                // Returning false leaves the event to the scroll view, so scrolling and child
                // clicks still work alongside this check.
                return false;
            }
        });

        mBinding.tvMessage.setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12937, new Class[]{View.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }

                CustomAlertDialog alertDialog = new CustomAlertDialog(TextMessageActivity.this);
                alertDialog.addItem(getString(R.string.copy_has_blank), new CustomAlertDialog.onSeparateItemClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12938, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Copies the full text from getTextContent, not the span-converted text
                        // shown on screen.
                        ClipboardUtil.clipboardCopyText(TextMessageActivity.this, getTextContent(imMessage));
                        ToastUtil.showToast(TextMessageActivity.this, Util.d(""));
                    }
                });
                alertDialog.addItem(getString(R.string.forward), new CustomAlertDialog.onSeparateItemClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12939, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Opens the chat selector for a result; its outcome returns through
                        // onActivityResult under REQUEST_CODE_FORWARD.
                        NimUIKit.startChatSelector(TextMessageActivity.this, imMessage, REQUEST_CODE_FORWARD);
                    }
                });
                alertDialog.show();
                // Returning true consumes the long press, so no click follows it and the page
                // stays open while the dialog shows.
                return true;
            }
        });

        // LinkMovementMethod dispatches taps on clickable spans, which is what triggers
        // onClickSpan above.
        mBinding.tvMessage.setMovementMethod(LinkMovementMethod.getInstance());

        mBinding.flContent.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12940, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Taps on the surrounding content area reuse tvMessage's click logic, including
                // the clickSpan check.
                mBinding.tvMessage.callOnClick();
            }
        });
        mBinding.vMeasureScreenHeight.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12941, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // On every layout of vMeasureScreenHeight, the scroll view's top margin is set to
                // the display cutout height measured from that view, so the text starts below the
                // cutout area.
                int displayCutoutHeightWithOfficial = DisplayCutoutUtils.getDisplayCutoutHeightWithOfficial(TextMessageActivity.this, mBinding.vMeasureScreenHeight);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.scrollView.getLayoutParams();
                layoutParams.topMargin = displayCutoutHeightWithOfficial;
                mBinding.scrollView.setLayoutParams(layoutParams);
            }
        });
    }
}
