/*
 * The constructor takes value first and key second, and nothing here checks the key against the
 * two names in the class comment.
 */
package event;

/**
 * 个人信息修改：key 为 "edt_name" 或 "edt_pic"
 */
public class EditInfoEvent {

    private final String value;
    private final String key;

    public EditInfoEvent(String value, String key) {
        this.value = value;
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}
