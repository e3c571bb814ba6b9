/*
 * Callback run once a FileDownloader has written the whole response body to its file.
 */
package com.obvatec.acgnote.user;

public interface DownloadListener
{
    void onDownloadFinished();
}
