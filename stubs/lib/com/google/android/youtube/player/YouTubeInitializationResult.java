package com.google.android.youtube.player;

/** Stand-in for the YouTube Android Player API: why a player could not start (this stand-in always starts). */
public enum YouTubeInitializationResult {
}
