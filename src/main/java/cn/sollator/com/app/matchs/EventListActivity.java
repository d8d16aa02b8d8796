/*
 * Shows the events of one sport. It reads sport_name and sport_id from the launch parameters,
 * titles the screen with the name, and places an EventsFragment with type 3 and those values into
 * the frame layout. The search button opens the search screen with the same sport_id, and resume
 * and pause report a page-view start and end under one label.
 */
package cn.sollator.com.app.matchs;

import android.os.Bundle;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.base.IntentUtils;

public class EventListActivity extends RRActivity {

    @BindView(R.id.eventSearch_IB)
    ImageButton eventSearch_IB;

    @Override
    public int getViewId() {
        return R.layout.fragment_event_list_activity;
    }

    @Override
    public void afterViews() {

        String eventName = getStringParam("sport_name");
        String eventId = getStringParam("sport_id");

        commTitle.init(eventName);

        EventsFragment eventsFragment = new EventsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        eventsFragment.setArguments(bundle);
        eventsFragment.eventName = eventName;
        eventsFragment.eventId = eventId;
        replace(R.id.frameLayout, eventsFragment);


    }

    @Override
    public void onResume() {
        super.onResume();
        // The same label is passed to onPageEnd in onPause so the start and end pair up.
        onPageStart("全部频道列表");
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd("全部频道列表");
    }

    @OnClick(R.id.eventSearch_IB)
    void eventSearch_IB() {
        String sportId = getStringParam("sport_id");
        startClass(R.string.SearchEventActivity, IntentUtils.getHashObj(new String[]{"sport_id", sportId}));
    }
}
