/*
 * Builds and shows DecorDialogs inside a shared frame layout. The frame has a default area for
 * title, message and icon, a custom area for content or an option list, and a button row. Setters
 * either record state on the builder or forward straight to the DecorDialog made in the
 * constructor. create() then fills the frame's views in a fixed order and sets the frame as the
 * dialog content, and show() applies the display Mode before calling create().show(). A static
 * list of shown DecorDialogs, filled by DecorDialog.show and emptied by its dismiss listener,
 * backs the static dismiss, lookup and isShowing methods, so modes and dismissals act across all
 * builders.
 */
package com.netease.loginapi.ursuiwidget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.loginapi.R;
import com.netease.loginapi.expose.Reserved;
import com.netease.loginapi.ursuiwidget.tool.Toolkits;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class DialogBuilder implements Reserved {

    /**
     * OnlyMe dismisses every registered showing dialog before showing. RefusedIfShowing skips
     * showing while any dialog is showing. Cover shows on top of whatever is open.
     */
    public enum Mode {
        OnlyMe, RefusedIfShowing, Cover
    }

    /**
     * The return value decides what happens after the callback: false dismisses the dialog, true
     * leaves it open.
     */
    public interface OnClickListener extends Reserved {
        boolean onClick(View view, DialogBuilder dialogBuilder);
    }

    public abstract static class OnOptionSelectListener implements AdapterView.OnItemClickListener, Reserved {

        /**
         * Dismisses the most recently registered dialog that is still showing, which need not be
         * the one holding this list. It then calls onSelected and ignores its return value.
         */
        @Override
        public void onItemClick(final AdapterView<?> adapter, final View view, final int position, final long id) {
            DialogBuilder.dismiss(false);
            onSelected(adapter, view, position);
        }

        public abstract boolean onSelected(AdapterView<?> adapter, View view, int position);
    }

    public interface OnDialogEvent extends Reserved {
        void onCreate(DialogBuilder dialogBuilder);
    }

    public interface OnDialogCloseListener extends Reserved {
        void onClose(DialogBuilder dialogBuilder);
    }

    /**
     * Shown dialogs in the order they were shown. dismiss(boolean) treats the last entry as the
     * topmost.
     */
    private static List<DecorDialog> sDialogList = new ArrayList<DecorDialog>();

    public static boolean parentCanDismiss = true;
    /**
     * Copied into mMode when a builder is constructed, so changing it affects only builders
     * created afterwards.
     */
    private static Mode DEFAULT_MODE = Mode.Cover;

    private Context mContext = null;
    private DecorDialog mDialog = null;

    /**
     * Root view inflated from pocketx_dialog_frame and passed to setContentView in create(). The
     * three layouts below are found inside it.
     */
    private View mFrameLayout = null;
    private LinearLayout mDefaultLayout = null;
    private FrameLayout mCustomLayout = null;
    private LinearLayout mButtonLayout = null;

    private Mode mMode = DEFAULT_MODE;
    private String mTitle = null;
    private String mMessage = null;
    private Drawable mMessageIcon = null;
    private int[] mCloseViewIds;
    /**
     * -1 means create() applies no minimum height. Setting content resets it to 0.
     */
    private int mMiniHeight = -1;
    private boolean mShowCloseButton;
    private View mContent = null;
    private View mMoreView = null;
    private ArrayList<DialogButton> mButtons = null;
    private ListView mOptionsList = null;
    private static boolean mClearSelectionMode = false;
    private OnDialogCloseListener mOnDilaogCloseListener;
    private OnDialogEvent mOnDialogEvent;
    private Integer mMessageTextColor;

    /**
     * Set to false by setItems when items are null or empty, which makes show() do nothing.
     */
    private boolean mShow = true;

    public DialogBuilder(Context context) {
        this(context, null);
    }

    /**
     * The name is stored on the DecorDialog and is what getDialog(String) and dismiss(String...)
     * match against.
     */
    public DialogBuilder(Context context, String name) {
        mClearSelectionMode = false;
        mContext = context;
        init(name);
    }

    // 按钮分割条
    private void addButtonInLayout() {
        // Every button except the last gets the right margin, so space appears only between
        // buttons.
        int horizontalSpace = mContext.getResources().getDimensionPixelSize(R.dimen.dialog_button_margin);
        for (int i = 0; i < mButtons.size(); i++) {
            DialogButton button = mButtons.get(i);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i != mButtons.size() - 1) {
                llp.rightMargin = horizontalSpace;
            }
            // Removing the view first lets create() run more than once, because a view that
            // already has a parent cannot be added again.
            mButtonLayout.removeView(button.view());
            mButtonLayout.addView(button.view(), llp);
        }
    }

    public DialogBuilder addButton(int textId, int viewId, OnClickListener listener) {
        addButton(mContext.getString(textId), viewId, listener, null);
        return this;
    }

    public DialogBuilder addButton(final DialogButton button) {
        mButtons.add(button);
        return this;
    }

    /**
     * The wrapping listener records the click, then dismisses the dialog when there is no listener
     * or the listener returns false.
     */
    public DialogBuilder addButton(String text, int viewId, final OnClickListener clickListener, Object tag) {
        final DialogButton button = DialogBuilder.buildButton(mContext, text, viewId);
        button.view().setTag(tag);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.track(view);
                if (clickListener == null) {
                    mDialog.dismiss();
                } else {
                    boolean dismiss = clickListener.onClick(view, DialogBuilder.this);
                    if (!dismiss) {
                        mDialog.dismiss();
                    }
                }
            }
        });
        mButtons.add(button);
        return this;
    }

    public DialogBuilder addNegativeButton(String text, OnClickListener listener) {
        addNegativeButton(text, listener, null);
        return this;
    }

    public DialogBuilder addNegativeButton(String text, OnClickListener listener, Object tag) {
        // Negative and positive buttons differ only in the layout inflated for the button view.
        addButton(text, R.layout.dialog_secondary_button, listener, tag);
        return this;
    }

    public DialogBuilder addPositiveButton(String text, OnClickListener listener) {
        addPositiveButton(text, listener, null);
        return this;
    }

    public DialogBuilder addPositiveButton(String text, OnClickListener listener, Object tag) {
        addButton(text, R.layout.dialog_primary_button, listener, tag);
        return this;
    }

    public DialogBuilder addView(View moreView) {
        mMoreView = moreView;
        return this;
    }

    public DialogBuilder asCloseView(int... ids) {
        mCloseViewIds = ids;
        return this;
    }

    /**
     * Fills the dialog in this order: default-area texts, option list, custom content with its
     * close views, extra view, buttons, the onCreate callback, minimum height, then
     * setContentView. The default area becomes visible only when a title, message or icon was set.
     */
    public DecorDialog create() {
        boolean shouldShowContentLayout = false;
        if (!TextUtils.isEmpty(mTitle)) {
            TextView title = (TextView) mDefaultLayout.findViewById(R.id.dialog_title);
            title.setVisibility(View.VISIBLE);
            title.setText(mTitle);
            shouldShowContentLayout = true;
        }

        if (mShowCloseButton) {
            View close = mDefaultLayout.findViewById(R.id.dialog_close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.track(v);
                    if (null != mDialog) {
                        mDialog.dismiss();
                    }
                }
            });
            close.setVisibility(View.VISIBLE);
        }

        TextView messageText = null;
        // Only a null message skips this block; an empty message still shows the container,
        // whereas the title is skipped when empty.
        if (mMessage != null) {
            messageText = (TextView) mDefaultLayout.findViewById(R.id.dialog_message);
            if (mMessageTextColor != null) {
                messageText.setTextColor(mMessageTextColor);
            }
            messageText.setText(mMessage);
            messageText.setMovementMethod(new ScrollingMovementMethod());
            mDefaultLayout.findViewById(R.id.message_container).setVisibility(View.VISIBLE);
            shouldShowContentLayout = true;
        }

        // The icon is used only when a message was set, because messageText is still null
        // otherwise. This path left-aligns the text and adds a 10 px left margin.
        if (null != messageText && null != mMessageIcon) {
            View messageIcon = mDefaultLayout.findViewById(R.id.message_icon);
            messageIcon.setVisibility(View.VISIBLE);
            messageIcon.setBackgroundDrawable(mMessageIcon);
            messageText.setGravity(Gravity.LEFT);
            ((LinearLayout.LayoutParams) messageText.getLayoutParams()).leftMargin = 10;
            shouldShowContentLayout = true;
        }

        if (mOptionsList != null) {
            // The option list becomes mContent through setDialogContentView, which also resets the
            // minimum height to 0. The mContent block below then adds it to the custom area.
            mCustomLayout.removeAllViews();
            setDialogContentView(mOptionsList);
        }

        if (shouldShowContentLayout) {
            mDefaultLayout.setVisibility(View.VISIBLE);
        }

        if (mContent != null) {
            // Ids of 0 and ids not found in the content are skipped. Each view that is found
            // dismisses this builder's dialog on click.
            if (mCloseViewIds != null) {
                for (int id : mCloseViewIds) {
                    if (id != 0) {
                        View contentClose = mContent.findViewById(id);
                        if (contentClose != null) {
                            contentClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ViewClickTracker.track(v);
                                    mDialog.dismiss();
                                }
                            });
                        }
                    }
                }
            }
            mCustomLayout.removeAllViews();
            mCustomLayout.addView(mContent, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
        }

        if (mMoreView != null) {
            // Removed before being added for the same reason as the buttons: create() may run
            // again.
            mCustomLayout.removeView(mMoreView);
            mCustomLayout.addView(mMoreView);
        }

        if (mButtons.size() != 0) {
            addButtonInLayout();
        } else {
            mButtonLayout.setVisibility(View.GONE);
        }

        // Runs after every view is filled but before setContentView, so the callback can still
        // adjust views.
        if (null != mOnDialogEvent)
            mOnDialogEvent.onCreate(this);

        if (mMiniHeight >= 0)
            mFrameLayout.setMinimumHeight(mMiniHeight);

        mDialog.setContentView(mFrameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        return mDialog;
    }

    /**
     * Forwards to the dialog's cached flag, which takes effect at the dialog's next onStart.
     */
    public DialogBuilder disableDim() {
        mDialog.disableDim();
        return this;
    }

    public void dismiss() {
        dismiss(false);
    }

    /**
     * Searches only the custom content set through setDialogContentView. The cast is unchecked, so
     * a wrong target type fails where the result is assigned.
     */
    public <T extends View> T findViewById(int id) {
        return (T) mContent.findViewById(id);
    }

    public View getContentView() {
        return mContent;
    }

    public ViewGroup getCustomViewLayout() {
        return mCustomLayout;
    }

    public DecorDialog getDialog() {
        return mDialog;
    }

    public View getDialogDecorView() {
        return mDialog.getWindow().getDecorView();
    }

    public View getDialogRootView() {
        return mFrameLayout;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getTitle() {
        return mTitle;
    }

    public void hideButton() {
        mButtonLayout.setVisibility(View.GONE);
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public DialogBuilder setDialogAnimation(int animationStyleId) {
        mDialog.setAnimStyleId(animationStyleId);
        return this;
    }

    public DialogBuilder setDialogContentView(int layout) {
        View content = LayoutInflater.from(mContext).inflate(layout, null);
        setDialogContentView(content);
        return this;
    }

    public DialogBuilder setDialogContentView(View content) {
        mContent = content;
        setDialogMinHeight(0);// reset the mini height
        return this;
    }

    public DialogBuilder setDialogHeight(int height) {
        // Stored on the dialog and applied to its window in onStart.
        mDialog.setHeight(height);
        return this;
    }

    public DialogBuilder setDialogMinHeight(int minHeight) {
        mMiniHeight = minHeight;
        return this;
    }

    private DialogBuilder setDialogView(int layout) {
        setDialogMinHeight(0);// reset the mini height
        return this;
    }

    private DialogBuilder setDialogView(View content) {
        return this;
    }

    public DialogBuilder setDialogWidth(int width) {
        // Adds 20 px to the requested width, so 300 gives a 320 px window. The frame's minimum
        // width set in init is not changed.
        mDialog.setWidth(width + 20);
        return this;
    }

    public DialogBuilder setItems(String[] items, OnOptionSelectListener listener) {
        if (items == null || items.length == 0) {
            mShow = false;
        } else {
            // Inflating against mFrameLayout without attaching lets the list's layout params be
            // resolved; they are then replaced by match-parent LinearLayout params.
            mOptionsList = (ListView) LayoutInflater.from(mContext).inflate(R.layout.dialog_option_list, (ViewGroup) mFrameLayout,
                    false);
            mOptionsList.setAdapter(new SelectionAdapter(items));
            mOptionsList.setOnItemClickListener(listener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            mOptionsList.setLayoutParams(params);
        }
        return this;
    }

    public DialogBuilder setMessage(int id) {
        mMessage = mContext.getString(id);
        return this;
    }

    public DialogBuilder setMessage(String message) {
        mMessage = message;
        return this;
    }

    public DialogBuilder setMessageIcon(int id) {
        mMessageIcon = mContext.getResources().getDrawable(id);
        return this;
    }

    public DialogBuilder setMessageIcon(Bitmap bitmap) {
        if (null != bitmap) {
            mMessageIcon = new BitmapDrawable(mContext.getResources(), bitmap);
        }
        return this;
    }

    public DialogBuilder setMessageTextColor(int color) {
        mMessageTextColor = color;
        return this;
    }

    public DialogBuilder setMode(Mode mode) {
        mMode = mode;
        return this;
    }

    public DialogBuilder setName(String name) {
        mDialog.setName(name);
        return this;
    }

    /**
     * The dialog keeps only one caller listener, so this replaces any listener set through
     * setOnDismissListener, and the other way round.
     */
    public DialogBuilder setOnDialogCloseListener(final OnDialogCloseListener listener) {
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != listener)
                    listener.onClose(DialogBuilder.this);
            }
        });
        return this;
    }

    public DialogBuilder setOnDialogEventListener(OnDialogEvent onDialogEvent) {
        mOnDialogEvent = onDialogEvent;
        return this;
    }

    public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mDialog.setOnDismissListener(listener);
        return this;
    }

    public DialogBuilder setTitle(int id) {
        mTitle = mContext.getString(id);
        return this;
    }

    public DialogBuilder setTitle(String title) {
        mTitle = title;
        return this;
    }

    /**
     * Scales the screen width only; see DecorDialog.setWidthScale.
     */
    public DialogBuilder setWidthScale(float widthScale) {
        mDialog.setWidthScale(widthScale);
        return this;
    }

    public void show() {
        if (mShow) {
            // isShowing is static, so both modes react to dialogs from any builder. For OnlyMe
            // with two dialogs showing, dismiss(true) closes both, then this one is shown.
            switch (mMode) {
                case OnlyMe:
                    if (isShowing()) {
                        dismiss(true);
                    }
                    break;
                case RefusedIfShowing:
                    if (isShowing()) {
                        return;
                    }
                    break;
            }
            // create() runs on every show and refills the frame views.
            create().show();
        }
    }

    public void showButton() {
        mButtonLayout.setVisibility(View.VISIBLE);
    }

    public DialogBuilder showCloseButton() {
        mShowCloseButton = true;
        return this;
    }

    public DialogBuilder transparentBackground() {
        // Colour 0 is fully transparent ARGB, so only the child views draw a background.
        mFrameLayout.setBackgroundColor(0);
        return this;
    }

    public static DialogButton buildButton(Context context, String text, int viewId) {
        View view = LayoutInflater.from(context).inflate(viewId, null);
        DialogButton button = new DialogButtonWrapper(view);
        button.setText(text);
        return button;
    }

    /**
     * @param dismissAll
     *            if false, only dismiss the last dialog
     */
    public static void dismiss(boolean dismissAll) {
        try {
            // Takes entries off the end of the list. Entries that are no longer showing are
            // dropped without counting, so with dismissAll false the loop ends after the first
            // dialog it actually dismisses. For a list [A showing, B hidden], B is removed and
            // skipped, then A is dismissed and the loop stops. Any exception ends the loop and is
            // swallowed.
            while (sDialogList.size() > 0) {
                DecorDialog dialog = sDialogList.remove(sDialogList.size() - 1);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    if (!dismissAll) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public static void dismiss(String... dialogNames) {
        // A null array returns at once, and dialogs without a name never match.
        if (dialogNames == null) {
            return;
        }
        // Matches are collected first and dismissed afterwards, so the list is not iterated while
        // dismiss listeners remove entries from it.
        ArrayList<DecorDialog> list = new ArrayList<DecorDialog>();
        for (DecorDialog dialog : sDialogList) {
            if (dialog.getName() != null && Toolkits.inArray(dialog.getName(), dialogNames)) {
                list.add(dialog);
            }
        }
        for (Dialog dialog : list) {
            dialog.dismiss();
        }
    }

    public static Dialog getDialog(String dialogName) {
        // Returns the first registered dialog whose name equals dialogName exactly, or null for an
        // empty name or no match.
        if (!TextUtils.isEmpty(dialogName)) {
            List<DecorDialog> list = sDialogList;
            if (list != null) {
                for (DecorDialog dialog : list) {
                    if (dialogName.equals(dialog.getName())) {
                        return dialog;
                    }
                }
            }
        }
        return null;
    }

    public static List<DecorDialog> getDialogList() {
        return sDialogList;
    }

    /**
     * The DecorDialog exists from construction, so setters that forward to it act immediately.
     */
    private void init(String name) {
        mDialog = new DecorDialog(mContext);
        mDialog.setName(name);
        mFrameLayout = LayoutInflater.from(mContext).inflate(R.layout.pocketx_dialog_frame, null);
        // The minimum width comes from the dialog's default width here; later width setters do not
        // update it.
        mFrameLayout.setMinimumWidth(mDialog.getWidth());
        mDefaultLayout = (LinearLayout) mFrameLayout.findViewById(R.id.dialog_default_layout);
        mCustomLayout = (FrameLayout) mFrameLayout.findViewById(R.id.dialog_custom_layout);
        mButtonLayout = (LinearLayout) mFrameLayout.findViewById(R.id.dialog_buttons_layout);
        mButtons = new ArrayList<DialogButton>(2);
    }

    /**
     * True if any registered dialog, from any builder, is showing.
     */
    public static boolean isShowing() {
        for (Dialog dialog : sDialogList) {
            if (dialog != null && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called from DecorDialog.show. A null dialog is ignored, and duplicate entries are kept.
     */
    public static void put(DecorDialog dialog) {
        if (dialog != null) {
            sDialogList.add(dialog);
        }
    }

    /**
     * Called from DecorDialog's dismiss listener. It removes one occurrence and does nothing if
     * the dialog is absent.
     */
    public static void remove(DecorDialog dialog) {
        sDialogList.remove(dialog);
    }

    // 设置默认的全局弹框显示模式
    public static void setDefaultDialogShowMode(Mode defaultMode) {
        DEFAULT_MODE = defaultMode;
    }

    /**
     * Adapter used by setItems: one row per string, with each item id equal to its position.
     */
    public class SelectionAdapter extends BaseAdapter implements Reserved {

        private String[] mOptions;

        public SelectionAdapter(final String[] options) {
            mOptions = options;
        }

        @Override
        public int getCount() {
            return mOptions == null ? 0 : mOptions.length;
        }

        @Override
        public Object getItem(final int position) {
            return mOptions[position];
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            View view = convertView;
            // Reuses convertView when one is given. The root of the row layout is cast to
            // TextView.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.dialog_option_row, parent, false);
            }
            TextView option = (TextView) view;
            // Concatenating with "" turns the item into its text.
            option.setText("" + this.getItem(position));
            return view;
        }
    }
}
