/*
 * Compound title bar for a game details screen: it reads a title, subtitle and icon from XML
 * attributes, inflates a fixed layout into itself, and shows or hides each child depending on
 * whether its value was given. The constructor must read the attributes before initView runs,
 * because initView decides visibility from them. The subtitle and arrow share visibility and,
 * through setClickListener, one click listener. The color setters act on the text views that
 * initView looked up.
 */
package com.netease.gl.compfeed.game.discovery.view;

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
import com.netease.gl.compfeed.game.R;

public class GameDetailsTitleView extends RelativeLayout {

    /**
     * Shared by every method's PatchProxy.proxy call; when that call reports itself supported, the
     * method returns early and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView mTitleTv;
    private TextView mSubTitleTv;
    private ImageView mArrowIv;

    /**
     * Filled from the gdtv_title attribute; it is null when the attribute is absent, which hides
     * the title.
     */
    @Nullable
    private String mLeftText;
    @Nullable
    private String mRightText;
    @Nullable
    private Drawable mIcon;

    private Context mContext;


    public GameDetailsTitleView(@NonNull Context context) {
        this(context, null);
    }

    public GameDetailsTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameDetailsTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;

        // Passing 0 for both default style and default style resource means only attrs and the
        // theme supply these values.
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.GameDetailsTitleView, 0, 0);
        this.mLeftText = typedArray.getString(R.styleable.GameDetailsTitleView_gdtv_title);
        this.mRightText = typedArray.getString(R.styleable.GameDetailsTitleView_gdtv_sub_title);
        this.mIcon = typedArray.getDrawable(R.styleable.GameDetailsTitleView_gdtv_icon);
        // Recycled before initView runs, since initView only needs the string and drawable values
        // read above.
        typedArray.recycle();
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55638, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // attachToRoot true adds the inflated children to this layout, so the findViewById calls
        // below search them.
        LayoutInflater.from(mContext).inflate(R.layout.layout_game_details_title, this, true);
        ImageView iconIv = findViewById(R.id.iv_icon);
        mTitleTv = findViewById(R.id.tv_title);
        mSubTitleTv = findViewById(R.id.tv_sub_title);
        mArrowIv = findViewById(R.id.iv_arrow);

        if (!TextUtils.isEmpty(mLeftText)) {
            mTitleTv.setText(mLeftText);
            mTitleTv.setVisibility(VISIBLE);
        } else {
            mTitleTv.setVisibility(GONE);
        }

        // Subtitle and arrow always appear or vanish together; for example, a missing
        // gdtv_sub_title hides both.
        if (!TextUtils.isEmpty(mRightText)) {
            mSubTitleTv.setText(mRightText);
            mSubTitleTv.setVisibility(VISIBLE);
            mArrowIv.setVisibility(VISIBLE);
        } else {
            mSubTitleTv.setVisibility(GONE);
            mArrowIv.setVisibility(GONE);
        }

        if (mIcon != null) {
            iconIv.setVisibility(VISIBLE);
            iconIv.setImageDrawable(mIcon);
        } else {
            iconIv.setVisibility(GONE);
        }
    }

    /**
     * A null listener is ignored and any earlier listener stays in place. Only the subtitle and
     * arrow become clickable, not the title.
     */
    public void setClickListener(@Nullable View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 55639, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            mSubTitleTv.setOnClickListener(listener);
            mArrowIv.setOnClickListener(listener);
        }

    }

    /**
     * Works only after initView has found mTitleTv, which every constructor triggers unless
     * PatchProxy intercepts initView.
     */
    public void setTitleColor(@ColorInt int colorGrey) {
        if (PatchProxy.proxy(new Object[]{new Integer(colorGrey)}, this, changeQuickRedirect, false, 55640, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mTitleTv.setTextColor(colorGrey);
    }

    public void setSubTitleColor(@ColorInt int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 55641, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mSubTitleTv.setTextColor(color);
    }

}
