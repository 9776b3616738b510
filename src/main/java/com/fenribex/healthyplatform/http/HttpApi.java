package com.fenribex.healthyplatform.http;

import com.fenribex.healthyplatform.bean.AddBloodOxygenReturnBean;
import com.fenribex.healthyplatform.bean.AddBloodPressureReturnBean;
import com.fenribex.healthyplatform.bean.AddHeartRateReturnBean;
import com.fenribex.healthyplatform.bean.BloodOxygenAnalysisHealthyReportBean;
import com.fenribex.healthyplatform.bean.BloodOxygenIndexBean;
import com.fenribex.healthyplatform.bean.BloodOxygenReportBean;
import com.fenribex.healthyplatform.bean.BloodPressureAnalysisHealthyReportBean;
import com.fenribex.healthyplatform.bean.BloodPressureDetectedFrequencyBean;
import com.fenribex.healthyplatform.bean.BloodPressureIndexBean;
import com.fenribex.healthyplatform.bean.BloodPressureReportBean;
import com.fenribex.healthyplatform.bean.DeviceInfoBean;
import com.fenribex.healthyplatform.bean.DistrictBean;
import com.fenribex.healthyplatform.bean.DoctorAttentionBean;
import com.fenribex.healthyplatform.bean.DoctorLeaveWordBean;
import com.fenribex.healthyplatform.bean.DoctorMsgBean;
import com.fenribex.healthyplatform.bean.DrugAlertBean;
import com.fenribex.healthyplatform.bean.DrugBean;
import com.fenribex.healthyplatform.bean.ForecastWeatherBean;
import com.fenribex.healthyplatform.bean.ForumBean;
import com.fenribex.healthyplatform.bean.HealthyRecordsBean;
import com.fenribex.healthyplatform.bean.HealthyReportBean;
import com.fenribex.healthyplatform.bean.HealthyTestQuestionBean;
import com.fenribex.healthyplatform.bean.HealthyTestResultBean;
import com.fenribex.healthyplatform.bean.HeartRateAnalysisHealthyReportBean;
import com.fenribex.healthyplatform.bean.HeartRateIndexBean;
import com.fenribex.healthyplatform.bean.HeartRateReportBean;
import com.fenribex.healthyplatform.bean.HolderBean;
import com.fenribex.healthyplatform.bean.HolderBoundedBean;
import com.fenribex.healthyplatform.bean.HospitalBean;
import com.fenribex.healthyplatform.bean.JPushBean;
import com.fenribex.healthyplatform.bean.LocationBean;
import com.fenribex.healthyplatform.bean.LoginBean;
import com.fenribex.healthyplatform.bean.LungFunctionAnalysisHealthyReportBean;
import com.fenribex.healthyplatform.bean.LungFunctionIndexBean;
import com.fenribex.healthyplatform.bean.LungFunctionReportBean;
import com.fenribex.healthyplatform.bean.MemberMessage;
import com.fenribex.healthyplatform.bean.RecordBean;
import com.fenribex.healthyplatform.bean.ReplyPostBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.bean.SystemMsgTestResultBean;
import com.fenribex.healthyplatform.bean.VersionMsgBean;
import com.fenribex.healthyplatform.bean.WXAccessTokenBean;
import com.fenribex.healthyplatform.bean.WeChatMemberMsgBean;
import com.fenribex.healthyplatform.bean.WeatherMsgBean;
import com.fenribex.healthyplatform.bluetooth.bean.BleDetectedBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit接口类
 */

public interface HttpApi {
    /**
     * 获取短信验证码
     * @param phoneNumber 手机号码
     * @param type 短信验证码类型
     * @return
     */
    @POST("auth2api/common/msg.json?")
    Call<ReturnBean<String>> getSMS(
            @Query("mobile") String phoneNumber,
            @Query("type") int type
    );

    /**
     * 注册用户
     * @param username 用户名
     * @param password 密码
     * @param msgCode 验证码
     * @param nickname 昵称
     * @param headMap head信息
     * @return
     */
    @FormUrlEncoded
    @POST("auth2api/member/regist.json?")
    Call<ReturnBean<LoginBean>> registerMember(
            @Field("username") String username,
            @Field("password") String password,
            @Field("code") String msgCode,
            @Field("name") String nickname,
            @FieldMap Map<String,String> headMap
    );
    /**
     * 忘记密码
     * @param username  用户名
     * @param mobile phone
     * @param password new password
     * @param newpass new password
     * @param msgCode
     * @param headMap
     * @return
     */
    @FormUrlEncoded
    @POST("auth2api/member/forgetPwd.json?")
    Call<ReturnBean<String>> forgetPw(
            @Field("username") String username,
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("newpass") String newpass,
            @Field("code") String msgCode,
            @FieldMap Map<String,String> headMap
    );

    /**
     * 获得省份
     * @param isFilter 是否需要过滤省份
     * @return
     */
    @POST("auth2api/area/provincelist.json?")
    Call<ReturnBean<List<DistrictBean>>> getProvincesMsg(
            @Query("isFilter") boolean isFilter
    );

    /**
     * 获得城市
     * @param isFilter 是否需要过滤城市
     * @param pageNumber
     * @param pageSize
     * @return
     */
    @POST("auth2api/area/citylist.json?")
    Call<ReturnBean<List<DistrictBean>>> getCitiesMsg(
            @Query("isFilter") boolean isFilter,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize
    );

    /**
     * 用用户名和密码登录
     * @param username 用户名
     * @param password 密码
     * @return
     */
    @FormUrlEncoded
    @POST("auth2/accessToken.json?")
    Call<ReturnBean<LoginBean>> login(
            @Field("username") String username,
            @Field("password") String password,
            @FieldMap Map<String,String> headMap
    );

    /**
     * 修改密码
     * @param phoneNumber 手机号码
     * @param password 旧密码
     * @param newpass 新密码
     * @return
     */
    @FormUrlEncoded
    @POST("auth2api/member/upass.json?")
    Call<ReturnBean<String>> changePw(
            @Field("mobile") String phoneNumber,
            @Field("password") String password,
            @Field("newpass") String newpass
    );

    /**
     * 取消关注
     * @param holderId 佩戴者Id
     * @param memberId 成员Id
     * @return
     */
    @POST("auth2api/follower/cancelAttention.json?")
    Call<ReturnBean<String>> cancleFocus(
            @Query("holderId") int holderId,
            @Query("memberId") int memberId
    );
    /**
     * 获取医院
     * @param areaId 地区Id
     * @param isFilter 是否需要过滤医院
     * @return
     */
    @POST("auth2api/hospital/hospitallist.json?")
    Call<ReturnBean<List<HospitalBean>>> getHospitalsMsg(
            @Query("areaId") int areaId,
            @Query("isFilter") boolean isFilter,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize
    );
    /**
     * 获取医生信息列表
     * @param memberId 成员Id
     * @param cityId 城市Id
     * @param hospitalId 医院Id
     * @return
     */
    @POST("auth2api/doctor/doctorlist.json?")
    Call<ReturnBean<List<DoctorMsgBean>>> getDoctorsMsg(
            @Query("memberId") int memberId,
            @Query("areaId") Integer cityId,
            @Query("hospitalId") Integer hospitalId,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize
    );
    /**
     * 获取关注的医生信息列表
     * @param memberId 成员Id
     * @return
     */
    @POST("auth2api/member/listAttentionDoctors.json?")
    Call<ReturnBean<List<DoctorMsgBean>>> getFocusDoctorsMsg(
            @Query("memberId") int memberId
    );
    /**
     * 获取关注医生信息
     * @param isAttention 是否关注
     * @param memberId 成员Id
     * @param doctorId 医生Id
     * @return
     */
    @POST("auth2api/doctor/attention.json?")
    Call<ReturnBean<DoctorAttentionBean>> payAttentionToDoctors(
            @Query("memberId") int memberId,
            @Query("doctorId") int doctorId,
            @Query("flag") int isAttention
    );
    /**
     * 获取某一医生的所有留言列表
     * @param doctorId 医生Id
     * @param pageNumber
     * @param pageSize
     * @return
     */
    @POST("auth2api/doctor/leave_msg_list.json?")
    Call<ReturnBean<List<DoctorLeaveWordBean>>> getDoctorLeaveWordMsg(
            @Query("doctorId") int doctorId,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize
    );
    /**
     * 给医生留言
     * @param memberId 成员Id
     * @param doctorId 医生Id
     * @param leaveMsg 留言内容
     * @return
     */
    @POST("auth2api/doctor/save_msg.json?")
    Call<ReturnBean<String>> editDoctorLeaveWordMsg(
            @Query("memberId") int memberId,
            @Query("doctorId") int doctorId,
            @Query("leavemsg") String leaveMsg
    );
    /**
     * 获取所有药品池
     * @param pageNumber
     * @param pageSize
     * @return
     */
    @POST("auth2api/druguse/drugslist.json?")
    Call<ReturnBean<List<DrugBean>>> getDrugList(
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize
    );
    /**
     * 获取单个药品信息
     * @param drugId 药品Id
     * @return
     */
    @POST("auth2api/druguse/singledrug.json?")
    Call<ReturnBean<DrugBean>> getSingleDrug(
            @Query("commonlyUsedDrugsId") int drugId
    );
    /**
     * 获取用药管理信息
     * @param holderId 佩戴者Id
     * @return
     */
    @POST("auth2api/druguse/list.json?")
    Call<ReturnBean<List<List<DrugAlertBean>>>> getDrugAlert(
            @Query("holderId") int holderId
    );
    /**
     * 提交用药管理信息
     * @param holderId 佩戴者Id
     * @param periodType 周期类型
     * @param noticeStatus 通知状态 1-开启 0-关闭
     * @param params
     * @return
     */
    @POST("auth2api/druguse/submit.json?")
    Call<ReturnBean<String>> submitDrugPlay(
            @Query("holderId") int holderId,
            @Query("noteTime") String periodType,
            @Query("noticeStatus") String noticeStatus,
            @QueryMap Map<String,String> params
    );

    /**
     * 邀请好友绑定
     * @param holderId 佩戴者id
     * @param mobile 手机号码
     * @return
     */
    @POST("auth2api/follower/invitation.json?")
    Call<ReturnBean<String>> inviteFocus(
            @Query("holderId") int holderId,
            @Query("mobile") String mobile
    );

    /**
     * 获取绑定信息
     * @param imei imei号码
     * @return
     */
    @POST("auth2api/holder/deviceinfo.json?")
    Call<ReturnBean<DeviceInfoBean>> getDeviceMsg(
            @Query("imei") String imei);

    /**
     * 获取佩戴者信息
     * @param memberId 成员id
     * @return
     */
    @POST("auth2api/holder/create_patient.json?")
    Call<ReturnBean<HolderBean>> getHolderMsg(
            @Query("memberId") int memberId
    );

    /**
     * 获取关注的关系列表
     * @param holderId 佩戴者id
     * @return
     */
    @POST("auth2api/follower/list.json?")
    Call<ReturnBean<List<HolderBoundedBean>>> getFocusRelationShip(
            @Query("holderId") int holderId
    );

    /**
     * 使用imei号绑定设备
     * @param memberId 成员id
     * @param holderId 佩戴者id
     * @param followerId 关注者id
     * @param imei imei号
     * @return
     */
    @POST("auth2api/holder/bind_device.json?")
    Call<ReturnBean<String>> bindDevice(
            @Query("memberId") int memberId,
            @Query("holderId") int holderId,
            @Query("followerId") int followerId,
            @Query("imei") String imei
    );

    /**
     * 使用imei号解绑设备
     * @param memberId 成员id
     * @param holderId 佩戴者id
     * @param followerId 关注者id
     * @param imei imei号
     * @return
     */
    @POST("auth2api/holder/cleanbound.json?")
    Call<ReturnBean<String>> cleanBound(
            @Query("memberId") int memberId,
            @Query("holderId") int holderId,
            @Query("followerId") int followerId,
            @Query("imei") String imei
    );

    /**
     * 获取定位信息
     * @param url 请求地址
     * @param location 通过经纬度
     * @return
     */
    @POST
    Call<LocationBean> getBaiduLocationMsg(
            @Url String url,
            @QueryMap Map<String,String> location
    );

    /**
     * 获取天气信息
     * @param cityKey 城市id
     * @param cityName 城市名字
     * @return
     */
    @POST("auth2api/weather/getweatherinfo.json?")
    Call<ReturnBean<WeatherMsgBean<List<ForecastWeatherBean>>>> getForecaseWeatherMsg(
            @Query("cityKey") String cityKey,
            @Query("city") String cityName
    );

    /**
     * 获取论坛列表
     * @param pageNumber 页码
     * @return
     */
    @POST("auth2api/consultation/list.json?")
    Call<ReturnBean<List<ForumBean>>> getCommunityList(
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize
    );

    /**
     * 获取我的论坛列表
     * @param memberId 成员id
     * @param pageNumber 页码
     * @return
     */
    @POST("auth2api/consultation/mylist.json?")
    Call<ReturnBean<List<ForumBean>>> getMyForum(
            @Query("memberId") int memberId,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize
    );

    /**
     * 发布论坛信息
     * @param memberId 成员id
     * @param postText 内容
     * @return
     */
    @POST("auth2api/consultation/issuenew.json?")
    Call<ReturnBean<String>> publishForumWithoutPic(
            @Query("creatMemberId") int memberId,
            @Query("content") String postText
    );

    /**
     * 获取问答详情信息
     * @param memberId
     * @param forumId
     * @param pageNumber
     * @param pageSize
     * @return
     */
    @POST("auth2api/consultation/readConsultation.json?")
    Call<ReturnBean<ForumBean<List<ReplyPostBean>>>> getForumDetails(
            @Query("memberId") int memberId,
            @Query("consultationId") int forumId,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize
    );

    /**
     * 提交下拉列表的评论或回复
     * @param forumId 评论或回复的Id
     * @param content 内容
     * @param reply 是不是自己
     * @param memberId 成员Id
     * @return
     */
    @POST("auth2api/consultation/reply.json?")
    Call<ReturnBean<String>> submitComments(
            @Query("forumConsultationId") int forumId,
            @Query("content") String content,
            @Query("affiliation") String reply,
            @Query("replyUserId") int memberId
    );

    /**
     * 发布带图片的论坛信息
     * @param memberId 成员id
     * @param content 内容
     * @param picNum 图片数量
     * @param map map存储不同的图片
     * @return
     */
    @Multipart
    @POST("auth2api/consultation/issuenew.json?")
    Call<ReturnBean<String>> publishForum2(
            @Query("creatMemberId") int memberId,
            @Query("content") String content,
            @Query("fileCount") int picNum,
            @PartMap Map<String, RequestBody> map
    );

    /**
     * 发布论坛信息
     * @param memberId 成员id
     * @param content 内容
     * @param picNum 图片数量
     * @param file 上传的图片
     * @return
     */
    @Multipart
    @POST("auth2api/consultation/issuenew.json?")
    Call<ReturnBean<String>> publishForum(
            @Query("memberId") int memberId,
            @Query("content") String content,
            @Query("fileCount") int picNum,
            @Part MultipartBody.Part file
    );

    /**
     * 删除论坛
     * @param forumId
     * @param memberId
     * @return
     */
    @POST("auth2api/consultation/delete.json?")
    Call<ReturnBean<String>> deleteForum(
            @Query("memberId") int memberId,
            @Query("consultationId") int forumId
    );

    /**
     * 举报信息
     * @param forumConsultationId 问答Id
     * @param forumConsultationReplyId 回复Id
     * @param accusationType 举报类型
     * @param accusationContent 举报内容
     * @param affiliation 类型 是关于回复/评论还是问答
     * @param accusationUserId 被举报人
     * @return
     */
    @POST("auth2api/consultation/accusation.json?")
    Call<ReturnBean<String>> accusation(
            @Query("forumConsultationId") Integer forumConsultationId,
            @Query("forumConsultationReplyId") Integer forumConsultationReplyId,
            @Query("accusationType") int accusationType,
            @Query("accusationContent") String accusationContent,
            @Query("affiliation") String affiliation,
            @Query("accusationUserId") int accusationUserId
    );

    /**
     * 删除回复
     * @param replyId
     * @param memberId
     * @return
     */
    @POST("auth2api/consultation/deleteMemberReply.json?")
    Call<ReturnBean<String>> deleteForumReply(
            @Query("memberId") int memberId,
            @Query("consultationReplyId") int replyId
    );

    /**
     * 获取佩戴者的肺功能首页信息
     * @param holderId
     * @return
     */
    @POST("auth2api/report/homepage.json?")
    Call<ReturnBean<LungFunctionIndexBean>> getLungFunctionIndexMsg(
            @Query("holderId") int holderId
            );

    /**
     * 根据日期获取肺功能检测信息列表
     * @param holderId
     * @param pageNumber
     * @param pageSize
     * @param startDate
     * @param endDate
     * @param order
     * @return
     */
    @POST("auth2api/holder_detail/detected_result_list.json?")
    Call<ReturnBean<List<LungFunctionIndexBean.CUR_PEF_Bean>>> getLungFunctionList(
            @Query("holderId") int holderId,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("order") String order
    );

    /**
     * 删除肺功能检测记录
     * @param holderId
     * @param id
     * @return
     */
    @POST("auth2api/holder_detail/delete.json?")
    Call<ReturnBean<String>> deleteLungFunctionRecord(
            @Query("holderId") int holderId,
            @Query("resultId") int id
    );

    /**
     * 上传肺功能检测信息
     * @param holderId
     * @param detectTime
     * @param PEF
     * @param FEV1
     * @param FVC
     * @return
     */
    @POST("auth2api/holder_detail/add.json?")
    Call<ReturnBean<String>> submitLungFunctionMsg(
            @Query("holderId") int holderId,
            @Query("detectedDate") String detectTime,
            @Query("pefValue") String PEF,
            @Query("FEV1Value") String FEV1,
            @Query("FVCValue") String FVC
    );

    /**
     * 获取肺功能分析报告
     * @param holderId
     * @param reportId
     * @return
     */
    @POST("auth2api/synthesis_report/find_asthma_analysis.json.json?")
    Call<ReturnBean<LungFunctionAnalysisHealthyReportBean>> getLungFunctionAnalysisReport(
            @Query("holderId") int holderId,
            @Query("reportId") int reportId
    );

    /**
     * 获取肺功能综合报告信息
     * @param holderId
     * @param reportId
     * @param pageNumber
     * @param pageSize
     * @return
     */
    @POST("auth2api/synthesis_report/find_asthma_test_pef_date_list.json.json?")
    Call<ReturnBean<List<LungFunctionReportBean>>> getLungFunctionReport(
            @Query("holderId") int holderId,
            @Query("reportId") int reportId,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize
    );

    /**
     * 提交血压监测器的监测信息
     * @param holderId
     * @param time
     * @param fa_no
     * @param heartRate
     * @param pressureHigh
     * @param pressureLow
     * @return
     */
    @POST("auth2api/blood_pressure/add_bloodpressure_result.json?")
    Call<ReturnBean<AddBloodPressureReturnBean>> submitBloodPressureMsg(
            @Query("holderId") int holderId,
            @Query("detectedDate") String time,
            @Query("deviceNo") String fa_no,
            @Query("heartRateValue") int heartRate,
            @Query("hightValue") int pressureHigh,
            @Query("lowValue") int pressureLow
    );

    /**
     * 提交血氧监测器的监测信息
     * @param holderId
     * @param time
     * @param fa_no
     * @param bloodOxygenHigh
     * @param bloodOxygenLow
     * @return
     */
    @POST("auth2api/blood_oxygen/add_bloodoxygen_result.json?")
    Call<ReturnBean<AddBloodOxygenReturnBean>> submitBloodOxygenMsg(
            @Query("holderId") int holderId,
            @Query("detectedDate") String time,
            @Query("deviceNo") String fa_no,
            @Query("hightValue") int bloodOxygenHigh,
            @Query("lowValue") int bloodOxygenLow
    );

    /**
     * 提交心率监测器的监测信息
     * @param holderId
     * @param time
     * @param fa_no
     * @param heartRate
     * @return
     */
    @POST("auth2api/hearte_rate/add_hearterate_result.json?")
    Call<ReturnBean<AddHeartRateReturnBean>> submitHeartRateMsg(
            @Query("holderId") int holderId,
            @Query("detectedDate") String time,
            @Query("deviceNo") String fa_no,
            @Query("heartRateValue") int heartRate
    );

    /**
     * 获取血压检测器综合信息
     * @param holderId
     * @param detectedId
     * @return
     */
    @POST("auth2api/synthesis_report/find_blood_pressure_analysis.json?")
    Call<ReturnBean<List<BloodPressureAnalysisHealthyReportBean>>> getBloodPressureAnalysisReport(
            @Query("holderId") int holderId,
            @Query("bloodPressureMonthReportId") int detectedId
    );

    /**
     * 获取血压检测频率
     * @param holderId
     * @param start
     * @param end
     * @return
     */
    @POST("auth2api/blood_pressure/find_blood_pressure_count.json?")
    Call<ReturnBean<List<BloodPressureDetectedFrequencyBean>>> getBloodPressureDetectedFrequency(
            @Query("holderId") int holderId,
            @Query("start") String start,
            @Query("end") String end
    );

    /**
     * 获取血压检测器的所有记录
     * @param holderId
     * @param start
     * @param end
     * @param pageNumber
     * @param pageSize
     * @param order
     * @return
     */
    @POST("auth2api/blood_pressure/find_list_by_bloodPressure_date.json?")
    Call<ReturnBean<List<BloodPressureIndexBean>>> getBloodPressureMsg(
            @Query("holderId") int holderId,
            @Query("start") String start,
            @Query("end") String end,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize,
            @Query("order") String order //desc asc
    );

    /**
     *  获取血压检测综合报告
     * @param holderId
     * @param detectedId
     * @param pageNumber
     * @param pageSize
     * @return
     */
    @POST("auth2api/synthesis_report/find_bloodPressure_date_list.json?")
    Call<ReturnBean<List<BloodPressureReportBean>>> getBloodPressureReport(
            @Query("holderId") int holderId,
            @Query("bloodPressureMonthReportId") int detectedId,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize
    );

    /**
     * 删除血压检测记录
     * @param holderId
     * @param id
     * @return
     */
    @POST("auth2api/blood_pressure/del_bloodpressure.json?")
    Call<ReturnBean<String>> deleteBloodPressureRecord(
            @Query("holderId") int holderId,
            @Query("resultId") int id
    );

    /**
     * 获取血氧检测器综合信息
     * @param holderId
     * @param detectedId
     * @return
     */
    @POST("auth2api/synthesis_report/find_blood_oxygen_analysis.json?")
    Call<ReturnBean<List<BloodOxygenAnalysisHealthyReportBean>>> getBloodOxygenAnalysisReport(
            @Query("holderId") int holderId,
            @Query("bloodOxygenMonthReportId") int detectedId
    );

    /**
     * 获取血氧检测器的所有记录
     * @param holderId
     * @param start
     * @param end
     * @param pageNumber
     * @param pageSize
     * @param order
     * @return
     */
    @POST("auth2api/blood_oxygen/find_list_by_bloodoxygen_date.json?")
    Call<ReturnBean<List<BloodOxygenIndexBean>>> getBloodOxygenMsg(
            @Query("holderId") int holderId,
            @Query("start") String start,
            @Query("end") String end,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize,
            @Query("order") String order //desc asc
    );

    /**
     * 获取血氧检测综合报告
     * @param holderId
     * @param detectedId
     * @param pageNumber
     * @param pageSize
     * @return
     */
    @POST("auth2api/synthesis_report/find_bloodoxygen_date_list.json?")
    Call<ReturnBean<List<BloodOxygenReportBean>>> getBloodOxygenReport(
            @Query("holderId") int holderId,
            @Query("bloodOxygenMonthReportId") int detectedId,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize
    );

    /**
     * 删除血氧检测记录
     * @param holderId
     * @param id
     * @return
     */
    @POST("auth2api/blood_oxygen/del_bloodoxygen.json?")
    Call<ReturnBean<String>> deleteBloodOxygenRecord(
            @Query("holderId") int holderId,
            @Query("resultId") int id
    );

    /**
     * 获取心率检测器综合信息
     * @param holderId
     * @param detectedId
     * @return
     */
    @POST("auth2api/synthesis_report/find_hearte_rate_analysis.json?")
    Call<ReturnBean<List<HeartRateAnalysisHealthyReportBean>>> getHeartRateAnalysisReport(
            @Query("holderId") int holderId,
            @Query("hearteRateMonthReportId") int detectedId
    );

    /**
     * 获取心率检测最新结果
     * @param holderId
     * @return
     */
    @POST("hearte_rate/find_hearterate_result.json?")
    Call<ReturnBean<HeartRateIndexBean>> getHeartRateDetectIndexMsg(
            @Query("holderId") long holderId
    );

    /**
     * 获取心率检测器的所有记录
     * @param holderId
     * @param start
     * @param end
     * @param pageNumber
     * @param pageSize
     * @param order
     * @return
     */
    @POST("auth2api/hearte_rate/find_list_by_hearterate_date.json?")
    Call<ReturnBean<List<HeartRateIndexBean>>> getHeartRateList(
            @Query("holderId") int holderId,
            @Query("start") String start,
            @Query("end") String end,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize,
            @Query("order") String order //desc asc
    );

    /**
     * 获取心率检测综合报告
     * @param holderId
     * @param detectedId
     * @param pageNumber
     * @param pageSize
     * @return
     */
    @POST("auth2api/synthesis_report/find_hearterate_date_list.json?")
    Call<ReturnBean<List<HeartRateReportBean>>> getHeartRateReport(
            @Query("holderId") int holderId,
            @Query("hearteRateMonthReportId") int detectedId,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize
    );

    /**
     * 删除心率检测记录
     * @param holderId
     * @param id
     * @return
     */
    @POST("auth2api/hearte_rate/del_hearterate.json?")
    Call<ReturnBean<String>> deleteHeartRateRecord(
            @Query("holderId") int holderId,
            @Query("resultId") int id
    );

    /**
     * 查询健康档案信息
     * @param holderId
     * @return
     */
    @POST("auth2api/holder/find_health_records.json?")
    Call<ReturnBean<HealthyRecordsBean>> getHealthyFileMsg(
            @Query("holderId") int holderId
    );

    /**
     * 获取综合测试报告列表
     * @param holderId
     * @return
     */
    @POST("auth2api/synthesis_report/find_synthesis_result_list.json?")
    Call<ReturnBean<List<HealthyReportBean>>> getHealthyReportLisg(
            @Query("holderId") int holderId,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize
    );

    /**
     * 查询健康自测信息
     * @param holderId
     * @return
     */
    @POST("auth2api/question/get_score_list.json?")
    Call<ReturnBean<List<SystemMsgTestResultBean>>> getHealthyTestMsg(
            @Query("holderId") int holderId,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize
    );

    /**
     * 查询健康自测评分标准
     * @param category
     * @return
     */
    @POST("auth2api/question/list.json?")
    Call<ReturnBean<List<HealthyTestQuestionBean>>> getHealthyTestQustions(
            @Query("category") String category
    );

    /**
     * 提交健康自测
     * @param holderId 佩戴者id
     * @param category 分类
     * @param answerMap 选填项是否填写
     * @param optionMap 选择项
     * @return
     */
    @POST("auth2api/question/submitact.json?")
    Call<ReturnBean<HealthyTestResultBean>> getHealthyTestResult(
            @Query("holderId") int holderId,
            @QueryMap Map<String,String> answerMap,
            @QueryMap Map<String,String> optionMap,
            @Query("category") String category
    );


    /**
     * 获取肺功能检测结果，包括哮喘结果，收缩压，舒张压
     * @param holderId 佩戴者id
     * @return
     */
    @POST("auth2api/report/getdayrecord.json?")
    Call<ReturnBean<RecordBean>> getDiaryRecord(
            @Query("holderId") int holderId,
            @Query("today") String today
    );

    /**
     * 提交肺功能检测结果，包括哮喘结果，收缩压，舒张压
     * @param params 内容
     * @return
     */
    @POST("auth2api/report/submitdayrecord.json?")
    Call<ReturnBean<String>> submitDiaryRecord(
            @QueryMap Map<String,String> params
    );

    /**
     * 获取版本信息
     * @return
     */
    @POST("auth2api/server/get_android_version.json?")
    Call<ReturnBean<VersionMsgBean>> getAndroidVersionMsg();

    /**
     * 重连蓝牙后获取蓝牙设备的holder信息
     * @param holderId
     * @return
     */
    @POST("auth2api/bluetooth/bluetooth_holder_info.json?")
    Call<ReturnBean<BleDetectedBean>> bleFirstMatch(
            @Query("holderId") int holderId
    );

    /**
     * 提交连接中Holder的数据
     * @param params
     * @return
     */
    @POST("auth2api/bluetooth/save_holder_detected_result.json?")
    Call<ReturnBean<String>> submitBleData(
            @QueryMap Map<String,String> params
    );

    /**
     * 获取设备最新版本
     * @return
     */
    @POST("auth2api/bluetooth/update_device.json?")
    Call<ReturnBean<String>> getBleUpadateProgram(
            @Query("deviceversion") String deviceversion
    );

    /**
     * 获取设备最新版本
     * @return
     */
    @Headers({"client_id:pwd_android","Authorization:Bearer YOUR_ACCESS_TOKEN","version:1.0"})
    @POST("auth2api/bluetooth/update_device.json?")
    Call<ReturnBean<String>> getBleUpdateProgram1(
            @Query("deviceversion") String deviceversion
    );

    /**
     * 获取设备最新版本
     * @return
     */
    @Headers("client_id:pwd_android")
    @POST("auth2api/bluetooth/update_device.json?")
    Call<ReturnBean<String>> getBleUpdateProgram(
            @Header("Authorization") String authorization,
            @Header("version") String version,
            @Query("deviceversion") String deviceversion
    );

    /**
     * 获取极光开关信息
     * @return
     */
    @POST("auth2api/message/pushsetlist.json?")
    Call<ReturnBean<List<JPushBean>>> getJpushSwitch(
            @Query("memberId") int memberId
    );

    /**
     * 设置极光开关信息
     * @return
     */
    @POST("auth2api/message/pushsetupdate.json?")
    Call<ReturnBean<String>> setJpushSwitch(
            @Query("memberId") int memberId,
            @Query("type") String type,
            @Query("isOpen") String isOpen
    );

    /**
     * 微信登录
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("auth2api/member/weixincallback.json?")
    Call<ReturnBean<LoginBean>> getLoginByWX(
            @FieldMap Map<String,String> params
    );

    /**
     * 微信拿code换取access token
     * @param url
     * @param appId
     * @param appSecret
     * @param code
     * @param grantType
     * @return
     */
    @POST
    Call<WXAccessTokenBean> getWXaccessToken(
            @Url String url,
            @Query("appid") String appId,
            @Query("secret") String appSecret,
            @Query("code") String code,
            @Query("grant_type") String grantType
    );

    /**
     * 获取微信用户信息
     * @param url
     * @param accessToken
     * @param openId
     * @param lang
     * @return
     */
    @POST
    Call<WeChatMemberMsgBean> getWXmemberMsg(
            @Url String url,
            @Query("access_token") String accessToken,
            @Query("openid") String openId,
            @Query("lang") String lang
    );

    /**
     * 提交微信用户信息
     * @param memberId
     * @param mobile
     * @param smsCode
     * @return
     */
    @POST("auth2api/member/memberMobileSubmit.json?")
    Call<ReturnBean<LoginBean>> submitWXmobile(
            @Query("memberId") int memberId,
            @Query("mobile") String mobile,
            @Query("smscode") String smsCode
    );

    /**
     * 更新昵称信息
     * @param memberId
     * @param nickname
     * @return
     */
    @POST("auth2api/member/update.json?")
    Call<ReturnBean<MemberMessage>> modifyMemberNameMsg(
            @Query("memberId") int memberId,
            @Query("name") String nickname
    );

    /**
     * 上传head的照片
     * @param memberId 成员id
     * @param nickname 昵称
     * @param gender
     * @param headPic
     * @return
     */
    @Multipart
    @POST("auth2api/member/update.json?")
    Call<ReturnBean<MemberMessage>> modifyMemberMsg(
            @Query("memberId") int memberId,
            @Query("name") String nickname,
            @Query("gender") String gender,
            @Part("file\"; filename=\"avator.jpg") RequestBody headPic
    );

    /**
     * 更新佩戴者信息
     * @param holderId 佩戴者id
     * @param memberId 成员id
     * @param holderName 昵称
     * @param gender
     * @param long_height
     * @param long_weight
     * @param long_birthday
     * @return
     */
    @POST("auth2api/holder/update.json?")
    Call<ReturnBean> modifyHolderMsg(
            @Query("id") int holderId,
            @Query("followerId") int memberId,
            @Query("name") String holderName,
            @Query("birthday") String long_birthday,
            @Query("gender") String gender,
            @Query("relation") String relation,
            @Query("weight") Integer long_weight,
            @Query("height") Integer long_height
    );
}
