/*
 * A clickable view group that, when tapped, asks a ShareResolver for targets for the current
 * ShareContent and lists them in a modal ListPopupWindow anchored to itself. setResolver and
 * setShareContent must be called before the first click, since onClick uses both. Picking a row
 * dismisses the popup, notifies the listener, calls share on the target and records its access
 * time in Storage, which ShareResolver uses to order later lists. Measuring and layout delegate to
 * the single inflated container child.
 */
package com.netease.ps.unisharer;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.ps.widget.ListAdapting;

import tracking.ViewClickTracker;

import java.util.ArrayList;

public class ShareChooserView extends ViewGroup implements View.OnClickListener {

    protected UniSharerActionProvider.OnShareTargetSelectedListener mOnShareTargetSelectedListener;
    /**
     * Holds the list resolved by the last click. Item clicks index into it by position, so it must
     * match what the adapter shows.
     */
    protected ArrayList<ShareTarget> mShareTargets;
    protected ListAdapting.ArrayAdapterGP<ShareTarget> mAdapter;
    protected ShareResolver mResolver;
    protected ImageView mIconView;
    protected View mContentView;
    protected ShareContent mShareContent;
    protected ListPopupWindow mListPopupWindow;
    protected final int mListPopupMaxWidth;
    protected OnPopupCallbacks mOnPopupCallback;
    protected Resources mResources;
    /**
     * Fills each popup row's icon and title views from its target.
     */
    protected ListAdapting.ArrayAdapterGP.BaseViewRenderer<ShareTarget> mPopupItemRenderer = new ListAdapting.ArrayAdapterGP.BaseViewRenderer<ShareTarget>() {

        @Override
        public void renderView(View view, ShareTarget item, int position)
        {
            ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(item.getIcon());
            ((TextView) view.findViewById(R.id.title)).setText(item.getName());
        }
    };

    public ShareChooserView(Context context) {
        this(context, null);
    }

    public ShareChooserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareChooserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mResources = context.getResources();
        // The width cap is the larger of half the display width and a dialog-width dimension. For
        // example, a 1080-pixel display and a 320-pixel dimension give 540.
        mListPopupMaxWidth = Math.max(mResources.getDisplayMetrics().widthPixels / 2,
                mResources.getDimensionPixelSize(R.dimen.abc_config_prefDialogWidth));

        // Borrows the ActivityChooserView styleable only to read the expand button drawable. The
        // array is recycled right after that read.
        final TypedArray attributesArray = context.obtainStyledAttributes(attrs,
                R.styleable.ActivityChooserView, defStyle, 0);
        Drawable expandActivityDrawable = attributesArray.getDrawable(R.styleable.ActivityChooserView_expandActivityOverflowButtonDrawable);
        attributesArray.recycle();

        mOnPopupCallback = new OnPopupCallbacks();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflates and attaches the layout to this view; the container and image views looked up
        // next come from it.
        inflater.inflate(R.layout.ntes_ps_unisharer__share_action_provider, this, true);

        mContentView = findViewById(R.id.ntes_ps_unisharer__container);
        mIconView = (ImageView) findViewById(R.id.ntes_ps_unisharer__image);
        mIconView.setImageDrawable(expandActivityDrawable);
        setOnClickListener(this);

        // The adapter starts empty and is filled on each click.
        mAdapter = new ListAdapting.ArrayAdapterGP<>(context,
                new ArrayList<ShareTarget>(), R.layout.abc_activity_chooser_view_list_item,
                mPopupItemRenderer);
    }

    /**
     * Creates the popup on first use. The same callbacks object handles both item clicks and
     * dismissal.
     */
    private ListPopupWindow getListPopupWindow() {
        if (mListPopupWindow == null) {
            mListPopupWindow = new ListPopupWindow(getContext());
            mListPopupWindow.setAdapter(mAdapter);
            mListPopupWindow.setAnchorView(this);
            mListPopupWindow.setModal(true);
            mListPopupWindow.setOnItemClickListener(mOnPopupCallback);
            mListPopupWindow.setOnDismissListener(mOnPopupCallback);
        }
        return mListPopupWindow;
    }

    /**
     * Measures each row with unspecified specs, reusing one view as convertView, and returns the
     * widest. An empty adapter gives 0.
     */
    private int measurePopupWidth() {
        final int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        final int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        View itemView = null;
        int maxWidth = 0;
        final int itemCount = mAdapter.getCount();
        for (int i = 0; i < itemCount; i++) {
            itemView = mAdapter.getView(i, itemView, null);
            itemView.measure(widthSpec, heightSpec);
            maxWidth = Math.max(maxWidth, itemView.getMeasuredWidth());
        }
        return maxWidth;
    }

    /**
     * Hide the popup
     *
     * @return Always true.
     */
    public boolean dismissPopup() {
        if (isShowingPopup()) {
            getListPopupWindow().dismiss();
        }
        return true;
    }

    /**
     * @return True if the popup is showing, false otherwise.
     */
    public boolean isShowingPopup() {
        // Calling this creates the popup if it does not exist yet.
        return getListPopupWindow().isShowing();
    }

    @Override
    public void onClick(View view) {
        ViewClickTracker.track(view);
        // Targets are resolved again on every click, so changes to the content or to installed
        // apps appear without any other refresh.
        mShareTargets = mResolver.getShareTargets(mShareContent);
        // With no targets a toast is shown instead of an empty popup.
        if (mShareTargets.size() == 0) {
            String message = mResources.getString(
                    R.string.ntes_ps_unisharer__no_shareable_app);
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            ListPopupWindow listPopupWindow = getListPopupWindow();
            // The adapter is filled before measuring because the width comes from its rows.
            mAdapter.adapt(mShareTargets);
            int contentWidth = measurePopupWidth();
            // For example, rows measuring 700 pixels with a cap of 540 give a popup width of 540.
            listPopupWindow.setContentWidth(Math.min(contentWidth, mListPopupMaxWidth));
            listPopupWindow.show();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The child fills this view. The bounds are in parent coordinates, so its size is right
        // minus left by bottom minus top.
        mContentView.layout(0, 0, right - left, bottom - top);
        if (!isShowingPopup()) {
            dismissPopup();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = mContentView;
        // This view takes exactly the child's measured size.
        measureChild(child, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(child.getMeasuredWidth(), child.getMeasuredHeight());
    }

    public void setIcon(Drawable drawable) {
        mIconView.setImageDrawable(drawable);
    }

    public void setOnShareTargetSelectedListener(UniSharerActionProvider.OnShareTargetSelectedListener listener)
    {
        mOnShareTargetSelectedListener = listener;
    }

    public void setResolver(ShareResolver resolver) {
        mResolver = resolver;
    }

    public void setShareContent(ShareContent content) {
        mShareContent = content;
    }

    /**
     * Receives the popup's item clicks; its dismiss callback does nothing.
     */
    public class OnPopupCallbacks implements PopupWindow.OnDismissListener, AdapterView.OnItemClickListener {

        private OnPopupCallbacks()
        {
        }

        @Override
        public void onDismiss()
        {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // Dismisses first, then looks up the target by position in mShareTargets.
            ShareChooserView.this.dismissPopup();

            ShareTarget target = mShareTargets.get(position);
            final UniSharerActionProvider.OnShareTargetSelectedListener listener
                    = ShareChooserView.this.mOnShareTargetSelectedListener;
            if (listener != null) {
                // The listener is told before share runs.
                listener.onShareTargetSelected(target);
            }
            target.share();
            // A newer access time moves this target ahead of other non-topped targets in later
            // sorts by ShareResolver.
            Storage.getInst(getContext()).setAccessTime(target.getIdentifier());
        }
    }
}
