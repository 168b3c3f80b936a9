/*
 * Maps a reverse-geocoding reply: a status string and a result holding the coordinates, a
 * formatted address, a business area name and an addressComponent breakdown. The field names,
 * underscores included, match the keys in the sample JSON above, so renaming a field breaks the
 * match. Every value is held as a String, even where the sample shows a number.
 */
package com.norvotia.b.serv.mvp.bean;

public class GeocoderBean extends BaseJsonEntity {


    /**
     * status : 0
     * result : {"location":{"lng":116.3964939,"lat":39.9093672},"formatted_address":"北京市东城区东长安街1号在长安街与东三环交叉路口西南角约240米","business":"天安门","addressComponent":{"country":"中国","country_code":0,"country_code_iso":"CHN","country_code_iso2":"CN","province":"北京市","city":"北京市","city_level":2,"district":"东城区","town":"","adcode":"110101","street":"东长安街","street_number":"1号","direction":"西北","distance":"59"}}
     */

    public String status;
    /**
     * The nested classes are inner, non-static classes, so each needs an enclosing instance of the
     * class around it.
     */
    public Result result;

    public class Result {
        /**
         * location : {"lng":116.3964939,"lat":39.9093672}
         * formatted_address : 北京市东城区东长安街1号在长安街与东三环交叉路口西南角约240米
         * business : 天安门
         * addressComponent : {"country":"中国","country_code":0,"country_code_iso":"CHN","country_code_iso2":"CN","province":"北京市","city":"北京市","city_level":2,"district":"东城区","town":"","adcode":"110101","street":"东长安街","street_number":"1号","direction":"西北","distance":"59"}
         */

        public Location location;
        /**
         * The full address as one ready-made string, separate from the parts in addressComponent.
         */
        public String formatted_address;
        public String business;
        public AddressComponent addressComponent;

        public class Location {
            /**
             * lng : 116.3964939
             * lat : 39.9093672
             */

            public String lng;
            /**
             * lng and lat are strings, so they must be parsed before any distance or map
             * calculation.
             */
            public String lat;
        }

        /**
         * The address broken into parts from country down to street number, plus a direction and
         * distance relative to the point.
         */
        public class AddressComponent {
            /**
             * country : 中国
             * country_code : 0
             * country_code_iso : CHN
             * country_code_iso2 : CN
             * province : 北京市
             * city : 北京市
             * city_level : 2
             * district : 东城区
             * town :
             * adcode : 110101
             * street : 东长安街
             * street_number : 1号
             * direction : 西北
             * distance : 59
             */

            public String country;
            /**
             * The sample gives country_code and city_level as numbers, but here they are strings
             * and compare as text.
             */
            public String country_code;
            public String country_code_iso;
            public String country_code_iso2;
            public String province;
            public String city;
            public String city_level;
            public String district;
            public String town;
            public String adcode;
            public String street;
            public String street_number;
            public String direction;
            /**
             * Kept as text such as "59", and nothing here gives a unit.
             */
            public String distance;
        }
    }
}
