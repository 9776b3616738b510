/*
 * Holds the member fields returned by login or registration, including the access token, each as a
 * plain getter and setter pair with no validation.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 登录/注册返回的成员信息
 */
public class LoginBean extends BaseBean {

    private static final long serialVersionUID = 3665888764466980632L;

    /**
     * A primitive int, so an absent id reads as 0 rather than null.
     */
    private int id;
    private String avatar;
    private String gender;
    /**
     * The underscore name is kept as is, and the accessors follow it, giving getAccess_token and
     * setAccess_token.
     */
    private String access_token;
    private String mobile;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
