package app.player;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;

import com.pelleto.app.player.MediaPlayerService;

import d.y.c.i_2;

import i.e.a.b.k1;

public final class MetadataMapper implements i.e.a.b.e2.a.a.f_2 {
    public static final MetadataMapper instance = new MetadataMapper();

    @Override
    final public MediaMetadataCompat a(k1 it) {
        MediaPlayerService.Companion companion = MediaPlayerService.Companion;
        i_2.e(it, "it");
        // The input is only checked; every call returns metadata built from a new empty Bundle.
        return new MediaMetadataCompat(new Bundle());
    }
}
