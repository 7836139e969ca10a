/*
 * Provides a panel for editing the text shown on a video cover, in two modes: a normal style with
 * a chosen font, a color and a switch between coloring the text or its background, and a special
 * style driven by a TextStyle. The constructor inflates the data-bound layout and calls init,
 * which wires the close and confirm buttons and a watcher that keeps mCoverText in step with the
 * widget's EditText. A host calls showNormalStyleView or showSpecialStyleView to pick the mode,
 * and the first normal call builds the color and font lists. A font pick either previews an
 * already downloaded file or starts a download, whose progress is reported back to the font
 * adapter on the UI thread. Confirming hands the current text and style to PanelCallback, choosing
 * onConfirmNormal or onConfirmSpecial by the last mode shown, and most methods first pass their
 * arguments to PatchProxy.proxy and skip their own body when the result reports isSupported.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.service.sdk.assets.entity.GlAssetEntity;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.WidgetVideoCoverTextPanelV2Binding;
import com.netease.gl.serviceshortvideo.shortvideo.download.VideoEditorDownloader;
import com.netease.gl.serviceshortvideo.shortvideo.ui.adapter.TextColorAdapter;
import com.netease.gl.serviceshortvideo.shortvideo.ui.adapter.TextFontAdapter;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.specialText.TextStyle;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoEditor;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频封面文字编辑弹层
 * */
public class VideoCoverTextPanel extends FrameLayout {

    /**
     * Static redirect handle passed into every PatchProxy.proxy call below; whatever it holds
     * decides whether a proxied body replaces the local one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in the three-argument constructor with attachToRoot true, so the inflated layout
     * becomes this FrameLayout's child; every view access in the class goes through it, which is
     * why init runs only after inflation.
     */
    WidgetVideoCoverTextPanelV2Binding mBinding;

    /**
     * May be null; the close and confirm click handlers check it and do nothing until setCallback
     * has supplied one.
     */
    private PanelCallback mCallback;
    /**
     * Chooses which confirm callback the OK button fires; set true by showNormalStyleView and
     * false by showSpecialStyleView.
     */
    private boolean isNormalStyle = true;   //是否处于普通样式编辑状态
    /**
     * Last text seen by the EditText watcher, reported on confirm; it stays null until the first
     * afterTextChanged event and becomes "" when the text is emptied.
     */
    private String mCoverText;

    //普通样式所需
    private boolean isColorForText = true;   //用于区分编辑的颜色是文字的颜色还是文字背景颜色，true为文字颜色，false为文字背景色
    /**
     * Color applied to the text or its background depending on isColorForText; replaced by
     * showNormalStyleView and by clicks in the color list.
     */
    private int mNormalCurrentColor = Color.WHITE;//当前选中的颜色
    /**
     * Holds a font fileName, as passed by the font click handler once the file is downloaded; null
     * until a font is chosen or supplied.
     */
    private String mNormalCurrentFont = null;   //当前选中的文字字体
    /**
     * Set before initNormalStyleView runs, so the color and font lists are built once, on the
     * first showNormalStyleView call.
     */
    private boolean isNormalViewInitialized = false;   //是否初始化了普通样式需要的View，用来做懒加载
    private final TextFontAdapter mNormalFontAdapter = new TextFontAdapter();
    private final TextColorAdapter mNormalColorAdapter = new TextColorAdapter();
    /**
     * Built in initNormalStyleView and null before it; the single instance is shared by every font
     * download, so each event is told apart by its key.
     */
    private VideoEditorDownloader.DownloadCallBack mNormalFontDownloadCallBack;

    public VideoCoverTextPanel(Context context) {
        this(context, null);
    }

    public VideoCoverTextPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoCoverTextPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating before init matters, because init reads mBinding's views to attach listeners.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.widget_video_cover_text_panel_v2, this, true);
        init(context, attrs, defStyleAttr);
    }

    /**
     * 更新编辑区域的普通文字的字体
     * */
    private void updateNormalStyleFont(String font) {
        if (!PatchProxy.proxy(new Object[]{font}, this, changeQuickRedirect, false, 121902, new Class[]{String.class}, Void.TYPE).isSupported) {
            // Ignores an empty font and one equal to the current selection; otherwise stores it,
            // restyles the widget's text and moves the font adapter's highlighted item.
            if (!TextUtils.isEmpty(font) && !TextUtils.equals(mNormalCurrentFont, font)) {
                mNormalCurrentFont = font;
                mBinding.specialTextWidget.getWidget().setNormalStyleView(mNormalCurrentFont);
                mNormalFontAdapter.updateSelectFont(font);
            }
        }
    }

    /**
     * 更新编辑区域普通文字的颜色
     * */
    private void updateNormalStyleColor() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121903, new Class[0], Void.TYPE).isSupported) {
            // Sends the same color to the widget together with isColorForText, so one value serves
            // as either text color or background color.
            mBinding.specialTextWidget.getWidget().setNormalStyleView(mNormalCurrentColor, isColorForText);
            mNormalColorAdapter.updateSelectColor(mNormalCurrentColor);
        }
    }

    /**
     * 更新编辑区域文字颜色对应的背景颜色图标
     * */
    private void updateNormalStyleColorIcon() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121904, new Class[0], Void.TYPE).isSupported) {
            // The icon mirrors the mode: ic_editor_text_bg_yes while isColorForText is true,
            // ic_editor_text_bg_no while it is false.
            if (isColorForText) {
                mBinding.ivNormalColor.setImageResource(R.drawable.ic_editor_text_bg_yes);
            } else {
                mBinding.ivNormalColor.setImageResource(R.drawable.ic_editor_text_bg_no);
            }
        }
    }

    /**
     * 展示普通文字样式的编辑
     * @param text  已经编辑的文字
     * @param font  已经选中的字体
     * @param color    已经选中的颜色
     * @param isColorText   已经选中的颜色类型，是文字颜色还是文字背景颜色
     * */
    public void showNormalStyleView(String text, String font, int color, boolean isColorText) {
        if (!PatchProxy.proxy(new Object[]{text, font, new Integer(color), new Byte(isColorText ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 121906, new Class[]{String.class, String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            // The lazy setup wires adapters and listeners, so running it once avoids stacking
            // duplicate listeners on later calls.
            if (!isNormalViewInitialized) {
                isNormalViewInitialized = true;
                initNormalStyleView();
            }

            isNormalStyle = true;

            // State is restored from the caller's values before the widget is updated, so the
            // color, font and icon updates below read these values rather than the previous
            // session's.
            isColorForText = isColorText;
            mNormalCurrentColor = color;
            mNormalCurrentFont = font;

            // Runs before the color, font and icon updates, so those are applied on top of the
            // widget's freshly prepared normal data.
            mBinding.specialTextWidget.getWidget().initNormalData();

            // Normal mode needs the font list and color controls, which showSpecialStyleView
            // hides.
            mBinding.rvFont.setVisibility(VISIBLE);
            mBinding.containerNormalColor.setVisibility(VISIBLE);

            updateNormalStyleColor();
            updateNormalStyleFont(font);
            updateNormalStyleColorIcon();

            // Text is set last, after styling, and any resulting change event reaches the watcher
            // that updates mCoverText.
            mBinding.specialTextWidget.getWidget().setText(text);
        }
    }

    /**
     * 展示特殊文字样式的编辑
     * @param text  已经编辑好的文字
     * @param textStyle 已经选中的特殊文字样式
     * */
    public void showSpecialStyleView(String text, TextStyle textStyle) {
        if (!PatchProxy.proxy(new Object[]{text, textStyle}, this, changeQuickRedirect, false, 121907, new Class[]{String.class, TextStyle.class}, Void.TYPE).isSupported) {
            // Clearing the flag makes the OK button report through onConfirmSpecial with the
            // widget's current TextStyle.
            isNormalStyle = false;

            mBinding.rvFont.setVisibility(GONE);
            mBinding.containerNormalColor.setVisibility(GONE);

            // The special widget takes its styling from textStyle, so the normal font and color
            // state is left untouched and reappears on the next showNormalStyleView.
            mBinding.specialTextWidget.getWidget().initData(textStyle);

            mBinding.specialTextWidget.getWidget().setText(text);
        }
    }

    /**
     * 扩大view的可点击区域
     * @param view  需要扩大可点击区域的view
     * @param size  把view的可点击区域往上下左右四个区域的扩大值
     * */
    public void expandTouchArea(View view, int size) {
        // Unlike the other methods, returns early on a proxied result instead of wrapping the body
        // in the negated check.
        if (PatchProxy.proxy(new Object[]{view, new Integer(size)}, this, changeQuickRedirect, false, 121911, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (view == null) {
            return;
        }
        try {
            // A view without a parent has no container to delegate from, so nothing is expanded.
            if (view.getParent() != null) {
                final View parentView = (View) view.getParent();
                // Posting defers reading the hit rect until the parent's message queue runs, after
                // layout, because during construction the view's bounds are still zero.
                parentView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121933, new Class[0], Void.TYPE).isSupported) {
                            try {
                                Rect bounds = new Rect();
                                // Grows the hit rect by size on every side; for example bounds of
                                // (10, 10, 50, 50) with size 90 become (-80, -80, 140, 140).
                                view.getHitRect(bounds);
                                bounds.top -= size;
                                bounds.bottom += size;
                                bounds.left -= size;
                                bounds.right += size;

                                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);
                                // A parent holds only one TouchDelegate, so a later call for a
                                // sibling in the same parent replaces this one.
                                parentView.setTouchDelegate(touchDelegate);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取输入框
     * */
    public EditText getEditText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121908, new Class[0], EditText.class);
        // Returns the proxied result when one is supplied, otherwise the special text widget's own
        // EditText, the same one init watches.
        return result.isSupported ? (EditText) result.result : mBinding.specialTextWidget.getWidget().getEditText();
    }

    /**
     * 同步最新的字体数据
     * */
    public void syncTextFont() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121910, new Class[0], Void.TYPE).isSupported) {
            // Reloads the font adapter's data with update(), the same call initNormalStyleView
            // uses for its first load.
            if (mNormalFontAdapter != null) {
                mNormalFontAdapter.update();
            }
        }
    }

    /**
     * 模拟点击确定按钮，注意，如果想要界面叉掉前做保存操作，需要执行此方法进行点击
     * */
    public void performOK() {
        // Because it goes through performClick, the real OK listener runs, including click
        // tracking and the choice between the normal and special confirm callbacks.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121909, new Class[0], Void.TYPE).isSupported) {
            if (mBinding != null) {
                mBinding.ivOk.performClick();
            }
        }
    }

    /**
     * 设置回调接口
     * */
    public void setCallback(PanelCallback callback) {
        // Not routed through PatchProxy; the callback takes effect for the next close or confirm
        // click.
        this.mCallback= callback;
    }

    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (!PatchProxy.proxy(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, 121901, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE).isSupported) {
            mBinding.ivClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tracking happens before the patch check, so a click is recorded even when
                    // the proxied body handles it.
                    ViewClickTracker.trackClick(v);
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 121915, new Class[]{View.class}, Void.TYPE).isSupported && mCallback != null) {
                        mCallback.onClose();
                    }
                }
            });
            // Enlarges the close button's touch area by 30 dp on each side, converted to pixels
            // for this context.
            expandTouchArea(mBinding.ivClose, DisplayUtil.dip2px(context, 30));

            mBinding.ivOk.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 121916, new Class[]{View.class}, Void.TYPE).isSupported && mCallback != null) {
                        // Normal confirm reports the text, font fileName, color and color target;
                        // special confirm reports the text and the style read from the widget at
                        // click time.
                        if (isNormalStyle) {
                            mCallback.onConfirmNormal(mCoverText, mNormalCurrentFont, mNormalCurrentColor, isColorForText);
                        } else {
                            mCallback.onConfirmSpecial(mCoverText, mBinding.specialTextWidget.getWidget().getTextStyle());
                        }
                    }
                }
            });

            //初始化特殊规格文字效果
            mBinding.specialTextWidget.setZoomable(false);
            // Zoom is turned off on the widget, and this watcher is the only place mCoverText is
            // written.
            mBinding.specialTextWidget.getWidget().getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 121917, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                        // Empty or null editable content becomes "", so after any edit the confirm
                        // callbacks receive a non-null string.
                        String text = !TextUtils.isEmpty(s) ? s.toString() : "";
                        mCoverText = text;
                    }
                }
            });
        }
    }

    /**
     * 初始化普通样式的RecyclerView
     */
    public void initNormalStyleView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121905, new Class[0], Void.TYPE).isSupported) {
            //初始化文字颜色部分
            mBinding.rvColor.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            mBinding.rvColor.setAdapter(mNormalColorAdapter);

            // The list order is the display order in the color row: white first, then black, then
            // the parsed colors.
            List<Integer> colors = new ArrayList<>();
            colors.add(Color.WHITE); //白色
            colors.add(Color.BLACK); //黑色
            colors.add(Color.parseColor(Util.d("")));
            colors.add(Color.parseColor(Util.d("")));
            colors.add(Color.parseColor(Util.d("")));
            colors.add(Color.parseColor(Util.d("")));
            colors.add(Color.parseColor(Util.d("")));
            mNormalColorAdapter.update(colors);
            mNormalColorAdapter.setOnItemClickListener(new OnItemClickListener<BaseViewHolderData>() {
                @Override
                public boolean onLongClick(View view, int position, BaseViewHolderData data) {
                    return false;
                }

                @Override
                public void onClick(View view, int position, BaseViewHolderData data) {
                    if (!PatchProxy.proxy(new Object[]{view, new Integer(position), data}, this, changeQuickRedirect, false, 121918, new Class[]{View.class, Integer.TYPE, BaseViewHolderData.class}, Void.TYPE).isSupported) {
                        // Only Integer payloads are treated as colors; other item data is ignored,
                        // so the current color stays unchanged.
                        if (data != null && data.getData() != null && data.getData() instanceof Integer) {
                            mNormalCurrentColor = (Integer) data.getData();
                            updateNormalStyleColor();
                        }
                    }
                }
            });

            // Flips between coloring the text and coloring its background, then reapplies the
            // current color to the new target without changing the selected swatch.
            mBinding.layoutNormalColor.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 121921, new Class[]{View.class}, Void.TYPE).isSupported) {
                        isColorForText = !isColorForText;
                        updateNormalStyleColorIcon();
                        mBinding.specialTextWidget.getWidget().setNormalStyleView(mNormalCurrentColor, isColorForText);
                    }
                }
            });

            //初始化字体部分
            mBinding.rvFont.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            mBinding.rvFont.setAdapter(mNormalFontAdapter);
            // Each event posts its adapter update to rvFont, which moves the work onto the view's
            // UI thread whatever thread the downloader calls from.
            mNormalFontDownloadCallBack = new VideoEditorDownloader.DownloadCallBack() {
                @Override
                public void downloadFail(String key, String filePath) {
                    if (!PatchProxy.proxy(new Object[]{key, filePath}, this, changeQuickRedirect, false, 121923, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                        mBinding.rvFont.post(() -> {
                            if (!PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 121928, new Class[]{String.class}, Void.TYPE).isSupported) {
                                mNormalFontAdapter.updateFail(key);
                            }
                        });
                    }
                }

                @Override
                public void downloadStart(String key) {
                    if (!PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 121922, new Class[]{String.class}, Void.TYPE).isSupported) {
                        // A start is shown as progress 0 for that key until progress events
                        // arrive.
                        mBinding.rvFont.post(() -> {
                            if (!PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 121929, new Class[]{String.class}, Void.TYPE).isSupported) {
                                mNormalFontAdapter.updateProgress(key, 0);
                            }
                        });
                    }
                }

                @Override
                public void downloadSuccess(String key) {
                    if (!PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 121924, new Class[]{String.class}, Void.TYPE).isSupported) {
                        // Success only marks the item in the adapter; the font is not applied
                        // until the user taps it again, when it is found as downloaded.
                        mBinding.rvFont.post(() -> {
                            if (!PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 121927, new Class[]{String.class}, Void.TYPE).isSupported) {
                                mNormalFontAdapter.updateSuccess(key);
                            }
                        });
                    }
                }

                @Override
                public void downloaded(String key, float progress) {
                    if (!PatchProxy.proxy(new Object[]{key, new Float(progress)}, this, changeQuickRedirect, false, 121925, new Class[]{String.class, Float.TYPE}, Void.TYPE).isSupported) {
                        mBinding.rvFont.post(() -> {
                            if (!PatchProxy.proxy(new Object[]{key, new Float(progress)}, this, changeQuickRedirect, false, 121926, new Class[]{String.class, Float.TYPE}, Void.TYPE).isSupported) {
                                mNormalFontAdapter.updateProgress(key, progress);
                            }
                        });
                    }
                }
            };
            mNormalFontAdapter.setOnItemClickListener(new OnItemClickListener<BaseViewHolderData>() {
                @Override
                public boolean onLongClick(View view, int position, BaseViewHolderData data) {
                    return false;
                }

                @Override
                public void onClick(View view, int position, BaseViewHolderData data) {
                    if (!PatchProxy.proxy(new Object[]{view, new Integer(position), data}, this, changeQuickRedirect, false, 121930, new Class[]{View.class, Integer.TYPE, BaseViewHolderData.class}, Void.TYPE).isSupported) {
                        // Only GlAssetEntity payloads are treated as fonts; the downloaded check
                        // and the later preview both use the entity's fileName as the key.
                        if (data != null && data.getData() != null && data.getData() instanceof GlAssetEntity) {
                            GlAssetEntity font = (GlAssetEntity) data.getData();
                            final VideoEditorDownloader textDownloader = VideoEditor.getInstance().getVideoEditorDownloaderManager().getTextDownloader();
                            // A downloaded font is previewed right away through
                            // updateNormalStyleFont, while a missing one is fetched with the
                            // shared callback so the adapter can show its progress.
                            if (textDownloader.isFileDownloaded(font.getFileName(), VideoEditorDownloader.DownloadType.TEXT)) {
                                //预览
                                updateNormalStyleFont(font.getFileName());
                            } else {
                                //下载
                                textDownloader.download(font.getUrl(), null, font.getFileSize(), font.getFileName(), VideoEditorDownloader.DownloadType.TEXT, mNormalFontDownloadCallBack);
                            }
                        }
                    }
                }
            });
            // Loads the font list last, after the adapter and its click listener are in place.
            mNormalFontAdapter.update();
        }
    }

    /**
     * Implemented by the host; onClose comes from the close button, and one of the two confirm
     * methods comes from the OK button or performOK.
     */
    public interface PanelCallback {
        /**
         * 关闭面板
         * */
        void onClose();

        /**
         * 完成对普通文字的编辑
         * @param text  所有文字
         * @param font  选中的字体的fileName
         * @param color 选中的颜色
         * @param isColorText   区分选中的是文字颜色还是文字背景颜色，true为文字颜色，false为背景颜色
         * */
        void onConfirmNormal(String text, String font, int color, boolean isColorText);

        /**
         * 完成对特殊文字的编辑
         * @param text  文字
         * @param textStyle 文字样式数据
         * */
        void onConfirmSpecial(String text, TextStyle textStyle);
    }
}
