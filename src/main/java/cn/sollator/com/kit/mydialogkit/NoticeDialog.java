package cn.sollator.com.kit.mydialogkit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.kit.base.DialogBase;
import cn.sollator.com.kit.bean.NoticeData;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.glide.GlideUtil;

/**
 * An announcement (CommonUtils.setNoticeData): a text notice (notice_type 1: title and content) or
 * an image notice (notice_type 2: content is the image url, its Drawable preloaded into bitmap),
 * with up to two link buttons (ico1/ico2 title and url). Without link buttons an "I know" button
 * closes it.
 */
public class NoticeDialog extends DialogBase implements View.OnClickListener {

    private TextView tvTitle, tvContent, tvIco1, tvIco2;
    private View svContent;
    private ImageView ivContent;
    private NoticeData data;

    public NoticeDialog(ActivityIntentInterface intentInterface) {
        super(intentInterface);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_notice);
        tvTitle = findViewById(R.id.tv_title);
        svContent = findViewById(R.id.sv_content);
        tvContent = findViewById(R.id.tv_content);
        ivContent = findViewById(R.id.iv_content);
        tvIco1 = findViewById(R.id.tv_ico1);
        tvIco2 = findViewById(R.id.tv_ico2);
        tvIco1.setOnClickListener(this);
        tvIco2.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Fills and shows the notice, and stores its show records (noticeShow) so setNoticeData can
     * tell whether it was already shown. Null data is ignored.
     */
    public NoticeDialog setData(NoticeData data) {
        if (data == null) {
            return this;
        }
        this.data = data;
        tvTitle.setText(data.getTitle());
        tvTitle.setVisibility(CommonUtils.StringNotNull(data.getTitle()) ? View.VISIBLE : View.GONE);
        if (data.getNotice_type() == 2) {
            svContent.setVisibility(View.GONE);
            ivContent.setVisibility(View.VISIBLE);
            if (data.getBitmap() != null) {
                ivContent.setImageDrawable(data.getBitmap());
            } else {
                GlideUtil.loadImage(data.getContent(), ivContent);
            }
        } else {
            ivContent.setVisibility(View.GONE);
            svContent.setVisibility(View.VISIBLE);
            tvContent.setText(data.getContent());
        }
        boolean ico1 = CommonUtils.StringNotNull(data.getIco1_title());
        boolean ico2 = CommonUtils.StringNotNull(data.getIco2_title());
        tvIco1.setText(ico1 ? data.getIco1_title() : UIUtils.getString(R.string.i_know));
        tvIco1.setVisibility(ico1 || !ico2 ? View.VISIBLE : View.GONE);
        tvIco2.setText(data.getIco2_title());
        tvIco2.setVisibility(ico2 ? View.VISIBLE : View.GONE);
        if (data.getNoticeShow() != null) {
            SPUtil.setNoticeShow(data.getNoticeShow());
        }
        if (!isShowing()) {
            show();
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        if (isShowing()) {
            dismiss();
        }
        if (data == null) {
            return;
        }
        // A link button opens its url as a route of the app or, for http(s), in the web view.
        String url = null;
        if (v.getId() == R.id.tv_ico1 && CommonUtils.StringNotNull(data.getIco1_title())) {
            url = data.getIco1_url();
        } else if (v.getId() == R.id.tv_ico2) {
            url = data.getIco2_url();
        }
        if (CommonUtils.StringNotNull(url) && getCtrl() != null) {
            getCtrl().startClass(url);
        }
    }
}
