/*
 * Holds five string lists and a captcha_id, each behind a getter and setter with no copying or
 * checks. A getter returns the stored list object itself, and any field never set stays null, so
 * callers that iterate a list must handle null first.
 */
package cn.sollator.com.kit.bean;

import java.util.ArrayList;

public class DomainListData {
    ArrayList<String> socket_api_list;
    ArrayList<String> api_list;
    ArrayList<String> socket_list;
    ArrayList<String> im_list;
    ArrayList<String> im_login;
    String captcha_id;

    /**
     * Returns the stored list itself, so changes made through it also change this object.
     */
    public ArrayList<String> getSocket_api_list() {
        return socket_api_list;
    }

    public void setSocket_api_list(ArrayList<String> socket_api_list) {
        this.socket_api_list = socket_api_list;
    }

    public ArrayList<String> getApi_list() {
        return api_list;
    }

    public void setApi_list(ArrayList<String> api_list) {
        this.api_list = api_list;
    }

    public ArrayList<String> getSocket_list() {
        return socket_list;
    }

    public void setSocket_list(ArrayList<String> socket_list) {
        this.socket_list = socket_list;
    }

    public ArrayList<String> getIm_list() {
        return im_list;
    }

    public void setIm_list(ArrayList<String> im_list) {
        this.im_list = im_list;
    }

    public ArrayList<String> getIm_login() {
        return im_login;
    }

    public void setIm_login(ArrayList<String> im_login) {
        this.im_login = im_login;
    }

    public String getCaptcha_id() {
        return captcha_id;
    }

    public void setCaptcha_id(String captcha_id) {
        this.captcha_id = captcha_id;
    }
}
