/*
 * Shows a share-detail dialog filled from ShareDetailDialogData and, when its detail area is
 * tapped, opens the live room it describes. initView inflates the layout and caches the views;
 * showDialog stores three ids, fills the texts and images and shows the dialog, and does nothing
 * for null data. Both the detail area and the close icon go to onClick, which dismisses first;
 * only the detail area then calls playVideo. playVideo passes the stored ids to the activity from
 * getInterface when that activity is an RRActivity.
 */
package cn.sollator.com.kit.mydialogkit;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.sollator.com.R;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.base.DialogCommBase;
import cn.sollator.com.kit.bean.ShareDetailDialogData;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

/**
 * 分享页面弹窗详情
 */
public class ShareDetailDialog extends DialogCommBase implements View.OnClickListener {
    private ImageView mIvUserPhoto;
    private TextView mTvNikeName;
    private TextView tvHot;
    private TextView mTvTitle;
    private ImageView mIvGalleryPic;
    private TextView tvAnchorName;

    /**
     * Kept from the last showDialog for playVideo; null until data has been shown.
     */
    private String chatRoomId, matchId, sport_id;


    public ShareDetailDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_share_detail);
        // Back and outside touches are ignored, so the dialog closes only through the two views
        // wired to onClick.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        mIvUserPhoto = findViewById(R.id.iv_user_photo);
        mTvNikeName = findViewById(R.id.tv_nike_name);
        tvAnchorName = findViewById(R.id.tv_anchor_name);
        tvHot = findViewById(R.id.tv_hot);
        mTvTitle = findViewById(R.id.tv_title);
        mIvGalleryPic = findViewById(R.id.iv_gallery_pic);
        findViewById(R.id.ll_detail).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);


    }

    public void showDialog(ShareDetailDialogData data) {
        if (data != null) {
            chatRoomId = data.getChatroom_id();
            matchId = data.getMatch_id();
            sport_id = data.getSport_id();
            GlideUtil.loadCircleImage(data.getPortrait(), mIvUserPhoto);
            // An empty nickname falls back to the your_friends string. Title and anchor name fall
            // back to "", so text from an earlier showing is always overwritten.
            mTvNikeName.setText(CommonUtils.StringNotNull(data.getUser_nickname()) ? CommonUtils.
                    handleText(data.getUser_nickname(), 14) : UIUtils.getString(R.string.your_friends));
            mTvTitle.setText(CommonUtils.StringNotNull(data.getRoom_title()) ? data.getRoom_title() : "");
            tvHot.setText(CommonUtils.convertNumber(data.getHeat_number()));
            tvAnchorName.setText(CommonUtils.StringNotNull(data.getRoom_nickname()) ? data.getRoom_nickname() : "");
            GlideUtil.loadRoundedImage(getMyContext(), data.getScreenshot_url(), mIvGalleryPic
                    , UIUtils.dip2px(5), R.drawable.bg_share_detail_pic);
            show();
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before the id check, so the close icon only dismisses, while the detail
        // area dismisses and then opens the room.
        if (isShowing()) {
            dismiss();
        }
        int id = v.getId();
        if (id == R.id.ll_detail) {
            playVideo();
        }
    }

    private void playVideo() {
        ActivityIntentInterface autoInterface = getInterface();
        // Nothing happens when getInterface returns null or its activity is not an RRActivity.
        if (autoInterface != null) {
            FragmentActivity activity = autoInterface.getActivity();
            if (activity instanceof RRActivity) {
                ((RRActivity) activity).gotoLiveRoom(chatRoomId, matchId, sport_id);
            }
        }
    }


}
