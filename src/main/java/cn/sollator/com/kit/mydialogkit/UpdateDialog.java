/*
 * Prompts for an app update in a dialog that back and outside touches cannot close. setData stores
 * the update info and listener, saves the browser download link, fills version and notes, picks
 * the forced or normal layout and shows it. status tracks the screen: 0 forced prompt, 1 normal
 * prompt, 2 downloading, 3 and 4 the two retry screens. Each state setter returns early when
 * already in its state, so repeated calls do not redo the view changes. Confirm asks the listener
 * to download, close records a postponement and dismisses, and either web link opens the saved
 * URL.
 */
package cn.sollator.com.kit.mydialogkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.brimetec.chat.kit.widget.shadowLayout.ShadowLayout;
import cn.sollator.com.R;
import cn.sollator.com.app.present.socket.SocketPresent;
import cn.sollator.com.kit.base.DialogCommBase;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.bean.UpdateDate;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.update.listener.UpdateDialogListener;

import java.util.Date;

public class UpdateDialog extends DialogCommBase implements View.OnClickListener {


    UpdateDate updateDate;

    private ShadowLayout slOk;
    private ImageView ivCancel;
    private View progressContent;
    private TextView tvProgressValue;
    private ProgressBar progressBar;

    private TextView tvVersion_name;
    private TextView updateMessage;

    private UpdateDialogListener updateDialogListener;
    /**
     * Defaults to forced until setData reads the real flag; forced mode hides the close button in
     * every state.
     */
    private boolean force_update = true;
    private String downBrowserUrl;

    public UpdateDialog(Context context) {
        super(context, R.style.SignInDialog);

    }

    @SuppressLint("WrongViewCast")
    @Override
    public void initView() {
        setView(R.layout.dialog_edition_update);

        setCancelable(false);
        setCanceledOnTouchOutside(false);


        slOk = findViewById(R.id.sl_ok);
        slOk.setOnClickListener(this);


        ivCancel = findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(this);
        findViewById(R.id.tv_goto_web).setOnClickListener(this);
        findViewById(R.id.tv_goto_web2).setOnClickListener(this);
        tvVersion_name = findViewById(R.id.tv_version_name);
        updateMessage = findViewById(R.id.update_message);
        progressContent = findViewById(R.id.rl_progress_content);
        tvProgressValue = findViewById(R.id.tv_progress_value);
        progressBar = findViewById(R.id.progressBar);


    }

    public void setData(UpdateDate date, final UpdateDialogListener updateDialogListener) {
        if (date == null) return;

        this.updateDate = date;
        downBrowserUrl = date.getDownBrowserUrl();
        // Saved to preferences as well as kept here for the web links.
        SPUtil.setDownBrowserUrl(downBrowserUrl);
        this.updateDialogListener = updateDialogListener;
        String content = updateDate.getContent();
        updateMessage.setText(CommonUtils.StringNotNull(content) ? content : "");
        String version = updateDate.getVersion();
        // Prefixed with V, e.g. 2.1.0 shows as V2.1.0.
        tvVersion_name.setText("V" + version);
        force_update = updateDate.isForce_update();
        initStatus();
        super.show();
    }

    /**
     * -1 matches no state, so the first setter called always applies its layout.
     */
    int status = -1;
    /**
     * Highest percentage shown so far.
     */
    int progressValue = 0;

    public void initStatus() {
        if (force_update) {
            setForceUpdate();
        } else {
            setNormalUpdate();
        }
    }

    public void setForceUpdate() {
        if (status != 0) {
            status = 0;
        } else {
            return;
        }


        slOk.setVisibility(View.VISIBLE);
        ivCancel.setVisibility(View.GONE);
        progressContent.setVisibility(View.GONE);

    }

    public void setNormalUpdate() {
        if (status != 1) {
            status = 1;
        } else {
            return;
        }


        slOk.setVisibility(View.VISIBLE);
        ivCancel.setVisibility(View.VISIBLE);
        progressContent.setVisibility(View.GONE);

    }

    public void setProgress(int progressValue) {
        // Only the first progress call switches to the progress layout; later calls just update
        // the numbers.
        if (status != 2) {
            status = 2;

            progressContent.setVisibility(View.VISIBLE);
            slOk.setVisibility(View.GONE);
            if (force_update) {
                ivCancel.setVisibility(View.GONE);
            } else {
                ivCancel.setVisibility(View.VISIBLE);
            }
        }


        // Lower values are ignored, so 40 followed by 35 keeps 40 on screen.
        if (progressValue < this.progressValue) return;

        this.progressValue = progressValue;
        tvProgressValue.setText(progressValue + "%");
        tvProgressValue.setTextColor(UIUtils.getColor(R.color.black_666));
        if (progressBar != null) {
            // The bar is drawn at no less than 4 while the label keeps the real number: 2 shows as
            // 2% with the bar at 4.
            if (progressValue < 4) progressValue = 4;
            progressBar.setProgress(progressValue);
        }


    }


    public void setReUpdate() {
        if (status != 3) {
            status = 3;
        } else {
            return;
        }


        setReUpdateTwo();


    }


    /**
     * Shared by states 3 and 4: the label shows the down_stop text in the primary colour over the
     * last progress, and the confirm button stays hidden.
     */
    private void setReUpdateTwo() {
        tvProgressValue.setText(UIUtils.getString(R.string.down_stop));
        tvProgressValue.setTextColor(UIUtils.getColor(R.color.colorPrimary));

        progressContent.setVisibility(View.VISIBLE);
        slOk.setVisibility(View.GONE);
        if (force_update) {
            ivCancel.setVisibility(View.GONE);
        } else {
            ivCancel.setVisibility(View.VISIBLE);
        }
    }

    public void setErrorUpdate() {
        if (status != 4) {
            status = 4;
        } else {
            return;
        }


        setReUpdateTwo();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sl_ok:
                if (updateDialogListener != null) {
                    updateDialogListener.updateDownLoad();
                }
                break;
            case R.id.iv_cancel:
                if (this.isShowing()) {
                    // postpone the next prompt by one week, rounded down to midnight
                    long ms = SocketPresent.now * 1000L;
                    // SocketPresent.now is scaled by 1000, so it is read as seconds; the week adds
                    // 604,800,000 ms, which fits in an int.
                    ms += 7 * 24 * 60 * 60 * 1000;
                    Date date = new Date(ms);
                    // Rebuilding from year, month and day drops the time of day in the device's
                    // local zone.
                    date = new Date(date.getYear(), date.getMonth(), date.getDate());

                    // Stored as the version, an underscore and the midnight millis, so the
                    // postponement is tied to this version.
                    SPUtil.setStringValue("next_version_dialog_show_time", updateDate.getVersion() + "_" + date.getTime());

                    dismiss();
                }

                break;
            case R.id.tv_goto_web:
            case R.id.tv_goto_web2:
                IntentUtils.gotoDefaultWeb(getInterface(), downBrowserUrl);
                break;
        }
    }

    /**
     * Runs the confirm button's click path as if tapped, only while shown and once initView has
     * bound the button.
     */
    public void clickUpdate(){
        if(isShowing() && slOk != null){
            slOk.performClick();
        }
    }

    /**
     * Only notifies the listener; it does not dismiss the dialog.
     */
    public void cancelUpdate(){
        if(updateDialogListener != null){
            updateDialogListener.cancelUpdate();
        }
    }
}
