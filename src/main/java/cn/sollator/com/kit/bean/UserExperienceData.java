/*
 * Holds the user's level progress, read only: grade, current experience and next_experience, each
 * an int exposed by a getter.
 */
package cn.sollator.com.kit.bean;

/**
 * Level and experience of the user.
 */
public class UserExperienceData {
    private int grade;
    private int experience;
    private int next_experience;

    public int getGrade() {
        return grade;
    }

    public int getExperience() {
        return experience;
    }

    public int getNext_experience() {
        return next_experience;
    }
}
