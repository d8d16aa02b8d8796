/*
 * Shows a QR code for a user or a group, chosen by the intent's type. afterViews sets the title,
 * hint, portrait and name straight from the intent extras. loadQRCode then asks the server for the
 * code image. The loading layout shows progress, then either the image or an error with a retry
 * that calls loadQRCode again.
 */
package cn.brimetec.chat.kit.qrcode;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.babalive.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.LoadingLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the QR code others scan to add the user (or join a group, by type): the portrait and name,
 * and the code image the server makes for it (URL_CREATE_QRCODE {type, user_id; type 2: group_id} answers {code_img}).
 */
public class MyQRCodeActivity extends RRActivity {
    private ImageView portraitImageView;
    private TextView nameTextView;
    private ImageView qrCodeImageView;
    private LoadingLayout loadingLayout;

    /** type: what the code stands for, as ScanQRUtils reads it (1 adds the user as a friend, 2 joins the group userId). */
    public static Intent buildQRCodeIntent(Context context, String userId, String name, String portrait, int type) {
        // Only carries extras. When type is 2, userId is sent to the server as group_id.
        Intent intent = new Intent(context, MyQRCodeActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("name", name);
        intent.putExtra("portrait", portrait);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public int getViewId() {
        return R.layout.my_qrcode_activity;
    }

    @Override
    public void afterViews() {
        // Any type other than 2, including a missing extra (default 1), is shown as a personal
        // code.
        boolean group = getIntent().getIntExtra("type", 1) == 2;
        commTitle.init(UIUtils.getString(group ? R.string.chat_group_qrcode : R.string.my_qrcode));
        if (group) ((TextView) findViewById(R.id.hintTextView)).setText(R.string.chat_group_qrcode_hint);
        portraitImageView = findViewById(R.id.portraitImageView);
        nameTextView = findViewById(R.id.nameTextView);
        qrCodeImageView = findViewById(R.id.qrCodeImageView);
        loadingLayout = findViewById(R.id.loading);
        GlideUtil.loadCircleImage(getIntent().getStringExtra("portrait"), portraitImageView);
        nameTextView.setText(getIntent().getStringExtra("name"));
        loadingLayout.setRetryListener(v -> loadQRCode());
        loadQRCode();
    }

    private void loadQRCode() {
        loadingLayout.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(getIntent().getIntExtra("type", 1)));
        // Type 2 sends the id as group_id and every other type sends it as user_id. For example,
        // type 2 with id g1 gives {type=2, group_id=g1}.
        params.put(getIntent().getIntExtra("type", 1) == 2 ? "group_id" : "user_id", getIntent().getStringExtra("userId"));
        AppService.Instance().commonGetRequest(AppService.URL_CREATE_QRCODE, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object responseObj) throws JSONException {
                // A missing or empty code_img counts as an error, so retry stays available.
                String codeImage = new JSONObject(responseObj.toString()).optString("code_img");
                if (TextUtils.isEmpty(codeImage)) {
                    loadingLayout.showError();
                    return;
                }
                GlideUtil.loadImage(codeImage, qrCodeImageView);
                loadingLayout.showContent();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // The error text carries the server's code and message.
                loadingLayout.setErrorText(code, msg);
                loadingLayout.showError();
            }
        });
    }
}
