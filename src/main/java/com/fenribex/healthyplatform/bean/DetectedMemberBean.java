/*
 * Holds a wearer's profile from the health record: name, gender, birthday, height, weight and
 * relation, all as strings.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 健康档案中的佩戴者信息
 */
public class DetectedMemberBean extends BaseBean {

    private static final long serialVersionUID = 3402530916021437327L;

    private String name;
    private String gender;
    private String birthday;
    /**
     * Height and weight are text, so their number format and unit come from whoever fills them.
     * Nothing here checks or converts them.
     */
    private String height;
    private String weight;
    /**
     * HolderBean carries these same six profile fields under the same names, alongside member and
     * device details.
     */
    private String relation;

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
