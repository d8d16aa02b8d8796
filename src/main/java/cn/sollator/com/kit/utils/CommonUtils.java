/*
 * Static helpers used across the app: input checks (phone, money, e-mail), number and money
 * formatting, text-width measuring and truncation, clipboard and URL handling, view animations,
 * list splitting, and UI binding for notices, sport categories, match scores, follow status and
 * chat-room permissions. Every member is static, and the only mutable state held here is the two
 * click timestamps that isFastClick and isFastClickLong read and overwrite. Other state comes from
 * MyApp (language, foreground flag, handler) and SPUtil (login, account kind, stored notice
 * history). The permission helpers build on each other: getIdentity ranks the current user,
 * checkIdentity and hasConcernBtn gate buttons, and getDanMuShowView combines handleReport,
 * handleRecall and getIdentity into four menu flags. Many display helpers branch on
 * MyApp.language, giving ten-thousand units for language 0 and K/M/G suffixes for other values.
 */
package cn.sollator.com.kit.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.Application;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.service.autofill.UserData;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.bean.ListItemBackground;
import cn.brimetec.chat.kit.group.GroupViewModel;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.sollator.com.R;
import cn.sollator.com.app.BaseApp;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.main.StartActivity;
import cn.sollator.com.app.present.socket.SocketPresent;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.ChatRoomData;
import cn.sollator.com.kit.bean.DanMuInteractDialogData;
import cn.sollator.com.kit.bean.DomainData;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.bean.NoticeData;
import cn.sollator.com.kit.bean.NoticeShowData;
import cn.sollator.com.kit.bean.TextMessageExtraData;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class CommonUtils {
    /**
     * Matches one character in the CJK Unified Ideographs range U+4E00 to U+9FA5. handleText,
     * handleTextSplit and getChineseLength use it to count such characters as width 2.
     */
    public static Pattern pattern_chinese = Pattern.compile("[\u4e00-\u9fa5]");
    /**
     * Matches any single character that is not an ASCII letter, an ASCII digit or a CJK ideograph,
     * so replaceAll with it strips punctuation and symbols.
     */
    public static Pattern pattern_chinese_letter_num = Pattern.compile("[^a-z|A-Z|0-9|\u4e00-\u9fff]");
    /**
     * Case-insensitive. Matches two or more consecutive words made of digits, Latin letters,
     * Vietnamese accented letters or apostrophes, each word optionally followed by one whitespace
     * character.
     */
    public static Pattern pattern_vietnamese_letter_num = Pattern.compile("(?i)([0-9A-ZẮẰẲẴẶĂẤẦẨẪẬÂÁÀÃẢẠĐẾỀỂỄỆÊÉÈẺẼẸÍÌỈĨỊỐỒỔỖỘÔỚỜỞỠỢƠÓÒÕỎỌỨỪỬỮỰƯÚÙỦŨỤÝỲỶỸỴ']+\\s?\\b){2,}");
    /**
     * Matches a run of two or more whitespace characters, or a single tab.
     */
    public static Pattern pattern_multiple_space = Pattern.compile("\\s{2,}|\t");
    public static final float raid = 0.1f;
    /**
     * Minimum gap in milliseconds used by isFastClickLong. isFastClick uses the shorter INTERVAL
     * of 500 ms.
     */
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Charset used only by getURLDecoderString and getURLEncoderString. The stringToURL* methods
     * use UTF-8 instead.
     */
    private static final String ENCODE = "GBK"; 
    /**
     * Timestamp of the last call to isFastClickLong, shared by every caller in the process.
     */
    private static long lastClickTimeLong = 0;
    /**
     * Timestamp of the last call to isFastClick. It starts at 0, so the first call is never
     * treated as fast.
     */
    private static long lastClickTime;
    public static final long INTERVAL = 500;
    /**
     * Thresholds and divisors for convertNumber_KMG: K is 1e3, M is 1e6 and G is 1e9, all doubles
     * so the division keeps the fraction.
     */
    static double K = 1000.0;
    static double M = K * 1000.0;
    static double G = M * 1000.0;

    /**
     * ARGB int colors. textColorList_2 holds the same colors in the same order as hex strings, so
     * an index chosen in one list must mean the same color in the other.
     */
    public static int[] textColorList = {
            0xFFFFFFFF,
            0xFF4ECA78,
            0xFF46A6FF,
            0xFF20BFBF,
            0xFFFF3F16,
            0xFFFF66FF,
            0xFFECBE06,
            0xFFFF669A};

    public static String[] textColorList_2 = {
            "#FFFFFF",
            "#4ECA78",
            "#46A6FF",
            "#20BFBF",
            "#FF3F16",
            "#FF66FF",
            "#ECBE06",
            "#FF669A"};

    /**
     * Alphabet read by getLetterByIndex, so valid indexes are 0 to 25.
     */
    public static String letterString = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public static int[] countDownTimes = {15, 30, 60, 90};

    /**
     * 验证手机号码
     *
     * @return 验证成功返回true，验证失败返回false
     */
    public static boolean isMobile(final String mobile) {

        // Accepts exactly 11 digits: a leading 1, a second and third digit from the allowed
        // combinations, then 8 more digits. For example 13812345678 matches. Empty or null input
        // returns false without compiling the pattern.
        boolean result = false;

        if (StringNotNull(mobile)) {
            Pattern regex = Pattern.compile("^[1](([3|5|8][\\d])|([4][4,5,6,7,8,9])|([6][2,5,6,7])|([7][^9])|([9][1,8,9]))[\\d]{8}$");
            Matcher m = regex.matcher(mobile);
            result = m.matches();
        }

        return result;
    }

    /**
     * Checks only the prefix and length, not the full pattern used by isMobile. Language 0
     * requires a leading 1; every other language requires a leading 0. The required length comes
     * from the integer resource phone_num_length, so it follows the active locale's resources.
     */
    public static boolean simpleMobile(final String mobile) {
        boolean result;
        if (MyApp.language == 0) {
            result = StringNotNull(mobile) && mobile.startsWith("1") && mobile.length() == UIUtils.getInteger(R.integer.phone_num_length);
        } else {
            result = StringNotNull(mobile) && mobile.startsWith("0") && mobile.length() == UIUtils.getInteger(R.integer.phone_num_length);
        }
        return result;
    }

    /**
     * 验证金额格式（最多两位小数）
     *
     * @param money
     * @return
     */
    public static boolean isMoneyNO(String money) {
        // Accepts a positive integer without a leading zero, or any digits followed by a point and
        // one or two decimals. For example 12, 0.5 and 3.25 match, while 012, 1.234 and a bare 0
        // do not.
        if (TextUtils.isEmpty(money)) {
            return false;
        }

        boolean result = money.matches("^(([0-9]+\\.[0-9]{1,2})|([0-9]*[0-9][0-9]*\\.[0-9]{1,2})|([1-9]*[1-9][0-9]*))$");

        return result;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dp2px(int dpValue, Context context) {
        // Converts through TypedValue.applyDimension and then truncates, so 10 dp at density 2.75
        // gives 27 rather than 28. Compare dip2px, which rounds.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());

    }

    /**
     * Infinite and NaN values return an empty string because new BigDecimal(double) throws
     * NumberFormatException for them. Other values are rounded half-up to two decimals and then
     * formatted with NumberUtils.DF_2.
     */
    public static String rahToStr(double money) {
        if (Double.isNaN(money) || money == Double.NEGATIVE_INFINITY || money == Double.POSITIVE_INFINITY) {
            return "";
        }
        BigDecimal data = new BigDecimal(money);
        data = data.setScale(2, BigDecimal.ROUND_HALF_UP);
        return NumberUtils.getDecimalFormat(NumberUtils.DF_2).format(data.doubleValue());
    }

    /**
     * Calls setInitData only on the fragment at index. An out-of-range index is caught, leaving
     * fragment null, so nothing happens. A null or empty list is skipped.
     */
    public static void setInitFragmentData(List<PageBaseFragment> fragments, int index) {
        if (ListNotNull(fragments)) {
            PageBaseFragment fragment = null;
            try {
                fragment = fragments.get(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (fragment != null)
                fragment.setInitData();
        }
    }

    /**
     * A null event means the session expired, so every non-null fragment gets tokenTimeOut.
     * Otherwise the visible fragment and the one at index get the event right away, and every
     * other fragment stores it through setLoginSuccessEvent to handle later.
     */
    public static void setFragmentLogin(List<PageBaseFragment> fragments, LoginSuccessEvent event, int index) {
        if (ListNotNull(fragments)) {
            try {
                for (int i = 0; i < fragments.size(); i++) {
                    PageBaseFragment fragment = fragments.get(i);
                    if (fragment != null) {
                        if (event != null) {
                            if (fragment.isShow() || i == index) {
                                fragment.loginSuccessEvent(event);
                            } else {
                                fragment.setLoginSuccessEvent(event);
                            }
                        } else {
                            fragment.tokenTimeOut();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like rahToStr(double), except that isFloor selects ROUND_DOWN, which cuts toward zero:
     * 1.239 gives 1.23 and -1.239 gives -1.23. Without isFloor, 1.235 would round up to 1.24.
     */
    public static String rahToStr(double money, boolean isFloor) {
        if (Double.isNaN(money) || money == Double.NEGATIVE_INFINITY || money == Double.POSITIVE_INFINITY) {
            return "";
        }
        BigDecimal data = new BigDecimal(money);
        if (isFloor) {
            //向零方向截取
            data = data.setScale(2, BigDecimal.ROUND_DOWN);
        } else {
            data = data.setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        return NumberUtils.getDecimalFormat(NumberUtils.DF_2).format(data.doubleValue());
    }

    /**
     * Rounds half-up to two decimals, formats with NumberUtils.DF_9, and passes the text through
     * MoneyUtils.getIntMoneyText for display.
     */
    public static String radixToStr(double money) {
        if (Double.isNaN(money) || money == Double.NEGATIVE_INFINITY || money == Double.POSITIVE_INFINITY) {
            return "";
        }
        BigDecimal data = new BigDecimal(money);
        data = data.setScale(2, BigDecimal.ROUND_HALF_UP);
        return MoneyUtils.getIntMoneyText(NumberUtils.getDecimalFormat(NumberUtils.DF_9).format(data.doubleValue()));
    }

    /**
     * Same steps as rahToStr(double): returns empty for NaN or infinity, rounds half-up to two
     * decimals, then formats with DF_2.
     */
    public static String radixToStr2(double money) {
        if (Double.isNaN(money) || money == Double.NEGATIVE_INFINITY || money == Double.POSITIVE_INFINITY) {
            return "";
        }
        BigDecimal data = new BigDecimal(money);
        data = data.setScale(2, BigDecimal.ROUND_HALF_UP);
        return NumberUtils.getDecimalFormat(NumberUtils.DF_2).format(data.doubleValue());
    }

    /**
     * Mutates the given map in place through the iterator, which is the only way to delete during
     * iteration without ConcurrentModificationException. It removes every entry whose key or value
     * is null or empty, then returns the same map instance.
     */
    public static Map<String, String> moveNullValue(Map<String, String> map) {
        if (MapNotNull(map)) {
            Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> item = it.next();
                if (item != null) {
                    if (!StringNotNull(item.getKey(), item.getValue())) {
                        it.remove();
                    }
                }
            }
        }
        return map;
    }

    /**
     * Rounds to the nearest whole number with Math.round before scaling, so 12.6 is formatted from
     * 13. The result uses NumberUtils.DF_4.
     */
    public static String radixStr(double money) {
        money = Math.round(money);
        if (Double.isNaN(money) || money == Double.NEGATIVE_INFINITY || money == Double.POSITIVE_INFINITY) {
            return "";
        }
        BigDecimal data = new BigDecimal(money);
        data = data.setScale(2, BigDecimal.ROUND_HALF_UP);
        return NumberUtils.getDecimalFormat(NumberUtils.DF_4).format(data.doubleValue());
    }

    /**
     * Joins the elements with flag between them and none after the last: [a, b, c] with "-" gives
     * "a-b-c". Null elements appear as the text "null". A null or empty list gives "".
     */
    public static String listToString(List list, String flag) {
        StringBuilder result = new StringBuilder();
        if (ListNotNull(list)) {
            //最后一个后面不拼接分隔符
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    result.append(list.get(i) + flag);
                } else {
                    result.append(list.get(i));
                }
            }
        }
        return result.toString();
    }

    public static String listToString(List list) {
        return listToString(list, ",");
    }

    /**
     * Joins a set the same way as listToString. The order follows the set's iterator, and the
     * counter i detects the last element so no trailing separator is added.
     */
    public static String setToString(Set set, String flag) {
        StringBuilder result = new StringBuilder();
        if (set != null && set.size() > 0) {
            //最后一个后面不拼接分隔符
            int i = 0;
            Iterator it = set.iterator();
            while (it.hasNext()) {
                if (i < set.size() - 1) {
                    result.append(it.next() + flag);
                } else {
                    result.append(it.next());
                }
                i++;
            }
        }
        return result.toString();
    }

    public static String setToString(Set set) {
        return setToString(set, ",");
    }

    /**
     * Produces key_value pairs separated by commas, for example {1=2, 3=4} gives "1_2,3_4". The
     * trailing comma added in the loop is cut off afterwards. Pair order follows the map's
     * iteration order.
     */
    public static String mapToString(Map<Long, Long> map) {
        String result = "";
        if (MapNotNull(map)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (Map.Entry<Long, Long> entry : map.entrySet()) {
                Long key = entry.getKey();
                Long value = entry.getValue();
                stringBuilder.append(key + "_" + value + ",");
            }
            result = stringBuilder.toString();
            if (StringNotNull(result)) {
                try {
                    result = result.substring(0, result.length() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 根据金额转换相应的字符串显示形式
     *
     * @param mula
     * @return
     */
    public static String addComma(double mula) {
        // Delegates to MoneyUtils.rahToStr, not to this class's rahToStr.
        return MoneyUtils.rahToStr(mula);
    }

    public static void hidInputKeyBord(View view, Context context) {
        // Any view attached to the keyboard's window works, because only its window token is used.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shows numbers of 10000 or more in ten-thousand units with at most one decimal, truncated,
     * not rounded. For example 123456 gives wan 12 and surplus 3456, so qian is 3 and the result
     * is 12.3 plus the ten_thousand string. For 120456, qian is 0 and the result is just 12 plus
     * the suffix.
     */
    public static final String numberToShowString(int num) {
        int wan = num / 10000;
        int surplus = num % 10000;

        if (wan <= 0) {
            return String.valueOf(surplus);
        }

        int qian = surplus / 1000;

        if (qian > 0) {
            return wan + "." + qian + UIUtils.getString(R.string.ten_thousand);
        } else {
            return wan + UIUtils.getString(R.string.ten_thousand);
        }
    }

    /**
     * Returns true when called within 1000 ms of the previous call. The timestamp is overwritten
     * on every call, fast or not, so steady tapping keeps being rejected until a full second
     * passes between taps.
     */
    public static boolean isFastClickLong() {
        long time = System.currentTimeMillis();
        if (time - lastClickTimeLong > MIN_CLICK_DELAY_TIME) {
            lastClickTimeLong = time;
            return false;
        }
        lastClickTimeLong = time;
        return true;
    }

    /**
     * Same logic as isFastClickLong with a 500 ms window and its own timestamp. Every caller in
     * the app shares that one timestamp, so a click on one control can make an unrelated control's
     * click count as fast.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > INTERVAL) {
            lastClickTime = time;
            return false;
        }
        lastClickTime = time;
        return true;
    }

    /**
     * Rounds half-up to two decimals through BigDecimal, then converts back to double, so the
     * result can still carry binary representation error when printed.
     */
    public static double handleDouble(double ss) {
        return new BigDecimal(ss).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Removes only ordinary space characters. Tabs and newlines stay, unlike removeSpace.
     */
    public static String trimAllblank(String source) {
        return source.replaceAll(" ", "");
    }

    /**
     * Treats a string of only ASCII spaces as empty. A string holding only tabs or newlines counts
     * as non-empty.
     */
    public static boolean isEmpty(String source) {
        if (source == null) {
            return true;
        }
        return TextUtils.isEmpty(trimAllblank(source));
    }

    /**
     * IDCard.isEnble returns a string, and an empty or null result is taken to mean the number
     * passed.
     */
    public static boolean isIdcard(String IDNumber) {
        return !StringNotNull(IDCard.isEnble(IDNumber));
    }

    /**
     * Produces the same output as listToString(list) with a comma, built by string concatenation.
     */
    public static String transformArrayToString(List<String> list) {
        String result = "";
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (i != list.size() - 1) {
                    result = result + list.get(i) + ",";
                } else {
                    result = result + list.get(i);
                }
            }
        }
        return result;
    }

    /**
     * The context argument is unused. The answer depends only on whether MyActivityManager holds
     * any activity, and a missing manager counts as background.
     */
    public static boolean isAppRunBackground(Context context) {
        if ((MyActivityManager.getActivityManager()) == null) {
            return true;
        } else {
            if ((MyActivityManager.getActivityManager()).getActivityStackSize() <= 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Reads the MyApp.isFront flag, so it is only as current as the code that sets that flag.
     */
    public static boolean isRunningBackground(Context context) {
        if (MyApp.isFront) {
            return false;
        }
        return true;
    }

    /**
     * Foreground requires both MyApp.isFront and an interactive screen, so the app counts as
     * hidden while the screen is off even if it is on top.
     */
    public static boolean isAppShow(Context context) {
        if (context == null) {
            return false;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (!isRunningBackground(context) && powerManager.isScreenOn()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Any char at or above 0x80 counts as 2 and everything below counts as 1. The CJK ranges
     * listed first are already inside that last condition. For example "ab中" gives 1 + 1 + 2 = 4.
     */
    public static int calculateStringLength(String str) {
        char[] c = str.toCharArray();
        int length = 0;
        for (int i = 0; i < c.length; i++) {
            // 中日韩字符及其他非ASCII字符计为2
            if ((c[i] >= 0x2E80 && c[i] <= 0xFE4F) || (c[i] >= 0xA13F && c[i] <= 0xAA40) ||
                    c[i] >= 0x0080)
            {
                length += 2;
            } else {
                length++;
            }
        }
        return length;
    }

    /**
     * Adds 0.5 before truncating so positive values round to the nearest pixel: 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * The reverse of dip2px, with the same rounding: 28 px at density 2.75 gives 10.18 + 0.5,
     * truncated to 10.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Maps null, empty and the literal text "null" to an empty string. The last case covers values
     * that were produced by concatenating a null.
     */
    public static String replaceNull(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        if ("null".equals(source)) {
            return "";
        }
        return source;
    }


    public static boolean StringNotNull(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * Varargs form: true only when every argument is non-empty. Zero arguments or a null array
     * give false. A call with a single String resolves to the one-argument overload above.
     */
    public static boolean StringNotNull(String... strs) {
        if (strs != null && strs.length > 0) {
            boolean result = true;
            for (String str : strs) {
                result = result && StringNotNull(str);
            }
            return result;
        }
        return false;
    }

    public static boolean ListNotNull(List list) {
        return list != null && list.size() > 0;
    }

    public static boolean MapNotNull(Map map) {
        return map != null && map.size() > 0;
    }

    /**
     * Requires local part, @, domain, then a final dot and a 2 to 4 letter suffix, and the whole
     * string must match.
     */
    public static boolean isEmail(String email) {
        if ((email != null) && (!email.isEmpty())) {
            return Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}").matcher(email).matches();
        }
        return false;
    }

    /**
     * Measures with UNSPECIFIED specs so that getMeasuredWidth and getMeasuredHeight give the
     * view's natural size before it is laid out. The same view is returned for chaining, and null
     * is returned unchanged.
     */
    public static View measureViwe(View view) {
        if (view != null) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
        }
        return view;

    }


    /**
     * Masks six digits after the first three and keeps the last one or two digits. For example
     * 13812345678 becomes 138*****78. Note that five asterisks replace six digits, and strings
     * without nine or more consecutive digits are returned unchanged.
     */
    public static String hideMobileNum(String mobileNum) {
        if (TextUtils.isEmpty(mobileNum)) {
            return "";
        }
        return mobileNum.replaceAll("(\\d{3})\\d{6}(\\d{1,2})", "$1*****$2");
    }

    /**
     * 判断手机是否安装微信
     */
    public static boolean isWeixinAvilible(Context context) {
        // Scans all installed packages for one fixed package name and stops at the first match.
        // From Android 11 the visible package list is filtered unless the manifest declares
        // package queries.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 将字符串转化为 unicode码
     */
    public static String stringToUnicode(String string) {
        StringBuffer unicode = new StringBuffer();
        char[] chars = string.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            unicode.append("\\u" + Integer.toHexString(chars[i]));
        }
        return unicode.toString();
    }


    /**
     * 将字符串转存为urlencode字符串，空字符串防 转换为null字符串
     */
    public static String stringToURLEncode(String str) {
        // Encodes with UTF-8 form encoding, so a space becomes "+". Null or empty input returns ""
        // instead of throwing.
        StringBuffer sb = new StringBuffer();
        try {
            if (!StringNotNull(str)) {
                return "";
            }
            sb.append(URLEncoder.encode(str, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 将urlencode 字符串 转 码为字符串
     */
    public static String stringToURLDecoderToString(String str) {
        // Decodes with UTF-8. Unlike getURLDecoderString, there is no null check before decoding.
        StringBuffer sb = new StringBuffer();
        try {
            sb.append(URLDecoder.decode(str, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


    /**
     * 将unicode的字符串转码成中文
     */
    public static String unicodeToString(String hex) {
        StringBuffer sb = new StringBuffer();
        String[] hexs = hex.split("\\\\u");
        for (int i = 1; i < hexs.length; i++) {
            int data = Integer.parseInt(hexs[i], 16);
            sb.append((char) data);
        }
        return sb.toString();
    }

    /**
     * 获取用URLDecoder解码后的值
     */
    public static String getURLDecoderString(String str) {
        // Decodes with the GBK charset in ENCODE, so only text encoded with the same charset comes
        // back correctly. Null returns "".
        String result = "";
        if (null == str) {
            return "";
        }
        try {
            result = java.net.URLDecoder.decode(str, ENCODE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取用URLEncoder编码后的值
     */
    public static String getURLEncoderString(String str) {
        // Encodes with GBK. Null input returns "" rather than throwing.
        String result = "";
        if (null == str) {
            return "";
        }
        try {
            result = java.net.URLEncoder.encode(str, ENCODE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * 是否安装了QQ
     */
    public static boolean isQQClientAvailable(Context context) {
        // Same installed-package scan as isWeixinAvilible, for a different fixed package name.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 去除字符串中的空格、回车、换行符、制表符
     */
    public static String removeSpace(String str) {
        // The \s* pattern removes every whitespace character, including spaces, tabs, carriage
        // returns and newlines.
        if (!TextUtils.isEmpty(str)) {
            str = str.replaceAll("\\s*", "");
        }
        return str;
    }

    /**
     * Calls the hidden Activity method convertFromTranslucent through reflection. Any failure,
     * including the method being absent on the running platform, is caught and ignored, so the
     * call may simply do nothing.
     */
    public static void convertActivityFromTranslucent(Activity activity) {
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable e) {
        }
    }

    /**
     * Chooses the reflective variant by API level, because the hidden convertToTranslucent method
     * takes an extra ActivityOptions argument from API 21 on.
     */
    public static void convertActivityToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            convertActivityToTranslucentAfterL(activity);
        } else {
            convertActivityToTranslucentBeforeL(activity);
        }
    }

    /**
     * Makes the activity translucent via reflection.
     */
    public static void convertActivityToTranslucentBeforeL(Activity activity) {
        // Finds the nested listener type by its simple name, then calls the one-argument
        // convertToTranslucent with a null listener. Any reflection failure is swallowed and
        // leaves the activity as it was.
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz);
            method.setAccessible(true);
            method.invoke(activity, new Object[]{
                    null
            });
        } catch (Throwable t) {
        }
    }

    /**
     * Makes the activity translucent via reflection.
     */
    private static void convertActivityToTranslucentAfterL(Activity activity) {
        // Reads the activity's own options through the hidden getActivityOptions method and passes
        // them with a null listener to the two-argument convertToTranslucent. Failures are
        // swallowed.
        try {
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            Object options = getActivityOptions.invoke(activity);

            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz, ActivityOptions.class);
            method.setAccessible(true);
            method.invoke(activity, null, options);
        } catch (Throwable t) {
        }
    }

    /**
     * Uses M from 1,000,000 and K from 1,000, with one decimal that deleteZero trims. For example
     * 1500 gives 1.5K, and 2,000,000 gives 2M once the trailing .0 is removed. Zero and negative
     * numbers return "".
     */
    public static String getThousandNumber(int number) {
        String result = "";
        float mi = 1000000;
        float thousand = 1000;
        if (number > 0) {
            if (number >= mi) {
                float count = number / mi;
                result = MoneyUtils.mDecimalFormat(count, "0.0");
                result = deleteZero(result) + "M";
            } else if (number >= thousand) {
                float count = number / thousand;
                result = MoneyUtils.mDecimalFormat(count, "0.0");
                result = deleteZero(result) + "K";
            } else {
                result = String.valueOf(number);
            }
        }
        return result;
    }

    /**
     * Only strings containing a point are trimmed, so "100" keeps its zeros. The first regex
     * strips all trailing zeros and the second strips a point left at the end: "1.50" gives "1.5",
     * and "10.0" gives "10." then "10".
     */
    public static String deleteZero(String str) {
        if (str.indexOf(".") > 0) {
            str = str.replaceAll("0+?$", "");
            str = str.replaceAll("[.]$", "");
        }
        return str;
    }

    /**
     * A seven-character string keeps only its last three characters, for example 1234567 gives
     * 567. One or two characters are left-padded with zeros ("5" gives "005"). Other lengths pass
     * through unchanged.
     */
    public static String fixThree(String json) {
        if (StringNotNull(json)) {
            //七位时取后三位
            if (json.length() == 7) {
                json = json.substring(4);
            }
            //不足三位时前面补0
            if (json.length() == 1) {
                json = "00" + json;
            } else if (json.length() == 2) {
                json = "0" + json;
            }
        }
        return json;
    }

    public static String fixImageUrl(String url) {
        // Wraps a non-empty URL in [IMG] and [/IMG] tags. Null or empty input is returned as is.
        return StringNotNull(url) ? "[IMG]" + url + "[/IMG]" : url;
    }

    /**
     * Reads the top activity of the first task from getRunningTasks(1).
     */
    public static String getRunningActivityName(Context context) {
        if (context == null) {
            return "";
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager.getRunningTasks(1).get(0).topActivity.getClassName();
    }

    public static Animation setRotateAnimation(boolean isOpen) {
        // Open rotates from 45 to 0 degrees and closed from 0 to 45, each over 300 ms, so toggling
        // undoes the previous turn.
        return setRotateAnimation(isOpen ? 45f : 0f, isOpen ? 0f : 45f, 300);
    }

    /**
     * Rotates around the view's centre (0.5 relative on both axes). setFillAfter keeps the final
     * angle after the animation ends instead of snapping back.
     */
    public static Animation setRotateAnimation(float fromDegrees, float toDegrees, long duration) {
        Animation animation = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(duration);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Defaults the expand animation to 1000 ms.
     */
    public static ValueAnimator getValueShow(View view, int height) {
        return getValueShow(view, height, 1000);
    }

    /**
     * Animates an int from 0 to 100 and maps it to both alpha and height. At value 50 with height
     * 200, alpha is 0.5 and height is 100. The view is made visible on the first frames (value 1
     * or less). The caller must start the returned animator.
     */
    public static ValueAnimator getValueShow(View view, int height, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (value <= 1 && view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
                float fraction = value / 100f;
                view.setAlpha(fraction);
                view.getLayoutParams().height = (int) (fraction * height);
                view.requestLayout();
            }
        });
        return animator;
    }

    /**
     * Defaults the collapse animation to 1000 ms.
     */
    public static ValueAnimator getValueHidden(View view, int height) {
        return getValueHidden(view, height, 1000);
    }

    /**
     * Picks collapse or expand with one flag so callers can toggle with the same arguments.
     */
    public static ValueAnimator getValueHiddenOrShow(boolean isHidden, View view, int height, long duration) {
        return isHidden ? getValueHidden(view, height, duration) : getValueShow(view, height, duration);
    }

    /**
     * Shrinks the layout height from full to 0. Unlike getValueShow it leaves alpha and visibility
     * alone, so the view stays VISIBLE at zero height after the animation ends.
     */
    public static ValueAnimator getValueHidden(View view, int height, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(100, 0);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            int value = (Integer) animation.getAnimatedValue();
            view.getLayoutParams().height = (int) (value / 100f * height);
            view.requestLayout();
        });
        return animator;
    }

    /**
     * PNG is lossless, so the quality argument 100 has no effect. NO_WRAP keeps the Base64 output
     * on one line with no newlines.
     */
    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * A BitmapDrawable returns its own bitmap, not a copy. Other drawables are drawn onto a new
     * ARGB_8888 bitmap, and an intrinsic size of -1 (for example a plain color drawable) is
     * clamped to 1, giving a 1x1 bitmap.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        width = width <= 0 ? 1 : width;
        int height = drawable.getIntrinsicHeight();
        height = height > 0 ? height : 1;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Returns a list holding the input only when it starts with http in any case. Otherwise the
     * list is empty, never null.
     */
    public static ArrayList<String> getGalleryUrls(final String json) {
        ArrayList<String> values = new ArrayList<>();
        if (StringNotNull(json)) {
            if (isContainsHttp(json)) {
                //直接用
                values.add(json);
            }
        }
        return values;
    }

    /**
     * Case-insensitive prefix check, so both https and HTTP URLs pass.
     */
    public static boolean isContainsHttp(String image) {
        if (StringNotNull(image)) {
            String lowerCase = image.toLowerCase();
            return lowerCase.startsWith("http");
        }
        return false;
    }

    /**
     * Cuts by char count, not display width: "abcdef" with max 4 gives "abcd...". Text at or under
     * max is returned as is.
     */
    public static String handleCommText(String text, int max) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        if (text.length() <= max) {
            return text;
        }
        return text.substring(0, max) + "...";
    }

    /**
     * Counts CJK ideographs as width 2 and other chars as 1. It records in index the position of
     * the char at which the width reaches exactly maxLength, or maxLength + 1 for a char at or
     * above 128, then cuts before that char. For example "abcdef" with max 4 records index 3 and
     * gives "abc...", and "ab中中" with max 4 gives "ab...". Text already ending with "..." is left
     * alone.
     */
    public static String handleText(String text, int maxLength) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        //获取字符串长度，中文计为2
        int length = 0;
        int index = 0;
        for (int i = 0; i < text.length(); i++) {
            char n = (char) text.charAt(i);
            boolean matches = pattern_chinese.matcher(n + "").matches();
            if (!matches) {
                length = length + 1;
            } else {
                length = length + 2;
            }
            if (maxLength == length) {
                index = i;
            } else if (n >= 128) {
                if (maxLength + 1 == length) {
                    index = i;
                }
            }
        }
        if (length > maxLength) {
            if (!text.endsWith("...")) {
                text = text.substring(0, index) + "...";
            }
        }

        return text;
    }


    /**
     * Returns the longest prefix whose width stays within maxLength, with no ellipsis. For example
     * "ab中中" with max 4 has widths 1, 2, 4 then 6, so the result is "ab中".
     */
    public static String handleTextSplit(String text, int maxLength) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        //获取字符串长度，中文计为2
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            char n = (char) text.charAt(i);
            boolean matches = pattern_chinese.matcher(n + "").matches();
            if (!matches) {
                length = length + 1;
            } else {
                length = length + 2;
            }
            if (length > maxLength) {
                return text.substring(0, i);
            }
        }


        return text;
    }

    /**
     * Counts every char at or above 128 as 2, not only CJK, so accented Latin letters weigh 2 here
     * but 1 in handleText. Null or empty gives 0.
     */
    public static int getStringLength(String text) {
        int length = 0;
        if (StringNotNull(text)) {
            for (int i = 0; i < text.length(); i++) {
                char n = (char) text.charAt(i);
                if (n < 128) {
                    length = length + 1;
                } else {
                    length = length + 2;
                }
            }
        }
        return length;
    }

    /**
     * Returns true only when external storage is mounted read-write. A read-only mount does not
     * count.
     */
    public static boolean isExistExternalStore() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 验证EditText能否垂直滚动
     *
     * @param editText
     * @return true：可以垂直滚动 false：不能滚动
     */
    public static boolean canVerticalScroll(EditText editText) {
        // Wraps the check because getLayout can return null before the view is laid out, which
        // makes canVerticalScroll2 throw. In that case the result is false.
        try {

            return canVerticalScroll2(editText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Subtracts the visible text area (height minus compound padding) from the laid-out text
     * height to get the scrollable range. A zero range means the text fits exactly. If the text is
     * shorter, the range is negative and the final test is also false.
     */
    private static boolean canVerticalScroll2(EditText editText) {
        //垂直方向上的偏移量
        int scrollY = editText.getScrollY();
        //垂直方向过可以滑动的范围
        int scrollRange = editText.getLayout().getHeight()
                - (editText.getHeight() - editText.getCompoundPaddingTop()
                - editText.getCompoundPaddingBottom());
        //表示控件不能滚动
        if (scrollRange == 0) return false;

        // True when content is hidden above (scrollY > 0) or below (scrollY before the last
        // position), so a parent can let the EditText keep the touch scroll.
        return scrollY > 0 || (scrollY < scrollRange - 1);
    }

    public static void copyText(Context context, String content) {
        copyText(context, content, UIUtils.getString(R.string.copy_already_success));
    }

    /**
     * Falls back to the application context when none is given. Nothing is copied for empty
     * content. The toast appears only when a non-empty message is supplied, and setPrimaryClip
     * errors are caught so no toast follows a failed copy.
     */
    public static void copyText(Context context, String content, String string) {
        if (context == null) {
            context = UIUtils.getContext();
        }
        if (StringNotNull(content) && context != null) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            ClipData clip = ClipData.newPlainText("text", content);
            // Some platforms throw from setPrimaryClip (for example when the app is in the
            // background), so the toast is placed inside the try to show only after a successful
            // copy.
            try {
                cmb.setPrimaryClip(clip);
                if (StringNotNull(string)) {
                    MyApp.toast(string);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Overwrites the clipboard with an empty text clip rather than removing the clip.
     */
    public static void cleanClipboardText(Context context) {
        if (context != null) {
            //清空剪贴板
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", "");
            cmb.setPrimaryClip(clip);
        }
    }

    public static String getClipContent(Context context) {
        //获取剪贴板管理器：
        String result = "";
        // Only the first item of the primary clip is read, and its getText is null for clips that
        // carry a URI or an intent, giving "". Every missing-data path ends in "", never null.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            if (cm.hasPrimaryClip()) {
                // 获取数据
                ClipData clipData = cm.getPrimaryClip();
                if (clipData != null) {
                    int itemCount = clipData.getItemCount();
                    if (itemCount > 0) {
                        // 读取第0个item的数据
                        ClipData.Item item = clipData.getItemAt(0);
                        if (item != null) {
                            result = item.getText() == null ? "" : String.valueOf(item.getText());
                        }
                    }
                }
            }
        }
        if (!StringNotNull(result)) {
            result = "";
        }
        return result;
    }

    /**
     * Re-sets the current clip, then calls the deprecated setText with null. Exceptions are caught
     * and ignored.
     */
    public static void clearClipboard(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            try {
                cmb.setPrimaryClip(cmb.getPrimaryClip());
                cmb.setText(null); // nullify the clipboard
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * The array must have at least one element, because the first element seeds max and an empty
     * array throws ArrayIndexOutOfBoundsException.
     */
    public static int findMax(int[] array) {
        int max = array[0];
        for (int value : array) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Parses a JSON string array through JSONUtils. A parse failure is caught and keeps the empty
     * list created at the start.
     */
    public static List<String> getStringList(String json) {
        List<String> stringList = new ArrayList<>();
        if (StringNotNull(json)) {
            try {
                stringList = JSONUtils.fromJson(json, new TypeToken<ArrayList<String>>() {
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return stringList;
    }

    /**
     * Parses a JSON object into a string map. Empty input or a parse error gives an empty map.
     */
    public static HashMap<String, String> getStringMap(String json) {
        HashMap<String, String> map = new HashMap<>();
        if (StringNotNull(json)) {
            try {
                map = JSONUtils.fromJson(json, new TypeToken<HashMap<String, String>>() {
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    public static String numberConvert(int number) {
        // Delegates to Num2CN.cvt, which setMatchSetNum uses to spell out set and round numbers.
        return Num2CN.cvt(number);
    }

    /**
     * Cuts to the first 50 chars and then trims, so the result can be shorter than 50. Null stays
     * null.
     */
    public static String handlerContent(String body) {
        if (StringNotNull(body)) {
            if (body.length() >= 50) {
                body = body.substring(0, 50);
            }
        }
        return body == null ? null : body.trim();
    }

    /**
     * Takes the text between the first and last @ of the clipboard, after removing newlines, so
     * "x@AB12@y" gives AB12. With only one @, the start index passes the end index, subSequence
     * throws, and the catch returns "".
     */
    public static String getClipShareCode() {
        String content = CommonUtils.getClipContent(MyApp.getContext());
        if (StringNotNull(content)) {
            if (content.contains("@")) {
                try {
                    // 取第一个@与最后一个@之间的内容
                    content = content.replace("\n", "").trim();
                    CharSequence charSequence = content.subSequence(content.indexOf("@") + 1, content.lastIndexOf("@"));
                    String string = String.valueOf(charSequence);
                    if (StringNotNull(string)) {
                        string = string.trim();
                        return string;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }


    /**
     * Opens StartActivity in a new, cleared task and then kills this process. The launch request
     * reaches the system before the process dies, so the app comes back fresh.
     */
    public static void restartApp(Context context) {
        Intent intent = new Intent(context, StartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    public static String getHandleUrl(String url) {
        if (StringNotNull(url)) {
            if (url.contains("网址:")) {
                url = url.replace("网址:", "");
            }
            if (url.startsWith("www") || url.startsWith("WWW")) {
                url = "http://" + url + "/";
            }
        }
        return url;
    }

    /**
     * Splits into exactly n groups, and the first (size % n) groups get one extra item. For 10
     * items and n 3 the groups are [0,4), [4,7) and [7,10). The groups are subList views backed by
     * source, and n must be positive or the modulo throws.
     */
    public static <T> List<List<T>> averageAssign(List<T> source, int n) {
        List<List<T>> result = new ArrayList<>();
        int remaider = source.size() % n;//(先计算出余数)
        int number = source.size() / n;//然后是商
        int offset = 0;//偏移量

        for (int i = 0; i < n; i++) {
            List<T> value = null;
            if (remaider > 0) {
                value = source.subList(i * number + offset, (i + 1) * number + offset + 1);
                remaider--;
                offset++;
            } else {
                value = source.subList(i * number + offset, (i + 1) * number + offset);
            }
            result.add(value);
        }

        return result;
    }

    /**
     * Groups by fixed size using ceiling division. For 10 items with size 4, groupNum is 3 and the
     * groups are [0,4), [4,8) and [8,10). The last group is clamped to the list end.
     * everyGroupSize must be positive, and the groups are views of source.
     */
    public static <T> List<List<T>> averageList(List<T> source, int everyGroupSize) {
        List<List<T>> result = new ArrayList<>();
        int sourceSize = source.size();
        int groupNum = (sourceSize + everyGroupSize - 1) / everyGroupSize;
        for (int i = 0; i < groupNum; i++) {
            int fromIndex = i * everyGroupSize;
            int tmp = (i + 1) * everyGroupSize;
            int toIndex = tmp >= sourceSize ? sourceSize : tmp;
            try {
                result.add(source.subList(fromIndex, toIndex));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Cuts a string into pieces of length chars, and the last piece may be shorter: "abcdefg" with
     * 3 gives abc, def, g. length must be positive.
     */
    public static List<String> getStrList(String inputString, int length) {
        List<String> list = new ArrayList<>();
        int size = inputString.length() / length;
        if (inputString.length() % length != 0) {
            size += 1;
        }
        for (int index = 0; index < size; index++) {
            String childStr = substring(inputString, index * length, (index + 1) * length);
            list.add(childStr);
        }
        return list;
    }

    /**
     * Clamps end to the string length. It returns null only when start is past the end, which
     * getStrList never reaches.
     */
    public static String substring(String input, int start, int end) {
        if (start > input.length()) {
            return null;
        } else if (end > input.length()) {
            return input.substring(start);
        }
        return input.substring(start, end);
    }

    public static String getDomain(String url) {
        String str = "";
        if (url.contains("//")) {
            String[] split = url.split("//");
            if (split.length > 1) {
                String str1 = split[1];
                str = getDomain(str1);
            }
        } else if (url.contains("/")) {
            String[] split = url.split("/");
            if (split.length > 0) {
                String str1 = split[0];
                str = getDomain(str1);
            }
        } else {
            str = url;
        }
        return str;
    }


    /**
     * When hasNum is true, flag is always false, so every char is a digit. Otherwise each char is,
     * with equal chance, a digit or a letter, the letter being upper case (base 65) or lower case
     * (base 97) plus 0 to 25. A length of 0 or less returns "".
     */
    public static String getStringRandom(int length, boolean hasNum) {
        String val = "";
        Random random = new Random();

        //参数length，表示生成几位随机数
        if (length <= 0) {
            return val;
        }
        for (int i = 0; i < length; i++) {
            boolean flag = !hasNum && random.nextInt(2) % 2 == 0;
            //输出字母还是数字
            if (flag) {
                //输出是大写字母还是小写字母
                int temp = random.nextInt(2) % 2 == 0 ? 65 : 97;
                val += (char) (random.nextInt(26) + temp);
            } else {
                val += String.valueOf(random.nextInt(10));
            }
        }
        return val;
    }


    /**
     * Makes 20 chars that mix letters and digits, then lowercases the letters.
     */
    public static String getNonceParams() {
        return getStringRandom(20, false).toLowerCase();
    }

    /**
     * Default colors are colorPrimary when clickable and grey_bcb when not.
     */
    public static void setCommClickable(TextView textView, boolean isClickable) {
        setCommClickable(
                textView,
                isClickable,
                R.color.colorPrimary,
                R.color.grey_bcb
        );
    }

    /**
     * The view's background must be a GradientDrawable, or the cast throws ClassCastException.
     * mutate gives this view its own drawable state so the color change does not tint other views
     * built from the same resource. Clickable and enabled are both set to the flag.
     */
    public static void setCommClickable(TextView textView, boolean isClickable, int clickableBg, int unClickableBg) {
        if (textView == null) {
            return;
        }
        GradientDrawable mDrawable = (GradientDrawable) textView.getBackground();
        Resources resources = textView.getContext().getResources();
        if (resources == null) {
            return;
        }
        int color;
        if (isClickable) {
            //可以点击
            color = resources.getColor(clickableBg, null);
        } else {
            color = resources.getColor(unClickableBg, null);
        }
        GradientDrawable myGrad = (GradientDrawable) mDrawable.mutate();
        myGrad.setColor(color);
        textView.setBackgroundDrawable(myGrad);
        textView.setClickable(isClickable);
        textView.setEnabled(isClickable);
    }

    /**
     * Posts a 300 ms scale animation on the main handler after delay and returns the runnable so
     * the caller can cancel it with removeCallbacks. The view is set VISIBLE even when scaling
     * down, and it ends at scale 0 while still VISIBLE.
     */
    public static Runnable setScaleAnimator(boolean show, View target, long delay) {
        Runnable runnable = () -> {
            if (target != null) {
                target.setVisibility(View.VISIBLE);
                AnimatorSet animatorSet = new AnimatorSet();

                ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", show ? 0.0f : 1.0f, show ? 1.0f : 0.0f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", show ? 0.0f : 1.0f, show ? 1.0f : 0.0f);

                animatorSet.setDuration(300);
                animatorSet.setInterpolator(new DecelerateInterpolator());
                animatorSet.play(scaleX).with(scaleY);
                animatorSet.start();
            }
        };
        MyApp.getMainHandler().postDelayed(runnable, delay);
        return runnable;
    }

    /**
     * Empty URLs are ignored after logging. The context must implement ActivityIntentInterface, or
     * the cast throws ClassCastException.
     */
    public static void openUrl(Context context, String url) {
        LogUtils.e("openUrl", "url = " + url);
        if (TextUtils.isEmpty(url))
            return;
        IntentUtils.gotoDefaultWeb((ActivityIntentInterface) context, url);
    }


    /**
     * Converts cents to a two-decimal amount: 12345 gives 123.45. The division happens in double
     * before BigDecimal rounds half-up.
     */
    public static String toshowCent(double centMoney) {
        BigDecimal bd = new BigDecimal(centMoney / 100);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return NumberUtils.getDecimalFormat(NumberUtils.DF_2).format(bd.doubleValue());
    }

    /**
     * Starts from alpha 0 and fades in over 200 ms. setListener(null) clears any listener left on
     * the view's reused ViewPropertyAnimator by hideView, which would otherwise set the view GONE
     * when this fade ends.
     */
    public static void showView(View v) {
        v.setAlpha(0f);
        v.setVisibility(View.VISIBLE);
        v.animate().alpha(1f).setDuration(200).setListener(null);
    }

    /**
     * Fades out over 200 ms and sets GONE in onAnimationEnd. The listener stays on the view's
     * animator until showView clears it.
     */
    public static void hideView(final View v) {
        v.setVisibility(View.VISIBLE);
        v.animate().alpha(0f).setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        v.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Same as showView(View) with a caller-chosen duration in milliseconds.
     */
    public static void showView(View v, long time) {
        v.setAlpha(0f);
        v.setVisibility(View.VISIBLE);
        v.animate().alpha(1f).setDuration(time).setListener(null);
    }

    /**
     * Same as hideView(View) with a caller-chosen duration. The view becomes GONE when the fade
     * ends.
     */
    public static void hideView(final View v, long time) {
        v.setVisibility(View.VISIBLE);
        v.animate().alpha(0f).setDuration(time)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        v.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Always shows the copy_success toast, even for empty text. Unlike copyText there is no null
     * guard on context or text.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
        MyApp.toast(UIUtils.getString(R.string.copy_success));
    }

    public static String convertNumber(long number) {
        return convertNumber(number, RoundingMode.HALF_UP);
    }

    /**
     * Language 0 uses hundred-million and ten-thousand units: 123456 is formatted from 12.3456
     * with DF_9 and the given rounding mode, followed by a space and the ten_thousand string.
     * Values below 10000, and any negative values, are printed as plain integers. Other languages
     * use convertNumber_KMG.
     */
    public static String convertNumber(long number, RoundingMode roundingMode) {
        String result = "";
        DecimalFormat decimalFormat = NumberUtils.getDecimalFormat(NumberUtils.DF_9);
        decimalFormat.setRoundingMode(roundingMode);
        if (MyApp.language == 0) {
            if (number >= 100000000) {
                result = decimalFormat.format(number / 100000000.0) + UIUtils.getSpace() + UIUtils.getString(R.string.hundred_million);
            } else if (number >= 10000) {
                result = decimalFormat.format(number / 10000.0) + UIUtils.getSpace() + UIUtils.getString(R.string.ten_thousand);
            } else {
                result = String.valueOf(number);
            }
        } else {
            result = convertNumber_KMG(number, roundingMode);
        }
        return result;
    }

    /**
     * Checks G, then M, then K, in both directions, so negative numbers get suffixes too:
     * 2,500,000 is formatted from 2.5 followed by a space and M. Values between -1000 and 1000
     * exclusive are printed unchanged.
     */
    public static String convertNumber_KMG(long num, RoundingMode roundingMode) {
        String result = "";
        DecimalFormat decimalFormat = NumberUtils.getDecimalFormat(NumberUtils.DF_9);
        decimalFormat.setRoundingMode(roundingMode);
        if (num >= G || num <= -G) {
            result = decimalFormat.format(num / G) + UIUtils.getSpace() + "G";
        } else if (num >= M || num <= -M) {
            result = decimalFormat.format(num / M) + UIUtils.getSpace() + "M";
        } else if (num >= K || num <= -K) {
            result = decimalFormat.format(num / K) + UIUtils.getSpace() + "K";
        } else {
            result = String.valueOf(num);
        }
        return result;
    }

    /**
     * Uses the deprecated per-type getNetworkInfo call for Wi-Fi only, and the result is
     * dereferenced directly.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
    }

    /**
     * Compares fully qualified class names of up to 1000 running services and logs each one it
     * checks. From Android 8 getRunningServices reports only the caller's own services, so only
     * this app's services can be found.
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        if (TextUtils.isEmpty(serviceName)) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(1000);
        for (int i = 0; i < runningServices.size(); i++) {
            String className = runningServices.get(i).service.getClassName();
            LogUtils.i("服务运行1：", "" + className);
            if (className.equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the holder by stable item id, so the adapter must have stable ids. Returns null when
     * the item is not bound or the RecyclerView is null.
     */
    public static RecyclerView.ViewHolder getHolder(RecyclerView recyclerView, long itemId) {
        if (recyclerView == null) {
            return null;
        }
        return recyclerView.findViewHolderForItemId(itemId);
    }

    /**
     * Subtracts the usable display height from the real screen height, read through reflection, to
     * get the space taken by the navigation bar. A reflection failure leaves the result 0.
     */
    public static int getVirtualBarHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        int height = 0;
        try {
            Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class)
                    .invoke(display, metrics);
            height = metrics.heightPixels - display.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    /**
     * Returns false at the first denied permission and logs which one. An empty array returns
     * true.
     */
    public static boolean checkPermission(Context context, String[] permissions) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        for (String permission : permissions) {
            if (PackageManager.PERMISSION_DENIED == packageManager.checkPermission(permission, packageName)) {
                LogUtils.w("PERMISSION", "required permission not granted . permission = " + permission);
                return false;
            }
        }
        return true;
    }

    /**
     * Notices are treated as enabled when the stored preference value is non-empty.
     */
    public static boolean isOpenNotice() {
        return StringNotNull(SPUtil.getStringValue("umeng_open_notice"));
    }

    /**
     * Image notices (type 2) first load their picture on the thread pool, store it on data, and
     * call this method again on the UI thread, where the bitmap is set and loading is skipped. If
     * loading yields null, nothing is shown. Text notices (type 1) need a title. Other notices go
     * through the show history below.
     */
    public static void setNoticeData(Activity activity, NoticeData data) {
        if (activity == null || data == null || !StringNotNull(data.getContent())) {
            return;
        }
        int noticeType = data.getNotice_type();
        if (noticeType == 2 && data.getBitmap() == null) {
            // 图片公告：先异步加载图片，加载完成后再处理
            String imageUrl = data.getContent();
            ThreadManager.getThreadPool().execute(() -> {
                Drawable drawable = GlideUtil.loadDrawable(activity.getApplicationContext(), imageUrl);
                if (drawable != null) {
                    data.setBitmap(drawable);
                    if (activity != null) {
                        activity.runOnUiThread(() -> setNoticeData(activity, data));
                    }
                }
            });
            return;
        }
        if (noticeType == 1 && !StringNotNull(data.getTitle())) {
            return;
        }
        // Show history rules: showMode 2 shows at most once per calendar day, compared as date
        // strings, and showMode 3 skips bookkeeping. Any other mode shows a given id only once.
        // With no stored history, the notice is always shown and recorded.
        boolean show = true;
        int showMode = data.getShow_mode();
        String id = data.getId();
        List<NoticeShowData> noticeShowList = SPUtil.getNoticeShow();
        if (ListNotNull(noticeShowList)) {
            List<String> ids = new ArrayList<>();
            for (NoticeShowData item : noticeShowList) {
                if (item != null) {
                    ids.add(item.id);
                }
            }
            NoticeShowData showData = null;
            if (showMode != 3) {
                if (showMode == 2) {
                    // 每天最多显示一次
                    if (!ids.contains(id)) {
                        showData = new NoticeShowData(id, System.currentTimeMillis());
                    } else {
                        showData = noticeShowList.get(ids.indexOf(id));
                        if (!DateUtils.covertDateToString(showData.time)
                                .equals(DateUtils.covertDateToString(System.currentTimeMillis()))) {
                            showData.time = System.currentTimeMillis();
                        } else {
                            show = false;
                        }
                    }
                } else if (!ids.contains(id)) {
                    showData = new NoticeShowData(id, System.currentTimeMillis());
                } else {
                    // 已显示过则不再显示
                    showData = noticeShowList.get(ids.indexOf(id));
                    show = false;
                }
            }
            // The stored history is replaced by this notice's single record, so earlier ids are
            // dropped and a later notice with a previously seen id will show again. Only a notice
            // that passes the check is queued as a dialog.
            noticeShowList.clear();
            noticeShowList.add(showData);
            if (show) {
                MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.ONE.value,
                        MyDialogManager.NoticeDialog, data.setNoticeShow(noticeShowList));
            }
        } else {
            List<NoticeShowData> list = new ArrayList<>();
            list.add(new NoticeShowData(id, System.currentTimeMillis()));
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.ONE.value,
                    MyDialogManager.NoticeDialog, data.setNoticeShow(list));
        }
    }

    /**
     * Below API 23 overlay permission is granted at install time, so true is returned. It also
     * returns true when MyApp has no context yet.
     */
    public static boolean canDrawOverlays() {
        boolean canDrawOverlays;
        if (Build.VERSION.SDK_INT >= 23 && MyApp.getContext() != null) {
            canDrawOverlays = Settings.canDrawOverlays(MyApp.getContext());
            LogUtils.e("PermissionRequest", "open = " + canDrawOverlays);
        } else {
            canDrawOverlays = true;
        }
        return canDrawOverlays;
    }

    @Nullable
    public static Activity getActivityFromContext(@Nullable Context context) {
        // Walks the ContextWrapper chain to find an Activity. Application and Service contexts
        // never wrap an activity, so they return null without walking.
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (!(context instanceof Application) && !(context instanceof Service)) {
            while (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
                if (context instanceof Activity) {
                    return (Activity) context;
                }
            }
        }
        return null;
    }

    /**
     * Replaces each CJK ideograph with two letters, so the length counts it twice: "a中" gives
     * "aab", length 3.
     */
    public static int getChineseLength(String text) {
        return pattern_chinese.matcher(text).replaceAll("ab").length();
    }

    /**
     * Limits nicknames to display width 20, where a CJK char counts as 2, adding an ellipsis when
     * cut.
     */
    public static String CommHandleNikeName(String name) {
        return handleText(name, 20);
    }

    /**
     * Status 1 means joined (grey text), 0 means join (orange text), and -1 keeps the view VISIBLE
     * but with transparent text so it still takes its space. Other values leave the view
     * unchanged.
     */
    public static void setAddGroupStatus(TextView textView, int status) {
        if (status == 1) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(UIUtils.getString(R.string.joined_group));
            textView.setTextColor(UIUtils.getColor(R.color.gray7));
            textView.setBackgroundResource(R.drawable.shape_corner99_stroke_grey);
        } else if (status == 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(UIUtils.getString(R.string.join_group_1));
            textView.setTextColor(UIUtils.getColor(R.color.orange5));
            textView.setBackgroundResource(R.drawable.shape_corner99_stroke_orange);
        } else if (status == -1) {
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(UIUtils.getColor(R.color.transparent));
        }
    }

    public static <T> void handleItemBackground(List<T> list) {
        handleItemBackground(list, 0);
    }

    /**
     * Only items implementing ListItemBackground are styled, and items before startIndex are left
     * untouched. A single-item list gets the fully rounded card. In longer lists the item at
     * startIndex gets the top shape, the last item the bottom shape, and the rest the middle
     * shape; the top test runs first, so startIndex equal to the last index gets top.
     */
    public static <T> void handleItemBackground(List<T> list, int startIndex) {
        if (ListNotNull(list)) {
            if (list.size() == 1) {
                ListItemBackground itemBackground = getIListItemBackground(list, 0);
                if (itemBackground == null) {
                    return;
                }
                itemBackground.setItemBgResource(R.drawable.shape_comm_card_all);
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (i >= startIndex) {
                        ListItemBackground itemBackground = getIListItemBackground(list, i);
                        if (itemBackground != null) {
                            if (i == startIndex) {
                                itemBackground.setItemBgResource(R.drawable.shape_comm_card_top);
                            } else if (i == list.size() - 1) {
                                itemBackground.setItemBgResource(R.drawable.shape_comm_card_bottom);
                            } else {
                                itemBackground.setItemBgResource(R.drawable.shape_comm_card_midd);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for an out-of-range index or an item that does not implement
     * ListItemBackground, so callers can skip it.
     */
    private static <T> ListItemBackground getIListItemBackground(List<T> list, int index) {
        if (ListNotNull(list) && index < list.size()) {
            T item = list.get(index);
            if (item instanceof ListItemBackground) {
                return (ListItemBackground) item;
            }
        }
        return null;
    }

    /**
     * Status 1 shows the followed state in grey, while 0, 2 and 3 show follow, follow back and
     * mutual follow in white. Status -1 keeps the view visible with transparent text. Other values
     * change only the text color.
     */
    public static void setLookStatus(TextView textView, int status) {
        if (status == 1) {
            textView.setTextColor(UIUtils.getColor(R.color.gray7));
        } else {
            textView.setTextColor(UIUtils.getColor(R.color.white));
        }
        if (status == 1) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(BaseApp.getMyString(R.string.concerned));
            textView.setBackgroundResource(R.drawable.shape_unconcern);
        } else if (status == 2) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(BaseApp.getMyString(R.string.concern_back));
            textView.setBackgroundResource(R.drawable.shape_concern);
        } else if (status == 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(BaseApp.getMyString(R.string.concern));
            textView.setBackgroundResource(R.drawable.shape_concern);
        } else if (status == 3) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(BaseApp.getMyString(R.string.concern_each_other));
            textView.setBackgroundResource(R.drawable.shape_concern);
        } else if (status == -1) {
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(UIUtils.getColor(R.color.transparent));
        }
    }

    /**
     * Sets the follow text for statuses 0 to 3, then grey for status 1 and orange for every other
     * status. Unknown statuses keep their old text but still get recolored.
     */
    public static void setConcernTextView(TextView textView, int status) {
        if (status == 0) {
            textView.setText(BaseApp.getMyString(R.string.concern));
        } else if (status == 1) {
            textView.setText(BaseApp.getMyString(R.string.concerned));
        } else if (status == 2) {
            textView.setText(BaseApp.getMyString(R.string.concern_back));
        } else if (status == 3) {
            textView.setText(BaseApp.getMyString(R.string.concern_each_other));
        }
        if (status == 1) {
            textView.setTextColor(UIUtils.getColor(R.color.gray7));
        } else {
            textView.setTextColor(UIUtils.getColor(R.color.orange5));
        }
    }

    /**
     * Chooses one of four follow icons for statuses 0 to 3. Any other status keeps the current
     * image.
     */
    public static void setConcernDrawable(ImageView imageView, int status) {
        if (status == 0) {
            imageView.setImageResource(R.drawable.concern_0);
        } else if (status == 1) {
            imageView.setImageResource(R.drawable.concern_1);
        } else if (status == 2) {
            imageView.setImageResource(R.drawable.concern_2);
        } else if (status == 3) {
            imageView.setImageResource(R.drawable.concern_3);
        }
    }

    /**
     * Returns the number and its unit separately, so they can be styled apart: 2500 gives {"2.5",
     * "k"}. Units here are lowercase, unlike getThousandNumber. For zero or negative numbers both
     * elements stay null.
     */
    public static String[] getThousandNumber2(int number) {
        String[] result = new String[2];
        if (number > 0) {
            if (number >= 1000000) {
                result[0] = deleteZero(MoneyUtils.mDecimalFormat(number / 1000000f, "0.0"));
                result[1] = "m";
            } else if (number >= 1000) {
                result[0] = deleteZero(MoneyUtils.mDecimalFormat(number / 1000f, "0.0"));
                result[1] = "k";
            } else {
                result[0] = String.valueOf(number);
                result[1] = "";
            }
        }
        return result;
    }

    /**
     * Limits general text to display width 22, where a CJK char counts as 2.
     */
    public static String CommHandleText(String text) {
        return handleText(text, 22);
    }

    /**
     * For lists that continue a card started above: styling runs only when the first item
     * implements ListItemBackground, every item gets the middle shape, and the last item gets the
     * bottom shape.
     */
    public static <T> void handleTopItemBackground(List<T> list) {
        if (ListNotNull(list)) {
            if (getIListItemBackground(list, 0) == null) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                ListItemBackground itemBackground = getIListItemBackground(list, i);
                if (itemBackground != null) {
                    itemBackground.setItemBgResource(i == list.size() - 1 ? R.drawable.shape_comm_card_bottom
                            : R.drawable.shape_comm_card_midd);
                }
            }
        }
    }

    /**
     * index must be between 0 and 25, or charAt throws StringIndexOutOfBoundsException.
     */
    public static char getLetterByIndex(int index) {
        return letterString.charAt(index);
    }

    /**
     * 拼接参数
     *
     * @param map
     * @return
     */
    public static String getUrlParamsByMap(Map<String, Object> map) {
        // Builds key=value pairs, each followed by &, including the last, without URL-encoding
        // them. Every value must be non-null because toString is called on it.
        if (map == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue().toString());
            sb.append("&");
        }
        return sb.toString();
    }


    /**
     * Release builds always use mode 3. Debug builds read the mode chosen in SPUtil.
     */
    public static int getEnvMode() {
        int mode = 3;
        if (MyApp.isDebug) {
            mode = SPUtil.getEnv();
        }
        return mode;
    }

    /**
     * Reads a compressed JSON asset, inflates it with DeflaterUtils, parses a DomainData list, and
     * picks the entry at the environment mode index. It returns null when the list is too short
     * for that index.
     */
    public static DomainData getDefDomainByEnvMode() {
        List<DomainData> dlist;
        String json = DeflaterUtils.unzipString(JSONUtils.getStringByAss("json/b.json", MyApp.getContext()));
        dlist = (List<DomainData>) HandlerJsonUtils.handlerJson(json, DomainData.class);
        if (dlist.size() > getEnvMode()) {
            return dlist.get(getEnvMode());
        }
        return null;
    }

    /**
     * Live rooms (status 2) show the on-air label, the sport and the title after a full-width
     * colon. Rooms with a past start time, given in seconds and multiplied to milliseconds for
     * DateUtils, show the relative time and the lived label with the sport but no title. Anything
     * else returns "".
     */
    public static String spliceUserLiveInfo(int live_status, int open_scence, long start_time, int category_id, String title) {
        StringBuilder stringBuilder = new StringBuilder();
        if (live_status == 2) {
            stringBuilder.append(UIUtils.getString(R.string.live_on_the_air));
        } else if (start_time > 0) {
            stringBuilder.append(DateUtils.getDynamicTime(start_time * 1000) + " ");
            stringBuilder.append(UIUtils.getString(R.string.lived));
        } else {
            return "";
        }
        stringBuilder.append(getSportName(category_id + ""));
        if (live_status == 2) {
            if (!TextUtils.isEmpty(title)) {
                stringBuilder.append("：" + title);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Formats live_a_match with the category's sport name, and unknown ids fall back to football.
     * Ids 10000 and 10001 do not use the format; they return a leading space plus their own label.
     */
    static String getSportName(String category_id) {
        String sportName = String.format(UIUtils.getString(R.string.live_a_match), UIUtils.getString(R.string.football));
        switch (category_id) {
            case "1":
                sportName = String.format(UIUtils.getString(R.string.live_a_match), UIUtils.getString(R.string.football));
                break;
            case "2":
                sportName = String.format(UIUtils.getString(R.string.live_a_match), UIUtils.getString(R.string.basketball));
                break;
            case "3":
                sportName = String.format(UIUtils.getString(R.string.live_a_match), UIUtils.getString(R.string.tennis));
                break;
            case "11":
                sportName = String.format(UIUtils.getString(R.string.live_a_match), UIUtils.getString(R.string.ping_pang));
                break;
            case "24":
                sportName = String.format(UIUtils.getString(R.string.live_a_match), UIUtils.getString(R.string.badminton));
                break;
            case "19":
                sportName = String.format(UIUtils.getString(R.string.live_a_match), UIUtils.getString(R.string.billiards));
                break;
            case "10000":
                sportName = UIUtils.getSpace() + UIUtils.getString(R.string.other_event_1);
                break;
            case "10001":
                sportName = UIUtils.getSpace() + UIUtils.getString(R.string.recreation_live);
                break;
            case "101":
                sportName = String.format(UIUtils.getString(R.string.live_a_match), UIUtils.getString(R.string.lol));
                break;
            case "104":
                sportName = String.format(UIUtils.getString(R.string.live_a_match), UIUtils.getString(R.string.kog));
                break;
        }
        return sportName;
    }

    /**
     * When catId is empty, dImg is used as the visibility value, so callers pass VISIBLE,
     * INVISIBLE or GONE. A non-empty id makes the view visible, but an unknown id leaves index at
     * -1 and keeps whatever image was set before.
     */
    public static void setSportTag(String catId, ImageView imageView, int dImg) {
        if (imageView == null) {
            return;
        }
        if (!StringNotNull(catId)) {
            imageView.setVisibility(dImg);
            return;
        }
        imageView.setVisibility(View.VISIBLE);

        int index = -1;
        switch (catId) {
            case "1":
                //足球
                index = 0;
                break;
            case "2":
                //篮球
                index = 1;
                break;
            case "3":
                //网球
                index = 2;
                break;
            case "11":
                //乒乓球
                index = 3;
                break;
            case "24":
                index = 4;
                //羽毛
                break;
            case "19":
                index = 5;
                //台球
                break;
            case "10000":
                //其他赛事
                index = 6;
                break;
            case "10001":
                //娱乐直播
                index = 7;
                break;
            case "101":
                //LOL
                index = 8;
                break;
            case "104":
                //王者荣耀
                index = 9;
                break;
        }
        switch (index) {
            case 0:
                //足球
                imageView.setImageResource(R.drawable.icon_tag_football);
                break;
            case 1:
                //篮球
                imageView.setImageResource(R.drawable.icon_tag_basketball);
                break;
            case 2:
                //网球
                imageView.setImageResource(R.drawable.icon_tag_tennis);
                break;
            case 3:
                //乒乓球
                imageView.setImageResource(R.drawable.icon_tag_ping_pong);
                break;
            case 4:
                //羽毛球
                imageView.setImageResource(R.drawable.icon_tag_badminton);
                break;
            case 5:
                //台球
                imageView.setImageResource(R.drawable.icon_tag_billiards);
                break;
            case 6:
                //其他赛事
                imageView.setImageResource(R.drawable.icon_tag_other);
                break;
            case 7:
                //娱乐
                imageView.setImageResource(R.drawable.icon_tag_recreation);
                break;
            case 8:
                //LOL
                imageView.setImageResource(R.drawable.icon_tag_lol);
                break;
            case 9:
                //王者荣耀
                imageView.setImageResource(R.drawable.icon_tag_kog);
                break;
        }
    }

    /**
     * Only six categories have a large tag, and football and basketball are not among them. Those
     * and other unknown ids leave the view visible with its previous image. An empty id hides it
     * with INVISIBLE.
     */
    public static void setSportBigTag(String catId, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (!StringNotNull(catId)) {
            imageView.setVisibility(View.INVISIBLE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);

        int index = -1;
        switch (catId) {
            case "3":
                //网球
                index = 0;
                break;
            case "11":
                //乒乓球
                index = 1;
                break;
            case "24":
                index = 2;
                //羽毛
                break;
            case "19":
                index = 3;
                //台球
                break;
            case "101":
                //LOL
                index = 4;
                break;
            case "104":
                //王者荣耀
                index = 5;
                break;
        }
        switch (index) {
            case 0:
                //网球
                imageView.setImageResource(R.drawable.icon_tag_tennis_big);
                break;
            case 1:
                //乒乓球
                imageView.setImageResource(R.drawable.icon_tag_ping_pong_big);
                break;
            case 2:
                //羽毛球
                imageView.setImageResource(R.drawable.icon_tag_badminton_big);
                break;
            case 3:
                //台球
                imageView.setImageResource(R.drawable.icon_tag_billiards_big);
                break;
            case 4:
                //LOL
                imageView.setImageResource(R.drawable.icon_tag_lol_big);
                break;
            case 5:
                //王者荣耀
                imageView.setImageResource(R.drawable.icon_tag_kog_big);
                break;
        }
    }

    /**
     * catId must not be null, since switching on a null String throws NullPointerException.
     * Unknown ids, and football, return videoplayer_background.
     */
    public static int getSportBackground(String catId) {
        int index = -1;
        switch (catId) {
            case "1":
                //足球
                index = 0;
                break;
            case "2":
                //篮球
                index = 1;
                break;
            case "3":
                //网球
                index = 2;
                break;
            case "19":
                index = 5;
                //台球
                break;
            case "11":
                //乒乓球
                index = 3;
                break;
            case "24":
                index = 4;
                //羽毛
                break;
            case "101":
                //LOL
                index = 6;
                break;
            case "104":
                //王者荣耀
                index = 7;
                break;
        }
        switch (index) {
            case 0:
                //足球
                return R.drawable.videoplayer_background;
            case 1:
                //篮球
                return R.drawable.match_info_basketball_bg;
            case 2:
                //网球
                return R.drawable.match_info_bg_tennis;
            case 3:
                //乒乓球
                return R.drawable.match_info_bg_pingpang;
            case 4:
                //羽毛球
                return R.drawable.match_info_bg_badminton;
            case 5:
                //台球
                return R.drawable.match_info_bg_billiards;
            case 6:
                //LOL
                return R.drawable.match_info_bg_lol;
            case 7:
                //王者荣耀
                return R.drawable.match_info_bg_kog;
        }
        return R.drawable.videoplayer_background;
    }

    /**
     * Only categories 1 and 2 build text. Overtime is flagged by isOverTime, status 5 or any
     * overtime score, but its score is shown only for category 1. Penalties apply to category 1
     * only and are separated by a space when overtime came first. For example overtime 1-1 and
     * penalties 4-3 give "(overtime 1 - 1 spot_kick 4 - 3)" with the localized labels.
     */
    public static void setMatchOverAndKickString(TextView textOverAndKick, String cid, int matchStatus, int isOverTime, int homeOvertime, int awayOvertime, int isPenalty, int homePenalty, int awayPenalty) {
        StringBuilder sb = new StringBuilder();
        boolean isShow = false;
        if ("1".equals(cid) || "2".equals(cid)) {
            sb.append("(");
            if (isOverTime == 1 || matchStatus == 5 || homeOvertime > 0 || awayOvertime > 0) {
                sb.append(UIUtils.getString(R.string.overtime) + UIUtils.getSpace());
                if ("1".equals(cid)) {
                    sb.append(homeOvertime + " - " + awayOvertime);
                }
                isShow = true;
            }
            //判断点球之前，是否有展示加时赛的比分，需要添加空格
            if ("1".equals(cid) && (isPenalty == 1 || matchStatus == 6 || homePenalty > 0 || awayPenalty > 0)) {
                if (isShow) {
                    sb.append(" ");
                }
                sb.append(UIUtils.getString(R.string.spot_kick) + UIUtils.getSpace() + homePenalty + " - " + awayPenalty);
                isShow = true;
            }
            sb.append(")");
        }

        // Shown only when something was appended and MSUtils reports that the match has started.
        // Otherwise INVISIBLE keeps the layout space.
        if (isShow && !MSUtils.noStart(matchStatus)) {
            textOverAndKick.setVisibility(View.VISIBLE);
            textOverAndKick.setText(sb.toString());
        } else {
            textOverAndKick.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * When matchTerm is positive, tennis uses the set_num_1 label and the other listed categories
     * use set_num_2, each with the term spelled by numberConvert. Language 0 appends " 3 - 2",
     * language 1 appends "：3-2", and other languages add no score.
     */
    public static void setMatchSetNum(TextView textSetNum, String cid, int matchStatus, int matchTerm, int homeScore, int awayScore) {
        StringBuilder sb = new StringBuilder();
        boolean isShow = false;
        if (matchTerm > 0) {
            sb.append("(");
            if ("3".equals(cid)) {
                sb.append(String.format(UIUtils.getString(R.string.set_num_1), numberConvert(matchTerm)));
                if (MyApp.language == 0) {
                    sb.append(" " + homeScore + " - " + awayScore);
                } else if (MyApp.language == 1) {
                    sb.append("：" + homeScore + "-" + awayScore);
                }
                isShow = true;
            } else if ("11".equals(cid) ||
                    "24".equals(cid) ||
                    "19".equals(cid) ||
                    "101".equals(cid) ||
                    "104".equals(cid)
            ) {
                isShow = true;
                sb.append(String.format(UIUtils.getString(R.string.set_num_2), numberConvert(matchTerm)));
                if (MyApp.language == 0) {
                    sb.append(" " + homeScore + " - " + awayScore);
                } else if (MyApp.language == 1) {
                    sb.append("：" + homeScore + "-" + awayScore);
                }

            }
            sb.append(")");
        }

        // Shown only for a recognized category while MSUtils.isStart reports the match as running.
        // Otherwise the view is INVISIBLE.
        if (isShow && MSUtils.isStart(matchStatus)) {
            textSetNum.setVisibility(View.VISIBLE);
            textSetNum.setText(sb.toString());
        } else {
            textSetNum.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Groups category ids into 1 for football and basketball, 2 for the set-based sports, 3 for
     * the two game titles, and 0 for anything else.
     */
    public static int getMatchType(String cid) {
        int type = 0;
        if ("1".equals(cid) || "2".equals(cid)) {
            type = 1;
        } else if ("3".equals(cid) || "11".equals(cid) || "24".equals(cid) || "19".equals(cid)) {
            type = 2;
        } else if ("101".equals(cid) || "104".equals(cid)) {
            type = 3;
        }
        return type;
    }


    /**
     * 前三名显示图标，其余显示数字排名
     */
    public static void setRankingView(ImageView view, TextView text, int index) {
        // index is zero-based: 0 to 2 show the medal icons and hide the text, and any other index
        // shows the number index + 1 instead.
        switch (index) {
            case 0:
                view.setVisibility(View.VISIBLE);
                text.setVisibility(View.GONE);
                GlideUtil.loadImage(R.drawable.icon_ranking_one, view);
                break;
            case 1:
                view.setVisibility(View.VISIBLE);
                text.setVisibility(View.GONE);
                GlideUtil.loadImage(R.drawable.icon_ranking_two, view);
                break;
            case 2:
                view.setVisibility(View.VISIBLE);
                text.setVisibility(View.GONE);
                GlideUtil.loadImage(R.drawable.icon_ranking_three, view);
                break;
            default:
                view.setVisibility(View.GONE);
                text.setVisibility(View.VISIBLE);
                text.setText(String.valueOf(index + 1));
                break;
        }
    }

    /**
     * Pads minutes and seconds to two digits without limiting minutes: 125 gives 02:05 and 6000
     * gives 100:00. Negative input returns "".
     */
    public static String formartMinuteTime(int second) {
        String time = "";
        if (second < 0) {
            return time;
        }
        String minute = "" + (second / 60);
        String sec = "" + (second % 60);
        if (minute.length() == 1) {
            minute = "0" + minute;
        }
        if (sec.length() == 1) {
            sec = "0" + sec;
        }
        time = minute + ":" + sec;
        return time;
    }

    /**
     * Splits seconds into hours, minutes and seconds, each padded to two digits: 3725 gives
     * 01:02:05. Negative input returns "".
     */
    public static String formartHourTime(long second) {
        String time = "";
        if (second < 0) {
            return time;
        }
        long hour = (second / 3600);
        long minute = (second % 3600) / 60;
        long sec = (second % 3600) % 60;
        time = "";
        time += (hour < 10 ? "0" + hour : hour) + ":";
        time += (minute < 10 ? "0" + minute : minute) + ":";
        time += "" + (sec < 10 ? "0" + sec : sec);
        return time;
    }


    /**
     * The colored span uses fixed character offsets into the translated text (from 8 up to the
     * last char for language 0, and from 4 up to the last 16 chars for language 1). Any edit to
     * the timed_close_left_second strings needs these offsets updated. Other languages get no
     * span.
     */
    public static SpannableString getCountDownText() {
        String str = String.format(UIUtils.getString(R.string.timed_close_left_second), MyApp.countDown);
        SpannableString spannableString = new SpannableString(str);

        if (MyApp.language == 0) {
            spannableString.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.orange5)), 8, spannableString.toString().length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (MyApp.language == 1) {
            spannableString.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.orange5)), 4, spannableString.toString().length() - 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Names the upload after the server time in SocketPresent.now (seconds, times 1000 for
     * milliseconds) plus the original extension including its dot: photo.jpg gives the timestamp
     * followed by .jpg. A name without a dot is appended whole.
     */
    public static String getUploadFileName(File uploadFile) {
        if (uploadFile == null) {
            return DateUtils.covertDateToString(SocketPresent.now * 1000L, DateUtils.DATE_NO_SEPARATOR_ALL);
        }
        String fileName = uploadFile.getName();
        if (!StringNotNull(fileName)) {
            return DateUtils.covertDateToString(SocketPresent.now * 1000L, DateUtils.DATE_NO_SEPARATOR_ALL);
        }

        String fileType = fileName;
        if (fileName.contains(".")) {
            fileType = fileName.substring(fileName.lastIndexOf("."));
        }
        return DateUtils.covertDateToString(SocketPresent.now * 1000L, DateUtils.DATE_NO_SEPARATOR_ALL) + fileType;
    }

    public static String getMainDomain(String url) {
        if (StringNotNull(url)) {
            String lowerCase = url.toLowerCase();
            if (lowerCase.contains("//")) {
                String[] split = lowerCase.split("//");
                if (split.length >= 2) {
                    if (split[1].contains("/")) {
                        String substring = split[1].substring(0, split[1].indexOf("/"));
                        split[1] = substring;
                        url = split[0] + "//" + split[1] + "/";
                    }
                }
            }
        }
        return url;
    }

    /**
     * Returns the first key whose value equals value, compared null-safely with Objects.equals, or
     * null if none matches. Which key counts as first depends on the map's iteration order.
     */
    public static <K, V> K getKeyByLoop(Map<K, V> map, V value) {
        for (Map.Entry<K, V> entry : map.entrySet()) {
            //找value属性
            if (Objects.equals(entry.getValue(), value)) {
                //再找key属性
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Gets the system service by its raw name and calls a hidden collapse method by reflection,
     * using collapse up to API 16 and collapsePanels after that. Failures are only printed.
     */
    @SuppressWarnings("all")
    public static void collapseNotificationBar(Context context) {
        Object statusBarManager = context.getSystemService("statusbar");
        if (statusBarManager == null) {
            return;
        }
        try {
            Class<?> statusBarManagerClass = Class.forName("android.app.StatusBarManager");
            Method collapse = null;
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarManagerClass.getMethod("collapse");
            } else {
                collapse = statusBarManagerClass.getMethod("collapsePanels");
            }
            collapse.setAccessible(true);
            collapse.invoke(statusBarManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ranks the current user for a room: 0 when logged out, 4 for a high account, 2 when the room
     * is the user's own, 1 when the user is in manages, 3 for an operate account, else 0. The
     * order matters: an operate account listed in manages gets 1, not 3.
     */
    public static int getIdentity(String violationRoomId, List<String> manages) {
        if (!SPUtil.isLogin()) {
            return 0;
        }
        if (SPUtil.isHighAccount()) {
            return 4;
        }
        if (StringNotNull(violationRoomId, SPUtil.getUserRoomId()) && violationRoomId.equals(SPUtil.getUserRoomId())) {
            return 2;
        }
        if (ListNotNull(manages) && manages.contains(SPUtil.getUserId())) {
            return 1;
        }
        if (SPUtil.isOperateAccount()) {
            return 3;
        }
        return 0;
    }

    /**
     * Returns true if any of these holds: high or operate account, the user has a room of their
     * own, roomId is non-empty, identity is 1, or messageType is 1.
     */
    public static boolean checkIdentity(String roomId, int identity, int messageType) {
        if (SPUtil.isHighAccount()) {
            return true;
        }
        if (SPUtil.isOperateAccount()) {
            return true;
        }
        if (StringNotNull(SPUtil.getUserRoomId())) {
            return true;
        }
        if (StringNotNull(roomId)) {
            return true;
        }
        if (identity == 1) {
            return true;
        }
        if (messageType == 1) {
            return true;
        }
        return false;
    }

    /**
     * Text messages without a link return "" and skip the identity lookup. Later checks override
     * earlier ones: high account 4, operate account 3, group owner 2, then group manager 1. The
     * final value is serialized as TextMessageExtraData JSON.
     */
    public static String getTextMessageExtra(Conversation conversation, MessageContent content, GroupViewModel groupViewModel) {
        if (content instanceof TextMessageContent) {
            TextMessageContent textMessageContent = (TextMessageContent) content;
            SpannableString spannableString = new SpannableString(textMessageContent.getContent());
            boolean isLinked = ListNotNull(SpannableStringUtils.handlerLinkString(spannableString));
            if (!isLinked) {
                return "";
            }
        }
        int identity = SPUtil.isHighAccount() ? 4 : 0;
        if (SPUtil.isOperateAccount()) {
            identity = 3;
        }

        if (groupViewModel != null && conversation.type == Conversation.ConversationType.Group) {
            String userId = ChatManagerHolder.getChatManager().getUserId();
            GroupInfo groupInfo = groupViewModel.getGroupInfo(conversation.target, false);
            if (groupInfo != null && userId.equals(groupInfo.owner)) {
                identity = 2;
            }

            GroupMember groupMember = groupViewModel.getGroupMember(conversation.target, userId);
            if (groupMember.type == GroupMember.GroupMemberType.Manager) {
                identity = 1;
            }
        }
        TextMessageExtraData data = new TextMessageExtraData(identity);
        return JSONUtils.toJson(data);
    }

    public static String getFinallyUrl(String url) {
        if (StringNotNull(url)) {
            if (!url.toLowerCase().startsWith("http")) {
                url = "http://" + url;
            }
        }
        return url;
    }

    /**
     * Shows the follow button whenever checkIdentity passes. Otherwise it requires login and a
     * status i of 1 or 3.
     */
    public static boolean hasConcernBtn(int i, String violationRoomId, int identity, int messageType) {
        boolean concern = false;
        boolean isShowConcern = CommonUtils.checkIdentity(violationRoomId, identity, messageType);
        if (isShowConcern) {
            return true;
        }
        if (SPUtil.isLogin()) {
            if (i == 1 || i == 3) {
                concern = true;
            }
        }
        return concern;
    }

    /**
     * 弹幕菜单选择按钮显示
     */
    public static Boolean[] getDanMuShowView(DanMuInteractDialogData data) {
        // Robot messages only get the third item, and only when their text contains a link. For a
        // robot message without a link, showValue is returned as data already held it. Other
        // messages get four flags in order: copy and report, recall, underline, and settings, the
        // last shown when the viewer's identity is above 0.
        if (data.data.getItemTypes() == ChatRoomData.Type.MESSAGE_REBOOT.getKey()) {
            // 机器人消息只在含链接时显示第三项
            if (ListNotNull(SpannableStringUtils.handlerLinkString(new SpannableString(data.data.getMessage())))) {
                data.showValue = new Boolean[]{false, false, true, false};
            }
        } else {
            boolean isShowCopy = handleReport(data);
            boolean isShowRecall = handleRecall(data);
            boolean isShowUnderline = data.data.isUnderline();
            boolean isShowSettings = getIdentity(data.data.getRoomId(), data.manages) > 0;
            data.showValue = new Boolean[]{isShowCopy, isShowRecall, isShowUnderline, isShowSettings};
        }
        return data.showValue;
    }

    /**
     * 判断是否有撤回权限
     *
     * @return
     */
    private static boolean handleRecall(DanMuInteractDialogData data) {
        // Compares the viewer's rank from getIdentity with the message sender's rank rd. A manager
        // (1) may recall rd 3 or rd 1 and below, a room owner (2) rd up to 3, and a high account
        // (4) rd up to 4. Identities 0 and 3 never get recall.
        boolean isShowRecall = false;
        ChatRoomData violationRoom = data.data;
        int identity = getIdentity(violationRoom.getRoomId(), data.manages);
        int rd = violationRoom.getIdentity();
        switch (identity) {
            case 1:
                if (rd == 3 || rd <= 1) {
                    isShowRecall = true;
                }
                break;
            case 2:
                if (rd <= 3) {
                    isShowRecall = true;
                }
                break;
            case 4:
                if (rd <= 4) {
                    isShowRecall = true;
                }
                break;
            case 5:
                isShowRecall = true;
                break;
        }
        return isShowRecall;
    }

    /**
     * 复制，举报，@
     */
    private static boolean handleReport(DanMuInteractDialogData model) {
        // Hides copy and report for messages whose sender has any rank above 0, and for the
        // logged-in user's own messages.
        boolean isShowIdentity = true;
        ChatRoomData data = model.data;
        int identity = data.getIdentity();
        if (identity > 0) {
            isShowIdentity = false;
        } else if (SPUtil.isLogin() && SPUtil.getUserId().equals(data.getUserId())) {
            isShowIdentity = false;
        }
        return isShowIdentity;
    }

    /**
     * Maps football to 1 and basketball to 2, and any other category to 0.
     */
    public static int getSportIdType(String cid) {
        int result = 0;
        if ("1".equals(cid)) {
            //足球
            result = 1;
        } else if ("2".equals(cid)) {
            //篮球
            result = 2;
        }
        return result;
    }

    /**
     * Maps the two game categories 101 and 104 to 1 and 2, and anything else to 0.
     */
    public static int getGameSportIdType(String cid) {
        int result = 0;
        if ("101".equals(cid)) {
            result = 1;
        } else if ("104".equals(cid)) {
            result = 2;
        }
        return result;
    }

    /**
     * 参数预处理
     *
     * @param params
     * @return
     */
    public static Map<String, String> pretreatmentParams(Map<String, String> params) {
        // Returns a new map and leaves the input unchanged. It drops null values and any existing
        // signature entry, so the signature is never computed over itself.
        Map<String, String> result = new HashMap<>(params.size());
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null && !"signature".equals(entry.getKey())) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /**
     * 根据md5算法签名
     *
     * @param secret 签名秘钥
     * @param params 请求参数
     * @return
     */
    public static String genSignature_md5(String secret, Map<String, String> params) {
        // Keys are sorted so the same parameters always give the same string, with each key
        // followed directly by its value and no separators. The secret goes last. For {b=2, a=1}
        // and secret s the input is a1b2s. The MD5 digest is returned as lowercase hex, or null if
        // hashing throws.
        String[] keys = params.keySet().toArray(new String[0]);
        //key 排序
        Arrays.sort(keys);
        StringBuilder query = new StringBuilder();
        for (String key : keys) {
            query.append(key);
            query.append(params.get(key));
        }
        query.append(secret);
        String value = query.toString();
        try {
            return new String(Hex.encodeHex(DigestUtils.md5(value.getBytes("UTF-8"))));
        } catch (Exception e) {
            System.out.println("[ERROR] not supposed to happen: " + e.getMessage());
        }
        return null;
    }

    public static String getImgURL(final String url) {
        // Returns the URL unchanged.
        return url;
    }

    public static int getLevelClass(int level) {
        // Groups levels in bands of five: 1 to 5 give class 1 and 31 to 35 give class 7, so 12
        // gives 3. Levels outside 1 to 35 give 0.
        int levelClass = 0;
        if (1 <= level && level <= 5) {
            levelClass = 1;
        } else if (6 <= level && level <= 10) {
            levelClass = 2;
        } else if (11 <= level && level <= 15) {
            levelClass = 3;
        } else if (16 <= level && level <= 20) {
            levelClass = 4;
        } else if (21 <= level && level <= 25) {
            levelClass = 5;
        } else if (26 <= level && level <= 30) {
            levelClass = 6;
        } else if (31 <= level && level <= 35) {
            levelClass = 7;
        }
        return levelClass;
    }

    public static void setLoginSuccessData(Context context, UserData data) {
    }
}
