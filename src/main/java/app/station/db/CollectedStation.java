/*
 * A station record of the server bean type, extended with the id of the user who saved it;
 * CollectDao builds one from each row of the favourites table.
 */
package app.station.db;

import com.lorrenor.charge.user.net.bean.StationBean;

/**
 * 添加收藏站点信息时所需的站点基础信息。
 */
public class CollectedStation extends StationBean.DataBean {

    /**
     * Owner of the favourite, matching the userId column of the table.
     */
    private String userId;

    public CollectedStation() {
    }

    /**
     * Parameters come in the same order as CollectDao.COLUMNS, so a row can be passed field by
     * field; every value except userId is assigned to an inherited field.
     */
    public CollectedStation(int stationId, String stationName, double lat, double lng, double distance, int score,
                            double nowPrice, String picUrl, String tags, int fastNum, int slowNum,
                            int fastTotal, int slowTotal, int sttpeId, String userId, String parkDetail,
                            String stationAddr, String operationType) {
        super();
        this.stationId = stationId;
        this.stationName = stationName;
        this.lat = lat;
        this.lng = lng;
        this.distance = distance;
        this.score = score;
        this.nowPrice = nowPrice;
        this.picUrl = picUrl;

        this.tags = tags;
        this.fastNum = fastNum;
        this.slowNum = slowNum;
        this.fastTotal = fastTotal;
        this.slowTotal = slowTotal;
        this.sttpeId = sttpeId;
        this.userId = userId;
        this.parkDetail = parkDetail;
        this.stationAddr = stationAddr;
        this.operationType = operationType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
