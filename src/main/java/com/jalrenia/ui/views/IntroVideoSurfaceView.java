/*
 * Plays a looping intro video from a raw resource on this SurfaceView, tying the MediaPlayer's
 * lifetime to the surface. The player is created and started in surfaceCreated and stopped and
 * released in surfaceDestroyed. Once the video loads, the view's width is set from the video's
 * aspect ratio at its current height.
 */
package com.jalrenia.ui.views;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.jalrenia.youzhan.R;

import java.io.IOException;

public class IntroVideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Null while there is no surface or after loading failed; surfaceDestroyed checks for this.
     */
    private MediaPlayer mediaPlayer;

    public IntroVideoSurfaceView(Context context) {
        this(context, null);
    }

    public IntroVideoSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntroVideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registering the callback lets the surface lifecycle start and stop playback.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mediaPlayer = new MediaPlayer();
        AssetFileDescriptor afd = null;
        // load the intro video from the raw resources
        try {
            afd = getResources().openRawResourceFd(R.raw.background_simplified);
            // A raw resource lies inside the APK file, so the start offset and declared length
            // select just its bytes.
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
            // prepare is synchronous, so the video size can be read right after it returns.
            mediaPlayer.prepare();
        } catch (IOException e) {
            // If loading or preparing fails, the player is released and nothing plays.
            mediaPlayer.release();
            mediaPlayer = null;
        } finally {
            // The descriptor is closed whether loading succeeded or not.
            if (afd != null) {
                try {
                    afd.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        if (mediaPlayer != null) {
            final int videoWidth = mediaPlayer.getVideoWidth();
            final int videoHeight = mediaPlayer.getVideoHeight();
            final int surfaceHeight = getHeight();
            // resize the surface to keep the video's aspect ratio at the current height
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = surfaceHeight;
            // A 1920x1080 video on an 800 px tall surface gives a width of (1920/1080)*800, which
            // is about 1422 px.
            params.width =(int)(((float)videoWidth / (float)videoHeight) * (float)surfaceHeight);
            setLayoutParams(params);
            // The display is attached before start so frames render on this surface.
            mediaPlayer.setDisplay(getHolder());
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            // Stopped and released here because the surface it draws on is going away.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
