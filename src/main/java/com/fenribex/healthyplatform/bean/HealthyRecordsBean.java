/*
 * Groups a health record into a report, a holder and drug-use data, and inherits Serializable from
 * BaseBean. Its accessors only store and return the references they are given.
 */
package com.fenribex.healthyplatform.bean;

import java.util.List;

/**
 * class HealthyRecords  健康档案类
 * 包含了报告单 1 实体，持有人信息实体。 药物清单实体
 * <p>
 * 内部操作了 盛装了 报告Bean  和  药品数据列表的 List<DrugAlertBean>
 */

public class HealthyRecordsBean extends BaseBean {
    private static final long serialVersionUID = 5137436666292452413L;
    /**
     * A list of lists of DrugAlertBean, so each inner list is a separate group of entries.
     */
    private List<List<DrugAlertBean>> DrugUseDtoList;
    private DetectedMemberBean HolderDto;
    private ReportData Report1Dto;


    public ReportData getReport1Dto() {
        return Report1Dto;
    }

    public void setReport1Dto(ReportData report1Dto) {
        Report1Dto = report1Dto;
    }


    /**
     * The accessors are named HoldDto while the field is HolderDto, so the bean property is
     * holdDto.
     */
    public DetectedMemberBean getHoldDto() {
        return HolderDto;
    }

    public void setHoldDto(DetectedMemberBean holdDto) {
        this.HolderDto = holdDto;
    }

    public List<List<DrugAlertBean>> getDrugUseDtoList() {
        return DrugUseDtoList;
    }

    public void setDrugUseDtoList(List<List<DrugAlertBean>> drugUseDtoList) {
        DrugUseDtoList = drugUseDtoList;
    }

}
