/*
 * Stand-in for material-dialogs 0.9 (com.afollestad.materialdialogs.MaterialDialog), which no registry
 * serves in that version: the builder members the RN debug menu calls, shown as a platform AlertDialog
 * (title, content, single-choice items, one text input, positive / negative / neutral buttons).
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

public class MaterialDialog {
    private final AlertDialog dialog;
    private final EditText inputEditText;
    private int selectedIndex;

    private MaterialDialog(Builder b) {
        selectedIndex = b.selectedIndex;
        AlertDialog.Builder a = new AlertDialog.Builder(b.context).setCancelable(b.cancelable);
        if (b.title != null) a.setTitle(b.title);
        if (b.content != null) a.setMessage(b.content);
        if (b.items != null) {
            a.setSingleChoiceItems(b.items, b.selectedIndex, (d, which) -> {
                if (b.singleChoice == null || b.singleChoice.onSelection(this, null, which, b.items[which])) {
                    selectedIndex = which;
                }
            });
        }
        if (b.inputCallback != null) {
            inputEditText = new EditText(b.context);
            inputEditText.setHint(b.inputHint);
            inputEditText.setText(b.inputPrefill);
            a.setView(inputEditText);
        } else {
            inputEditText = null;
        }
        if (b.positiveText != null) a.setPositiveButton(b.positiveText, (d, w) -> {
            if (b.inputCallback != null) b.inputCallback.onInput(this, inputEditText.getText());
            if (b.callback != null) b.callback.onPositive(this);
        });
        if (b.negativeText != null) a.setNegativeButton(b.negativeText, (d, w) -> {
            if (b.callback != null) b.callback.onNegative(this);
        });
        if (b.neutralText != null) a.setNeutralButton(b.neutralText, (d, w) -> {
            if (b.callback != null) b.callback.onNeutral(this);
        });
        dialog = a.create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    public abstract static class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }

        public void onNeutral(MaterialDialog dialog) {
        }
    }

    public static class Builder {
        private final Context context;
        private CharSequence title, content, positiveText, negativeText, neutralText, inputHint, inputPrefill;
        private CharSequence[] items;
        private int selectedIndex = -1;
        private ListCallbackSingleChoice singleChoice;
        private InputCallback inputCallback;
        private ButtonCallback callback;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) { this.title = title; return this; }

        public Builder title(int titleRes) { return title(context.getText(titleRes)); }

        public Builder content(CharSequence content) { this.content = content; return this; }

        public Builder content(int contentRes) { return content(context.getText(contentRes)); }

        public Builder items(CharSequence... items) { this.items = items; return this; }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.singleChoice = callback;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmptyInput, InputCallback callback) {
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.inputCallback = callback;
            return this;
        }

        public Builder positiveText(CharSequence text) { this.positiveText = text; return this; }

        public Builder positiveText(int textRes) { return positiveText(context.getText(textRes)); }

        public Builder negativeText(CharSequence text) { this.negativeText = text; return this; }

        public Builder negativeText(int textRes) { return negativeText(context.getText(textRes)); }

        public Builder neutralText(CharSequence text) { this.neutralText = text; return this; }

        public Builder neutralText(int textRes) { return neutralText(context.getText(textRes)); }

        public Builder cancelable(boolean cancelable) { this.cancelable = cancelable; return this; }

        public Builder callback(ButtonCallback callback) { this.callback = callback; return this; }

        public MaterialDialog build() { return new MaterialDialog(this); }

        public MaterialDialog show() {
            MaterialDialog d = build();
            d.show();
            return d;
        }
    }
}
