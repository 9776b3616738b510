/*
 * Maps a relation code to the display name at that index of the relation string array.
 */
package com.fenribex.healthyplatform.utils;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.HealthyApplication;

/**
 * Description:关系代码与关系名称的转换
 * 代码是 R.array.relation_personalmsg 中的位置（与 PersonalMsgActivity 保存的一致）：
 * "0" 本人、"1" 配偶、"2" 父亲、"3" 母亲、"4" 子女、"5" 其他
 */

public class RelationUtils {

    /**
     * 关系代码转为关系名称，未知的代码原样返回
     */
    public String judgeRelationShip(String relation) {
        String[] relations = HealthyApplication.appContext.getResources().getStringArray(R.array.relation_personalmsg);
        for (int i = 0; i < relations.length; i++) {
            // Only exact decimal codes match: "2" gives the third entry, while "02" or " 2"
            // matches nothing.
            if (String.valueOf(i).equals(relation)) {
                return relations[i];
            }
        }
        // Codes outside the array are returned unchanged, and null becomes "".
        return relation == null ? "" : relation;
    }
}
