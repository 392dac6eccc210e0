/*
 * Holds one shared UpdateService. setInstance keeps only the first non-null service, later calls
 * are ignored, and getInstance returns null until a service is set.
 */
package app.update;

public class UpdateHolder {

    private static volatile UpdateService instance;

    public static UpdateService getInstance() {
        return instance;
    }

    public static void setInstance(UpdateService service) {
        if (instance == null) {
            synchronized (UpdateHolder.class) {
                if (instance == null) {
                    instance = service;
                }
            }

        }
    }
}
