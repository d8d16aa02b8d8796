/*
 * Shows a fan group's name and QR code image, and on the save action stores that image to the
 * device. showDialog takes the ActivityBase later used for the storage permission request; a null
 * data object leaves the dialog hidden. Saving runs as a chain of callbacks: the permission
 * result, then Glide's file for the image URL, then ImageUtils writing it, after which a toast
 * reports the outcome and the dialog closes on success.
 */
package cn.sollator.com.kit.mydialogkit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.app.base.ActivityBase;
import cn.sollator.com.kit.base.DialogCommBase;
import cn.sollator.com.kit.bean.AnchorGroupQRDialogData;
import cn.sollator.com.kit.third.utils.ImageUtils;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.MyDataManager;
import cn.sollator.com.kit.utils.glide.GlideUtil;

/**
 * 群二维码
 */
public class AnchorGroupQRDialog extends DialogCommBase implements View.OnClickListener {

    private ActivityBase activityBase;
    private TextView mTvGroupName;
    private ImageView mIvFansQr;
    private String qrCodeImageUrl;

    public AnchorGroupQRDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_anchor_group_qr);
        mTvGroupName = (TextView) findViewById(R.id.tv_group_name);
        mIvFansQr = (ImageView) findViewById(R.id.iv_fans_qr);
        findViewById(R.id.tv_save_image).setOnClickListener(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public AnchorGroupQRDialog showDialog(AnchorGroupQRDialogData dialogData,ActivityBase activityBase) {
        if (dialogData != null) {
            this.activityBase=activityBase;
            // A group name that fails StringNotNull shows as empty text rather than the raw value.
            mTvGroupName.setText(CommonUtils.StringNotNull(dialogData.group_name)?dialogData.group_name:"");
            qrCodeImageUrl=dialogData.code_img;
            GlideUtil.loadImage(qrCodeImageUrl, mIvFansQr);
            show();
        }
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_save_image:
                // With no QR URL stored, the tap does nothing.
                if(!TextUtils.isEmpty(qrCodeImageUrl)){
                    MyDataManager.getStoragePermission(activityBase, b -> {
                        // A null or false permission result stops here without any toast.
                        if(b==null||!b){
                            return;
                        }
                        GlideUtil.loadFileImage(getMyContext(), qrCodeImageUrl, file -> {
                            boolean result = false;
                            // A null file counts as failure, so the user sees the fail toast and
                            // the dialog stays open.
                            if (file != null) {
                                result = ImageUtils.saveQrCodeImageFile(getContext(), file);
                            }
                            if (result) {
                                toast(UIUtils.getString(R.string.save_success));
                                if(isShowing()){
                                    dismiss();
                                }
                            } else {
                                toast(UIUtils.getString(R.string.save_fail));
                            }
                        });
                    });
                }
                break;
        }
    }
}
