// Stand-in for com.urbanairship.push.CustomPushNotificationBuilder of the old Urban Airship push SDK
// (not on Maven Central): the icon and layout ids a push notification would be built with.
package com.urbanairship.push;

public class CustomPushNotificationBuilder {
    public int statusBarIconDrawableId;
    public int layout;
    public int layoutIconDrawableId;
    public int layoutIconId;
    public int layoutSubjectId;
    public int layoutMessageId;
}
