/*
 * Shows a scrollable grid of one kind of emoticon: bun images, text emoji or popo images, chosen
 * by the constructor's type. Taps are reported to the listeners inherited from
 * EmoticonListenerView. The constructor inflates one of two layouts, derives the column count from
 * the screen width, and wires the adapter, span lookup, spacing decoration and click handlers. The
 * grid has no rows until update() asks EmotionListAdapter to rebuild them from StickerManagerNew's
 * current category and EmojiUtil's counts. Rows are an optional recent-use block between two title
 * rows, then every item of the type, and adapter.beginIndex tells the decoration where the full
 * list starts.
 */
package com.netease.share.sticker.model.v2;

import com.netease.gl.glbase.ui.util.DisplayUtil;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.share.sticker.R;
import com.netease.share.sticker.model.EmojiUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.share.sticker.view.BaseViewHolderData;
import com.netease.share.sticker.view.IEmojiActionCallBack;
import com.netease.share.sticker.view.IEmojiSelectedListener;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;

import tracking.ViewClickTracker;

import java.util.List;

public class EmoticonEmojiBunListView extends EmoticonListenerView {

    /**
     * Selects which item kind this view lists; it is passed to the adapter and sent to
     * emojiSelectedListener as the first argument of every selection, including the delete button.
     */
    public static final int TYPE_BUN = 1;
    public static final int TYPE_EMOJI = 2;
    public static final int TYPE_POPO = 3;

    private int type;
    /**
     * Chooses the v2 layout in initView and is read only there, during construction.
     */
    private boolean isImV2;

    public EmoticonEmojiBunListView(@NonNull Context context, int type, boolean isImV2) {
        this(context, null, type, isImV2);
    }

    public EmoticonEmojiBunListView(@NonNull Context context, @Nullable AttributeSet attrs, int type, boolean isImV2) {
        super(context, attrs);
        this.type = type;
        this.isImV2 = isImV2;
        initView(context);
    }

    /**
     * Maps the view type to the tab code sent with onStickerSelect: TYPE_BUN gives 2, TYPE_EMOJI
     * keeps the starting 1, TYPE_POPO gives 4 and any other value gives 3.
     */
    private int getTabType(int type) {
        int tabType = 1;
        switch (type) {
            case TYPE_BUN:
                tabType = 2; break;
            case TYPE_EMOJI:
                break;
            case TYPE_POPO:
                tabType = 4; break;
            default:
                tabType = 3; break;
        }
        return tabType;
    }

    private RecyclerView recyclerView;
    private EmotionListAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    private FrameLayout flDel;


    /**
     * Runs from the constructor after type and isImV2 are assigned, because both the layout choice
     * and the column count read them; both layouts must contain views with the ids rv and fl_del.
     */
    private void initView(Context context) {
        if (isImV2) {
            LayoutInflater.from(context).inflate(R.layout.view_emotion_emoji_v2, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.view_emotion_emoji, this);
        }
        adapter = new EmotionListAdapter(context);
        adapter.setType(type);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        flDel = (FrameLayout) findViewById(R.id.fl_del);

        // size is 16dp in pixels and acts as the margin on each side, so the usable row width is
        // screenWidth minus twice size.
        int size = DisplayUtil.dip2px(context, 16);
        int screenWidth = ScreenUtil.screenWidth;

        int column = 6;
        if (type == TYPE_EMOJI) {
            // Each emoji column takes size plus 29dp, and one more column is added when the
            // leftover after sum full columns exceeds 29dp, since the last item needs no trailing
            // gap: at density 1 on a 377px screen, 345 / 45 = 7 with 30 left over, so 8 columns.
            int horSpace = (screenWidth - size - size);
            int sum = horSpace / (size + ScreenUtil.dip2px(29));
            int sumItemSize = (size + ScreenUtil.dip2px(29)) * sum;
            if (horSpace > (sumItemSize + ScreenUtil.dip2px(29))) {
                sum++;
            }
            // Keeps 6 only when sum is still 0, which happens only if the usable width is no more
            // than one item.
            column = sum > 0 ? sum : column;
        } else {
            // Other types use a 42dp pitch (10dp gap plus 32dp item) with the same extra-column
            // rule: at density 1 on a 360px screen, 328 / 42 = 7 and 328 > 294 + 32, so 8 columns.
            int space = DisplayUtil.dip2px(context, 10);
            int horSpace = (screenWidth - size - size);
            int sum = horSpace / (space + ScreenUtil.dip2px(32));
            if (horSpace > (space + ScreenUtil.dip2px(32)) * sum + ScreenUtil.dip2px(32)) {
                sum++;
            }
            column = sum > 0 ? sum : column;
        }

        gridLayoutManager = new GridLayoutManager(context, column);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Title rows span the whole row so each section starts on a fresh line; every
                // other row takes one cell.
                return (adapter.getItemViewType(position) == EmotionListAdapter.TYPE_TITLE) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                boolean isTitle = adapter.getItemViewType(position) == EmotionListAdapter.TYPE_TITLE;
                // Converts the adapter position into an index within its own section so left
                // insets line up per section: with three recent items beginIndex is 5, recent
                // items at positions 1 to 3 become 0 to 2, and the first full-list item at
                // position 5 becomes 0.
                int newPosition = position;
                if (adapter.beginIndex != 0){
                    if (newPosition < adapter.beginIndex) {
                        newPosition--;
                    }else{
                        newPosition -= adapter.beginIndex;
                    }
                }
                // horSpace holds the item size, verSpace the gap between rows
                int verSpace;
                int horSpace;
                // The gap is the width left after both margins and spanCount items, shared over
                // the spanCount - 1 spaces between them: with 7 emoji columns at density 1 on a
                // 360px screen it is (328 - 203) / 6 = 20px.
                if (type == TYPE_EMOJI) {
                    horSpace = ScreenUtil.dip2px(29);
                    verSpace = (ScreenUtil.screenWidth - size - size - ScreenUtil.dip2px(29) * gridLayoutManager.getSpanCount()) / (gridLayoutManager.getSpanCount() - 1);
                } else {
                    horSpace = ScreenUtil.dip2px(32);
                    verSpace = (ScreenUtil.screenWidth - size - size - ScreenUtil.dip2px(32) * gridLayoutManager.getSpanCount()) / (gridLayoutManager.getSpanCount() - 1);
                }
                // The same value is used as the bottom offset, so spacing between rows matches
                // spacing between columns.
                outRect.bottom = verSpace;
                // The left inset grows with the column index: leftover width based on screenMin,
                // divided by spanCount * (spanCount - 1), times the column. With screenMin 360 and
                // 7 emoji columns, maxLeft is 125 / 42 ≈ 2.98, so column 3 gets 8px.
                double horSpaceAll = (double) ScreenUtil.screenMin - size - size - horSpace * gridLayoutManager.getSpanCount();
                int newColumn = gridLayoutManager.getSpanCount();
                int newRow = gridLayoutManager.getSpanCount();
                double maxLeft = horSpaceAll / (newRow * (newColumn - 1));
                // Titles get no left inset because they already fill the whole row.
                if (!isTitle) {
                    outRect.left = (int) (newPosition % newRow * maxLeft);
                }
            }
        });
        // The delete button sends the fixed text "/DEL" with the view type and does not notify
        // iEmojiActionCallBack.
        flDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (emojiSelectedListener != null) {
                    emojiSelectedListener.onEmojiSelected(type, "/DEL");
                }
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<BaseViewHolderData>() {
            @Override
            public void onClick(View view, int position, BaseViewHolderData data) {
                // Each branch stores the tapped index as recent under a code equal to its item
                // type (1 bun, 2 emoji, 3 popo), looks up its display text and sends it to both
                // listeners; a recent row and its full-list row hold the same index, so they
                // report the same text. Taps on titles match no branch and do nothing.
                if (adapter.getItemViewType(position) == EmotionListAdapter.TYPE_BUN_ITEM) {
                    if (StickerManagerNew.getInstance().getCurrentCategory() != null) {
                        // The Integer cast relies on item rows holding Integer indexes, as
                        // update() adds them; the new recent entry appears in the grid only after
                        // update() runs again.
                        StickerManagerNew.getInstance().getCurrentCategory().updateRecentEmoticon(1, (Integer) data.getData());
                    }
                    // Computed whether or not there is an emojiSelectedListener, so the action
                    // callback always receives the text.
                    String displayText = EmojiUtil.getDisplayText((Integer) data.getData());
                    if (emojiSelectedListener != null) {
                        emojiSelectedListener.onEmojiSelected(type, displayText);
                    }
                    if (null != iEmojiActionCallBack) {
                        // position is the adapter position, which counts the title and recent rows
                        // before the item.
                        iEmojiActionCallBack.onStickerSelect(getId(), position, getTabType(type), displayText);
                    }
                } else if (adapter.getItemViewType(position) == EmotionListAdapter.TYPE_EMOJI_ITEM) {
                    if (StickerManagerNew.getInstance().getCurrentCategory() != null) {
                        StickerManagerNew.getInstance().getCurrentCategory().updateRecentEmoticon(2, (Integer) data.getData());
                    }
                    String displayText = EmojiUtil.getDisplayEmojiTextNoDel(context,(Integer) data.getData());
                    if (emojiSelectedListener != null) {
                        emojiSelectedListener.onEmojiSelected(type, displayText);
                    }
                    if (null != iEmojiActionCallBack) {
                        iEmojiActionCallBack.onStickerSelect(getId(), position, getTabType(type), displayText);
                    }
                } else if (adapter.getItemViewType(position) == EmotionListAdapter.TYPE_POPO_ITEM) {
                    if (StickerManagerNew.getInstance().getCurrentCategory() != null) {
                        StickerManagerNew.getInstance().getCurrentCategory().updateRecentEmoticon(3, (Integer) data.getData());
                    }
                    String displayText = EmojiUtil.getDisplayText(8, (Integer) data.getData());
                    if (emojiSelectedListener != null) {
                        emojiSelectedListener.onEmojiSelected(type, displayText);
                    }
                    if (null != iEmojiActionCallBack) {
                        iEmojiActionCallBack.onStickerSelect(getId(), position, getTabType(type), displayText);
                    }
                }
            }

            @Override
            public boolean onLongClick(View view, int position, BaseViewHolderData data) {
                // Long presses are not consumed.
                return false;
            }
        });
    }

    @Override
    public void release() {
        // super.release() drops both listeners; the adapter data is then set to null and the grid
        // is told to redraw.
        super.release();
        adapter.setData(null);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setCurrentText(String currentText) {
        super.setCurrentText(currentText);
        // The delete button is visible only while there is text; both null and an empty string
        // hide it.
        if (TextUtils.isEmpty(currentText)) {
            flDel.setVisibility(GONE);
        } else {
            flDel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds every row from the current category and EmojiUtil; the grid has no rows until this
     * is first called.
     */
    public void update() {
        adapter.update();
    }

    /**
     * Holds a flat list of rows, each a view type plus data: title rows carry a String, item rows
     * an Integer index.
     */
    public static final class EmotionListAdapter extends AdvancedAdapter {

        private Context context;
        public static final int TYPE_TITLE = 0;
        public static final int TYPE_BUN_ITEM = 1;
        public static final int TYPE_EMOJI_ITEM = 2;
        public static final int TYPE_POPO_ITEM = 3;
        public AdvancedDelegate mDelegate;
        /**
         * Number of rows before the full list (first title, recent items, second title), or 0 when
         * no recent block is shown; the outer item decoration reads it to compute column indexes.
         */
        public int beginIndex = 0;

        public void setType(int type) {
            // Must be set before update(), which picks the item kind and data source from it by
            // comparing against the outer TYPE_BUN, TYPE_EMOJI and TYPE_POPO.
            this.type = type;
        }

        int type;

        public EmotionListAdapter(Context context) {
            this.context = context;
            mDelegate = new AdvancedDelegate() {
                @Override
                public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    BaseViewHolder go = null;
                    // Bun and popo rows share one layout but their holders load drawables
                    // differently; any other view type yields a null holder.
                    switch (viewType) {
                        case TYPE_TITLE:
                                go = new TitleHolder(parent, R.layout.item_emotion_emoji_bun_listview_title);
                            break;
                        case TYPE_BUN_ITEM:
                            go = new BunItemHolder(parent, R.layout.item_emotion_emoji_bun_listview_bun);
                            break;
                        case TYPE_EMOJI_ITEM:
                            go = new EmojiItemHolder(parent, R.layout.item_emotion_emoji_bun_listview_emoji);
                            break;
                        case TYPE_POPO_ITEM:
                            go = new PopoItemHolder(parent, R.layout.item_emotion_emoji_bun_listview_bun);
                            break;
                    }
                    return go;
                }
            };
            setDelegate(mDelegate);

        }

        public void update() {
            // Clearing rows and resetting beginIndex first keeps repeated calls from stacking rows
            // or miscounting the offset.
            clear();
            beginIndex = 0;
            if (StickerManagerNew.getInstance().getCurrentCategory() != null) {
                CategoryDataNew stickerDataNew = StickerManagerNew.getInstance().getCurrentCategory();
                // A recent block is added only when the current category exists and the list for
                // this view's type is non-empty; at most one of the three blocks runs because type
                // holds a single value.
                if (type == TYPE_BUN && stickerDataNew.getRecentBun() != null && stickerDataNew.getRecentBun().size() > 0) {
                    add(TYPE_TITLE, "最近使用");
                    beginIndex++;
                    List<Integer> recent = stickerDataNew.getRecentBun();
                    for (int i = 0; i < recent.size(); i++) {
                        add(TYPE_BUN_ITEM, recent.get(i));
                        beginIndex++;
                    }
                    add(TYPE_TITLE, "所有表情");
                    beginIndex++;
                }
                if (type == TYPE_EMOJI && stickerDataNew.getRecentEmoji() != null && stickerDataNew.getRecentEmoji().size() > 0) {
                    add(TYPE_TITLE, "最近使用");
                    beginIndex++;
                    List<Integer> recent = stickerDataNew.getRecentEmoji();
                    for (int i = 0; i < recent.size(); i++) {
                        add(TYPE_EMOJI_ITEM, recent.get(i));
                        beginIndex++;
                    }
                    add(TYPE_TITLE, "所有表情");
                    beginIndex++;
                }
                if (type == TYPE_POPO && stickerDataNew.getRecentPopo() != null && stickerDataNew.getRecentPopo().size() > 0) {
                    add(TYPE_TITLE, "最近使用");
                    beginIndex++;
                    List<Integer> recent = stickerDataNew.getRecentPopo();
                    for (int i = 0; i < recent.size(); i++) {
                        add(TYPE_POPO_ITEM, recent.get(i));
                        beginIndex++;
                    }
                    add(TYPE_TITLE, "所有表情");
                    beginIndex++;
                }
            }
            // The full list is added even with no current category, using indexes 0 to count - 1
            // from EmojiUtil; an unknown type adds nothing.
            if (type == TYPE_BUN) {
                int count = EmojiUtil.getDisplayCount();
                for (int i = 0; i < count; i++) {
                    add(TYPE_BUN_ITEM, i);
                }
            } else if (type == TYPE_EMOJI) {
                int count = EmojiUtil.getDisplayEmojiTextNoDelCount();
                for (int i = 0; i < count; i++) {
                    add(TYPE_EMOJI_ITEM, i);
                }
            } else if (type == TYPE_POPO) {
                int count = EmojiUtil.getDisplayCount(8);
                for (int i = 0; i < count; i++) {
                    add(TYPE_POPO_ITEM, i);
                }
            }
            // A single full refresh once all rows are in place.
            notifyDataSetChanged();
        }

    }

    /**
     * Shows a section header from the String row data.
     */
    public static final class TitleHolder extends BaseViewHolder<String> {
        private TextView tvTitle;

        public TitleHolder(ViewGroup viewGroup, int layoutId) {
            super(viewGroup, layoutId);
        }

        @Override
        public void findViews() {
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }

        @Override
        protected void onBindViewHolder(String data, List<Object> payloads) {
            tvTitle.setText(data);
        }
    }

    /**
     * Loads the image for the index through EmojiUtil; a null index leaves the recycled image
     * unchanged.
     */
    public static final class BunItemHolder extends BaseViewHolder<Integer> {
        private ImageView ivItem;

        public BunItemHolder(ViewGroup viewGroup, int layoutId) {
            super(viewGroup, layoutId);
        }

        @Override
        public void findViews() {
            ivItem = (ImageView) itemView.findViewById(R.id.iv_item);
        }

        @Override
        protected void onBindViewHolder(Integer data, List<Object> payloads) {
            if (data != null) {
                Drawable drawable = EmojiUtil.getDisplayDrawable(getContext(), data);
                ivItem.setImageDrawable(drawable);
            }
        }
    }

    /**
     * Like BunItemHolder, except the drawable lookup also passes 8, the same argument the tap
     * handler passes for popo text.
     */
    public static final class PopoItemHolder extends BaseViewHolder<Integer> {
        private ImageView ivItem;

        public PopoItemHolder(ViewGroup viewGroup, int layoutId) {
            super(viewGroup, layoutId);
        }

        @Override
        public void findViews() {
            ivItem = (ImageView) itemView.findViewById(R.id.iv_item);
        }

        @Override
        protected void onBindViewHolder(Integer data, List<Object> payloads) {
            if (data != null) {
                Drawable drawable = EmojiUtil.getDisplayDrawable(getContext(), 8, data);
                ivItem.setImageDrawable(drawable);
            }
        }
    }

    /**
     * Shows the emoji as text rather than an image, using the same lookup the tap handler sends to
     * the listeners.
     */
    public static final class EmojiItemHolder extends BaseViewHolder<Integer> {
        private TextView tvEmoji;

        public EmojiItemHolder(ViewGroup viewGroup, int layoutId) {
            super(viewGroup, layoutId);
        }

        @Override
        public void findViews() {
            tvEmoji = (TextView) itemView.findViewById(R.id.tv_emoji);
        }

        @Override
        protected void onBindViewHolder(Integer data, List<Object> payloads) {
            if (data != null) {
                String emoji = EmojiUtil.getDisplayEmojiTextNoDel(getContext(), data);
                tvEmoji.setText(emoji);
            }
        }
    }

}
