/*
 * Shows a screen of three player gesture settings (video, volume and brightness scroll). Each
 * setting is a row with a seekbar and minus and plus buttons, tied to an integer preference
 * delegate that has its own key and a default of 1. When the view is created, each row loads its
 * stored value into the seekbar. After that, each button step or seekbar change writes the new
 * value back. The view binding exists only between onCreateView and onDestroyView.
 */
package com.tormetra.activity.info.setting.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import extensions.setDebouncedClick
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.databinding.FragmentPlayerSettingBinding
import me.yokeyword.fragmentation.anim.FragmentAnimator
import o3.preference
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

class PlayerSettingFragment : SwipeBackFragment() {

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so it may
     * only be used while the view exists.
     */
    private val binding
        get() = _binding!!
    private var _binding: FragmentPlayerSettingBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentAnimator = FragmentAnimator(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?
    ): View {
        _binding = FragmentPlayerSettingBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy so the fragment does not keep it
        // alive; binding throws until the next onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        with(binding.toolbar) {
            toolbarTitle.text = getString(R.string.setting)
            btnBack.setDebouncedClick(200L) {
                requireActivity().onBackPressed()
            }
        }

        with(binding.videoPlayScroll) {
            settingTitle.text = getString(R.string.video_scroll)
            // A local delegated variable: each read and write of playScroll goes through the
            // preference delegate for this key, and the click and seekbar listeners below capture
            // it.
            var playScroll by preference("pref_player_gesture_scroll", 1)
            decBtn.setDebouncedClick(200L) {
                // Keeps the progress within the seekbar's range: at the minimum, a minus tap
                // changes nothing and writes nothing.
                if (seekbar.progress > seekbar.min) {
                    seekbar.progress -= 1
                    playScroll = seekbar.progress
                }
            }
            incBtn.setDebouncedClick(200L) {
                if (seekbar.progress < seekbar.max) {
                    seekbar.progress += 1
                    playScroll = seekbar.progress
                }
            }
            // Seeds the seekbar before the listener is registered, so this first assignment is not
            // echoed back into the preference.
            seekbar.progress = playScroll
            seekbar.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
                override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                    // Stores every change, whether or not fromUser is set, so a drag writes each
                    // intermediate value.
                    playScroll = value
                }

                override fun onStartTrackingTouch(seekBar: DiscreteSeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: DiscreteSeekBar?) {
                }
            })
        }

        // Same pattern as the video row, using the volume key; a value stored for one row never
        // affects another.
        with(binding.volumeScroll) {
            settingTitle.text = getString(R.string.volume_scroll)
            var volumeScroll by preference("pref_volume_gesture_scroll", 1)
            decBtn.setDebouncedClick(200L) {
                if (seekbar.progress > seekbar.min) {
                    seekbar.progress -= 1
                    volumeScroll = seekbar.progress
                }
            }
            incBtn.setDebouncedClick(200L) {
                if (seekbar.progress < seekbar.max) {
                    seekbar.progress += 1
                    volumeScroll = seekbar.progress
                }
            }
            seekbar.progress = volumeScroll
            seekbar.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
                override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                    volumeScroll = value
                }

                override fun onStartTrackingTouch(seekBar: DiscreteSeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: DiscreteSeekBar?) {
                }
            })
        }

        // Same pattern again for brightness, with its own key and the same default of 1.
        with(binding.brightnessScroll) {
            settingTitle.text = getString(R.string.brightness_scroll)
            var brightnessScroll by preference("pref_brightness_gesture_scroll", 1)
            decBtn.setDebouncedClick(200L) {
                if (seekbar.progress > seekbar.min) {
                    seekbar.progress -= 1
                    brightnessScroll = seekbar.progress
                }
            }
            incBtn.setDebouncedClick(200L) {
                if (seekbar.progress < seekbar.max) {
                    seekbar.progress += 1
                    brightnessScroll = seekbar.progress
                }
            }
            seekbar.progress = brightnessScroll
            seekbar.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
                override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                    brightnessScroll = value
                }

                override fun onStartTrackingTouch(seekBar: DiscreteSeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: DiscreteSeekBar?) {
                }
            })
        }
    }

}
