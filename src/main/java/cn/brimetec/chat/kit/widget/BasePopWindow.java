package cn.brimetec.chat.kit.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.sollator.com.kit.interfaces.ActivityIntentInterface;

/**
 * Base of the chat kit's popup windows: inflates getLayoutResId(), then runs initView, initPop and
 * initData. The context must be the hosting screen (an ActivityIntentInterface), reached through
 * getCtrl().
 */
public abstract class BasePopWindow extends PopupWindow {
    private final ActivityIntentInterface ctrl;

    public BasePopWindow(Context context) {
        super(context);
        this.ctrl = (ActivityIntentInterface) context;
        View contentView = LayoutInflater.from(context).inflate(getLayoutResId(), null);
        setContentView(contentView);
        initView(contentView);
        initPop();
        initData();
    }

    public ActivityIntentInterface getCtrl() {
        return ctrl;
    }

    /** Outside touches close the popup; subclasses set size and animation on top of this. */
    protected void initPop() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract int getLayoutResId();

    public abstract void initView(View contentView);

    public abstract void initData();
}
