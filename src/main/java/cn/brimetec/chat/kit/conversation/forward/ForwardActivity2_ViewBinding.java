/*
 * Binds ForwardActivity2's search field and attaches a TextWatcher that passes the text to
 * search(Editable) after each change. The constructor finds the required view, stores it in the
 * activity's field and keeps both the view and the watcher. unbind() clears the field, detaches
 * that watcher and drops the references, and it may run only once.
 */
package cn.brimetec.chat.kit.conversation.forward;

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
 * Binds the search box of ForwardActivity2 and calls search(Editable) after every text change.
 * unbind() removes that watcher again.
 */
public class ForwardActivity2_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private ForwardActivity2 target;

    /**
     * Kept so unbind can remove the watcher from the same view.
     */
    private View viewSearchEditText;

    private TextWatcher viewSearchEditTextTextWatcher;

    @UiThread
    public ForwardActivity2_ViewBinding(final ForwardActivity2 target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id; the description string goes into
        // that error message.
        view = Utils.findRequiredView(source, R.id.searchEditText, "field 'searchEditText' and method 'search'");
        target.searchEditText = Utils.castView(view, R.id.searchEditText, "field 'searchEditText'", EditText.class);
        viewSearchEditText = view;
        // Only afterTextChanged does work; the other two callbacks are required by the interface.
        viewSearchEditTextTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Called with the field's Editable after each change, including a change to empty
                // text.
                target.search(s);
            }
        };
        ((TextView) view).addTextChangedListener(viewSearchEditTextTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForwardActivity2 target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEditText = null;

        ((TextView) viewSearchEditText).removeTextChangedListener(viewSearchEditTextTextWatcher);
        viewSearchEditTextTextWatcher = null;
        viewSearchEditText = null;
    }
}
