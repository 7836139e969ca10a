/*
 * Screen for editing the user's nickname. onViewCreated finds the input, save and wipe views,
 * wires their clicks, opens the keyboard after 500 ms, and then starts watching the nickname
 * change quota. The quota observer decides whether the field can be edited and which tip shows,
 * while onCheckResult enables save and the wipe button as the text changes. Saving goes through
 * stepCheck, which validates the text and calls isChanged before it shows a loading dialog and
 * commits the pending userInfoUpdate. Errors reach onErrorMessageShow, which prefers a guide tip
 * from the guide config helper over the raw message.
 */
package com.netease.gl.compfeed.home.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.home.helper.GuideConfigEntity;
import com.netease.gl.compfeed.home.helper.NickUpdateGuideConfigHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.ChineseCharUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.service.base.util.NickNameTextWatcher;
import com.netease.gl.serviceuser.proto.NickChangeLimitCountInfoProto;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class NickNameEditFragment extends NickNameEditFragmentVM {
    /**
     * PatchProxy reads this at the top of each method except getHideKeyboardEditText. When the
     * proxy reports the call as supported, the method returns at once, or returns the proxy's
     * result, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nickname input, found by id in onViewCreated and null before that. getHideKeyboardEditText
     * returns it for keyboard hiding.
     */
    private EditText nikeNameEdittext;

    /**
     * Save button. onCheckResult sets whether it is enabled, and setNickNameEditable makes it
     * INVISIBLE while the nickname is locked.
     */
    private View save;
    private View wipeContentView;

    /**
     * Shown for warning tips and for guide tips, and hidden for neutral tips.
     */
    private ImageView warningImageView;
    private TextView tipsTextView;

    private RelativeLayout nickWholeRelativeLayout;
    /**
     * Holds the change counter; hidden when the quota result is missing or failed.
     */
    private LinearLayout nickNameCountLinearLayout;
    private TextView nickNameCount;

    /**
     * Observes the change quota with the activity as lifecycle owner, so updates stop once the
     * activity is destroyed. It must run after nickNameCountLinearLayout and nickNameCount are
     * assigned, because the observer writes to both.
     */
    private void initNameCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59070, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getDefaultViewModel().getUInfoRepo().getNickChangeLimitCountInfn().observe(getActivity(), new Observer<NickChangeLimitCountInfoProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(NickChangeLimitCountInfoProto nickChangeLimitCountInfoProto) {
                if (PatchProxy.proxy(new Object[]{nickChangeLimitCountInfoProto}, this, changeQuickRedirect, false, 59087, new Class[]{NickChangeLimitCountInfoProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null or unsuccessful result only hides the counter; it leaves editability and
                // the tip line as they were.
                if (nickChangeLimitCountInfoProto == null || !nickChangeLimitCountInfoProto.getResult().isSuccess()) {
                    NickNameEditFragment.this.nickNameCountLinearLayout.setVisibility(View.GONE);
                    return;
                }
                // Fills the counter from a format string with the total count first and the
                // remaining count second.
                NickNameEditFragment.this.nickNameCount.setText(String.format(Util.d(""), Long.valueOf(nickChangeLimitCountInfoProto.getTotalCount()), Long.valueOf(nickChangeLimitCountInfoProto.getRemainingCount())));
                NickNameEditFragment.this.nickNameCountLinearLayout.setVisibility(View.VISIBLE);
                // A pending review locks the field even if changes remain. Otherwise remaining
                // decides: 0 (or less) locks the field with the count-limit tip, and 2 unlocks it.
                if (nickChangeLimitCountInfoProto.isOnReview()) {
                    NickNameEditFragment.this.setNickNameEditable(false);
                    NickNameEditFragment.this.setupTips(false, ContextProvider.getGlobalContext().getString(R.string.main_nick_name_edit_fragment_a_nickname_onreview));
                } else if (nickChangeLimitCountInfoProto.getRemainingCount() <= 0) {
                    NickNameEditFragment.this.setNickNameEditable(false);
                    NickNameEditFragment.this.setupTips(false, ContextProvider.getGlobalContext().getString(R.string.main_nick_name_edit_fragment_a_nickname_count_limit));
                } else {
                    NickNameEditFragment.this.setNickNameEditable(true);
                }
            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, 59068, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_nickname_edit, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, patchRedirect, false, 59069, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs first, so the guide config helper is set up before onErrorMessageShow queries it by
        // error code.
        NickUpdateGuideConfigHelper.INSTANCE.initGuideConfig();
        this.nikeNameEdittext = (EditText) view.findViewById(R.id.et_nickname);
        this.nickWholeRelativeLayout = (RelativeLayout) view.findViewById(R.id.rl_nick);
        this.nikeNameEdittext.addTextChangedListener(new NickNameTextWatcher(30, this.nikeNameEdittext));
        bindEdittext(this.nikeNameEdittext);
        this.warningImageView = (ImageView) view.findViewById(R.id.iv_warning);
        this.tipsTextView = (TextView) view.findViewById(R.id.tv_tips);
        initTitle(view);
        View findViewById = view.findViewById(R.id.save);
        this.save = findViewById;
        findViewById.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                ViewClickTracker.onClick(view2);
                if (PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 59084, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Every save tap goes through stepCheck's validation; nothing is committed
                // directly from here.
                NickNameEditFragment.this.stepCheck();
            }
        });
        View findViewById2 = view.findViewById(R.id.iv_wipe);
        this.wipeContentView = findViewById2;
        findViewById2.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                ViewClickTracker.onClick(view2);
                if (PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 59085, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NickNameEditFragment.this.wipeContent();
            }
        });
        super.onViewCreated(view, bundle);
        // Opens the keyboard after 500 ms, and only if the fragment still has an activity by then.
        view.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59086, new Class[0], Void.TYPE).isSupported && NickNameEditFragment.this.getActivity() != null) {
                    NickNameEditFragment nickNameEditFragment = NickNameEditFragment.this;
                    nickNameEditFragment.showKeyboard(nickNameEditFragment.getActivity(), NickNameEditFragment.this.nikeNameEdittext);
                }
            }
        }, 500L);
        // The count views are found just before initNameCount, whose observer writes to them.
        this.nickNameCountLinearLayout = (LinearLayout) view.findViewById(R.id.ll_nick_name_count);
        this.nickNameCount = (TextView) view.findViewById(R.id.tv_tips_nick_name_count);
        initNameCount();
    }

    /**
     * The toolbar's back arrow hides the keyboard, reports a cancelled result and finishes the
     * activity without saving.
     */
    private void initTitle(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 59073, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        ((Toolbar) view.findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                ViewClickTracker.onClick(view2);
                if (PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 59089, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NickNameEditFragment nickNameEditFragment = NickNameEditFragment.this;
                nickNameEditFragment.hideKeyboard(view2.getContext(), NickNameEditFragment.this.nikeNameEdittext);
                // 0 equals Activity.RESULT_CANCELED.
                NickNameEditFragment.this.getActivity().setResult(0);
                NickNameEditFragment.this.getActivity().finish();
            }
        });
    }

    @Override
    public void onUserInfoChanged(UserInfo userInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 59072, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onUserInfoChanged(userInfo);
        // After the base class has refreshed the text, the wipe button is matched to the new
        // length.
        setupWipeButton(this.editText.getText().length());
    }

    /**
     * Rejects null, empty or whitespace-only input, then an unchanged nickname, each with a toast.
     * Example: "   " gives the empty toast, and " Tom " against a stored "Tom" gives the
     * not-changed toast. isChanged must run before commit, because that call copies the trimmed
     * nickname into userInfoUpdate.
     */
    public void stepCheck() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String value = this.editTextContentLD.getValue();
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(value.trim())) {
            if (!isChanged()) {
                ToastUtil.showToast(getActivity(), ContextProvider.getGlobalContext().getString(R.string.main_nick_name_edit_fragment_not_changed));
                return;
            } else {
                hideKeyboard(getActivity(), getHideKeyboardEditText());
                DialogMaker.showLoadingDialog(getActivity());
                // The loading dialog is shown before commit and is not dismissed here.
                commit(this.userInfoUpdate, true);
                return;
            }
        }
        ToastUtil.showToast(getActivity(), ContextProvider.getGlobalContext().getString(R.string.main_nick_name_edit_fragment_a_nickname_cannot_be_empty));
    }

    /**
     * Save is enabled only when isNeedCommit is true and ChineseCharUtil.getLength of the text is
     * at least 2. Example: a text whose getLength is 1 keeps save disabled even with a pending
     * change. The wipe button is refreshed only when isNeedCommit is true.
     */
    @Override
    public void onCheckResult(boolean isNeedCommit) {
        boolean saveEnabled = true;
        if (PatchProxy.proxy(new Object[]{new Byte(isNeedCommit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59076, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isNeedCommit) {
            int lengthEx = ChineseCharUtil.getLength(this.editText.getText());
            if (lengthEx >= 2) {
                if (!isNeedCommit) {
                    saveEnabled = false;
                }
                this.save.setEnabled(saveEnabled);
            } else {
                this.save.setEnabled(false);
            }
            setupWipeButton(lengthEx);
        } else {
            View view = this.save;
            if (!isNeedCommit) {
                saveEnabled = false;
            }
            view.setEnabled(saveEnabled);
        }
        // Every call, whatever the flag, replaces any earlier error or guide tip with the default
        // nickname hint in neutral colour.
        setupTips(false, getResources().getString(R.string.nickname_tips));
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onErrorMessageShow(int errorCode, String message) {
        String tip;
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message}, this, changeQuickRedirect, false, 59077, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Show the configured guide tip with a clickable highlight; otherwise fall back to the plain error tips
        try {
            // An error code with no guide entry, or with an empty tip, falls through to setupTips
            // with the raw message as a warning.
            GuideConfigEntity guideConfig = NickUpdateGuideConfigHelper.INSTANCE.getGuideConfig(errorCode);
            if (guideConfig != null && !TextUtils.isEmpty(tip = guideConfig.getTip())) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tip);
                String highlight = guideConfig.getHighlight();
                if (!TextUtils.isEmpty(highlight)) {
                    // Only the first match of highlight becomes clickable. Example: tip "see rules
                    // here" with highlight "here" gives indexOf 10 and a span over 10 to 14. If
                    // the highlight is missing, the tip shows with no link.
                    int indexOf = tip.indexOf(highlight);
                    if (indexOf >= 0) {
                        final GuideConfigEntity guideConfigEntity = guideConfig;
                        int length = highlight.length();
                        spannableStringBuilder.setSpan(new ClickableSpan() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override // android.text.style.ClickableSpan
                            public void onClick(@NonNull View view) {
                                ViewClickTracker.onClick(view);
                                // A click does nothing when the entry has no link. Otherwise the
                                // H5 SDK opens the link in this fragment's context.
                                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 59090, new Class[]{View.class}, Void.TYPE).isSupported || TextUtils.isEmpty(guideConfigEntity.getLink())) {
                                    return;
                                }
                                Sdks.serviceH5Sdk.webLaunchUtil().launch(NickNameEditFragment.this.getContext(), guideConfigEntity.getLink());
                            }

                            @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
                            public void updateDrawState(@NonNull TextPaint textPaint) {
                                if (PatchProxy.proxy(new Object[]{textPaint}, this, changeQuickRedirect, false, 59091, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // The span colour comes from Color.parseColor, and the usual link
                                // underline is turned off.
                                textPaint.setColor(Color.parseColor(Util.d("")));
                                textPaint.setUnderlineText(false);
                            }
                        }, indexOf, length + indexOf, 34);
                    }
                }
                this.warningImageView.setVisibility(View.VISIBLE);
                // This touch listener stays on tipsTextView after later setupTips calls, because
                // setupTips never replaces it.
                this.tipsTextView.setOnTouchListener(LinkMovement.getInstance());
                this.tipsTextView.setTextColor(ContextCompat.getColor(AppProfile.getContext(), R.color.color_333440));
                this.tipsTextView.setText(spannableStringBuilder);
                // Returns here so that the fallback setupTips call below doesn't overwrite the
                // guide tip.
                return;
            }
        } catch (Throwable th) {
            // Any exception while looking up or building the guide tip is printed, and the raw
            // message is shown instead.
            th.printStackTrace();
        }
        setupTips(true, message);
    }

    @Override
    public void toastOnSuccess(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 59078, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Code 5020 gets the nickname-specific success toast; any other code gets the generic save
        // toast.
        if (5020 == i) {
            ToastUtil.showLongToast(getContext(), R.string.save_nick_name_success);
        } else {
            ToastUtil.showLongToast(getContext(), R.string.save_success);
        }
    }

    /**
     * Locks or unlocks the field. Locking hides save and wipe as INVISIBLE, so they keep their
     * space in the layout, and greys the field background. Returns without change while
     * nikeNameEdittext, save or wipeContentView is still null.
     */
    private void setNickNameEditable(boolean editable) {
        if (PatchProxy.proxy(new Object[]{new Byte(editable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59071, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.nikeNameEdittext == null || this.save == null || this.wipeContentView == null) {
            return;
        }
        if (editable) {
            this.editText.setEnabled(true);
            this.save.setVisibility(View.VISIBLE);
            this.wipeContentView.setVisibility(View.VISIBLE);
            this.nickWholeRelativeLayout.setBackgroundResource(R.drawable.sh_card_bg);
            return;
        }
        this.editText.setEnabled(false);
        this.save.setVisibility(View.INVISIBLE);
        this.wipeContentView.setVisibility(View.INVISIBLE);
        this.nickWholeRelativeLayout.setBackgroundResource(R.color.grey_divider_color);
    }

    /**
     * Warning tips show the icon and use the primary theme colour, while neutral tips remove the
     * icon (GONE) and use the tertiary text colour. A null tip is shown as blank text.
     */
    private void setupTips(boolean isWarning, String tips) {
        if (PatchProxy.proxy(new Object[]{new Byte(isWarning ? (byte) 1 : (byte) 0), tips}, this, changeQuickRedirect, false, 59079, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isWarning) {
            this.warningImageView.setVisibility(View.VISIBLE);
            this.tipsTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.themeColorPrimary));
        } else {
            this.warningImageView.setVisibility(View.GONE);
            this.tipsTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColorThird));
        }
        TextView textView = this.tipsTextView;
        if (TextUtils.isEmpty(tips)) {
            tips = "";
        }
        textView.setText(tips);
    }

    /**
     * Wipe shows only when length is above 0 and the field is enabled. Example: length 3 on a
     * locked field leaves it INVISIBLE.
     */
    private void setupWipeButton(int length) {
        if (PatchProxy.proxy(new Object[]{new Integer(length)}, this, changeQuickRedirect, false, 59080, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (length > 0 && this.editText.isEnabled()) {
            this.wipeContentView.setVisibility(View.VISIBLE);
        } else {
            this.wipeContentView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public EditText getHideKeyboardEditText() {
        return this.nikeNameEdittext;
    }

    /**
     * Clears the text through setText, so any text watchers on the field react as they would to a
     * user edit.
     */
    private void wipeContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59074, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.editText.setText("");
    }
}
