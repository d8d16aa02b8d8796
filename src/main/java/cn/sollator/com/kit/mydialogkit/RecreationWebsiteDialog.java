/*
 * Shows one group's website links as a full-width sheet at the bottom of the screen. The two
 * overrides give DialogBase a bottom gravity and a width that matches the parent. initView finds
 * the title and the list, and showDialog fills them from one config.
 */
package cn.sollator.com.kit.mydialogkit;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.adapter.RecreationWebsiteListAdapter;
import cn.sollator.com.R;
import cn.sollator.com.kit.base.DialogBase;
import cn.sollator.com.kit.bean.RecreationWebsiteConfig;
import cn.sollator.com.kit.bean.RecreationWebsiteData;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of a group's website links (RecreationWebsiteExt): the agent's name as title and
 * the sites; a tap on a site opens it (RecreationWebsiteListAdapter).
 */
public class RecreationWebsiteDialog extends DialogBase {

    private TextView titleTV;
    private RecyclerView recyclerView;

    public RecreationWebsiteDialog(ActivityIntentInterface intentInterface) {
        super(intentInterface);
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getWindowManagerWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_recreation_website);
        titleTV = findViewById(R.id.title_TV);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });
        setCancelable(true);
        // Besides the close icon, both the back key and a tap outside close the sheet.
        setCanceledOnTouchOutside(true);
    }

    /** Null data shows nothing. */
    public RecreationWebsiteDialog showDialog(RecreationWebsiteConfig data) {
        // Returning before show() leaves the dialog closed, or unchanged if it is already open.
        if (data == null) {
            return this;
        }
        titleTV.setText(data.getAgent_name());
        // A null site list becomes an empty one, so a new adapter is always set and the sites of
        // an earlier config do not remain.
        List<RecreationWebsiteData> list = data.getList() != null ? data.getList() : new ArrayList<>();
        recyclerView.setAdapter(new RecreationWebsiteListAdapter(getContext(), list));
        show();
        return this;
    }
}
