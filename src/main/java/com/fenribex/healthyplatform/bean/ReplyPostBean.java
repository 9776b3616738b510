/*
 * Holds one reply in a question-and-answer thread: its id, the replying user's id, name and
 * avatar, the creation date, the text and an affiliation string. Every field is a String with a
 * plain getter and setter, so neither dates nor ids are parsed or checked here.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 问答的回复
 */
public class ReplyPostBean extends BaseBean {

    private static final long serialVersionUID = 2860922186384374720L;

    private String id;
    private String replyUserId;
    private String replyUserName;
    private String replyUserAvatar;
    /**
     * The date stays as the raw string, so any formatting or ordering by time must happen where
     * the reply is shown.
     */
    private String createDate;
    private String content;
    /**
     * Stored exactly as given; this class assigns the value no meaning.
     */
    private String affiliation;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getReplyUserAvatar() {
        return replyUserAvatar;
    }

    public void setReplyUserAvatar(String replyUserAvatar) {
        this.replyUserAvatar = replyUserAvatar;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAffiliation() {
        return affiliation;
    }

    public void setAffiliation(String affiliation) {
        this.affiliation = affiliation;
    }
}
