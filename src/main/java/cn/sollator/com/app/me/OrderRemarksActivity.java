/*
 * Edits one order remark: the text passed in under "data" is prefilled, and every change stores
 * the trimmed text in content. Confirm returns it under "data" with result code 1000 and closes.
 * The activity is its own TextWatcher.
 */
package cn.sollator.com.app.me;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.KeyBoardUtils;

public class OrderRemarksActivity extends RRActivity implements TextWatcher {
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.tv_confirm)
    Button tvConfirm;

    private String initContent;

    /**
     * Stays null when nothing was passed in and the user never types, so the returned extra is
     * null in that case.
     */
    private String content;
    @Override
    public int getViewId() {
        return R.layout.activity_order_remarks;
    }

    @Override
    public void afterViews() {
        initContent = getStringParam("data");
        commTitle.init(UIUtils.getString(R.string.order_remarks));

        // When prefilled, content is copied directly because the watcher is added only afterward
        // and does not see this setText.
        if (CommonUtils.StringNotNull(initContent)) {
            etRemarks.setText(initContent);
            content = initContent;
            etRemarks.clearFocus();
        } else {
            KeyBoardUtils.setEditTextState(etRemarks);
        }

        etRemarks.addTextChangedListener(this);
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        confirm();
    }

    private void confirm() {

        Intent intent = new Intent();
        intent.putExtra("data", content);
        // The result code 1000 is fixed, so the caller must check for that value; a plain back
        // press does not set a result here.
        setResult(1000, intent);
        toast(UIUtils.getString(R.string.save_success));
        finish();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The trimmed text is read from the field on each change, so content always follows what
        // is on screen.
        content = etRemarks.getText().toString().trim();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
