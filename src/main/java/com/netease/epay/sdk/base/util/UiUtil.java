/*
 * Gathers view helpers for the payment screens: dp/px conversion, screen and system-bar sizes, a
 * grey-level test for colours, and clickable spans. It also sizes a ListView to the full height of
 * its items and fills a two-view summary of supported banks. optimizeTextViewLinkify either
 * renders link or font HTML in a TextView or replaces its URL spans with coloured ones that go
 * through a listener before opening a web page. Every method is static and reads its state only
 * from the Context, views and arguments passed in.
 */
package com.netease.epay.sdk.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.netease.epay.sdk.base.model.SupportBanks;
import com.netease.epay.sdk.base.model.SupportCardTypeObj;
import com.netease.epay.sdk.base.ui.WebViewActivity;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UiUtil {
    /**
     * Returning true means the click is handled, which stops the default web-page or URL handling
     * in optimizeTextViewLinkify.
     */
    public interface OnTextLinkUrlClickListener{
        boolean onClick(Context context,String url);
    }

    /**
     * Float result with no rounding: 10dp at density 2.75 gives 27.5.
     */
    public static float dp2px(Context context, float dpValue) {
        if (dpValue != 0) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return dpValue * scale;
        }
        return 0;
    }

    /**
     * Adds 0.5 before truncating, so 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dp2px(Context context, int dpValue) {
        if (dpValue == 0) {
            return 0;
        } else {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5);
        }
    }

    public static <T extends View> T findById(View view, int id) {
        return view.findViewById(id);
    }

    public interface OnSpannableStringClickListener {
        void onSpannableStringClick();
    }

    /**
     * A null allText gives an empty builder, and a null or absent textSpan returns the text with
     * no span.
     */
    public static SpannableStringBuilder generateContent(String allText, String textSpan, final int color, final OnSpannableStringClickListener listener) {
        SpannableStringBuilder ssb;
        if (allText == null) {
            ssb = new SpannableStringBuilder();
        } else {
            ssb = new SpannableStringBuilder(allText);
            if (textSpan != null && allText.contains(textSpan)) {
                // Only the first occurrence of textSpan becomes clickable.
                int start = allText.indexOf(textSpan);
                ClickableSpan clickSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(color);
                        // Draws the span in the given colour with no underline, in place of the
                        // default link look.
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        ViewClickTracker.trackClick(widget);
                        if (listener != null) {
                            listener.onSpannableStringClick();
                        }
                    }
                };
                // With inclusive flags, text inserted at either edge of the span joins it.
                ssb.setSpan(clickSpan, start, start + textSpan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

        }
        return ssb;

    }

    /**
     * Inverse of the int dp2px, rounded to nearest: 35px at density 3 gives 11.67 + 0.5, truncated
     * to 12.
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * A null context gives 0, and a missing WindowManager leaves the metrics at their default of
     * 0.
     */
    public static int getScreenHeightInPixels(Context act) {
        if (act == null) {
            return 0;
        }
        WindowManager wm = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMode = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMode);
        }

        return displayMode.heightPixels;
    }

    public static int getScreenWidthInPixels(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics displayMode = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMode);
        }

        return displayMode.widthPixels;
    }

    /**
     * status bar height in pixel
     */
    public static int getStatusBarHeight(Context context) {
        return getAndroidDimensionPixel(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getAndroidDimensionPixel(context, "navigation_bar_height");
    }

    /**
     * Looks up a framework "dimen" resource by name and returns 0 for a null context or when
     * getIdentifier finds no such resource.
     */
    private static final int getAndroidDimensionPixel(Context context, String name) {
        if (context != null) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier(name, "dimen", "android");
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    /**
     * 126 is the cut-off on the 0 to 255 grey scale that toGrey returns.
     */
    public static boolean isBlackColor(int color) {
        int grey = toGrey(color);
        return grey < 126;
    }

    /**
     * Weights 38, 75 and 15 add up to 128, so the shift by 7 divides by 128 and alpha is ignored;
     * white gives 255, while pure red gives 9690 >> 7 = 75 and so counts as black.
     */
    public static int toGrey(int rgb) {
        int blue = rgb & 0xFF;
        int green = (rgb & 0xFF00) >> 8;
        int red = (rgb & 0xFF0000) >> 16;
        return (red * 38 + green * 75 + blue * 15) >> 7;
    }

    public static boolean isLandScape(Context context) {
        return false;
    }

    public static boolean isLandScape(Resources resources) {
        return false;
    }

    /**
     * Height is padding plus every item's height plus count-1 dividers; with padding 8+8, three
     * 40px items and 1px dividers it is 16 + 120 + 2 = 138. Each item view is newly made with no
     * convertView, and the list must already have layout params.
     */
    public static void updateHeight(ListView listView) {
        Adapter adapter = listView.getAdapter();
        if (adapter != null) {
            int totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();
            for (int i = 0; i < adapter.getCount(); i++) {
                View listItem = adapter.getView(i, null, listView);
                // A spec of 0 is UNSPECIFIED in both directions, so items take their natural size
                // without the list's width.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Math.max keeps the divider term at 0 for an empty adapter.
            params.height = listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1) + totalHeight;
            listView.setLayoutParams(params);
        }
    }

    /**
     * Detection is a substring search over the Configuration's toString; any exception is printed
     * and gives false.
     */
    public static boolean isMagicWindow(Context context) {
        boolean isInmagicWindow = false;
        try {
            String config = context.getResources().getConfiguration().toString();
            if (config.contains("hwMultiwindow-magic") || config.contains("miui-magic-windows") || config.contains("hw-magic-windows")) {
                isInmagicWindow = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isInmagicWindow;
    }

    public static void setRequestedOrientation(Activity activity) {
        if (activity == null) {
            LogUtil.i("ActivityLifecycle %s", "setRequestedOrientation: activity=null，不需要设置屏幕方向");
        } else {
            // Every non-null activity is locked to portrait.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Shows at most seven distinct bank names taken from all card types, and adds a clickable "更多"
     * when more than seven were found. The list must be non-null, and both views are made visible
     * before their text is set.
     */
    public static void makeSupportBanksShortDisplay(final ArrayList<SupportCardTypeObj> supportCardTypeObjs, TextView banks, TextView title, ClickableSpan span) {
        if(supportCardTypeObjs.size()<=0||banks==null||title==null) {
            return;
        }

        banks.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);

        List<String> bankNames = new ArrayList<>();

        for (SupportCardTypeObj object : supportCardTypeObjs) {
            for (SupportBanks bank : object.banks) {
                // Collection stops adding once eight names are held; the break leaves only the
                // inner loop, but each later inner loop breaks at once. The eighth name is never
                // shown and only signals that there are more.
                if (bankNames.size() > 7) {
                    break;
                }
                if(!bankNames.contains(bank.bankName)) {
                    bankNames.add(bank.bankName);
                }
            }
        }

        int i = 0;
        StringBuilder sb = new StringBuilder();
        for (String bankName : bankNames) {
            sb.append(bankName);
            i++;
            // With eight names the seventh still gets a comma, because i is 7 and the size is 8,
            // so the text ends "…,name7," right before "更多".
            if (i != bankNames.size()) {
                sb.append(",");
            }
            if (i == 7) {
                break;
            }
            // After the fourth name a line break is added when that text fits within the screen
            // width minus 38dp, which puts the first four names on their own line.
            if (i == 4) {
                int width = banks.getResources().getDisplayMetrics().widthPixels;
                int rightMargin = dp2px(banks.getContext(),38);
                float textWidth = banks.getPaint().measureText(sb.toString());
                if (textWidth < width - rightMargin) {
                    sb.append("\n");
                }
            }
        }

        banks.setText(sb.toString());
        //当银行大于7个，才展示更多
        if(bankNames.size() > 7) {
            SpannableString more = new SpannableString("更多");
            more.setSpan(span, 0, more.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            banks.append(more);
            // Clears the pressed-span highlight, and the LinkMovementMethod below lets the
            // ClickableSpan receive touches.
            banks.setHighlightColor(Color.TRANSPARENT);
            banks.setMovementMethod(LinkMovementMethod.getInstance());//响应点击事件
        }

        // A single debit or credit type picks a specific title, and a single type of any other
        // value leaves the title text as it was.
        if(supportCardTypeObjs.size()==1){
            if("debit".equals(supportCardTypeObjs.get(0).cardType)){
                title.setText(Html.fromHtml("<b>推荐绑定以下银行的储蓄卡:</b>"));
            }else if("credit".equals(supportCardTypeObjs.get(0).cardType)){
                title.setText(Html.fromHtml("<b>推荐绑定以下银行的信用卡:</b>"));
            }
        }else{
            title.setText(Html.fromHtml("<b>推荐绑定以下银行卡:</b>"));
        }

    }

    public static void optimizeTextViewLinkify(TextView terms,@ColorInt int color) {
        // Defaults: no underline and no click listener.
        optimizeTextViewLinkify(terms,color,false,null);
    }

    /**
     * Three outcomes: text with an <a href="…"> tag is parsed as HTML with auto-link cleared and
     * then restyled; text with only a <font color='…'> tag is rendered as HTML and returned
     * unchanged in style; other text has its existing URL spans restyled.
     */
    public static void optimizeTextViewLinkify(TextView terms, @ColorInt final int color, final boolean showUnderLine, final OnTextLinkUrlClickListener listener) {
        //先过滤，看有无超链接<a href=""></a>
        CharSequence content = terms.getText();
        // Matches only double-quoted href values, while the font pattern below matches only
        // single-quoted colour values.
        Pattern pattern=Pattern.compile("<a\\b[^>]+\\bhref=\"([^\"]*)\"[^>]*>([\\s\\S]*?)</a>");
        Matcher matcher = pattern.matcher(content);
        if(matcher.find()){
            terms.setAutoLinkMask(0);//去除scheme、电话之类
            terms.setText(Html.fromHtml(content.toString()));
            terms.setMovementMethod(LinkMovementMethod.getInstance());
        }else{
            pattern = Pattern.compile("<font\\b[^>]+\\bcolor='([^']*)'[^>]*>([\\s\\S]*?)</font>");
            matcher = pattern.matcher(content);
            if(matcher.find()){ //只过滤掉html字体文字样式
                terms.setText(Html.fromHtml(content.toString()));
                return;
            }
        }

        // Plain non-Spannable text has no spans to restyle and is left as is.
        if (terms.getText() instanceof Spannable){

            terms.setHighlightColor(Color.TRANSPARENT);

            Spannable stringBuilder= (Spannable) terms.getText();
            URLSpan[] urls = terms.getUrls();
            for (final URLSpan span : urls) {

                int start = stringBuilder.getSpanStart(span);
                int end = stringBuilder.getSpanEnd(span);

                // The old span is removed first so that only the replacement, set on the same
                // range with the same URL, handles the click.
                stringBuilder.removeSpan(span);

                URLSpan clickableSpan = new URLSpan(span.getURL()) {

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(showUnderLine);
                        ds.setColor(color);
                    }

                    @Override
                    public void onClick(View widget) {
                        ViewClickTracker.trackClick(widget);
                        String url = getURL();
                        // When no listener handles the click, URLs starting with "http", which
                        // also covers https, open in WebViewActivity, and any other scheme falls
                        // back to URLSpan's default view intent.
                        if(!(listener!=null&&listener.onClick(widget.getContext(),url))){
                            if(url!=null&&url.startsWith("http")){
                                WebViewActivity.launch(widget.getContext(), url);
                            }else {
                                super.onClick(widget);
                            }
                        }
                    }
                };
                stringBuilder.setSpan(clickableSpan, start, end, 0);
            }
        }
    }

    /**
     * Unlike updateHeight, this measures each item at an exact width so wrapped text counts toward
     * its height, and any exception is reported under a code instead of being thrown. Three 50px
     * items with 2px dividers and no padding give 150 + 4 = 154.
     */
    public static void updateHeightExactly(ListView listView) {
        try {
            Adapter listAdapter = listView.getAdapter();
            if (listAdapter == null || listAdapter.getCount() == 0) return;
            // ② 计算列表项宽度
            int listViewWidth = listView.getWidth();
            // Width is 0 before the first layout, so it falls back to the parent's width minus the
            // list's horizontal padding, then to the full screen width.
            if (listViewWidth <= 0) {
                ViewGroup parent = (ViewGroup) listView.getParent();
                if (parent != null) { // 用父布局有效宽度减去 ListView 内部左右 padding
                    listViewWidth = parent.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight();
                }
                if (listViewWidth <= 0) { // 兜底：屏幕宽度
                    listViewWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                }
            }

            int widthSpec = View.MeasureSpec.makeMeasureSpec(listViewWidth, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            // ③ 计算所有列表项高度
            int totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();
            for (int i = 0; i < listAdapter.getCount(); i++) {
                View listItem = listAdapter.getView(i, null, listView);

                // 兜底：保证 item View 有 LayoutParams
                if (listItem.getLayoutParams() == null) {
                    // Gives items without layout params a match-width, wrap-height set before they
                    // are measured.
                    listItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }

                listItem.measure(widthSpec, heightSpec);
                totalHeight += listItem.getMeasuredHeight();
            }

            // ④ 计算分割线总高度（仅当有分割线且有Item时生效）
            int dividerHeight = listView.getDividerHeight();
            if (dividerHeight > 0 && listAdapter.getCount() > 0) {
                totalHeight += dividerHeight * (listAdapter.getCount() - 1);
            }

            // ⑤ 设置最终高度 + 触发重新布局
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight; // 精准高度
            listView.setLayoutParams(params);
            // Asks for a new layout pass in addition to setting the layout params.
            listView.requestLayout(); // 强制重新布局，确保设置生效
        }catch (Exception e){
            ExceptionUtil.handleException(e,"EP01G5");
        }
    }



}
