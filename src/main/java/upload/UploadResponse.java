/*
 * Response whose data is a plain string next to the BaseJsonHeader fields.
 */
package upload;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;

public class UploadResponse extends BaseJsonHeader implements Serializable {

    private String data;

    public String getData() {
        return data;
    }
}
