/*
 * Stand-in for YouTubeInitializationResult of the YouTube Android Player API, which is not served
 * here: why a player could not be made.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
