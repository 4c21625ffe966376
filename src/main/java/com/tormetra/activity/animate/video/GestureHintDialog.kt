/*
 * Presents the player gesture hints as a full-screen dialog that cannot be cancelled. The hint
 * texts come from string resources and are filled into the included hint views once the view is
 * created. The only exit is the close button. It sets videoModel.gestureHintShown to false, runs
 * the callback given to the constructor, then dismisses the dialog.
 */
package com.tormetra.activity.animate.video

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.DialogFragment
import com.tormetra.R
import com.tormetra.databinding.PlayerGestureHintBinding
import org.koin.android.ext.android.inject
import extensions.setDebouncedClick

/**
 * The default callback does nothing, so callers that need no notice on close can omit it.
 */
class GestureHintDialog(private val onCloseCallback: () -> Unit = {}) : DialogFragment() {

    private var _binding: PlayerGestureHintBinding? = null
    private val binding get() = _binding!!

    private val videoModel: VideoModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PlayerGestureHintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // Window sizing is done in onStart because the dialog's window exists by then; doing it
    // earlier can leave the default dialog size.
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(MATCH_PARENT, MATCH_PARENT)
            // A transparent window background lets the layout's own background fill the full
            // screen instead of the default dialog frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Back presses and outside taps cannot dismiss it, so the close button's flag update and
        // callback always run before the dialog goes away.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            playerHint.hintText.text = getString(R.string.player_gesture_hint_introduce)
            gestureBrightness.gestureTitle.text = getString(R.string.player_gesture_hint_brightness)
            gestureVolume.gestureTitle.text = getString(R.string.player_gesture_hint_volume)
            playerHintForward.gestureTitle.text = getString(R.string.player_gesture_hint_forward)
            // The flag is set before the callback runs, so the callback sees the updated value;
            // dismissal comes last.
            closeBtn.setDebouncedClick(200L) {
                videoModel.gestureHintShown = false
                onCloseCallback()
                dialog?.dismiss()
            }
        }
    }
}
