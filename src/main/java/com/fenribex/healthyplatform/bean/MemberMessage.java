/*
 * Holds a member's updated profile: numeric id, name, avatar, gender and mobile, each with a plain
 * getter and setter. Unlike the login result it carries a name and no access token.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 修改后的成员信息
 */
public class MemberMessage extends BaseBean {

    private static final long serialVersionUID = 2447010660879266533L;

    /**
     * Primitive int, so an unset id is 0 rather than null.
     */
    private int id;
    private String name;
    private String avatar;
    private String gender;
    private String mobile;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
