/*
 * A bottom-anchored dialog, 280dp tall, shows wheel columns built from a RequestShowPicker and
 * reports the chosen row indices through Callback when it is dismissed. onCreate inflates the
 * layout and calls init, which labels and wires the two buttons and then builds columns in one of
 * two modes. In linked mode each column lists the children of the entry selected in the column to
 * its left, and a change listener refills the columns further right. In normal mode each top-level
 * entry is its own column. mViewList holds the columns left to right and is shared by both modes,
 * the cascade and dismiss.
 */
package com.netease.gl.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.databinding.DialogJsPickerBinding;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.ui.widget.wheelview.OnWheelChangedListener;
import com.netease.gl.service.base.ui.widget.wheelview.WheelDecreaseView;
import com.netease.gl.service.base.ui.widget.wheelview.WheelView;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowPicker;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultShowPicker;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class PickerDialog extends SafeAppCompatDialog {
    /**
     * Passed to every PatchProxy.proxy call; when the returned result reports isSupported, the
     * method returns at once, with result.result where it has a return value, and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private DialogJsPickerBinding mBinding;

    private Context mContext;
    /**
     * Columns in on-screen order, so column i is element i; getPosition and the cascade rely on
     * this order.
     */
    private List<WheelDecreaseView> mViewList = new ArrayList<>();
    private RequestShowPicker mData;
    private Callback mCallback;
    /**
     * Stays true unless Done is clicked and is sent as the cancel flag of ResultShowPicker.
     */
    private boolean mCancel = true;
    /**
     * Zero-based depth of the deepest leaf, found by deep(); linked mode builds mDeep + 1 columns,
     * e.g. roots whose children have children give depth 2 and three columns.
     */
    private int mDeep = 0;

    public PickerDialog(Context context, RequestShowPicker data) {
        super(context, R.style.GlDialog);
        mContext = context;
        mData = data;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 136248, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        // Inflated with a null parent because setContentView attaches the root to the dialog
        // window.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_js_picker, null, false);
        setContentView(mBinding.getRoot());

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext, 280));
        }

        setCanceledOnTouchOutside(true);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136249, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // With no data or an empty list nothing below runs, so the labels keep their layout text
        // and no click listeners are set here.
        if (mData == null || CollectionUtil.isEmpty(mData.list)) {
            return;
        }

        // Each label is replaced only when its text is non-empty.
        if (!TextUtils.isEmpty(mData.cancelButtonText)) mBinding.tvCancel.setText(mData.cancelButtonText);

        if (!TextUtils.isEmpty(mData.confirmButtonText)) mBinding.tvDone.setText(mData.confirmButtonText);

        if (!TextUtils.isEmpty(mData.title)) mBinding.tvTitle.setText(mData.title);

        // Cancel dismisses with mCancel still true, so the result reports a cancel.
        mBinding.tvCancel.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 136259, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            dismiss();
        });

        mBinding.tvDone.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 136258, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            // Must come before dismiss(), which reads mCancel while building the result.
            mCancel = false;
            dismiss();
        });

        if (mData.isRelativeLink()) {
            initLinkWv();
        } else {
            initNormalWv();
        }
    }

    private void initLinkWv() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136251, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A null first entry stops linked mode before any column is created.
        RequestShowPicker.ColumnValue columnValue = mData.list.get(0);
        if (columnValue == null) {
            return;
        }

        // Every root is walked from depth 0, so mDeep is the maximum over the whole tree, not just
        // over the first branch.
        for (RequestShowPicker.ColumnValue column : mData.list) {
            deep(column, 0);
        }
        for (int i = 0; i < mDeep + 1; i++) {
            WheelDecreaseView view = addWvView();
            // Only linked-mode columns get this listener; normal-mode columns change
            // independently.
            view.setOnWheelChangedListener(new CustomOnWheelChangedListener());
            mViewList.add(view);
        }
        if (CollectionUtil.isNoEmpty(mViewList)) {
            // Filling column 0 with the full list also fills every later column through
            // updateValue's recursion, following the first entry at each level.
            updateValue(mViewList.get(0), mData.list);
        }

        // A default index is applied only to a column that is visible and has more rows than the
        // index; others keep their current row.
        if (mData.defaultIndex != null) {
            for (int i = 0; i < mData.defaultIndex.size(); i++) {
                int index = mData.defaultIndex.get(i);
                if (i < mViewList.size() && mViewList.get(i).getVisibility() == View.VISIBLE
                        && index < mViewList.get(i).getItemSize()) {
                    mViewList.get(i).setCurrentIndex(index);
                }
            }
        }
    }

    private void initNormalWv() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136250, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Each top-level entry becomes one column whose rows are the texts of its values.
        for (RequestShowPicker.ColumnValue columnValue : mData.list) {
            WheelDecreaseView view = addWvView();
            List<String> entries = new ArrayList<>();
            // Null values give an empty column, and entries that are null or have empty text are
            // skipped, so row numbers count only the kept entries.
            if (columnValue.values != null) {
                for (RequestShowPicker.ColumnValue value : columnValue.values) {
                    if (value != null && !TextUtils.isEmpty(value.text)) {
                        entries.add(value.text);
                    }
                }
            }
            view.setEntries(entries.toArray(new String[0]));
            mViewList.add(view);
        }

        if (mData.defaultIndex != null) {
            for (int i = 0; i < mData.defaultIndex.size(); i++) {
                int index = mData.defaultIndex.get(i);
                // Unlike linked mode there is no visibility check, since no column here is ever
                // hidden.
                if (i < mViewList.size() && index < mViewList.get(i).getItemSize()) {
                    mViewList.get(i).setCurrentIndex(index);
                }
            }
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136257, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Indices come only from VISIBLE columns, so the list has one index per visible column;
        // with three columns and the third INVISIBLE, two indices are sent.
        super.dismiss();
        if (mCallback != null) {
            List<Integer> index = new ArrayList<>();
            if (mViewList != null) {
                for (WheelDecreaseView view : mViewList) {
                    if (view.getVisibility() == View.VISIBLE) {
                        index.add(view.getCurrentIndex());
                    }
                }
            }
            // Dialog.cancel, used for outside touches and back, also ends in dismiss, so those
            // paths report cancelled too.
            mCallback.onCall(new ResultShowPicker(mCancel, index));
        }
    }

    /**
     * Recursively records the depth of each leaf in mDeep; null entries are ignored and a node
     * with null or empty children counts as a leaf.
     */
    private void deep(RequestShowPicker.ColumnValue value, int deep) {
        if (PatchProxy.proxy(new Object[]{value, new Integer(deep)}, this, changeQuickRedirect, false, 136255, new Class[]{RequestShowPicker.ColumnValue.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (value == null) {
            return;
        }

        if (CollectionUtil.isEmpty(value.children)) {
            mDeep = Math.max(mDeep, deep);
        } else {
            for (int i = 0; i < value.children.size(); i++) {
                deep(value.children.get(i), deep + 1);
            }
        }
    }

    // Depth-first search for the children of the first entry whose text matches
    private List<RequestShowPicker.ColumnValue> findChildren(String text, List<RequestShowPicker.ColumnValue> values) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, values}, this, changeQuickRedirect, false, 136256, new Class[]{String.class, List.class}, List.class);
        if (result.isSupported) {
            return (List<RequestShowPicker.ColumnValue>) result.result;
        }

        // Returns null for empty text or an empty list; a match returns its children as they are,
        // so a matching leaf yields null at once without searching further.
        if (TextUtils.isEmpty(text) || !CollectionUtil.isNoEmpty(values)) {
            return null;
        }

        for (RequestShowPicker.ColumnValue value : values) {
            if (TextUtils.equals(value.text, text)) {
                return value.children;
            }
            List<RequestShowPicker.ColumnValue> children = findChildren(text, value.children);
            if (children != null) {
                return children;
            }
        }
        return null;
    }

    /**
     * Fills a column with the texts of values, then refills the next column with the children of
     * the first entry, so the whole chain to the right is reset along the first-choice path.
     */
    private void updateValue(WheelDecreaseView view, List<RequestShowPicker.ColumnValue> values) {
        if (PatchProxy.proxy(new Object[]{view, values}, this, changeQuickRedirect, false, 136253, new Class[]{WheelDecreaseView.class, List.class}, Void.TYPE).isSupported) {
            return;
        }

        if (CollectionUtil.isEmpty(values)) {
            // INVISIBLE rather than GONE keeps the column's weighted width, so the other columns
            // do not widen; a null or empty list also passes null onward, hiding every column to
            // the right.
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            List<String> entries = new ArrayList<>();
            for (RequestShowPicker.ColumnValue value : values) {
                if (value != null && !TextUtils.isEmpty(value.text)) {
                    entries.add(value.text);
                }
            }
            if (!entries.isEmpty()) {
                view.setEntries(entries.toArray(new String[0]));
                // The full values list, including skipped entries, is kept on the view so the
                // change listener can map a selected row back to its entry.
                view.setExtObj(values);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }

        // The next column is position + 1; at the last column the recursion stops.
        int curIndex = 1 + getPosition(view);
        if (curIndex < mViewList.size()) {
            List<RequestShowPicker.ColumnValue> children = CollectionUtil.isNoEmpty(values) && values.get(0) != null ? values.get(0).children : null;
            updateValue(mViewList.get(curIndex), children);
        }
    }

    /**
     * Finds a column by identity with a linear scan; returns 0 when the view is not in mViewList.
     */
    private int getPosition(WheelView view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 136252, new Class[]{WheelView.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        int index = 0;
        for (int i = 0; i < mViewList.size(); i++) {
            if (mViewList.get(i) == view) {
                index = i;
            }
        }
        return index;
    }

    private WheelDecreaseView addWvView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136254, new Class[0], WheelDecreaseView.class);
        if (result.isSupported) {
            return (WheelDecreaseView) result.result;
        }

        // Width 0 with weight 1 makes the columns share the container width equally, each with 3dp
        // side padding.
        WheelDecreaseView view = new WheelDecreaseView(mContext);
        view.setPadding(DisplayUtil.dip2px(mContext, 3), 0, DisplayUtil.dip2px(mContext, 3), 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        mBinding.wvContainer.addView(view, layoutParams);
        return view;
    }

    public interface Callback {
        void onCall(ResultShowPicker result);
    }

    /**
     * When a linked column changes, refills the next column with the children of the newly
     * selected entry, and updateValue then carries the reset on to every column further right.
     */
    public class CustomOnWheelChangedListener implements OnWheelChangedListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChanged(WheelView view, int old, int index) {
            if (PatchProxy.proxy(new Object[]{view, new Integer(old), new Integer(index)}, this, changeQuickRedirect, false, 136262, new Class[]{WheelView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            int curIndex = 1 + getPosition(view);
            if (curIndex < mViewList.size()) {
                // A column that never got entries has no extObj, so nothing is refilled; the size
                // check keeps an out-of-range row from being read.
                Object obj = view.getExtObj();
                if (obj instanceof List) {
                    final List<?> currentValues = (List<?>) obj;
                    if (index < currentValues.size() && currentValues.get(index) instanceof RequestShowPicker.ColumnValue) {
                        List<RequestShowPicker.ColumnValue> children = ((RequestShowPicker.ColumnValue) currentValues.get(index)).children;
                        updateValue(mViewList.get(curIndex), children);
                    }
                }
            }
        }
    }
}
