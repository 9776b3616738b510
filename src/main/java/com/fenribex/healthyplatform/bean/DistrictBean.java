/*
 * Holds one province or city with a string id, a short name and a full name.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 地区（省份或城市）
 */
public class DistrictBean extends BaseBean {

    private static final long serialVersionUID = 3368322656561204128L;

    private String id;
    private String name;
    /**
     * Stored independently of name. Nothing here derives one from the other.
     */
    private String fullName;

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

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
