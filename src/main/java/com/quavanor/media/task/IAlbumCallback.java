package com.quavanor.media.task;

import java.util.List;

/**
 * Album here is a type parameter, not com.quavanor.media.model.Album.
 */
public interface IAlbumCallback<Album> {
    void deliverAlbum(List<Album> result);
}
