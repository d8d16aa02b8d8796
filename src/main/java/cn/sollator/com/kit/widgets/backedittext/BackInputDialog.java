/*
 * Collects a chat line in a full-width dialog at the bottom and reports each outcome as a
 * BackInputDialogData event carrying a type, a text and the colour index last passed to
 * showDialog. initView wires up four controls: Back (through BackEditText's callback), the
 * keyboard's send action, the send button and the gift button. showDialog fills the input and
 * shows the dialog, and every close posts type 0 with whatever text remains. Because send clears
 * the input before dismissing, a sent message is followed by a type 0 event with empty text.
 */
package cn.sollator.com.kit.widgets.backedittext;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.kit.base.DialogCommBase;
import cn.sollator.com.kit.bean.BackInputDialogData;
import cn.sollator.com.kit.utils.EventBusUtil;

/**
 * The chat input of the landscape player, at the bottom over the video. It reports through
 * EventBus as BackInputDialogData: type 1 sends the text, type 2 opens the gifts, and on closing
 * type 0 hands the unsent text and colour back to the portrait input.
 */
public class BackInputDialog extends DialogCommBase {

    private BackEditText etInput;
    /**
     * Set from the last showDialog data and echoed in every posted event, so the receiver gets
     * back the colour it handed in; it stays 0 until data arrives.
     */
    private int colorIndex;

    public BackInputDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_back_input);
        setCanceledOnTouchOutside(true);
        etInput = findViewById(R.id.et_input);
        etInput.setHint(R.string.send_text_hint);
        // dismiss also fires the dismiss listener below, so Back returns the unsent text as a type
        // 0 event.
        etInput.setCallBack(this::dismiss);
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send();
                return true;
            }
            // Returning false leaves other editor actions to the default handling.
            return false;
        });
        findViewById(R.id.tv_send).setOnClickListener(v -> send());
        TextView tvGift = findViewById(R.id.tv_gift);
        tvGift.setText(R.string.gift);
        tvGift.setOnClickListener(v -> {
            // The gift tap posts type 2 and then dismisses, so a type 0 event with the current
            // text follows it.
            post(2, "");
            dismiss();
        });
        // Runs on every dismissal (Back, outside touch, send or gift) and reads the input at that
        // moment.
        addOnDismissListener(dialog -> post(0, etInput.getText().toString()));
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getWindowManagerWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    public void showDialog(BackInputDialogData data) {
        if (data != null) {
            colorIndex = data.curentColorIndex;
            // A null string becomes empty; moving the selection to length puts the cursor after
            // the restored text.
            etInput.setText(data.string == null ? "" : data.string);
            etInput.setSelection(etInput.length());
        }
        show();
        etInput.requestFocus();
    }

    private void send() {
        String text = etInput.getText().toString().trim();
        // Text that is empty or only whitespace does nothing, and the dialog stays open.
        if (text.isEmpty()) {
            return;
        }
        post(1, text);
        // The input is cleared before dismissing, so the type 0 event carries "" and the sent text
        // is not handed back.
        etInput.setText("");
        dismiss();
    }

    private void post(int type, String text) {
        BackInputDialogData data = new BackInputDialogData();
        data.type = type;
        data.string = text;
        data.curentColorIndex = colorIndex;
        EventBusUtil.post(data);
    }
}
