/*
 * Holds a wearer together with the member account linked to it: numeric ids, a pef value and an
 * imei, the member's avatar, nickname and mobile, and the same six profile fields found in
 * DetectedMemberBean.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 佩戴者信息（含所属成员的头像、昵称和手机号）
 */
public class HolderBean extends BaseBean {

    private static final long serialVersionUID = 4482689841881913603L;

    /**
     * id and followerId are ints and read 0 when never set, so a 0 here cannot be told apart from
     * a missing id.
     */
    private int id;
    private int followerId;
    /**
     * Kept as text, so any arithmetic with it requires parsing.
     */
    private String pef;
    private String imei;
    private String memberAvatar;
    private String memberNickName;
    /**
     * memberAvatar, memberNickName and mobile describe the linked member, while name and the
     * fields after it describe the wearer.
     */
    private String mobile;
    /**
     * These fields share their names with DetectedMemberBean's fields, so values can be copied
     * between the two field by field, though nothing here does that.
     */
    private String name;
    private String gender;
    private String birthday;
    private String height;
    private String weight;
    private String relation;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFollowerId() {
        return followerId;
    }

    public void setFollowerId(int followerId) {
        this.followerId = followerId;
    }

    public String getPef() {
        return pef;
    }

    public void setPef(String pef) {
        this.pef = pef;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public void setMemberAvatar(String memberAvatar) {
        this.memberAvatar = memberAvatar;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public void setMemberNickName(String memberNickName) {
        this.memberNickName = memberNickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
}
