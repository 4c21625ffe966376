/*
 * Adapts the player in exoPlayer to the AbstractPlayer interface, turning its state callbacks into
 * the events mPlayerEventListener receives. Calls must run initPlayer, then setDataSource to build
 * mediaSource, optionally setSurface or setDisplay, then prepareAsync, which hands mediaSource to
 * exoPlayer and sets the same flag start sets; start and pause toggle that flag afterwards. The
 * fields firstPrepare, isBuffering, playWhenReady and playbackState are shared by eventListener
 * and release, which resets them. reset rebuilds the player but keeps mediaSource, headers and
 * playbackParams, so prepareAsync can run again without setDataSource.
 */
package app.animate.detail;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import c.j.a.a.c_2;
import c.j.a.a.f;
import c.j.a.a.f0.a.b;
import c.j.a.a.p0.e;

import com.dueeeke.videoplayer.player.AbstractPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.Map;

public class ExoMediaPlayer extends AbstractPlayer implements e
{
    /**
     * Shared by every instance; factories built with preview false pass it, those built with
     * preview true pass null.
     */
    public static final c.j.a.a.n0.m defaultBandwidthMeter = new c.j.a.a.n0.m();
    public c.j.a.a.z exoPlayer;

    public Context context;
    public Surface surface;
    public String dataUrl;
    public c.j.a.a.j0.j mediaSource;
    public c.j.a.a.n0.g.a dataSourceFactory;

    /**
     * Stays true until the first state 3 arrives; it gates onPrepared and suppresses buffering
     * info before that.
     */
    public boolean firstPrepare = true;
    public boolean isBuffering = false;
    // 是否处于播放状态
    public boolean playWhenReady;
    // 当前播放器的状态
    public int playbackState;
    // 要设置的播放器参数
    public c.j.a.a.t playbackParams;
    // video url请求要带的header
    public Map<String, String> headers;

    /**
     * Acts only when the play flag or state number differs from the stored pair, then always
     * stores the new pair. Trace: the first state 3 fires onPrepared and clears firstPrepare; a
     * later 2 reports onInfo 701 and sets isBuffering; the next 3 or 4 reports onInfo 702 and
     * clears it, and a 4 also reports onCompletion.
     */
    public c.j.a.a.u.a eventListener = new c.j.a.a.u.a()
    {
        @Override
        public void a(boolean playWhenReady, int playbackState)
        {
            if (ExoMediaPlayer.this.playWhenReady != playWhenReady
                || ExoMediaPlayer.this.playbackState != playbackState) {
                // Checked before the switch, so a buffering end and a completion on the same state
                // 4 are both reported, 702 first.
                if (isBuffering && (playbackState == 3 || playbackState == 4))
                {
                    if (mPlayerEventListener != null)
                        mPlayerEventListener.onInfo(702, exoPlayer.b());
                    isBuffering = false;
                }
                if (firstPrepare && playbackState == 3) {
                    if (mPlayerEventListener != null)
                        mPlayerEventListener.onPrepared();
                    firstPrepare = false;
                }
                switch (playbackState) {
                    case 2:
                        // A 2 that arrives before the first 3 sends no buffering info.
                        if (!firstPrepare) {
                            if (mPlayerEventListener != null)
                                mPlayerEventListener.onInfo(701, exoPlayer.b());
                            isBuffering = true;
                        }
                        break;
                    case 4:
                        if (mPlayerEventListener != null)
                            mPlayerEventListener.onCompletion();
                        break;
                }
            }

            ExoMediaPlayer.this.playWhenReady = playWhenReady;
            ExoMediaPlayer.this.playbackState = playbackState;
        }

        // Errors are forwarded as onError without any detail from error.
        public void a(f error)
        {
            if (mPlayerEventListener != null)
                mPlayerEventListener.onError();
        }
    };

    public ExoMediaPlayer(Context context)
    {
        // Keeping only the application context stops the player from holding on to an Activity.
        this.context = context.getApplicationContext();
        // Starts at state 1, the same value release restores.
        playbackState = 1;
        // Built while headers is still null, so this factory carries no custom headers until
        // setDataSource rebuilds it.
        dataSourceFactory = createDataSourceFactory(true);
    }

    @Override
    public void initPlayer()
    {
        c.j.a.a.l0.a.a_2 cFactory = new c.j.a.a.l0.a.a_2(
            new c.j.a.a.n0.m());
        DefaultTrackSelector track = new DefaultTrackSelector(cFactory);

        c.j.a.a.e eFactory = new c.j.a.a.e(context);
        c_2 l = new c_2();

        exoPlayer = new c.j.a.a.z(eFactory, track, l, null);

        // eventListener is registered on b_4 and this object on e; release removes both, so each
        // initPlayer should be paired with a release.
        exoPlayer.b_4.a(eventListener);
        exoPlayer.e.add(this);
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers)
    {
        dataUrl = path;
        this.headers = headers;
        // Rebuilt after headers is assigned so each header entry is copied into the new factory.
        dataSourceFactory = createDataSourceFactory(true);
        c.j.a.a.j0.a source = null;
        Uri u = Uri.parse(path);
        // An rtmp scheme skips extension detection and uses b instead of dataSourceFactory, so
        // request headers do not reach it.
        if ("rtmp".equals(u.getScheme())) {
            b p = new b(null);
            
            c.j.a.a.g0.c_2 e = new c.j.a.a.g0.c_2();
            source = new c.j.a.a.j0.h(u,
                p, e, -1, null, 1048576, null, null);
        } else {
            // 细化source
            int type = 3;
            // A string from u.g ending in .mpd gives 0, one ending in .m3u8 gives 2, one such as
            // "clip.ism/manifest" or "clip.isml" gives 1, and anything else keeps 3.
            String lastPath = c.j.a.a.o0.u.g(dataUrl);
            if (lastPath.endsWith(".mpd"))
                type = 0;
            else if (lastPath.endsWith(".m3u8"))
                type = 2;
            else if (lastPath.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?"))
                type = 1;

            switch (type) {
                case 0: { // .mpd
                    c.j.a.a.j0.z.i.a chunkSourceFactory = new c.j.a.a.j0.z.i.a(dataSourceFactory);
                    // A second factory built with preview false carries defaultBandwidthMeter,
                    // while chunkSourceFactory wraps the header-bearing dataSourceFactory.
                    c.j.a.a.n0.g.a sourceFactory = createDataSourceFactory(false);

                    c.j.a.a.j0.e ml = new c.j.a.a.j0.e();
                    c.j.a.a.j0.z.l.c_2 ma = new c.j.a.a.j0.z.l.c_2();

                    source = new c.j.a.a.j0.z.f(null, u,
                        sourceFactory, ma,
                        chunkSourceFactory, ml, 3, -1L, null, null);
                    break;
                }
                case 2: { // .m3u8
                    c.j.a.a.n0.g.a fx = dataSourceFactory;
                    c.j.a.a.j0.a0.b fa = new c.j.a.a.j0.a0.b(
                        fx);
                    c.j.a.a.j0.a0.f ab = c.j.a.a.j0.a0.f.a;
                    c.j.a.a.j0.e mo = new c.j.a.a.j0.e();
                    c.j.a.a.j0.a0.p.a parser = new c.j.a.a.j0.a0.p.a(fa,
                        3, new c.j.a.a.j0.a0.p.e());
                    source = new c.j.a.a.j0.a0.j(u,
                        fa, ab,
                        mo, 3, parser,
                        false, null, null);
                    break;
                }
                case 1: { // .ism / .isml
                    c.j.a.a.j0.b0.a.a_2 aFactory = new c.j.a.a.j0.b0.a.a_2(
                        dataSourceFactory);
                    // As in the .mpd case, dFactory carries defaultBandwidthMeter and aFactory
                    // wraps dataSourceFactory.
                    c.j.a.a.n0.g.a dFactory = createDataSourceFactory(false);
                    c.j.a.a.j0.e dPolicy = new c.j.a.a.j0.e();
                    c.j.a.a.j0.b0.f.b dParser = new c.j.a.a.j0.b0.f.b();
                    source = new c.j.a.a.j0.b0.e(null, u,
                        dFactory, dParser, aFactory, dPolicy, 3, 30000L, null, null);
                    break;
                }
                case 3:
                // Also reached for any unrecognised type; it builds the same kind of source as the
                // rtmp branch but over dataSourceFactory.
                default: {
                    c.j.a.a.n0.g.a fx = dataSourceFactory;
                    c.j.a.a.g0.c_2 e = new c.j.a.a.g0.c_2();
                    source = new c.j.a.a.j0.h(u,
                        fx, e, -1, null, 1048576, null, null);
                }
                break;
            }
        }

        // Only stored here; nothing reaches exoPlayer until prepareAsync.
        mediaSource = source;
        this.headers = headers;
    }

    @Override
    public void setOptions()
    {

    }

    @Override
    public void setEnableMediaCodec(boolean isEnable)
    {

    }

    @Override
    public void setSurface(Surface surface)
    {
        // Stored even without a player so prepareAsync can apply it later.
        this.surface = surface;
        if (exoPlayer != null) {
            // j() runs before the new surface is attached through a(surface, false).
            exoPlayer.j();
            exoPlayer.a(surface, false);
        }
    }

    @Override
    public void setDisplay(SurfaceHolder holder)
    {
        // A null holder passes a null surface on to setSurface.
        if (holder == null)
            setSurface(null);
        else
            setSurface(holder.getSurface());
    }

    @Override
    public void setDataSource(AssetFileDescriptor fd)
    {
        // no support
    }

    @Override
    public void start()
    {
        // start, pause, stop, seekTo and the getters return quietly when no player exists, before
        // initPlayer or after release.
        if (exoPlayer == null)
            return;
        exoPlayer.b_4.b(true);
    }

    @Override
    public void pause()
    {
        if (exoPlayer == null)
            return;
        exoPlayer.b_4.b(false);
    }

    @Override
    public void stop()
    {
        if (exoPlayer == null)
            return;
        exoPlayer.a(false);
    }

    @Override
    public void prepareAsync()
    {
        // Requires initPlayer to have run, since exoPlayer is used without a check here, and
        // setDataSource to have set mediaSource.
        if (playbackParams != null)
            exoPlayer.b_4.a(playbackParams);
        // Re-applies a surface stored before initPlayer or reset.
        if (surface != null)
            setSurface(surface);
        exoPlayer.a(mediaSource, true, true);
        // Sets the same flag start sets, so no separate start call is needed to set it.
        exoPlayer.b_4.b(true);
    }

    @Override
    public void reset()
    {
        // release clears surface, dataUrl and the state fields but leaves mediaSource, headers and
        // playbackParams for the rebuilt player.
        release();
        initPlayer();
    }

    @Override
    public boolean isPlaying()
    {
        if (exoPlayer == null)
            return false;
        int state = exoPlayer.b_4.g();
        // Only states 2 and 3 can count as playing; within them the result is b_4.a().
        if (state != 2 && state != 3)
            return false;
        return exoPlayer.b_4.a();
    }

    @Override
    public void seekTo(long time)
    {
        if (exoPlayer == null)
            return;
        exoPlayer.seekTo(time);
    }

    @Override
    public void release()
    {
        if (exoPlayer != null) {
            // exoPlayer.release() runs before the listeners are detached; the field is then nulled
            // so the guarded methods become no-ops.
            exoPlayer.release();
            exoPlayer.b_4.b(eventListener);
            exoPlayer.e.remove(this);
            exoPlayer = null;
        }
        surface = null;
        dataUrl = null;
        firstPrepare = true;
        isBuffering = false;
        playbackState = 1;
        playWhenReady = false;
    }

    @Override
    public long getCurrentPosition()
    {
        if (exoPlayer == null)
            return 0;
        return exoPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration()
    {
        if (exoPlayer == null)
            return 0;
        return exoPlayer.b_4.getDuration();
    }

    @Override
    public int getBufferedPercentage()
    {
        // A missing player reports 0; otherwise the value comes from b(), the same value sent with
        // buffering info.
        return exoPlayer == null ? 0 : exoPlayer.b();
    }

    @Override
    public void setVolume(float v1, float v2)
    {
        if (exoPlayer != null) {
            // The two channel volumes are averaged, so 0.4 and 0.8 give 0.6 for every renderer
            // whose track type is 1.
            float volume = (v1 + v2) / 2;

            for (c.j.a.a.w renderer : exoPlayer.a_4)
            {
                if (renderer.getTrackType() == 1) {
                    // One message per matching renderer carries the volume: d is set to 2 and e to
                    // the boxed value, each write preceded by the same check on message.j, then
                    // c() is called.
                    c.j.a.a.v message = exoPlayer.b_4.a(renderer);
                    k0.a.a.b.g.i.e(!message.j);
                    message.d = 2;
                    Float v = volume;
                    k0.a.a.b.g.i.e(!message.j);
                    message.e = v;
                    message.c();
                }
            }
        }

    }

    @Override
    public void setLooping(boolean isLooping)
    {
        // Looping on maps to 2 and off to 0.
        if (exoPlayer != null)
            exoPlayer.b_4
                .a(isLooping ? 2 : 0);
    }

    @Override
    public long getTcpSpeed()
    {
        return 0;
    }

    @Override
    public void setSpeed(float speed)
    {
        // Both of the first two arguments take speed; the params are kept so prepareAsync
        // reapplies them to a rebuilt player.
        playbackParams = new c.j.a.a.t(speed, speed, false);
        if (exoPlayer != null)
            exoPlayer.b_4.a(playbackParams);
    }

    @Override
    public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio)
    {
        // Size changes are always forwarded, and a positive rotation is also sent as info 10001
        // carrying the degrees.
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onVideoSizeChanged(width, height);
            if (unappliedRotationDegrees > 0)
                mPlayerEventListener.onInfo(10001, unappliedRotationDegrees);
        }
    }

    @Override
    public void a()
    {
        // Reports info 3 with value 0 only while firstPrepare is still true.
        if (mPlayerEventListener != null && firstPrepare)
        {
            mPlayerEventListener.onInfo(3, 0);
        }
    }

    /**
     * preview true gives a null bandwidth argument to both layers, false gives
     * defaultBandwidthMeter. Entries in headers are copied into httpFactory.a, so headers must be
     * assigned before the call; a null or empty map adds nothing.
     */
    public final c.j.a.a.n0.g.a createDataSourceFactory(boolean preview) {
        c.j.a.a.n0.r.b httpFactory = new ProxyDataSourceFactory(
            c.j.a.a.o0.u.a(context, context.getApplicationInfo().name),
            preview ? null : defaultBandwidthMeter);
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                httpFactory.a.a(entry.getKey(), entry.getValue());
            }
        }
        return new c.j.a.a.n0.o(context, preview ? null : defaultBandwidthMeter,
            httpFactory);
    }
}
