// Stand-in for the Zoom Android SDK (us.zoom.sdk), which the registry does not serve: sign-in
// events of a Zoom account.
package us.zoom.sdk;

public interface ZoomSDKAuthenticationListener {
    void onZoomSDKLoginResult(long result);

    void onZoomSDKLogoutResult(long result);

    void onZoomIdentityExpired();

    void onZoomAuthIdentityExpired();

    void onNotificationServiceStatus(SDKNotificationServiceStatus status);

    enum SDKNotificationServiceStatus {
        SDK_Notification_Service_Status_None,
        SDK_Notification_Service_Status_Starting,
        SDK_Notification_Service_Status_Started,
        SDK_Notification_Service_Status_StartFailed,
        SDK_Notification_Service_Status_Closed
    }
}
