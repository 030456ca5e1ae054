package com.vuforia.samples.VuforiaSamples.ui.ActivityList.util;

/**
 * One entry of DownloadService.downloadList: the file is downloaded from url into tempPath and
 * moved to localPath once complete. An empty name makes the title fall back to the temp file name.
 */
public class DownloadModel {
    public String url;
    public String name;
    public String tempPath;
    public String localPath;
}
