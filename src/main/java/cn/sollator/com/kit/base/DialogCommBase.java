package cn.sollator.com.kit.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.sollator.com.R;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's dialogs. The constructors call initView(), which usually calls setView(layout):
 * that inflates the layout, sets it as the content and applies the window settings of init()
 * (getWindowManagerWidth/Height, getGravity, getParamsX/Y). init() runs again in onCreate, when
 * the dialog is first shown. MyDialogManager tracks a dialog by dialogName, level and dialogData
 * and listens to its dismiss through addOnDismissListener.
 */
public abstract class DialogCommBase extends Dialog {

    public String dialogName;
    public int level;
    public Object dialogData;

    private final Context myContext;
    private ActivityIntentInterface anInterface;
    private final List<DialogInterface.OnDismissListener> dismissListeners = new ArrayList<>();

    public DialogCommBase(Context context) {
        this(context, R.style.BaseDialog);
    }

    public DialogCommBase(Context context, int themeResId) {
        this(context, themeResId, null);
    }

    protected DialogCommBase(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        this(context, cancelable, cancelListener, null);
    }

    protected DialogCommBase(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, ActivityIntentInterface ctrl) {
        super(context, cancelable, cancelListener);
        myContext = context;
        setUp(ctrl);
    }

    /** ctrl is known before initView runs, so getInterface() already answers inside it. */
    protected DialogCommBase(Context context, int themeResId, ActivityIntentInterface ctrl) {
        super(context, themeResId);
        myContext = context;
        setUp(ctrl);
    }

    private void setUp(ActivityIntentInterface ctrl) {
        anInterface = ctrl != null ? ctrl : (myContext instanceof ActivityIntentInterface ? (ActivityIntentInterface) myContext : null);
        super.setOnDismissListener(dialog -> {
            for (DialogInterface.OnDismissListener listener : new ArrayList<>(dismissListeners)) {
                listener.onDismiss(dialog);
            }
        });
        initView();
    }

    /** Builds the views; called from the constructor. */
    public abstract void initView();

    /** Inflates layoutId, makes it the content view and applies the window settings. */
    public View setView(int layoutId) {
        View view = View.inflate(getContext(), layoutId, null);
        setContentView(view);
        init();
        return view;
    }

    /** Applies size, gravity and offset from the overridable getters to the window. */
    protected void init() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getWindowManagerWidth();
        lp.height = getWindowManagerHeight();
        lp.gravity = getGravity();
        lp.x = getParamsX();
        lp.y = getParamsY();
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /** Default: 80% of the screen width. */
    protected int getWindowManagerWidth() {
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    protected int getWindowManagerHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected int getParamsX() {
        return 0;
    }

    protected int getParamsY() {
        return 0;
    }

    /** The context the dialog was made with (the screen), not the dialog's themed wrapper. */
    public Context getMyContext() {
        return myContext;
    }

    /** The screen behind the dialog, or null when it was made with a plain context. */
    public ActivityIntentInterface getInterface() {
        return anInterface;
    }

    public void toast(String text) {
        if (anInterface != null) {
            anInterface.toast(text, -1);
        } else {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /** Adds a dismiss listener next to the others; setOnDismissListener replaces them all. */
    public void addOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (listener != null && !dismissListeners.contains(listener)) {
            dismissListeners.add(listener);
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListeners.clear();
        addOnDismissListener(listener);
    }

    public DialogCommBase setDialogName(String dialogName) {
        this.dialogName = dialogName;
        return this;
    }

    public DialogCommBase setLevel(int level) {
        this.level = level;
        return this;
    }

    public DialogCommBase setDialogData(Object dialogData) {
        this.dialogData = dialogData;
        return this;
    }
}
