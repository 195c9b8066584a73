/*
 * Plays one short sound, chosen by index, as a started service. Each start command reads the
 * "which" extra, drops any player already held, then creates and starts a new MediaPlayer for the
 * matching raw resource in mp3s. The single mediaPlayer field is the only state carried between
 * commands, so a new request cuts off the sound before it.
 */
package com.hyphenate.easeui;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

public class PlayMusicService extends Service {
    /**
     * Null until the first start command; afterwards it holds the most recent player, which stop()
     * releases before the next one is created.
     */
    private MediaPlayer mediaPlayer;
    // mp3声音
    private static int[] mp3s = new int[]{
            R.raw.mp1_sfx, R.raw.mp2_sfx, R.raw.mp3_sfx, R.raw.mp4_sfx, R.raw.mp5_sfx,
            R.raw.mp6_sfx, R.raw.mp7_sfx, R.raw.mp8_sfx, R.raw.mp9_sfx, R.raw.mp10_sfx,
            R.raw.mp11_sfx, R.raw.mp12_sfx, R.raw.mp13_sfx, R.raw.mp14_sfx, R.raw.mp15_sfx,
            R.raw.mp16_sfx, R.raw.mp17_sfx, R.raw.mp18_sfx, R.raw.mp19_sfx, R.raw.mp20_sfx,
            R.raw.mp21_sfx, R.raw.mp22_sfx, R.raw.mp23_sfx, R.raw.mp24_sfx, R.raw.mp25_sfx,
            R.raw.mp26_sfx, R.raw.mp27_sfx, R.raw.mp28_sfx, R.raw.mp29_sfx, R.raw.mp30_sfx,
            R.raw.mp31_sfx, R.raw.mp32_sfx, R.raw.mp33_sfx, R.raw.mp34_sfx, R.raw.mp35_sfx,
            R.raw.mp36_sfx, R.raw.mp37_sfx, R.raw.mp38_sfx, R.raw.mp39_sfx, R.raw.mp40_sfx,
            R.raw.mp41_sfx, R.raw.mp42_sfx, R.raw.mp43_sfx, R.raw.mp44_sfx, R.raw.mp45_sfx,
            R.raw.mp46_sfx, R.raw.mp47_sfx, R.raw.mp48_sfx, R.raw.mp49_sfx, R.raw.mp50_sfx,
            R.raw.mp51_sfx, R.raw.mp52_sfx, R.raw.mp53_sfx, R.raw.mp54_sfx, R.raw.mp55_sfx,
            R.raw.mp56_sfx, R.raw.mp57_sfx, R.raw.mp58_sfx, R.raw.mp59_sfx, R.raw.mp60_sfx,
            R.raw.mp61_sfx, R.raw.mp62_sfx, R.raw.mp63_sfx, R.raw.mp64_sfx, R.raw.mp65_sfx,
            R.raw.mp66_sfx, R.raw.mp67_sfx, R.raw.mp68_sfx, R.raw.mp69, R.raw.mp70,
            R.raw.mp71, R.raw.mp72, R.raw.mp73, R.raw.mp74, R.raw.mp75,
            R.raw.mp76, R.raw.mp77, R.raw.mp78, R.raw.mp79, R.raw.mp80,
            R.raw.mp81, R.raw.mp82, R.raw.mp83, R.raw.mp84, R.raw.mp85,
            R.raw.mp86, R.raw.mp87, R.raw.mp88, R.raw.mp89, R.raw.mp90};

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is driven only by start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent can arrive when the system restarts the service, because the default
        // return of Service.onStartCommand is START_STICKY for apps targeting API level 5 or
        // later; in that case nothing plays.
        if (intent != null) {
            // which indexes mp3s and must lie in 0 to 89. A missing extra plays index 0, and any
            // value outside that range throws ArrayIndexOutOfBoundsException.
            int which = intent.getIntExtra("which", 0);
            if (mediaPlayer == null) {
                // MediaPlayer.create returns an already prepared player, or null if the resource
                // cannot be opened, which play() tolerates through its null check.
                mediaPlayer = MediaPlayer.create(PlayMusicService.this, mp3s[which]);
                play();
            } else {
                // The old player is stopped and released before its replacement is created; a
                // released MediaPlayer cannot be started again, so each request needs a new
                // instance.
                stop();
                mediaPlayer = null;
                mediaPlayer = MediaPlayer.create(PlayMusicService.this, mp3s[which]);
                play();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 播放
     */
    private void play() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /**
     * 暂停
     */
    private void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * 停止
     */
    private void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        // stopSelf() is called even when there was no player to stop.
        this.stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
