/*
 * Extends the IjkVideoView player with a map from definition label to stream URL and a fullscreen
 * mode that moves the player container into the activity's content view. setDefinitionVideos
 * stores the map and selects its first URL; setDefinitionVideo then switches by key, so it needs
 * the map set first. startFullScreen and stopFullScreen move the container in opposite directions
 * and post the new state on RxBus.
 */
package com.tormetra.activity.animate.player;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.animate.detail.PlayerControl;
import app.eventbus.RxBus;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.util.WindowUtil;

import java.util.LinkedHashMap;

public class DefinitionIjkVideoView extends IjkVideoView implements PlayerControl {
    public LinkedHashMap<String, String> definitionMap;

    public DefinitionIjkVideoView(@NonNull Context context) {
        super(context);
    }

    /**
     * Walks the keys in insertion order and returns the value at that position, or null when index
     * is past the end; for {"480": u1, "720": u2}, index 1 returns u2.
     */
    public static String valueAt(LinkedHashMap<String, String> txt2UrlsLinkedHashMap, int index) {
        int i = 0;
        for (String s : txt2UrlsLinkedHashMap.keySet()) {
            if (i == index) {
                return txt2UrlsLinkedHashMap.get(s);
            } else {
                i++;
            }
        }
        return null;
    }

    public LinkedHashMap<String, String> getDefinitionData() {
        return this.definitionMap;
    }

    public void setDefinitionVideo(String url) {
        // An unknown key, or one mapped to null, falls back to the first entry's URL.
        mCurrentUrl = definitionMap.get(url) == null ? valueAt(definitionMap, 0) : definitionMap.get(url);
    }

    public void setDefinitionVideos(LinkedHashMap<String, String> definitions) {
        this.definitionMap = definitions;
        mCurrentUrl = valueAt(definitions, 0);
    }

    @Override
    public void startFullScreen() {
        if (mVideoController == null) return;
        Activity activity = WindowUtil.scanForActivity(mVideoController.getContext());
        if (activity == null || activity.isDestroyed()) return;
        // Each of these guards returns before any view is moved, so a missing controller, a gone
        // activity or an already fullscreen player leaves the layout unchanged.
        if (isFullScreen) return;
        WindowUtil.hideSystemBar(mVideoController.getContext());
        //remove PlayerContainer
        this.removeView(this.playerContainer);
        // If the container still has a parent after removal, it cannot be added to another view,
        // so the method stops.
        if (this.playerContainer.getParent() != null) return;
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        if (contentView == null) return;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        //add PlayerContainer
        contentView.addView(this.playerContainer, params);
        orientationEventListener.enable();
        isFullScreen = true;
        setPlayerState(11);
        RxBus.post("VIDEO_FULL_SCREEN_EVENT", true);
    }

    @Override
    public void stopFullScreen() {
        if (mVideoController == null) return;
        Activity activity = WindowUtil.scanForActivity(mVideoController.getContext());
        if (activity == null || activity.isDestroyed()) return;
        if (!isFullScreen) return;
        // The orientation listener is kept on only when auto-rotate is configured.
        if (!mPlayerConfig.mAutoRotate) orientationEventListener.disable();
        WindowUtil.showSystemBar(mVideoController.getContext());
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        if (contentView == null) return;
        contentView.removeView(this.playerContainer);
        if (this.playerContainer.getParent() != null) return;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.addView(this.playerContainer, params);
        requestFocus();
        isFullScreen = false;
        setPlayerState(10);
        RxBus.post("VIDEO_FULL_SCREEN_EVENT", false);
    }

    public DefinitionIjkVideoView(@NonNull final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DefinitionIjkVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
