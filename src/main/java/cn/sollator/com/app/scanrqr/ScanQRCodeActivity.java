package cn.sollator.com.app.scanrqr;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.bean.ScanQRCodeData;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.ScanQRUtils;

/**
 * The QR scanner screen. This build has no camera decoder: the text of a code comes with the
 * intent (Intent.EXTRA_TEXT, e.g. shared to the app) or is entered in the input, and is handed to
 * ScanQRUtils, which opens what the code names or reports a hint (identifying, invalid,
 * unidentified, network failure) shown under the input.
 */
public class ScanQRCodeActivity extends RRActivity {
    private EditText qrText;
    private Button scanButton;
    private TextView tips;
    private ScanQRUtils scanQRUtils;

    @Override
    public int getViewId() {
        return R.layout.activity_scan_qrcode;
    }

    @Override
    public void afterViews() {
        commTitle.init(MyApp.getMyString(R.string.scan));
        qrText = findViewById(R.id.qrText_ET);
        scanButton = findViewById(R.id.scan_Button);
        tips = findViewById(R.id.tips_TV);
        scanQRUtils = new ScanQRUtils(this);
        scanButton.setOnClickListener(v -> handle(qrText.getText().toString().trim()));
        // After a failed code, touching the hint starts over.
        tips.setOnClickListener(v -> {
            qrText.setText("");
            tips.setVisibility(View.GONE);
            scanButton.setEnabled(true);
        });
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        String text = intent == null ? null : intent.getStringExtra(Intent.EXTRA_TEXT);
        if (CommonUtils.StringNotNull(text)) {
            qrText.setText(text);
            handle(text.trim());
        }
    }

    private void handle(String text) {
        if (CommonUtils.isFastClick()) return;
        scanQRUtils.handlerQr(text, this::showResult);
    }

    private void showResult(ScanQRCodeData data) {
        if (data == null || isFinishing()) return;
        tips.setVisibility(View.VISIBLE);
        tips.setText(data.text);
        // While identifying (type 2) no second code is taken.
        scanButton.setEnabled(data.type != 2);
    }
}
