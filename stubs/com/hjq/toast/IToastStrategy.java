// Stand-in for ToastUtils' IToastStrategy (com.hjq.toast, old 6-8.x API, not served): how the
// shared toast is shown and hidden.
package com.hjq.toast;

import android.widget.Toast;

public interface IToastStrategy {
    /** The toast (its view styled by the IToastStyle) to show texts with. */
    void bind(Toast toast);

    void show(CharSequence text);

    void cancel();
}
