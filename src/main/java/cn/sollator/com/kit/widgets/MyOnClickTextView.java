/*
 * Installs one internal click listener at construction, which fans out to the list that
 * addOnClickListener fills.
 */
package cn.sollator.com.kit.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A TextView that calls every click listener added to it, in the order added (null ones are
 * skipped).
 */
@SuppressLint("AppCompatCustomView")
public class MyOnClickTextView extends TextView {

    /**
     * Listeners are only ever added, never removed.
     */
    private final List<View.OnClickListener> listeners = new ArrayList<>();

    public MyOnClickTextView(Context context) {
        this(context, null);
    }

    public MyOnClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(v -> {
            // Iterates a copy, so a listener that adds another during a click does not break the
            // loop; the new one runs from the next click on.
            for (View.OnClickListener listener : new ArrayList<>(listeners)) {
                listener.onClick(v);
            }
        });
    }

    public void addOnClickListener(View.OnClickListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }
}
