/*
 * Lays out header rows, then one row per user, then footer rows, and maps positions and view types
 * across these three bands. Each header or footer is a holder class plus a value, kept at the same
 * index in parallel lists. Its holder is built by reflection and bound to that value. User-row
 * clicks turn the adapter position back into a user index, and adding rows or replacing users
 * redraws the whole list.
 */
package cn.brimetec.chat.kit.contact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.annotation.LayoutRes;
import cn.brimetec.chat.kit.contact.model.FooterValue;
import cn.brimetec.chat.kit.contact.model.HeaderValue;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.brimetec.chat.kit.contact.viewholder.UserViewHolder;
import cn.brimetec.chat.kit.contact.viewholder.footer.FooterViewHolder;
import cn.brimetec.chat.kit.contact.viewholder.header.HeaderViewHolder;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * A user list: header rows, the users, footer rows. Header and footer holders are created from their
 * class (its @LayoutRes layout and its (Fragment, UserListAdapter, View) constructor) and bound to the
 * value they were added with. Until setUsers is called the data is not ready (dataReady).
 */
public class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every user row has type 0. A header has TYPE_HEADER plus its index, and a footer has
     * TYPE_FOOTER plus its index, so the ranges stay apart only while there are fewer than 1000
     * headers.
     */
    private static final int TYPE_USER = 0;
    private static final int TYPE_HEADER = 1000;
    private static final int TYPE_FOOTER = 2000;

    public interface OnUserClickListener {
        void onUserClick(UIUserInfo userInfo);
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(int index);
    }

    protected final Fragment fragment;
    protected List<UIUserInfo> users = new ArrayList<>();
    /** Whether setUsers has been called, so the footers can tell "no users" from "not loaded yet". */
    public boolean dataReady;

    /**
     * Each class list and its value list are appended together, so index i of one always belongs
     * to index i of the other.
     */
    private final List<Class<? extends HeaderViewHolder>> headerClasses = new ArrayList<>();
    private final List<HeaderValue> headerValues = new ArrayList<>();
    private final List<Class<? extends FooterViewHolder>> footerClasses = new ArrayList<>();
    private final List<FooterValue> footerValues = new ArrayList<>();
    private OnUserClickListener onUserClickListener;
    private OnHeaderClickListener onHeaderClickListener;
    private String categoryString;
    private boolean needAutoChangeBg = true;

    public UserListAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setUsers(List<UIUserInfo> users) {
        // A null list becomes an empty one, so counting and binding never meet null. The given
        // list is kept without copying.
        this.users = users == null ? new ArrayList<>() : users;
        dataReady = true;
        notifyDataSetChanged();
    }

    public List<UIUserInfo> getUsers() {
        return users;
    }

    public int getContactCount() {
        return users.size();
    }

    public <T extends HeaderValue> void addHeaderViewHolder(Class<? extends HeaderViewHolder<T>> clazz, T value) {
        headerClasses.add(clazz);
        headerValues.add(value);
        notifyDataSetChanged();
    }

    public <T extends FooterValue> void addFooterViewHolder(Class<? extends FooterViewHolder<T>> clazz, T value) {
        footerClasses.add(clazz);
        footerValues.add(value);
        notifyDataSetChanged();
    }

    public void setOnUserClickListener(OnUserClickListener onUserClickListener) {
        this.onUserClickListener = onUserClickListener;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener onHeaderClickListener) {
        this.onHeaderClickListener = onHeaderClickListener;
    }

    /** A title shown above the first user, for a list whose users have no categories of their own. */
    public void setCategoryString(String categoryString) {
        this.categoryString = categoryString;
        notifyDataSetChanged();
    }

    /**
     * With needAutoChangeBg (the default) the last user of each category ends its card; without it
     * the rows keep the last-position flags their list set.
     */
    public void setNeedAutoChangeBg(boolean needAutoChangeBg) {
        this.needAutoChangeBg = needAutoChangeBg;
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headerClasses.size();
    }

    /** The adapter position of the first user of this category, or -1. */
    public int getPositionForCategory(String category) {
        for (int i = 0; i < users.size(); i++) {
            if (category.equals(users.get(i).getCategory())) {
                // Adds the header count to turn a user index into an adapter position. For
                // example, with 2 headers and the first matching user at index 5, the result is 7.
                return headerClasses.size() + i;
            }
        }
        return -1;
    }

    /** The categories of the users, in list order, each once. */
    public List<String> getCategories() {
        List<String> categories = new ArrayList<>();
        for (UIUserInfo user : users) {
            if (!categories.contains(user.getCategory())) {
                categories.add(user.getCategory());
            }
        }
        return categories;
    }

    @Override
    public int getItemCount() {
        return headerClasses.size() + users.size() + footerClasses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers, 10 users and 1 footer, positions 0 and 1 give types 1000 and 1001,
        // positions 2 to 11 give 0, and position 12 gives 2000 + (12 - 2 - 10) = 2000.
        if (position < headerClasses.size()) {
            return TYPE_HEADER + position;
        }
        position -= headerClasses.size();
        return position < users.size() ? TYPE_USER : TYPE_FOOTER + position - users.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Footer types are tested first because every footer type is also at least TYPE_HEADER.
        if (viewType >= TYPE_FOOTER) {
            return createHolder(footerClasses.get(viewType - TYPE_FOOTER), parent);
        }
        if (viewType >= TYPE_HEADER) {
            RecyclerView.ViewHolder holder = createHolder(headerClasses.get(viewType - TYPE_HEADER), parent);
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time because the holder is recycled. Since headers
                // come first, the position passed on is also the header's index.
                int position = holder.getBindingAdapterPosition();
                if (onHeaderClickListener != null && position != RecyclerView.NO_POSITION) {
                    onHeaderClickListener.onHeaderClick(position);
                }
            });
            return holder;
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item_contact, parent, false);
        UserViewHolder holder = onCreateUserViewHolder(itemView);
        itemView.setOnClickListener(v -> {
            // The bounds check drops clicks on rows that fall outside the current users, such as
            // those of a list replaced since binding.
            int index = holder.getBindingAdapterPosition() - headerClasses.size();
            if (onUserClickListener != null && index >= 0 && index < users.size()) {
                onUserClickListener.onUserClick(users.get(index));
            }
        });
        return holder;
    }

    /** The holder of a user row; subclasses give checkable rows. */
    protected UserViewHolder onCreateUserViewHolder(View itemView) {
        return new UserViewHolder(fragment, this, itemView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < headerClasses.size()) {
            ((HeaderViewHolder<HeaderValue>) holder).onBind(headerValues.get(position));
            return;
        }
        int index = position - headerClasses.size();
        if (index >= users.size()) {
            ((FooterViewHolder<FooterValue>) holder).onBind(footerValues.get(index - users.size()));
            return;
        }
        UIUserInfo user = users.get(index);
        // A row ends its card when it is the last user or the next user shows a new category. For
        // users A1, A2, B1 where B1 shows its category, A2 and B1 are last and A1 is not. index +
        // 1 is read only when the first test fails, so it always exists.
        boolean last = needAutoChangeBg && (index == users.size() - 1 || users.get(index + 1).isShowCategory());
        UserViewHolder userViewHolder = (UserViewHolder) holder;
        userViewHolder.onBind(user, last, null);
        // The fixed title is applied after onBind, on the first user row only.
        if (index == 0 && categoryString != null) {
            userViewHolder.showCategoryTitle(categoryString);
        }
    }

    private RecyclerView.ViewHolder createHolder(Class<?> clazz, ViewGroup parent) {
        // The class needs @LayoutRes, or the next line throws a NullPointerException. It also
        // needs a public (Fragment, UserListAdapter, View) constructor, since getConstructor finds
        // only public ones.
        LayoutRes layoutRes = clazz.getAnnotation(LayoutRes.class);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutRes.resId(), parent, false);
        try {
            Constructor<?> constructor = clazz.getConstructor(Fragment.class, UserListAdapter.class, View.class);
            return (RecyclerView.ViewHolder) constructor.newInstance(fragment, this, itemView);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure, including an exception thrown inside the constructor, is
            // rethrown unchecked with the class name.
            throw new IllegalStateException("cannot create " + clazz.getName(), e);
        }
    }
}
