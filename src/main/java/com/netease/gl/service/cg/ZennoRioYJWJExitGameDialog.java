/*
 * Shows an exit confirmation for a cloud game, built from the ExitGameInfo inside the
 * buy-verification-code info. It fills a title and subtitle, plus a description in which the first
 * match of the highlight text is enlarged to 18dp. Continue only closes the dialog, and exit also
 * finishes a ZennoRioActivity host. The buy-code action posts an OpenWebActivityEvent with the
 * purchase URL on the event bus, logs it and closes the dialog. When the info or its exit info is
 * missing, onCreate dismisses the dialog without setting any content.
 */
package com.netease.gl.service.cg;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.event.OpenWebActivityEvent;
import com.netease.gl.service.cg.databinding.DialogYjwjExitGameBinding;
import com.netease.gl.serviceconfig.game.ZennoRioBuyVerificationCodeInfo;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

/**
 * @className: ZennoRioYJWJExitGameDialog
 * @description: 云游戏退出弹窗
 */
public class ZennoRioYJWJExitGameDialog extends SafeAppCompatDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used both to finish the host on exit and to look up the page id for the buy-code log.
     */
    private Context mContext;
    private DialogYjwjExitGameBinding mBinding;
    private ZennoRioBuyVerificationCodeInfo mBuyVerificationCodeInfo;

    public ZennoRioYJWJExitGameDialog(Context context, @NonNull ZennoRioBuyVerificationCodeInfo buyVerificationCodeInfo) {
        super(context, R.style.GlDialog);
        this.mContext = context;
        this.mBuyVerificationCodeInfo = buyVerificationCodeInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 93716, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);

            // The layout is inflated before the checks below, but it only becomes the window
            // content when exit info exists.
            mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_yjwj_exit_game_, null, false);

            // Despite the NonNull annotation, null info is handled by dismissing the dialog
            // straight away, with no content and no listeners.
            if (mBuyVerificationCodeInfo == null) {
                dismiss();
            } else {
                ZennoRioBuyVerificationCodeInfo.ExitGameInfo exitGameInfo = mBuyVerificationCodeInfo.getExitGameInfo();
                if (exitGameInfo == null) {
                    dismiss();
                } else {
                    Window window = getWindow();
                    if (window != null) {
                        window.setContentView(mBinding.getRoot());
                        window.setGravity(Gravity.CENTER);
                    }
                    // The dialog can't be cancelled, so the user has to choose continue, exit or
                    // buy code.
                    setCancelable(false);
                    setCanceledOnTouchOutside(false);

                    // Null text fields are shown as empty strings instead of being passed through.
                    mBinding.tvTipsTitle.setText(exitGameInfo.title == null ? "" : exitGameInfo.title);
                    mBinding.tvTipsSubTitle.setText(exitGameInfo.subTitle == null ? "" : exitGameInfo.subTitle);
                    String desc = exitGameInfo.describe == null ? "" : exitGameInfo.describe;

                    SpannableStringBuilder spanString = new SpannableStringBuilder(desc);
                    // The highlight is applied only when both the description and the highlight
                    // text are non-empty.
                    if (!TextUtils.isEmpty(spanString) && !TextUtils.isEmpty(exitGameInfo.describeHightLight)) {
                        // indexOf finds only the first occurrence; for the description "Remaining
                        // 30 minutes" with highlight "30", start is 10 and end is 12, and start is
                        // -1 when the text is absent.
                        int keywordStartIndex = desc.indexOf(exitGameInfo.describeHightLight);
                        int keywordEndIndex = keywordStartIndex + exitGameInfo.describeHightLight.length();
                        try {
//                            字体大小18dp
                            int textSize = 18;
                            if(keywordStartIndex>=0) {
                                // The 18dp size is turned into pixels with dip2px, so the enlarged
                                // text follows screen density.
                                spanString.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(getContext(),textSize)), keywordStartIndex, keywordEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            }
                        } catch (Exception e) {
                            // A failed setSpan is only logged, and the description is still shown
                            // below without the highlight.
                            e.printStackTrace();
                        }
                    }
                    mBinding.tvTipsDes.setText(spanString);

                    // Continue just closes the dialog and leaves the host activity running.
                    mBinding.tvContinue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ViewClickTracker.trackViewOnClick(view);
                            if (!PatchProxy.proxy(new Object[]{view}, ZennoRioYJWJExitGameDialog.this, changeQuickRedirect, false, 93719, new Class[]{View.class}, Void.TYPE).isSupported) {
                                dismiss();
                            }
                        }
                    });
                    mBinding.tvExit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ViewClickTracker.trackViewOnClick(view);
                            if (!PatchProxy.proxy(new Object[]{view}, ZennoRioYJWJExitGameDialog.this, changeQuickRedirect, false, 93718, new Class[]{View.class}, Void.TYPE).isSupported) {
                                dismiss();
                                // The host is finished only when it is a ZennoRioActivity.
                                if (mContext != null && mContext instanceof ZennoRioActivity) {
                                    ((ZennoRioActivity) mContext).finish();
                                }
                            }
                        }
                    });
                    mBinding.llBuyCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ViewClickTracker.trackViewOnClick(view);
                            if (!PatchProxy.proxy(new Object[]{view}, ZennoRioYJWJExitGameDialog.this, changeQuickRedirect, false, 93717, new Class[]{View.class}, Void.TYPE).isSupported) {
                                if (mBuyVerificationCodeInfo != null) {

                                    // Opening the purchase page is left to whichever subscriber
                                    // handles OpenWebActivityEvent on the event bus; this dialog
                                    // only posts the URL and then closes.
                                    EventbusUtil.post(new OpenWebActivityEvent(mBuyVerificationCodeInfo.getBuyVerificationCodeUrl()));
                                    // The log call records the current page id and the same
                                    // purchase URL that was posted.
                                    ZennoRioLogHelper.clk_cloud_game_promote(PageUtils.findPageId(mContext), Util.d("zg==\n"), mBuyVerificationCodeInfo.getBuyVerificationCodeUrl());
                                    dismiss();
                                }
                            }
                        }
                    });
                }
            }
        }

    }
}
