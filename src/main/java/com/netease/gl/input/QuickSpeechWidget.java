/*
 * Runs a quick-phrase panel: a horizontal row of category tabs above a two-column grid of the
 * phrases in the selected category. loadConfig reads a JSON array from a local config file, or
 * from a bundled asset when that file is missing or blank, and turns it into KeyRowTabItem entries
 * on a background thread. Then refresh selects the first category on the main thread. Tapping a
 * phrase reports it through Callback.commit, but in edit mode (entered with the edit button) it
 * opens an edit dialog instead. Adding, editing or deleting changes rowTabDataList and the current
 * item's tips, and saveConfig writes every category back to the file. mCurKeyRowTabItem, set only
 * by selectCategory and cleared by category deletion, is the shared "current category" that the
 * click handlers, editors and tab holders all read.
 */
package com.netease.gl.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.gl.common.ui.dialog.QuickSpeechEditDialog;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.file.FileUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.WidgetQuickSpeechPanelBinding;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class QuickSpeechWidget extends FrameLayout implements View.OnClickListener {

    /**
     * Binding for the inflated panel layout; set once in initView and used for every visibility
     * change afterwards.
     */
    private WidgetQuickSpeechPanelBinding mBinding;
    /**
     * Backing list of the tab adapter and the source of truth that saveConfig serializes; the
     * adapter holds this same list, so it must be mutated in place, never reassigned.
     */
    private ArrayList<KeyRowTabItem> rowTabDataList;
    private BaseAdapter tabAdapter;
    /**
     * Backing list of the content adapter: a copy of the current category's tips (possibly
     * filtered) that must be kept in step with mCurKeyRowTabItem.tips whenever words are added,
     * edited or removed.
     */
    private ArrayList<String> wordDataList;
    private BaseAdapter contentAdapter;

    /**
     * The selected category; tab holders compare against it by reference to draw the selected
     * state, and word dialogs write into its tips.
     */
    private KeyRowTabItem mCurKeyRowTabItem;

    private Callback callback;

    /**
     * Reused preview toast; it is created lazily and rebuilt when a new long press arrives while
     * it is still showing.
     */
    private Toast mPreviewToast;
    /**
     * Adapter position whose text is currently in the preview toast; -1 forces the text and
     * position to be refilled on the next show.
     */
    private int mPreviewingIndex = -1;

    /**
     * When true, tapping a phrase edits it instead of committing it to the callback.
     */
    private boolean mEditStatus = false;

    /**
     * Key set through setAppKey; loadConfig and selectCategory compare it with a value from Util.d
     * to enable special handling.
     */
    private String appKey="";

    public QuickSpeechWidget(@NonNull Context context) {
        this(context, null);
    }

    public QuickSpeechWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSpeechWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public QuickSpeechWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflates the panel and attaches it to this FrameLayout, then wires both RecyclerViews to
     * adapters over the two data lists and routes all button clicks to onClick; it runs from both
     * constructor chains.
     */
    private void initView(Context context) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_quick_speech_panel, this, true);
        mBinding.tabList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.contentList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rowTabDataList = new ArrayList<>();
        wordDataList = new ArrayList<>();

        // Tab taps only switch category; long presses are not consumed.
        tabAdapter = new BaseAdapter(rowTabDataList, new OnItemClickListener<KeyRowTabItem>() {
            @Override
            public void onClick(View v, int position, KeyRowTabItem data) {
                selectCategory(data);
            }

            @Override
            public boolean onLongClick(View v, int position, KeyRowTabItem data) {
                return false;
            }
        });
        tabAdapter.setDelegate(new BaseDelegate() {
            @Override
            public int getItemViewType(Object data, int position) {
                return 0;
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new QuickSpeechTabHolder(parent);
            }
        });
        mBinding.tabList.setAdapter(tabAdapter);

        // Word taps branch on mEditStatus; a commit is sent only when both a callback and a
        // current category exist, with the category title, the grid position and the word.
        contentAdapter = new BaseAdapter(wordDataList, new OnItemClickListener<String>() {
            @Override
            public void onClick(View v, int position, String data) {
                if (mEditStatus) {
                    editWord(position, data);
                } else {
                    if (callback != null && mCurKeyRowTabItem != null) {
                        callback.commit(mCurKeyRowTabItem.title, position, data);
                    }
                }
            }

            @Override
            public boolean onLongClick(View v, int position, String data) {
                showPreviewToast(v, position);
                return true;
            }
        });
        contentAdapter.setDelegate(new BaseDelegate() {
            @Override
            public int getItemViewType(Object data, int position) {
                return 0;
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new QuickSpeechWordHolder(parent);
            }
        });
        mBinding.contentList.setAdapter(contentAdapter);
        // All six buttons share this widget's onClick, which dispatches by view id.
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_add_category).setOnClickListener(this);
        findViewById(R.id.tv_add_word).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.tv_edit).setOnClickListener(this);
        findViewById(R.id.tv_delete_category).setOnClickListener(this);
    }

    /**
     * Hides or shows the back button; setEditStatus also toggles it, so a later mode change can
     * override this.
     */
    public void setBackVisibility(boolean visible) {
        findViewById(R.id.tv_back).setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Redraws the tabs and, if any category exists, selects the first one, which also fills the
     * word grid.
     */
    private void refresh() {
        tabAdapter.notifyDataSetChanged();
        if (rowTabDataList.size() > 0) {
            selectCategory(rowTabDataList.get(0));
        }
    }

    /**
     * Loads the categories only when forced or when none are loaded yet. Reading and parsing
     * happen on an IO thread and refresh runs on the main thread afterwards.
     */
    @SuppressLint("CheckResult")
    public void loadConfig(boolean reload) {
        if (reload || rowTabDataList.size() <= 0) {
            Rx2Creator.createObservable(() -> {
                        boolean result = false;
                        String jsonStr = readLocalData();
                        try {
                            JSONArray jsonArray = new JSONArray(jsonStr);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each array element becomes one category; the boolean tells the
                                // item whether appKey matches a value obtained from Util.d.
                                KeyRowTabItem in = new KeyRowTabItem(jsonArray.getJSONObject(i), appKey.equals(Util.d("")));
                                rowTabDataList.add(in);
                            }
                            // A JSONException stops the loop but keeps the categories already
                            // added; the emitted result is not checked by the subscriber, so
                            // refresh runs either way.
                            result = true;
                        } catch (JSONException e) {
                        }
                        return result;
                    }
            ).compose(
                    Rx2Schedulers.observableIoToMain()
            ).subscribe(aBoolean -> {
                        refresh();
                    }
                    , throwable -> {
                            throwable.printStackTrace();
                    });
        }
    }

    /**
     * Asks for a new category name; the dialog's hint suggests a default name numbered after the
     * existing default-named categories.
     */
    private void addCategory() {
        // The count starts at 1 and goes up once per title beginning with the default prefix, e.g.
        // two such titles give a hint numbered 3.
        int i = 1;
        for (KeyRowTabItem item : rowTabDataList) {
            if (item.title.startsWith(getContext().getString(R.string.quick_speech_default))) {
                i++;
            }
        }
        // On input, the new category is appended, selected (so its empty grid shows the add-word
        // prompt) and saved without the confirmation toast.
        QuickSpeechEditDialog quickSpeechEditDialog = new QuickSpeechEditDialog(
                0
                , getContext());
        quickSpeechEditDialog.show();
        quickSpeechEditDialog.setCallBack(new QuickSpeechEditDialog.InputCallBack() {
            @Override
            public void inputText(String text) {
                quickSpeechEditDialog.dismiss();
                KeyRowTabItem keyRowTabItem = new KeyRowTabItem(text);
                rowTabDataList.add(keyRowTabItem);
                selectCategory(keyRowTabItem);
                saveConfig(false);
            }
        });
        quickSpeechEditDialog.setHint(getContext().getString(R.string.quick_speech_default_category, i));
    }

    /**
     * Deletes the current category after confirmation; the last remaining category can never be
     * deleted, which setEditStatus shows by dimming the button.
     */
    private void deleteCategory() {
        if (rowTabDataList.size() <= 1) {
            return;
        }

        CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.setContent(R.string.quick_speech_dialog_confirm_delete_category);
        commonDialog.setTitle(R.string.quick_speech_dialog_confirm_delete_category_title);
        commonDialog.setLeftAction(R.string.cancel, v -> {
            ViewClickTracker.trackClick(v);
            commonDialog.dismiss();
        });
        commonDialog.setRightAction(R.string.ok, R.color.textColorEmphasize, v -> {
            ViewClickTracker.trackClick(v);
            // The index is taken before removal so the tab just before the deleted one can be
            // selected; e.g. deleting index 2 selects the new index 1, and deleting index 0 gives
            // -1 and falls back to index 0.
            int index = rowTabDataList.indexOf(mCurKeyRowTabItem);
            rowTabDataList.remove(mCurKeyRowTabItem);
            mCurKeyRowTabItem = null;

            commonDialog.dismiss();
            index--;
            if (index >= 0 && index < rowTabDataList.size()) {
                selectCategory(rowTabDataList.get(index));
            } else {
                selectCategory(rowTabDataList.get(0));
            }
            // Deleting leaves edit mode and saves silently; the earlier size check guarantees at
            // least one category remains to select.
            setEditStatus(false);
            saveConfig(false);
        });
        commonDialog.show();
    }

    /**
     * Back goes to the callback, edit enters edit mode, and the sure button saves with a toast,
     * which leaves edit mode once the write finishes.
     */
    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        if (v.getId() == R.id.tv_back) {
            if (callback != null) {
                callback.back();
            }
        } else if (v.getId() == R.id.tv_add_category) {
            addCategory();
        } else if (v.getId() == R.id.tv_edit) {
            setEditStatus(true);
        } else if (v.getId() == R.id.tv_add_word) {
            addWord();
        } else if (v.getId() == R.id.tv_sure) {
            saveConfig(true);
        } else if (v.getId() == R.id.tv_delete_category) {
            deleteCategory();
        }
    }

    /**
     * Replaces the grid contents with the item's tips, toggles between the grid and the
     * empty-category prompt, then makes the item current and redraws the tabs so the selected
     * highlight moves.
     */
    private void selectCategory(KeyRowTabItem item) {
        wordDataList.clear();
        // For one particular category title, and only when appKey matches, the tips are filtered
        // by comparison with Util.d values instead of copied whole.
        if (item.title.equals(Util.d(""))&&appKey.equals(Util.d(""))){
            for (int i = 0; i < item.tips.size(); i++) {
                String tip=item.tips.get(i);
                if (!tip.equals(Util.d(""))&&!tip.equals(Util.d(""))){
                    wordDataList.add(tip);
                }
            }
        }else{
            wordDataList.addAll(item.tips);
        }

        contentAdapter.notifyDataSetChanged();

        if (wordDataList.size() == 0) {
            mBinding.contentList.setVisibility(GONE);
            mBinding.tvNewCategoryAddWord.setVisibility(VISIBLE);
        } else {
            mBinding.contentList.setVisibility(VISIBLE);
            mBinding.tvNewCategoryAddWord.setVisibility(GONE);
        }

        // This is set after the grid is refilled but before the tab refresh, so the tab holders
        // bind against the new selection.
        mCurKeyRowTabItem = item;

        tabAdapter.notifyDataSetChanged();
    }

    /**
     * Switches the action bar between normal mode (back, edit, add category, tabs) and edit mode
     * (add word, delete category, sure). The tab row becomes INVISIBLE rather than GONE, so it
     * still takes up space.
     */
    private void setEditStatus(boolean edit) {
        mBinding.tvAddWord.setVisibility(edit ? VISIBLE : GONE);
        mBinding.tvDeleteCategory.setVisibility(edit ? VISIBLE : GONE);
        // Half opacity marks deletion as unavailable when only one category exists, matching the
        // early return in deleteCategory.
        mBinding.tvDeleteCategory.setAlpha(rowTabDataList.size() > 1 ? 1f : 0.5f);
        mBinding.tvSure.setVisibility(edit ? VISIBLE : GONE);
        mBinding.tvBack.setVisibility(edit ? GONE : VISIBLE);
        mBinding.tvEdit.setVisibility(edit ? GONE : VISIBLE);
        mBinding.tvAddCategory.setVisibility(edit ? GONE : VISIBLE);
        mBinding.tabList.setVisibility(edit ? INVISIBLE : VISIBLE);
        mEditStatus = edit;
    }

    /**
     * Appends new text to both the current item's tips and the grid list so they stay aligned,
     * then saves silently; input is ignored if no category is current.
     */
    private void addWord() {
        QuickSpeechEditDialog quickSpeechEditDialog = new QuickSpeechEditDialog(
                1
                , getContext());
        quickSpeechEditDialog.show();
        quickSpeechEditDialog.setCallBack(new QuickSpeechEditDialog.InputCallBack() {
            @Override
            public void inputText(String text) {
                quickSpeechEditDialog.dismiss();
                if (mCurKeyRowTabItem != null) {
                    mCurKeyRowTabItem.tips.add(text);
                    wordDataList.add(text);
                    contentAdapter.notifyDataSetChanged();

                    // After the append the list is never empty, so this always shows the grid and
                    // hides the empty-category prompt.
                    if (wordDataList.size() == 0) {
                        mBinding.contentList.setVisibility(GONE);
                        mBinding.tvNewCategoryAddWord.setVisibility(VISIBLE);
                    } else {
                        mBinding.contentList.setVisibility(VISIBLE);
                        mBinding.tvNewCategoryAddWord.setVisibility(GONE);
                    }
                    saveConfig(false);
                }
            }
        });
    }

    /**
     * Opens a dialog prefilled with the word; the position is used separately in the item's tips
     * and in the grid list, and each replacement is bounds-checked on its own list.
     */
    void editWord(int position, String word) {
        QuickSpeechEditDialog quickSpeechEditDialog = new QuickSpeechEditDialog(
                2
                , getContext());
        quickSpeechEditDialog.setText(word);
        quickSpeechEditDialog.show();
        quickSpeechEditDialog.setCallBack(new QuickSpeechEditDialog.InputCallBack() {
            @Override
            public void inputText(String text) {
                quickSpeechEditDialog.dismiss();
                if (mCurKeyRowTabItem != null) {
                    // Replacement is a remove followed by an insert at the same index, so
                    // neighbouring words keep their order.
                    if (position >= 0 && position < mCurKeyRowTabItem.tips.size()) {
                        mCurKeyRowTabItem.tips.remove(position);
                        mCurKeyRowTabItem.tips.add(position, text);
                    }

                    if (position >= 0 && position < wordDataList.size()) {
                        wordDataList.remove(position);
                        wordDataList.add(position, text);
                    }
                    contentAdapter.notifyDataSetChanged();
                    saveConfig(false);
                }
            }
        });
        // Delete removes the word at the same position from both lists and redraws the grid;
        // unlike edit it does not call saveConfig.
        quickSpeechEditDialog.setDeleteCallBack(new QuickSpeechEditDialog.DeleteCallBack() {
            @Override
            public void delete() {
                quickSpeechEditDialog.dismiss();
                if (mCurKeyRowTabItem != null) {
                    if (position >= 0 && position < mCurKeyRowTabItem.tips.size()) {
                        mCurKeyRowTabItem.tips.remove(position);
                    }
                    if (position >= 0 && position < wordDataList.size()) {
                        wordDataList.remove(position);
                    }
                    contentAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Host hooks: back is invoked from the back button, and commit receives the category title,
     * the word's grid position and the word text.
     */
    public interface Callback {

        void back();

        void commit(String category, int wordIndex, String word);

        /**
         * A default no-op, so hosts implement it only if they need it; nothing in this widget
         * calls it.
         */
        default void onEditDialogDismiss() {
        }
    }

    /**
     * Serializes every category with toJson into one JSON array and writes it to a file in the IM
     * speak config directory on an IO thread. The subscriber runs on the main thread.
     */
    private void saveConfig(boolean isForceSave) {
        Rx2Creator.createObservable(() -> {
                    JSONArray jsonArray = new JSONArray();
                    for (KeyRowTabItem item : rowTabDataList) {
                        jsonArray.put(item.toJson());
                    }
                    // The file path is built the same way as in readLocalData, so saved data is
                    // what the next load reads first.
                    File file = new File(GodLikeTargetDirCreatorHelper.INSTANCE.getImSpeakConfigDir(AppProfile.getContext()) + Util.d(""));
                    return FileUtils.writeStringToFile(jsonArray.toString(), file);
                }
        ).compose(Rx2Schedulers.observableIoToMain()).subscribe(aBoolean -> {
                    // Only a forced save from the sure button shows a toast and leaves edit mode;
                    // it runs for any emitted write result, and an error only prints its stack
                    // trace.
                    if (isForceSave) {
                        ToastUtil.showToast(getContext(), Util.d(""));
                        setEditStatus(false);
                    }
                }
                , throwable -> {
                        throwable.printStackTrace();
                });
    }

    /**
     * Tab cell that shows the category title and marks itself selected when its item is the
     * current category by reference.
     */
    public class QuickSpeechTabHolder extends BaseViewHolder<KeyRowTabItem> {
        private TextView tabTv;

        public QuickSpeechTabHolder(ViewGroup parent) {
            super(parent, R.layout.item_quick_speech_category);
        }

        @Override
        public void findViews() {
            tabTv = itemView.findViewById(R.id.tv_category);
        }

        @Override
        public void onBindViewHolder(KeyRowTabItem data, List<Object> payloads) {
            tabTv.setText(data.title);

            if (mCurKeyRowTabItem != null && mCurKeyRowTabItem == data) {
                tabTv.setSelected(true);
            } else {
                tabTv.setSelected(false);
            }
        }
    }

    /**
     * Grid cell that shows one phrase.
     */
    public class QuickSpeechWordHolder extends BaseViewHolder<String> {

        private TextView wordTv;

        public QuickSpeechWordHolder(ViewGroup parent) {
            super(parent, R.layout.item_quick_speech_word);
        }

        @Override
        public void findViews() {
            wordTv = itemView.findViewById(R.id.tv_word);
        }

        @Override
        public void onBindViewHolder(String data, List<Object> payloads) {
            wordTv.setText(data);
        }
    }

    /**
     * Returns the local config file's text when it exists and is not blank; otherwise the bundled
     * asset's text is appended and returned.
     */
    private String readLocalData() {
        String value = "";
        String path = GodLikeTargetDirCreatorHelper.INSTANCE.getImSpeakConfigDir(AppProfile.getContext()) + Util.d("");
        File file = new File(path);
        StringBuilder result = new StringBuilder();
        // Lines are joined without separators, which is enough for JSON; a read failure leaves
        // value empty and drops through to the asset fallback.
        if (file.exists()) {
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String line = "";
                while ((line = bufferedReader.readLine()) != null) {
                    result.append(line);
                }
                value=result.toString();
            } catch (Exception e) {
            }
            // The builder is not cleared before the fallback, so any text read from a blank file
            // is kept in front of the asset text.
            if (!TextUtils.isEmpty(value.trim())){
                return result.toString();
            }
        }
        //兜底数据。
        try {
            AssetManager asset = getContext().getAssets();
            // 读取 assets 下离线的JSON数据
            InputStream stream = asset.open(Util.d(""));
            BufferedReader br = new BufferedReader(new InputStreamReader(stream));
            String line;
            while ((line = br.readLine()) != null) {
                result.append(line);
            }
        } catch (IOException ignore) {
        }
        // If the asset also cannot be opened, the result may be empty, and the JSONArray parse in
        // loadConfig then fails and loads no categories.
        return result.toString();
    }

    //长按词条时在其上方显示预览。
    private void showPreviewToast(View v, int adapterPosition) {
        // First use inflates the custom preview view and creates the toast; a toast still showing
        // is cancelled and rebuilt by a recursive call, after which this call finds the index
        // already filled and only shows it again.
        if (mPreviewToast == null) {
            View customPreviewView = LayoutInflater.from(getContext()).inflate(R.layout.item_preview_quick_speech_word, null);
            mPreviewToast = new Toast(getContext());
            mPreviewToast.setDuration(Toast.LENGTH_SHORT);
            mPreviewToast.setGravity(Gravity.NO_GRAVITY, 0, 0);
            mPreviewToast.setView(customPreviewView);
        } else if (mPreviewToast.getView().isShown()) {
            // 如果toast仍然在显示，说明此时预览非第一次触发。为了适配长按反复预览，需要在切换预览对象后重置一下toast。
            mPreviewToast.cancel();
            mPreviewToast = null; // 释放掉原对象
            mPreviewingIndex = -1; // 新toast需要重新填充内容
            showPreviewToast(v, adapterPosition); // 重新调用一次自身
        }
        // Window coordinates of the long-pressed cell give the anchor for the preview.
        int[] screenPosition = new int[2];
        v.getLocationInWindow(screenPosition);
        // Text and position are refreshed only when the pressed item changes, so repeated presses
        // on the same cell reuse the toast.
        if (adapterPosition != mPreviewingIndex) {
            TextView tv = mPreviewToast.getView().findViewById(R.id.tv_preview_word);
            if (adapterPosition >= 0 && adapterPosition < wordDataList.size()) {
                tv.setText(wordDataList.get(adapterPosition));
                // The preview sits 64dp above the cell's top-left corner, aligned to its left
                // edge.
                int offsetY = DisplayUtil.dip2px(getContext(), 64);
                mPreviewToast.setGravity(Gravity.LEFT | Gravity.TOP, screenPosition[0], screenPosition[1] - offsetY);
            }
            // The index is recorded even when it is out of range, so an invalid press is not
            // retried until another item is pressed.
            mPreviewingIndex = adapterPosition;
        }
        mPreviewToast.show();
    }

    /**
     * Should be set before loadConfig, since the match is read at parse time and again on every
     * category selection.
     */
    public void setAppKey(String appKey){
        this.appKey = appKey;
    }
}
