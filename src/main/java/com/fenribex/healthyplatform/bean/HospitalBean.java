/*
 * Holds a hospital's identifier and display name as plain strings, with a getter and setter for
 * each and no checks on either value.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 医院
 */
public class HospitalBean extends BaseBean {

    private static final long serialVersionUID = 423605609128774056L;

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
