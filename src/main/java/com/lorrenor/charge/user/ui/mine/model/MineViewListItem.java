/*
 * Groups a titled section of entries, where each entry pairs a display name with an int resource
 * id. Two entries count as equal when their names match.
 */
package com.lorrenor.charge.user.ui.mine.model;

import java.io.Serializable;
import java.util.List;

public class MineViewListItem implements Serializable {

    private String tiitle;
    private List<DataBean> dataBeans;

    public MineViewListItem(String tiitle, List<DataBean> dataBeans) {
        this.tiitle = tiitle;
        this.dataBeans = dataBeans;
    }

    public List<DataBean> getDataBeans() {
        return dataBeans;
    }

    public String getTiitle() {
        return tiitle;
    }

    public void setDataBeans(List<DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    public void setTiitle(String tiitle) {
        this.tiitle = tiitle;
    }

    public static class DataBean implements Serializable {
        private String name;
        private int resImg;

        public DataBean(String name, int resImg) {
            this.name = name;
            this.resImg = resImg;
        }

        /**
         * Equality looks only at the name and ignores resImg, so ("Wallet", 1) equals ("Wallet",
         * 2). obj must be a DataBean and both names non-null, or the cast or the equals call
         * throws.
         */
        @Override
        public boolean equals(Object obj) {
            DataBean dataBean = (DataBean) obj;
            return name.equals(dataBean.getName());
        }

        public String getName() {
            return name;
        }

        public int getResImg() {
            return resImg;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setResImg(int resImg) {
            this.resImg = resImg;
        }
    }

}
