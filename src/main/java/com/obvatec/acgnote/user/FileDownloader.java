/*
 * Downloads a URL to a local file on a thread that the constructor starts itself. The status and
 * content length are kept in fields, and a 200 body is copied in 1024-byte chunks. After that a
 * FileDownloadNotifier is posted to a Handler, so the DownloadListener runs on the thread that
 * created the downloader.
 */
package com.obvatec.acgnote.user;

import android.os.Handler;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader
        implements Runnable
{
    private String url;
    private String savePath;

    /**
     * Both stay -1 until the server answers; run() then fills them from the response headers.
     */
    private int responseCode = -1;
    private int contentLength = -1;

    DownloadListener listener;

    private Handler handler;

    public FileDownloader(String url, String savePath, DownloadListener listener)
    {
        this.url = url;
        this.savePath = savePath;
        this.listener = listener;

        // new Handler() binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one, usually the main thread. The handler is created before the worker
        // starts so that run() can use it.
        handler = new Handler();
        new Thread(this).start();
    }

    public void run()
    {
        try
        {
            URL resurl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) resurl.openConnection();
            conn.setDoInput(true);

            responseCode = conn.getResponseCode();
            contentLength = conn.getContentLength();

            InputStream is = null;
            // Only a 200 response is saved; any other status opens no file and never calls the
            // listener.
            if (responseCode == 200)
            {
                is = conn.getInputStream();
            }
            if (is != null)
            {
                FileOutputStream fos = new FileOutputStream(savePath);
                byte[] buf = new byte[1024];
                int alreadyLoaded = 0;
                while (true)
                {
                    int count = is.read(buf);
                    // read() returns -1 at the end of the stream, which ends the copy loop.
                    if (count > 0)
                    {

                        fos.write(buf, 0, count);

                        alreadyLoaded += count;
                    }
                    else
                    {
                        break;
                    }
                }
                is.close();
                fos.close();

                handler.post(new FileDownloadNotifier(this));
            }

        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
