package cn.brimetec.chat.kit.search;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnTextChanged;

import cn.babalive.com.R;
import cn.sollator.com.app.base.RRActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A search screen: what is typed in the search box is searched through the modules the subclass
 * gives in initSearchModule, and a SearchFragment shows the results. An intent "keyword" is searched
 * at once; the cancel text closes the screen. Layouts of subclasses keep searchEditText,
 * containerFrameLayout and tv_cancel.
 */
public abstract class SearchActivity extends RRActivity {
    @BindView(R.id.searchEditText)
    EditText searchEditText;

    protected SearchFragment searchFragment;
    private final List<SearchableModule> searchableModules = new ArrayList<>();

    @Override
    public int getViewId() {
        return R.layout.search_activity;
    }

    @Override
    public void afterViews() {
        searchFragment = new SearchFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.containerFrameLayout, searchFragment).commitNow();
        initSearchModule(searchableModules);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        String keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            searchEditText.setText(keyword);
            searchEditText.setSelection(keyword.length());
        }
    }

    /** Adds the modules to search through. */
    protected abstract void initSearchModule(List<SearchableModule> modules);

    @OnTextChanged(value = R.id.searchEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void search(Editable editable) {
        String keyword = editable.toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            searchFragment.reset();
        } else {
            searchFragment.search(keyword, searchableModules);
        }
    }
}
