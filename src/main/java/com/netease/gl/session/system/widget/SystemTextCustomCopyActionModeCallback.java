/*
 * Action-mode callback for a system-message text view. When the mode opens it selects all of the
 * text and swaps the menu for a custom copy menu. When the copy item is picked it puts the
 * selected text on the clipboard, shows a toast and records a tracking event with both the
 * selection and the full text. The selection is cleared when the mode ends. Two static helpers
 * record the same event for other copy paths: one returns a context-menu callback and one is a
 * direct call.
 */
package com.netease.gl.session.system.widget;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import com.netease.gl.ImSdks;
import com.netease.gl.emoji.util.CallbackFixEmotionTextView;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.ClipboardUtils;
import com.netease.gl.im.R;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

/**
 * 系统消息自定义复制
 */
public class SystemTextCustomCopyActionModeCallback implements ActionMode.Callback {
    private TextView mTextView;
    private Menu mMenu;

    public SystemTextCustomCopyActionModeCallback(TextView textView) {
        mTextView = textView;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Selection calls need a Spannable; a view whose text is not editable returns null here
        // and is left alone.
        if (mTextView.getEditableText()!=null && mTextView.getEditableText() instanceof Spannable) {
            try {
                Selection.selectAll(mTextView.getEditableText());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        MenuInflater inflater = actionMode.getMenuInflater();
        // Clearing first drops the system items, so only entries from the custom menu show each
        // time the mode is prepared.
        menu.clear();
        inflater.inflate(R.menu.custom_copy_menu, menu);
        mMenu = menu;
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        try {
            if (mTextView == null) {
                return true;
            }
            CharSequence title = menuItem.getTitle();
            Context context = mTextView.getContext();
            // The clicked item is matched by its title against the localized copy string, not by
            // its item id.
            if (!TextUtils.isEmpty(title) && AppProfile.getContext().getString(R.string.serviceuikit_system_text_custom_copy_action_mode_callback_copy).equals(title)) {
                String selectText = getSelectText();
                // Nothing is toasted or logged when the selection is empty or the clipboard write
                // reports failure.
                if (!TextUtils.isEmpty(selectText) && ClipboardUtils.safeSetPrimaryClip(context, null, selectText)) {
                    ToastUtil.showToast(context.getApplicationContext(), AppProfile.getContext().getString(R.string.serviceuikit_system_text_custom_copy_action_mode_callback_replication_success));

                    IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
                    builder.putWithoutEmpty(Util.d(""), selectText);
                    builder.putWithoutEmpty(Util.d(""), getAllText());
                    // The event carries the selected text and the full text under keys that, like
                    // the event name, come from Util.d.
                    ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
                }
            }

            // The mode is finished after any item click, copy or not, which leads to
            // onDestroyActionMode and clears the selection.
            if (actionMode != null) {
                actionMode.finish();
            }
        }catch (Exception e){
          e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        if (mTextView.getEditableText()!=null && mTextView.getEditableText() instanceof Spannable) {
            try {
                Selection.removeSelection(mTextView.getEditableText());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private String getSelectText() {
        try {
            if (mTextView == null) {
                return "";
            }

            // the selection may run backwards, so order its ends
            int selectionStart = Math.min(mTextView.getSelectionStart(), mTextView.getSelectionEnd());
            int selectionEnd = Math.max(mTextView.getSelectionStart(), mTextView.getSelectionEnd());
            // Example: start 7 and end 2 give substring(2, 7), five characters; an index outside
            // the text throws, and the catch returns an empty string.
            return mTextView.getText().toString().substring(selectionStart, selectionEnd);
        }catch (Exception e){
            e.printStackTrace();
        }

        return "";
    }


    /**
     * Falls back to an empty string when the view or its text is null or reading it throws.
     */
    private String getAllText(){
        try {
            if (mTextView == null) {
                return "";
            }

            CharSequence text = mTextView.getText();
            if(text==null){
                return "";
            }

            return text.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }



    /**
     * Returns a callback for copies made through the emotion text view's context menu; it only
     * logs the same event and does not touch the clipboard.
     */
    public static CallbackFixEmotionTextView.ContextMenuItemCallback getLogCallback() {
        return new CallbackFixEmotionTextView.ContextMenuItemCallback() {
            @Override
            public void onCopy(String selectText, TextView textView) {
                try {
                    String allText = "";
                    // A null view or null text leaves the full text as an empty string.
                    if (textView != null && textView.getText() != null) {
                        allText = textView.getText().toString();
                    }

                    IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
                    builder.putWithoutEmpty(Util.d(""), selectText);
                    builder.putWithoutEmpty(Util.d(""), allText);
                    ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }


    /**
     * Records the same event for callers that already hold both strings; any tracking failure is
     * printed and swallowed.
     */
    public static void logCopySystemTextEvent(String selectText, String allText) {
        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.putWithoutEmpty(Util.d(""), selectText);
            builder.putWithoutEmpty(Util.d(""),allText);
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
