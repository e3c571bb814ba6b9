/*
 * Runnable posted by FileDownloader to its Handler, so the download listener is called on that
 * handler's thread.
 */
package com.obvatec.acgnote.user;

class FileDownloadNotifier implements Runnable
{
    final FileDownloader downloader;

    FileDownloadNotifier(FileDownloader downloader)
    {
        this.downloader = downloader;
    }

    public void run()
    {
        this.downloader.listener.onDownloadFinished();
    }
}
