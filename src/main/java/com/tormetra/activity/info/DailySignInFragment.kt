/*
 * Shows a full-screen dialog with a seven-box sign-in grid built from the member's signed-in day
 * count. Back press and outside touch cannot close it. Once the view exists, every day before the
 * current count starts opened. After a short delay, the current day's box plays an opening
 * animation. When the animation ends, that day is marked opened in the shared list and only that
 * row is rebound. The confirm button cancels the dialog.
 */
package com.tormetra.activity.info

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.tormetra.R
import com.tormetra.databinding.FragmentDailySignInBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import extensions.click
import org.koin.android.ext.android.get

class DailySignInFragment : DialogFragment() {
    /**
     * Resolved from Koin only on first access, which happens in initRecyclerView.
     */
    private val memberModel by lazy {
        get<MemberModel>()
    }

    private var _binding: FragmentDailySignInBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private fun initRecyclerView() {
        val maxSign = 7
        // When the day count is null, nothing is built and no animation runs. For a count of 3,
        // days 1 and 2 start opened and day 3 stays closed until its animation finishes.
        memberModel.getUserInfo().signIn_days?.toInt()?.let { signIn ->
            val dataSet = (1..maxSign).map { i ->
                SignInEntity(icon = 0, day = i, title = "", isChecked = i < signIn)
            }.toMutableList()
            // The adapter receives dataSet itself, so later replacements in dataSet are what the
            // adapter reads on rebind.
            val signInBoxAdapter = SignInBoxAdapter(dataSet)
            val flexboxLayoutManager = FlexboxLayoutManager(requireContext()).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.CENTER
                alignItems = AlignItems.CENTER
            }
            binding.signInRecyclerView.layoutManager = flexboxLayoutManager
            binding.signInRecyclerView.adapter = signInBoxAdapter

            // Update Daily SignInEntity Status
            viewLifecycleOwner.lifecycleScope.launch {
                // Gives the list time to lay out its rows before a holder is looked up by
                // position. The coroutine runs on the view lifecycle scope, so it is cancelled
                // when the view is destroyed.
                delay(500)
                openDailyBoxAnimation(signIn, signInBoxAdapter, dataSet)
            }
        }
    }

    private fun openDailyBoxAnimation(
        signIn: Int,
        signInBoxAdapter: SignInBoxAdapter,
        dataSet: MutableList<SignInEntity>
    ) {
        // Day N sits at position N-1. If no holder is laid out at that position, as for a count
        // above 7, nothing animates and the list stays as built.
        val index = signIn - 1

        // animation
        binding.signInRecyclerView.findViewHolderForLayoutPosition(index)
            ?.itemView?.findViewById<ImageView>(R.id.box)
            ?.let { boxImageView ->
                val openBoxAnim =
                    AnimationUtils.loadAnimation(requireContext(), R.anim.anim_open_box)
                openBoxAnim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        // The entry is replaced with a copy whose isChecked is true rather than
                        // changed in place. With a count of 3, index 2 becomes opened, so its box
                        // switches to the checked image.
                        dataSet[index] = dataSet[index].run { SignInEntity(icon, day, title, true) }
                        signInBoxAdapter.notifyItemChanged(index)
                    }
                    override fun onAnimationRepeat(animation: Animation) {}
                })
                boxImageView.startAnimation(openBoxAnim)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentDailySignInBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window over the whole screen and makes its background transparent
        // so only the layout's own drawing shows.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Blocks back press and outside touch; the explicit cancel from the confirm button still
        // closes the dialog.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()

        binding.btnConfirm.click(200) { dialog?.cancel() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no views after they are destroyed.
        _binding = null
    }

}
