/*
 * Search bar variant that inflates its own data-binding layout in place of the base one, adding a
 * back button, a search action label and a marquee of scrolling hint words shown over the empty
 * input. setMarqueeHintText keeps at most three words of highest priority, starts the marquee and
 * clears the edit text hint. A keyboard-visibility detector registered during initViews hides the
 * marquee whenever the keyboard opens. It restores the marquee on close only when mIsHintPage is
 * true, hint words were set and the input is empty. The getters are overridden so base methods
 * that go through them act on this layout's views.
 */
package com.netease.gl.compfeed.search.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.WidgetSearchViewGroupV4Binding;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.ui.helper.KeyboardStatusDetector;
import com.netease.gl.service.base.widget.MarqueeView;
import com.netease.gl.servicesearch.proto.model.SearchPreWordsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchViewGroupV4 extends SearchViewGroup implements IScrollHintSearchView {

    /**
     * Upper bound on words handed to the marquee; with five entries only the three of highest
     * priority are kept.
     */
    private static final int SCROLL_HINT_MAX_SIZE = 3;
    /**
     * Assigned in initViews, which runs inside the super constructor; it has no initializer, since
     * one would reset it to null once the super constructor returns.
     */
    private WidgetSearchViewGroupV4Binding mBindingV4;

    // 键盘收起且输入为空时是否显示滚动提示词
    private boolean mIsHintPage = true;

    // Whether the marquee currently holds hint words
    private boolean mHasMarqueeHints;

    public SearchViewGroupV4(Context context) {
        this(context, null);
    }

    public SearchViewGroupV4(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchViewGroupV4(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Setup happens in the overriding initViews called by the super constructor; code added
        // here runs after it and after field initializers such as mIsHintPage = true.
        super(context, attrs, defStyleAttr);
    }

    /**
     * Registered on this view. Showing the keyboard always hides the marquee. Hiding it brings the
     * marquee back only when mIsHintPage is set, hint words were set and the input is empty.
     */
    private void initKeyboardListener(final EditText searchEditText) {
        // 初始化键盘监听
        new KeyboardStatusDetector()
                .setVisibilityListener(isShowing -> {
                    if (isShowing) {
                        // 隐藏热点搜索词
                        mBindingV4.searchHintMv.stopFlipper();
                        mBindingV4.searchHintMv.setVisibility(GONE);
                    } else if (mIsHintPage) {
                        // getSearchEditText returns the same searchEt that was passed in as
                        // searchEditText.
                        if (mHasMarqueeHints && TextUtils.isEmpty(getSearchEditText().getText().toString())) {
                            // 显示热点搜索词
                            searchEditText.clearFocus();
                            mBindingV4.searchHintMv.runFlipper();
                            mBindingV4.searchHintMv.setVisibility(VISIBLE);
                            // Empties the edit text hint while the marquee shows; nothing here
                            // restores it when the keyboard opens again.
                            setSearchHint("");
                        }
                    }
                })
                .registerView(this);
    }

    public ImageView getBackButton() {
        return mBindingV4.ivBack;
    }

    @Override
    public TextView getCancelTextView() {
        // In this layout the search action label takes the base cancel role, so setCancelText and
        // the cancel_text attribute also write to it.
        return mBindingV4.tvSearchAction;
    }

    @Override
    public FrameLayout getClearLayout() {
        return mBindingV4.flClear;
    }

    @Override
    public EditText getSearchEditText() {
        return mBindingV4.searchEt;
    }

    @Override
    @NonNull
    public MarqueeView getSearchMarqueeView() {
        return mBindingV4.searchHintMv;
    }

    @Override
    public void initViews(@Nullable AttributeSet attrs, int defStyleAttr) {
        // Replaces the base inflation entirely: super.initViews is not called, so the base
        // mBinding is never created and only this layout is added.
        mBindingV4 = (WidgetSearchViewGroupV4Binding) DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.widget_search_view_group_v4,
                this,
                false);
        addView(mBindingV4.getRoot());
        // Reads the same SearchViewGroup styleable as the base class; here cancel_text labels the
        // search action.
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.SearchViewGroup, defStyleAttr, 0);
        if (t != null) {
            String hint = t.getString(R.styleable.SearchViewGroup_hint);
            String cancelText = t.getString(R.styleable.SearchViewGroup_cancel_text);
            if (!TextUtils.isEmpty(hint)) {
                mBindingV4.searchEt.setHint(hint);
            }
            if (!TextUtils.isEmpty(cancelText)) {
                mBindingV4.tvSearchAction.setText(cancelText);
            }
            t.recycle();
        }

        // Registered last, once mBindingV4 exists, because the listener reaches searchHintMv
        // through it.
        initKeyboardListener(mBindingV4.searchEt);
    }

    @Override
    public void isHintPage(boolean isHintPage) {
        // Read only by the keyboard listener; false stops the marquee from returning on keyboard
        // close but does not hide one already showing.
        mIsHintPage = isHintPage;
    }

    @Override
    public void setCancelText(String text) {
        mBindingV4.tvSearchAction.setText(text);
    }

    @Override
    public void setMarqueeHintText(@Nullable List<SearchPreWordsEntity> preWordsEntityList) {
        if (CollectionUtil.isEmpty(preWordsEntityList)) {
            // Clearing the flag keeps the keyboard listener from bringing the marquee back.
            mHasMarqueeHints = false;
            mBindingV4.searchHintMv.stopFlipper();
            mBindingV4.searchHintMv.setVisibility(GONE);
        } else {
            mHasMarqueeHints = true;
            // 取前3个,按优先级降序排列
            List<SearchPreWordsEntity> sortedPreWordList = new ArrayList<>(preWordsEntityList);
            Collections.sort(
                    sortedPreWordList,
                    (o1, o2) -> Long.compare(o2 != null ? o2.getPriority() : 0,o1 != null ? o1.getPriority() : 0));
            List<SearchPreWordsEntity> filteredPreWordList = sortedPreWordList.size() > SCROLL_HINT_MAX_SIZE ?
                    sortedPreWordList.subList(0, SCROLL_HINT_MAX_SIZE) : sortedPreWordList;
            List<String> hintList = new ArrayList<>();
            for (SearchPreWordsEntity e : filteredPreWordList) {
                // A null entry inside the top three is skipped, so the marquee can receive fewer
                // than three words, even none.
                if (e != null) {
                    hintList.add(e.getPreWord());
                }
            }
            mBindingV4.searchHintMv.startWithList(hintList);
            // With text already typed the marquee is started but its visibility is left as it was.
            if (TextUtils.isEmpty(getSearchEditText().getText().toString())) {
                mBindingV4.searchHintMv.setVisibility(VISIBLE);
            }
            // The edit text hint is cleared in either case, even when typed text keeps the marquee
            // hidden.
            setSearchHint("");
        }
    }

    public void setOnBackClickListener(OnClickListener listener) {
        mBindingV4.ivBack.setOnClickListener(listener);
    }

    @Override
    public void setOnClearClickListener(OnClickListener listener) {
        mBindingV4.flClear.setOnClickListener(listener);
    }

    public void setOnSearchClickListener(OnClickListener listener) {
        // Sets the listener on tvSearchAction, the same view getCancelTextView returns here.
        mBindingV4.tvSearchAction.setOnClickListener(listener);
    }

    @Override
    public void setSearchHint(String hint) {
        // Writes to this layout's edit text; setMarqueeHintText and the keyboard listener call it
        // with an empty string.
        mBindingV4.searchEt.setHint(hint);
    }

}
