/*
 * Lays the emotion strings out on GridLayout pages, built on each buildEmotionViews call and
 * served by a PagerAdapter over that fixed list. Each page holds up to perPage emotion cells,
 * padded with blank cells that do nothing when tapped, and ends with the delete cell. Inserting
 * replaces the current selection. Deleting sends a Delete key press, so the EditText's own key
 * handling decides what is removed.
 */
package cn.sollator.com.kit.widgets.emotion;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The emotion panel: pages of COLUMNS x ROWS cells, the last cell of each page deleting one
 * character; a tap on an emotion inserts it into the edit text at the cursor.
 */
public class EmotionPagerView extends ViewPager {

    private static final int COLUMNS = 7, ROWS = 3;
    private static final String DELETE = "\u232B";

    public EmotionPagerView(@NonNull Context context) {
        super(context);
    }

    public EmotionPagerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Rebuilds the pages for a panel of width x height px, writing into editText (may be null). */
    public void buildEmotionViews(EditText editText, List<String> emotions, int width, int height) {
        // One cell per page is kept for delete, giving 7 * 3 - 1 = 20 emotions per page. Example:
        // 45 emotions give pages starting at 0, 20 and 40; the third page holds 5 emotions, 15
        // blanks and delete.
        int perPage = COLUMNS * ROWS - 1;
        List<View> pages = new ArrayList<>();
        // An empty list builds no pages, so the adapter reports a count of 0.
        for (int start = 0; start < emotions.size(); start += perPage) {
            GridLayout grid = new GridLayout(getContext());
            grid.setColumnCount(COLUMNS);
            grid.setRowCount(ROWS);
            // Integer division: a width of 1000 px gives 142 px cells and leaves 6 px unused.
            int cellWidth = width / COLUMNS;
            int cellHeight = height / ROWS;
            for (int i = start; i < Math.min(start + perPage, emotions.size()); i++) {
                String emotion = emotions.get(i);
                // The cell captures both the emotion and editText; writing into a different
                // EditText requires rebuilding the pages.
                grid.addView(cell(emotion, cellWidth, cellHeight, v -> insert(editText, emotion)));
            }
            // The padding keeps delete in the last cell, because GridLayout fills cells in the
            // order the children are added.
            while (grid.getChildCount() < perPage) {
                grid.addView(cell("", cellWidth, cellHeight, null));
            }
            grid.addView(cell(DELETE, cellWidth, cellHeight, v -> delete(editText)));
            pages.add(grid);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The same page views are reused for the pager's lifetime; destroyItem removes
                // them from the container so that they can be added again later.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    private TextView cell(String text, int width, int height, View.OnClickListener listener) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        cell.setOnClickListener(listener);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = width;
        params.height = height;
        cell.setLayoutParams(params);
        return cell;
    }

    private static void insert(EditText editText, String emotion) {
        if (editText == null) {
            return;
        }
        // getSelectionStart and getSelectionEnd return -1 when there is no selection; clamping to
        // 0 then inserts at the start of the text.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        // min and max put a backward selection in order, because replace needs start <= end.
        editText.getText().replace(Math.min(start, end), Math.max(start, end), emotion);
    }

    private static void delete(EditText editText) {
        if (editText == null) {
            return;
        }
        // A down and up pair is dispatched so that the EditText sees one complete key press.
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }
}
