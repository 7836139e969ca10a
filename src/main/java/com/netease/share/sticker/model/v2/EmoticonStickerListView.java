/*
 * Shows one sticker category as a four-column grid, loads each sticker's image with Glide, and
 * reports taps to the listeners inherited from EmoticonListenerView. setCategory stores the
 * category, rebuilds the adapter from it, switches a favourite category between the grid and an
 * empty-state panel, and hands the category to the preview helper. Touches go through a
 * RecyclerViewItemTouchListener: single taps notify emojiSelectedListener and
 * iEmojiActionCallBack, and long presses go to the preview helper. The inner adapter and holder
 * read the outer category and isImV2 fields, so binding always reflects whatever setCategory last
 * stored.
 */
package com.netease.share.sticker.model.v2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.share.sticker.R;
import com.netease.share.sticker.model.StickerCategory;
import com.netease.share.sticker.model.StickerItem;
import com.netease.share.sticker.util.AddStickItemHelper;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;

import tracking.ViewClickTracker;

import java.util.List;

public class EmoticonStickerListView extends EmoticonListenerView {
    /**
     * Grid of stickers; hidden in favour of linearLayout when a favourite category is empty.
     */
    private RecyclerView recyclerView;
    private StickerAdapter adapter;
    private RecyclerViewItemTouchListener touchListener;
    private Context context;
    /**
     * Set once in initView and never changed; it picks sizes, colours and the button style in
     * initEmptyView and StickerHolder.findViews.
     */
    private boolean isImV2 = false;
    /**
     * The category currently shown; null until setCategory is called, and the adapter then holds
     * no items.
     */
    private StickerCategory category;
    /**
     * Empty-state panel built by initEmptyView and added to flContent, so it overlays the same
     * area as the grid.
     */
    private LinearLayout linearLayout;
    private FrameLayout flContent;

    private StickerPreviewHelperNew previewHelperNew;

    public EmoticonStickerListView(@NonNull Context context, boolean isImV2) {
        super(context, null);
        initView(context, isImV2);
    }

    private void initView(Context context, boolean isImV2) {
        this.context = context;
        this.isImV2 = isImV2;
        LayoutInflater.from(context).inflate(R.layout.view_emotion_sticker, this);
        recyclerView = findViewById(R.id.rv);
        // Four stickers per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item gets 10dp above and below, so the gap between two rows is 20dp (the
                // bottom of one plus the top of the next).
                outRect.bottom = outRect.top = ScreenUtil.dip2px(10);
            }
        });
        adapter = new StickerAdapter();
        recyclerView.setAdapter(adapter);
        touchListener = new RecyclerViewItemTouchListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // The two callbacks are independent: when both are set, a single tap notifies
                // both, this one first.
                if (emojiSelectedListener != null) {
                    if (viewHolder instanceof StickerHolder) {
                        emojiSelectedListener.onStickerSelected(((StickerHolder) viewHolder).mBindData);
                    }
                }

                if (iEmojiActionCallBack != null && viewHolder instanceof StickerHolder) {
                    StickerItem item = ((StickerHolder) viewHolder).mBindData;
                    boolean isFavSticker = category != null && category.isFavSticker();
                    // The third argument is 3 for a favourite category and 0 otherwise; getId() is
                    // this view's id, not the sticker's.
                    iEmojiActionCallBack.onStickerSelect(getId(), viewHolder.getAdapterPosition(), isFavSticker ? 3 : 0, item);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
                // previewHelperNew is assigned at the end of initView, so it exists before any
                // long press can arrive.
                previewHelperNew.onLongClick(viewHolder.getAdapterPosition(), viewHolder.itemView);
            }
        };
        recyclerView.addOnItemTouchListener(touchListener);
        flContent = findViewById(R.id.fl_content);
        // Must exist before initEmptyView runs, which fills it and adds it to flContent.
        linearLayout = new LinearLayout(context);

        initEmptyView();
        previewHelperNew = new StickerPreviewHelperNew(context, recyclerView, recyclerView, 0, isImV2);
    }

    /**
     * Loads a favourite sticker's full image with no spinner: the progress view is hidden, and an
     * empty URL shows only the placeholder.
     */
    private void loadFavImageInternal(ImageView contentImg, ImageView progressImg, String imgUrl) {
        progressImg.setVisibility(View.GONE);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.placeholder_sticker_pic_rectangle);
        if (TextUtils.isEmpty(imgUrl)) {
            contentImg.setImageDrawable(drawable);
            return;
        }

        // Appends "?imageView" once; for example "a.gif" becomes "a.gif?imageView", while a URL
        // already ending in it is used as is.
        String _url = imgUrl != null && !imgUrl.endsWith("?imageView") ? imgUrl + "?imageView" : imgUrl;

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.format(DecodeFormat.PREFER_ARGB_8888)
                .error(drawable)
                .placeholder(drawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // dontTransform drops Glide's scale-type transformations, so the image is decoded as is
        // and FIT_CENTER on the ImageView does the fitting.
        requestOptions.dontTransform();

        Glide.with(context)
                .asDrawable()
                .apply(requestOptions)
                .load(_url)
                .into(contentImg);
    }

    /**
     * Non-null URLs get the thumbnail query appended once, e.g. "a.png" becomes
     * "a.png?imageView&thumbnail=110y110"; a null URL is passed through unchanged.
     */
    private void loadImage(ImageView contentImg, ImageView progressImg, String imgUrl) {
        //请求110x110缩略图
        String _url = imgUrl != null && !imgUrl.endsWith("?imageView&thumbnail=110y110") ? imgUrl + "?imageView&thumbnail=110y110" : imgUrl;
        loadImageInternal(contentImg, progressImg, _url);
    }

    /**
     * Loads a bundled drawable resource; 0 means the item has no local thumbnail and only the
     * placeholder is shown.
     */
    private void loadImageInternal(ImageView contentImg, ImageView progressImg, int imgRes) {
        progressImg.setVisibility(View.GONE);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.placeholder_sticker_pic_rectangle);
        if (imgRes == 0) {
            contentImg.setImageDrawable(drawable);
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.format(DecodeFormat.PREFER_ARGB_8888)
                .error(drawable)
                .placeholder(drawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.dontTransform();

        Glide.with(context)
                .asDrawable()
                .apply(requestOptions)
                .load(imgRes)
                .into(contentImg);
    }

    /**
     * Shows a rotating progress view until the load ends. There is no placeholder, so contentImg
     * is blank until the bitmap arrives. The image is only set on success.
     */
    private void loadImageInternal(ImageView contentImg, final ImageView progressImg, String imgUrl) {
        // The spinner starts before the request; both callbacks below stop and hide it, even when
        // Glide answers at once from its memory cache.
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate);
        progressImg.startAnimation(animation);
        progressImg.setVisibility(View.VISIBLE);

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.dontTransform();

        Glide.with(context)
                .asBitmap()
                .apply(requestOptions)
                .load(imgUrl)
                .into(new BitmapImageViewTarget(contentImg){
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        progressImg.clearAnimation();
                        progressImg.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        progressImg.clearAnimation();
                        progressImg.setVisibility(View.GONE);
                        contentImg.setImageBitmap(resource);
                    }
                });
    }

    /**
     * Builds the empty-state panel: a hint line, a second hint line and an "add" button, with
     * isImV2 choosing colours, padding and button size (72x36dp versus 55x27dp). It adds the panel
     * to flContent, so it is meant to run once, from initView.
     */
    public void initEmptyView() {
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(context);
        textView.setText(context.getString(R.string.libsticker_emoticon_view_paper_adapter_no_collection_of_facial_packs));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        if (isImV2) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_3C3C43_alpha_60));
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.sticker_tip_text));
        }
        textView.setGravity(Gravity.CENTER);
        linearLayout.addView(textView);

        TextView actTextView = new TextView(context);
        actTextView.setText(context.getString(R.string.libsticker_emoticon_view_paper_adapter_the_added_emoticon_bag_will_be_displayed_here));
        actTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        if (isImV2) {
            actTextView.setPadding(0, ScreenUtil.dip2px(4), 0, ScreenUtil.dip2px(20));
            actTextView.setTextColor(ContextCompat.getColor(context, R.color.color_3C3C43_alpha_60));
        } else {
            actTextView.setPadding(0, ScreenUtil.dip2px(10), 0, ScreenUtil.dip2px(10));
            actTextView.setTextColor(ContextCompat.getColor(context, R.color.sticker_tip_text));
        }
        actTextView.setGravity(Gravity.CENTER);
        linearLayout.addView(actTextView);

        TextView btTextView = new TextView(context);
        btTextView.setText(context.getString(R.string.libsticker_emoticon_view_paper_adapter_add_to));
        if (isImV2) {
            btTextView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.dip2px(72), ScreenUtil.dip2px(36)));
            btTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.se_add_fav_sticker_button_v2));
            btTextView.setTextColor(ContextCompat.getColor(context, android.R.color.white));
        } else {
            btTextView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.dip2px(55), ScreenUtil.dip2px(27)));
            btTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.se_add_fav_sticker_button));
            btTextView.setTextColor(context.getResources().getColor(android.R.color.white));
        }
        // The plain setTextSize overload uses sp units.
        btTextView.setTextSize(14);
        btTextView.setGravity(Gravity.CENTER);
        btTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if(emojiSelectedListener != null){
                    // The button reports a synthetic item from AddStickItemHelper, tagged
                    // "empty_add_btn", through the same onStickerSelected path as grid taps;
                    // nothing happens if no listener is set.
                    StickerItem addStickerItem = AddStickItemHelper.getAddStickItem("empty_add_btn");
                    emojiSelectedListener.onStickerSelected(addStickerItem);
                }
            }
        });
        linearLayout.addView(btTextView);
        flContent.addView(linearLayout);
        // Stays hidden until setCategory finds an empty favourite category.
        linearLayout.setVisibility(GONE);
    }

    public boolean isCidMatch(String cid) {
        // False while no category is set; TextUtils.equals treats two nulls as equal, so a null
        // cid matches a category whose id is null.
        return category != null && TextUtils.equals(cid, category.getId());
    }

    @Override
    public void release() {
        super.release();
        // Empties the grid, but the category field is kept, so isCidMatch still answers for it.
        adapter.resetDataList(null);
        adapter.notifyDataSetChanged();
    }

    public void setCategory(StickerCategory category) {
        this.category = category;
        // The adapter must be rebuilt before the count check below, so the count reflects the new
        // category.
        adapter.update();

        if (category != null && category.isFavSticker()) {
            // A favourite category with exactly one item counts as empty and shows the panel;
            // non-favourite categories leave both views' visibility as they were.
            if (adapter.getItemCount() == 1) {
                recyclerView.setVisibility(GONE);
                linearLayout.setVisibility(VISIBLE);
            } else {
                recyclerView.setVisibility(VISIBLE);
                linearLayout.setVisibility(GONE);
            }
        }

        previewHelperNew.setCategory(category);
    }

    /**
     * A single delegate creates a StickerHolder for every view type.
     */
    public final class StickerAdapter extends AdvancedAdapter {
        private AdvancedDelegate delegate = new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new StickerHolder(parent, R.layout.item_emotion_sticker_listview_item);
            }
        };

        public StickerAdapter() {
            setDelegate(delegate);
        }

        /**
         * Clears and refills from the current category; each sticker is added at index 0, so the
         * list order is reversed, e.g. stickers A, B, C display as C, B, A.
         */
        public void update() {
            clear();
            if (category != null && category.getStickers() != null) {
                for (int i = 0; i < category.getStickers().size(); i++) {
                    add(0, category.getStickers().get(i));
                }
            }
        }
    }

    public final class StickerHolder extends BaseViewHolder<StickerItem> {

        private ImageView ivSticker;
        private TextView tvTitle;
        private ImageView ivProgress;

        public StickerHolder(ViewGroup parent, @LayoutRes int resId) {
            super(parent, resId);
        }

        @Override
        public boolean enable() {
            return false;
        }

        @Override
        public void findViews() {
            ivSticker = (ImageView) itemView.findViewById(R.id.iv_sticker);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            ivProgress = itemView.findViewById(R.id.iv_progress);

            // For IM v2 the sticker is enlarged to 66dp square and the title set to 13sp with a
            // 4dp top margin; the cast requires the title's parent to give it margin layout
            // params.
            if (isImV2) {
                ViewGroup.LayoutParams params = ivSticker.getLayoutParams();
                params.width = ScreenUtil.dip2px(66);
                params.height = ScreenUtil.dip2px(66);
                ivSticker.setLayoutParams(params);
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) tvTitle.getLayoutParams();
                marginLayoutParams.topMargin = ScreenUtil.dip2px(4);
                tvTitle.setLayoutParams(marginLayoutParams);
            }
        }

        @Override
        protected void onBindViewHolder(StickerItem item, List<Object> payload) {
            if (item == null) {
                return;
            }

            // Image source priority: a local thumbnail resource, then a favourite's full URL, then
            // the network thumbnail with the spinner.
            ivSticker.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (item.getLocalThumb() != 0) {
                loadImageInternal(ivSticker, ivProgress, item.getLocalThumb());
            } else if(AddStickItemHelper.isFavStickerItem(item)){
                loadFavImageInternal(ivSticker, ivProgress, item.getUrl());
            }else{
                loadImage(ivSticker, ivProgress, item.getThumbnail());
            }
            // Titles are set only for non-favourite categories; favourite cells keep whatever text
            // the layout or a previous bind left.
            if (category != null && !category.isFavSticker()) {
                tvTitle.setText(item.getName());
            }
        }
    }
}
