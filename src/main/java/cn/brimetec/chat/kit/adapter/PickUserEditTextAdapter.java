/*
 * Renders the search-box row (itemType 2) of a multi-type user-picker list and passes the box's
 * events to an OnPickUserListener. Each convert call points the shared securityEditText and
 * uiUserInfo fields at the row just bound, so the text watcher, the delete handler and the focus
 * handler act on the most recently bound row. Typed text is written back into the item's input, so
 * a later bind restores it, unless clearFocus is set, which empties the box and drops focus. The
 * host is told about trimmed text changes, focus changes, and a delete key pressed with the caret
 * at position zero.
 */
package cn.brimetec.chat.kit.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.utils.EmojiFilter;
import cn.sollator.com.kit.utils.KeyBoardUtils;
import cn.sollator.com.kit.widgets.SecurityEditText;
import cn.sollator.com.kit.widgets.multiitemtype.base.ItemViewDelegate;

public class PickUserEditTextAdapter implements TextView.OnEditorActionListener, ItemViewDelegate<UIUserInfo> {
    private FragmentActivity activity;
    private OnPickUserListener onPickUserListener;
    private SecurityEditText securityEditText;

    /**
     * Built once and shared by every bind: it caps input at 20 characters and runs EmojiFilter on
     * each edit.
     */
    private final InputFilter[] inputFilters;
    private UIUserInfo uiUserInfo;
    /**
     * Untrimmed text from just before an edit. It is compared with the trimmed text after the
     * edit, so typing a trailing space ("ab" to "ab ") trims back to "ab", matches, and reports
     * nothing.
     */
    private String beforeText = "";

    public PickUserEditTextAdapter(FragmentActivity activity, OnPickUserListener onPickUserListener) {
        this.activity = activity;
        this.onPickUserListener = onPickUserListener;
        EmojiFilter emojiFilter = new EmojiFilter();
        inputFilters = new InputFilter[]{new InputFilter.LengthFilter(20), emojiFilter};
    }

    @Override
    public boolean isForViewType(UIUserInfo item, int position) {
        return item.itemType == 2;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pick_user_edit_text;
    }

    @Override
    public void convert(ViewHolder holder, UIUserInfo uiUserInfo, int position) {
        this.uiUserInfo = uiUserInfo;
        securityEditText = holder.getView(R.id.searchEditText);
        securityEditText.setHint(R.string.search);
        securityEditText.setFilters(inputFilters);
        // The row width comes from the item, so the caller decides how wide the box is.
        securityEditText.getLayoutParams().width = uiUserInfo.width;
        securityEditText.requestLayout();

        securityEditText.setDelKeyEventListener(delKeyEventListener);
        // textWatcher is one instance per adapter. Removing it before adding it stops a recycled
        // view from ending up with the watcher attached twice.
        securityEditText.removeTextChangedListener(textWatcher);
        securityEditText.addTextChangedListener(textWatcher);
        securityEditText.setOnFocusChangeListener(focusChangeListener);
        securityEditText.setOnEditorActionListener(this);

        // setText passes through the watcher, so restoring text that differs from what the view
        // held is reported to the listener as a change.
        if (uiUserInfo.input != null) {
            securityEditText.setText(uiUserInfo.input);
        } else {
            securityEditText.setText("");
        }
        // The saved input is restored first and then cleared here. Clearing also goes through the
        // watcher, which writes "" back into input, so the saved text is lost too.
        if (uiUserInfo.clearFocus) {
            securityEditText.setText("");
            securityEditText.clearFocus();
        } else {
            securityEditText.requestFocus();
        }

    }

    private SecurityEditText.OnDelKeyEventListener delKeyEventListener = this::onDeleteClick;

    private View.OnFocusChangeListener focusChangeListener = (view, hasFocus) -> {
        if (onPickUserListener != null) {
            onPickUserListener.onFocusChange(hasFocus);
        }
        // Gaining focus resets clearFocus, so later binds keep the text and request focus again.
        if (hasFocus) {
            uiUserInfo.clearFocus = false;
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforeText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            PickUserEditTextAdapter.this.textChanged();
        }
    };

    /**
     * Reports only real changes. The trimmed current text goes to the listener and into the bound
     * item's input, but only when it differs from beforeText.
     */
    private void textChanged() {
        if (securityEditText != null) {
            String controlAfter = securityEditText.getText().toString().trim();
            if (!beforeText.equals(controlAfter)) {
                if (onPickUserListener != null) {
                    onPickUserListener.onTextChanged(controlAfter);
                }
                if (uiUserInfo != null) {
                    uiUserInfo.input = controlAfter;
                }
            }
        }
    }

    private void onDeleteClick() {
        if (securityEditText != null) {
            int selectionStart = securityEditText.getSelectionStart();
            // The host hears about the delete key only when the caret sits at position 0. Deletes
            // anywhere else just edit the text.
            if (selectionStart == 0) {
                if (onPickUserListener != null) {
                    onPickUserListener.onDelete();
                }
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE. Returning true consumes every editor action, not just
        // Done.
        if (6 == actionId) {
            // 如果键盘开启的话 则关闭
            KeyBoardUtils.hideInput(activity, securityEditText);
        }
        return true;
    }

    public interface OnPickUserListener {
        void onTextChanged(String input);

        void onFocusChange(boolean hasFocus);

        void onDelete();
    }
}
