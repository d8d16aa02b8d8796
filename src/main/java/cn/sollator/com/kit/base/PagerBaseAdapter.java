package cn.sollator.com.kit.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.sollator.com.app.base.PageBaseFragment;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of page fragments, one page each.
 */
public class PagerBaseAdapter extends FragmentPagerAdapter {

    private final List<? extends PageBaseFragment> fragments;

    public PagerBaseAdapter(FragmentManager fm, List<? extends PageBaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * The page's fragment names its item, not its position: screens rebuild the pager with tabs
     * inserted before pages already added (the live room's data tab), which keep their fragment.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
