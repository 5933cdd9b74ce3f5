/*
 * Receives the events of a DownloadThreadImpl. beforeDownload always comes first, and exactly one
 * of afterDownload or errorDownload comes last.
 */
package com.valravel.updatelibrary.nozzle;

import com.valravel.updatelibrary.download.DownloadThreadImpl;

import java.io.File;

/**
 * Download progress of a FileDownloadBuilder download; every method runs on the main thread.
 * progress is a percentage, 0 to 100.
 */
public interface Callback {

    void beforeDownload(DownloadThreadImpl downloadThread);

    /**
     * DownloadThreadImpl sets serverError to true only in the 0-progress update it sends before
     * errorDownload for an HTTP 5xx reply.
     */
    void updateDownload(DownloadThreadImpl downloadThread, float progress, boolean serverError);

    void afterDownload(DownloadThreadImpl downloadThread, File file);

    void errorDownload(DownloadThreadImpl downloadThread);
}
