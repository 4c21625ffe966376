/*
 * Shows one daily "install an app" task: its image, its name, a partly highlighted description,
 * and Install and Open buttons whose enabled states are recomputed on every onResume from whether
 * the task's package is installed. Install opens the task's download URL, records the package name
 * on DailyTaskModel and sets hasClickedInstall. When the user comes back and the package is now
 * installed, checkInstallCount reports completion through memberRepo.completeTask, and a true
 * result clears the flag. Open launches the app and shows a blocking done dialog that sets
 * RESULT_OK and pops this fragment. Refresh swaps in another task and rebuilds the view.
 */
package com.tormetra.activity.info.dailyTask

import ag.AppUtils
import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import extensions.setDebouncedClickListener
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.activity.main.MainActivity
import com.tormetra.app.AppApplication
import com.tormetra.databinding.FragmentDailyTaskInstallAppBinding
import db.MemberRepository
import ia.DailyTaskModel
import extensions.bundleArgs
import extensions.isInstalled
import app.analytics.TrackEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api.ApiResult
import me.yokeyword.fragmentation.anim.FragmentAnimator
import org.koin.android.ext.android.inject
import dialogs.AlertDialogBuilder
import ads.AdModel
import xb.ColorResolver
import image.ImageLoader
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class InstallAppTaskFragment : SwipeBackFragment() {
    private var _binding: FragmentDailyTaskInstallAppBinding? = null
    private val binding get() = _binding!!

    /**
     * Starts as the bundle argument and is replaced only by resetTask. While it is null, the
     * launch, install and refresh actions do nothing.
     */
    private var task: DailyTaskModel.DailyTask? = null

    private val args by bundleArgs<DailyTaskModel.DailyTask>()
    private val dailyTaskModel by inject<DailyTaskModel>()
    private val memberRepo by inject<MemberRepository>()
    private val adModel by inject<AdModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Copying into a mutable field lets a refreshed task replace the current one without
        // touching the original arguments.
        this.task = args
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentAnimator = FragmentAnimator(0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDailyTaskInstallAppBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Set only by the Install button. It gates reporting, so a package that was already installed
     * without a click here is never reported as completed.
     */
    var hasClickedInstall = false
    private fun checkInstallCount() {
        if (hasClickedInstall) {
            updateInstallCount()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).setBindHintVisibility(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // The check runs on resume because installing happens outside the app. Returning to this
        // screen is the point where the installed state may have changed.
        setupInstallOpenButton()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initView() {
        binding.backBtn.setDebouncedClickListener(200L) {
            _mActivity.onBackPressed()
        }

        task?.imageUrl?.let { image ->
            adModel.getImageOption(image).let { url ->
                ImageLoader.load(requireContext(), image, url)
                    .override(160)
                    .placeholder(ColorDrawable(ColorResolver.getColor(android.R.color.darker_gray)))
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .into(binding.installAppImage)
            }
        }

        task?.name?.let {
            binding.installAppName.text = it
        }

        val fullText = getString(R.string.install_app_task_desc)
        val spannable = SpannableString(fullText)
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        // The span colors from index 39 to the end of the string. The string resource must
        // therefore be at least 39 characters long, or setSpan throws.
        spannable.setSpan(colorSpan, 39, fullText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.installAppDesc.text = spannable

        binding.refreshBtn.setDebouncedClickListener(200L) {
            task?.let {
                AppApplication.instance.eventManager.sendEvent(TrackEvent("廣告點擊", "任務重取-${it.name}", ""))
                // If refreshTask returns null, resetTask returns early and the current task stays
                // on screen.
                resetTask(dailyTaskModel.refreshTask(it.id))
            }
        }

        binding.installAppBtn.setDebouncedClickListener(200L) {
            launchInstallApp()
            hasClickedInstall = true
        }

        binding.openAppBtn.setDebouncedClickListener(200L) {
            launchApp()
        }
    }

    private fun launchApp() {
        if (task == null) return
        // The done dialog and the tracking event follow even when the package has no launch
        // intent. Only a null packageName skips them.
        task?.packageName?.let { packageName->
            requireActivity().packageManager.getLaunchIntentForPackage(packageName)?.let {
                startActivity(it)
            }

            showTaskDoneDialog()

            task?.name?.let {
                AppApplication.instance.eventManager.sendEvent(TrackEvent("廣告點擊", "CPI-$it", ""))
            }
        }
    }

    private fun launchInstallApp() {
        if (task == null) return
        task?.downloadUrl?.let { url ->
            AppUtils.openUrl(requireContext(), url)
        }

        // The package name is stored on the shared DailyTaskModel, so code holding that model can
        // see which package the install was started for.
        task?.packageName?.let { packageName ->
            dailyTaskModel.installPackageName = packageName
        }
    }

    private fun resetTask(task: DailyTaskModel.DailyTask?) {
        if (task == null) return
        this.task = task
        // The flag is cleared so an install started for the previous task is not reported against
        // the new one.
        hasClickedInstall = false
        initView()
        setupInstallOpenButton()
    }

    private fun setButtonDisable(btn: TextView) {
        btn.isEnabled = false
        // The disabled look uses dark-gray text on a gray tint, and the enabled look uses
        // main-color text on the primary tint.
        btn.setTextColor(ColorResolver.getColor(R.color.colorDarkGray))
        btn.backgroundTintList = ColorResolver.getColorStateList(R.color.colorGray)
    }

    private fun setButtonEnable(btn: TextView) {
        btn.isEnabled = true
        btn.setTextColor(ColorResolver.getColor(R.color.colorTextMain))
        btn.backgroundTintList = ColorResolver.getColorStateList(R.color.colorPrimary)
    }

    private fun setupInstallOpenButton() {
        task?.packageName?.let {
            // For example, if the package is installed and hasClickedInstall is true, Install is
            // disabled, Open is enabled and the completion call is made. With a null packageName,
            // neither button is changed.
            requireActivity().packageManager.isInstalled(it).let {
                // 已安装显示打开,
                if (it) {
                    setButtonDisable(binding.installAppBtn)
                    setButtonEnable(binding.openAppBtn)
                    checkInstallCount()

                } else {
                    setButtonDisable(binding.openAppBtn)
                    setButtonEnable(binding.installAppBtn)
                }
            }
        }
    }

    private fun showTaskDoneDialog() {
        val context = requireActivity()
        context.let {
            val dailyTaskTitle = it.getString(R.string.dailyTask_done_title)
            val dailyTaskContent = it.getString(R.string.dailyTask_done_successfully)

            AlertDialogBuilder(it, dailyTaskTitle, dailyTaskContent).apply {
                // The dialog cannot be dismissed by back or an outside tap, so the user must leave
                // through the button that returns RESULT_OK.
                isCancelable = false
                positiveButton(R.string.dailyTask_close_done) {
                    setFragmentResult(Activity.RESULT_OK, null)
                    _mActivity.onBackPressed()
                }
            }.build().show()
        }
    }

    private fun updateInstallCount() {
        // The coroutine is tied to the view's lifecycle and runs on the IO dispatcher. The task id
        // is read when the coroutine starts, so a task swapped in later is not reported by this
        // call.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val taskId = task?.id ?: return@launch

            memberRepo.completeTask(taskId.toString()).collect { result ->
                when(result) {
                    is ApiResult.Success -> {
                        // Only a Success result carrying true clears the flag. Failures or false
                        // leave it set, so the next onResume with the package installed tries
                        // again.
                        if (result.data) this@InstallAppTaskFragment.hasClickedInstall = false
                    }
                    else -> {}
                }
            }
        }
    }
}
