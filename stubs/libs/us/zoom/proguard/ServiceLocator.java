// Stand-in for the Zoom SDK's module service locator (us.zoom.proguard.ServiceLocator): only the
// members the app calls; no Zoom module (meetings, whiteboard) is present, so none is found.
package us.zoom.proguard;

public class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public <T> T getService(Class<T> type) {
        return null;
    }
}
