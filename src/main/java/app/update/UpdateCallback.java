/*
 * Declares a single callback that receives an UpdateAppBean.
 */
package app.update;

import com.vector.update_app.UpdateAppBean;

public interface UpdateCallback {

    void onUpdate(UpdateAppBean updateInfo);
}
