/*
 * The level page reply, holding the user's experience, the grade gift list and the ways to earn
 * experience. The two lists are ArrayLists and are null when the reply leaves them out.
 */
package cn.sollator.com.kit.bean;

import java.util.ArrayList;

/**
 * The level page (URL_GET_GRADE_PRIVILEGE_INFO).
 */
public class GradeInfoData {
    private UserExperienceData user_experience;
    private ArrayList<UserGradeGiftData> user_gift;
    private ArrayList<GradeDescData> grade_desc;

    public UserExperienceData getUser_experience() {
        return user_experience;
    }

    public ArrayList<UserGradeGiftData> getUser_gift() {
        return user_gift;
    }

    public ArrayList<GradeDescData> getGrade_desc() {
        return grade_desc;
    }
}
