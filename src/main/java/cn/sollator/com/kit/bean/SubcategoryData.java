package cn.sollator.com.kit.bean;

/**
 * The home channel a home list row belongs to.
 */
public class SubcategoryData {
    private String categoryId;

    public SubcategoryData(String categoryId) {
        this.categoryId = categoryId;
    }
}
