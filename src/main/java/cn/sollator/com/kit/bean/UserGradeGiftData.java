package cn.sollator.com.kit.bean;

/**
 * A gift of a user level, shown by the level gift dialog.
 */
public class UserGradeGiftData {
}
