/*
 * Shows the sign-in rewards as a horizontal list in a full-screen, non-cancelable dialog and
 * reports back through onClickCallback. The reward list comes from AppModel, and the count of days
 * already signed in comes from MemberModel. Each reward whose day is at or below that count is
 * marked checked, and SignInItemAdapter highlights the one equal to it. The confirm button and the
 * missing-data fallbacks all call the same callback.
 */
package com.tormetra.activity.info

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormetra.activity.comic.home.ItemDecoration
import com.tormetra.databinding.FragmentSignInDialogBinding
import com.tormetra.model.datastore.SignInReward
import extensions.setDebounceClickListener
import app.di.AppModel
import org.koin.android.ext.android.inject

class SignInDialogFragment(private val onClickCallback: () -> Unit) : DialogFragment() {
    private var _binding: FragmentSignInDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding: FragmentSignInDialogBinding get() = _binding!!

    private val appModel: AppModel by inject()
    private val memberModel: MemberModel by inject()

    private fun initRecyclerView() {
        // Missing data falls back to defaults and notifies the caller
        val signInData = appModel.signInReward ?: SignInReward().also { onClickCallback.invoke() }
        // The also applies to the 0 alone, so the callback runs only when signIn_days is null.
        val signInProcess = memberModel.getUserInfo().signIn_days?.toInt() ?: 0.also { onClickCallback.invoke() }
        val signInList = signInData.data.map {
            SignInEntity(
                icon = it.icon,
                day = it.day,
                title = it.reward,
                isChecked = it.day <= signInProcess
            )
        }

        with(binding.signInSection.recyclerview) {
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            addItemDecoration(ItemDecoration(4f, 0f, 0f, 0f))
            adapter = SignInItemAdapter(true, signInProcess, signInList)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSignInDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps do not dismiss the dialog.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs the binding created in onCreateView, which runs before this callback.
        initRecyclerView()
        binding.btnConfirm.setDebounceClickListener(200L) { onClickCallback.invoke() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
