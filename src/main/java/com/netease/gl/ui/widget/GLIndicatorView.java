/*
 * Draws a row of equal-width text tabs for a ViewPager, with a filled bar under the current tab
 * that slides as pages scroll. setViewPager must come first: it builds one tab per adapter page,
 * then registers a listener whose scroll callbacks update offsetX and redraw, and whose
 * page-selected callback recolors the tabs. tabWidth and initTransX are recomputed from the view
 * width on every size change, and dispatchDraw shifts the prebuilt bar path by their sum with
 * offsetX. Most methods first ask PatchProxy and return early, or return its result, when it
 * reports the call as supported.
 */
package com.netease.gl.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.SkinUtils;

import tracking.ViewClickTracker;

public class GLIndicatorView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected float tabWidth;
    protected ViewPager viewPager;
    /**
     * Field initializers run after the LinearLayout constructor, so getContext() already works
     * here, and the sizes are set before init runs.
     */
    protected float indicatorWidth = DisplayUtil.dip2px(getContext(), 25);
    protected float indicatorHeight = DisplayUtil.dip2px(getContext(), 2);
    /**
     * A color resource id, not a color value; it is resolved through SkinUtils.getColor each time
     * a tab is colored.
     */
    @ColorRes
    protected int textSelectedColor;
    @ColorRes
    protected int textColor;
    protected float textSize;
    protected Paint paint;
    /**
     * A resolved color value, unlike textColor and textSelectedColor; it is applied once to paint
     * in init.
     */
    protected int indicatorColor;
    /**
     * Horizontal distance the bar has moved from the first tab, set by calculate.
     */
    protected float offsetX;
    protected int tabCount;
    /**
     * Left inset that centers the bar within a single tab.
     */
    protected float initTransX;
    private Path path;
    private int currentPos = 0;

    public GLIndicatorView(Context context) {
        super(context);
        init(context, null);
    }

    public GLIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GLIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reads the styled attributes by index: 0 is the bar color, 2 the normal text color resource,
     * 3 the selected text color resource and 4 the text size in pixels, falling back to
     * textColorPrimary and 14 sp.
     */
    private void init(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 136120, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GLIndicatorView);
        indicatorColor = typedArray.getColor(0, getResources().getColor(R.color.textColorPrimary));
        textColor = typedArray.getResourceId(2, R.color.textColorPrimary);
        // Without attribute 3, the selected tab uses the same color as the others.
        textSelectedColor = typedArray.getResourceId(3, textColor);
        textSize = typedArray.getDimensionPixelSize(4, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        typedArray.recycle();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(indicatorColor);
        // The 3 px corner radius rounds the rectangle's corners when the path is drawn.
        paint.setPathEffect(new CornerPathEffect(3));
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
        // paint and path must exist before these calls; otherInit runs before initIndicator, so a
        // subclass can change fields such as indicatorWidth before the bar outline is built from
        // them.
        otherInit();
        initIndicator();
    }

    /**
     * Hook for subclasses, called from init after paint is set up and before the bar path is
     * built.
     */
    public void otherInit() {
    }

    /**
     * Needs a ViewPager with a non-null adapter; appends one tab per page to any existing
     * children. Before the first layout getWidth() is 0, so tabWidth stays 0 until onSizeChanged
     * recomputes it.
     */
    private void initTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136127, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tabCount = viewPager.getAdapter().getCount();
        for (int pos = 0; pos < tabCount; pos++) {
            addTabView(pos);
        }
        calculateOnSizeChanged();
    }

    public void addTabView(final int pos) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 136128, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TextView textView = new AppCompatTextView(getContext());
        textView.setLayoutParams(getTextLayoutParams(pos));
        // textSize already holds pixels from getDimensionPixelSize, hence COMPLEX_UNIT_PX.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setText(viewPager.getAdapter().getPageTitle(pos));
        // Every new tab starts with the normal color; the selected color appears only after
        // updateTabColor.
        textView.setTextColor(SkinUtils.getColor(getContext(), textColor));
        textView.setGravity(getTextGravity(pos));
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 136134, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // pos is captured per tab, so tapping tab 2 selects page 2; when the page changes,
                // onPageSelected recolors the tabs.
                viewPager.setCurrentItem(pos);
            }
        });
        addView(textView);
    }

    /**
     * Adds the fraction of the tab being scrolled past: with tabWidth 333, position 1 and
     * positionOffset 0.5, offsetX is 333 + 166.5 = 499.5.
     */
    public void calculate(int position, float positionOffset) {
        offsetX = (tabWidth * position + tabWidth * positionOffset);
    }

    public void calculateOnSizeChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136122, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This is integer division, so a width of 1000 with 3 tabs gives 333. With no tabs yet,
        // tabWidth is 0.
        tabWidth = tabCount > 0 ? getWidth() / tabCount : 0;
        // Centers the bar in a tab: tabWidth 333 and indicatorWidth 75 give (333 - 75) / 2 = 129;
        // a negative result means the bar is wider than a tab.
        initTransX = (tabWidth - indicatorWidth) / 2;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 136121, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputed on every resize so the bar stays centered and moves by the right tab width
        // when the width changes.
        calculateOnSizeChanged();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 136124, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        if (indicatorWidth > 0 && indicatorHeight > 0) {
            canvas.save();
            // The path extends upward from its origin, so translating to getHeight() + 2 puts the
            // bar's base 2 px below the bottom edge; x is initTransX + offsetX, for example 129 +
            // 499.5 = 628.5.
            canvas.translate(initTransX + offsetX, getHeight() + 2);
            canvas.drawPath(path, paint);
            canvas.restore();
        }
        // The bar is drawn before the children, so the tab text paints over it.
        super.dispatchDraw(canvas);
    }

    public int getTextGravity(int position) {
        return Gravity.CENTER;
    }

    /**
     * Width 0 with weight 1 gives every tab an equal share of the row, matching tabWidth =
     * getWidth() / tabCount; the WRAP_CONTENT width passed to the constructor is overwritten.
     */
    public LayoutParams getTextLayoutParams(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 136130, new Class[]{Integer.TYPE}, LayoutParams.class);
        if (result.isSupported) {
            return (LayoutParams) result.result;
        }
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textParams.width = 0;
        textParams.weight = 1;
        return textParams;
    }

    public void initIndicator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136123, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Outlines a rectangle from (0, 0) to (indicatorWidth, -indicatorHeight), above the
        // origin, so dispatchDraw's translate sets where the bar's bottom edge lies. It is built
        // from the size fields as they stand at that moment, so later changes to them do not
        // reshape it.
        path.moveTo(0, 0);
        path.lineTo(indicatorWidth, 0);
        path.lineTo(indicatorWidth, -indicatorHeight);
        path.lineTo(0, -indicatorHeight);
        path.close();
    }

    public void scroll(int position, float positionOffset, int positionOffsetPixels) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, false, 136125, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        calculate(position, positionOffset);
        // invalidate makes dispatchDraw run again with the new offsetX.
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        if (PatchProxy.proxy(new Object[]{viewPager}, this, changeQuickRedirect, false, 136126, new Class[]{ViewPager.class}, Void.TYPE).isSupported) {
            return;
        }
        this.viewPager = viewPager;
        initTabs();
        // Scroll callbacks move the bar continuously, page selection recolors the tabs, and
        // scroll-state changes are ignored.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (PatchProxy.proxy(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, false, 136132, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                scroll(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 136133, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                updateTabColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void updateTabColor(int currentPos) {
        if (PatchProxy.proxy(new Object[]{new Integer(currentPos)}, this, changeQuickRedirect, false, 136129, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int count = getChildCount();
        // Positions at or beyond the child count are ignored and leave all colors unchanged.
        if (currentPos >= count) {
            return;
        }
        this.currentPos = currentPos;
        for (int i = 0; i < count; i++) {
            // Only TextView children are recolored; the child at currentPos gets textSelectedColor
            // and all others get textColor.
            if (getChildAt(i) instanceof TextView) {
                ((TextView) getChildAt(i)).setTextColor(SkinUtils.getColor(this.getContext(), i == currentPos ? textSelectedColor : textColor));
            }
        }
    }

    public void updateTabText(int index, String tabText) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), tabText}, this, changeQuickRedirect, false, 136131, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Indices at or beyond the child count and children that are not TextViews are left
        // untouched.
        if (index >= getChildCount()) {
            return;
        }
        View child = getChildAt(index);
        if (child instanceof TextView) {
            ((TextView) child).setText(tabText);
        }
    }

    /**
     * Stays 0 until setViewPager has built the tabs.
     */
    public int getTabCount() {
        return tabCount;
    }
}
