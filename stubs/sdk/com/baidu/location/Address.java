// Stand-in for the Baidu location SDK's address (com.baidu.location, not served by any registry).
package com.baidu.location;

public final class Address {

    public final String province;
    public final String city;
    public final String cityCode;
    public final String district;
    public final String street;
    public final String adcode;

    public Address(String province, String city, String cityCode, String district, String street, String adcode) {
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.street = street;
        this.adcode = adcode;
    }
}
