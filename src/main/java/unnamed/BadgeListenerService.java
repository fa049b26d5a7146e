package unnamed;

import android.service.notification.NotificationListenerService;

/**
 * Notification listener whose access the launcher checks ("badgeAccess") before it may show app badges.
 * Enabling it in the notification-access settings is all it is for.
 */
public class BadgeListenerService extends NotificationListenerService {
}
