/*
 * Receives the Anime that AnimeFetcher parses from a successful response.
 */
package com.obvatec.acgnote.note;

public interface AnimeCallback
{
    void onAnimeLoaded(Anime anime);
}
