package cn.sollator.com.kit.bean;

/**
 * The user's level went up (socket user.grade).
 */
public class UserGradeUpdate {
    private String user_id;
    private int grade;

    public String getUser_id() {
        return user_id;
    }

    public int getGrade() {
        return grade;
    }
}
