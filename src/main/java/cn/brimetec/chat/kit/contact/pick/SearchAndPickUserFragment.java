/*
 * Shows the matches of a pick screen's search and passes taps back to the parent. It reads the
 * activity-scoped PickUserViewModel, so its results carry the users and check states the pick
 * screen already holds. A keyword that arrives before afterViews is kept and searched once the
 * adapter exists. Later calls render at once, either filling the list or replacing it with a
 * coloured "nothing found" tip built from the keyword.
 */
package cn.brimetec.chat.kit.contact.pick;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.sollator.com.app.base.RRFragment;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.SpannableStringUtils;

import java.util.List;

/**
 * The search results of a PickUserFragment (its child): the users of the pick list that match the
 * typed text, with their check boxes. Tapping one picks or unpicks it and ends the search; tapping
 * the "nothing found" tip ends it too.
 */
public class SearchAndPickUserFragment extends RRFragment {
    @BindView(R.id.usersRecyclerView)
    RecyclerView contactRecyclerView;
    @BindView(R.id.view_empty)
    LinearLayout view_empty;
    @BindView(R.id.empty_TV)
    TextView empty_TV;

    private CheckableUserListAdapter adapter;
    private PickUserViewModel pickUserViewModel;
    private String keyword;

    @Override
    public int getViewId() {
        return R.layout.search_and_pick_user_fragment;
    }

    @Override
    protected void afterViews() {
        // Scoped to the activity, so other fragments of the same activity share this instance and
        // the users already set on it; a fragment-scoped instance would start with an empty list
        // and every search would find nothing.
        pickUserViewModel = new ViewModelProvider(requireActivity()).get(PickUserViewModel.class);
        adapter = new CheckableUserListAdapter(this);
        adapter.setOnUserClickListener(this::onUserClick);
        contactRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        contactRecyclerView.setAdapter(adapter);
        // Replays a search that was requested before the views were bound.
        if (keyword != null) {
            search(keyword);
        }
    }

    /** Shows the users matching keyword (kept until the views exist). */
    public void search(String keyword) {
        this.keyword = keyword;
        // Before afterViews the adapter is null, so only the keyword is kept and afterViews runs
        // the search.
        if (adapter == null) {
            return;
        }
        // The results are copies that carry the current check state. An empty keyword matches
        // every user that has a non-null name, alias or uid.
        List<UIUserInfo> result = pickUserViewModel.searchUser(keyword);
        adapter.setUsers(result);
        if (result.isEmpty()) {
            // The tip reads the not_find text, then the keyword in quotes in orange, then
            // relative_results, all at size 15.
            SpannableStringUtils utils = new SpannableStringUtils();
            utils.addText(15, UIUtils.getColor(R.color.gray7), UIUtils.getString(R.string.not_find));
            utils.addText(15, UIUtils.getColor(R.color.orange5), "“" + keyword + "”");
            utils.addText(15, UIUtils.getColor(R.color.gray7), UIUtils.getString(R.string.relative_results));
            empty_TV.setText(utils.toSpannableString());
            view_empty.setVisibility(View.VISIBLE);
            contactRecyclerView.setVisibility(View.GONE);
        } else {
            view_empty.setVisibility(View.GONE);
            contactRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a PickUserFragment parent handles the tap; under any other parent the tap does nothing.
     */
    private void onUserClick(UIUserInfo userInfo) {
        Fragment parent = getParentFragment();
        if (parent instanceof PickUserFragment) {
            ((PickUserFragment) parent).onSearchUserClick(userInfo);
        }
    }

    @OnClick(R.id.empty_TV)
    void onTipTextViewClick() {
        Fragment parent = getParentFragment();
        if (parent instanceof PickUserFragment) {
            ((PickUserFragment) parent).hideSearchContactFragment(false);
        }
    }
}
