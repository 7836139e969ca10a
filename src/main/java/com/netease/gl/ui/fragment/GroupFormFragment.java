/*
 * Collects a new group's name and avatar, validates them, and asks a shared CreateGroupViewModel
 * to create the group. onCreateView inflates the data-binding layout into mBinding. onViewCreated
 * fetches the shared view model and subscribes to its avatar and error-tip streams. initView wires
 * the name field's watchers, input filter and key handlers, plus the clear, avatar and confirm
 * buttons. The confirm button and the keyboard's done/enter action both lead to checkPrepareDone,
 * which runs checkName, requires an avatar URL, then calls createGroup. Most methods first ask
 * PatchProxy whether a redirect is registered on changeQuickRedirect and, if so, return its result
 * instead of running their own body.
 */
package com.netease.gl.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.ChineseCharUtil;
import com.netease.gl.glbase.util.EmojiHelper;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.textwatcher.ChineseLengthTextWatcher;
import com.netease.gl.im.databinding.FragmentMakeNewTeamBinding;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.ui.viewmodel.CreateGroupViewModel;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class GroupFormFragment extends GLFragment {

    /**
     * Static hook passed to every PatchProxy.isSupport call in this class; when a call is
     * redirected, that method's local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned in onViewCreated; listeners built in initView read it only when they fire, so it
     * must be set before any of them runs.
     */
    private CreateGroupViewModel mViewModel;
    private static final String SPACE = " ";
    /**
     * Read only in initView, so setName has to be called before initView for the field to start
     * with this text.
     */
    private String mName;

    /**
     * Length cap shared by the counter coloring in onTextChanged and by the
     * ChineseLengthTextWatcher, so changing it moves both.
     */
    private int limit = 30;
    /**
     * Assigned in onCreateView; every other method dereferences it without a null check, so none
     * may run before the view exists.
     */
    private FragmentMakeNewTeamBinding mBinding;

    /**
     * Reuses one inline label for all messages; onTextChanged hides it again on the next edit.
     */
    private void showTips(String tips) {
        if (PatchProxy.isSupport(new Object[]{tips}, this, changeQuickRedirect, false, 134547, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{tips}, this, changeQuickRedirect, false, 134547, new Class[]{String.class}, Void.TYPE);
            return;
        }
        mBinding.tvTips.setText(tips);
        mBinding.tvTips.setVisibility(View.VISIBLE);
    }

    /**
     * Returns false after reporting the first rule that fails, and on success stores the trimmed
     * name in the view model as a side effect.
     */
    public boolean checkName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 134550, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 134550, new Class[0], Boolean.TYPE);
        }
        // Checked on the untrimmed text, so an emoji anywhere, even in surrounding whitespace, is
        // rejected with an inline tip rather than a toast.
        if (EmojiHelper.hasEmoji(mBinding.discussionName.getText().toString())) {
            showTips(ContextProvider.getGlobalContext().getString(R.string.main_group_form_fragment_not_supporting_emoji_expressions));
            return false;
        }
        // Trimming means " abc " is stored as "abc", and whitespace-only input counts as empty and
        // gets the toast.
        String nickname = mBinding.discussionName.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.showToast(getActivity(),
                    ContextProvider.getGlobalContext().getString(R.string.main_group_form_fragment_please_set_group_name));
            return false;
        }

        // Scans each character; the first one equal to the decoded comparison string aborts with
        // the now_allow_space tip.
        char[] charArry = nickname.toCharArray();
        int i = 0;
        for (; i < charArry.length; i++) {
            if (String.valueOf(charArry[i]).equals(Util.d("3A==\n"))) {
                showTips(getString(R.string.now_allow_space));
                return false;
            }
        }

        // Reached only when the loop ran to the end without returning, so i equals the length here
        // and the name is stored before returning true.
        if (i == charArry.length) {
            mViewModel.setTeamName(nickname);
        }
        return true;
    }

    /**
     * Holding the fragment's monitor makes the name check, avatar check and createGroup call run
     * as one unit for both callers, the confirm button and the editor action.
     */
    public void checkPrepareDone() {
        synchronized (this) {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 134549, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 134549, new Class[0], Void.TYPE);
                return;
            }
            // The name is checked first, so a bad name is reported before a missing avatar, and a
            // valid name is already stored in the view model even if the avatar check then fails.
            if (!checkName()) {
                return;
            }

            // In this class the avatar URL is set only through onUploadSuccess, so creation is
            // blocked until an avatar has been delivered.
            if (TextUtils.isEmpty(mViewModel.getTeamAvatar())) {
                ToastUtil.showToast(getActivity(), ContextProvider.getGlobalContext().getString(R.string.main_group_form_fragment_please_set_group_picture));
                return;
            }
            mViewModel.createGroup(getActivity());
        }
    }

    @Override
    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 134546, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 134546, new Class[0], Void.TYPE);
            return;
        }
        // Starts with an empty URL; onUploadSuccess later loads the real one.
        mBinding.avatar.loadAvatar("");

        mBinding.discussionName.addTextChangedListener(new TextWatcher() {
                                                           @Override
                                                           public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                                                           }

                                                           @Override
                                                           public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                                                               if (PatchProxy.isSupport(new Object[]{charSequence, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 134558, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                                                                   PatchProxy.accessDispatchVoid(new Object[]{charSequence, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 134558, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                                                                   return;
                                                               }
                                                               // Any error tip is hidden as soon as the user edits,
                                                               // so it never describes stale text.
                                                               if (mBinding.tvTips.getVisibility() == View.VISIBLE)
                                                                   mBinding.tvTips.setVisibility(View.GONE);
                                                               // The count is compared with limit: with limit 30, a
                                                               // length of 31 turns the counter to the emphasis
                                                               // color, while 30 keeps the secondary color.
                                                               int length = ChineseCharUtil.getLengthWithEmoji(charSequence.toString());
                                                               if (length > limit) {
                                                                   mBinding.tvCount.setTextColor(getResources().getColor(R.color.textColorEmphasize));
                                                               } else {
                                                                   mBinding.tvCount.setTextColor(SkinUtils.getColor(getActivity(), R.color.textColorSecondary));
                                                               }
                                                               mBinding.tvCount.setText(String.valueOf(length));
                                                               // The clear button is shown only while the field has
                                                               // text, so it disappears after it empties the field.
                                                               mBinding.ivWipe.setVisibility(TextUtils.isEmpty(mBinding.discussionName.getText().toString()) ? View.GONE : View.VISIBLE);

                                                           }

                                                           @Override
                                                           public void afterTextChanged(Editable editable) {
                                                           }
                                                       }
        );

        InputFilter nickFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (PatchProxy.isSupport(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 134559, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class)) {
                    return (CharSequence) PatchProxy.accessDispatch(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 134559, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class);
                }
                // A null return tells the framework to accept the inserted text unchanged.
                CharSequence filterStr = null;
                if (EmojiHelper.hasEmoji(String.valueOf(source))) {
                    ToastUtil.showToast(getActivity(),
                            ContextProvider.getGlobalContext().getString(R.string.main_group_form_fragment_emoji_expression_is_not_allowed));
                    // An empty string discards the whole insertion, so pasting text that mixes
                    // letters and an emoji drops the letters too.
                    filterStr = "";
                }
                return filterStr;
            }
        };

        // setFilters replaces any filters the field already had with this single one.
        mBinding.discussionName.setFilters(new InputFilter[]{nickFilter});

        mBinding.ivWipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 134560, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 134560, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Setting empty text goes through onTextChanged, which hides this button and
                // recounts.
                mBinding.discussionName.setText("");
            }
        });

        mBinding.llAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 134561, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 134561, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Only signals the shared view model; this class shows nothing directly when the
                // avatar row is tapped.
                mViewModel.setShowImageSheet();
            }
        });


        mBinding.discussionName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (PatchProxy.isSupport(new Object[]{view, new Integer(keyCode), event}, this, changeQuickRedirect, false, 134562, new Class[]{View.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{view, new Integer(keyCode), event}, this, changeQuickRedirect, false, 134562, new Class[]{View.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                }
                // Key-down events and every other key return false, so they still reach the
                // default handling, including the editor action below.
                return keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP;//屏蔽 enter 的抬起事件
            }
        });

        // Added after the first watcher, so both run on each change, and both use the same limit.
        mBinding.discussionName.addTextChangedListener(new ChineseLengthTextWatcher(limit, mBinding.discussionName));


        mBinding.discussionName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (PatchProxy.isSupport(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 134563, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 134563, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                }
                // The event is null for soft-keyboard actions, hence the null check before reading
                // its key code.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {//回车键
                    KeyboardUtils.hideKeyboard(mBinding.discussionName);
                    // Moving focus to the avatar takes it off the name field once the keyboard is
                    // hidden.
                    mBinding.avatar.requestFocus();
                    checkPrepareDone();
                    // Returning true consumes the action so the field does not also handle it.
                    return true;

                }
                return false;
            }
        });

        mBinding.discussionName.setHint(ContextProvider.getGlobalContext().getString(R.string.main_group_form_fragment_let_s_get_cool_group_name_));
        // Filling the preset name fires the text watchers, so the counter and clear button match
        // it from the start.
        if (!TextUtils.isEmpty(mName)) {
            mBinding.discussionName.setText(mName);
        }
        mBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 134554, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 134554, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                checkPrepareDone();
            }
        });

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 134544, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 134544, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // attachToParent is false; the container only supplies layout parameters, and the
        // framework adds the returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_make_new_team, container, false);
        return mBinding.getRoot();
    }


    /**
     * Stores the URL first so checkPrepareDone sees it, then shows it in the avatar view.
     */
    public void onUploadSuccess(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 134548, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{url}, this, changeQuickRedirect, false, 134548, new Class[]{String.class}, Void.TYPE);
            return;
        }
        mViewModel.setTeamAvatar(url);
        mBinding.avatar.loadAvatar(url);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 134545, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 134545, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The shared instance is where the name and avatar collected here are kept for
        // createGroup.
        mViewModel = getSharedViewModel(CreateGroupViewModel.class);


        // Observing with the fragment as lifecycle owner delivers avatar URLs only while the
        // fragment is active and drops the observer when it is destroyed.
        mViewModel.getAvatarChanged().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 134552, new Class[]{String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{s}, this, changeQuickRedirect, false, 134552, new Class[]{String.class}, Void.TYPE);
                    return;
                }
                onUploadSuccess(s);

            }
        });

        // Tapping anywhere on the background hides the soft keyboard.
        mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 134555, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 134555, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                KeyboardUtils.hideKeyboard(mBinding.getRoot());
            }
        });

        // Errors raised by the view model are shown in the same inline label used for local
        // validation.
        mViewModel.getErrorTipsChanged().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 134556, new Class[]{String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{s}, this, changeQuickRedirect, false, 134556, new Class[]{String.class}, Void.TYPE);
                    return;
                }
                showTips(s);
            }
        });


    }

    /**
     * Has no redirect check; only affects the field if called before initView.
     */
    public void setName(String name) {
        mName = name;
    }
}
