/*
 * Shows a bottom sheet with a vertical list of tappable actions, with an optional title and header
 * views above it. Callers queue ActionItem entries and header views and set the title and click
 * listener; onCreate then inflates the layout, finds the views and builds a RecyclerView adapter
 * over the action list and listener. ActionViewHolder picks each row's divider and rounded
 * background from its position, the row count, whether a title or header is present and the last
 * item's action. SheetDecoration adds a gap above rows whose action is 0, and onStart opens the
 * sheet fully expanded.
 */
package com.netease.gl.glbase.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.glbase.R;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog extends SafeBottomSheetDialog {

    private View mRootView;
    private BottomSheetBehavior mSheetBehavior;
    private RecyclerView recyclerView;
    private LinearLayout llHeader;
    private LinearLayout llHeaderContainer;
    private List<View> headerView = new ArrayList<>();
    private String titleText;
    private TextView title;
    private View titleLayout;
    private List<ActionItem> actions;
    private OnItemClickListener<ActionItem> listener;



    /**
     * When cancel is true the window gets FLAG_FULLSCREEN; passing the same value as flags and
     * mask sets only that bit and leaves the other window flags as they were.
     */
    public ActionSheetDialog(@NonNull Context context, boolean cancel) {
        this(context);
        if(cancel){
            int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setFlags(flag, flag);
        }
    }

    public ActionSheetDialog(@NonNull Context context) {
        super(context, R.style.easy_dialog_style);
    }

    public ActionSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public ActionSheetDialog(@NonNull Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void addAction(ActionItem item) {
        if (actions == null) {
            actions = new ArrayList<>();
        }
        actions.add(item);
    }

    public void addAction(int actionType, String text) {
        addAction(new ActionItem(actionType,text));
    }

    public void addAction(int actionType, String text, int color) {
        addAction(new ActionItem(actionType,text,color));
    }

    public void addAction(int actionType, String text, boolean check) {
        addAction(new ActionItem(actionType,text, check));
    }

    /**
     * A literal true or false picks the primitive boolean overload, which sets check, so this one
     * runs only for an argument typed as Boolean; confirm may then be null.
     */
    public void addAction(int actionType, String text, Boolean confirm){
        ActionItem item = new ActionItem(actionType,text);
        item.confirm = confirm;
        addAction(item);
    }

    public void addAction(int actionType, String text, int textColor, float textSize){
        addAction(new ActionItem(actionType, text, textColor, textSize, true));
    }

    public void addAction(int actionType, String text, int textColor, float textSize, boolean enable){
        addAction(new ActionItem(actionType, text, textColor, textSize, enable));
    }

    public void addAction(int actionType, int resId, String text) {
        addAction(new ActionItem(actionType,resId,text));
    }

    /**
     * On an empty field the index is ignored and the item becomes the sole entry; otherwise
     * ArrayList.add throws IndexOutOfBoundsException for an index below 0 or above the current
     * size.
     */
    public void addAction(ActionItem item, int index) {
        if (actions == null) {
            actions = new ArrayList<>();
            actions.add(item);
        } else {
            actions.add(index, item);
        }
    }

    /**
     * Headers are kept in headerView so findViews can attach them once the layout exists; after
     * creation they are also added straight to llHeader, but the container's visibility is decided
     * only in findViews.
     */
    public void addHeader(View view) {
        if (view == null) {
            return;
        }
        headerView.add(view);
        if (llHeader != null) {
            llHeader.addView(view);
        }
    }

    public void removeHeader(View view) {
        if (view == null) {
            return;
        }
        headerView.remove(view);
        if (llHeader != null) {
            llHeader.removeView(view);
        }
    }

    public void clearHeader() {
        headerView.clear();
        if (llHeader != null) {
            llHeader.removeAllViews();
        }
    }

    public void clearActions() {
        if (actions != null) {
            actions.clear();
        }
    }

    public int getActionNum() {
        if (actions != null) {
            return actions.size();
        }
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view must be set before findViews, since findViewById finds nothing until
        // the layout is inflated, and initData needs the views findViews stores.
        setContentView(R.layout.dialog_action_sheet);
        findViews();
        initData();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // mSheetBehavior stays null when the root view's parent is not a View, so expanding is
        // skipped then.
        if (mSheetBehavior != null) {
            mSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public void refresh(){
        if(recyclerView != null&&recyclerView.getAdapter()!=null){
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private void findViews() {
        mRootView = findViewById(R.id.bottom_sheet);
        recyclerView = findViewById(R.id.action_list);
        titleLayout = findViewById(R.id.ll_title_layout);
        title = findViewById(R.id.tv_title);
        llHeader = findViewById(R.id.ll_header);
        llHeaderContainer = findViewById(R.id.ll_header_container);
        // BottomSheetBehavior.from throws IllegalArgumentException if the parent has no
        // BottomSheetBehavior in its CoordinatorLayout params.
        if (mRootView.getParent() instanceof View) {
            mSheetBehavior = BottomSheetBehavior.from((View) mRootView.getParent());
        }
        if (headerView.size() != 0) {
            llHeaderContainer.setVisibility(View.VISIBLE);
            // Clearing first means each stored header is attached once; addView would throw
            // IllegalStateException for a view that already has a parent.
            llHeader.removeAllViews();
            for (int i = 0; i < headerView.size(); i++) {
                llHeader.addView(headerView.get(i));
            }
        } else {
            llHeaderContainer.setVisibility(View.GONE);
        }

    }

    private void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SheetDecoration());
        // The adapter receives the list and listener once, here, so a listener set after the
        // dialog is created is not handed to this adapter.
        BaseAdapter<ActionItem> actionAdapter = new BaseAdapter<>(actions, listener);
        actionAdapter.setDelegate(new BaseDelegate<ActionItem>() {

            @Override
            public int getItemViewType(ActionItem data, int position) {
                // Every row uses one view type, so each holder the adapter creates is an
                // ActionViewHolder, which SheetDecoration's cast relies on.
                return 0;
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ActionViewHolder(parent);
            }
        });
        recyclerView.setAdapter(actionAdapter);
        // An empty or null title leaves titleLayout at the visibility the layout file gives it.
        if (!TextUtils.isEmpty(titleText)) {
            titleLayout.setVisibility(View.VISIBLE);
            title.setText(titleText);
        }
    }

    @Override
    public void show() {
        super.show();
        // The first super.show() creates the dialog and runs onCreate, so recyclerView and its
        // adapter exist by this point.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<ActionItem> listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        // Before onCreate the text is only stored and initData applies it; afterwards an empty
        // title leaves the old text and visibility in place.
        this.titleText = title;
        if (this.title != null && !TextUtils.isEmpty(title)) {
            titleLayout.setVisibility(View.VISIBLE);
            this.title.setText(title);
        }
    }

    public static final class ActionItem {

        /**
         * A color resource id, not an ARGB value; binding resolves textColor through
         * ContextCompat.getColor, which throws Resources.NotFoundException for an id that is not a
         * color.
         */
        public static final int DEFAULT_COLOR = R.color.action_sheet_action_color;
        /**
         * Handed to TextView.setTextSize(float), which reads it as scaled pixels (sp).
         */
        public static final float DEFAULT_TEXT_SIZE = 16;

        public ActionItem(int action, String text) {
            this(action, text, DEFAULT_COLOR);
        }

        public ActionItem(int action, String text, int textColor) {
            this(action, text, textColor, DEFAULT_TEXT_SIZE, true);
        }

        public ActionItem(int action, String text, boolean check) {
            this(action, text, DEFAULT_COLOR);
            this.check = check;
        }

        /**
         * An iconResId of 0, the default in every other constructor, means no icon when the row is
         * bound.
         */
        public ActionItem(int action, int resId, String text) {
            this(action, text, DEFAULT_COLOR);
            this.iconResId = resId;
        }

        public ActionItem(int action, String text, int textColor, float textSize, boolean enable){
            this.action = action;
            this.text = text;
            this.textColor = textColor;
            this.textSize = textSize;
            this.enable  = enable;
        }

        public int action;
        public String text;
        public int textColor;
        public float textSize;
        public boolean check = false;
        public String data;
        public boolean enable;
        public Boolean confirm;
        public int iconResId;
    }

    /**
     * Inner rather than static so it can read the dialog's titleText, llHeader and context while
     * binding.
     */
    public final class ActionViewHolder extends BaseViewHolder<ActionItem>{

        private TextView actionItem;
        private View dividerView;
        private ImageView ivCheck;
        private ImageView ivIcon;


        public ActionViewHolder(ViewGroup parent) {
            super(parent, R.layout.dialog_action_sheet_item);
        }

        @Override
        public void findViews() {
            actionItem = itemView.findViewById(R.id.action_text);
            dividerView = itemView.findViewById(R.id.action_divier);
            ivCheck = itemView.findViewById(R.id.iv_check);
            ivIcon = itemView.findViewById(R.id.iv_icon);

        }

        public boolean hasExtraTitle(){
            // Reads llHeader without a null check, which holds only once findViews has run, as it
            // does before any row is bound.
            return !TextUtils.isEmpty(titleText) ||llHeader.getChildCount() !=0;
        }


        /**
         * Worked divider case: with four rows and a final action of 0, position 2 gets no divider
         * because 2+2 equals 4, while positions 0 and 1 do.
         */
        @Override
        public void onBindViewHolder(ActionItem data, List<Object> payloads) {
            // no divider on the last item, nor on the item right before a trailing action 0
            if (!isLastItem() && (mAdapter.getItemCount() != getAdapterPosition()+2 || getLastIem()==null || getLastIem().action != 0)) {
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.GONE);
            }

            if (data.check) {
                ivCheck.setVisibility(View.VISIBLE);
            } else {
                ivCheck.setVisibility(View.GONE);
            }

            // textColor is read as a color resource and resolved against the dialog's context on
            // every bind.
            actionItem.setTextColor(ContextCompat.getColor(ActionSheetDialog.this.getContext(), data.textColor));
            actionItem.setText(data.text);
            actionItem.setTextSize(data.textSize);

            // A disabled item stays visible but its row view is marked not enabled.
            itemView.setEnabled(data.enable);

            // The icon is set only for a positive resource id. Otherwise the image view is
            // cleared.
            if(data.iconResId >0){
                ivIcon.setImageResource(data.iconResId);
            } else {
                ivIcon.setImageDrawable(null);
            }

            // With a single row, an action-0 item is a fully rounded card; otherwise it is rounded
            // at the bottom only when a title or header sits above it.
            if(getAdapter().getItemCount() ==1 ){
                if(getLastIem().action == 0){
                    itemView.setBackgroundResource(R.drawable.se_card_bg_as);
                }else {
                    if(hasExtraTitle()){
                        itemView.setBackgroundResource(R.drawable.se_card_bg_bottom_as);
                    }else {
                        itemView.setBackgroundResource(R.drawable.se_card_bg_as);
                    }
                }
                return;
            }
            // For two rows ending in an action-0 item, that item is its own card, so the first row
            // is a bottom piece under a title or header, else a full card.
            if(getAdapter().getItemCount() == 2){
                if(getLastIem().action == 0){
                    if(hasExtraTitle() && getAdapterPosition()==0){
                        itemView.setBackgroundResource(R.drawable.se_card_bg_bottom_as);
                    }else {
                        itemView.setBackgroundResource(R.drawable.se_card_bg_as);
                    }
                }else {
                    if(hasExtraTitle()){
                        if(getAdapterPosition()==0){
                            itemView.setBackgroundResource(R.drawable.se_card_bg_center_as);
                        }else {
                            itemView.setBackgroundResource(R.drawable.se_card_bg_bottom_as);
                        }
                    }else {
                        if(getAdapterPosition()==0){
                            itemView.setBackgroundResource(R.drawable.se_card_bg_top_as);
                        }else {
                            itemView.setBackgroundResource(R.drawable.se_card_bg_bottom_as);
                        }
                    }
                }
                return;
            }
            // With three or more rows the first row is a top piece, or a middle piece when a title
            // or header already caps the sheet.
            if(getAdapterPosition() == 0){
                if(hasExtraTitle()){
                    itemView.setBackgroundResource(R.drawable.se_card_bg_center_as);
                }else {
                    itemView.setBackgroundResource(R.drawable.se_card_bg_top_as);
                }
                return;
            }
            // Example with three rows, a title and last action 0: position 0 is center, position 1
            // becomes bottom because 1+2 equals 3, and position 2 is a full card set apart by
            // SheetDecoration.
            if(isLastItem()){
                if(getLastIem().action == 0){
                    itemView.setBackgroundResource(R.drawable.se_card_bg_as);
                }else {
                    itemView.setBackgroundResource(R.drawable.se_card_bg_bottom_as);
                }
            }else {
                if(getAdapterPosition()+2 == mAdapter.getItemCount()){
                    if(getLastIem().action == 0){
                        itemView.setBackgroundResource(R.drawable.se_card_bg_bottom_as);
                    }else {
                        itemView.setBackgroundResource(R.drawable.se_card_bg_center_as);
                    }
                }else {
                    itemView.setBackgroundResource(R.drawable.se_card_bg_center_as);
                }
            }
        }

    }

    /**
     * Adds a top offset only for rows whose bound item has action 0, matching the full-card
     * background those rows receive.
     */
    public class SheetDecoration extends RecyclerView.ItemDecoration{

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // The cast holds because the delegate creates only ActionViewHolder rows.
            ActionViewHolder holder = (ActionViewHolder) recyclerView.getChildViewHolder(view);
            if(holder!=null) {
                // mBindData can be null before the holder is first bound, in which case no offset
                // is added.
                if(holder.mBindData!=null) {
                    if(holder.mBindData.action == 0){
                        // 5 dp is converted to pixels for the current screen density through
                        // DisplayUtil.dip2px.
                        outRect.top = DisplayUtil.dip2px(getContext(),5);
                    }
                }
            }

        }
    }
}
