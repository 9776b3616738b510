/*
 * Holds one question-and-answer post: its creator's id, name and avatar, the creation date, the
 * text, the read and reply counts, the isReply flag, the replies and the attached images. The
 * replies field is typed by the class's type parameter, so each declaration chooses what it holds.
 */
package com.fenribex.healthyplatform.bean;

import java.util.List;

/**
 * 问答（论坛帖子），T 为回复列表的类型
 */
public class ForumBean<T> extends BaseBean {

    private static final long serialVersionUID = 78498547106091458L;

    private String id;
    private String creatMemberId;
    private String creatMemberName;
    private String creatMemberAvatar;
    private String createDate;
    private String content;
    /**
     * Both counts are strings, so adding to them or sorting by them requires parsing first.
     */
    private String readCount;
    private String replyCount;
    private String isReply;
    /**
     * Because of type erasure, an instance does not record its T at run time. Code that builds one
     * from serialized data has to supply the concrete type separately.
     */
    private T consultationReplys;
    /**
     * Each attached image is a ThumbnailBean. The field is null when never set, which is not the
     * same as an empty list.
     */
    private List<ThumbnailBean> forumImages;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatMemberId() {
        return creatMemberId;
    }

    public void setCreatMemberId(String creatMemberId) {
        this.creatMemberId = creatMemberId;
    }

    public String getCreatMemberName() {
        return creatMemberName;
    }

    public void setCreatMemberName(String creatMemberName) {
        this.creatMemberName = creatMemberName;
    }

    public String getCreatMemberAvatar() {
        return creatMemberAvatar;
    }

    public void setCreatMemberAvatar(String creatMemberAvatar) {
        this.creatMemberAvatar = creatMemberAvatar;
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

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public String getIsReply() {
        return isReply;
    }

    public void setIsReply(String isReply) {
        this.isReply = isReply;
    }

    public T getConsultationReplys() {
        return consultationReplys;
    }

    public void setConsultationReplys(T consultationReplys) {
        this.consultationReplys = consultationReplys;
    }

    public List<ThumbnailBean> getForumImages() {
        return forumImages;
    }

    public void setForumImages(List<ThumbnailBean> forumImages) {
        this.forumImages = forumImages;
    }
}
