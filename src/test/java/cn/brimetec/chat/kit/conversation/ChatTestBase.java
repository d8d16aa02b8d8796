package cn.brimetec.chat.kit.conversation;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.babalive.com.R;
import cn.sollator.com.app.AppTestBase;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.utils.MyActivityManager;
import cn.wildfirechat.model.Conversation;

import java.util.function.Predicate;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the chat jobs' tests share: reading and tapping views by their text, the chat screens' input. */
public abstract class ChatTestBase extends AppTestBase {

    /** The main screen that login() left open, on its chat tab. */
    protected static MainActivity chatTab() {
        MainActivity main = (MainActivity) MyActivityManager.getActivityManager().getActivityByName("MainActivity");
        tap(main.findViewById(cn.sollator.com.R.id.tabHome_TV));
        tap(main.findViewById(cn.sollator.com.R.id.tabChat_TV));
        idle(300);
        return main;
    }

    /** Opens a route of the app (as its links do) and shows the screen. */
    protected static Activity route(String route, String... params) {
        return launch(IntentUtils.getIntent(RuntimeEnvironment.getApplication(), route, IntentUtils.getHashObj(params)));
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps the chat button of a user's page (once the page has come) and returns the chat it opens. */
    protected static Activity chatFrom(Activity page, String name) {
        waitText(root(page), name);
        idle(800);
        tap(page.findViewById(cn.sollator.com.R.id.chat_SL));
        Activity chat = next(10000);
        waitText(root(chat), name);
        return chat;
    }

    /** The latest dialog while it shows. */
    protected static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    }

    protected static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        waitUntil(() -> System.currentTimeMillis() >= end, ms + 5000);
    }

    protected static void waitText(View root, String text) {
        try {
            waitUntil(() -> texts(root, false).contains(text), 10000);
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + texts(root, false));
        }
    }

    /** The shown TextView with exactly this text under root, or null. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the text's view or its nearest clickable ancestor (a row), once it shows. */
    protected static void tapText(View root, String text) {
        try {
            waitUntil(() -> find(root, text) != null, 5000);
        } catch (AssertionError e) {
            // reported below with what shows instead
        }
        View v = find(root, text);
        assertNotNull("no " + text + " in " + texts(root, false), v);
        while (!v.isClickable()) v = (View) v.getParent();
        tap(v);
    }

    /** Taps the text's row once the app's guard against quick successive launches (800 ms) has passed; the screen it opens. */
    protected static Activity open(Activity from, String text) {
        idle(900);
        tapText(root(from), text);
        return next(10000);
    }

    /** Long-presses the row that shows text. */
    protected static void longPress(View root, String text) {
        View v = find(root, text);
        assertNotNull("no " + text + " in " + texts(root, false), v);
        while (!v.isLongClickable()) v = (View) v.getParent();
        v.performLongClick();
        idle(300);
    }

    /** Waits for the next screen that activity starts for a result and matches (the ones before are passed over). */
    protected static Intent startedForResult(Activity activity, Predicate<Intent> matches) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
                if (matches.test(next.intent)) found[0] = next.intent;
            }
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    /** The text of the latest toast, or null. */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        TextView message = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /**
     * Types text into a conversation's input and touches send, as the user does (in a single chat
     * once the peer's profile has come: the chat sends nothing before).
     */
    protected static void send(Activity conversation, String text) {
        ConversationActivity chat = (ConversationActivity) conversation;
        if (chat.getConversationFragment().getConversation().type == Conversation.ConversationType.Single) {
            waitUntil(() -> chat.getUserViewInfo() != null, 10000);
        }
        ((EditText) conversation.findViewById(R.id.editText)).setText(text);
        View send = conversation.findViewById(R.id.send_Button);
        long t = SystemClock.uptimeMillis();
        send.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        send.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        waitUntil(() -> texts(root(conversation), true).contains(text), 10000);
    }

    /** The user leaves the screen (it pauses and finishes, as back does). */
    protected static void leave(Activity activity) {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
            activity.finish();
        });
        idle(200);
    }
}
