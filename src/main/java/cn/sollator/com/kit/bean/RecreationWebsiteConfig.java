/*
 * Pairs an agent_name with a list of RecreationWebsiteData entries; the list is stored and
 * returned as given and stays null until set.
 */
package cn.sollator.com.kit.bean;

import java.util.List;

public class RecreationWebsiteConfig {
    String agent_name;
    List<RecreationWebsiteData> list;

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public List<RecreationWebsiteData> getList() {
        return list;
    }

    public void setList(List<RecreationWebsiteData> list) {
        this.list = list;
    }
}
