/*
 * Prefills two text fields from the remark and describe params; the Save action in the title runs
 * save. save trims both values, posts them with the target user's ids, and on success shows a
 * toast, sets the result and finishes. On failure it only shows the message and keeps the screen
 * open with the edits in place.
 */
package cn.sollator.com.app.chat;

import android.content.Intent;
import android.widget.EditText;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.third.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits the remark name and description the signed-in user keeps for another user (params user_id,
 * im_uid, remark, describe). Saving sends them to the server and returns them to the caller as the
 * extras "remark" and "describe" with RESULT_OK.
 */
public class RemarkSettingActivity extends RRActivity {
    private EditText remark_ET;
    private EditText describe_ET;

    @Override
    public int getViewId() {
        return R.layout.activity_remark_setting;
    }

    @Override
    public void afterViews() {
        // The title's right-hand Save action is wired to save.
        commTitle.init(UIUtils.getString(R.string.remark_setting), "", UIUtils.getString(R.string.save), 0, v -> save());
        remark_ET = findViewById(R.id.remark_ET);
        describe_ET = findViewById(R.id.describe_ET);
        remark_ET.setText(getStringParam("remark"));
        describe_ET.setText(getStringParam("describe"));
        // Puts the cursor after the prefilled remark, e.g. after "Tom" it sits at index 3.
        remark_ET.setSelection(remark_ET.getText().length());
    }

    private void save() {
        // Both values are trimmed, and empty values are still sent, so clearing a field saves it
        // as empty.
        String remark = remark_ET.getText().toString().trim();
        String describe = describe_ET.getText().toString().trim();
        Map<String, Object> params = new HashMap<>();
        // The user_id param is sent under the key anchor_id.
        params.put("anchor_id", getStringParam("user_id"));
        params.put("im_uid", getStringParam("im_uid"));
        params.put("remark", remark);
        params.put("describe", describe);
        showDialog();
        AppService.Instance().commonPostRequest(AppService.URL_SET_REMARK, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                closeDialog();
                toast(UIUtils.getString(R.string.save_success));
                Intent data = new Intent();
                // The caller gets back the trimmed values that were sent; nothing is read from the
                // server's reply.
                data.putExtra("remark", remark);
                data.putExtra("describe", describe);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                toast(msg);
            }
        });
    }
}
