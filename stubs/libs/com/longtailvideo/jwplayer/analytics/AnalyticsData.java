// Stand-in for the JW Player Android SDK, which the registry does not serve: the analytics values a
// player page receives (none here).
package com.longtailvideo.jwplayer.analytics;

public class AnalyticsData {
}
