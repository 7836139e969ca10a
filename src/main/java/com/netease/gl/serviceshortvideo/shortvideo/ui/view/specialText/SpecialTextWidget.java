/*
 * Hosts an editable text field and a root layout (both from the inflated binding) and restyles
 * them from a TextStyle: font, size, color, stroke, line spacing, padding and a nine-patch
 * background loaded asynchronously. Attachment images are added as extra child views. initData
 * first restores defaults through resetView and then applies the style, while initNormalData
 * clears the style back to a plain field. onMeasure moves the attachments whenever the root
 * layout's measured size changes. Most methods start with a PatchProxy check; when it reports the
 * call as supported, the method returns early, or returns the proxied result, and the body does
 * not run.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.view.specialText;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.ui.widget.NinePatchChunk;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.StringColorExtKt;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.WidgetSpecialTextBinding;
import com.netease.gl.serviceshortvideo.shortvideo.download.VideoEditorDownloader;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoEditor;
import com.netease.gl.serviceshortvideo.ui.view.SafeNinePatchDrawable;
import com.netease.xcrash.Util;

import font.FontHelper;

import java.util.ArrayList;
import java.util.List;

public class SpecialTextWidget extends RelativeLayout{

    /**
     * Child image view that carries one attachment entry and its owning style; onMeasure reads its
     * size, scale and offset getters to place it over the background.
     */
    public static class AttachmentImageView extends AppCompatImageView{
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Attachment whose size, position and url this view reports; null until
         * setTextStyleAttachment, and every getter then yields 0 or an empty url.
         */
        TextStyle.Attachments attachments;
        private TextStyle textStyle;

        public AttachmentImageView(Context context) {
            this(context,null);
        }

        public AttachmentImageView(Context context,  @Nullable AttributeSet attrs) {
            this(context, attrs,0);
        }

        public AttachmentImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public void setTextStyleAttachment(TextStyle textStyle,TextStyle.Attachments attachments) {
            this.textStyle = textStyle;
            this.attachments = attachments;
        }

        /**
         * Each geometry getter falls back to 0 when the attachment or any nested position or
         * offset object it reads is null, so an incomplete entry lands at the parent's top-left
         * with zero size.
         */
        public float getHeightFromAttachment() {
            return null == attachments ? 0 : attachments.height;
        }

        public float getWidthFromAttachment() {
            return null == attachments ? 0 : attachments.width;
        }

        public float getXOffset() {
            return null == attachments || null == attachments.position ||
                    null == attachments.position.offset ? 0 : attachments.position.offset.xOffset;
        }

        public float getYOffset() {
            return null == attachments || null == attachments.position ||
                    null == attachments.position.offset ? 0 : attachments.position.offset.yOffset;
        }

        public float getLeftScale() {
            return null == attachments || null == attachments.position ? 0 : attachments.position.x;
        }

        public float getTopScale() {
            return null == attachments || null == attachments.position ? 0 : attachments.position.y;
        }

        /**
         * Builds the image path by joining the style's resource directory and the attachment's
         * relative url with no separator; returns an empty string if the attachment, style, url or
         * directory is missing.
         */
        public String getUrlFromAttachment() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122047, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            String url = "";
            if (attachments != null && textStyle != null && !TextUtils.isEmpty(attachments.url)) {
                String resDir = textStyle.getResourcePath();
                if (!TextUtils.isEmpty(resDir)) {
                    url = resDir + attachments.url;
                }
            }
            return url;
        }
    }

    /**
     * Static hook field that the PatchProxy checks in this class read.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Binding for R.layout.widget_special_text, which is attached to this view; etText and
     * rootLayout are the two views styled here.
     */
    WidgetSpecialTextBinding mBinding;
    private Context context;
    private TextStyle mTextStyle;

    /**
     * Read once from the stw_editable attribute (default false) and used only to switch the text
     * field's input on or off at construction.
     */
    private boolean editable;

    /**
     * Root layout size seen by the last onMeasure that changed it; initData resets both to 0 so
     * the next measure always repositions the new attachments.
     */
    private int lastBackgroundMeasuredWidth;
    private int lastBackgroundMeasuredHeight;

    // 定点数方式的四舍五入
    private int fastMathRound(float value){
        // Fixed-point rounding with 24 fractional bits: add half (2^23) and shift right 24, so
        // halves round upward. For 2.5: 41943040 + 8388608 = 50331648, and 50331648 >> 24 = 3. For
        // 2.4 the sum stays below 3·2^24 and gives 2. For -2.5 it gives -2.
        return (int) (((long) (16777216.0f * value) + 8388608L) >> 24);
    }

    private int getTextLineHeight(TextView textView){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 122040, new Class[]{TextView.class}, int.class);
        if(proxyResult.isSupported){
            return (Integer) proxyResult.result;
        }else {
            // Line height is the font's recommended integer line spacing times the view's spacing
            // multiplier plus its extra spacing, rounded with fastMathRound; initData compares it
            // with the style's target line height.
            return fastMathRound(textView.getPaint().getFontMetricsInt(null) * textView.getLineSpacingMultiplier() + textView.getLineSpacingExtra());
        }
    }

    public SpecialTextWidget(Context context) {
        this(context, null);
    }

    public SpecialTextWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialTextWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context, attrs, defStyleAttr);
    }

    private void initWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        if(PatchProxy.proxy(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, 122031, new Class[]{Context.class, AttributeSet.class, int.class}, Void.TYPE).isSupported){
            return;
        }
        // Inflating with attachToRoot true makes the layout's root a child of this widget, so it
        // is counted among the children that removeAttachmentImageView and onMeasure scan.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_special_text, this, true);
        this.context = context;

        // The TypedArray is recycled right after the one boolean is read.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SpecialTextWidget, defStyleAttr, 0);
        if (attributes != null) {
            editable = attributes.getBoolean(R.styleable.SpecialTextWidget_stw_editable, false);
            attributes.recycle();
        }

        // All four switches follow the same flag, so a non-editable widget shows text but takes no
        // focus or input.
        mBinding.etText.setEnabled(editable);
        mBinding.etText.setClickable(editable);
        mBinding.etText.setFocusable(editable);
        mBinding.etText.setTouchable(editable);

        // With clipping off, attachments placed partly outside this view's bounds (for example
        // through negative offsets) are still drawn.
        setClipChildren(false);
        setClipToPadding(false);
    }

    public EditText getEditText() {
        return mBinding.etText;
    }

    public TextStyle getTextStyle() {
        return mTextStyle;
    }

    /**
     * 设置默认样式的背景色和文字颜色
     */
    public void setNormalStyleView(int color, boolean flag) {
        if(PatchProxy.proxy(new Object[]{new Integer(color), new Byte(flag ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 122032, new Class[]{int.class, boolean.class}, Void.TYPE).isSupported){
            return;
        }
        // flag false: fill the field with the color and pick contrasting text, black on white and
        // white on any other color. flag true: no background, and the color is used for the text.
        if(!flag){
            mBinding.etText.setBackgroundColor(color);

            if(color == Color.WHITE) {
                mBinding.etText.setTextColor(Color.BLACK);
            }else {
                mBinding.etText.setTextColor(Color.WHITE);
            }
        }else {
            mBinding.etText.setBackground(null);
            mBinding.etText.setTextColor(color);
        }

        // 默认使用26sp
        mBinding.etText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
    }

    public void setNormalStyleView(String fontFilePath){
        if(PatchProxy.proxy(new Object[]{fontFilePath}, this, changeQuickRedirect, false, 122033, new Class[]{String.class}, Void.TYPE).isSupported){
            return;
        }
        try {
            // Resolves the font name to a local path through the text downloader and applies it
            // only if the file exists; any failure is printed and the current font kept.
            String filePath = VideoEditor.getInstance().getVideoEditorDownloaderManager().getTextDownloader().getPath(fontFilePath, VideoEditorDownloader.DownloadType.TEXT);
            if(!TextUtils.isEmpty(filePath) && FileUtil.isFileExists(filePath)){
                FontHelper.getInstance().applyFont(mBinding.etText, filePath);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void removeAttachmentImageView(){
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122035, new Class[0], Void.TYPE).isSupported){
            return;
        }
        // Matches are collected first and removed afterwards, because removing during the index
        // loop would shift later children and skip some of them.
        if(getChildCount() > 0){
            List<View> viewList = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if (v instanceof AttachmentImageView) {
                    viewList.add(v);
                }
            }
            if (viewList.size() > 0) {
                for (int i = 0; i < viewList.size(); i++) {
                    removeView(viewList.get(i));
                }
                viewList.clear();
            }
        }
    }

    private boolean isScreenWidthOrHeightSmallThan800(){
        // True when either screen dimension is below 800; padding, font size and attachment
        // geometry are then shrunk through TextStyle's scale helpers.
        return ScreenUtil.screenWidth < 800 || ScreenUtil.screenHeight < 800;
    }

    public void initNormalData() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122034, new Class[0], Void.TYPE).isSupported){
            return;
        }
        // Drops attachments and restores default text and background state, then sets a 15dp
        // minimum width and forgets the current style, so getTextStyle returns null afterwards.
        removeAttachmentImageView();
        resetView();
        mBinding.etText.setMinWidth(DisplayUtil.dip2px(context, 15f));
        mTextStyle = null;
    }

    private void resetView() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122038, new Class[0], Void.TYPE).isSupported){
            return;
        }
        try{
            // Restores defaults by copying them from a newly created RelativeLayout and EditText
            // rather than from constants, so whatever an earlier style set (spacing, color,
            // stroke, typeface, min width, max lines) is undone.
            mBinding.etText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));

            RelativeLayout defaultRelativeLayout = new RelativeLayout(context);
            mBinding.rootLayout.setMinimumWidth(defaultRelativeLayout.getMinimumWidth());
            mBinding.rootLayout.setBackground(null);
            // Zero padding also resets the field's minimum width inside setContentPadding; the
            // min-width line further down then overwrites it with the fresh EditText's value.
            setContentPadding(0, 0, 0, 0);
            EditText editText = new EditText(context);
            mBinding.etText.setLineSpacing(editText.getLineSpacingExtra(), editText.getLineSpacingMultiplier());
            mBinding.etText.setTextColor(editText.getCurrentTextColor());

            Paint mBinding2EditTextPaint = mBinding.etText.getPaint();
            mBinding2EditTextPaint.setStrokeWidth(editText.getPaint().getStrokeWidth());
            mBinding2EditTextPaint.setStyle(editText.getPaint().getStyle());

            // Falls back to NORMAL when the fresh EditText has no typeface, so setTypeface always
            // gets a valid style.
            int style = Typeface.NORMAL;
            if (editText.getTypeface() != null) {
                style = editText.getTypeface().getStyle();
            }
            mBinding.etText.setTypeface(editText.getTypeface(), style);
            mBinding.etText.setMinWidth(editText.getMinWidth());
            mBinding.etText.setMaxLines(editText.getMaxLines());
        }catch ( Exception e){
            e.printStackTrace();
        }
    }

    public void initData(TextStyle textStyle) {
        if(PatchProxy.proxy(new Object[]{textStyle}, this, changeQuickRedirect, false, 122036, new Class[]{TextStyle.class}, Void.TYPE).isSupported){
            return;
        }
        // A null or invalid style returns before any change, leaving the previous style,
        // background and attachments in place.
        if (textStyle == null) {
            return;
        }
        try{
            if(!textStyle.isValid()){
                return;
            }
            this.mTextStyle = textStyle;

            // Clearing the cached size forces onMeasure to position the attachments added below
            // even if the background size stays the same.
            lastBackgroundMeasuredWidth = 0;
            lastBackgroundMeasuredHeight = 0;
            removeAttachmentImageView();
            // Reset runs before any style property is applied, so properties the new style leaves
            // unset fall back to defaults instead of keeping the old style's values.
            resetView();

            // 宽度属性
            mBinding.rootLayout.setMinimumWidth((int) textStyle.minWidth);

            // 行数属性
            if (textStyle.getNumberOfLines() > 0) {
                // A line count of 0 or less keeps the default max lines from resetView.
                mBinding.etText.setMaxLines(textStyle.getNumberOfLines());
            }

            // 背景属性
            if (textStyle.isBackgroundValid()) {
                // The background bitmap arrives asynchronously, so rootLayout keeps a null
                // background until this callback runs; it may fire after a later initData call.
                CustomTarget<Bitmap> simpleTarget = new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if(PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 122043, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported){
                            return;
                        }
                        // Scale factor is display density divided by 3: on a density-3 screen the
                        // bitmap keeps its size, on density 2 a 300px-wide image becomes 200px.
                        float density = Resources.getSystem().getDisplayMetrics().density;
                        density = density/3; // 不需要这么大的尺寸 9切图，只需要保留真实的拉伸部分即可
                        Bitmap resizedBitmap = Bitmap.createScaledBitmap(resource, (int) (resource.getWidth() * density), (int) (resource.getHeight() * density), false);
                        int newWidth = resizedBitmap.getWidth();
                        int newHeight = resizedBitmap.getHeight();

                        // 根据拉伸范围计算9切图的可拉伸区域
                        float l = textStyle.background.stretchRange.xStart * newWidth; // 左边向左的位置
                        float r = textStyle.background.stretchRange.xEnd * newWidth; // 右边边向右的位置
                        float t = textStyle.background.stretchRange.yStart * newHeight; // 上边距上的位置
                        float b = textStyle.background.stretchRange.yEnd * newHeight; // 下边距下的位置

                        Rect padding = new Rect();
                        int[] xdivs = new int[]{(int) l, (int) r};
                        int[] ydivs = new int[]{(int) t, (int) b};
                        // The chunk gets an empty padding rect, so the nine-patch background adds
                        // no content padding of its own; content insets come only from
                        // setContentPadding.
                        NinePatchChunk ninePatchChunk = new NinePatchChunk(padding, xdivs, ydivs, 9);
                        byte[] buff = ninePatchChunk.toByte();
                        SafeNinePatchDrawable drawable =
                                new SafeNinePatchDrawable(getResources(), resizedBitmap, buff, textStyle.background.url);

                        mBinding.rootLayout.setBackground(drawable);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        if(PatchProxy.proxy(new Object[]{placeholder}, this, changeQuickRedirect, false, 122044, new Class[]{Drawable.class}, Void.TYPE).isSupported){
                            return;
                        }
                        // On clear, the background becomes whatever placeholder Glide passes,
                        // which may be null.
                        mBinding.rootLayout.setBackground(placeholder);
                    }
                };
                // Skipped when the background is not valid, in which case rootLayout keeps the
                // null background set by resetView.
                SpecialTextLoader.getInstance().getBitmapFromFile(getContext(), textStyle.getBackgroundUrlPath(), simpleTarget);
            }

            // 文字属性
            if (textStyle.isTextValid()) {
                // Unlike the String overload of setNormalStyleView, this applies the font whenever
                // a path is returned, without checking that the file exists.
                String filePath = VideoEditor.getInstance().getVideoEditorDownloaderManager().getTextDownloader().getPath(textStyle.text.fontFileName, VideoEditorDownloader.DownloadType.TEXT);
                if (!TextUtils.isEmpty(filePath)) {
                    FontHelper.getInstance().applyFont(mBinding.etText, filePath);
                }

                // Font size is given in px: on small screens it is first scaled horizontally, then
                // converted to sp, because setTextSize without a unit takes sp.
                float tempFontSize = textStyle.text.fontSize;
                if(isScreenWidthOrHeightSmallThan800()){
                    tempFontSize = TextStyle.getHorizontalScalePxSize(tempFontSize);
                }
                mBinding.etText.setTextSize(DisplayUtil.px2sp(getContext(), tempFontSize));
                mBinding.etText.setTextColor(StringColorExtKt.parseToColor(textStyle.text.textColor));

                // 行间距
                if (textStyle.text.lineHeight > 0) {
                    // The spacing multiplier is the smaller height divided by the larger: current
                    // 60 and target 45 give 0.75. When the target is larger, current / target is
                    // used instead.
                    float currentLineHeight = getTextLineHeight(mBinding.etText);
                    if (currentLineHeight > textStyle.text.lineHeight) {
                        mBinding.etText.setLineSpacing(0, textStyle.text.lineHeight / currentLineHeight);
                    } else {
                        mBinding.etText.setLineSpacing(0, currentLineHeight / textStyle.text.lineHeight);
                    }
                }

                // 描边属性
                if (textStyle.text.strokeWidth > 0 && !TextUtils.isEmpty(textStyle.text.strokeColor)) {
                    // With a positive width and a color, the paint switches to stroke-only drawing
                    // and the text color becomes the stroke color, so only the glyph outlines
                    // show.
                    Paint paint = mBinding.etText.getPaint();
                    paint.setStrokeWidth(textStyle.text.strokeWidth);
                    paint.setStyle(Paint.Style.STROKE);
                    mBinding.etText.setTextColor(StringColorExtKt.parseToColor(textStyle.text.strokeColor));
                }

            }

            // 内容区域属性
            if (textStyle.isContentInsetValid()) {
                // Insets are truncated to ints; setContentPadding may then scale them again on
                // small screens.
                setContentPadding((int) textStyle.contentInset.left, (int) textStyle.contentInset.top, (int) textStyle.contentInset.right, (int) textStyle.contentInset.bottom);
            } else {
                setContentPadding(0, 0, 0, 0);
            }
            // Null entries are skipped; each remaining attachment gets its own image view, loaded
            // from the resolved url and added with default layout params until onMeasure positions
            // it.
            if (null != textStyle.attachments && textStyle.attachments.size() > 0) {
                for (int i = 0; i < textStyle.attachments.size(); i++) {
                    if (null == textStyle.attachments.get(i)) {
                        continue;
                    }
                    AttachmentImageView iv = new AttachmentImageView(context);
                    iv.setTextStyleAttachment(textStyle, textStyle.attachments.get(i));
                    SpecialTextLoader.getInstance().displayBitmapFromFile(context, iv.getUrlFromAttachment(), iv);

                    addView(iv);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setContentPadding(int left, int top, int right, int bottom) {
        if(PatchProxy.proxy(new Object[]{new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 122037, new Class[]{int.class, int.class, int.class, int.class}, Void.TYPE).isSupported){
            return;
        }
        // On small screens, each side is scaled by TextStyle's horizontal or vertical helper
        // before use, so callers pass unscaled style values.
        if(isScreenWidthOrHeightSmallThan800()) {
            left = (int) TextStyle.getHorizontalScalePxSize(left);
            top = (int) TextStyle.getVerticalScalePxSize(top);
            right = (int) TextStyle.getHorizontalScalePxSize(right);
            bottom = (int) TextStyle.getVerticalScalePxSize(bottom);
        }

        mBinding.etText.setPadding(left, top, right, bottom);

        Paint paint = mBinding.etText.getPaint();
        if (paint != null) {
            // The minimum width becomes the paint's measured width of the string returned by
            // Util.d plus the left and right padding.
            float textCharacterWidth = paint.measureText(Util.d(""));
            mBinding.etText.setMinWidth((int) (textCharacterWidth + left + right));
        }
    }

    public void setText(String text){
        if(PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 122042, new Class[]{String.class}, Void.TYPE).isSupported){
            return;
        }
        // The cursor moves to the end of the new text; a null text makes text.length() throw,
        // which is caught and printed after the field has been set.
        mBinding.etText.setText(text);
        try {
            mBinding.etText.setSelection(text.length());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if(PatchProxy.proxy(new Object[]{new Byte(changed ? (byte)1 : (byte)0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 122041, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported){
            return;
        }
        // Layout is left to RelativeLayout; attachment placement happens through the layout params
        // set in onMeasure.
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 122039, new Class[]{int.class, int.class}, Void.TYPE).isSupported){
            return;
        }
        // The children are measured first, so rootLayout's measured size is current when it is
        // compared with the cached size below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int childCount = getChildCount();

        boolean isSizeChanged = false;
        // The cache is updated as soon as the size differs, so repositioning runs once per size
        // change, not on every measure pass.
        if (mBinding.rootLayout.getMeasuredWidth() != lastBackgroundMeasuredWidth ||
                mBinding.rootLayout.getMeasuredHeight() != lastBackgroundMeasuredHeight) {
            lastBackgroundMeasuredWidth = mBinding.rootLayout.getMeasuredWidth();
            lastBackgroundMeasuredHeight = mBinding.rootLayout.getMeasuredHeight();
            isSizeChanged = true;
        }

        // 背景尺寸变化时重新摆放附件图片
        if (childCount > 0 && isSizeChanged) {
            int bgWidth = mBinding.rootLayout.getMeasuredWidth();
            int bgHeight = mBinding.rootLayout.getMeasuredHeight();
            for (int i = 0; i < getChildCount(); i++) {
                View tempView = getChildAt(i);
                if (tempView instanceof AttachmentImageView) { // 只处理 AttachmentImageView
                    AttachmentImageView attachmentImageView = (AttachmentImageView) tempView;
                    RelativeLayout.LayoutParams layoutParams;
                    ViewGroup.LayoutParams params = attachmentImageView.getLayoutParams();
                    // Params of another type are replaced by new RelativeLayout params, since the
                    // alignment rules and margins below only exist on RelativeLayout.LayoutParams.
                    if (params instanceof RelativeLayout.LayoutParams) {
                        layoutParams = (RelativeLayout.LayoutParams) attachmentImageView.getLayoutParams();
                    } else {
                        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }

                    // 宽度
                    layoutParams.width = (int) attachmentImageView.getWidthFromAttachment();
                    // 高度
                    layoutParams.height = (int) attachmentImageView.getHeightFromAttachment();

                    // Anchoring to the parent's top-left makes the margins below absolute
                    // positions inside this widget.
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                    // xOffset
                    int xOffset = (int) attachmentImageView.getXOffset();
                    // yOffset
                    int yOffset = (int) attachmentImageView.getYOffset();
                    // The size and both offsets are scaled on small screens, but the fractional
                    // position is not, because it multiplies the already measured background size.
                    if(isScreenWidthOrHeightSmallThan800()){
                        layoutParams.width = (int) TextStyle.getHorizontalScalePxSize(layoutParams.width);
                        layoutParams.height = (int) TextStyle.getVerticalScalePxSize(layoutParams.height);

                        xOffset = (int) TextStyle.getHorizontalScalePxSize(xOffset);
                        yOffset = (int) TextStyle.getVerticalScalePxSize(yOffset);
                    }
                    // Position is offset plus fraction of the background size: x 0.5 on a
                    // 400px-wide background with xOffset -20 gives leftMargin 180.
                    layoutParams.leftMargin = xOffset + (int) (attachmentImageView.getLeftScale() * bgWidth);
                    layoutParams.topMargin = yOffset + (int) (attachmentImageView.getTopScale() * bgHeight);

                    attachmentImageView.setLayoutParams(layoutParams);
                }
            }
            // The params change during a measure pass, so another layout is requested on the next
            // message-loop turn to apply the new positions; it only repositions again if the root
            // size changed once more.
            mBinding.rootLayout.post(new Runnable() {
                @Override
                public void run() {
                    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122046, new Class[0], Void.TYPE).isSupported){
                        return;
                    }
                    requestLayout();
                }
            });
        }
    }
}
