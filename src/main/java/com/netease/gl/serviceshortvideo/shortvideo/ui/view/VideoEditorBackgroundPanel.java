/*
 * Builds a two-page background picker for the video editor: a ViewPager whose pages are grids of
 * blur presets and color presets, tied to a sliding tab strip. BackgroundAdapter creates each page
 * once as a five-column RecyclerView backed by EditorBackgroundAdapter, caches it by position, and
 * passes item clicks to the ActionCallback set through setActionCallback. No selection is stored
 * here; each holder reads VideoEditor's background type while binding, so the list is refreshed
 * after a selection or a page switch to redraw the highlight. Types 1 to 4 are blur presets, 5 and
 * above are colors, and 0 is the no-background state both pages share.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.VideoBackgroundBlurItem;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.VideoBackgroundColorItem;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.VideoBackgroundItem;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.SlidingTabStrip.AdvancedPagerSlidingTabStrip;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoEditor;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 视频编辑背景面板
 */
public class VideoEditorBackgroundPanel extends LinearLayout {
    private ViewPager vpBackground;
    private AdvancedPagerSlidingTabStrip indicatorView;
    private BackgroundAdapter mBackgroundAdapter;

    public VideoEditorBackgroundPanel(@NonNull Context context) {
        this(context, null);
    }

    public VideoEditorBackgroundPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoEditorBackgroundPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs once from the three-argument constructor, which the other two constructors delegate to,
     * so every construction path ends with the pager, its adapter and the tab strip wired
     * together.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_video_editor_background_panel, this);
        indicatorView = findViewById(R.id.indicator_view);
        vpBackground = findViewById(R.id.vp_background);
        mBackgroundAdapter = new BackgroundAdapter();
        vpBackground.setAdapter(mBackgroundAdapter);
        indicatorView.setViewPager(vpBackground);
        vpBackground.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // The pages map only holds views that instantiateItem has already built. With two
                // pages and ViewPager's default offscreen limit of one, both are normally built by
                // selection time, and the instanceof check also rejects a null lookup.
                View page = mBackgroundAdapter.getPages().get(position);
                if (page instanceof RecyclerView) {
                    RecyclerView recyclerView = (RecyclerView) page;
                    //切换到某个面板时刷新列表，更新选中状态
                    Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Forwards to the pager adapter, whose click handler reads the field at click time. The
     * callback can therefore be set before or after the pages exist; until it is set, clicks do
     * nothing and the grid is not refreshed.
     */
    public void setActionCallback(ActionCallback actionCallback) {
        mBackgroundAdapter.setActionCallback(actionCallback);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Receives the tapped item. The panel itself never changes VideoEditor's background type, so
     * the highlight only moves if the receiver updates that type before the grid rebinds.
     */
    public interface ActionCallback {
        void selectBackground(VideoBackgroundItem item);
    }

    public static class BackgroundAdapter extends PagerAdapter {
        /**
         * Caches each page view by position, so it is reused when the pager instantiates that
         * position again after destroyItem; entries are never removed.
         */
        private Map<Integer, View> pages = new HashMap<>();

        private ActionCallback actionCallback;

        private BackgroundAdapter() {
        }

        public Map<Integer, View> getPages() {
            return pages;
        }

        /**
         * POSITION_NONE makes a pager notifyDataSetChanged destroy and re-instantiate every page;
         * the cached views in pages keep the grids from being rebuilt.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Fixed at two: position 0 is the blur grid and position 1 the color grid, matching
            // the branch in instantiateItem.
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return Util.d("");
            } else if (position == 1) {
                return Util.d("");
            }
            // Any position beyond the two pages gets an empty title.
            return "";
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A cached view is re-added without refilling its adapter, so each page's item list is
            // created only once.
            View view = pages.get(position);
            if (view == null) {
                RecyclerView recyclerView = new RecyclerView(container.getContext());
                view = recyclerView;
                // With five columns, the blur page's five items fill one row. The color page's
                // twenty-one items take five rows, and the last row holds one item.
                recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), 5));
                // Adds 10dp of left padding and 5dp of top padding, converted to pixels for the
                // screen density; right and bottom padding stay zero.
                recyclerView.setPadding(DisplayUtil.dip2px(container.getContext(), 10), DisplayUtil.dip2px(container.getContext(), 5), 0, 0);
                EditorBackgroundAdapter adapter = new EditorBackgroundAdapter();
                recyclerView.setAdapter(adapter);
                if (position == 0) {
                    adapter.setBlurData();
                } else {
                    adapter.setColorData();
                }
                adapter.setOnItemClickListener(new OnItemClickListener<BaseViewHolderData>() {
                    @Override
                    public void onClick(View v, int position, BaseViewHolderData holderData) {
                        // Ignores rows whose data is not a background item.
                        if (!(holderData.getData() instanceof VideoBackgroundItem)) {
                            return;
                        }
                        VideoBackgroundItem item = (VideoBackgroundItem) holderData.getData();
                        //“无背景”项在另一类背景生效时不可选
                        if (item.isBlurType() && item.backgroundType == 0 && VideoEditor.getInstance().getBackgroundType() >= 5) {
                            return;
                        }
                        // The color page is the mirror case. With no background (0) or blur type 2
                        // applied, its type-0 item is ignored; it is only accepted once a color of
                        // type 5 or above is active.
                        if (item.isColorType() && item.backgroundType == 0 && VideoEditor.getInstance().getBackgroundType() < 5) {
                            return;
                        }
                        // The grid refresh runs after the callback, so holders rebind against
                        // whatever type the callback left in VideoEditor.
                        if (actionCallback != null) {
                            actionCallback.selectBackground(item);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public boolean onLongClick(View v, int position, BaseViewHolderData holderData) {
                        return false;
                    }
                });
                // The view is cached only after its listener is attached, so a reused page keeps
                // the same adapter and click handling.
                pages.put(position, view);
            }
            // The view is added on every instantiation because destroyItem removes it from the
            // container while it stays in the cache.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        public void setActionCallback(ActionCallback actionCallback) {
            this.actionCallback = actionCallback;
        }
    }

    public static class EditorBackgroundAdapter extends AdvancedAdapter {
        /**
         * View types passed to add() and switched on in onCreateViewHolder. Each selects a holder
         * class, while both inflate the same item layout.
         */
        public static final int TYPE_ITEM_BLUR = 0x01;
        public static final int TYPE_ITEM_COLOR = 0x02;

        public EditorBackgroundAdapter() {
            setDelegate(new AdvancedDelegate() {
                @Override
                public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    switch (viewType) {
                        case TYPE_ITEM_BLUR: {
                            return new EditorBackgroundBlurHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_background, parent, false));
                        }
                        case TYPE_ITEM_COLOR: {
                            return new EditorBackgroundColorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_background, parent, false));
                        }
                    }
                    return null;
                }
            });
        }

        /**
         * Builds five blur items: type 0 with no drawable is the no-background entry, followed by
         * types 1 to 4, each with its preview drawable. All are added under the blur view type, so
         * they bind through EditorBackgroundBlurHolder.
         */
        public void setBlurData() {
            List<VideoBackgroundBlurItem> data = new ArrayList<>();
            data.add(new VideoBackgroundBlurItem(0, 0));
            data.add(new VideoBackgroundBlurItem(R.drawable.ic_blur_1, 1));
            data.add(new VideoBackgroundBlurItem(R.drawable.ic_blur_2, 2));
            data.add(new VideoBackgroundBlurItem(R.drawable.ic_blur_3, 3));
            data.add(new VideoBackgroundBlurItem(R.drawable.ic_blur_4, 4));
            for (int i = 0; i < data.size(); i++) {
                add(TYPE_ITEM_BLUR, data.get(i));
            }
            notifyDataSetChanged();
        }

        public void setColorData() {
            // Twenty color types, numbered 5 to 24, above the blur range, so a single editor type
            // value identifies both the category and the choice. The loop bound of 20 equals the
            // array length.
            int[] colors = {5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24};

            // Type 0 goes first as this page's no-background entry, giving 21 rows in all.
            add(TYPE_ITEM_COLOR, new VideoBackgroundColorItem(0));
            for (int i = 0; i < 20; i++) {
                add(TYPE_ITEM_COLOR, new VideoBackgroundColorItem(colors[i]));
            }
            notifyDataSetChanged();
        }
    }

    public static class EditorBackgroundBlurHolder extends BaseViewHolder<VideoBackgroundBlurItem> {
        private ImageView ivBackground;
        private View vSelectBg;

        public EditorBackgroundBlurHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void findViews() {
            // Both the preview image and the selection overlay come from the shared item layout,
            // and onBindViewHolder needs both.
            ivBackground = itemView.findViewById(R.id.iv_background);
            vSelectBg = itemView.findViewById(R.id.v_selected);
        }

        @Override
        public void onBindViewHolder(VideoBackgroundBlurItem item, List<Object> payloads) {
            // Type 0 shows the no-background icon on the rounded shape with a fixed fill color. It
            // is highlighted when the editor type is 0 or any value of 5 and above.
            if (item.backgroundType == 0) {
                ivBackground.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ivBackground.setImageResource(R.drawable.ic_video_edit_background_none);
                ivBackground.setBackgroundResource(R.drawable.shape_item_video_edit_background);
                ((GradientDrawable) ivBackground.getBackground()).setColor(Color.parseColor(Util.d("")));
                if (item.backgroundType == 0 && (VideoEditor.getInstance().getBackgroundType() >= 5
                        || VideoEditor.getInstance().getBackgroundType() == 0)) {
                    vSelectBg.setVisibility(View.VISIBLE);
                } else {
                    vSelectBg.setVisibility(View.GONE);
                }
            } else {
                // Preset items clear any shape background left on a recycled type-0 row. They are
                // highlighted only on an exact match, for example item 3 while the editor type is
                // 3.
                ivBackground.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ivBackground.setImageResource(item.icDrawableId);
                ivBackground.setBackground(null);
                if (item.backgroundType == VideoEditor.getInstance().getBackgroundType()) {
                    vSelectBg.setVisibility(View.VISIBLE);
                } else {
                    vSelectBg.setVisibility(View.GONE);
                }
            }
        }
    }

    public static class EditorBackgroundColorHolder extends BaseViewHolder<VideoBackgroundColorItem> {
        private ImageView ivBackground;
        private View vSelectBg;

        public EditorBackgroundColorHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void findViews() {
            ivBackground = itemView.findViewById(R.id.iv_background);
            vSelectBg = itemView.findViewById(R.id.v_selected);
            // The shape background is set once here so that onBindViewHolder can recolor it as a
            // GradientDrawable on every bind.
            ivBackground.setBackgroundResource(R.drawable.shape_item_video_edit_background);
        }

        @Override
        public void onBindViewHolder(VideoBackgroundColorItem item, List<Object> payloads) {
            // This page's type-0 item is highlighted only while the editor type is below 5; for
            // example, types 0 and 3 highlight it and type 9 does not.
            if (item.backgroundType == 0) {
                ivBackground.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ivBackground.setImageResource(R.drawable.ic_video_edit_background_none);
                ivBackground.setBackgroundResource(R.drawable.shape_item_video_edit_background);
                ((GradientDrawable) ivBackground.getBackground()).setColor(Color.parseColor(Util.d("")));
                if (item.backgroundType == 0 && VideoEditor.getInstance().getBackgroundType() < 5) {
                    vSelectBg.setVisibility(View.VISIBLE);
                } else {
                    vSelectBg.setVisibility(View.GONE);
                }
            } else {
                // Resolves the item's color resource against the theme and fills the rounded shape
                // with it. The image is cleared so that a recycled no-background icon does not
                // cover the color.
                int color = ResourcesCompat.getColor(itemView.getResources(), item.colorId, itemView.getContext().getTheme());
                ((GradientDrawable) ivBackground.getBackground()).setColor(color);
                ivBackground.setImageDrawable(null);
                // Exact match only: editor type 12 highlights just the color item of type 12.
                if (item.backgroundType == VideoEditor.getInstance().getBackgroundType()) {
                    vSelectBg.setVisibility(View.VISIBLE);
                } else {
                    vSelectBg.setVisibility(View.GONE);
                }
            }
        }
    }
}
