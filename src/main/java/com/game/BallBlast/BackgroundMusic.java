/*
 * Plays one background track from the app's assets through a single shared MediaPlayer, reached
 * via the lazily created instance from getInstance. playBackgroundMusic keeps the current player
 * when the same path is asked for again, and otherwise releases it and builds a new one from
 * assets. It then restarts the track from the beginning. Pause, resume, rewind and stop all work
 * on that one player and keep the mIsPaused flag in step with it. end releases the player and
 * resets all state, so the next play call builds a fresh player.
 */
package com.game.BallBlast;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;

import com.game.hcrjjdo.cn.honor.StringFog;

public class BackgroundMusic
{
    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});
    private Context mContext;
    /**
     * Created on the first getInstance call and kept for the life of the process, together with
     * the Context passed at that moment.
     */
    private static BackgroundMusic backgroundMusic = null;
    //声音控制
    private MediaPlayer mBackgroundMediaPlayer;
    /**
     * Applied to every newly created player; MediaPlayer expects values from 0.0 to 1.0 for each
     * channel.
     */
    private float mLeftVolume;
    private float mRightVolume;
    /**
     * Set by pause and stop; resume and rewind act only while it is true.
     */
    private boolean mIsPaused = true;
    /**
     * Cleared when no player could be built for the requested path; the shown code never sets it
     * back to true except through initData.
     */
    private boolean mHasBGM = true;
    private String mCurrentPath; //当前播放的音频


    private BackgroundMusic(Context context) {
        this.mContext = context;
        initData();
    }

    /**
     * Returns a prepared player with the stored volumes. Returns null when the name is not listed
     * at the top level of assets, because list("") scans only the root and misses files in
     * subfolders, or when any step throws.
     */
    private MediaPlayer createMediaplayerFromAssets(String path) {
        MediaPlayer mediaPlayer = null;
        boolean bExist = false;

        try {
            //检查文件是否存在
            String[] fileNames = mContext.getAssets().list("");
            for (String name : fileNames) {
                if (name.equals(path)) {
                    bExist = true;
                    break;
                }
            }

            if (!bExist) {
                return null;
            }

            AssetFileDescriptor assetFileDescritor = mContext.getAssets().openFd(path);
            MediaPlayer newPlayer = new MediaPlayer();
            newPlayer.setDataSource(assetFileDescritor.getFileDescriptor(), assetFileDescritor.getStartOffset(), assetFileDescritor.getLength());
            // The descriptor is closed only after setDataSource has been handed its offset and
            // length.
            assetFileDescritor.close();
            // prepare is synchronous and blocks the calling thread until the player is ready.
            newPlayer.prepare();
            newPlayer.setVolume(mLeftVolume, mRightVolume);
            return newPlayer;
        } catch (Exception e) {
            StringFog.decrypt(new byte[]{}, new byte[]{});
            e.getMessage();
        }

        return mediaPlayer;
    }

    /**
     * The check is not synchronized, and only the first caller's context is ever stored.
     */
    public static BackgroundMusic getInstance(Context context) {

        if (backgroundMusic == null) {
            backgroundMusic = new BackgroundMusic(context);
        }

        return backgroundMusic;
    }


    /**
     * Shared by the constructor and end, so a reset puts volume back to 0.5 on both channels and
     * clears the player reference.
     */
    private void initData() {
        mLeftVolume = 0.5f;
        mRightVolume = 0.5f;
        mBackgroundMediaPlayer = null;
        mIsPaused = false;
        mCurrentPath = StringFog.decrypt(new byte[]{}, new byte[]{});
        mHasBGM = true;
    }

    private static boolean isViewVisible(View v) {
        return v.getParent() != null;
    }

    /**
     * Because initData nulls the reference after release, a later play builds a new player instead
     * of touching the released one.
     */
    public void end() {
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.release();
        }
        initData();
    }

    /**
     * Averages the two channels; for example 0.4 and 0.6 give 0.5. Returns 0 while no player
     * exists, even after setBackgroundVolume.
     */
    public float getBackgroundVolume() {
        if (mBackgroundMediaPlayer != null) {
            return (mLeftVolume + mRightVolume) / 2;
        } else {
            return 0.0f;
        }
    }

    public boolean isBackgroundMusicPlaying() {
        return mBackgroundMediaPlayer == null ? false : mBackgroundMediaPlayer.isPlaying();
    }

    public boolean isPaused() {
        return mIsPaused;
    }

    /**
     * Acts only on a player that is actually playing, so a second call, or a call after stop,
     * leaves mIsPaused as it was.
     */
    public void pauseBackgroundMusic() {
        if ((mBackgroundMediaPlayer != null) && mBackgroundMediaPlayer.isPlaying()) {
            mBackgroundMediaPlayer.pause();
            mIsPaused = true;
        }
    }

    public void play() {
        // Always loops the path returned by StringFog.decrypt.
        playBackgroundMusic(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    public void playBackgroundMusic(String path, boolean isLoop) {
        // A null path means the current path is played again.
        if (path == null) {
            path = mCurrentPath;
        }

        // With no existing player, as on the first call or after end, a new one is always created,
        // even for the same path.
        if (mCurrentPath != null && mBackgroundMediaPlayer != null) {
            if (!(mCurrentPath.equals(path))) {
                mBackgroundMediaPlayer.release();
                mBackgroundMediaPlayer = this.createMediaplayerFromAssets(path);
                mCurrentPath = path;
            }
        } else {
            mBackgroundMediaPlayer = this.createMediaplayerFromAssets(path);
            mCurrentPath = path;
        }

        if (mBackgroundMediaPlayer == null) {
            mHasBGM = false;
            StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            // Stopping and preparing again lets start run from position 0 even when the existing
            // player was reused for an unchanged path.
            mBackgroundMediaPlayer.stop();
            mBackgroundMediaPlayer.setLooping(isLoop);
            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mIsPaused = false;
            } catch (Exception e) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
            }
        }
    }

    public void resumeBackgroundMusic() {
        // Continues from the paused position instead of restarting.
        if ((mBackgroundMediaPlayer != null) && mIsPaused) {
            mBackgroundMediaPlayer.start();
            mIsPaused = false;
        }
    }

    public void rewindBackgroundMusic() {
        // Unlike resume, this restarts the track from 0, and it too runs only while the paused
        // flag is set.
        if ((mBackgroundMediaPlayer != null) && mIsPaused) {
            mBackgroundMediaPlayer.stop();
            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mIsPaused = false;
            } catch (Exception e) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
            }
        }
    }

    public void setBackgroundVolume(float volume) {
        // Stored even without a player, so the next player created from assets picks it up.
        mLeftVolume = mRightVolume = volume;
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.setVolume(volume, volume);
        }
    }

    public void stopBackgroundMusic() {
        if (mBackgroundMediaPlayer != null) {
            // A stopped player needs prepare before it can start again, which playBackgroundMusic
            // and rewindBackgroundMusic both do.
            mBackgroundMediaPlayer.stop();
            mIsPaused = true;
        }
    }
}
