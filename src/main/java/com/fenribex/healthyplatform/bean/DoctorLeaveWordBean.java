/*
 * Holds one message left for a doctor: its text, the nickname of the member who left it, and when
 * it was left.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 给医生的留言
 */
public class DoctorLeaveWordBean extends BaseBean {

    private static final long serialVersionUID = 2415264854104940883L;

    private String leaveMessage;
    private String membernickName;
    /**
     * The date is a string, so sorting or reformatting it means parsing it first.
     */
    private String leaveDate;

    public String getLeaveMessage() {
        return leaveMessage;
    }

    public void setLeaveMessage(String leaveMessage) {
        this.leaveMessage = leaveMessage;
    }

    public String getMembernickName() {
        return membernickName;
    }

    public void setMembernickName(String membernickName) {
        this.membernickName = membernickName;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }
}
