/*
 * Shows a list of tappable actions in a dialog whose root width is fixed in dp, one row per added
 * action. Callers add actions and set the click listener before the first show. onCreate then
 * inflates the layout, sizes the root and builds a RecyclerView adapter from the action list and
 * listener. show() refreshes the adapter each time, and each row picks its divider and rounded
 * background from its position so the rows read as one rounded block.
 */
package com.netease.gl.service.base.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.modulebase.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部选项对话框
 */
public class OptionSheetDialogV2 extends AppCompatDialog {

    private RecyclerView recyclerView;
    private List<ActionItem> actions;
    /**
     * Passed to the adapter once in initData, so a listener set after the first show does not
     * reach the rows; reassigning this field does not change the adapter's reference.
     */
    private OnItemClickListener listener;

    private ViewGroup vgRoot;
    /**
     * When true the root is 320dp wide, otherwise 95dp; read only in initView.
     */
    private boolean isFullScreenWidth;

    public OptionSheetDialogV2(@NonNull Context context) {
        this(context, false);
    }

    public OptionSheetDialogV2(@NonNull Context context, boolean isFullScreenWidth) {
        super(context, R.style.easy_dialog_style);
        this.isFullScreenWidth = isFullScreenWidth;
    }

    /**
     * The list is created on first add or in initData, so actions stays null until then.
     */
    private void addAction(ActionItem action) {
        if (actions == null) {
            actions = new ArrayList<>();
        }
        actions.add(action);
    }

    public void addAction(int action, String title) {
        addAction(new ActionItem(action, title));
    }

    public void addAction(int action, String title, int colorId) {
        addAction(new ActionItem(action, title, colorId));
    }

    /**
     * confirm is a nullable Boolean; the other overloads leave it null.
     */
    public void addAction(int action, String title, Boolean confirm) {
        ActionItem item = new ActionItem(action, title);
        item.confirm = confirm;
        addAction(item);
    }

    /**
     * Empties the list but keeps it; before any action is added this does nothing.
     */
    public void clearActions() {
        if (actions != null) {
            actions.clear();
        }
    }

    public boolean hasAction() {
        return actions != null && actions.size() > 0;
    }

    private void findViews() {
        vgRoot = findViewById(R.id.bottom_sheet);
        recyclerView = findViewById(R.id.action_list);
    }

    private void initView() {
        // e.g. true gives 320dp converted to pixels, false gives 95dp.
        int windowWidth = ScreenUtil.dip2px(isFullScreenWidth ? 320 : 95);

        ViewGroup.LayoutParams params = vgRoot.getLayoutParams();
        // Writes the params back only when the width actually differs.
        if (params.width != windowWidth) {
            params.width = windowWidth;
            vgRoot.setLayoutParams(params);
        }
    }

    private void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Gives the adapter a non-null list even when nothing was added, which yields an empty
        // sheet; later addAction calls go into this same list.
        if (actions == null) {
            actions = new ArrayList<>();
        }
        BaseAdapter adapter = new BaseAdapter<>(actions, listener);
        adapter.setDelegate(new BaseDelegate<ActionItem>() {
            @Override
            public int getItemViewType(ActionItem actionItem, int position) {
                // Every row uses the same holder, so one view type suffices.
                return 0;
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ActionViewHolderV2(parent);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Content must be set before findViews, which must run before initView and initData
        // because they dereference vgRoot and recyclerView.
        setContentView(R.layout.nim_dialog_option);
        findViews();
        initView();
        initData();
        super.onCreate(savedInstanceState);
    }

    public void setOnItemClickListener(OnItemClickListener<ActionItem> listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // Dialog runs onCreate during the first show, so the adapter exists here; notifying on
        // every show rebinds the rows each time the dialog appears.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public final static class ActionItem {
        public final static int DEFAULT_TEXT_COLOR = R.color.textColorPrimary;
        public int action;
        public String text;
        /**
         * A color resource id, not a color value; resolved with ContextCompat.getColor when the
         * row is bound.
         */
        public int textColor;
        public Boolean confirm;

        public ActionItem(int action, String text) {
            this(action, text, DEFAULT_TEXT_COLOR);
        }

        public ActionItem(int action, String text, int textColor) {
            this.action = action;
            this.text = text;
            this.textColor = textColor;
        }
    }

    public final class ActionViewHolderV2 extends BaseViewHolder<ActionItem> {

        private TextView actionItem;
        private View dividerView;

        public ActionViewHolderV2(ViewGroup parent) {
            super(parent, R.layout.nim_dialog_option_item_v2);
        }

        @Override
        public void findViews() {
            actionItem = itemView.findViewById(R.id.action_text);
            dividerView = itemView.findViewById(R.id.action_divier);
        }

        @Override
        public void onBindViewHolder(ActionItem item, List<Object> payloads) {
            // Hides the divider under the last row: with 3 items, position 2 gives 2 + 1 == 3, so
            // GONE, while every other row shows it.
            if (mAdapter != null && getAdapterPosition() + 1 == mAdapter.getItemCount()) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
            actionItem.setTextColor(ContextCompat.getColor(itemView.getContext(), item.textColor));
            actionItem.setText(item.text);
            //适配圆角 首尾单独处理
            if (mAdapter.getItemCount() == 1) {
                itemView.setBackgroundResource(R.drawable.se_round_list_single_item_v2);
            } else if (isFirstItem()) {
                itemView.setBackgroundResource(R.drawable.se_round_list_top_item_v2);
            } else if (isLastItem()) {
                itemView.setBackgroundResource(R.drawable.se_round_list_bottom_item_v2);
            } else {
                itemView.setBackgroundResource(R.drawable.se_round_list_normal_item);
            }
        }
    }
}
