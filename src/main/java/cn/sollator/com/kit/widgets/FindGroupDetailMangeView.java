/*
 * Shows up to five group member avatars plus a caption with the total member count. setUserList
 * first removes from the given list every non-null member whose type is neither 1 nor 2. It then
 * captions the remaining count, fills the first slots in order and hides the slots left over.
 * afterViews must have collected the five avatar ImageViews and the caption before setUserList is
 * called.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.sollator.com.R;
import cn.sollator.com.kit.bean.GroupMemberData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FindGroupDetailMangeView extends ViewBase implements View.OnClickListener {

    /**
     * Five avatar slots in layout order; slot index equals the member's position in the filtered
     * list.
     */
    private List<ImageView> list;
    private TextView totalNumber;

    public FindGroupDetailMangeView(Context context) {
        super(context);
    }

    public FindGroupDetailMangeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FindGroupDetailMangeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_find_group_detail_mange;
    }

    @Override
    public void afterViews(View view) {
        list = new ArrayList<>();
        list.add(view.findViewById(R.id.iv_manage_1));
        list.add(view.findViewById(R.id.iv_manage_2));
        list.add(view.findViewById(R.id.iv_manage_3));
        list.add(view.findViewById(R.id.iv_manage_4));
        list.add(view.findViewById(R.id.iv_manage_5));
        totalNumber = view.findViewById(R.id.tv_total_number);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 设置需要显示的效果
     */
    public void setUserList(List<GroupMemberData> groupMemberDataList) {
        // Filtering removes entries from the caller's own list, so the caller sees the removals
        // too.
        handlerList(groupMemberDataList);
        // If the list is null or empty after filtering, the caption and slots keep whatever they
        // showed before.
        if (CommonUtils.ListNotNull(groupMemberDataList)) {
            List<GroupMemberData> data = groupMemberDataList;
            int size = data.size();
            String haveText;
            // Above five members the total_people_number wording is used and only the first five
            // are shown; for example, 8 members give a caption built from 8 and fill all five
            // slots. Five or fewer use total_num_people.
            if (data.size() > 5) {
                haveText = String.format(UIUtils.getString(R.string.total_people_number), size + "");
                data = data.subList(0, 5);
            } else {
                haveText = String.format(UIUtils.getString(R.string.total_num_people), size + "");
            }

            totalNumber.setText(haveText);

            //加载显示头像
            for (int i = 0; i < data.size(); i++) {
                GroupMemberData memberData = data.get(i);
                // A null entry skips its slot, leaving that slot's earlier state.
                if (memberData != null) {
                    setViewData(i, memberData);
                }
            }
            // Slots past the shown count lose their member id tag and are hidden with GONE; for
            // example, 3 members hide slots 4 and 5.
            for (int i = data.size(); i < list.size(); i++) {
                ImageView view = list.get(i);
                view.setTag(R.id.group_mange_view, null);
                view.setVisibility(GONE);
            }
        }
    }

    // 只保留类型为 2 和 1 的成员
    private void handlerList(List<GroupMemberData> data) {
        if (CommonUtils.ListNotNull(data)) {
            Iterator<GroupMemberData> iterator = data.iterator();
            while (iterator.hasNext()) {
                GroupMemberData user = iterator.next();
                // Null entries are kept, and are then skipped when the avatars are filled.
                if (user != null && user.get_type() != 2 && user.get_type() != 1) {
                    iterator.remove();
                }
            }
        }
    }

    private void setViewData(int i, GroupMemberData user) {
        ImageView view = list.get(i);
        // The member id is stored under the group_mange_view tag key, so it can be read back from
        // the clicked avatar.
        view.setTag(R.id.group_mange_view, user.get_mid());
        view.setVisibility(VISIBLE);
        view.setOnClickListener(this);
        GlideUtil.loadImHeadImage(user.get_portrait(), view);
    }
}
