/*
 * Models the nested shape of a reverse-geocoding reply: the outer object holds a result, the
 * result holds an address component, and that component holds the city name. A caller reaches the
 * city through getResult().getAddressComponent().getCity(), and any level along that path is null
 * when its part was never set.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 逆地理编码的结果
 */
public class LocationBean extends BaseBean {

    private static final long serialVersionUID = 1940633803304756012L;

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * 结果
     */
    public static class ResultBean extends BaseBean {

        private static final long serialVersionUID = 4220093789485524426L;

        private AddressComponentBean addressComponent;

        public AddressComponentBean getAddressComponent() {
            return addressComponent;
        }

        public void setAddressComponent(AddressComponentBean addressComponent) {
            this.addressComponent = addressComponent;
        }
    }

    /**
     * 地址的组成
     */
    public static class AddressComponentBean extends BaseBean {

        private static final long serialVersionUID = 1769388359615168307L;

        private String city;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
