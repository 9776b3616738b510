/*
 * Wraps a single standard string, so that a drug's options can be held as a list of objects, as
 * DrugBean does.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 药品的可选规格
 */
public class DrugsStandardOptionBean extends BaseBean {

    private static final long serialVersionUID = 3371467735308656746L;

    private String standard;

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }
}
