package cn.sollator.com.kit.bean;

/**
 * One line of a match's text live (URL_GET_MATCH_TEXT, socket text.update); an update with a known
 * id replaces that line's data.
 */
public class MatchTextData {
    private String id;
    private String data;

    public String getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
