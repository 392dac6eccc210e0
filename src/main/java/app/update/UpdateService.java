package app.update;

/**
 * The app's update service, held by UpdateHolder.
 */
public interface UpdateService {
}
