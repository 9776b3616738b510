/*
 * Holds one member in a wearer's relation list: the member's id, name, relation, avatar and admin
 * flag, all as strings.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 关注佩戴者的成员（关系列表的一项）
 */
public class HolderBoundedBean extends BaseBean {

    private static final long serialVersionUID = 1290457239608947913L;

    private String memberId;
    private String memberName;
    /**
     * HolderBean and DetectedMemberBean also have a relation field. Here it belongs to the member
     * entry.
     */
    private String relation;
    private String memberAvatar;
    /**
     * Text rather than a boolean, so checking it means comparing strings. It is null when never
     * set.
     */
    private String isAdmin;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public void setMemberAvatar(String memberAvatar) {
        this.memberAvatar = memberAvatar;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }
}
