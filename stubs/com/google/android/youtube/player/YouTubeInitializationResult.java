// Stand-in for the YouTube player service's initialization error. The stand-in player never
// fails, so it has no values.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
