// Stand-in for ToastUtils' default strategy (com.hjq.toast, old 6-8.x API, not served): puts the
// text into the bound toast's message view and shows it on the main thread, long for long texts.
package com.hjq.toast;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastStrategy implements IToastStrategy {
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected Toast mToast;

    @Override
    public void bind(Toast toast) {
        mToast = toast;
    }

    /** Toast.LENGTH_LONG for texts over 20 characters, else Toast.LENGTH_SHORT. */
    protected int getToastDuration(CharSequence text) {
        return text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    }

    @Override
    public void show(final CharSequence text) {
        mHandler.post(() -> {
            Toast toast = mToast;
            if (toast == null) return;
            View view = toast.getView();
            TextView message = view == null ? null : view.findViewById(android.R.id.message);
            if (message != null) message.setText(text);
            else toast.setText(text);
            toast.setDuration(getToastDuration(text));
            toast.show();
        });
    }

    @Override
    public void cancel() {
        mHandler.post(() -> {
            if (mToast != null) mToast.cancel();
        });
    }
}
