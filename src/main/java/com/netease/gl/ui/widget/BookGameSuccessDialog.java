/*
 * Dialog shown after a game is booked, whose content is inflated in onCreate before initView wires
 * its controls. The close icon dismisses the dialog and logs a click. The share button loads the
 * game by its square id on an IO thread, then on the main thread logs the share and opens the game
 * share dialog, showing a toast on failure. When notifications are off for the app, a tip is shown
 * with a coloured tappable span that opens the app settings page. Each method and callback first
 * asks PatchProxy.proxy and skips its body when the result reports isSupported.
 */
package com.netease.gl.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.discovery.helper.GameShareUtil;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.log.IGameActionHelper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.HashMap;
import java.util.Map;

public class BookGameSuccessDialog extends SafeAppCompatDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View mRootView;
    private Context mContext;
    /**
     * Id passed to the home repository's loadGameById when the user asks to share.
     */
    private String mSquareId;

    public BookGameSuccessDialog(Context context, String squareId) {
        // Uses the GlDialog style from the app resources.
        super(context, R.style.GlDialog);
        mContext = context;
        mSquareId = squareId;
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135958, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dismisses the dialog first and then logs the click with the page id found from the
        // dialog's context.
        mRootView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 135964, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            dismiss();
            IGameActionHelper helper = Sdks.getServiceGameCenterSdk().gameActionLogHelper();
            String pageId = PageUtils.findPageId(mContext);
            Sdks.getServiceGameCenterSdk().gameActionLogHelper();
            helper.clkBookGameSuccessDialog(pageId, Util.d(""));
        });

        // This tip stays hidden when notifications are already enabled; otherwise it gets a
        // clickable styled span.
        TextView tvOpenPushTip = mRootView.findViewById(R.id.tv_open_push_tip);

        TextView tvShare = mRootView.findViewById(R.id.tv_share);
        tvShare.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 135963, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            showShareDialog();
            IGameActionHelper helper = Sdks.getServiceGameCenterSdk().gameActionLogHelper();
            String pageId = PageUtils.findPageId(mContext);
            Sdks.getServiceGameCenterSdk().gameActionLogHelper();
            helper.clkBookGameSuccessDialog(pageId, Util.d(""));
        });

        // The notification check runs once, when the view is built, so the tip does not update if
        // the user changes the setting while the dialog is open.
        boolean enabled = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
        if (enabled) {
            tvOpenPushTip.setVisibility(View.GONE);
        } else {
            String openPush = mContext.getString(R.string.booking_success_open_push_tip);
            SpannableString spanStr = new SpannableString(openPush);
            // The span runs from the first match of a marker string to the end of the text; if the
            // marker is missing, indexOf gives −1 and setSpan rejects that negative start.
            int start = openPush.indexOf(Util.d(""));
            int end = openPush.length();
            ClickableSpan clickableSpan = new ClickableSpan() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(@NonNull View widget) {
                    ViewClickTracker.trackClick(widget);
                    if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 135965, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Sdks.getServicePushSdk().pushPermissionHelper().startAppSettingPage(mContext);
                }
            };
            spanStr.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Opaque ARGB colour applied to the same range as the clickable span.
            spanStr.setSpan(new ForegroundColorSpan(0xFF587FAF), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOpenPushTip.setText(spanStr);
            // LinkMovementMethod is needed for a TextView to send taps to the ClickableSpan.
            tvOpenPushTip.setMovementMethod(LinkMovementMethod.getInstance());
            tvOpenPushTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The Disposable returned by subscribe is not kept, so the request is not cancelled if the
     * dialog closes first.
     */
    @SuppressLint("CheckResult")
    private void showShareDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135959, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing if the home repository is not available.
        if (RepoHelper.getHomeRepo() == null) {
            return;
        }
        // The load runs on the IO scheduler and its results come back on the main thread, where
        // the UI calls below are allowed.
        RepoHelper.getHomeRepo().loadGameById(mSquareId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(gameInfoEntity -> {
                            if (PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 135962, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            logClickShare();
                            // The context given to the constructor must be a FragmentActivity, or
                            // this cast throws ClassCastException.
                            GameShareUtil.showGameShareDialog((FragmentActivity) mContext, gameInfoEntity);
                        },
                        e -> {
                            if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 135961, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Shows a toast when the load fails, and no share dialog opens.
                            ToastUtil.showToast(mContext, Util.d(""));
                        });
    }

    public void logClickShare(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135960, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Puts the current page id into a one-entry map, registers it as referral info for that
        // page, and sends the same map as an event with a fixed name.
        final Map<String, String> referInfo = new HashMap<>();
        String pageId = PageUtils.findPageId(mContext);
        referInfo.put(Util.d(""), pageId);
        Sdks.getServiceLogSdk().eventTracker().addReferInfo(pageId, referInfo);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), referInfo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 135957, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        // mRootView must be set before initView runs, because every view lookup there goes through
        // it.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_book_new_game_success, null, false);
        setContentView(mRootView);

        initView();

        String pageId = PageUtils.findPageId(mContext);
        // Logs the dialog's exposure once, in onCreate, together with the page id.
        Sdks.getServiceGameCenterSdk().gameActionLogHelper().expoBookGameSuccessDialog(pageId);
    }
}
