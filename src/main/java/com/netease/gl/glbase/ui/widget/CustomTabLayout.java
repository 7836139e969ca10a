package com.netease.gl.glbase.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling row of tabs with an indicator under the selected one. Tabs come from a ViewPager's page
 * titles ({@link #setupWithViewPager}) or from texts ({@link #setupWithTexts}); a tab may carry a custom
 * view and a red dot. Selecting a tab selects the pager's page and the other way round.
 */
public class CustomTabLayout extends HorizontalScrollView {
    public static final String TAB_KEY_COMIC = "comic";

    /** Told when a tab becomes selected, or is tapped again while selected. */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        /** Told when the selected tab is left for another one, before onTabSelected of the new one. */
        default void onTabUnselected(Tab tab) {
        }

        default void onTabReselected(Tab tab) {
        }
    }

    /** Told of each tap on a tab, before it is selected. */
    public interface OnTabClickListener {
        void onTabClicked(Tab tab);
    }

    /** Told each time a tab's text is styled as selected or not, after the layout's own style. */
    public interface OnTabStyleChangedListener {
        void onTabStyleChanged(int position, TextView textView, boolean selected);
    }

    /** Draws the indicator at the origin; the layout moves the canvas under the selected tab. */
    public interface IndicatorDrawer {
        void draw(Canvas canvas);

        int getLength();
    }

    /** A tab's custom view that styles itself when its tab is selected or left. */
    public interface TabCustomViewStyle {
        void setNormalStyle(int position);

        void setSelectedStyle(int position);
    }

    /** One tab: its position, its text (or custom view) and whether it is selected. */
    public class Tab {
        private final int position;
        private final FrameLayout container;
        private TextView textView;
        private View customView;
        private View redDot;
        private String key;

        Tab(int position, CharSequence text) {
            this.position = position;
            container = new FrameLayout(getContext());
            textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setText(text);
            container.addView(textView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            container.setPadding(tabPadding, 0, tabPadding, 0);
            container.setOnClickListener(v -> onTabTapped(this));
        }

        /** The red dot put by showRedDot, or null while none was shown. */
        public View getRedDot() {
            return redDot;
        }

        public boolean isRedDotVisible() {
            return redDot != null && redDot.getVisibility() == VISIBLE;
        }

        public int getPosition() {
            return position;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public CharSequence getText() {
            return textView == null ? null : textView.getText();
        }

        public void setText(CharSequence text) {
            if (textView != null) {
                textView.setText(text);
            }
        }

        public TextView getTextView() {
            return textView;
        }

        public View getCustomView() {
            return customView;
        }

        /** Shows the view in place of the text; textView (may be null) is the part that takes the tab colours. */
        public void setCustomView(View view, TextView textView) {
            container.removeView(customView);
            container.removeView(this.textView);
            customView = view;
            this.textView = textView;
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view, 0, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            }
            applyStyle(this, position == selectedIndex);
        }

        public boolean isSelected() {
            return position == selectedIndex;
        }

        public void select() {
            selectTab(position);
        }

        View getView() {
            return container;
        }

        /** The view that holds the tab's text or custom view. */
        public View getRootView() {
            return container;
        }
    }

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final SparseArray<View> smallDots = new SparseArray<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int tabPadding;
    private final int indicatorWidth;
    private final int indicatorHeight;

    private int selectedIndex = -1;
    private int textColor = Color.parseColor("#FF999999");
    private int selectedTextColor = Color.parseColor("#FF333333");
    private float textSize;
    private float selectedTextSize;
    private boolean indicatorShown = true;
    private IndicatorDrawer indicatorDrawer;
    private OnTabSelectedListener onTabSelectedListener;
    private OnTabClickListener onTabClickListener;
    private OnTabStyleChangedListener onTabStyleChangedListener;
    private ViewPager viewPager;
    private int fixedTabWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean tabClickable = true;
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectAndScrollTab(position);
        }
    };

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        tabPadding = (int) (12 * density);
        indicatorWidth = (int) (16 * density);
        indicatorHeight = (int) (3 * density);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        selectedTextSize = textSize;
        indicatorPaint.setColor(selectedTextColor);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    // ---------- tabs ----------

    /** One tab a page, titled with the pager's page titles, following the pager. */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        List<CharSequence> titles = new ArrayList<>();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                titles.add(adapter.getPageTitle(i));
            }
        }
        setTabs(titles, pager == null ? 0 : pager.getCurrentItem());
        if (pager != null) {
            pager.addOnPageChangeListener(pageChangeListener);
        }
    }

    /** As {@link #setupWithViewPager(ViewPager)}, with every tab laid out tabWidth pixels wide. */
    public void setupWithViewPager(ViewPager pager, int tabWidth) {
        fixedTabWidth = tabWidth;
        setupWithViewPager(pager);
    }

    /** Lets go of the pager and its tabs, before setupWithViewPager is called again with a new adapter. */
    public void resetForsetupWithViewPager() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager = null;
        }
        setTabs(null, 0);
    }

    public void setOnTabStyleChangedListener(OnTabStyleChangedListener listener) {
        onTabStyleChangedListener = listener;
        applyStyleToAll();
    }

    public void setupWithTexts(List<? extends CharSequence> texts, int selected) {
        setTabs(texts, selected);
    }

    public void setTitles(List<? extends CharSequence> texts, int selected) {
        setTabs(texts, selected);
    }

    private void setTabs(List<? extends CharSequence> texts, int selected) {
        strip.removeAllViews();
        tabs.clear();
        smallDots.clear();
        selectedIndex = -1;
        if (texts != null) {
            for (int i = 0; i < texts.size(); i++) {
                Tab tab = new Tab(i, texts.get(i));
                tabs.add(tab);
                strip.addView(tab.getView(), new LinearLayout.LayoutParams(
                        fixedTabWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                applyStyle(tab, false);
            }
        }
        if (!tabs.isEmpty()) {
            setSelected(Math.max(0, Math.min(selected, tabs.size() - 1)), false);
        }
    }

    /** Takes the tabs marked with the key out of the strip; the other tabs keep their positions. */
    public void removeTabFromKey(String key) {
        for (Tab tab : tabs) {
            if (key != null && key.equals(tab.key)) {
                tab.getView().setVisibility(View.GONE);
            }
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public View getTabView(int index) {
        Tab tab = getTabAt(index);
        return tab == null ? null : tab.getView();
    }

    /** Scrolls so that the tab, moved on by the fraction of a tab width, sits at the start. */
    public void scrollToTab(int index, float offset) {
        Tab tab = getTabAt(index);
        if (tab != null) {
            View v = tab.getView();
            scrollTo((int) (v.getLeft() + offset * v.getWidth()), 0);
        }
    }

    public boolean isEmpty() {
        return tabs.isEmpty();
    }

    public int getCurrentTabIndex() {
        return selectedIndex;
    }

    /** While false, taps on the tabs do nothing. */
    public void setTabClickable(boolean clickable) {
        tabClickable = clickable;
    }

    private void onTabTapped(Tab tab) {
        if (!tabClickable) {
            return;
        }
        if (onTabClickListener != null) {
            onTabClickListener.onTabClicked(tab);
        }
        if (tab.position == selectedIndex) {
            if (onTabSelectedListener != null) {
                onTabSelectedListener.onTabReselected(tab);
            }
            return;
        }
        selectAndScrollTab(tab.position);
    }

    public void selectTab(int index) {
        setSelected(index, true);
    }

    public void selectAndScrollTab(int index) {
        setSelected(index, true);
        Tab tab = getTabAt(index);
        if (tab != null) {
            View v = tab.getView();
            post(() -> smoothScrollTo(Math.max(0, v.getLeft() - (getWidth() - v.getWidth()) / 2), 0));
        }
    }

    private void setSelected(int index, boolean notify) {
        if (index < 0 || index >= tabs.size() || index == selectedIndex) {
            return;
        }
        Tab old = getTabAt(selectedIndex);
        selectedIndex = index;
        if (old != null) {
            applyStyle(old, false);
            if (notify && onTabSelectedListener != null) {
                onTabSelectedListener.onTabUnselected(old);
            }
        }
        Tab tab = tabs.get(index);
        applyStyle(tab, true);
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
        invalidate();
        if (notify && onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(tab);
        }
    }

    private void applyStyle(Tab tab, boolean selected) {
        TextView tv = tab.textView;
        if (tv != null) {
            tv.setTextColor(selected ? selectedTextColor : textColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTextSize : textSize);
            if (onTabStyleChangedListener != null) {
                onTabStyleChangedListener.onTabStyleChanged(tab.position, tv, selected);
            }
        }
        if (tab.customView instanceof TabCustomViewStyle) {
            if (selected) {
                ((TabCustomViewStyle) tab.customView).setSelectedStyle(tab.position);
            } else {
                ((TabCustomViewStyle) tab.customView).setNormalStyle(tab.position);
            }
        }
    }

    private void applyStyleToAll() {
        for (Tab tab : tabs) {
            applyStyle(tab, tab.position == selectedIndex);
        }
    }

    // ---------- looks ----------

    public int getTabPadding() {
        return tabPadding;
    }

    /** The start and end padding of every tab, also of those already shown. */
    public void setTabPadding(int padding) {
        tabPadding = padding;
        for (Tab tab : tabs) {
            tab.container.setPadding(padding, 0, padding, 0);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        onTabSelectedListener = listener;
    }

    public void setOnTabClickedListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        textColor = normalColor;
        selectedTextColor = selectedColor;
        applyStyleToAll();
    }

    public void setTabColors(int normalColor, int selectedColor) {
        setTabTextColors(normalColor, selectedColor);
    }

    public void updateTabTextColors(int normalColor, int selectedColor) {
        setTabTextColors(normalColor, selectedColor);
    }

    /** A null selectedColor keeps the selected colour as it is. */
    public void updateTabTextColors(int normalColor, Integer selectedColor) {
        setTabTextColors(normalColor, selectedColor != null ? selectedColor : selectedTextColor);
    }

    /** Text size in pixels. */
    public void setTextSize(float px) {
        textSize = px;
        applyStyleToAll();
    }

    public void setSelectedTextSize(float px) {
        selectedTextSize = px;
        applyStyleToAll();
    }

    public IndicatorDrawer getIndicatorDrawer() {
        return indicatorDrawer;
    }

    public void setIndicatorDrawer(IndicatorDrawer drawer) {
        indicatorDrawer = drawer;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void showIndicator(boolean show) {
        indicatorShown = show;
        invalidate();
    }

    public void setIndicatorVisible(boolean visible) {
        showIndicator(visible);
    }

    /** Measures the tabs anew after their texts or views changed. */
    /** The width every tab is laid out with: each takes the width of its content unless a width was given. */
    public int getTabWidth() {
        return fixedTabWidth;
    }

    /** The left edge of the last tab in the strip (0 with no tab): past the width, the tabs overflow. */
    public int getLastLeft() {
        return tabs.isEmpty() ? 0 : tabs.get(tabs.size() - 1).getView().getLeft();
    }

    public void reCalcTabWidth() {
        strip.requestLayout();
        invalidate();
    }

    // ---------- dots ----------

    public void showRedDot(int index) {
        Tab tab = getTabAt(index);
        if (tab == null) {
            return;
        }
        if (tab.redDot == null) {
            int size = (int) (6 * getResources().getDisplayMetrics().density);
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.parseColor("#FFFF3B30"));
            dot.setBackground(shape);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
            lp.topMargin = size;
            tab.container.addView(dot, lp);
            tab.redDot = dot;
        }
        tab.redDot.setVisibility(VISIBLE);
    }

    /** Makes the given view the tab's red dot (at its top end), shown and hidden by showRedDot/dismissRedDot. */
    public void addRedDot(int index, View dot) {
        Tab tab = getTabAt(index);
        if (tab == null || dot == null) {
            return;
        }
        if (tab.redDot != null && tab.redDot != dot) {
            tab.container.removeView(tab.redDot);
        }
        if (dot.getParent() instanceof ViewGroup && dot.getParent() != tab.container) {
            ((ViewGroup) dot.getParent()).removeView(dot);
        }
        if (dot.getParent() == null) {
            tab.container.addView(dot, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        tab.redDot = dot;
    }

    public void dismissRedDot(int index) {
        Tab tab = getTabAt(index);
        if (tab != null && tab.redDot != null) {
            tab.redDot.setVisibility(GONE);
        }
        View dot = smallDots.get(index);
        if (dot != null) {
            dot.setVisibility(GONE);
        }
    }

    public void hideRedDot(int index) {
        dismissRedDot(index);
    }

    /** Puts the given view as the tab's small badge, at its top end. */
    public void addSmallDot(int index, View dot) {
        Tab tab = getTabAt(index);
        if (tab == null || dot == null) {
            return;
        }
        View old = smallDots.get(index);
        if (old != null) {
            tab.container.removeView(old);
        }
        if (dot.getParent() instanceof ViewGroup) {
            ((ViewGroup) dot.getParent()).removeView(dot);
        }
        tab.container.addView(dot, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dot.setVisibility(VISIBLE);
        smallDots.put(index, dot);
    }

    // ---------- indicator ----------

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Tab tab = getTabAt(selectedIndex);
        if (!indicatorShown || tab == null) {
            return;
        }
        View v = tab.getView();
        float center = strip.getLeft() + v.getLeft() + v.getWidth() / 2f;
        if (indicatorDrawer != null) {
            int save = canvas.save();
            canvas.translate(center - indicatorDrawer.getLength() / 2f, getHeight() - indicatorHeight * 2);
            indicatorDrawer.draw(canvas);
            canvas.restoreToCount(save);
        } else {
            float radius = indicatorHeight / 2f;
            canvas.drawRoundRect(center - indicatorWidth / 2f, getHeight() - indicatorHeight * 2,
                    center + indicatorWidth / 2f, getHeight() - indicatorHeight, radius, radius, indicatorPaint);
        }
    }
}
