package app.update;

import com.vector.update_app.e_2;

/**
 * Listeners implement this to receive the update information through onUpdate.
 */
public interface UpdateCallback {

    void onUpdate(e_2 updateInfo);
}
