/*
 * Adds a location entry to the panel. On API 23 and above it asks the host WfcBaseActivity whether
 * the listed location permissions are held and, if not, requests them with request code 100.
 * filter returns true for targets containing "xiaomishu" and otherwise defers to ConversationExt.
 * onActivityResult does nothing.
 */
package cn.brimetec.chat.kit.conversation.ext;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.annotation.ExtContextMenuItem;
import cn.brimetec.chat.kit.conversation.ext.core.ConversationExt;
import cn.wildfirechat.model.Conversation;

public class LocationExt extends ConversationExt {
    @Override
    public int priority() {
        return 100;
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_func_shot;
    }

    @Override
    public boolean filter(Conversation conversation) {
        if(conversation != null && conversation.target.contains("xiaomishu")){
            return true;
        }
        return super.filter(conversation);
    }
    @Override
    public String title(Context context) {
        return "位置";
    }


    @ExtContextMenuItem(title = "位置")
    public void pickLocation(View containerView, Conversation conversation) {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        // The SDK check comes first, and && short-circuits, so the cast and
        // Activity.requestPermissions, which exists from API 23, run only on M or later. Even
        // then, activity must be a WfcBaseActivity or the cast throws ClassCastException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !((WfcBaseActivity)activity).checkPermission(permissions)) {
            // The grant result goes to the activity's onRequestPermissionsResult, not to this
            // extension's onActivityResult.
            activity.requestPermissions(permissions, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
