/*
 * Builds a title row from XML attributes: the constructor reads a title, a subtitle and an icon,
 * then initView inflates the row layout into this view and shows or hides each child according to
 * which of those values were given. The subtitle and the arrow beside it share visibility and,
 * through setClickListener, the same click handler, while the color setters restyle the two text
 * views after construction.
 */
package com.netease.gl.compfeed.discovery.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class GameDetailsTitleView extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in initView, which every constructor reaches through the three-argument one, so the
     * public setters find them already looked up.
     */
    private TextView mTitleTv;
    private TextView mSubTitleTv;
    private ImageView mArrowIv;

    /**
     * getString returns null when the attribute is absent, and initView treats null like an empty
     * string through TextUtils.isEmpty.
     */
    private String mLeftText;
    private String mRightText;

    private Drawable mIcon;

    private Context mContext;

    public GameDetailsTitleView(@NonNull Context context) {
        this(context, null);
    }

    public GameDetailsTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameDetailsTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // Default style attribute and resource are passed as 0, so the defStyleAttr given to this
        // constructor reaches only the superclass, not these three attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GameDetailsTitleView, 0, 0);
        mLeftText = typedArray.getString(R.styleable.GameDetailsTitleView_gdtv_title);
        mRightText = typedArray.getString(R.styleable.GameDetailsTitleView_gdtv_sub_title);
        mIcon = typedArray.getDrawable(R.styleable.GameDetailsTitleView_gdtv_icon);
        // The strings and drawable already read stay usable after the TypedArray is recycled; the
        // array itself must not be read again.
        typedArray.recycle();

        initView();
    }

    private void initView() {

        // When the patch proxy reports the call as supported, the whole body is skipped, so
        // nothing is inflated here and the view fields are not assigned.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28228, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // attachToRoot is true, so the layout's views become children of this RelativeLayout.
        LayoutInflater.from(mContext).inflate(R.layout.layout_game_details_title, this, true);

        ImageView mIconIv = findViewById(R.id.iv_icon);
        mTitleTv = findViewById(R.id.tv_title);
        mSubTitleTv = findViewById(R.id.tv_sub_title);
        mArrowIv = findViewById(R.id.iv_arrow);

        if (!TextUtils.isEmpty(mLeftText)) {
            mTitleTv.setText(mLeftText);
            mTitleTv.setVisibility(VISIBLE);
        } else {
            mTitleTv.setVisibility(GONE);
        }

        // The arrow follows the subtitle: an empty subtitle hides both, which also hides the area
        // that setClickListener makes clickable.
        if (!TextUtils.isEmpty(mRightText)) {
            mSubTitleTv.setText(mRightText);
            mSubTitleTv.setVisibility(VISIBLE);
            mArrowIv.setVisibility(VISIBLE);
        } else {
            mSubTitleTv.setVisibility(GONE);
            mArrowIv.setVisibility(GONE);
        }

        if (mIcon != null) {
            mIconIv.setVisibility(VISIBLE);
            mIconIv.setImageDrawable(mIcon);
        } else {
            mIconIv.setVisibility(GONE);
        }

    }

    public void setClickListener(@Nullable View.OnClickListener onClickListener) {

        if (PatchProxy.proxy(new Object[]{onClickListener}, this, changeQuickRedirect, false, 28229, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null listener is ignored instead of clearing an earlier one, so a listener once
        // attached cannot be removed through this method; the title and icon never receive it.
        if (onClickListener == null) {
            return;
        }

        mSubTitleTv.setOnClickListener(onClickListener);
        mArrowIv.setOnClickListener(onClickListener);
    }

    public void setTitleColor(@ColorInt int color) {

        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 28230, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        mTitleTv.setTextColor(color);
    }

    public void setSubTitleColor(@ColorInt int color) {

        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 28231, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        mSubTitleTv.setTextColor(color);
    }
}
