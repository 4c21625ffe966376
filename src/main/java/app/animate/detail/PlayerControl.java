/*
 * Extends MediaPlayerControl without adding any methods, giving this package its own name for it.
 */
package app.animate.detail;

import com.dueeeke.videoplayer.controller.MediaPlayerControl;

public interface PlayerControl extends MediaPlayerControl {
}
