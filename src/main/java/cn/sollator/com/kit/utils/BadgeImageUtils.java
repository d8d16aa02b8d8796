/*
 * Builds chat badge drawables. Each badge is a level background bitmap from drawable resources
 * with white text painted over it: a two-digit user level, or a fan name. init must run first,
 * because it turns the dp sizes and margins into pixels. It also measures a reference TextView
 * holding "wwww" in the Menlo font, whose width is later used to place fan names. Finished
 * drawables can be cached in two public maps, keyed by level for users and by "level_name" for
 * fans. Only levels 1 to 35 are accepted; any other level, or a null context, gives null.
 */
package cn.sollator.com.kit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.third.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class BadgeImageUtils {

    /**
     * Static TextView that drawTextToBitmap replaces with a new one for each fan-name measurement.
     * init measures with its own local variable instead.
     */
    static TextView textView;
    /**
     * An UNSPECIFIED spec of size 0 lets measure report the text's natural size. The same value is
     * used for both width and height.
     */
    static int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    static int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

    /**
     * Pixel sizes filled in by init. They stay 0 until init has run.
     */
    static int textSize_px;
    static int textSize_2_px;

    static int userBadge_width;
    static int userBadge_height;

    static int fansBadge_width;
    static int fansBadge_height;

    static int px_marginLeft_user;
    static int px_marginLeft_fans;

    static int px_marginTop_fans;
    static int px_marginTop_user;

    /**
     * Measured size of "wwww" in Menlo at textSize_px, the reference that fan-name placement is
     * offset against.
     */
    static int px_textView_width;
    static int px_textView_height;

    /**
     * Cached drawables are handed out as shared instances. No code in this class ever removes an
     * entry.
     */
    public static Map<Integer, Drawable> userChatBadgeMap = new HashMap<>();
    public static Map<String, Drawable> fansChatBadgeMap = new HashMap<>();

    /**
     * Seven user backgrounds, indexed by CommonUtils.getLevelClass(level) - 1.
     */
    static int[] userBackgroundList = {
            R.drawable.level_lv1_5,
            R.drawable.level_lv6_10,
            R.drawable.level_lv11_15,
            R.drawable.level_lv16_20,
            R.drawable.level_lv21_25,
            R.drawable.level_lv26_30,
            R.drawable.level_lv31_35,

    };


    /**
     * 35 fan backgrounds, one per level, indexed by fansLevel - 1. Level 35 maps to index 34.
     */
    static int[] fansBackgroundList = {

            R.drawable.icon_lv1,
            R.drawable.icon_lv2,
            R.drawable.icon_lv3,
            R.drawable.icon_lv4,
            R.drawable.icon_lv5,
            R.drawable.icon_lv6,
            R.drawable.icon_lv7,
            R.drawable.icon_lv8,
            R.drawable.icon_lv9,
            R.drawable.icon_lv10,
            R.drawable.icon_lv11,
            R.drawable.icon_lv12,
            R.drawable.icon_lv13,
            R.drawable.icon_lv14,
            R.drawable.icon_lv15,
            R.drawable.icon_lv16,
            R.drawable.icon_lv17,
            R.drawable.icon_lv18,
            R.drawable.icon_lv19,
            R.drawable.icon_lv20,
            R.drawable.icon_lv21,
            R.drawable.icon_lv22,
            R.drawable.icon_lv23,
            R.drawable.icon_lv24,
            R.drawable.icon_lv25,
            R.drawable.icon_lv26,
            R.drawable.icon_lv27,
            R.drawable.icon_lv28,
            R.drawable.icon_lv29,
            R.drawable.icon_lv30,
            R.drawable.icon_lv31,
            R.drawable.icon_lv32,
            R.drawable.icon_lv33,
            R.drawable.icon_lv34,
            R.drawable.icon_lv35,


    };
    public static void init()
    {
        textSize_px = UIUtils.dip2px(20);
        textSize_2_px = UIUtils.dip2px(12);
        userBadge_width = UIUtils.dip2px(27);
        userBadge_height = UIUtils.dip2px(12);
        fansBadge_width = UIUtils.dip2px(35);
        fansBadge_height = UIUtils.dip2px(16);
        px_marginLeft_user = UIUtils.dip2px(15.5f);
        px_marginLeft_fans = UIUtils.dip2px(33f);
        px_marginTop_fans = UIUtils.dip2px(25f);
        px_marginTop_user = UIUtils.dip2px(11.5f);
        TextView textView = new TextView(MyApp.getContext());
        textView.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_px);
        textView.setTypeface(Typeface.createFromAsset(MyApp.getContext().getAssets(), "fonts/Menlo.ttf"));
        textView.setText("wwww");
        textView.measure(width, height);
        px_textView_width = textView.getMeasuredWidth();
        px_textView_height = textView.getMeasuredHeight();
        textView.destroyDrawingCache();
    }

    /**
     * 获取用户账号等级标识
     *
     * @param isUseCache 是否使用缓存
     * @param level      等级
     */
    public static Drawable getUserBadgeDrawable(Context context, boolean isUseCache, int level) {
        // The 1 to 35 range matches the length of the fan list and guards the array lookups
        // further down.
        if (level <= 0 || level >= 36 || context == null) {
            return null;
        }

        // A cache hit returns the same Drawable object every time, so a bounds change made by one
        // caller affects all of them.
        if (isUseCache && userChatBadgeMap.get(level) != null) {
            return userChatBadgeMap.get(level);
        }

        Bitmap badgeImage = getUserBadgeImageBackground(context, level);
        // The level is drawn as text. For example, 7 becomes "7", which drawTextToBitmap pads to
        // "07".
        Drawable badgeImageDrawable = new BitmapDrawable(drawTextToBitmap(0, badgeImage, level + ""));
        // The bounds are fixed to the dp badge size in pixels, whatever the pixel size of the
        // decoded background.
        badgeImageDrawable.setBounds(0, 0,userBadge_width, userBadge_height);
        if (isUseCache) {
            userChatBadgeMap.put(level, badgeImageDrawable);
        }
        return badgeImageDrawable;
    }

    /**
     * 获取粉丝标识
     *
     * @param isUseCache 是否使用缓存
     * @param fansLevel  粉丝等级
     * @param fansName   粉丝名字
     */
    public static Drawable getFansBadgeDrawable(Context context, boolean isUseCache, int fansLevel, String fansName) {

        if (fansLevel <= 0 || fansLevel >= 36 || context == null) {
            return null;
        }

        // The key joins level and name. For example, level 3 and "Bob" give "3_Bob". A null name
        // gives the key "3_null", while "" is what gets drawn.
        String cacheKey = fansLevel + "_" + fansName;

        if (isUseCache) {
            if (fansChatBadgeMap.containsKey(cacheKey) && fansChatBadgeMap.get(cacheKey) != null) {
                return fansChatBadgeMap.get(cacheKey);
            }
        }
        Bitmap badgeImage = getFansBadgeImageBackground(context, fansLevel);
        // A null fan name is drawn as an empty string.
        Bitmap textToBitmap = drawTextToBitmap(1, badgeImage, fansName == null ? "" : fansName);
        Drawable badgeImageDrawable = new BitmapDrawable(textToBitmap);
        badgeImageDrawable.setBounds(0, 0, fansBadge_width, fansBadge_height);

        if (isUseCache) {
            fansChatBadgeMap.put(cacheKey, badgeImageDrawable);
        }

        return badgeImageDrawable;
    }


    /**
     * 获取用户账号等级标识背景图
     * @param level 等级
     */
    public static Bitmap getUserBadgeImageBackground(Context context, int level) {
        if (level <= 0 || level >= 36 || context == null) {
            return null;
        }
        int levelClass = CommonUtils.getLevelClass(level);
        return BitmapFactory.decodeResource(context.getResources(), userBackgroundList[levelClass - 1], null);
    }

    /**
     * 获取粉丝标识背景图
     * @param fansLevel 粉丝等级
     */
    private static Bitmap getFansBadgeImageBackground(Context context, int fansLevel) {
        // This method has no range check of its own. It relies on the 1 to 35 check in
        // getFansBadgeDrawable to keep fansLevel - 1 inside the array.
        return BitmapFactory.decodeResource(context.getResources(), fansBackgroundList[fansLevel - 1], null);
    }

    /**
     *
     * 根据类型添加不同的文字
     * @param  type   0 为用户等级 1 为 粉丝
     * @param  bitmap  背景图
     * @param  text   文字信息
     */
    public static Bitmap drawTextToBitmap(int type, Bitmap bitmap, String text) {
        // Single-digit user levels get a leading zero, so "5" becomes "05". Two-digit levels are
        // left as they are.
        if (type == 0 && text.length() == 1) {
            text = "0" + text;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);

        // The text is drawn on a new ARGB_8888 copy of the same size, so the source bitmap is
        // never changed.
        Bitmap bitmapWithText = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapWithText);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        textPaint.setColor(Color.WHITE);
        // Type 0 uses 12 dp Roboto-Medium and type 1 uses 20 dp Menlo. Any other type keeps the
        // Paint defaults and draws no text.
        if (type == 0) {
            textPaint.setTextSize(textSize_2_px);
        } else if ((type == 1)) {//  大标识 的字体大小
            textPaint.setTextSize(textSize_px);
        }

        Typeface font = null;
        if (type == 0) {
            font = Typeface.createFromAsset(MyApp.getContext().getAssets(), "fonts/Roboto-Medium.ttf");
            textPaint.setTypeface(font);

        } else if (type == 1) {
            font = Typeface.createFromAsset(MyApp.getContext().getAssets(), "fonts/Menlo.ttf");
            textPaint.setTypeface(font);
        }

        Rect textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        if (type == 0) {
            // The y value passed to drawText is the text baseline, not the top of the text.
            canvas.drawText(text, px_marginLeft_user, px_marginTop_user, textPaint);
        } else if (type == 1) {

            // The name is measured in a TextView with the same size and font as the reference
            // "wwww" measured in init, so the two widths can be compared.
            textView = new TextView(MyApp.getContext());
            textView.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_px);
            textView.setTypeface(font);
            textView.setText(text);
            textView.measure(width, height);

            int px_text_width = textView.getMeasuredWidth();
            // The x shift is (reference width - name width) / 2.6. For example, 120 px and 80 px
            // give 40 / 2.6, or about 15.4 px, to the right of px_marginLeft_fans. A name wider
            // than the reference gives a negative shift, which moves the text left.
            canvas.drawText(text, px_marginLeft_fans  + ((px_textView_width - px_text_width) / 2.6f), px_marginTop_fans, textPaint);
        }

        canvas.save();
        canvas.restore();

        return bitmapWithText;
    }


}
