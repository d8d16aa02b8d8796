/*
 * Shows the detail screen for one shop item: its image, title, introduction, gold price and a note
 * that depends on the item type. The item arrives either as a parcelable under "data" in the
 * bundle or is fetched by the "shop_id" string param. afterViews reads both sources, and onResume
 * calls getGoodsInfo on every resume. A successful fetch parses the reply into itemData and calls
 * setData. setData fills the views, attaches the scroll listener that drives changed() to fade the
 * back icon and the title bar, and posts the placeholder sizing. The click handler sends itemData
 * to the order screen, closes the screen, or calls AppService.customerService.
 */
package cn.sollator.com.app.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.mm.MMPreviewActivity;
import cn.brimetec.chat.kit.widget.shadowLayout.ShadowLayout;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.bean.ShopItem;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.StatusBarUtil;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.DINProMediumTextView;

import java.util.HashMap;
import java.util.Map;

public class GoodsDetailActivity extends RRActivity {

  @BindView(R.id.scroll_view)
  NestedScrollView scrollView;//滚动控制界面
  @BindView(R.id.rootView)
  View           rootView;//最顶部的视图
  @BindView(R.id.ll_title_content)
  LinearLayout   llTitleContent;//顶部需要渐渐隐藏显示的界面
  @BindView(R.id.iv_back)
  ImageView      ivBack;
  @BindView(R.id.iv_goods_pic)
  ImageView      ivGoodsPic;//商品展示的主图
  @BindView(R.id.tv_goods_name)
  TextView       tvGoodsName;//商品名称
  @BindView(R.id.tv_goods_title)
  TextView       tvGoodsTitle;//商品标题
  @BindView(R.id.ll_content_height)
  LinearLayout   llContentHeight;
  @BindView(R.id.view_placeholder)
  View           viewPlaceholder;//占位 ，填充控件的平滑
  @BindView(R.id.ll_gold_content)
  LinearLayout   llGoldContent;//兑换范围的父控件 ，控制显示与隐藏界面
  @BindView(R.id.price_TV)
  DINProMediumTextView priceTV;//所需的价格
  @BindView(R.id.support_certificate_TV)
  TextView       supportCertificateTV;//描述信息：例如：全站适用，仅支持证券兑换
  @BindView(R.id.support_certificate_LL)
  ShadowLayout   supportCertificateLL;//描述信息的父控件，用于控制界面显示与隐藏
  @BindView(R.id.btn_buy_now)
  Button         btn_buy_now;//立即购买按钮
  @BindView(R.id.exchange_detail_explain_TV)
  TextView exchange_detail_explain_TV;//底部描述
  /**
   * Set in afterViews to 120dp in pixels; changed() divides scrollY by it to get the fade
   * fraction.
   */
  private int viewHeight;//顶部banner隐藏的高度

  /**
   * Status bar height in pixels, read once in afterViews; it also reduces the placeholder height.
   */
  private int statusBarHeight;
  /**
   * Null until it comes from the bundle or from a fetch; setData closes the screen while it is
   * still null.
   */
  private ShopItem itemData;//数据实体类

  /**
   * Replaced by itemData.getId() when the bundle carries an item, so the fetch in onResume uses
   * that item's own id.
   */
  String goodsId; //商品id

  @Override
  public void afterViews() {
    Bundle bundle = getBundleParams();
    if(bundle!=null){
      itemData = bundle.getParcelable("data");
    }
    goodsId  = getStringParam("shop_id");
    // With neither an item nor an id there is nothing to show or fetch.
    if(itemData == null && TextUtils.isEmpty(goodsId) ){
      finish();
    }
    statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
    // The back icon gets a top margin and the title bar gets top padding equal to the status bar
    // height, so both sit below the status bar.
    UIUtils.setMargins2(ivBack, 0, statusBarHeight, 0, 0);
    UIUtils.setPadding2(llTitleContent, 0, statusBarHeight, 0, 0);
    viewHeight =  UIUtils.dip2px(120);
    // Fills the placeholder in the explanation string with the app name.
    exchange_detail_explain_TV.setText(String.format(cn.wildfirechat.UIUtils.getString(R.string.exchange_detail_explain_2_7),cn.wildfirechat.UIUtils.getString(R.string.app_name)));
    // An item in hand is shown at once; with only an id, a loading dialog stays up until
    // getGoodsInfo answers.
    if(itemData != null){
       goodsId = itemData.getId();
      setData();
    }else if(!TextUtils.isEmpty(goodsId)){ //商品id存在的情况下，显示加载框
      showDialog();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    hintStatusBar();
    setBlackText();
    // Runs on every resume, so even an item that came in the bundle is fetched again and shown
    // anew.
    getGoodsInfo();//获取商品详情
  }

  /**
   * 根据商品id获取商品详情
   */
  void getGoodsInfo(){
    Map<String, String> map = new HashMap<>();
    map.put("shop_id",goodsId);
    AppService.Instance().commonGetRequest(AppService.URL_getShopInfo, map,
            new AppService.CommonCallback() {
              @Override
              public void onUiSuccess(Object data) {
                // The dialog is dismissed first; setData then closes the screen if the parsed
                // itemData is null.
                closeDialog();
              itemData =   HandlerJsonUtils.handlerJson(data.toString(),ShopItem.class);
                setData();
              }

              @Override
              public void onUiFailure(int errorCode, String msg) {
                // On failure only the dialog goes away, and the screen keeps whatever itemData it
                // already had.
                closeDialog();

              }
            });
  }

  private void setData() {
    if(itemData ==null ){
      finish();
      return;
    }
    commTitle.init(itemData.getTitle());
    // The preview click is attached only after the image loads, so the placeholder drawable never
    // opens the preview.
    GlideUtil.loadImage(getActivity(), itemData.getImg(), ivGoodsPic, R.drawable.shape_goods_detail_def_image, null, aboolean -> {
        if (aboolean!=null && aboolean){
            //这里表示图片加载成功之后才会进行相关操作
          if (ivGoodsPic!=null){
            ivGoodsPic.setOnClickListener((view) -> {
              // itemData is read at click time, because a later fetch may have replaced it.
              if (itemData==null){return;}
              MMPreviewActivity.startSingleActivity(getActivity(), itemData.getImg());//点击图片  直接进入查看大图
            });
          }

        }
    });
    //商品名称
    tvGoodsName.setText(itemData.getTitle());
    //商品描述
    tvGoodsTitle.setText(itemData.getIntroduction());
    tvGoodsTitle.setVisibility(TextUtils.isEmpty(itemData.getIntroduction())?View.GONE:View.VISIBLE);

    //金币价格
    priceTV.setText(String.valueOf(itemData.getGold_num()));//金币数量
    // Type 1 shows the price block with no note, type 2 hides the price and shows the
    // securities-only note, and type 3 shows both. Any other type leaves these views as they were.
    if (itemData.getType() == 1){
      //这里进入 全站适用
      llGoldContent.setVisibility(View.VISIBLE);
      supportCertificateTV.setText("");
      supportCertificateLL.setVisibility(View.GONE);;
    }else if (itemData.getType() == 2){//仅支持证券
      llGoldContent.setVisibility(View.GONE);
      supportCertificateTV.setText(UIUtils.getString(R.string.only_support_securities));
      supportCertificateLL.setVisibility(View.VISIBLE);
    }else if (itemData.getType() == 3){//支持证券 展示出来
      llGoldContent.setVisibility(View.VISIBLE);
      supportCertificateTV.setText(UIUtils.getString(R.string.support_securities));
      supportCertificateLL.setVisibility(View.VISIBLE);
    }

    // Each setData call sets this listener again, replacing the earlier one.
    scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      @Override
      public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        changed(scrollY);
      }
    });
    setPlaceholderHeight();
  }

  /**
   * The back icon fades three times faster than the title appears. With viewHeight at 360px,
   * scrollY 108 gives alpha 0.3, so the back icon is at 0.1 and the title at 0.3. Below alpha 0.3
   * the title stays fully transparent, and the back icon reaches zero at scrollY 120.
   */
  public void changed(int scrollY) {
    //控制顶部的隐藏跟显示
    // 扣除标题栏高度的中间区域，alpha从0变化到1
    float alpha = scrollY / (viewHeight * 1.0f);
    ivBack.setAlpha(1 - alpha * 3);
    float titleAlpha = 0.0f;
    if (alpha >= 0.3f)  {
      titleAlpha = alpha ;
    }
    llTitleContent.setAlpha( titleAlpha);
  }


  /**
   * 内容较少 设置占位区域的高度，让显示效果更加平滑
   */
  private void setPlaceholderHeight() {
    // Posted to the root view so it runs after layout, when the measured heights exist.
    rootView.post(new Runnable() {
      @Override
      public void run() {
        UIUtils.getScreenHeight(getContext());
        // The root height, minus the status bar, the title bar height, the content block and 68dp.
        // For example 2000 - 60 - 132 - 1200 - 204 = 404px.
        int bsHeight = rootView.getMeasuredHeight() -
                statusBarHeight -
                (int) MyApp.getMyDimension(R.dimen.comm_title_height) -
                llContentHeight.getMeasuredHeight() -
                UIUtils.dip2px(68);
        UIUtils.setViewSize(viewPlaceholder, ViewGroup.LayoutParams.MATCH_PARENT, bsHeight);
      }
    });
  }



  /**
   * One handler serves the three ids that the binding class wires up.
   */
  @OnClick({R.id.btn_buy_now, R.id.iv_back,R.id.ll_customer_service})
  public void onViewClicked(View view) {
    switch (view.getId()) {

      case R.id.ll_customer_service:
        AppService.Instance().customerService(this, 1,0);

        break;
      case R.id.btn_buy_now:
        //立即购买
        Bundle bundle = new Bundle();
        // Uses the same "data" key that afterViews reads, so the order screen gets the current
        // item.
        bundle.putParcelable("data",itemData);
        startClass(UIUtils.getString( R.string.OrderDetailActivity), null, true, bundle);

        break;
      case R.id.iv_back:
        finish();
        break;
    }
  }

  @Override
  public int getViewId() {
    return R.layout.activity_goods_detail;
  }
}
