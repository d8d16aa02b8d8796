package cn.sollator.com.kit.bean;

import cn.sollator.com.kit.widgets.umengshare.ShareDialog;

/**
 * A share dialog waiting in the dialog queue; shown only on the activity it was built for.
 */
public class UMShareDialogData {
    public ShareDialog shareDialog;

    public UMShareDialogData(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }
}
