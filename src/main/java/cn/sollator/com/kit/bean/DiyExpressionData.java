package cn.sollator.com.kit.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A custom expression of the user (URL_GET_DIY_EXPRESSION, URL_ADD_DIY_EXPRESSION), cached in the
 * local database (table DIY_EXPRESSION_DATA). type is not stored: 0 is an expression, other values
 * mark the extra cells the expression grid puts before them (1 and 2).
 */
@Entity(generateConstructors = false)
public class DiyExpressionData {
    @Id
    private String expression_id;
    private String expression_url;
    private int width;
    private int height;
    @Transient
    private int type;

    public DiyExpressionData() {
    }

    /**
     * DiyExpressionDataDao.readEntity calls this in column order.
     */
    public DiyExpressionData(String expression_id, String expression_url, int width, int height) {
        this.expression_id = expression_id;
        this.expression_url = expression_url;
        this.width = width;
        this.height = height;
    }

    public String getExpression_id() {
        return expression_id;
    }

    public void setExpression_id(String expression_id) {
        this.expression_id = expression_id;
    }

    public String getExpression_url() {
        return expression_url;
    }

    public void setExpression_url(String expression_url) {
        this.expression_url = expression_url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getType() {
        return type;
    }

    public DiyExpressionData setType(int type) {
        this.type = type;
        return this;
    }
}
