/*
 * Prefills six text fields from the Address extra "data" and saves them through the title bar's
 * save action. save trims the fields, builds the request map, and stops with a toast if any of the
 * three required fields is empty. Otherwise it shows a dialog and posts the map. On success it
 * returns that same map as string extras with RESULT_OK and finishes; on failure it only closes
 * the dialog and shows the message.
 */
package cn.sollator.com.app.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.bean.Address;
import cn.sollator.com.kit.third.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits the user's delivery address (the current one comes as the Address extra "data"). Saving
 * stores it on the server and returns its fields (consignee, mobile, province, city, area,
 * detailed_address) as extras with RESULT_OK.
 */
public class AddAddressActivity extends RRActivity {
    private EditText consignee_ET;
    private EditText mobile_ET;
    private EditText province_ET;
    private EditText city_ET;
    private EditText area_ET;
    private EditText detailed_ET;

    @Override
    public int getViewId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void afterViews() {
        // The right-hand title button is the only way to reach save.
        commTitle.init(UIUtils.getString(R.string.receive_address), "", UIUtils.getString(R.string.save), 0, v -> save());
        consignee_ET = findViewById(R.id.consignee_ET);
        mobile_ET = findViewById(R.id.mobile_ET);
        province_ET = findViewById(R.id.province_ET);
        city_ET = findViewById(R.id.city_ET);
        area_ET = findViewById(R.id.area_ET);
        detailed_ET = findViewById(R.id.detailed_ET);
        Bundle extras = getBundleParams();
        // With no extras or no "data" every field starts blank, the case of a new address.
        Address address = extras == null ? null : extras.getParcelable("data");
        if (address != null) {
            consignee_ET.setText(address.getConsignee());
            mobile_ET.setText(address.getMobile());
            province_ET.setText(address.getProvince());
            city_ET.setText(address.getCity());
            area_ET.setText(address.getArea());
            detailed_ET.setText(address.getDetailed_address());
        }
    }

    private static String text(EditText editText) {
        // Trimmed, so spaces at either end are neither checked nor sent.
        return editText.getText().toString().trim();
    }

    private void save() {
        // Built before the check and reused as the result extras, so the caller gets exactly what
        // the server was sent.
        Map<String, Object> params = new HashMap<>();
        params.put("consignee", text(consignee_ET));
        params.put("mobile", text(mobile_ET));
        params.put("province", text(province_ET));
        params.put("city", text(city_ET));
        params.put("area", text(area_ET));
        params.put("detailed_address", text(detailed_ET));
        // Only consignee, mobile and detailed address are required; province, city and area may be
        // empty.
        if (TextUtils.isEmpty(text(consignee_ET)) || TextUtils.isEmpty(text(mobile_ET)) || TextUtils.isEmpty(text(detailed_ET))) {
            toast(UIUtils.getString(R.string.please_fill_consignee_info));
            return;
        }
        // The dialog is closed in both callbacks, so a failed save leaves the screen usable for
        // another try.
        showDialog();
        AppService.Instance().commonPostRequest(AppService.URL_SET_ADDRESS, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                closeDialog();
                toast(UIUtils.getString(R.string.save_success));
                Intent data = new Intent();
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    // Extras use the same keys as the request; the values are already strings.
                    data.putExtra(entry.getKey(), String.valueOf(entry.getValue()));
                }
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
