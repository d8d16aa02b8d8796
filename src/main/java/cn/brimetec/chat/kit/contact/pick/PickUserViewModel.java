package cn.brimetec.chat.kit.contact.pick;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.brimetec.chat.kit.contact.model.UIUserInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What a pick screen offers and what has been picked. Users are matched by uid, so the rows of a
 * reloaded list, of search results and of a list handed back by another screen keep one check state.
 * The picked users are kept in the order they were checked; uncheckable users never count as picked.
 * Every change of a check is posted to userCheckStatusUpdateLiveData().
 */
public class PickUserViewModel extends ViewModel {
    private final MutableLiveData<UIUserInfo> userCheckStatusUpdateLiveData = new MutableLiveData<>();
    private final Map<String, UIUserInfo> checkedUsers = new LinkedHashMap<>();
    private List<UIUserInfo> users = new ArrayList<>();
    private List<String> initialCheckedIds = new ArrayList<>();
    private List<String> uncheckableIds = new ArrayList<>();
    private int maxPickCount = Integer.MAX_VALUE;
    private boolean singleSelect;
    private boolean needSetShowCategory = true;

    public MutableLiveData<UIUserInfo> userCheckStatusUpdateLiveData() {
        return userCheckStatusUpdateLiveData;
    }

    /**
     * The users to pick from. Each gets its check state: uncheckable ids cannot be changed (they show
     * checked when also initially checked), users picked before stay checked, initially checked ids
     * are checked. Without needSetShowCategory no row shows its category.
     */
    public void setUsers(List<UIUserInfo> users) {
        this.users = users == null ? new ArrayList<>() : users;
        for (UIUserInfo user : this.users) {
            if (user == null || user.getUserInfo() == null) {
                continue;
            }
            String uid = user.getUserInfo().uid;
            if (uncheckableIds.contains(uid)) {
                user.setCheckable(false);
                user.setChecked(initialCheckedIds.contains(uid));
            } else if (checkedUsers.containsKey(uid) || initialCheckedIds.contains(uid)) {
                user.setChecked(true);
                checkedUsers.put(uid, user);
            } else {
                user.setChecked(false);
            }
            if (!needSetShowCategory) {
                user.setShowCategory(false);
            }
        }
    }

    public List<UIUserInfo> getUsers() {
        return users;
    }

    public void setInitialCheckedIds(List<String> initialCheckedIds) {
        this.initialCheckedIds = initialCheckedIds == null ? new ArrayList<>() : new ArrayList<>(initialCheckedIds);
    }

    public List<String> getInitialCheckedIds() {
        return initialCheckedIds;
    }

    public void setUncheckableIds(List<String> uncheckableIds) {
        this.uncheckableIds = uncheckableIds == null ? new ArrayList<>() : new ArrayList<>(uncheckableIds);
    }

    public void setMaxPickCount(int maxPickCount) {
        this.maxPickCount = maxPickCount;
    }

    public int getMaxPickCount() {
        return maxPickCount;
    }

    /** In single-select mode checking a user unchecks the one picked before. */
    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    public void setNeedSetShowCategory(boolean needSetShowCategory) {
        this.needSetShowCategory = needSetShowCategory;
    }

    /**
     * Checks or unchecks the user (and the row of the same uid in the list). Returns false, changing
     * nothing, when the user is uncheckable or checking it would pass the max pick count.
     */
    public boolean checkUser(UIUserInfo userInfo, boolean checked) {
        if (userInfo == null || userInfo.getUserInfo() == null || !userInfo.isCheckable()) {
            return false;
        }
        String uid = userInfo.getUserInfo().uid;
        if (checked) {
            if (singleSelect) {
                for (UIUserInfo picked : new ArrayList<>(checkedUsers.values())) {
                    if (!picked.getUserInfo().uid.equals(uid)) {
                        setCheck(picked, false);
                    }
                }
            } else if (!checkedUsers.containsKey(uid) && checkedUsers.size() >= maxPickCount) {
                return false;
            }
        }
        setCheck(userInfo, checked);
        return true;
    }

    /** Makes exactly these users the picked ones (as handed back by another pick screen). */
    public void setCheckedUsers(List<UIUserInfo> pickedUsers) {
        for (UIUserInfo picked : new ArrayList<>(checkedUsers.values())) {
            setCheck(picked, false);
        }
        if (pickedUsers != null) {
            for (UIUserInfo picked : pickedUsers) {
                if (picked != null && picked.getUserInfo() != null && !uncheckableIds.contains(picked.getUserInfo().uid)) {
                    picked.setCheckable(true);
                    setCheck(picked, true);
                }
            }
        }
    }

    /** The picked users, in the order they were checked. */
    public List<UIUserInfo> getCheckedPortrait() {
        return new ArrayList<>(checkedUsers.values());
    }

    public int getCheckedUsersSize() {
        return checkedUsers.size();
    }

    /** Copies of the users whose name, alias or id contains keyword (any case), with their check state. */
    public List<UIUserInfo> searchUser(String keyword) {
        List<UIUserInfo> result = new ArrayList<>();
        String key = keyword.toLowerCase();
        for (UIUserInfo user : users) {
            if (user == null || user.getUserInfo() == null) {
                continue;
            }
            if (contains(user.getUserInfo().displayName, key) || contains(user.getUserInfo().friendAlias, key)
                || contains(user.getUserInfo().groupAlias, key) || contains(user.getUserInfo().uid, key)) {
                UIUserInfo copy = new UIUserInfo(user.getUserInfo());
                copy.setCheckable(user.isCheckable());
                copy.setChecked(user.isChecked());
                result.add(copy);
            }
        }
        return result;
    }

    private void setCheck(UIUserInfo userInfo, boolean checked) {
        String uid = userInfo.getUserInfo().uid;
        UIUserInfo row = userInfo;
        for (UIUserInfo user : users) {
            if (user != null && user.getUserInfo() != null && uid.equals(user.getUserInfo().uid)) {
                row = user;
                user.setChecked(checked);
            }
        }
        userInfo.setChecked(checked);
        if (checked) {
            checkedUsers.put(uid, row);
        } else {
            checkedUsers.remove(uid);
            initialCheckedIds.remove(uid);
        }
        userCheckStatusUpdateLiveData.setValue(row);
    }

    private static boolean contains(String text, String lowerKey) {
        return text != null && text.toLowerCase().contains(lowerKey);
    }
}
