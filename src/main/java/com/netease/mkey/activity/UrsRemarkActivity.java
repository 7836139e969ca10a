/*
 * Edits an account's remark, which is made of an alias, a contact and a detail. In the default
 * mode, the account comes from the intent, the current remark is loaded from mEkeyDb, and saving
 * writes it back. With FOR_EDIT set, the remark comes from the intent and is only returned to the
 * caller. The finish button and the exit dialog's save choice both return the new remark under
 * REMARK. Back and the home button compare the fields to the loaded remark and ask before
 * discarding changes.
 */
package com.netease.mkey.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.textwatcher.ChineseEmojiLengthTextWatcher;
import com.netease.mkey.R;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.databinding.ActivityUrsRemarkBinding;

import tracking.ViewClickTracker;

public class UrsRemarkActivity extends EkeyBaseWithActionBarActivity {

    /**
     * Intent extra keys. REMARK also keys the remark returned in the result intent.
     */
    public static class Args {
        public static final String URS = "urs";
        public static final String REMARK = "remark";
        public static final String FOR_EDIT = "for_edit";
    }

    /**
     * Maximum alias length. It is enforced while typing by ChineseEmojiLengthTextWatcher and
     * applied as a plain character cut to a stored alias in populate.
     */
    private int mLimit = 26;
    private String mUrs;
    private boolean mForEdit;
    private ActivityUrsRemarkBinding mBinding;
    /**
     * Baseline for the unsaved-changes check in confirmBeforeExit.
     */
    private DataStructure.UrsRemark mOldUrsRemark;

    @Override
    public void onBackPressed() {
        confirmBeforeExit();
    }

    void onDeleteAliasClicked() {
        mBinding.aliasEdit.setText("");
        // Hides the button directly, and the alias watcher's afterTextChanged does the same once
        // the text is empty.
        mBinding.deleteAlias.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before the content view is set, so this call stays
        // ahead of setContentView.
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_urs_remark);
        mBinding.deleteAlias.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            onDeleteAliasClicked();
        });
        populateActionBar(mBinding.toolbar, AppProfile.getContext().getString(R.string.compmkey_urs_remark_activity_revise_remarks));

        mForEdit = getIntent().getBooleanExtra(Args.FOR_EDIT, false);
        // Only the storing mode needs an account. Without one the screen closes before populate
        // can read the database.
        if (!mForEdit) {
            mUrs = getIntent().getStringExtra(Args.URS);
            if (mUrs == null) {
                finish();
                return;
            }
        }

        mOldUrsRemark = getIntent().getParcelableExtra(Args.REMARK);
        // Empty fallback that gives populate and the exit check a remark object in edit mode when
        // no remark was passed.
        if (mOldUrsRemark == null)
            mOldUrsRemark = new DataStructure.UrsRemark (null, null, null);
        populate();
    }

    private void populate() {
        // In storing mode, the database copy replaces any remark passed in the intent.
        if (!mForEdit)
            mOldUrsRemark = mEkeyDb.getUrsRemark(mUrs);
        if (!TextUtils.isEmpty(mOldUrsRemark.alias)) {
            // Example: a stored 30-character alias shows its first 26 characters with the cursor
            // at 26. A 10-character alias is shown whole with the cursor at 10.
            mBinding.aliasEdit.setText(mOldUrsRemark.alias.length() > mLimit ?
                    mOldUrsRemark.alias.substring(0, mLimit) : mOldUrsRemark.alias);
            mBinding.aliasEdit.setSelection(mOldUrsRemark.alias.length() > mLimit ? mLimit : mOldUrsRemark.alias.length());
            mBinding.deleteAlias.setVisibility(mOldUrsRemark.alias.length() > 0 ?
                    View.VISIBLE : View.GONE);
        }
        mBinding.contactEdit.setText(mOldUrsRemark.contact);
        mBinding.detailEdit.setText(mOldUrsRemark.detail);

        mBinding.contactEdit.setSelection(mOldUrsRemark.contact.length());
        mBinding.detailEdit.setSelection(mOldUrsRemark.detail.length());

        // These watchers are registered after the initial text is set, so the loaded values pass
        // through neither the length filter nor the delete-button watcher.
        mBinding.aliasEdit.addTextChangedListener(new ChineseEmojiLengthTextWatcher(mLimit, mBinding.aliasEdit));
        mBinding.aliasEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    mBinding.deleteAlias.setVisibility(View.GONE);
                } else {
                    mBinding.deleteAlias.setVisibility(View.VISIBLE);
                }
            }
        });
        mBinding.tvFinish.setText(AppProfile.getContext().getString(R.string.compmkey_urs_remark_activity_complete));
        mBinding.tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                // The alias is trimmed on save, while contact and detail are kept exactly as
                // typed.
                final DataStructure.UrsRemark newRemark = new DataStructure.UrsRemark(
                        mBinding.aliasEdit.getText().toString().trim(), mBinding.contactEdit.getText().toString(),
                        mBinding.detailEdit.getText().toString());
                // In edit mode nothing is stored here; the caller receives the remark only through
                // the result.
                if (!mForEdit)
                    mEkeyDb.setUrsRemark(mUrs, newRemark);

                Intent data = new Intent();
                data.putExtra(Args.REMARK, newRemark);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void confirmBeforeExit() {
        // The alias is not trimmed here. An added trailing space therefore counts as a change, and
        // saving from the dialog stores it as typed.
        final DataStructure.UrsRemark newRemark = new DataStructure.UrsRemark(
                mBinding.aliasEdit.getText().toString(), mBinding.contactEdit.getText().toString(),
                mBinding.detailEdit.getText().toString());
        boolean isEqual = newRemark.alias.equals(mOldUrsRemark.alias) &&
                newRemark.contact.equals(mOldUrsRemark.contact) &&
                newRemark.detail.equals(mOldUrsRemark.detail);
        if (isEqual) {
            // With no change, the default back handling runs and no result is set here.
            super.onBackPressed();
        } else {
            showAlerter(AppProfile.getContext().getString(R.string.compmkey_urs_remark_activity_do_you_save_changes_), AppProfile.getContext().getString(R.string.compmkey_urs_remark_activity_give_up), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    mAlerterDialog.dismiss();
                    // Discarding leaves the stored remark as it was and returns RESULT_CANCELED.
                    UrsRemarkActivity.this.setResult(RESULT_CANCELED);
                    UrsRemarkActivity.this.finish();
                }
            }, AppProfile.getContext().getString(R.string.compmkey_urs_remark_activity_preservation), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    mAlerterDialog.dismiss();
                    if (!mForEdit)
                        mEkeyDb.setUrsRemark(mUrs, newRemark);

                    Intent data = new Intent();
                    data.putExtra(Args.REMARK, newRemark);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }, false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button goes through the same unsaved-changes check as back.
        if (item.getItemId() == android.R.id.home) {
            confirmBeforeExit();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
