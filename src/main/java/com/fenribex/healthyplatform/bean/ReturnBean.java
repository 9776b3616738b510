/*
 * Generic envelope for server replies: a status code string, a message, a payload of type T and a
 * total count. Callers choose T per request and should check the code before using the payload.
 */
package com.fenribex.healthyplatform.bean;

import java.io.Serializable;

/**
 * 接口返回的通用数据：code 为 "1" 时成功，object 为数据，total 为总条数
 */
public class ReturnBean<T> implements Serializable {

    private static final long serialVersionUID = 2132748782648136811L;

    private String code;
    private String message;
    private T object;
    /**
     * A primitive int, so a reply without a total reads as 0.
     */
    private int total;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
