/*
 * Runs the consent flow for the user agreement and privacy policy as a three-step chain of modal
 * dialogs, held in one process-wide instance. showUserAgreementDialog stores the caller's Activity
 * and shows the first dialog. The shared disagree listener reads currentStage to decide whether to
 * escalate to the next dialog or, on the last one, re-show the first and launch an external
 * intent. The shared agree listener records consent, dismisses and drops every dialog, posts a
 * sticky event and clears the stored Activity. Each dialog's body text carries clickable spans at
 * fixed character offsets that open the linked documents through openBrowser.
 */
package com.netease.gl.ui.util.agreement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.databinding.DialogAgreeUserAgreementBinding;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.service.base.util.OrderEventHelper;
import com.netease.gl.serviceaccount.constant.UserAgreementUrls;
import com.netease.gl.ui.event.ClickAgreementEvent;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 用户协议和协议详情的内容
 */
public class AgreeUserAgreementUtil {

    public static final String TAG = "AgreeUserAgreementUtil";

    /**
     * Every stage dialog is built on this Activity and the stage switchers read it, so
     * showUserAgreementDialog must set it first; agreeClick and release reset it to null, which
     * also makes isDialogShowing return false.
     */
    private Activity activity = null;//activity 这里使用外面的activity

    /**
     * A centred, wrap-content dialog whose title, body and one or two buttons come from a
     * data-bound layout; callers fill it through the setters below after construction.
     */
    public static class AgreeUserAgreementDialog extends SafeAppCompatDialog {
        private final DialogAgreeUserAgreementBinding mBinding;

        public AgreeUserAgreementDialog(Context context) {
            super(context);
            // Inflated with no parent, so the layout's root size is ignored and the window
            // parameters set below decide the dialog's size.
            mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_agree_user_agreement, null, false);
            setContentView(mBinding.getRoot());

            Window window = getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(R.style.welcomeScaleDialogStyle);
                // Clearing the window background leaves only the layout's own drawing, so the
                // dialog has no default frame behind it.
                window.setBackgroundDrawable(null);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
            // Together with the empty onBackPressed, the user cannot close the dialog without
            // pressing one of its buttons.
            setCanceledOnTouchOutside(false);
        }

        /**
         * Left empty on purpose: the back key does nothing, so the user must choose one of the
         * buttons.
         */
        @Override
        public void onBackPressed() {

        }

        /**
         * LinkMovementMethod is required for ClickableSpan instances in the text to receive taps;
         * without it the links render but do nothing.
         */
        public void setContent(CharSequence content) {
            mBinding.tvContent.setText(content);
            mBinding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }

        /**
         * With a null listener the left button simply dismisses the dialog. It hides the divider,
         * so setRightAction has to be called after it to show the divider; every stage switcher
         * keeps that order.
         */
        public void setLeftAction(CharSequence title, View.OnClickListener listener) {
            mBinding.layoutLeft.setVisibility(View.VISIBLE);
            if (listener == null) {
                mBinding.layoutLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        dismiss();
                    }
                });
            } else {
                mBinding.layoutLeft.setOnClickListener(listener);
            }
            mBinding.tvLeft.setText(title);
            mBinding.divider.setVisibility(View.GONE);
        }

        /**
         * Shows the right button and the divider between the two buttons; colorResId must be a
         * colour resource because it is resolved through ContextCompat.
         */
        public void setRightAction(CharSequence title, @ColorRes int colorResId, View.OnClickListener listener) {
            mBinding.layoutRight.setVisibility(View.VISIBLE);
            mBinding.layoutRight.setOnClickListener(listener);
            mBinding.tvRight.setText(title);
            mBinding.tvRight.setTextColor(ContextCompat.getColor(getContext(), colorResId));
            mBinding.divider.setVisibility(View.VISIBLE);
        }

        /**
         * Both setTitle overrides write into the layout's title view and make it visible instead
         * of using the platform dialog title.
         */
        @Override
        public void setTitle(int titleId) {
            mBinding.tvTitle.setText(titleId);
            mBinding.tvTitle.setVisibility(View.VISIBLE);
        }

        @Override
        public void setTitle(CharSequence title) {
            mBinding.tvTitle.setText(title);
            mBinding.tvTitle.setVisibility(View.VISIBLE);
        }

        /**
         * TextView.setTextSize(float) reads the value as scaled pixels, so 18 means 18sp.
         */
        public void setTitleTextSize(int n) {
            mBinding.tvTitle.setTextSize(n);
        }
    }

    /**
     * Which dialog is in front; disagreeClick switches on it, and each switch* method sets it
     * right after its dialog is built or reused.
     */
    private @AgreementStage
    int currentStage = AGREEMENT_STAGE_FIRST_LAUNCH;
    private static final int AGREEMENT_STAGE_FIRST_LAUNCH = 1;
    private static final int AGREEMENT_STAGE_DENY_ONCE = 2;
    private static final int AGREEMENT_STAGE_LAST_STAY = 3;

    /**
     * Source-only annotation that limits currentStage to the three stage constants at compile
     * time; it has no effect at run time.
     */
    @IntDef(value = {AGREEMENT_STAGE_FIRST_LAUNCH, AGREEMENT_STAGE_DENY_ONCE, AGREEMENT_STAGE_LAST_STAY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AgreementStage {
    }

    //用户协议
    private static final String USER_AGREEMENT_URL = UserAgreementUrls.getUserAgreementUrl();
    //隐私政策条款
    private static final String USER_LEGAL_URL = UserAgreementUrls.getUserLegalUrl();
    //第三方SDK 介绍
    public static final String THIRD_PART_SDK_URL = UserAgreementUrls.getThirdSdkIntroUrl();

    /**
     * Built once when the class loads by joining the privacy-policy URL, a string from
     * StringDecrept.de, the current app name and a second such string, so a later change of app
     * name is not reflected.
     */
    private static final String USER_LEGAL_PROTECT_URL = USER_LEGAL_URL + StringDecrept.de("") + Sdks.serviceBaseSdk.productHelper().getAppName() + StringDecrept.de("");

    /**
     * Created lazily by the matching switch* method and set back to null by agreeClick and
     * release, so the next showing rebuilds each dialog with the current Activity.
     */
    public AgreeUserAgreementDialog mUserAgreementFirstLaunchDialog, mUserAgreementDenyOnceDialog, mUserAgreementLastStayDialog;

    /**
     * True if any of the three dialogs is on screen, but only while an Activity is stored; after
     * agreement or release it returns false even before a dismissal finishes.
     */
    public boolean isDialogShowing() {
        if (activity != null) {
            return mUserAgreementFirstLaunchDialog != null && mUserAgreementFirstLaunchDialog.isShowing()
                    || mUserAgreementDenyOnceDialog != null && mUserAgreementDenyOnceDialog.isShowing()
                    || mUserAgreementLastStayDialog != null && mUserAgreementLastStayDialog.isShowing();
        }
        return false;
    }

    /**
     * volatile makes the double-checked locking in getInstance safe, so no thread sees a partly
     * built instance.
     */
    private static volatile AgreeUserAgreementUtil instance;

    private AgreeUserAgreementUtil() {

    }

    /**
     * Lazy singleton: the first check skips locking once the instance exists, and the second check
     * inside the lock stops two threads from each creating one.
     */
    public static AgreeUserAgreementUtil getInstance() {
        if (instance == null) {
            synchronized (AgreeUserAgreementUtil.class) {
                if (instance == null) {
                    instance = new AgreeUserAgreementUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Delegates entirely to the privacy service, so the stored consent state lives outside this
     * class.
     */
    public static boolean checkAgreeUserAgreement() {
        return Sdks.getServicePrivacySdk().checkAgreeUserAgreement();
    }

    /**
     * Drops the Activity and dismisses and forgets all three dialogs without recording consent;
     * the next showUserAgreementDialog call starts again from the first stage.
     */
    public void release() {
        activity = null;
        if (mUserAgreementLastStayDialog != null) {
            mUserAgreementLastStayDialog.dismiss();
        }
        if (mUserAgreementFirstLaunchDialog != null) {
            mUserAgreementFirstLaunchDialog.dismiss();
        }

        if (mUserAgreementDenyOnceDialog != null) {
            mUserAgreementDenyOnceDialog.dismiss();
        }
        mUserAgreementDenyOnceDialog = null;
        mUserAgreementLastStayDialog = null;
        mUserAgreementFirstLaunchDialog = null;
    }

    /**
     * A null Activity makes this a no-op, with neither dialog nor exposure log. Otherwise the
     * Activity is stored for the later stage switches and an exposure event is logged with the
     * current page id.
     */
    public void showUserAgreementDialog(Activity activity) {
        if (activity != null) {
            this.activity = activity;
            switchFirstLaunchStage(activity);
            Sdks.getServiceGameCenterSdk().gameDispatchLogHelper().exposureGodlikePermissionPopups(getPageId(activity), Util.d(""));
        }
    }

    /**
     * Reuses the first-launch dialog if it already exists, so a later disagree on the last stage
     * brings back the same instance with its content unchanged.
     */
    private void switchFirstLaunchStage(Activity activity) {
        if (mUserAgreementFirstLaunchDialog == null) {
            mUserAgreementFirstLaunchDialog = new AgreeUserAgreementDialog(activity);

            mUserAgreementFirstLaunchDialog.setTitle(activity.getString(R.string.agreement_and_legal1));
            mUserAgreementFirstLaunchDialog.setLeftAction(activity.getString(R.string.disagree), disagreeClick);
            mUserAgreementFirstLaunchDialog.setRightAction(activity.getString(R.string.agree_and_continue), R.color.post_glog_selected_color, agreeClick);
            mUserAgreementFirstLaunchDialog.setContent(getFirstLaunchClickableSpan(activity));
        }
        // The stage is reset before the dialog is shown so that the next disagree tap escalates
        // from the beginning again.
        currentStage = AGREEMENT_STAGE_FIRST_LAUNCH;

        // The new dialog is shown before the others are dismissed, so one of the agreement dialogs
        // stays on screen at every moment of the switch.
        if (!mUserAgreementFirstLaunchDialog.isShowing()) {
            mUserAgreementFirstLaunchDialog.show();
        }
        if (mUserAgreementLastStayDialog != null){
            mUserAgreementLastStayDialog.dismiss();
        }
        if (mUserAgreementDenyOnceDialog != null) {
            mUserAgreementDenyOnceDialog.dismiss();
        }
    }

    /**
     * Second step, reached from the first-launch disagree. It uses the stored Activity field
     * instead of a parameter, so showUserAgreementDialog must have run first.
     */
    private void switchDenyOnceStage() {
        if (mUserAgreementDenyOnceDialog == null) {
            mUserAgreementDenyOnceDialog = new AgreeUserAgreementDialog(activity);
            // The title string resource takes the app name as a format argument.
            mUserAgreementDenyOnceDialog.setTitle(activity.getString(R.string.agreement_and_legal2, Sdks.serviceBaseSdk.productHelper().getAppName()));
            mUserAgreementDenyOnceDialog.setContent(getDenyOnceClickableSpan(activity));
            mUserAgreementDenyOnceDialog.setLeftAction(activity.getString(R.string.disagree2), disagreeClick);
            mUserAgreementDenyOnceDialog.setRightAction(activity.getString(R.string.agree_and_continue2), R.color.post_glog_selected_color, agreeClick);
        }

        currentStage = AGREEMENT_STAGE_DENY_ONCE;
        if (!mUserAgreementDenyOnceDialog.isShowing()) {
            mUserAgreementDenyOnceDialog.show();
        }
        if (mUserAgreementFirstLaunchDialog != null) {
            mUserAgreementFirstLaunchDialog.dismiss();
        }
        if (mUserAgreementLastStayDialog != null){
            mUserAgreementLastStayDialog.dismiss();
        }
    }

    /**
     * Third and final step, reached from the deny-once disagree; its text uses the same span
     * offsets as the deny-once text.
     */
    private void switchLastStayStage() {
        if (mUserAgreementLastStayDialog == null) {
            mUserAgreementLastStayDialog = new AgreeUserAgreementDialog(activity);
            mUserAgreementLastStayDialog.setTitle(activity.getString(R.string.agreement_and_legal3));
            mUserAgreementLastStayDialog.setContent(getLastStayClickableSpan(activity));
            mUserAgreementLastStayDialog.setLeftAction(activity.getString(R.string.disagree3), disagreeClick);
            mUserAgreementLastStayDialog.setRightAction(activity.getString(R.string.agree_and_continue3), R.color.post_glog_selected_color, agreeClick);
        }

        currentStage = AGREEMENT_STAGE_LAST_STAY;
        if (!mUserAgreementLastStayDialog.isShowing()) {
            mUserAgreementLastStayDialog.show();
        }
        if (mUserAgreementDenyOnceDialog != null){
            mUserAgreementDenyOnceDialog.dismiss();
        }
        if (mUserAgreementFirstLaunchDialog != null){
            mUserAgreementFirstLaunchDialog.dismiss();
        }
    }

    /**
     * One listener shared by all three left buttons. currentStage decides the effect: first launch
     * leads to deny-once, deny-once to last-stay, and any other value to the exit branch.
     */
    private final View.OnClickListener disagreeClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ViewClickTracker.trackClick(view);
            switch (currentStage) {
                case AGREEMENT_STAGE_FIRST_LAUNCH:
                    switchDenyOnceStage();
                    break;

                case AGREEMENT_STAGE_DENY_ONCE:
                    switchLastStayStage();
                    break;

                // The default case joins the last stage, so an unexpected stage value also leaves
                // instead of escalating again.
                case AGREEMENT_STAGE_LAST_STAY:
                default:
                    Sdks.getServiceGameCenterSdk().gameDispatchLogHelper().clkGodlikePermissionPopups(getPageId(activity), Util.d(""), Util.d(""));
                    try {
                        // The first dialog is restored before the intent starts, so if the user
                        // comes back the flow starts over at stage one. The intent action and
                        // category come from Util.d, and NEW_TASK lets it open outside the current
                        // task.
                        switchFirstLaunchStage(activity);
                        Intent intent = new Intent(Util.d(""));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addCategory(Util.d(""));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.finish();
                    }
                    break;
            }
        }
    };

    /**
     * One listener shared by all three right buttons. It has the same effect at every stage, so
     * currentStage is not read here.
     */
    private final View.OnClickListener agreeClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ViewClickTracker.trackClick(view);
            //1. 同意用户协议
            Sdks.getServicePrivacySdk().agreeUserAgreement();

            //2. 发送埋点
            Sdks.getServiceGameCenterSdk().gameDispatchLogHelper().clkGodlikePermissionPopups(getPageId(activity), Util.d(""), Util.d(""));

            //3. 隐藏所有对话窗
            if (mUserAgreementFirstLaunchDialog != null && mUserAgreementFirstLaunchDialog.isShowing()) {
                mUserAgreementFirstLaunchDialog.dismiss();
            }

            if (mUserAgreementDenyOnceDialog != null && mUserAgreementDenyOnceDialog.isShowing()) {
                mUserAgreementDenyOnceDialog.dismiss();
            }

            if (mUserAgreementLastStayDialog != null && mUserAgreementLastStayDialog.isShowing()) {
                mUserAgreementLastStayDialog.dismiss();
            }
            // Dropping the references means a later showUserAgreementDialog call builds fresh
            // dialogs rather than reusing dismissed ones tied to the old Activity.
            mUserAgreementFirstLaunchDialog = null;
            mUserAgreementDenyOnceDialog = null;
            mUserAgreementLastStayDialog = null;

            // Posted sticky, so a subscriber that registers after this tap still receives the
            // agreement event.
            EventbusUtil.postSticky(new ClickAgreementEvent());

            OrderEventHelper.getInstance().wakeUp(Util.d(""));
            // Cleared last because getPageId(activity) above still needs it for the log call.
            activity = null;
        }
    };

    //第一次启动APP的文字内容
    private SpannableString getFirstLaunchClickableSpan(final Context context) {
        int start, end;
        SpannableString spannableString = new SpannableString(context.getString(R.string.agreement_and_legal_detail, Sdks.serviceBaseSdk.productHelper().getAppName(), Sdks.serviceBaseSdk.productHelper().getAppName(), Sdks.serviceBaseSdk.productHelper().getAppName(), Sdks.serviceBaseSdk.productHelper().getAppName(), Sdks.serviceBaseSdk.productHelper().getAppName()));
        // The offsets are fixed character indices into the formatted string; they assume the link
        // words sit at these positions after the app name is substituted, so a change in the
        // resource text or the app-name length moves the links. The end index is exclusive: 66 to
        // 76 covers ten characters.
        start = 66;
        end = 76;
        //用户协议
        spannableString.setSpan(new MyUrlSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ViewClickTracker.trackClick(widget);
                openBrowser(context, USER_AGREEMENT_URL);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Starts one character after the previous span (76 is not covered), so the character
        // between the two links stays unlinked.
        start = 77;
        end = 87;
        //隐私政策
        spannableString.setSpan(new MyUrlSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ViewClickTracker.trackClick(widget);
                openBrowser(context, USER_LEGAL_URL);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Span 88 to 110 covers twenty-two characters and opens the combined privacy URL built
        // with the app name.
        start = 88;
        end = 110;
        spannableString.setSpan(new MyUrlSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ViewClickTracker.trackClick(widget);
                openBrowser(context, USER_LEGAL_PROTECT_URL);

            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Starts at 112, leaving 110 and 111 unlinked; 112 to 123 covers eleven characters.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        start = 112;
        end = 123;
        //第三方SDK 介绍
        spannableString.setSpan(new MyUrlSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ViewClickTracker.trackClick(widget);
                openBrowser(context, THIRD_PART_SDK_URL);

            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    //拒绝一次后的文字内容
    private SpannableString getDenyOnceClickableSpan(final Context context) {
        int start, end;
        SpannableString spannableString = new SpannableString(context.getString(R.string.agreement_and_legal2_detail, Sdks.serviceBaseSdk.productHelper().getAppName(), Sdks.serviceBaseSdk.productHelper().getAppName(), Sdks.serviceBaseSdk.productHelper().getAppName()));
        // Same layout as the first-launch text but on a shorter resource, so the links begin at
        // index 8: 8 to 18 and 19 to 29 are ten characters each.
        start = 8;
        end = 18;
        //用户协议
        spannableString.setSpan(new MyUrlSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ViewClickTracker.trackClick(widget);
                openBrowser(context, USER_AGREEMENT_URL);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = 19;
        end = 29;
        //隐私政策
        spannableString.setSpan(new MyUrlSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ViewClickTracker.trackClick(widget);
                openBrowser(context, USER_LEGAL_URL);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Twenty-two characters, from 30 up to but not including 52, the same length as the
        // matching first-launch span.
        start = 30;
        end = 52;
        spannableString.setSpan(new MyUrlSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ViewClickTracker.trackClick(widget);
                openBrowser(context, USER_LEGAL_PROTECT_URL);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Characters 52 and 53 stay unlinked; 54 to 65 covers eleven characters.
        start = 54;
        end = 65;
        //"第三方SDK介绍"
        spannableString.setSpan(new MyUrlSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ViewClickTracker.trackClick(widget);
                openBrowser(context, THIRD_PART_SDK_URL);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    //最后挽留时的文字内容
    private SpannableString getLastStayClickableSpan(final Context context) {
        int start, end;
        SpannableString spannableString = new SpannableString(context.getString(R.string.agreement_and_legal3_detail, Sdks.serviceBaseSdk.productHelper().getAppName(), Sdks.serviceBaseSdk.productHelper().getAppName(), Sdks.serviceBaseSdk.productHelper().getAppName(), Sdks.serviceBaseSdk.productHelper().getAppName()));
        // These offsets match getDenyOnceClickableSpan exactly, so both detail strings must place
        // their four links at the same indices.
        start = 8;
        end = 18;
        //用户协议
        spannableString.setSpan(new MyUrlSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ViewClickTracker.trackClick(widget);
                openBrowser(context, USER_AGREEMENT_URL);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = 19;
        end = 29;
        //隐私政策
        spannableString.setSpan(new MyUrlSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ViewClickTracker.trackClick(widget);
                openBrowser(context, USER_LEGAL_URL);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = 30;
        end = 52;
        spannableString.setSpan(new MyUrlSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ViewClickTracker.trackClick(widget);
                openBrowser(context, USER_LEGAL_PROTECT_URL);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = 54;
        end = 65;
        //"第三方SDK介绍"
        spannableString.setSpan(new MyUrlSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ViewClickTracker.trackClick(widget);
                openBrowser(context, THIRD_PART_SDK_URL);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Base for every link in the agreement text; each use is an anonymous subclass whose onClick
     * opens a document. The base onClick only records the tap.
     */
    public static class MyUrlSpan extends ClickableSpan {

        /**
         * A private constructor still works for the anonymous subclasses here because they are
         * nested in the same outer class.
         */
        private MyUrlSpan() {
        }

        @Override
        public void onClick(@NonNull View widget) {
            ViewClickTracker.trackClick(widget);
        }

        /**
         * Sets the link colour from the string Util.d returns, parsed by Color.parseColor, and
         * removes the default underline. parseColor throws IllegalArgumentException on a string it
         * cannot parse, and that happens during text drawing.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor(Util.d("")));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Launches an intent whose action comes from Util.d, with the link URL as its data. If no
     * activity handles it, startActivity throws ActivityNotFoundException to the span's click
     * handling.
     */
    private void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Util.d(""));
        intent.setData(Uri.parse(url));
        // NEW_TASK lets the launch work even when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Resolves the page id used by the log calls. If the context leads to no visible fragment, the
     * activity's own page id is used.
     */
    private static String getPageId(Context context) {
        GLActivity activity = ActivityUtils.scanForGlActivity(context);
        List<Fragment> fragmentList = ActivityUtils.getCurrentVisibleFragment(activity);
        // An empty or null fragment list falls back to the activity; otherwise only the first
        // visible fragment counts.
        if (CollectionUtil.isEmpty(fragmentList)) {
            return PageUtils.findPageId(activity);
        } else {
            //只取第一个可见的Fragment
            return PageUtils.findPageId(fragmentList.get(0));
        }
    }
}
