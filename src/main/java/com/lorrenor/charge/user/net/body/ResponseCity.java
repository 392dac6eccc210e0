/*
 * Server answer whose data is a list of cities, each given as a code and a name.
 */
package com.lorrenor.charge.user.net.body;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;
import java.util.List;

public class ResponseCity extends BaseJsonHeader implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One city entry; getData() returns the parsed list itself, and it is null if the answer
     * carried no list.
     */
    public static class DataBean implements Serializable {

        private String cityCode;
        private String cityName;

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
