/*
 * Lists entertainment websites, each with a circular logo (team_portrait as placeholder), a name
 * and an optional intro, and opens the site's URL through a web intent on tap.
 */
package cn.brimetec.chat.kit.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.babalive.com.R;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.base.SimpleAdapter3;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.bean.RecreationWebsiteData;
import cn.sollator.com.kit.utils.glide.GlideUtil;

import java.util.List;

public class RecreationWebsiteListAdapter extends SimpleAdapter3<RecreationWebsiteData> {
    public RecreationWebsiteListAdapter(Context context, List<RecreationWebsiteData> planList) {
        super(context, planList, R.layout.item_recreation_website);
    }

    @Override
    public void convert(ViewHolder holder, RecreationWebsiteData item, int position) {
        GlideUtil.loadCircleImage(item.getLogo(), (ImageView) holder.getView(R.id.logo_IM), R.drawable.team_portrait);
        holder.setText(R.id.title_TV, item.getName());
        // A null or empty intro hides the subtitle with GONE so it takes no space. Visibility is
        // set again on each bind because a recycled row may have hidden it.
        if (!TextUtils.isEmpty(item.getIntro())) {
            holder.setText(R.id.subTitle_TV, item.getIntro());
            holder.setVisible(R.id.subTitle_TV, View.VISIBLE);
        } else {
            holder.setVisible(R.id.subTitle_TV, View.GONE);
        }
        holder.setOnClickListener(R.id.rootView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = IntentUtils.getWebIntent(item.getUrl());
                // Nothing starts when getWebIntent returns null or no context is available.
                if (intent != null && mContext != null)
                    mContext.startActivity(intent);
            }
        });


    }
}
