/*
 * Holds the three address strings for one post image, one per size, with plain accessors; nothing
 * checks that they are filled in or that they point to the same picture.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 帖子图片的地址：原图、大图、缩略图
 */
public class ThumbnailBean extends BaseBean {

    private static final long serialVersionUID = 2946243133446173666L;

    private String source;
    private String large;
    private String thumbnail;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getLarge() {
        return large;
    }

    public void setLarge(String large) {
        this.large = large;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
