package io.flutter.plugin.platform;

/** Stand-in for Flutter's PlatformViewsController; platform views are not drawn here. */
public class PlatformViewsController {
}
