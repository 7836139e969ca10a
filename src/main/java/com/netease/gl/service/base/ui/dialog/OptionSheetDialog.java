/*
 * Shows a list of text actions as a rounded sheet. The actions live in a list created on first
 * use, and the first show runs onCreate, which inflates the layout, sets the sheet width and
 * builds a RecyclerView adapter over that list and the current click listener. Every show()
 * refreshes the adapter, so actions added or cleared between shows are redrawn. Each row picks its
 * background and divider from its position, so top, bottom and single rows get their own shapes.
 * Most methods first offer the call to PatchProxy and return early when it reports isSupported.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.modulebase.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rounded option list dialog. The click listener should be set before the first show, because
 * onCreate hands it to the adapter.
 */
public class OptionSheetDialog extends AppCompatDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ViewGroup vgRoot;
    private RecyclerView recyclerView;
    private List<ActionItem> actions;
    private OnItemClickListener listener;
    /**
     * When true the sheet is 320 dp wide, otherwise 150 dp; it is set from the isLandscape
     * constructor argument.
     */
    private boolean isFullScreenWidth;

    public OptionSheetDialog(@NonNull Context context) {
        this(context, false);
    }

    public OptionSheetDialog(@NonNull Context context, boolean isLandscape) {
        super(context, R.style.easy_dialog_style);
        isFullScreenWidth = isLandscape;
    }

    public void addAction(int action, String text) {
        if (PatchProxy.proxy(new Object[]{action, text}, this, changeQuickRedirect, false, 90617, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        addAction(new ActionItem(action, text));
    }

    public void addAction(int action, String text, int textColor) {
        if (PatchProxy.proxy(new Object[]{action, text, textColor}, this, changeQuickRedirect, false, 90619, new Class[]{Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        addAction(new ActionItem(action, text, textColor));
    }

    /**
     * confirm is a boxed Boolean stored as given, so a null argument stays null on the item.
     */
    public void addAction(int action, String text, Boolean confirm) {
        if (PatchProxy.proxy(new Object[]{action, text, confirm}, this, changeQuickRedirect, false, 90618, new Class[]{Integer.TYPE, String.class, Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        ActionItem item = new ActionItem(action, text);
        item.confirm = confirm;
        addAction(item);
    }

    /**
     * Every public overload builds an ActionItem and ends here, so items keep the order in which
     * they were added.
     */
    private void addAction(ActionItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 90620, new Class[]{ActionItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list is created lazily on the first action or the first show. Until then, actions
        // stays null and hasAction() returns false.
        if (actions == null) {
            actions = new ArrayList<>();
        }

        actions.add(item);
    }

    public void clearActions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90615, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (actions != null) {
            // Empties the list in place, so the list object stays the one handed to the adapter in
            // initData; a later show() redraws it as empty.
            actions.clear();
        }
    }

    public boolean hasAction() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90616, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            // A null list (nothing added and never shown) and an empty list both count as having
            // no actions.
            return (actions != null && actions.size() > 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 90621, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The content view must be set before findViews looks up views, and initView and initData
        // need those views, which is why the steps run in this order.
        setContentView(R.layout.nim_dialog_option);
        findViews();
        initView();
        initData();
        super.onCreate(savedInstanceState);
    }

    private void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90623, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        vgRoot = findViewById(R.id.bottom_sheet);
        recyclerView = findViewById(R.id.action_list);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90622, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // For example, where 1 dp is 3 px, the landscape width is about 960 px and the default is
        // about 450 px.
        int width = ScreenUtil.dip2px(isFullScreenWidth ? 320.0F : 150.0F);
        ViewGroup.LayoutParams lp = vgRoot.getLayoutParams();
        // The params are written back only when the width differs, which avoids a needless
        // relayout request.
        if (lp.width != width) {
            lp.width = width;
            vgRoot.setLayoutParams(lp);
        }
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90624, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Lays the rows out as a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter keeps the list and listener present at this moment. The list is created here
        // if no action was added before the first show, so actions added later still reach it.
        if (actions == null) {
            actions = new ArrayList<>();
        }
        BaseAdapter<ActionItem> adapter = new BaseAdapter<ActionItem>(actions, listener);
        adapter.setDelegate(new BaseDelegate<ActionItem>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 90626, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                // Every row uses the same holder type.
                return result.isSupported ? (BaseViewHolder) result.result : new ActionViewHolder(parent);
            }

            @Override
            public int getItemViewType(ActionItem data, int position) {
                // A single view type, matching the one holder created above.
                return 0;
            }
        });

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90625, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // On the first call super.show runs onCreate, so recyclerView and its adapter exist before
        // the refresh below.
        super.show();
        // Rebinds every row, so changes made to the list since the last show become visible.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<ActionItem> listener) {
        this.listener = listener;
    }

    public final class ActionViewHolder extends BaseViewHolder<ActionItem> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView actionItem;
        private View dividerView;

        public ActionViewHolder(ViewGroup parent) {
            super(parent, R.layout.nim_dialog_option_item);
        }

        @Override
        public void findViews() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90628, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            actionItem = itemView.findViewById(R.id.action_text);
            dividerView = itemView.findViewById(R.id.action_divier);
        }

        @Override
        public void onBindViewHolder(ActionItem data, List<Object> payloads) {
            if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 90629, new Class[]{ActionItem.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Hides the divider only on the last row: with 3 items, the row at position 2 gives 2
            // + 1 = 3, which equals the count, so it loses its divider while rows 0 and 1 keep
            // theirs.
            if (mAdapter != null && getAdapterPosition() + 1 == mAdapter.getItemCount()) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
            // textColor is a color resource id resolved against the row's context, not a raw ARGB
            // value.
            actionItem.setTextColor(ContextCompat.getColor(itemView.getContext(), data.textColor));
            actionItem.setText(data.text);
            // The single-item case is checked first because a lone row is both first and last;
            // with 3 items the rows get the top, normal and bottom shapes in order.
            if (mAdapter.getItemCount() == 1) {
                itemView.setBackgroundResource(R.drawable.se_round_list_single_item);
            } else if (isFirstItem()) {
                itemView.setBackgroundResource(R.drawable.se_round_list_top_item);
            } else if (isLastItem()) {
                itemView.setBackgroundResource(R.drawable.se_round_list_bottom_item);
            } else {
                itemView.setBackgroundResource(R.drawable.se_round_list_normal_item);
            }
        }
    }

    public static final class ActionItem {
        /**
         * Color resource used when an item is built without an explicit color.
         */
        public static final int DEFAULT_TEXT_COLOR = R.color.textColorPrimary;
        /**
         * Caller-defined code that identifies which row was chosen.
         */
        public int action;
        public String text;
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
}
