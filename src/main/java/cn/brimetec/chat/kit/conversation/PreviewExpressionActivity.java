/*
 * Shows one expression image in a zoomable PhotoView and, for a custom expression not yet saved,
 * offers a button to add it. With an image_name parameter, it looks up a built-in expression by
 * name, loads that resource and hides the add button. Otherwise it uses expression_id and url,
 * showing the add button only when DiyExpressionUtils has no entry with that id.
 */
package cn.brimetec.chat.kit.conversation;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.utils.DiyExpressionUtils;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.bean.InsideExpressionData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.InsideExpressionUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

import com.king.zxing.R;
import com.luck.picture.lib.photoview.PhotoView;

public class PreviewExpressionActivity extends RRActivity {

    @BindView(R.id.preview_image)
    PhotoView previewImage;
    @BindView(cn.babalive.com.R.id.tv_add_expression)
    TextView tvAddExpression;
    /**
     * Set only on the custom-expression path and read later by the add click.
     */
    private String expression_id;

    @Override
    public int getViewId() {
        return cn.babalive.com.R.layout.activity_preview_expression;
    }

    @Override
    public void afterViews() {

        float screenWidth = UIUtils.getScreenWidth(getContext());
        float dimension = MyApp.getMyDimension(cn.babalive.com.R.dimen.preview_expression_size);
        // The initial scale makes the image appear at the preview size. For example, a 600 px
        // dimension on a 1080 px screen gives an initial scale of 600/1080 ≈ 0.556 and a maximum
        // of 1080 × 1.2 / 600 = 2.16.
        float initScale = dimension / screenWidth;
        previewImage.setScaleLevels(0.3F, initScale, screenWidth * 1.2F / dimension);
        previewImage.setNeedRest(true);
        previewImage.setNoDoubleTap(true);
        previewImage.setInitScale(initScale);
        String imageName = getStringParam("image_name");
        if (CommonUtils.StringNotNull(imageName)) {
            tvAddExpression.setVisibility(View.GONE);
            InsideExpressionData dataByName = InsideExpressionUtils.getDataByName(imageName);
            // An unknown name leaves the image empty rather than failing.
            if (dataByName != null) {
                GlideUtil.loadImage(getContext(), Integer.valueOf(dataByName.getResId()), previewImage);
            }
        } else {
            expression_id = getStringParam("expression_id");
            tvAddExpression.setVisibility(DiyExpressionUtils.getInstance().
                    getDataById(this, expression_id) == null ?
                    View.VISIBLE : View.GONE);
            GlideUtil.loadImage(getContext(), getStringParam("url"), previewImage);
        }
    }


    @OnClick({cn.babalive.com.R.id.iv_back, cn.babalive.com.R.id.tv_add_expression})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case cn.babalive.com.R.id.iv_back:
                finish();
                break;
            case cn.babalive.com.R.id.tv_add_expression:
                // On success the button is hidden and the custom list is reloaded with no
                // callback, so other screens reading DiyExpressionUtils can see the new entry.
                DiyExpressionUtils.getInstance().addExpression(this, expression_id, result -> {
                    tvAddExpression.setVisibility(View.GONE);
                    DiyExpressionUtils.getInstance().loadList(getContext(), null);
                });
                break;
            default:
                break;
        }
    }

}
