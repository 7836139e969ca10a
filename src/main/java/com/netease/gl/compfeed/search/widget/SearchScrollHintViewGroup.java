/*
 * Search bar whose empty input can show a scrolling marquee of up to three preset words instead of
 * a static hint. setMarqueeHintText sorts and trims the words, stores them in
 * searchPreWordsEntities and starts the marquee. A keyboard detector registered in initViews hides
 * the marquee while the keyboard is up. It restores the marquee when the keyboard closes, if the
 * page is in hint mode and the input is still empty. Each time the marquee is shown, the edit
 * text's own hint is blanked. mBinding is set only in initViews, so every other method needs it to
 * have run first.
 */
package com.netease.gl.compfeed.search.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.WidgetSearchScorllHintViewGroupBinding;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.ui.helper.KeyboardStatusDetector;
import com.netease.gl.service.base.widget.MarqueeView;
import com.netease.gl.servicesearch.proto.model.SearchPreWordsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索栏位ViewGroup
 * 支持搜索结果滚动提示文本显示逻辑
 */
public class SearchScrollHintViewGroup extends SearchViewGroup implements IScrollHintSearchView {

    private Context mContext;

    private WidgetSearchScorllHintViewGroupBinding mBinding;

    public SearchScrollHintViewGroup(Context context) {
        this(context, null);
    }

    public SearchScrollHintViewGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchScrollHintViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * 初始化键盘监听
     * @param editText 输入框
     */
    private void initKeyboardListener(EditText editText) {
        // The detector watches this view, and each keyboard visibility change calls
        // refreshMarqueeStatus with the same edit text.
        KeyboardStatusDetector keyboard = new KeyboardStatusDetector();
        keyboard.setVisibilityListener(visible -> refreshMarqueeStatus(editText, visible))
            .registerView(this);
    }

    /**
     * Showing the keyboard always stops and hides the marquee. Hiding the keyboard brings the
     * marquee back only when all three conditions hold; otherwise nothing changes and the marquee
     * stays hidden.
     */
    private void refreshMarqueeStatus(EditText editText, boolean visible) {
        if (visible) {
            mBinding.searchHintMv.stopFlipper();
            mBinding.searchHintMv.setVisibility(GONE);
        } else {
            if (isHintPage && !CollectionUtil.isEmpty(searchPreWordsEntities)
                && TextUtils.isEmpty(getSearchEditText().getText().toString())) {
                editText.clearFocus();
                mBinding.searchHintMv.runFlipper();
                mBinding.searchHintMv.setVisibility(VISIBLE);
                setSearchHint("");
            }
        }
    }

    @Override
    public void addTextChangedListener(TextWatcher textWatcher) {
        mBinding.searchEt.addTextChangedListener(textWatcher);
    }

    @Override
    public TextView getCancelTextView() {
        return mBinding.cancelAction;
    }

    @Override
    public FrameLayout getClearLayout() {
        return mBinding.flClear;
    }

    @Override
    public EditText getSearchEditText() {
        return mBinding.searchEt;
    }

    @Override
    public MarqueeView getSearchMarqueeView() {
        return mBinding.searchHintMv;
    }

    @Override
    public void initViews(@Nullable AttributeSet attrs, int defStyleAttr) {
        // Inflated with attachToRoot false and then added by hand, so the binding root becomes a
        // child of this group.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
            R.layout.widget_search_scorll_hint_view_group, this, false);
        addView(mBinding.getRoot());

        // Hint and cancel text come from the SearchViewGroup styleable, and an absent or empty
        // attribute keeps the layout's own text. The array is recycled once both values are read.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SearchViewGroup, defStyleAttr, 0);
        if (typedArray != null) {
            String hint = typedArray.getString(R.styleable.SearchViewGroup_hint);
            String cancel = typedArray.getString(R.styleable.SearchViewGroup_cancel_text);
            if (!TextUtils.isEmpty(hint)) {
                mBinding.searchEt.setHint(hint);
            }
            if (!TextUtils.isEmpty(cancel)) {
                mBinding.cancelAction.setText(cancel);
            }
            typedArray.recycle();
        }
        initKeyboardListener(mBinding.searchEt);
    }

    /**
     * Defaults to true. It gates only the restore path that runs when the keyboard closes;
     * setMarqueeHintText shows the marquee regardless of it.
     */
    private boolean isHintPage = true;

    @Override
    public void isHintPage(boolean isHintPage) {
        this.isHintPage = isHintPage;
    }

    @Override
    public void setCancelText(String cancel) {
        mBinding.cancelAction.setText(cancel);
    }
    /**
     * Holds the last sorted and trimmed list, or null after an empty one; refreshMarqueeStatus
     * checks only whether it is empty.
     */
    private List<SearchPreWordsEntity> searchPreWordsEntities;
    private static final int SCROLL_HINT_MAX_SIZE = 3;
    @Override
    public void setMarqueeHintText(List<SearchPreWordsEntity> entities) {
        if (CollectionUtil.isEmpty(entities)) {
            searchPreWordsEntities = null;
            mBinding.searchHintMv.stopFlipper();
            mBinding.searchHintMv.setVisibility(GONE);
        } else {
            Collections.sort(entities, (o1, o2) -> {
                long p1 = o1 != null ? o1.getPriority() : 0L;
                long p2 = o2 != null ? o2.getPriority() : 0L;
                return Long.compare(p2, p1);
            });
            if (entities.size() > SCROLL_HINT_MAX_SIZE) {
                entities = entities.subList(0, SCROLL_HINT_MAX_SIZE);
            }
            searchPreWordsEntities = entities;
            List<String> list = new ArrayList<>();
            for (SearchPreWordsEntity entity : entities) {
                if (entity != null) {
                    list.add(entity.getPreWord());
                }
            }
            mBinding.searchHintMv.startWithList(list);
            // The marquee is made visible only while the input is empty, but it is started and the
            // static hint is cleared either way.
            if (TextUtils.isEmpty(getSearchEditText().getText().toString())) {
                mBinding.searchHintMv.setVisibility(VISIBLE);
            }
            setSearchHint("");
        }
    }

    @Override
    public void setOnCancelClickListener(OnClickListener listener) {
        mBinding.cancelAction.setOnClickListener(listener);
    }

    @Override
    public void setOnClearClickListener(OnClickListener listener) {
        mBinding.flClear.setOnClickListener(listener);
    }

    @Override
    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        mBinding.searchEt.setOnEditorActionListener(listener);
    }

    @Override
    public void setSearchHint(String hint) {
        mBinding.searchEt.setHint(hint);
    }
}
