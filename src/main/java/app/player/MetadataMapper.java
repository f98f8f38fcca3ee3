package app.player;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;

public final class MetadataMapper implements MediaSessionConnector.MediaMetadataProvider {
    public static final MetadataMapper instance = new MetadataMapper();

    @Override
    final public MediaMetadataCompat getMetadata(Player player) {
        // The player is not read; every call returns metadata built from a new empty Bundle.
        return new MediaMetadataCompat.Builder().build();
    }
}
