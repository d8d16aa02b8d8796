/*
 * Full-width picker anchored to the bottom of the screen, offering camera, album and cancel
 * options. The constructor keeps the context and activity from the controller. initView wires the
 * three text views: the camera option checks camera and storage permissions on Android M and
 * later, and the album and cancel options only close the dialog. showDialog queues a common dialog
 * on MyDialogManager and does not show this picker.
 */
package cn.sollator.com.kit.mydialogkit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.kit.base.DialogCommBase;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.CommDialogData;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.utils.CommonUtils;

import android.view.Gravity;

public class PicPickerDialog extends DialogCommBase implements View.OnClickListener {
    private TextView photograph_tv, photoAlbum_tv, cancel_tv;
    private Activity activity;
    private Context context;

    public PicPickerDialog(ActivityIntentInterface ctrl) {
        super(ctrl.getContext());
        this.context = ctrl.getContext();
        this.activity = ctrl.getActivity();
    }

    protected int getViewLayoutId() {
        return R.layout.dialog_pic_picker;
    }

    @Override
    public void initView() {
        setView(getViewLayoutId());
        cancel_tv = (TextView) this.findViewById(R.id.cancel_tv);
        photograph_tv = (TextView) this.findViewById(R.id.photograph_tv);
        photoAlbum_tv = (TextView) this.findViewById(R.id.photoAlbum_tv);

        photograph_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] permissionsCamera = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // When a permission is missing the dialog stays open and the activity asks for
                // both permissions with request code 100; the answer arrives at the activity's
                // permission result callback, not here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !CommonUtils.checkPermission(context, permissionsCamera)) {
                    activity.requestPermissions(permissionsCamera, 100);
                }else{
                    // With permissions granted, or below M, the click only dismisses; this class
                    // starts no camera intent.
                    myDismiss();
                }
            }
        });

        photoAlbum_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDismiss();
            }
        });

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDismiss();
            }
        });

        //设置返回键，Dialog消失
        this.setCancelable(true);
    }

    @Override
    protected int getWindowManagerWidth() {
        // Returns MATCH_PARENT for the window width this hook supplies to DialogCommBase.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override public void init() {
        super.init();
        // Gravity is set after super.init(), so it is layered on the base class's window setup;
        // getWindow() must be non-null at this point.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * 显示通用对话框
     *
     * @param title
     * @param message
     * @param positiveText
     * @param negativeText
     * @param positiveClick
     * @param negativeClick
     */
    public void showDialog(String title, String message, String positiveText, String negativeText, View.OnClickListener positiveClick, View.OnClickListener negativeClick) {
        // Queues a common dialog at level THREE on the shared manager; nothing about this picker
        // changes.
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog,new CommDialogData(title, message, positiveText, negativeText, positiveClick, negativeClick));
    }



    @Override
    public void onClick(View view) {

    }

    @Override
    public void show() {
        super.show();
        // Tap-outside cancellation is turned on after every show, whatever was set before.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Calls dismiss only while the dialog is visible, so repeated taps do nothing more.
     */
    public void myDismiss(){
        if (isShowing()) {
            dismiss();
        }
    }

}
