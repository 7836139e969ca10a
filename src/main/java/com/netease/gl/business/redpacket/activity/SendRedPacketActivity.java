/*
 * Lets a user fill in a red packet (count, total amount and greeting) for a team or a chatroom,
 * checks the input as it is typed, and then runs a chain of callbacks to pay and send. On send,
 * the greeting is reviewed through the environment SDK. The wallet account is then queried; with
 * no Alipay user id a bind dialog appears, otherwise the strategy asks for a pay signature and
 * walletViewModel.pay starts payment. A pay result sends through redPacketViewModel with
 * bizOrderId, resets on user cancel, or first queries the order status. bizOrderId,
 * aliPayOrderData and alipayOrderPayResult carry state between these callbacks, and onResume
 * resends if aliPayOrderData is still set after one second.
 */
package com.netease.gl.business.redpacket.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.netease.gl.ImSdks;
import com.netease.gl.business.redpacket.ChatroomSendRedPacketStrategy;
import com.netease.gl.business.redpacket.SendRedPacketStrategy;
import com.netease.gl.business.redpacket.TeamSendRedPacketStrategy;
import com.netease.gl.business.redpacket.viewmodel.RedPacketViewModel;
import com.netease.gl.common.log.SendRedPacketParam;
import com.netease.gl.common.ui.activity.UI;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.ChineseCharUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivitySendRedPacketBinding;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.WebComponentLaunchUtil;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.service.sdk.environment.bean.ReviewResult;
import com.netease.gl.service.sdk.environment.interfaces.EnvCheckCallBack;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.entity.AliPayOrderData;
import com.netease.gl.servicewallet.entity.AlipayOrderPayResult;
import com.netease.gl.servicewallet.entity.WalletAccount;
import com.netease.gl.servicewallet.viewmodel.IWalletViewModel;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The team or chatroom differences (member count, count limit, help URL, pay signing, log
 * attributes) are delegated to the SendRedPacketStrategy picked from the launch intent.
 */
public class SendRedPacketActivity extends UI {

    public static final String KEY_TYPE = "key_type";
    public static final String KEY_CHATROOM = "key_chatroom";
    public static final String KEY_CHANNEL_ID = "key_channel_id";
    /**
     * The greeting watcher allows ChineseCharUtil.getLength up to twice this value, so the cap is
     * 50 in that measure.
     */
    private static final int LIMIT_CONTENT_LENGTH = 25;
    /**
     * The total amount may not exceed this value. It is checked whether or not the count is filled
     * in.
     */
    private static final int LIMIT_MAX_PAY_QUOTA = 20000;
    private static final String STATUS_UNBIND_ALIPAY = "1";
    private static final String STATUS_SUCCESS = "0";
    private static final String STATUS_ALIPAY_FAILED = "2";
    private static final String STATUS_CREATE_FAILED = "3";
    private static final String STATUS_FILL_IN_VALID = "4";
    /**
     * Inflated in onCreate before anything else, so the error path in onCreate can still go back
     * safely.
     */
    protected ActivitySendRedPacketBinding mBinding;
    private static final String URL_BIND_ALIPAY_TEST = "https://act.dev.example/50a1ea7019b5c913/alipay/bind/?wvFullScreen=true&wvStatusBarStyle=black&launchFrom=godlike";
    private static final String URL_BIND_ALIPAY_RELEASE = "https://act.example/50a1ea7019b5c913/alipay/bind/?wvFullScreen=true&wvStatusBarStyle=black&launchFrom=godlike";
    /**
     * Picked once at class initialisation from the build config's test flag. The bind dialog's
     * right action opens it.
     */
    public static final String URL_BIND_ALIPAY = Sdks.serviceBaseSdk.buildConfigHelper().isTest()
            ? StringDecrept.de("")
            : StringDecrept.de("");
    private static final String URL_ALIPAY_AUTH_AGREEMENT = "";
    public static final String URL_CHATROOM_HELP_CENTER = "";
    public static final String URL_HELP_CENTER = "";
    public static final String TYPE_CHATROOM = "chatroom";
    public static final String TYPE_TEAM = "team";

    /**
     * Minimum gap in milliseconds between two accepted clicks in isFastClick.
     */
    private static final int MIN_DELAY_TIME = 500;
    /**
     * Static, so one timestamp is shared by every guarded button and every instance of this
     * activity.
     */
    private static long lastClickTime;


    private SendRedPacketStrategy mStrategy;
    private RedPacketViewModel redPacketViewModel;
    private IWalletViewModel walletViewModel;

    /**
     * Returned by getEditInteger and getEditDouble when a field counts as empty. Double
     * comparisons against it match -1.0 exactly.
     */
    private static final int INPUT_EMPTY = -1;
    private static final int INPUT_ZERO = 0;

    private Team mTeam;

    /**
     * Built on first use in showActionSheetDialog and reused after that.
     */
    protected ActionSheetDialog actionSheetDialog;
    private String mStrategyType;

    /**
     * True while dismissToastRunnable is pending, so showToast knows to cancel the earlier
     * dismissal.
     */
    private final AtomicBoolean isShowingToast = new AtomicBoolean(false);
    /**
     * These three flags record each field group's current colour, so the updateXView methods
     * change colours only when the state flips.
     */
    private boolean isCountWarning = false;
    private boolean isQuotaWarning = false;
    private boolean isContentWarning = false;
    /**
     * Resolved once per instance from the application context. The quota variant of the colour
     * update resolves the same colour resources again each time.
     */
    int warningColor = ContextCompat.getColor(AppProfile.getContext(), R.color.color_FA4A4A);
    int normalColor = ContextCompat.getColor(AppProfile.getContext(), R.color.textColorPrimary);

    /**
     * Posted by showToast on the in-page toast view. It hides the view and clears the showing
     * flag.
     */
    Runnable dismissToastRunnable = new Runnable() {
        @Override
        public void run() {
            mBinding.tvToast.setVisibility(View.GONE);
            isShowingToast.set(false);
        }
    };
    protected CommonDialog unBindAlipayDialog;
    /**
     * Static cache filled lazily by getRegularTypeface, so the typeface is created once per
     * process.
     */
    private static Typeface sTypefaceRegular = null;
    /**
     * A copy of the signed order, set just before payment starts and cleared as soon as a pay
     * result arrives. If it is still set when onResume's delayed check runs, the order is sent
     * anyway.
     */
    private AliPayOrderData aliPayOrderData = null;
    /**
     * Order id from the signature result, used for both sending and the status query. It is
     * cleared on a send result, on user cancel and on a failed status query.
     */
    private String bizOrderId = null;
    /**
     * Keeps a pay result that was neither success nor cancel, so a failed status query can log its
     * status and JSON. It is cleared after that log.
     */
    private AlipayOrderPayResult alipayOrderPayResult = null;

    /**
     * Packs the team as a Serializable extra plus a type value. initExtra reads the type back to
     * choose the team strategy. The extra keys and values come from Util.d.
     */
    public static void start(Context context, Team team) {
        Intent intent = new Intent();
        intent.setClass(context, SendRedPacketActivity.class);
        intent.putExtra(Util.d(""), (java.io.Serializable) team);
        intent.putExtra(Util.d(""), Util.d(""));
        context.startActivity(intent);
    }


    /**
     * The chatroom variant also carries the channel id. Strategy choice works the same way as in
     * start.
     */
    public static void startForChannel(Context context, Chatroom chatroom, String channelId) {
        Intent intent = new Intent();
        intent.setClass(context, SendRedPacketActivity.class);
        intent.putExtra(Util.d(""), (Serializable) chatroom);
        intent.putExtra(Util.d(""), channelId);
        intent.putExtra(Util.d(""), Util.d(""));
        context.startActivity(intent);
    }

    /**
     * initExtra returns true on failure. In that case the activity shows a toast and backs out,
     * and initView and initData never run, so no observers are attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_send_red_packet);
        if (initExtra()) {
            ToastUtil.showToast(this, Util.d(""));
            onBackPressed();
        } else {
            initView();
            initData();
        }

    }

    /**
     * Returns true to mean abort. With an intent, the result is exactly the chosen strategy's
     * initExtra(intent) answer. Without one, it returns true while no strategy exists, which is
     * always so on the first call.
     */
    private boolean initExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            mStrategyType = intent.getStringExtra(Util.d(""));
            mStrategy = getStrategy(mStrategyType);
            return mStrategy.initExtra(intent);
        } else if (mStrategy == null) {
            return true;
        }
        return false;
    }

    /**
     * Builds a new strategy bound to this activity on every call. A type matching neither Util.d
     * value gives null.
     */
    private SendRedPacketStrategy getStrategy(String type) {
        SendRedPacketStrategy cache = null;
        if (type.equals(Util.d(""))) {
            cache = new TeamSendRedPacketStrategy(this);
        } else if (type.equals(Util.d(""))) {
            cache = new ChatroomSendRedPacketStrategy(this);
        }
        return cache;
    }

    private void initData() {
        // The strategy writes the member count into the header view before any validation reads
        // getMemberCount.
        mStrategy.updateMemberCount(mBinding.tvTeamNumber);

        redPacketViewModel = new ViewModelProvider(this).get(RedPacketViewModel.class);
        // Last step of the chain. Every outcome clears bizOrderId and closes the progress dialog.
        redPacketViewModel.getSendResultLd().observe(this, new Observer<GLResult<String>>() {
            @Override
            public void onChanged(GLResult<String> stringGLResult) {
                bizOrderId = null;
                DialogMaker.dismissProgressDialog();
                if (stringGLResult == null || !stringGLResult.isSuccess()) {
                    // Code 93005 shows the server's own message in the in-page toast. Any other
                    // failure, including a null result, shows a modal dialog instead.
                    if (stringGLResult != null && stringGLResult.getResult() != null && stringGLResult.getResult().getCode() == 93005) {
                        showToast(stringGLResult.getResult().getMessage());
                    } else {
                        CommonDialog confirmDialog = new CommonDialog(SendRedPacketActivity.this);
                        confirmDialog.setContent(R.string.send_red_packet_failed);
                        confirmDialog.setLeftAction(R.string.sure, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.show();
                    }
                    logSendEnvelope(Util.d(""));
                } else {
                    logSendEnvelope(Util.d(""));
                    finish();
                    // Shown with the application context because the activity has just been
                    // finished.
                    ToastUtil.showToast(AppProfile.getContext(), getString(R.string.send_red_packet_success));
                }
            }
        });

        walletViewModel = Sdks.serviceWalletSdk.newWalletViewModel(this);
        // Answers sendRedPacketInner's account query. A missing account or an empty Alipay user id
        // ends the chain at the bind dialog.
        walletViewModel.observeQueryAccountResult().observe(this, new Observer<GLResult<WalletAccount>>() {
            @Override
            public void onChanged(GLResult<WalletAccount> walletAccountGLResult) {
                if (walletAccountGLResult.isSuccess()) {
                    // 此时还没绑定支付宝
                    if (walletAccountGLResult.getSpecific() == null
                            || TextUtils.isEmpty(walletAccountGLResult.getSpecific().getAlipayUserId())) {
                        DialogMaker.dismissProgressDialog();
                        showUnBindAliPayDialog();
                    }
                    // 已经绑定支付宝, 去签名
                    else {
                        // The amount goes as String.valueOf(double), so 10 becomes "10.0" and 12.5
                        // becomes "12.5". An empty count goes as 0, and an empty greeting goes as
                        // the default text. The editor may already hold the review's replacement
                        // text here.
                        mStrategy.getAppPaySign(walletViewModel, String.valueOf(getEditDouble(mBinding.etRedPacketQuota)), "", getEditInteger(mBinding.etRedPacketCount, false), getRedPacketText());
                    }
                } else {
                    DialogMaker.dismissProgressDialog();
                    showResultToast(walletAccountGLResult);
                }
            }
        });

        // Payment starts only with non-empty sign data. A null or failed result, or an empty
        // signature, closes the progress dialog and shows the server message.
        walletViewModel.observeAppPaySignResult().observe(this, new Observer<GLResult<AliPayOrderData>>() {
            @Override
            public void onChanged(GLResult<AliPayOrderData> aliPayOrderDataGLResult) {
                if (aliPayOrderDataGLResult != null
                        && aliPayOrderDataGLResult.isSuccess()
                        && aliPayOrderDataGLResult.getSpecific() != null
                        && !TextUtils.isEmpty(aliPayOrderDataGLResult.getSpecific().getPaySignData())) {
                    // The copy is what onResume's fallback and logSendEnvelope read later,
                    // independent of the LiveData value.
                    aliPayOrderData = aliPayOrderDataGLResult.getSpecific().copy();
                    bizOrderId = aliPayOrderDataGLResult.getSpecific().getBizOrderId();
                    walletViewModel.pay(SendRedPacketActivity.this, aliPayOrderDataGLResult.getSpecific().getPaySignData());
                } else {
                    DialogMaker.dismissProgressDialog();
                    showResultToast(aliPayOrderDataGLResult);
                }

            }
        });

        walletViewModel.observeAlipayOrderPayResult().observe(this, new Observer<AlipayOrderPayResult>() {
            @Override
            public void onChanged(AlipayOrderPayResult alipayOrderPayResult) {
                // Cleared first, so onResume's delayed check does not send a second time once a
                // result has come in.
                aliPayOrderData = null;
                if (alipayOrderPayResult != null && alipayOrderPayResult.isSuccess()) {
                    // 发送请求，等待后端结果给用户提示
                    redPacketViewModel.sendRedPacket(bizOrderId);
                } else if (alipayOrderPayResult != null && alipayOrderPayResult.isUserCancel()) {
                    bizOrderId = null;
                    DialogMaker.dismissProgressDialog();
                    logSendEnvelope(Util.d(""), alipayOrderPayResult.getResultStatus(), "");
                    String memo = alipayOrderPayResult.getMemo();
                    if (!TextUtils.isEmpty(memo)) {
                        showToast(memo);
                    }
                } else {
                    // Any other outcome, including a null result, is not treated as failure yet.
                    // The order status is asked for, and the result is kept for logging.
                    SendRedPacketActivity.this.alipayOrderPayResult = alipayOrderPayResult;
                    walletViewModel.queryAliPayOrderStatus(bizOrderId);
                }
            }
        });
        // A successful status query sends the red packet as if payment had succeeded.
        walletViewModel.observeQueryAlipayOrderStatusResult().observe(this, new Observer<GLResult<String>>() {
            @Override
            public void onChanged(GLResult<String> stringGLResult) {
                if (stringGLResult.isSuccess()) {
                    // 发送请求，等待后端结果给用户提示
                    redPacketViewModel.sendRedPacket(bizOrderId);
                } else {
                    // On failure, the stored pay result (if any) is logged with its status and
                    // JSON and then dropped. The message follows the same rules as
                    // showResultToast.
                    bizOrderId = null;
                    if (SendRedPacketActivity.this.alipayOrderPayResult != null) {
                        logSendEnvelope(Util.d(""),
                                SendRedPacketActivity.this.alipayOrderPayResult.getResultStatus(),
                                JsonUtil.toJsonString(SendRedPacketActivity.this.alipayOrderPayResult));
                        SendRedPacketActivity.this.alipayOrderPayResult = null;
                    } else {
                        logSendEnvelope(Util.d(""));
                    }
                    DialogMaker.dismissProgressDialog();
                    if (!NetworkUtil.isNetAvailable(SendRedPacketActivity.this)) {
                        showToast(getString(R.string.net_error));
                    } else {
                        String showMsg = getString(R.string.server_busy);
                        if (stringGLResult.getResult() != null
                                && !TextUtils.isEmpty(stringGLResult.getResult().getMessage())) {
                            showMsg = stringGLResult.getResult().getMessage();
                        }
                        showToast(showMsg);

                    }
                }
            }
        });
    }

    /**
     * Wires all listeners. Each field is laid out as an outer layout, an inner frame and an
     * EditText.
     */
    public void initView() {
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mBinding.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                showActionSheetDialog();
            }
        });
        mBinding.layoutRedPacketCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer layout shows the keyboard through the delayed helper, while the inner
                // frame focuses and opens it at once.
                showKeyboardDelayed(mBinding.etRedPacketCount);
            }
        });
        mBinding.flRedPacketCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.etRedPacketCount.requestFocus();
                KeyboardUtils.showKeyboard(mBinding.etRedPacketCount);
            }
        });
        mBinding.etRedPacketCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint shows only for empty text. The non-submit validation then runs on every
                // keystroke, so toasts and red colours appear while the user types.
                mBinding.tvRedPacketCountHint.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);

                checkCountQuota(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBinding.etRedPacketCount.getPaint().setFakeBoldText(true);
        mBinding.layoutRedPacketQuota.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboardDelayed(mBinding.etRedPacketQuota);
            }
        });
        mBinding.flRedPacketQuota.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.etRedPacketQuota.requestFocus();
                KeyboardUtils.showKeyboard(mBinding.etRedPacketQuota);
            }
        });
        mBinding.etRedPacketQuota.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint and the quota flag are shown in turn, so exactly one of them is
                // visible.
                mBinding.tvRedPacketQuotaHint.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
                mBinding.tvQuotaFlag.setVisibility(!TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
                updateQuotaView();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changing the Editable here calls this watcher again, so each trim repeats until
                // the text fits the rules. If the text is only mark, a prefix is inserted before
                // it.
                String text = s.toString();
                String mark = Util.d("");
                if (TextUtils.equals(text, mark)) {
                    s.insert(0, Util.d(""));
                } else if (text.contains(mark)) {
                    int markIndex = text.indexOf(mark);
                    // More than two characters after the mark removes the final character. For
                    // example, mark at index 3 in a 7-character text gives 7-1-3=3.
                    if ((text.length() - 1 - markIndex > 2)) {
                        s.delete(text.length() - 1, text.length());
                    }
                    // More than five characters before the mark removes the character just in
                    // front of it.
                    if (markIndex > 5) {
                        s.delete(markIndex - 1, markIndex);
                    }
                } else if (!TextUtils.isEmpty(text)) {
                    // Text without the mark loses its final character once it is longer than five.
                    // For example, "123456" becomes "12345".
                    if (text.length() > 5) {
                        //最多只能输入五位数
                        s.delete(text.length() - 1, text.length());
                    }
                }
                checkCountQuota(false);
            }
        });
        mBinding.etRedPacketQuota.getPaint().setFakeBoldText(true);

        // Keeps the text and cursor from before each change, so an edit that goes past the limit
        // can be rolled back.
        mBinding.etContent.addTextChangedListener(new TextWatcher() {
            int lastPointerPosition = 0;
            String oldText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldText = s.toString();
                lastPointerPosition = Math.max(0, mBinding.etContent.getSelectionStart());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The revert calls setText, which comes back through this watcher with the old
                // text. That text passes the length check and only clears the warning colour.
                if (!oldText.contentEquals(s) && ChineseCharUtil.getLength(s) > LIMIT_CONTENT_LENGTH * 2) {
                    int lengthChanged = Math.abs(s.length() - oldText.length());
                    mBinding.etContent.setText(oldText);
                    // The cursor moves back by the size of the change and is clamped to the text.
                    // For example, a 5-character paste at position 20 puts the cursor at 15.
                    mBinding.etContent.setSelection(Math.max(0, Math.min(lastPointerPosition - lengthChanged, getEditTextLength(mBinding.etContent))));
                } else if (!TextUtils.isEmpty(s)) {
                    // Any non-empty edit clears the red colour set by a failed review. Emptying
                    // the field does not.
                    updateContentView(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Debounced through the shared static click timestamp.
        mBinding.tvSendPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                sendRedPacket();
            }
        });
        // Puts the in-page toast near the middle of the window. For example, a 2000px window at
        // density 3 gives a top margin of 1000-60=940px.
        ViewGroup.LayoutParams toastLayoutParams = mBinding.tvToast.getLayoutParams();
        if (toastLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) toastLayoutParams).topMargin = DisplayUtil.getWindowHeight(this) / 2 - DisplayUtil.dip2px(this, 20);
            mBinding.tvToast.setLayoutParams(toastLayoutParams);
        }
    }

    /**
     * Action ids 153 and 0 are matched in the click handler. Both dismiss the sheet, and only 153
     * opens a page.
     */
    private void showActionSheetDialog() {
        if (actionSheetDialog == null) {
            actionSheetDialog = new ActionSheetDialog(this);
            actionSheetDialog.addAction(153, getString(R.string.help_center));
            actionSheetDialog.addAction(0, getString(R.string.cancel));
            actionSheetDialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
                @Override
                public void onClick(View v, int position, ActionSheetDialog.ActionItem actionItem) {
                    actionSheetDialog.dismiss();
                    if (actionItem.action == 153) {
                        // Uses the strategy's help URL when it is non-null, otherwise a Util.d
                        // fallback.
                        String url = mStrategy.getHelpCenterUrl() != null ? mStrategy.getHelpCenterUrl() : Util.d("");
                        WebComponentLaunchUtil.launch(SendRedPacketActivity.this, url);
                    }
                }

                @Override
                public boolean onLongClick(View v, int position, ActionSheetDialog.ActionItem actionItem) {
                    return false;
                }
            });
        }
        actionSheetDialog.show();
    }

    @Override
    public int getStatusBarColor() {
        return R.color.color_F6F6F6;
    }

    @Override
    public void initToolBar() {
        // disable toolbar
    }

    /**
     * Parses the field as an int. Empty text gives -1 when emptyAsError is set, otherwise 0. A
     * parse failure such as "99999999999" is printed and gives 0.
     */
    private int getEditInteger(EditText editText, boolean emptyAsError) {
        int res = 0;
        try {
            Editable text = editText.getText();
            if (text != null) {
                String value = text.toString();
                if (!TextUtils.isEmpty(value)) {
                    res = Integer.parseInt(value);
                } else if (emptyAsError) {
                    return -1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Empty text counts as 0 here, never as an error.
     */
    private double getEditDouble(EditText editText) {
        return getEditDouble(editText, false, true);
    }

    /**
     * With emptyAsError, empty text gives -1. When not submitting, text equal to one of three
     * Util.d values also gives -1, so those are read as empty while typing and parsed only on
     * submit. A parse failure gives 0, which validation treats as not filled in.
     */
    private double getEditDouble(EditText editText, boolean emptyAsError, boolean onSubmit) {
        double res = 0;
        try {
            Editable text = editText.getText();
            if (text != null) {
                String value = text.toString();
                if (emptyAsError
                        && (TextUtils.isEmpty(value)
                        || (!onSubmit &&
                        (TextUtils.equals(value, Util.d("")) ||
                                TextUtils.equals(value, Util.d("")) ||
                                TextUtils.equals(value, Util.d(""))))
                )
                ) {
                    return -1;
                }
                if (!TextUtils.isEmpty(value)) {
                    res = Double.parseDouble(value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Returns 0 when the editor has no text or reading it fails. The content watcher uses it to
     * clamp the cursor.
     */
    private int getEditTextLength(EditText editText) {
        int len = 0;
        try {
            CharSequence text = editText.getText();
            if (text != null) {
                len = text.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return len;
    }

    /**
     * Longer messages stay longer, measured with ChineseCharUtil.getLength. For example, length 8
     * gives 1500 ms and length 12 gives 2000 ms.
     */
    private long getToastShowTime(String message) {
        if (ChineseCharUtil.getLength(message) <= 6) {
            return 1000;
        } else if (ChineseCharUtil.getLength(message) <= 10) {
            return 1500;
        }
        return 2000;
    }

    private String getRedPacketText() {
        return getRedPacketText(getString(R.string.congratulations_on_getting_rich));
    }

    /**
     * Blank editor text falls back to defaultText. logSendEnvelope passes "" so that an empty
     * greeting is logged as empty.
     */
    private String getRedPacketText(String defaultText) {
        String reallyText = defaultText;
        try {
            Editable text = mBinding.etContent.getText();
            if (text != null) {
                reallyText = text.toString();
                reallyText = TextUtils.isEmpty(reallyText) ? defaultText : reallyText;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reallyText;
    }


    /**
     * A duration of 0 asks showToast to derive the time from the message length.
     */
    private void showToast(String message) {
        showToast(message, 0);
    }

    /**
     * Reuses one TextView. A new message cancels the pending dismissal, so it gets its full time
     * instead of vanishing early.
     */
    private void showToast(String message, long showTime) {
        if (isShowingToast.get()) {
            mBinding.tvToast.removeCallbacks(dismissToastRunnable);
        }
        isShowingToast.set(true);
        mBinding.tvToast.setText(message);
        mBinding.tvToast.setVisibility(View.VISIBLE);
        mBinding.tvToast.postDelayed(dismissToastRunnable, showTime == 0 ? getToastShowTime(message) : showTime);
    }

    /**
     * No network shows the network error. Otherwise it shows the server message, or server_busy
     * when the message is missing or empty.
     */
    private void showResultToast(GLResult result) {
        String showMsg = getString(R.string.server_busy);
        if (!NetworkUtil.isNetAvailable(SendRedPacketActivity.this)) {
            showToast(getString(R.string.net_error));
        } else {
            if (result != null && result.getResult() != null
                    && !TextUtils.isEmpty(result.getResult().getMessage())) {
                showMsg = result.getResult().getMessage();
            }
            showToast(showMsg);
        }
    }

    /**
     * 审核不通过
     */
    private void onReviewError() {
        // The red colour stays until a non-empty greeting edit or the next checkCountQuota run
        // resets it.
        logSendEnvelope(Util.d(""));
        DialogMaker.dismissProgressDialog();
        showToast(getString(R.string.text_contains_sensitive_content_please_re_enter));
        updateContentView(true);
    }

    /**
     * Submit-time validation runs first, and a rejection is logged. The async review is registered
     * with addDispose, and each passing verdict continues in sendRedPacketInner.
     */
    private void sendRedPacket() {
        if (!checkCountQuota(true)) {
            logSendEnvelope(Util.d(""));
            return;
        }
        if (!NetworkUtil.isNetAvailable(this)) {
            showToast(getString(R.string.net_error));
            return;
        }
        DialogMaker.showLoadingDialog(this);
        addDispose(ImSdks.serviceEnvironmentSdk.reviewWordsAsync(getRedPacketText(), Util.d(""), Util.d(""), 0,
                PageUtils.findPageId(this), new EnvCheckCallBack() {
                    @Override
                    public void is100() {
                        sendRedPacketInner();
                    }

                    @Override
                    public void is200() {
                        // 发送红包
                        sendRedPacketInner();
                    }

                    @Override
                    public void is201(ReviewResult result) {
                        // 不通过
                        onReviewError();
                    }

                    @Override
                    public void is202(ReviewResult result) {
                        onReviewError();
                    }

                    @Override
                    public void is206(ReviewResult result) {
                        // 转换成脱敏（并通过）接着走发送逻辑
                        mBinding.etContent.setText(result.message);
                        sendRedPacketInner();
                    }

                    @Override
                    public void is207(ReviewResult result) {
                        // 放行 走发送逻辑
                        sendRedPacketInner();
                    }
                }));
    }

    /**
     * Starts the account query, whose observer carries the chain on. The loading dialog is
     * requested again because this can run straight from a review callback.
     */
    private void sendRedPacketInner() {
        DialogMaker.showLoadingDialog(this);
        walletViewModel.getAccountInfo();
    }

    /**
     * Reads the count with empty as -1, and the amount with empty as -1 plus the three typing-time
     * values when not submitting. The send button is enabled only when both are present and
     * non-zero. Each rejection shows one toast, turns only the faulty group red and returns false.
     */
    private boolean checkCountQuota(boolean submit) {
        int numberOfRedEnvelopes = getEditInteger(mBinding.etRedPacketCount, true);
        double payTotalAmountOfRedEnvelopes = getEditDouble(mBinding.etRedPacketQuota, true, submit);

        boolean activeSendBtnState = numberOfRedEnvelopes != INPUT_EMPTY
                && payTotalAmountOfRedEnvelopes != INPUT_EMPTY
                && numberOfRedEnvelopes != INPUT_ZERO
                && payTotalAmountOfRedEnvelopes != INPUT_ZERO;
        mBinding.tvSendPacket.setEnabled(activeSendBtnState);

        if (numberOfRedEnvelopes != INPUT_EMPTY) {
            if (numberOfRedEnvelopes == INPUT_ZERO
                    || numberOfRedEnvelopes > mStrategy.getMemberCount()
                    || numberOfRedEnvelopes > mStrategy.getLimitCount()) {
                String msg;
                if (numberOfRedEnvelopes == INPUT_ZERO) {
                    msg = getString(R.string.number_of_red_envelopes_not_filled_in);
                } else if (numberOfRedEnvelopes > mStrategy.getLimitCount()) {
                    msg = mStrategy.redPacketCountLimitToastText();
                } else {
                    msg = mStrategy.memberCountLimit();
                }
                showToast(msg);
                updateCountView(true);
                updateQuotaView(false);
                updateContentView(false);
                return false;
            }

            if (payTotalAmountOfRedEnvelopes != INPUT_EMPTY) {
                // The per-packet average must be between 0.01 and 200. For example, 2500 over 10
                // gives 250 (too high), and 0.02 over 3 gives about 0.0067 (too low).
                double singleAmount = payTotalAmountOfRedEnvelopes / numberOfRedEnvelopes;
                if (payTotalAmountOfRedEnvelopes == INPUT_ZERO
                        || payTotalAmountOfRedEnvelopes > LIMIT_MAX_PAY_QUOTA
                        || singleAmount > 200
                        || singleAmount < 0.01) {
                    String msg;
                    if (payTotalAmountOfRedEnvelopes == INPUT_ZERO) {
                        msg = getString(R.string.total_amount_not_filled_in);
                    } else if (payTotalAmountOfRedEnvelopes > LIMIT_MAX_PAY_QUOTA) {
                        msg = getString(R.string.the_total_payment_for_words_shall_not_exceed_20000);
                    } else if (singleAmount > 200) {
                        msg = getString(R.string.one_red_envelope_cannot_exceed_200);
                    } else {
                        msg = getString(R.string.one_red_envelope_shall_not_be_less_than_001);
                    }
                    showToast(msg);
                    updateCountView(false);
                    updateQuotaView(true);
                    updateContentView(false);
                    return false;
                }
            }
        } else {
            // With no count yet, only the 20000 cap can be checked.
            if (payTotalAmountOfRedEnvelopes != INPUT_EMPTY) {
                if (payTotalAmountOfRedEnvelopes > LIMIT_MAX_PAY_QUOTA) {
                    String msg = getString(R.string.the_total_payment_for_words_shall_not_exceed_20000);
                    showToast(msg);
                    updateCountView(false);
                    updateQuotaView(true);
                    updateContentView(false);
                    return false;
                }
            }
        }
        updateCountView(false);
        updateQuotaView(false);
        updateContentView(false);
        // True once at least one field is filled. The disabled button keeps a half-filled form
        // from reaching sendRedPacket.
        return numberOfRedEnvelopes != INPUT_EMPTY || payTotalAmountOfRedEnvelopes != INPUT_EMPTY;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showUnBindAliPayDialog() {
        if (unBindAlipayDialog == null) {
            unBindAlipayDialog = new CommonDialog(this);
            unBindAlipayDialog.setTitle(getString(R.string.please_bind_alipay_first));
            TextView contentTV = new TextView(this);
            contentTV.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            contentTV.setLineSpacing(DisplayUtil.dip2px(this, 6), 1);
            String hl = getString(R.string.bind_alipay_account_auth_agreement);
            String content = getString(R.string.unbind_alipay_tip);
            SpannableString ss = new SpannableString(content);
            int startIndex = content.lastIndexOf(hl);
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebComponentLaunchUtil.launch(SendRedPacketActivity.this, Util.d(""));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor(Util.d("")));
                    ds.setUnderlineText(false);
                }
            }, startIndex, startIndex + hl.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            contentTV.setText(ss);
            contentTV.setGravity(Gravity.START);
            contentTV.setTextColor(ContextCompat.getColor(this, R.color.color_333440));
            contentTV.setTextSize(15f);
            contentTV.setTypeface(getRegularTypeface());
            contentTV.setOnTouchListener(LinkMovement.getInstance());
            unBindAlipayDialog.setContent(contentTV);
            unBindAlipayDialog.setLeftAction(getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling is logged before the dialog closes. The send chain has already
                    // stopped, because the progress dialog was closed before this dialog was
                    // shown.
                    logSendEnvelope(Util.d(""));
                    unBindAlipayDialog.dismiss();
                }
            });
            unBindAlipayDialog.setRightAction(getString(R.string.go_to_bind_alipay_account), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Without network the dialog stays open with a toast. Otherwise it
                            // closes and opens the bind page.
                            if (!NetworkUtil.isNetAvailable(SendRedPacketActivity.this)) {
                                showToast(getString(R.string.net_error));
                            } else {
                                unBindAlipayDialog.dismiss();
                                WebComponentLaunchUtil.launch(SendRedPacketActivity.this, URL_BIND_ALIPAY);
                            }

                        }
                    }
            );
            unBindAlipayDialog.setTitleColor(R.color.color_17171b);
            unBindAlipayDialog.setTitleTextSize(16);
            unBindAlipayDialog.setDiverHeight(DisplayUtil.dip2px(this, 16));
            unBindAlipayDialog.setRightTextColor(R.color.color_4C97F0);
            unBindAlipayDialog.setRightTextSize(16);
            unBindAlipayDialog.setLeftTextSize(16);
            unBindAlipayDialog.setLeftTextColor(R.color.color_a3a0ac);
        }
        unBindAlipayDialog.show();
    }

    private Typeface getRegularTypeface() {
        if (sTypefaceRegular == null) {
            sTypefaceRegular = Typeface.create(Util.d(""), Typeface.NORMAL);
        }

        return sTypefaceRegular;
    }

    /**
     * Returns true when fewer than 500 ms have passed since the previous call. The timestamp
     * updates even on rejection, so taps at 0, 400 and 800 ms give false, true and true.
     */
    public static boolean isFastClick() {
        boolean flag = true;

        long currentClickTime = SystemClock.elapsedRealtime();

        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }

        lastClickTime = currentClickTime;

        return flag;
    }

    @Override
    public PageViewInfo buildPageInfo() {
        // Builds the page's logging parameter, which updatePageInfo can later fill with an
        // envelope id.
        return new PageViewInfo(new SendRedPacketParam(Util.d(""), ""));
    }

    @Override
    public void onResume() {
        super.onResume();
        // One second after resuming, if a signed order was never answered by a pay result, it is
        // sent and logged, then cleared. The check is skipped when the activity is destroyed,
        // finishing or no longer resumed.
        mBinding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed() || isFinishing() || !isResume()) {
                    return;
                }
                if (aliPayOrderData != null) {
                    if (redPacketViewModel != null) {
                        redPacketViewModel.sendRedPacket(aliPayOrderData.getBizOrderId());
                        logSendEnvelope(Util.d(""));
                    }
                    aliPayOrderData = null;
                }
            }
        }, 1000);
    }

    /**
     * 更新埋点相关信息
     */
    private void updatePageInfo(String billId) {
        // Writes the id only when the page parameter is a SendRedPacketParam.
        Param param = getSinglePageInfo().param;
        if (param instanceof SendRedPacketParam) {
            ((SendRedPacketParam) param).envelopeId = billId;
        }
    }

    private void logSendEnvelope(String billId) {
        logSendEnvelope(billId, "", "");
    }

    /**
     * Every event carries the page id, bill id, greeting (empty stays empty), count (empty is 0)
     * and amount. Status and raw response are added only when non-empty, and the order id only
     * while aliPayOrderData is set. The strategy then adds its own attributes.
     */
    private void logSendEnvelope(String billId, String resultStatus, String alipayRsp) {
        Map<String, String> params = new HashMap<>();
        params.put(Util.d(""), PageUtils.findPageId(this));
        params.put(Util.d(""), billId);
        if (!TextUtils.isEmpty(resultStatus)) {
            params.put(Util.d(""), resultStatus);
        }
        if (!TextUtils.isEmpty(alipayRsp)) {
            params.put(Util.d(""), alipayRsp);
        }
        params.put(Util.d(""), getRedPacketText(""));
        params.put(Util.d(""), String.valueOf(getEditInteger(mBinding.etRedPacketCount, false)));
        params.put(Util.d(""), String.valueOf(getEditDouble(mBinding.etRedPacketQuota)));
        if (aliPayOrderData != null) {
            params.put(Util.d(""), aliPayOrderData.getBizOrderId());
        }
        mStrategy.addLogAttributes(params);
        ImSdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""),
                params);
    }

    /**
     * Shows the amount formatted with a Util.d DecimalFormat pattern after the money symbol, so an
     * empty field shows as formatted 0. The span enlarges just the first character to 38dp.
     */
    private void updateQuotaView() {
        double payTotalAmountOfRedEnvelopes = getEditDouble(mBinding.etRedPacketQuota);

        NumberFormat format = new DecimalFormat(Util.d(""));
        String temp = format.format(payTotalAmountOfRedEnvelopes);
        SpannableString valueText = new SpannableString(getString(R.string.money_symbol) + temp);
        valueText.setSpan(new AbsoluteSizeSpan(38, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.tvRedPacketQuota.setText(valueText);
    }

    /**
     * Does nothing when the group is already in the requested state. Otherwise it recolours the
     * count input, its title and its description.
     */
    private void updateCountView(boolean warning) {
        if (warning && isCountWarning) {
            return;
        } else if (!warning && !isCountWarning) {
            return;
        }
        isCountWarning = warning;

        if (warning) {
            mBinding.etRedPacketCount.setTextColor(warningColor);
            mBinding.tvCountTitle.setTextColor(warningColor);
            mBinding.tvCountDesc.setTextColor(warningColor);
        } else {
            mBinding.etRedPacketCount.setTextColor(normalColor);
            mBinding.tvCountTitle.setTextColor(normalColor);
            mBinding.tvCountDesc.setTextColor(normalColor);
        }
    }

    /**
     * Same guard as the count version. This one resolves the warning or normal colour again on
     * every change instead of using the fields.
     */
    private void updateQuotaView(boolean warning) {
        if (warning && isQuotaWarning) {
            return;
        } else if (!warning && !isQuotaWarning) {
            return;
        }
        isQuotaWarning = warning;

        if (warning) {
            int warningColor = ContextCompat.getColor(AppProfile.getContext(), R.color.color_FA4A4A);
            mBinding.etRedPacketQuota.setTextColor(warningColor);
            mBinding.tvQuotaFlag.setTextColor(warningColor);
            mBinding.tvQuotaTitle.setTextColor(warningColor);
        } else {
            int normalColor = ContextCompat.getColor(AppProfile.getContext(), R.color.textColorPrimary);
            mBinding.etRedPacketQuota.setTextColor(normalColor);
            mBinding.tvQuotaFlag.setTextColor(normalColor);
            mBinding.tvQuotaTitle.setTextColor(normalColor);

        }
    }

    /**
     * Recolours only the greeting editor. onReviewError sets it, and non-empty edits or validation
     * runs clear it.
     */
    private void updateContentView(boolean warning) {
        if (warning && isContentWarning) {
            return;
        } else if (!warning && !isContentWarning) {
            return;
        }
        isContentWarning = warning;

        if (warning) {
            mBinding.etContent.setTextColor(warningColor);
        } else {
            mBinding.etContent.setTextColor(normalColor);
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before leaving. This also covers the toolbar back button and
        // onCreate's failure path.
        showKeyboard(false);
        super.onBackPressed();
    }
}
