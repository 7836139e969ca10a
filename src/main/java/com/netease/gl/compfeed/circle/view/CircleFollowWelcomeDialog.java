/*
 * Shows a dialog telling the user their member number in a circle and the level title they get,
 * with each inserted value drawn in red, plus a button that either just closes the dialog or
 * starts a circle sign-in. onCreate inflates the binding, then initView sets up the window and
 * clicks, then setData fills the texts and the logging id and name, and then an exposure event is
 * logged. That order lets the log see the values setData stored. The static sShowing flag covers
 * onCreate to onStop. EventBus registration covers onCreate to dismiss, and in that time a
 * LoginInvalidDialogEvent closes the dialog.
 */
package com.netease.gl.compfeed.circle.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.circle.log.CircleSignInLogHelper;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.DialogCircleFollowWelcomeBinding;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.view.LogFragment;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.bean.square.FollowSquareInfo;
import com.netease.gl.servicefeed.feed.proto.square.CircleDetailNewProto;
import com.netease.gl.serviceim.business.feed.event.LoginInvalidDialogEvent;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleFollowWelcomeDialog extends SafeAppCompatDialog {
    /**
     * Every method first passes its arguments to PatchProxy.proxy with this hook; when the result
     * reports isSupported, the patched result is used and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private CircleDetailNewProto circleDetailNewProto;
    private DialogCircleFollowWelcomeBinding binding;
    private FollowSquareInfo followSquareInfo;
    private FragmentManager fragmentManager;
    private String via;
    private LogFragment logFragment;
    private String source;
    /**
     * Shared by all instances: set true in onCreate and false in onStop, so other code can tell
     * whether one of these dialogs is on screen.
     */
    public static boolean sShowing = false;
    /**
     * Written by setData and read by the button listener, so the button label and the click action
     * follow the same rule.
     */
    boolean isHideSign = false;
    private String logSquareId;
    /**
     * Both log fields start as the same decoded default; setData overwrites each one only when the
     * config gives a non-empty value.
     */
    private String logSquareName = logSquareId = Util.decode("");

    /**
     * Only stores the arguments; no views exist until onCreate. logFragment may be null, and then
     * page ids are looked up from the context instead.
     */
    public CircleFollowWelcomeDialog(Context context, FollowSquareInfo followSquareInfo, CircleDetailNewProto circleDetailNewProto, FragmentManager fragmentManager, String via, @Nullable LogFragment logFragment, String source) {
        super(context, R.style.GlDialog);
        this.context = context;
        this.followSquareInfo = followSquareInfo;
        this.circleDetailNewProto = circleDetailNewProto;
        this.fragmentManager = fragmentManager;
        this.via = via;
        this.logFragment = logFragment;
        this.source = source;
    }

    /**
     * Returns hit with the first occurrence of background coloured 0xFFEC4747. An empty hit gives
     * an empty span, and an empty background gives hit unstyled. For example, hit "You are member
     * 12" with background "12" gives start 15, so characters 15 to 17 are coloured.
     */
    private SpannableString getHightLightText(@NonNull String hit, @NonNull String background) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{hit, background}, this, changeQuickRedirect, false, 18348, new Class[]{String.class, String.class}, SpannableString.class);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }
        if (TextUtils.isEmpty(hit) || TextUtils.isEmpty(background)) {
            String temp = TextUtils.isEmpty(hit) ? "" : hit;
            return new SpannableString(temp);
        }
        SpannableString style = new SpannableString(hit);
        int start = hit.indexOf(background);
        style.setSpan(new ForegroundColorSpan(0xFFEC4747), start, start + background.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }

    /**
     * True only when both the proto and its sign info are present and the sign info reports
     * completion; any null gives false.
     */
    private boolean isSignined(CircleDetailNewProto circleDetailNewProto) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{circleDetailNewProto}, this, changeQuickRedirect, false, 18349, new Class[]{CircleDetailNewProto.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (circleDetailNewProto != null && circleDetailNewProto.getSquareSignInfo() != null) {
            return circleDetailNewProto.getSquareSignInfo().isCompleteStatus();
        }
        return false;
    }

    /**
     * Fills both text lines and the button label from followSquareInfo and circleDetailNewProto,
     * and records the square id and name used by the log events.
     */
    private void setData() {
        String prefix = Util.decode("");
        // The member number and level text are wrapped in the same prefix and suffix, so the
        // highlighted substring is exactly what was put into the formatted text.
        String suffix = prefix;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18347, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        try {
            // Without either input, both text lines are hidden and the button label is left unset.
            if (followSquareInfo == null || circleDetailNewProto == null) {
                binding.tvMemberNum.setVisibility(View.GONE);
                binding.tvMemberTitle.setVisibility(View.GONE);
                return;
            }

            // Example: follow index 12 becomes prefix + "12" + suffix.
            String member = prefix + String.valueOf(followSquareInfo.getFollowSquareIndex()) + suffix;
            String baseText;
            AppConfigEntity config = circleDetailNewProto.getConfig();
            if (config != null) {
                if (!TextUtils.isEmpty(config.id)) {
                    logSquareId = config.id;
                }
                if (!TextUtils.isEmpty(config.name)) {
                    logSquareName = config.name;
                }
            }
            // With no config the id is an empty string; it is only passed to the hide checks
            // below.
            String squareId = config == null ? "" : config.id;
            String defaultNickName = Util.decode("");
            if (config == null || TextUtils.isEmpty(config.followerNickname)) {
                baseText = defaultNickName;
            } else {
                baseText = config.followerNickname;
            }
            // The format string receives the member text first and the nickname second; only the
            // member part is highlighted.
            String text = String.format(context.getResources().getString(R.string.circle_follow_welcome_format_base), member, baseText);
            SpannableString titleNum = getHightLightText(text, member);
            binding.tvMemberNum.setText(titleNum);

            String memeberTitle = "";
            // With no level description, memeberTitle stays empty, so getHightLightText returns
            // the title text without colour.
            if (circleDetailNewProto.getSquareLevelInfo() != null && !TextUtils.isEmpty(circleDetailNewProto.getSquareLevelInfo().getLevelDescription())) {
                memeberTitle = prefix + circleDetailNewProto.getSquareLevelInfo().getLevelDescription() + suffix;
            }
            String tt = String.format(context.getResources().getString(R.string.circle_follow_welcome_get_title_format_base), memeberTitle);
            SpannableString titleMem = getHightLightText(tt, memeberTitle);
            binding.tvMemberTitle.setText(titleMem);

            isHideSign = GameCircleHelper.isCircleSignAndLevelHidden(context, squareId);
            // If signing is hidden or already done, the label is the plain OK text; otherwise it
            // invites sign-in. onClick tests the same condition.
            if (isHideSign || isSignined(circleDetailNewProto)) {
                binding.tvButton.setText(context.getResources().getString(R.string.circle_follow_welcome_ok));
            } else {
                binding.tvButton.setText(context.getResources().getString(R.string.circle_follow_welcome_go_to_signin));
            }

            // The member-number line is shown or hidden per square, while the title line is always
            // made visible here.
            if (GameCircleHelper.shouldHideFans(context, squareId)) {
                binding.tvMemberNum.setVisibility(View.GONE);
            } else {
                binding.tvMemberNum.setVisibility(View.VISIBLE);
            }
            binding.tvMemberTitle.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Main button: closes at once when signing is hidden or done; otherwise it logs the click and
     * tries to sign in. Every path ends in dismiss.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ViewClickTracker.trackClick(view);
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18356, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            if (isHideSign || isSignined(circleDetailNewProto)) {
                dismiss();
                return;
            }
            // The click is logged before the fragmentManager check, so a click is recorded even
            // when no sign-in follows.
            logClickSign();
            // fragmentManager is used only for this check; when it is null, a toast is shown and
            // nothing else happens.
            if (fragmentManager == null) {
                ToastUtil.showToast(context, Util.decode(""));
                dismiss();
                return;
            }
            // Sign-in needs a non-empty square id. The page id comes from logFragment when there
            // is one, otherwise from the context.
            if (circleDetailNewProto != null && !TextUtils.isEmpty(circleDetailNewProto.getSquareId())) {
                String pageId;
                if (logFragment != null) {
                    pageId = PageUtils.findPageId(logFragment);
                } else {
                    pageId = PageUtils.findPageId(context);
                }
                GameCircleHelper.signIn(logFragment, circleDetailNewProto.getSquareId(), true, Util.decode(""), pageId);
                CircleSignInLogHelper.clkSignIn(pageId, circleDetailNewProto.getSquareId(), Util.decode(""), source, true);
            } else {
                ToastUtil.showToast(context, Util.decode(""));
            }
            dismiss();
        }
    };

    /**
     * Puts the binding root straight into the window and sizes it full width and wrapped height.
     * It needs binding to be inflated already, which onCreate does first. The minimum width is 80%
     * of the screen: on a screen 1080 px wide that gives 864 px.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18346, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.GameFollowCircleDialogAnim);
            window.setContentView(binding.getRoot());
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        binding.llContent.setMinimumWidth((int) (ScreenUtil.screenWidth * 0.8f));
        binding.tvButton.setOnClickListener(onClickListener);
        binding.ivClose.setOnClickListener(closeOnClickListener);
    }

    /**
     * Close icon: only dismisses. Like onClickListener, it is assigned when the object is built,
     * so initView always finds it set.
     */
    private View.OnClickListener closeOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18357, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            dismiss();
        }
    };

    /**
     * Returns via, or a decoded default when via is null or empty.
     */
    private String getLogVia() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18352, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        return TextUtils.isEmpty(via) ? Util.decode("") : via;
    }

    /**
     * Sends a click event whose attributes carry via, the stored square id and name, and the page
     * id. Exceptions are only printed, so logging problems cannot stop the sign-in flow.
     */
    private void logClickSign() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18350, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            String pageId;
            if (logFragment != null) {
                pageId = PageUtils.findPageId(logFragment);
            } else {
                pageId = PageUtils.findPageId(context);
            }
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                    Util.decode(""),
                    getLogVia(),
                    Util.decode(""),
                    logSquareId,
                    Util.decode(""),
                    logSquareName,
                    Util.decode(""),
                    pageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exposure event with the same attributes as logClickSign; onCreate calls it after setData, so
     * the square id and name are already filled in.
     */
    private void logExpoSignPop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18351, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            String pageId;
            if (logFragment != null) {
                pageId = PageUtils.findPageId(logFragment);
            } else {
                pageId = PageUtils.findPageId(context);
            }
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.decode(""),
                    Util.decode(""),
                    getLogVia(),
                    Util.decode(""),
                    logSquareId,
                    Util.decode(""),
                    logSquareName,
                    Util.decode(""),
                    pageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: binding must exist before initView and setData use it, and setData must come
     * before logExpoSignPop so the log gets the real square values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18343, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        sShowing = true;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_circle_follow_welcome, null, false);
        initView();
        setData();
        logExpoSignPop();

        // Registered last; dismiss unregisters, so events arrive only while the dialog is open.
        EventbusUtil.register(this);
    }

    /**
     * Each way of closing, whether the buttons, the event or a cancel through the base Dialog,
     * comes through here, so EventBus is always unregistered after the window goes away.
     */
    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18344, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.dismiss();
        EventbusUtil.unregister(this);
    }

    /**
     * sShowing is cleared here rather than in dismiss, once the dialog has actually stopped.
     */
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18345, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onStop();
        sShowing = false;
    }

    /**
     * Runs on the main thread because it touches the window; an invalid-login event closes the
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginInvalidDialogEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 18353, new Class[]{LoginInvalidDialogEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        dismiss();
    }
}
