package cn.sollator.com.app.main;

import static cn.sollator.com.app.AppTestBase.launch;
import static cn.sollator.com.app.AppTestBase.launcherIntent;
import static cn.sollator.com.app.AppTestBase.next;
import static cn.sollator.com.app.AppTestBase.waitUntil;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** Steps of the home, search and ranking tests: start the app to its home tab, find what a screen shows, swipe. */
public final class HomeSteps {

    private HomeSteps() {
    }

    /** Starts the app from its launcher and follows it to the main screen. */
    public static MainActivity startHome() {
        Activity activity = launch(launcherIntent());
        while (!(activity instanceof MainActivity)) activity = next(20000);
        return (MainActivity) activity;
    }

    /** The home tab of main, once it shows. */
    public static HomeFragment homeTab(MainActivity main) {
        HomeFragment[] tab = new HomeFragment[1];
        waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeFragment && f.getView() != null) tab[0] = (HomeFragment) f;
            }
            return tab[0] != null;
        }, 20000);
        return tab[0];
    }

    /** The view of the home tab of main. */
    public static View home(MainActivity main) {
        return homeTab(main).getView();
    }

    /** The first shown view under root whose text is text, or null. */
    public static View view(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = view(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The view (or its nearest ancestor) that takes the tap of a finger on the shown text, once it shows. */
    public static View clickable(View root, String text) {
        waitUntil(() -> view(root, text) != null, 20000);
        View v = view(root, text);
        while (v != null && !v.isClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) throw new AssertionError("nothing to tap shows " + text);
        return v;
    }

    /** A finger drawn from the middle of v by dy pixels (negative: upwards), then lifted. */
    public static void swipe(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Runs the app for ms of its time. */
    public static void pass(long ms) {
        long end = System.nanoTime() + ms * 1_000_000L;
        waitUntil(() -> System.nanoTime() > end, ms + 10000);
    }
}
