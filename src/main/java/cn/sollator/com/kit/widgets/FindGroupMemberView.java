/*
 * Displays up to five group members as cells with an avatar and a name, resolving names through a
 * GroupViewModel scoped to the hosting activity. afterViews collects the five cells and obtains
 * the view model by casting the context to FragmentActivity, so the view must be created with such
 * an activity as its context. setUserList hides every cell, then fills and shows one cell per
 * member for the first five.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import cn.brimetec.chat.kit.group.GroupViewModel;
import cn.sollator.com.R;
import cn.sollator.com.kit.bean.GroupMemberData;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class FindGroupMemberView extends ViewBase implements View.OnClickListener {

    private List<View> list;
    private int itemsWidth;
    private GroupViewModel groupViewModel;

    public FindGroupMemberView(Context context) {
        super(context);
    }

    public FindGroupMemberView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FindGroupMemberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_find_group_detail_member;
    }

    @Override
    public void afterViews(View view) {
        list = new ArrayList<>();
        list.add(view.findViewById(R.id.view_1));
        list.add(view.findViewById(R.id.view_2));
        list.add(view.findViewById(R.id.view_3));
        list.add(view.findViewById(R.id.view_4));
        list.add(view.findViewById(R.id.view_5));
        // ViewModelProvider on the activity returns the instance shared with the activity's other
        // users; a context that is not a FragmentActivity makes this cast throw.
        groupViewModel = new ViewModelProvider((FragmentActivity) getContext()).get(GroupViewModel.class);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 设置需要显示的效果
     */
    public void setUserList(String gourpId, List<GroupMemberData> groupMemberDataList) {
        // Cells are reset to INVISIBLE, not GONE, so a shorter list leaves blank spaces instead of
        // collapsing the row.
        for (View cell : list) {
            if (cell != null) {
                cell.setVisibility(INVISIBLE);
            }
        }
        if (CommonUtils.ListNotNull(groupMemberDataList)) {
            List<GroupMemberData> data = groupMemberDataList;
            // Members beyond the fifth are not shown.
            if (data.size() > 5) {
                data = data.subList(0, 5);
            }
            //加载显示头像
            for (int i = 0; i < data.size(); i++) {
                GroupMemberData memberData = data.get(i);
                // A null entry leaves its cell invisible.
                if (memberData != null) {
                    setViewData(i, memberData, gourpId);
                }
            }
        }
    }

    private void setViewData(int i, GroupMemberData user, String gourpId) {
        View view = list.get(i);
        if (view != null) {
            view.setVisibility(VISIBLE);
            // The member id is stored as the cell's plain tag.
            view.setTag(user.get_mid());
            view.setOnClickListener(this);
            ImageView headView = view.findViewById(R.id.iv_user_photo);
            GlideUtil.loadImHeadImage(user.get_portrait(), headView);
            TextView textView=view.findViewById(R.id.tv_nick_name);
            textView.setText(groupViewModel.getGroupMemberDisplayName(gourpId,user.get_mid()));
            // The name is read again after 1500 ms, so a display name that reaches the view model
            // after the first read still appears.
            textView.postDelayed(()->{
                textView.setText(groupViewModel.getGroupMemberDisplayName(gourpId,user.get_mid()));
            },1500);
        }
    }
}
