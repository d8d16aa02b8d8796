/*
 * Binds SearchActivity's search box. The constructor finds the required searchEditText, stores it
 * on the activity and adds a TextWatcher that calls search after each change. unbind clears the
 * field and removes that watcher, and may run only once.
 */
package cn.brimetec.chat.kit.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.babalive.com.R;

/**
 * Binds the search box and calls search() after each change of its text; the bindings of subclasses
 * add their own views.
 */
public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View searchEditTextView;
    private TextWatcher searchEditTextTextWatcher;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // With no view given, views are looked up in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        // Fails if the layout lacks searchEditText; the description names the field and method in
        // that error.
        View view = Utils.findRequiredView(source, R.id.searchEditText, "field 'searchEditText' and method 'search'");
        target.searchEditText = Utils.castView(view, R.id.searchEditText, "field 'searchEditText'", EditText.class);
        searchEditTextView = view;
        searchEditTextTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                // Only afterTextChanged acts, so search sees the complete new text once per
                // change.
                target.search(p0);
            }
        };
        ((TextView) view).addTextChangedListener(searchEditTextTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind throws, since target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After the watcher is removed, later text changes no longer call search on the released
        // activity.
        target.searchEditText = null;

        ((TextView) searchEditTextView).removeTextChangedListener(searchEditTextTextWatcher);
        searchEditTextTextWatcher = null;
        searchEditTextView = null;
    }
}
