/*
 * Runs a keyword through a list of search modules and shows their results as one list. search
 * sorts the modules by priority, runs each module's search on a pool thread, and posts the modules
 * that found something, with their results, back through UIUtils.postTaskSafely. The adapter turns
 * those into rows: a title, the items, and an expand row when a long expandable section is cut to
 * EXPAND_LIMIT. Each search and reset bumps searchSeq, and posted results whose number is no
 * longer current are dropped. emptyKeyword keeps the no-result message so afterViews can show it
 * if the view is built later.
 */
package cn.brimetec.chat.kit.search;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.search.viewHolder.CategoryViewHolder;
import cn.brimetec.chat.kit.search.viewHolder.ExpandViewHolder;
import cn.sollator.com.app.base.RRFragment;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.SpannableStringUtils;
import cn.sollator.com.kit.utils.ThreadManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows the results of a search through several modules: a section per module with results, by
 * module priority, each under the module's category title. A long section of an expandable module
 * shows its first results and a row that shows the rest. The modules search off the main thread; a
 * newer search or reset() drops the results of an older one. In forward mode the fragment is only
 * visible while there is a search, so the screen below it shows otherwise.
 */
public class SearchFragment extends RRFragment {
    /**
     * A collapsed expandable section shows at most this many items. For example, 5 results show 3
     * items and an expand row for the other 2.
     */
    private static final int EXPAND_LIMIT = 3;

    private RecyclerView recyclerView;
    private TextView emptyTextView;
    private final SearchResultAdapter adapter = new SearchResultAdapter();
    /**
     * Meant to be set before the view is built. In forward mode the view stays hidden while no
     * search is running.
     */
    private boolean forward;
    /**
     * True from search until reset, whether or not results have arrived.
     */
    private boolean searching;
    /**
     * Bumped by each search and each reset. Only a search whose number still matches may publish
     * its results.
     */
    private int searchSeq;
    /** The keyword nothing was found for, or null. */
    private String emptyKeyword;

    public void setForward(boolean forward) {
        this.forward = forward;
    }

    @Override
    public int getViewId() {
        return R.layout.search_fragment;
    }

    @Override
    protected void afterViews() {
        recyclerView = view.findViewById(R.id.searchResultRecyclerView);
        emptyTextView = view.findViewById(R.id.searchEmptyTextView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        showEmpty(emptyKeyword);
        // A view built later stays hidden in forward mode unless a search has been started.
        if (forward && !searching) {
            view.setVisibility(View.GONE);
        }
    }

    /** Searches keyword through the modules and shows their results once all have answered. */
    @SuppressWarnings("unchecked")
    public void search(String keyword, List<SearchableModule> modules) {
        // The number captured for this call. Any later search or reset makes it stale.
        int seq = ++searchSeq;
        searching = true;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        // A sorted copy, so the caller's list keeps its order. Higher priority comes first:
        // priorities 1, 5, 3 run as 5, 3, 1.
        List<SearchableModule> sorted = new ArrayList<>(modules);
        Collections.sort(sorted, (a, b) -> Integer.compare(b.priority(), a.priority()));
        ThreadManager.getThreadPool().execute(() -> {
            List<SearchableModule> found = new ArrayList<>();
            List<List<Object>> results = new ArrayList<>();
            for (SearchableModule module : sorted) {
                // The keyword is stored on the module before its search as well as passed to it.
                module.keyword = keyword;
                List<Object> result = module.search(keyword);
                // Modules with null or empty results get no section.
                if (result != null && !result.isEmpty()) {
                    found.add(module);
                    results.add(result);
                }
            }
            UIUtils.postTaskSafely(() -> {
                // Results of an older search, or of one reset since, are discarded.
                if (seq == searchSeq) {
                    adapter.setResults(found, results);
                    // The empty message names the keyword only when no module found anything.
                    showEmpty(found.isEmpty() ? keyword : null);
                }
            });
        });
    }

    /** Drops the results (and hides the fragment in forward mode). */
    public void reset() {
        // Makes any search still running stale, so its results do not appear after the reset.
        searchSeq++;
        searching = false;
        adapter.setResults(new ArrayList<>(), new ArrayList<>());
        showEmpty(null);
        if (view != null && forward) {
            view.setVisibility(View.GONE);
        }
    }

    /** Shows that nothing was found for keyword, or hides that with null. */
    private void showEmpty(String keyword) {
        // Stored even before the view exists, so afterViews can show it.
        emptyKeyword = keyword;
        if (emptyTextView == null) {
            return;
        }
        if (keyword == null) {
            emptyTextView.setVisibility(View.GONE);
            return;
        }
        // The message has three parts: the gray7 not-found text, the keyword in quotes in orange5,
        // then the gray7 relative-results text.
        SpannableStringUtils utils = new SpannableStringUtils();
        utils.addText(15, UIUtils.getColor(R.color.gray7), UIUtils.getString(R.string.not_find));
        utils.addText(15, UIUtils.getColor(R.color.orange5), "“" + keyword + "”");
        utils.addText(15, UIUtils.getColor(R.color.gray7), UIUtils.getString(R.string.relative_results));
        emptyTextView.setText(utils.toSpannableString());
        emptyTextView.setVisibility(View.VISIBLE);
    }

    /** A row of the result list: a section title, a result, or the row that shows a section whole. */
    private static class Row {
        static final int CATEGORY = 0;
        static final int ITEM = 1;
        static final int EXPAND = 2;

        final int kind;
        final SearchableModule module;
        final Object item;
        /**
         * True for the last item shown in a section, which is passed to the module's onBind.
         */
        final boolean isLast;
        /** Position of the section's title row, or -1 when it has none. */
        final int titlePosition;
        /**
         * How many items a collapsed section hides; set only on an expand row.
         */
        final int hiddenCount;

        Row(int kind, SearchableModule module, Object item, boolean isLast, int titlePosition, int hiddenCount) {
            this.kind = kind;
            this.module = module;
            this.item = item;
            this.isLast = isLast;
            this.titlePosition = titlePosition;
            this.hiddenCount = hiddenCount;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Row> rows = new ArrayList<>();
        // Maps each item view type to the module that creates its holder, because
        // onCreateViewHolder gets only the type. It is filled in buildRows, and when two modules
        // report the same type, the later one wins.
        private final SparseArray<SearchableModule> modulesByViewType = new SparseArray<>();
        // Sections the user has opened in full. Cleared by each new result set, so a new search
        // starts collapsed.
        private final Set<SearchableModule> expanded = new HashSet<>();
        private List<SearchableModule> modules = new ArrayList<>();
        private List<List<Object>> results = new ArrayList<>();

        void setResults(List<SearchableModule> modules, List<List<Object>> results) {
            this.modules = modules;
            this.results = results;
            expanded.clear();
            buildRows();
        }

        private void buildRows() {
            rows.clear();
            modulesByViewType.clear();
            for (int i = 0; i < modules.size(); i++) {
                SearchableModule module = modules.get(i);
                List<Object> items = results.get(i);
                String[] category = module.category();
                int titlePosition = -1;
                // A module with a null or empty category gets no title row, and its rows carry
                // titlePosition -1.
                if (category != null && category.length > 0) {
                    titlePosition = rows.size();
                    rows.add(new Row(Row.CATEGORY, module, null, false, -1, 0));
                }
                // For example, an expandable module with 5 items not yet opened shows 3. Once
                // opened, or with 3 items or fewer, it shows all of them.
                int shown = module.expandable() && !expanded.contains(module) && items.size() > EXPAND_LIMIT
                    ? EXPAND_LIMIT : items.size();
                for (int j = 0; j < shown; j++) {
                    Object item = items.get(j);
                    modulesByViewType.put(module.getViewType(item), module);
                    // isLast marks the last item shown, which in a cut section is the third
                    // result, not the last one.
                    rows.add(new Row(Row.ITEM, module, item, j == shown - 1, titlePosition, 0));
                }
                if (shown < items.size()) {
                    rows.add(new Row(Row.EXPAND, module, null, false, titlePosition, items.size() - shown));
                }
            }
            // The whole list is redrawn, since the rows were rebuilt from scratch.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            Row row = rows.get(position);
            if (row.kind == Row.CATEGORY) {
                return R.layout.search_item_category;
            }
            // Item rows use the module's own view type, which onCreateViewHolder tells apart from
            // the category and expand layout ids.
            return row.kind == Row.EXPAND ? R.layout.search_item_expand : row.module.getViewType(row.item);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == R.layout.search_item_category) {
                return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
            }
            if (viewType == R.layout.search_item_expand) {
                return new ExpandViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
            }
            // Any other type belongs to the module that buildRows recorded for it.
            return modulesByViewType.get(viewType).onCreateViewHolder(SearchFragment.this, parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            if (row.kind == Row.CATEGORY) {
                ((CategoryViewHolder) holder).onBind(row.module.category());
            } else if (row.kind == Row.EXPAND) {
                ((ExpandViewHolder) holder).onBind(null, row.hiddenCount);
                // Opening a section rebuilds every row with that module marked expanded.
                holder.itemView.setOnClickListener(v -> {
                    expanded.add(row.module);
                    buildRows();
                });
            } else {
                row.module.onBind(SearchFragment.this, holder, row.item, row.isLast);
                holder.itemView.setOnClickListener(v -> {
                    // The module's own click handling runs first, then its result-click listeners
                    // are told.
                    row.module.onClick(SearchFragment.this, holder, v, row.item);
                    // The title holder is looked up at click time. It is null when the section has
                    // no title or its row is not laid out, for example when scrolled off screen.
                    RecyclerView.ViewHolder title = row.titlePosition < 0 ? null
                        : recyclerView.findViewHolderForAdapterPosition(row.titlePosition);
                    row.module.notifyResultItemClick(SearchFragment.this, v, title == null ? null : title.itemView, row.item);
                });
            }
        }
    }
}
