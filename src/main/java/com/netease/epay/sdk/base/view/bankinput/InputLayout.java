/*
 * Collects input rows by type and lays them out vertically in the order they were added. add()
 * only records a row: its InputItemLayout in items keyed by item type, the type in types for
 * ordering, and an optional explain text. Nothing joins the view tree until inflate() walks types,
 * adding for each an explain label if its text is non-empty, then the row, then a divider. clear()
 * empties the views and all four collections, so rows must be added and inflated again.
 */
package com.netease.epay.sdk.base.view.bankinput;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.epay.sdk.base.R;
import com.netease.epay.sdk.base.util.EditBindButtonUtil;
import com.netease.epay.sdk.base.util.RiskUtils;
import com.netease.epay.sdk.base.util.UiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class InputLayout extends LinearLayout {

    // 储存InputItemLayout
    private HashMap<Integer, InputItemLayout> items = new HashMap<>();
    // 定义inputItem的排序
    private ArrayList<Integer> types = new ArrayList<>();
    // 定义每个inputItem上方的说明文字
    private SparseArray<CharSequence> explains = new SparseArray<>();
    // 说明文字View的引用
    private SparseArray<TextView> explainViews = new SparseArray<>();

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Explain label: 15dp side padding, 20dp above and 10dp below, grey 14dp text on one line, cut
     * with an ellipsis at the end.
     */
    private TextView genExplainView() {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        int padding15 = UiUtil.dp2px(getContext(), 15);

        view.setPadding(padding15, UiUtil.dp2px(getContext(), 20), padding15, UiUtil.dp2px(getContext(), 10));
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTextColor(Color.parseColor("#999999"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        return view;
    }

    public void add(int type) {
        add(type, null);
    }

    /**
     * The row is built from a fresh InputItem of the given type with its defaults.
     */
    public void add(int type, CharSequence explain) {
        InputItem item = createItem(type);
        add(item, explain);
    }

    public void add(InputItem inputItem) {
        add(inputItem, null);
    }

    public void add(InputItem inputItem, CharSequence explain){
        // The row is configured now but added to this layout only by inflate().
        InputItemLayout itemLayout = new InputItemLayout(getContext());
        itemLayout.init(inputItem);
        // The type is the key in items and explains, so a second item of the same type replaces
        // the first there.
        items.put(inputItem.itemType, itemLayout);
        types.add(inputItem.itemType);
        explains.put(inputItem.itemType, explain);
    }

    public void bindButton(EditBindButtonUtil editBindButtonUtil) {
        // HashMap order, so rows are bound in no particular order.
        Iterator iterator = items.entrySet().iterator();
        Map.Entry element;
        while (iterator.hasNext()) {
            element = (Map.Entry) iterator.next();
            ((InputItemLayout) element.getValue()).bindButton(editBindButtonUtil);
        }
    }

    public void clear(){
        removeAllViews();
        items.clear();
        types.clear();
        explains.clear();
        explainViews.clear();
    }

    public InputItem createItem(int type) {
        return new InputItem(type, getContext());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        RiskUtils.collectFingerTouch(this, event);
        return super.dispatchTouchEvent(event);
    }

    public String getContent(int type){
        if(items == null) {
            return null;
        }else{
            InputItemLayout itemLayout = items.get(type);
            // For a type that was never added, an empty string is returned rather than null.
            return itemLayout != null ? itemLayout.getContent() : "";
        }
    }

    public TextView getExplainView(int type) {
        // Null until inflate() has run, and for types added without explain text.
        return explainViews.get(type);
    }

    public InputItemLayout getItem(int type) {
        return items == null ? null : items.get(type);
    }

    public void inflate() {
        // Walks types in insertion order, so the on-screen order follows the order of add() calls.
        for (int i = 0; types != null && i < types.size(); i++) {
            Integer type = types.get(i);
            CharSequence explain = explains.get(type);
            if (!TextUtils.isEmpty(explain)) {
                TextView view = genExplainView();
                view.setText(explain);
                explainViews.put(type, view);
                addView(view);
            }
            addView(items.get(types.get(i)));

            // Type 3 gets epaysdk_view_divider and all other types get epaysdk_view_left_divider;
            // inflating with attachToRoot false takes layout params from this layout and leaves
            // attaching to addView below.
            View view = type == 3 ?
                    LayoutInflater.from(getContext()).inflate(R.layout.epaysdk_view_divider, this, false)
                    : LayoutInflater.from(getContext()).inflate(R.layout.epaysdk_view_left_divider, this, false);
            addView(view);
        }
    }
}
