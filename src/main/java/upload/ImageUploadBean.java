/*
 * Upload response whose data object holds one url string. getData stays null until the field is
 * filled, so check it before calling getUrl.
 */
package upload;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;

public class ImageUploadBean extends BaseJsonHeader implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
