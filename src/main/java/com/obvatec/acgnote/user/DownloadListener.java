package com.obvatec.acgnote.user;

public abstract interface DownloadListener
{
    public abstract void onDownloadFinished();
}
