/*
 * Runs a voice-room search screen with one search field and two fragments, a hint fragment and a
 * result-list fragment, stacked in one container so that only one of them is shown at a time.
 * onCreate binds the layout and then runs initFragment before initView, because initView attaches
 * the fragments that initFragment creates. Touching the field, clearing it or deleting all its
 * text brings the hint back. The keyboard's search action with non-empty text goes through
 * performSearch, which switches to the list, passes it the text and hides the keyboard. Each
 * method first offers the call to PatchProxy and skips its own body when the proxy reports the
 * call as supported.
 */
package com.netease.gl.compfeed.alert;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.ActivitySearchVoiceRoomBinding;
import com.netease.gl.compfeed.feed.list.sub.search.SearchVoiceRoomHintFragment;
import com.netease.gl.compfeed.feed.list.sub.search.SearchVoiceRoomListFragment;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class VoiceRoomSearchActivity extends GLActivity implements TextView.OnEditorActionListener, TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by setContentView in onCreate and read by every view-related method afterwards, so none
     * of them may run before onCreate.
     */
    private ActivitySearchVoiceRoomBinding mBinding;

    private SearchVoiceRoomHintFragment mHintFragment;
    private SearchVoiceRoomListFragment mPageFragment;

    /**
     * Only creates the two fragments; initView reads both fields, so this must run first.
     */
    private void initFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13942, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mPageFragment = new SearchVoiceRoomListFragment();
        this.mHintFragment = new SearchVoiceRoomHintFragment();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13943, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mBinding.searchViewGroup.getSearchEditText().setOnEditorActionListener(this);
        // Both fragments go into the same container and the list is hidden at once, so the hint is
        // what the user sees first.
        addFragment(R.id.child_fragment_container, this.mHintFragment);
        addFragment(R.id.child_fragment_container, this.mPageFragment);
        hideFragment(this.mPageFragment);
        this.mBinding.searchViewGroup.getSearchEditText().addTextChangedListener(this);
        // Any touch on the field, at any phase of the gesture, switches back to the hint;
        // returning false leaves the event to the field itself, so focus and cursor placement
        // still work.
        this.mBinding.searchViewGroup.getSearchEditText().setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View view, MotionEvent motionEvent) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 13953, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                VoiceRoomSearchActivity.this.switchFragment(false);
                return false;
            }
        });
        // Setting empty text also fires afterTextChanged, which hides this clear control and
        // switches to the hint. The field is then refocused and the keyboard reopened, so the user
        // can type a new query at once.
        this.mBinding.searchViewGroup.getClearLayout().setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13951, new Class[]{View.class}, Void.TYPE).isSupported) {
                ViewClickTracker.trackClick(v);
                return;
            }
            this.mBinding.searchViewGroup.getSearchEditText().setText("");
            this.mBinding.searchViewGroup.getSearchEditText().requestFocus();
            KeyboardUtils.showKeyboard(this.mBinding.searchViewGroup.getSearchEditText());
            ViewClickTracker.trackClick(v);
        });
        // Cancel logs the click and closes the screen without searching.
        this.mBinding.searchViewGroup.getCancelTextView().setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13950, new Class[]{View.class}, Void.TYPE).isSupported) {
                ViewClickTracker.trackClick(v);
                return;
            }
            SearchLogHelper.clkSearchCancel();
            finish();
            ViewClickTracker.trackClick(v);
        });
        // Deferred with post so that focus and the soft-keyboard request run after the field is
        // attached and laid out; the check on mBinding returns early when it is unset.
        this.mBinding.searchViewGroup.post(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13949, new Class[0], Void.TYPE).isSupported || this.mBinding == null) {
                return;
            }
            this.mBinding.searchViewGroup.getSearchEditText().requestFocus();
            ((InputMethodManager) getSystemService(Util.d(""))).showSoftInput(this.mBinding.searchViewGroup.getSearchEditText(), 1);
        });
    }

    /**
     * True for null or zero-length text only, so whitespace counts as a keyword: for example, " "
     * is not empty and will be searched.
     */
    private boolean isSearchKeywordEmpty() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13948, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Editable text = this.mBinding.searchViewGroup.getSearchEditText().getText();
        return text == null || TextUtils.isEmpty(text.toString());
    }

    /**
     * Text falls back to an empty string when null. The list is shown before search is called so
     * results land in the visible fragment, and the keyboard is hidden last. The only shown caller
     * is onEditorAction, after the empty check.
     */
    private void performSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13944, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String editable = this.mBinding.searchViewGroup.getSearchEditText().getText() == null ? "" : this.mBinding.searchViewGroup.getSearchEditText().getText().toString();
        switchFragment(true);
        if (this.mBinding.searchViewGroup.getSearchEditText().getText() != null) {
            this.mPageFragment.search(editable);
        }
        KeyboardUtils.hideKeyboard(this.mBinding.searchViewGroup.getSearchEditText());
    }

    /**
     * Does nothing when the fragment has no activity. Any exception from starting the screen is
     * printed instead of thrown, so the caller never sees it.
     */
    public static void start(Fragment fragment) {
        FragmentActivity activity;
        if (PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 13940, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if ((activity = fragment.getActivity()) == null) {
                return;
            }
            fragment.startActivity(new Intent(activity, VoiceRoomSearchActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true hides the hint and shows the list; false does the reverse. Hide always comes before
     * show in both branches.
     */
    private void switchFragment(boolean showList) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(showList ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13945, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (showList) {
            hideFragment(this.mHintFragment);
            showFragment(this.mPageFragment);
            return;
        }
        hideFragment(this.mPageFragment);
        showFragment(this.mHintFragment);
    }

    /**
     * Non-empty text only makes the clear control visible and keeps whichever fragment is showing.
     * Empty text makes it INVISIBLE, keeping its space, and switches to the hint: for example,
     * deleting the last character after a search leaves the result list.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (!PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 13946, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            if (editable != null && editable.length() > 0) {
                this.mBinding.searchViewGroup.getClearLayout().setVisibility(View.VISIBLE);
                return;
            }
            this.mBinding.searchViewGroup.getClearLayout().setVisibility(View.INVISIBLE);
            switchFragment(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before initFragment and initView run, since initView reaches
        // every view through it.
        this.mBinding = DataBindingUtil.setContentView(this, R.layout.activity_search_voice_room);
        initFragment();
        initView();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{textView, Integer.valueOf(actionId), keyEvent}, this, changeQuickRedirect, false, 13947, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // 3 is EditorInfo.IME_ACTION_SEARCH
        if (actionId != 3) {
            // Any other editor action returns false, so the field's default handling still
            // applies.
            return false;
        }
        // The search action always returns true. An empty query is consumed without searching, and
        // the keyboard stays open.
        if (!isSearchKeywordEmpty()) {
            performSearch();
            return true;
        }
        return true;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
