/*
 * Holds a user profile fetched from WeChat: open id, nickname, sex, city, avatar URL and union id,
 * each with a plain getter and setter.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 微信用户信息
 */
public class WeChatMemberMsgBean extends BaseBean {

    private static final long serialVersionUID = 1733759462870526828L;

    private String openid;
    private String nickname;
    /**
     * A primitive int, so an absent value reads as 0; this class gives the numbers no meaning.
     */
    private int sex;
    private String city;
    private String headimgurl;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
