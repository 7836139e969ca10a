/*
 * Shows a consent dialog whose message lists agreement and policy links, and reports through a
 * callback whether the user tapped agree or disagree before closing itself. The constructor
 * arguments decide what the message contains: operatorType picks an optional operator protocol
 * link, and isSupportGameAuth adds a game-authorization policy link. initView builds the whole
 * message once in onCreate. Callers should call setAgreeCallback before the user can tap a button,
 * because a null callback means the tap only dismisses.
 */
package com.netease.gl.serviceaccount.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.util.SpanUtils;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.constant.UserAgreementUrls;
import com.netease.xcrash.Util;

public class AuthLoginProtocolDialog extends SafeAppCompatDialog {

    private ProtocolAgreeCallback mAgreeCallback;
    /**
     * Defaults to 3, which getOperatorType maps to no operator link.
     */
    private int operatorType = 3;
    private boolean isSupportGameAuth = false;

    /**
     * Receives true from the agree button and false from the disagree button. Each call is
     * followed by dismiss().
     */
    public interface ProtocolAgreeCallback {
        void onAgree(boolean agree);
    }

    public AuthLoginProtocolDialog(Context context) {
        super(context, R.style.GlDialog);
    }

    public AuthLoginProtocolDialog(Context context, int operatorType) {
        super(context, R.style.GlDialog);
        this.operatorType = operatorType;
    }

    public AuthLoginProtocolDialog(Context context, int operatorType, boolean isSupportGameAuth) {
        super(context, R.style.GlDialog);
        this.operatorType = operatorType;
        this.isSupportGameAuth = isSupportGameAuth;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_auth_login_protocol_layout);
        initView();
    }

    private void initView() {
        // The callback runs before dismiss(), so the receiver sees the choice while the dialog is
        // still showing.
        findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            if (mAgreeCallback != null) {
                mAgreeCallback.onAgree(false);
            }
            dismiss();
        });

        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            if (mAgreeCallback != null) {
                mAgreeCallback.onAgree(true);
            }
            dismiss();
        });

        TextView mMessageTextView = findViewById(R.id.tv_title);
        // A transparent highlight stops a tapped link from flashing a background colour.
        mMessageTextView.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan.onClick,
        // so none of the links below would open.
        mMessageTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // The message is assembled piece by piece as the text parts are appended, and create() at
        // the end finishes the chain for this TextView.
        SpanUtils spanUtils = SpanUtils.with(mMessageTextView)
                .append(Util.d(""));

        String operatorTypeStr = getOperatorType(operatorType);

        // For example, the default operatorType of 3 falls to the default case, which returns "",
        // so this plain text is used in place of an operator link.
        if (TextUtils.isEmpty(operatorTypeStr)) {
            spanUtils.append(Util.d(""));
        } else {
            ClickableSpan protocolSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The URL is looked up when the user taps rather than while building, using
                    // the operatorType this dialog was constructed with.
                    String linkUrl = Sdks.serviceAccountSdk.oneKeyLoginHelper().getLink(operatorType);
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(getContext(), linkUrl);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Links are drawn without an underline in the opaque colour 0xFF587FAF, and
                    // each span below repeats the same styling.
                    ds.setUnderlineText(false);
                    ds.setColor(0xFF587FAF);
                }
            };
            spanUtils.append(operatorTypeStr).setClickSpan(protocolSpan);
        }
        spanUtils.append(Util.d(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        userAgent();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(0xFF587FAF);
                    }
                })
                .append(Util.d(""))
                .append(Util.d(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        privacy();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(0xFF587FAF);
                    }
                });
        // The game-authorization link is appended only when the three-argument constructor was
        // given true.
        if (isSupportGameAuth) {
            spanUtils.append(Util.d(""))
                    .append(Util.d(""))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            gameAuthPolicy();
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setUnderlineText(false);
                            ds.setColor(0xFF587FAF);
                        }
                    });
        }
        spanUtils.create();
    }



    /**
     * Maps operator codes 0, 1 and 2 to their protocol names. Any other code returns "", which
     * tells initView to skip the clickable operator span.
     */
    private String getOperatorType(int operatorType) {
        switch (operatorType) {
            case 0:
                return Util.d("");
            case 1:
                return Util.d("");
            case 2:
                return Util.d("");
            default:
                return "";
        }
    }

    /**
     * Opens the user agreement URL in the web launcher, with the user_agreement string as the page
     * title.
     */
    public void userAgent() {
        Context context = getContext();
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, UserAgreementUrls.getUserAgreementUrl(), context.getString(R.string.user_agreement));
    }

    public void privacy() {
        Context context = getContext();
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, UserAgreementUrls.getUserLegalUrl(), context.getString(R.string.user_legal));
    }
    public void gameAuthPolicy() {
        Context context = getContext();
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, Util.d(""), context.getString(R.string.gl_game_auth_login_policy));
    }
    /**
     * Replaces any earlier callback, and passing null makes both buttons only dismiss.
     */
    public void setAgreeCallback(ProtocolAgreeCallback agreeCallback) {
        this.mAgreeCallback = agreeCallback;
    }
}
