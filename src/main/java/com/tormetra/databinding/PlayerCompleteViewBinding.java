/*
 * Binds the player_complete_view layout, whose root is a FrameLayout, to fields for a replay image
 * and two LinearLayout rows. inflate creates the tree and hands its root to bind. bind resolves
 * the three children by id in a fixed order, then either returns the filled holder or throws,
 * naming the first id that was not found. Nothing is looked up again after construction; the
 * fields keep the views found at bind time.
 */
package com.tormetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetra.R;

public final class PlayerCompleteViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivReplay;

  @NonNull
  public final LinearLayout playNext;

  @NonNull
  public final LinearLayout replay;

  private PlayerCompleteViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivReplay,
      @NonNull LinearLayout playNext, @NonNull LinearLayout replay) {
    this.rootView = rootView;
    this.ivReplay = ivReplay;
    this.playNext = playNext;
    this.replay = replay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerCompleteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerCompleteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params that suit that
    // parent. The root is then added by hand only when asked, and bind always runs on the inflated
    // root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.player_complete_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerCompleteViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If iv_replay is present but play_next is absent, id still holds R.id.play_next when the
    // break runs. The message then names that id, and replay is never searched.
    missingId: {
      id = R.id.iv_replay;
      ImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.play_next;
      LinearLayout playNext = ViewBindings.findChildViewById(rootView, id);
      if (playNext == null) {
        break missingId;
      }

      id = R.id.replay;
      LinearLayout replay = ViewBindings.findChildViewById(rootView, id);
      if (replay == null) {
        break missingId;
      }

      // The FrameLayout cast is unchecked until here, so a root of another type passes every
      // lookup above and then fails with ClassCastException.
      return new PlayerCompleteViewBinding((FrameLayout) rootView, ivReplay, playNext, replay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
