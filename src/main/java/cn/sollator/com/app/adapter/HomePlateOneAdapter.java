/*
 * Row delegate for home-page plate rows of type HOME_PLATE_ONE, each showing an optional plate
 * title bar and up to two room cards side by side. convert fills the title from the plate bean. It
 * binds the first two entries of the common plate list into the left and right card slots through
 * setViewData and hides a slot when its entry is missing. A card tap opens the live room through
 * the hosting RRActivity, and a tap on the more text opens the plate URL through
 * ActivityIntentInterface, so the holder's context must implement both.
 */
package cn.sollator.com.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.sollator.com.R;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.bean.HomePlateData;
import cn.sollator.com.kit.bean.MainHomeData;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.utils.glide.RoundCornersTransformation;
import cn.sollator.com.kit.widgets.multiitemtype.base.ItemViewDelegate;

import java.util.List;

public class HomePlateOneAdapter implements ItemViewDelegate<MainHomeData> {

    private RoundCornersTransformation transformation;

    /**
     * Built once with a 5 dp radius on the top corners only, and shared by every image load in
     * setViewData.
     */
    public HomePlateOneAdapter(Context mContext) {
        transformation = new RoundCornersTransformation(mContext,
                UIUtils.dip2px(mContext, 5.0F),
                RoundCornersTransformation.CornerType.TOP);
    }

    @Override
    public boolean isForViewType(MainHomeData item, int position) {
        return item.getItemTypes() == MainHomeData.Type.HOME_PLATE_ONE.getKey();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_plate_one_content;
    }

    @Override
    public void convert(ViewHolder holder, MainHomeData s, int position) {
        HomePlateData homePlateData = s.getPlateBean();
        //设置上下分隔线的显示
        holder.setVisible(R.id.view_line,position==0);
        holder.setVisible(R.id.view_line2,s.isLast());
        if (s.isNeedPlateTitle()) {
            holder.setVisible(R.id.ll_title_content,true);
            // With a null plate bean the title bar stays visible, but none of its views are
            // rebound.
            if (homePlateData != null) {
                String title = homePlateData.getName();
                String subTitle = homePlateData.getButton();
                String img = homePlateData.getImg();
                // The bar is hidden only when both name and button text are empty. A title without
                // an image hides just the icon. Missing button text leaves tv_more INVISIBLE, so
                // it still takes up its space.
                if(CommonUtils.StringNotNull(title)||CommonUtils.StringNotNull(subTitle)){
                    if(CommonUtils.StringNotNull(title)){
                        holder.setText(R.id.tv_name,title);
                        holder.setVisible(R.id.tv_name,View.VISIBLE);
                        holder.setImageView(R.id.iv_icon, CommonUtils.StringNotNull(img)?img:"");
                        holder.setVisible(R.id.iv_icon, CommonUtils.StringNotNull(img)? View.VISIBLE: View.GONE);
                    }else {
                        holder.setVisible(R.id.tv_name,false);
                        holder.setVisible(R.id.iv_icon,false);
                    }
                    holder.setText(R.id.tv_more, CommonUtils.StringNotNull(subTitle)?subTitle:"");
                    holder.setVisible(R.id.tv_more, CommonUtils.StringNotNull(subTitle)? View.VISIBLE: View.INVISIBLE);
                    holder.setVisible(R.id.ll_title_content,true);
                }else {
                    holder.setVisible(R.id.ll_title_content,false);
                }
            }
        } else {
            holder.setVisible(R.id.ll_title_content,false);
        }
        // The more listener is set on every bind, even when tv_more is hidden. gotoLikeUrl skips
        // the call when the item or its plate bean is null.
        holder.setOnClickListener(R.id.tv_more,v->{
            gotoLikeUrl(holder,s);
        });
        List<HomePlateData.RoomsBean> plateList = s.getCommPlateList();
        // The slots are only rebound for a non-empty room list. A null or empty list hides both
        // slots.
        if (CommonUtils.ListNotNull(plateList)) {
            // A null entry at index 0 hides only the left card, because the right card is decided
            // separately. For example, a list of [null, room] shows just the right card.
            HomePlateData.RoomsBean roomsBean = plateList.get(0);
            if (roomsBean != null) {
                //当前是直播中就显示图标
                setViewData(holder, roomsBean,
                        R.id.iv_image_picture_l,
                        R.id.tv_name_l,
                        R.id.tv_episode_l,
                        R.id.tv_grade_l,
                        R.id.ll_content_l,
                        R.id.iv_hot_tag_l,
                        R.id.iv_original_tag_l);
                // toumingtu_head is passed as the default drawable for the anchor label image.
                holder.setImageView(R.id.iv_anchor_tag_l,roomsBean.getLabel_url(),R.drawable.toumingtu_head);
            }else {
                holder.getView(R.id.ll_content_l).setVisibility(View.INVISIBLE);
            }
            // With a single entry the right slot becomes INVISIBLE rather than GONE, so its space
            // is kept and the left card does not shift.
            if (plateList.size() > 1){
                HomePlateData.RoomsBean roomsBean2 = plateList.get(1);
                if (roomsBean2 != null) {
                    //当前是直播中就显示图标
                    setViewData(holder, roomsBean2,
                            R.id.iv_image_picture_r,
                            R.id.tv_name_r,
                            R.id.tv_episode_r,
                            R.id.tv_grade_r,
                            R.id.ll_content_r,
                            R.id.iv_hot_tag_r,
                            R.id.iv_original_tag_r);
                    holder.setImageView(R.id.iv_anchor_tag_r,roomsBean2.getLabel_url(),R.drawable.toumingtu_head);
                }else {
                    holder.getView(R.id.ll_content_r).setVisibility(View.INVISIBLE);
                }
            }else {
                holder.getView(R.id.ll_content_r).setVisibility(View.INVISIBLE);
            }
        } else {
            holder.getView(R.id.ll_content_l).setVisibility(View.INVISIBLE);
            holder.getView(R.id.ll_content_r).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Empty text content is hidden as INVISIBLE and an empty image as GONE, the same rule convert
     * applies inline to the title views.
     */
    private void setTitleData(ViewHolder holder,int id,String content,boolean isText){
        if(isText){
            holder.setText(id, CommonUtils.StringNotNull(content)?content:"");
            holder.setVisible(id, CommonUtils.StringNotNull(content)? View.VISIBLE: View.INVISIBLE);
        }else {
            holder.setImageView(id, CommonUtils.StringNotNull(content)?content:"");
            holder.setVisible(id, CommonUtils.StringNotNull(content)? View.VISIBLE: View.GONE);
        }
    }

    private void setViewData(final ViewHolder holder, HomePlateData.RoomsBean roomsBean,
                             int picId,int titleId,int subtitleId,int gradeId,
                             int contentViewId,int status2_id,int status101_id){
        // The slot is made visible first, because an earlier bind of a recycled holder may have
        // left it INVISIBLE.
        holder.setVisible(contentViewId,true);
        int status = roomsBean.getStatus();
                    //当前是直播中就显示图标
                    String url = roomsBean.getScreenshot_url();
                    // The image comes from screenshot_url when it is present. Otherwise
                    // match_screenshot_url is used, but only while status is 2; any other status
                    // leaves an empty url, with bg_default_match as the default. For example,
                    // status 1 with no screenshot loads "".
                    if (!CommonUtils.StringNotNull(url)) {
                        url = roomsBean.getMatch_screenshot_url();
                        if (status != 2) {
                            url = "";
                        }
                    }
                    GlideUtil.loadRoundedImage(holder.mContext,url,(ImageView) holder.getView(picId),transformation,R.drawable.bg_default_match);
                    holder.setText(titleId,roomsBean.getRoom_title());
                    holder.setText(subtitleId, roomsBean.getUser_nickname());
                    holder.setText(gradeId, CommonUtils.convertNumber(roomsBean.getHeat_number()));
                    // The hot tag needs status 2 and a chatroom id other than "888888888". That id
                    // shows the status101 tag instead, so the two tags never show together.
                    holder.setVisible(status2_id, status == 2&&!"888888888".equals(roomsBean.getChatroom_id()));
        if("888888888".equals(roomsBean.getChatroom_id())){
            holder.setVisible(status101_id, true);
        }else {
            holder.setVisible(status101_id, false);
        }
                    // The click casts the holder's context to RRActivity and passes the room's
                    // chatroom, match and sport ids.
                    holder.getView(contentViewId).setOnClickListener(view -> {
                        ((RRActivity)holder.mContext).gotoLiveRoom(roomsBean.getChatroom_id(),roomsBean.getMatch_id(),roomsBean.getSport_id());
                    });
    }

    //跳转到首页当前更多
    private void gotoLikeUrl(ViewHolder holder,MainHomeData s) {
        if(s!=null&&s.getPlateBean()!=null){
            String url = s.getPlateBean().getUrl();
            ((ActivityIntentInterface)holder.mContext).startClass(url);
        }
    }
}
