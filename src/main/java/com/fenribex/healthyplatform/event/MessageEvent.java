/*
 * Holder for small event payload classes, one per kind of app notification. The outer class itself
 * carries nothing. Most payloads expose at most one public value, set through their constructor.
 * The empty classes carry no data and are told apart only by their type.
 */
package com.fenribex.healthyplatform.event;

import java.util.ArrayList;
import java.util.List;

public class MessageEvent {
    /**
     * 提交设备类型数据
     */
    public static class SubmitData{
        public int deviceType;
        public SubmitData(int deviceType) {
            this.deviceType = deviceType;
        }
    }

    /**
     * 设备类型列表
     */
    public static class DeviceTypeEvent{
        /**
         * The constructor replaces this empty list with the caller's reference. A null argument
         * therefore leaves the field null, and later changes to the caller's list show through
         * this event.
         */
        public List<Integer> deviceType = new ArrayList<>();
        public DeviceTypeEvent(List<Integer> deviceType) {
            this.deviceType = deviceType;
        }
    }

    /**
     * 判断是否存在已关注的医生
     */
    public static class IsExistFocusDoctors{
        public boolean isFocus;

        public IsExistFocusDoctors(boolean isFocus) {
            this.isFocus = isFocus;
        }
    }

    /**
     * 更新治疗计划
     */
    public static class upDateTreatment{

    }
    /**
     * 更新我的留言
     */
    public static class upDateLeaveWord{

    }
    /**
     * 更新社区
     */
    public static class UpdateForum{

    }
    /**
     * 帖子图片列表
     */
    public static class ForumImgArrays{
        /**
         * The caller's list is stored by reference, not copied, so receivers see the same list
         * object that the sender holds.
         */
        public ArrayList<String> imgsUri;

        public ForumImgArrays(ArrayList<String> imgsUri) {
            this.imgsUri = imgsUri;
        }
    }

    /**
     * 更新家庭成员
     */
    public static class UpdateMemberMsg{

    }

    /**
     * 更新家庭信息
     */
    public static class UpdateHolderMsg{

        private boolean isUpdate;//表示修改信息

        public UpdateHolderMsg(boolean isUpdate) {
            this.isUpdate = isUpdate;
        }
    }

    /**
     * 绑定设备
     */
    public static class BindDevice{
        public String imei;

        public BindDevice(String imei) {
            this.imei = imei;
        }
    }

    /**
     * 解绑设备
     */
    public static class UnBindDevice{

    }

    /**
     * mainActvity Fragment切换
     */
    public static class MainFragmentSelected{
        public int postion;

        public MainFragmentSelected(int postion) {
            this.postion = postion;
        }
    }
}
