/*
 * Shows a banner ad image whose content is fetched from the server for a type read from XML
 * attributes. After inflation it waits two seconds for type 1 (other types fetch at once), asks
 * AppService for the ad, parses the JSON reply and loads the image through Glide. Only when a
 * drawable arrives does it size the image to the full display width and become visible. Tapping
 * the image opens the stored URL, and tapping the close icon hides the view. When linked to a
 * LiveFunGameFloatView it gives way to that float: it hides when the float reports shown, fetches
 * again when it reports hidden, and does not show while the float is visible.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.bean.ActivityAdvertising;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

public class ActivityAdvertisingView extends ViewBase implements SucceedCallBackListener<Boolean> {

    @BindView(R.id.iv_advertising)
    ImageView ivAdvertising;
    /**
     * Set only after the image has loaded and the view has been made visible.
     */
    private String advertisingUrl;
    private int type;//广告类型
    /**
     * Optional; while set and visible, it stops a loaded ad from being shown.
     */
    private LiveFunGameFloatView viewFunGameFloat;

    public ActivityAdvertisingView(Context context) {
        this(context, null);
    }

    public ActivityAdvertisingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityAdvertisingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.ActivityAdvertisingView);
        // Index 0 is the first attribute of the ActivityAdvertisingView styleable; a missing
        // attribute gives 1.
        type = typedArray.getInteger(0, 1);
        typedArray.recycle();
    }

    @Override
    public void afterViews(View view) {
        ivAdvertising.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Type 1 waits 2000 ms before the request; every other type fetches with no delay.
        MyApp.postDelayed(this::getActivityAdvertising, type == 1 ? 2 * 1000 : 0);
    }

    private void getActivityAdvertising() {
        AppService.Instance().getActivityAdvertising(String.valueOf(type),
                new AppService.CommonCallback() {
                    @Override
                    public void onUiSuccess(Object o) {
                        // A null reply or JSON that does not parse leaves the view as it was.
                        if (o == null) {
                            return;
                        }
                        ActivityAdvertising advertising =
                                HandlerJsonUtils.handlerJson(o.toString(), ActivityAdvertising.class);
                        if (advertising == null) {
                            return;
                        }
                        GlideUtil.loadImageTransformation(getContext(), advertising.getImage(),
                                ivAdvertising, drawable -> {
                                    if (drawable != null) {
                                        // The float view takes precedence, so the ad stays hidden
                                        // while the float is visible.
                                        if (viewFunGameFloat != null && viewFunGameFloat.getVisibility() == VISIBLE) {
                                            return;
                                        }
                                        // Height keeps a 60:375 ratio to the width; for example, a
                                        // 1080 px display gives 1080*60/375 = 172 px after integer
                                        // division.
                                        ivAdvertising.getLayoutParams().height =
                                                UIUtils.getDisplayWidth() * 60
                                                        / 375;
                                        ivAdvertising.getLayoutParams().width =
                                                UIUtils.getDisplayWidth();
                                        ivAdvertising.requestLayout();

                                        setVisibility(VISIBLE);
                                        advertisingUrl = advertising.getUrl();
                                        requestLayout();
                                    }
                                });
                    }

                    @Override
                    public void onUiFailure(int code, String msg) {

                    }
                });
    }

    @OnClick({R.id.iv_advertising, R.id.closeAd_IM})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_advertising:
                startClass(advertisingUrl);
                break;
            case R.id.closeAd_IM:
                setVisibility(GONE);
                break;
        }
    }

    @Override
    public int getViewId() {
        return R.layout.view_activity_ad;
    }

    public void setViewFunGameFloat(LiveFunGameFloatView viewFunGameFloat) {
        this.viewFunGameFloat = viewFunGameFloat;
        // The argument must be non-null, since it is dereferenced here; this registers the view to
        // receive the float's visibility changes.
        viewFunGameFloat.setShowListener(this);
    }

    @Override
    public void succeedCallBack(@Nullable Boolean isShow) {
        // True hides the ad; null or false starts a new fetch, which can show the ad again.
        if (isShow != null && isShow) {
            setVisibility(GONE);
        } else {
            getActivityAdvertising();
        }
    }
}
