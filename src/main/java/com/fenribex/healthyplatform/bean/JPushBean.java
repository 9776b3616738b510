/*
 * Holds the three text fields of a push message payload, an id, a message type and a validation
 * value, behind plain accessors; what each message type means is left to the code that reads it.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 极光推送bean
 *
 */
public class JPushBean extends BaseBean {

    /**
     * Version id used by Java serialization; changing it makes instances serialized earlier
     * unreadable.
     */
    private static final long serialVersionUID = 4812891877996121193L;

    private String id;
    private String postMsgType;
    private String validation;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPostMsgType() {
        return postMsgType;
    }

    public void setPostMsgType(String postMsgType) {
        this.postMsgType = postMsgType;
    }

    public String getValidation() {
        return validation;
    }

    public void setValidation(String validation) {
        this.validation = validation;
    }
}
