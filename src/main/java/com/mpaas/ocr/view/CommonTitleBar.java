/*
 * Builds a title bar by inflating a fixed layout into this RelativeLayout and looking up its left
 * icon, left text and right icon. It then fills them from XML attributes when attributes are
 * present, or from defaults otherwise. After construction, the public setters change the same
 * three child views directly, and the right icon can take a click listener.
 */
package com.mpaas.ocr.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mpaas.ocr.biz.api.R;

public class CommonTitleBar extends RelativeLayout {

    /**
     * Kept from the constructor so initView can inflate the layout and read styled attributes.
     */
    Context mContext;

    ImageView mLeftIcon;            // 左边图标
    TextView mLeftText;             // 左边文字
    ImageView mRightIcon;           // 右边图标

    public CommonTitleBar(Context context) {
        super(context);
        mContext = context;
        initView(null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(attrs);

    }

    /**
     * Runs once per instance and must run before any setter, because only this lookup assigns the
     * child views the setters use. With null attrs the bar shows no icons and no text, and the
     * text is white at the default size.
     */
    private void initView(AttributeSet attrs) {
        LayoutInflater.from(mContext).inflate(R.layout.mp_ocr_common_titlebar, this);

        mLeftIcon = (ImageView) findViewById(R.id.left_icon);
        mRightIcon = (ImageView) findViewById(R.id.right_icon);
        mLeftText = (TextView) findViewById(R.id.left_text);

        Drawable leftIconDraw = null;
        Drawable rightIconDraw = null;
        String leftText = null;
        int leftTextColor = getResources().getColor(android.R.color.white);
        int leftTextSize = getResources().getDimensionPixelOffset(R.dimen.mp_ocr_AU_TEXTSIZE5);

        if (null != attrs) { //读取自定义属性，动态修改图标或文本内容
            TypedArray t = mContext.obtainStyledAttributes(attrs, R.styleable.mp_ocr_CommonTitleBar);
            leftIconDraw = t.getDrawable(R.styleable.mp_ocr_CommonTitleBar_mp_ocr_lefticon);
            rightIconDraw = t.getDrawable(R.styleable.mp_ocr_CommonTitleBar_mp_ocr_righticon);
            leftText = t.getString(R.styleable.mp_ocr_CommonTitleBar_mp_ocr_lefttext);
            leftTextColor = t.getColor(R.styleable.mp_ocr_CommonTitleBar_mp_ocr_lefttextcolor, leftTextColor);
            // Both the default and any XML value are pixel sizes, so the text size is applied
            // below in pixels rather than as scaled sp.
            leftTextSize = t.getDimensionPixelSize(R.styleable.mp_ocr_CommonTitleBar_mp_ocr_lefttextsize, leftTextSize);
            // Recycling hands back the attribute array; every value needed has already been copied
            // into locals.
            t.recycle();
        }

        mLeftIcon.setImageDrawable(leftIconDraw);
        mLeftText.setText(leftText);
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        mLeftText.setTextColor(leftTextColor);
        mRightIcon.setImageDrawable(rightIconDraw);

        // Only horizontal padding is set, and vertical padding stays at zero.
        int padding = getResources().getDimensionPixelSize(R.dimen.mp_ocr_AU_MARGIN_UNIVERSAL);
        setPadding(padding, 0, padding, 0);
    }

    public ImageView getLeftIcon() {
        return mLeftIcon;
    }

    /**
     * 设置左边图标
     */
    public void setLeftIcon(int resId) {
        mLeftIcon.setImageResource(resId);
    }

    /**
     * 设置左边文字
     */
    public void setLeftText(String content) {
        mLeftText.setText(content);
    }

    /**
     * 设置右边图标
     */
    public void setRightIcon(int resId) {
        mRightIcon.setImageResource(resId);
    }

    /**
     * 设置右边图标监听
     */
    public void setRightIconClickListener(View.OnClickListener listener) {
        mRightIcon.setOnClickListener(listener);
    }
}
