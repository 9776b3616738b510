/*
 * Holds one doctor entry with isAttention, hid, hname, career, price, grade, gender and
 * qualification fields, every one a String, id and price included. The getters and setters keep
 * the snake_case field names, so property names such as good_at and full_name carry their
 * underscores.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 医生专家数据
 */
public class DoctorAttentionBean {

	/**
	 * The attention flag is a String rather than a boolean, so callers compare its text instead of
	 * testing it directly.
	 */
	private String isAttention;
	private String hid;
	private String career;
	private String hname;
	/**
	 * id and price are strings, so numeric sorting or arithmetic on them needs parsing first.
	 */
	private String id;
	/**
	 * The accessors are getHead_protrait and setHead_protrait, so the bean property is
	 * head_protrait, spelled exactly as the field.
	 */
	private String head_protrait;
	private String price;
	private String good_at;
	private String job_title;
	private String grade;
	private String gender;
	private String doctor_qualification_sn;
	private String full_name;

	public String getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(String isAttention) {
		this.isAttention = isAttention;
	}

	public String getHid() {
		return hid;
	}

	public void setHid(String hid) {
		this.hid = hid;
	}

	public String getCareer() {
		return career;
	}

	public void setCareer(String career) {
		this.career = career;
	}

	public String getHname() {
		return hname;
	}

	public void setHname(String hname) {
		this.hname = hname;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHead_protrait() {
		return head_protrait;
	}

	public void setHead_protrait(String head_protrait) {
		this.head_protrait = head_protrait;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getGood_at() {
		return good_at;
	}

	public void setGood_at(String good_at) {
		this.good_at = good_at;
	}

	public String getJob_title() {
		return job_title;
	}

	public void setJob_title(String job_title) {
		this.job_title = job_title;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getDoctor_qualification_sn() {
		return doctor_qualification_sn;
	}

	public void setDoctor_qualification_sn(String doctor_qualification_sn) {
		this.doctor_qualification_sn = doctor_qualification_sn;
	}

	public String getFull_name() {
		return full_name;
	}

	public void setFull_name(String full_name) {
		this.full_name = full_name;
	}

	@Override
	public String toString() {
		// Prints fields unquoted in declaration order under the label DoctorAttention, so a null
		// gender shows as gender=null.
		return "DoctorAttention [isAttention=" + isAttention + ", hid=" + hid + ", career=" + career + ", hname=" + hname + ", id=" + id + ", head_protrait=" + head_protrait + ", price=" + price + ", good_at="
				+ good_at + ", job_title=" + job_title + ", grade=" + grade + ", gender=" + gender + ", doctor_qualification_sn=" + doctor_qualification_sn + ", full_name=" + full_name + "]";
	}

}
