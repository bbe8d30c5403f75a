// Stand-in for ExoMedia's VideoView (no build for these support libraries is served), a renderer:
// plays through the platform's VideoView and shows a preview image over it until playback starts.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends FrameLayout {
    private final android.widget.VideoView video;
    private final ImageView preview;
    private MediaPlayer player;
    private float volume = 1f;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new android.widget.VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoPath(String path) {
        player = null;
        video.setVideoPath(path);
    }

    public void setPreviewImage(Uri uri) {
        preview.setImageURI(uri);
    }

    /** The platform view keeps the video's own aspect inside the view. */
    public void setScaleType(ScaleType scaleType) {
    }

    public void setOnPreparedListener(final OnPreparedListener listener) {
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player = mp;
                setVolume(volume);
                listener.onPrepared();
            }
        });
    }

    public void setOnCompletionListener(final OnCompletionListener listener) {
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion();
            }
        });
    }

    public void setOnErrorListener(final OnErrorListener listener) {
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                listener.onError(new Exception("MediaPlayer error " + what + ", " + extra));
                return true;
            }
        });
    }

    /** Sets the volume, 0 to 1. */
    public void setVolume(float volume) {
        // ExoMedia's setVolume returns a boolean; this one returns nothing, and a value set before
        // preparation is kept in volume and applied in onPrepared.
        this.volume = volume;
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    public boolean isPlaying() {
        return video.isPlaying();
    }

    public void start() {
        preview.setVisibility(GONE);
        video.start();
    }

    public void pause() {
        video.pause();
    }

    public void stopPlayback() {
        player = null;
        video.stopPlayback();
    }

    /** Plays again from the beginning. */
    public void restart() {
        // ExoMedia's restart() returns whether it restarted; this one returns nothing and always
        // seeks to 0 and starts.
        video.seekTo(0);
        video.start();
    }

    public void release() {
        player = null;
        video.stopPlayback();
    }
}
