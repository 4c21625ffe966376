/*
 * Shows a screen for picking an avatar from a grid and editing a name, with the view model
 * deciding what each input means. initView sets up the toolbar, a disabled done button and the
 * filtered name field, then initObserver binds the view model's LiveData to the views. Name edits
 * reach the view model debounced through onChangeName, avatar taps through onClickAvatar, and the
 * done button through updateInfo. The view model answers by enabling done, showing an upgrade
 * dialog, posting a purchase request or returning a result that closes the screen.
 */
package com.tormetra.activity.info.avatar

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.tormetra.R
import com.tormetra.activity.comic.home.GridItemDecoration
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.app.AppApplication
import com.tormetra.databinding.FragmentAvatarBinding
import com.tormetra.model.bean.VipFunDialogBean
import com.tormetra.utils.EventObserver
import dialogs.UpgradeDialogBuilder
import app.eventbus.RxBus as AppEventBus
import extensions.textChanges
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import xb.ColorResolver
import extensions.setOnSingleClickListener
import extensions.setVisible
import java.util.regex.Matcher
import java.util.regex.Pattern

class AvatarFragment : SwipeBackFragment() {

    private var _binding: FragmentAvatarBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, so it is only used from
     * view callbacks and observers tied to viewLifecycleOwner.
     */
    private val binding get() = _binding!!

    private val viewModel: AvatarViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAvatarBinding.inflate(inflater, container, false)
        // The inflated root is wrapped by attachToSwipeBack, and the wrapped view is what gets
        // returned.
        return attachToSwipeBack(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // initView runs first so the done button starts disabled and the name field's filter and
        // listeners exist before any observed value arrives.
        initObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding destroyed views, and makes
        // later access through binding fail loudly.
        _binding = null
    }

    private fun initView() {
        setToolbar()
        setCompetedButton(false)
        setNameEdittext()
    }

    private fun initObserver() {
        viewModel.name.observe(viewLifecycleOwner, EventObserver { name ->
            setName(name)
        })

        viewModel.nameHint.observe(viewLifecycleOwner, EventObserver { show ->
            setNameFormatHint(show)
        })

        viewModel.avatarItems.observe(viewLifecycleOwner, EventObserver { items ->
            setAvatarItems(items)
        })

        viewModel.hasUpdated.observe(viewLifecycleOwner, EventObserver { enable ->
            setCompetedButton(enable)
        })

        viewModel.upgradeAlert.observe(viewLifecycleOwner, EventObserver { dialogBean ->
            showUpgradeDialog(dialogBean.first, dialogBean.second)
        })

        viewModel.launchPurchase.observe(viewLifecycleOwner, EventObserver {
            launchVipPurchase(it)
        })

        // The result goes to setFragmentResult with no extra data before popping, so the previous
        // fragment receives it as this one closes.
        viewModel.setAvatarResult.observe(viewLifecycleOwner, EventObserver { result ->
            setFragmentResult(result, null)
            _mActivity.onBackPressed()
        })
    }

    private fun setToolbar() {
        binding.toolbar.apply {
            this.appbar.let {
                val animator = StateListAnimator()
                animator.addState(
                    intArrayOf(0),
                    ObjectAnimator.ofFloat(view, "elevation", 0f)
                )
                // Replaces the app bar's StateListAnimator with one holding a single animator that
                // sets elevation to 0.
                it.stateListAnimator = animator
            }

            toolbarTitle.text = getString(R.string.title_avatar)
            btnBack.let {
                it.setImageResource(R.drawable.ic_close)
                // Converts 5 dp to pixels for even padding around the close icon.
                val padding = ColorResolver.dpToPx(5, requireContext())
                it.setPadding(padding, padding, padding, padding)
                it.setOnSingleClickListener(200L) {
                    _mActivity.onBackPressed()
                }
            }
        }

        binding.btnDone.let {
            it.setOnSingleClickListener(200L) {
                // The keyboard is hidden after the save request, whatever the outcome.
                viewModel.updateInfo()
                hideSoftInput()
            }
        }
    }

    private fun setName(name: String?) {
        name?.let {
            // A null name leaves the field unchanged, while setText still fires the TextWatcher
            // below and so hides the format hint.
            binding.nameEdittext.setText(it)
        }
    }

    private fun setNameEdittext() {
        binding.nameEdittext.run {
            // The filter applies to typed and pasted text alike, removing disallowed characters
            // before they reach the field.
            filters = arrayOf(EmojiSymbolFilter())
            inputType = InputType.TYPE_CLASS_TEXT
            maxLines = 1
            // Blank values are dropped, so clearing the field never reaches the view model, and
            // debounce sends only the value that stays put for 500 ms: typing "abc" quickly sends
            // just "abc". Collection stops with the view's lifecycle scope.
            textChanges()
                .filterNot { it.isNullOrBlank() }
                .debounce(500)
                .onEach { viewModel.onChangeName(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    // Any edit hides the format hint at once, and it shows again only when
                    // nameHint emits true.
                    setNameFormatHint(false)
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }
    }

    private fun setNameFormatHint(show: Boolean) {
        binding.nameFormatHint.setVisible(show, true)
    }

    /**
     * Each emission builds a new adapter whose tap callback passes the tapped item to
     * onClickAvatar, laid out as a 4-column grid with 13 dp gaps and 15 dp edge padding.
     */
    private fun setAvatarItems(avatarItems: List<AvatarItem>) {
        val adapter = AvatarAdapter(avatarItems) {
            viewModel.onClickAvatar(it)
        }

        binding.recyclerview.run {
            layoutManager = GridLayoutManager(requireContext(), 4)
            addItemDecoration(
                GridItemDecoration(
                    gapHorizontalDp = 13f,
                    gapVerticalDp = 13f,
                    edgeHPaddingDp = 15f,
                    edgeVPaddingDp = 15f
                )
            )
            this.adapter = adapter
        }
    }

    /**
     * Sets both the enabled state and the text color, using active when enabled and element_Active
     * when disabled.
     */
    private fun setCompetedButton(enable: Boolean) {
        binding.btnDone.run {
            isEnabled = enable
            val color = if (enable) {
                R.color.active
            } else {
                R.color.element_Active
            }

            setTextColor(ContextCompat.getColor(requireContext(), color))
        }
    }

    private fun showUpgradeDialog(
        dialogBean: VipFunDialogBean,
        event: String,
    ) {
        // Confirming logs the event string and starts a purchase with that string as promotionId.
        // Left and right buttons are added only when the bean has them, and both pass the same
        // event string to handleDialogEvent.
        UpgradeDialogBuilder(
            activity = requireActivity(),
            title = dialogBean.title,
            message = dialogBean.msg,
        ).apply {
            setOnConfirm {
                AppApplication.instance.eventManager.logEvent(event)
                PurchaseArgs(
                    promotionId = event
                ).let {
                    launchVipPurchase(it)
                }
            }

            autoDismiss = true
            dialogBean.leftButton?.let { d ->
                setLeftButton(d.name) {
                    handleDialogEvent(d, event)
                }
            }
            dialogBean.rightButton?.let { d ->
                setRightButton(d.name) {
                    handleDialogEvent(d, event)
                }
            }
        }.build().show()
    }

    private fun launchVipPurchase(purchaseArgs: PurchaseArgs) {
        // Opening the purchase screen is left to whatever listens on the event bus under this key.
        AppEventBus.post("LAUNCH_VIP_PURCHASE", purchaseArgs)
    }

    /** Removes emoji, symbols and any character other than CJK, letters, digits, '-' and '_'. */
    class EmojiSymbolFilter : InputFilter {
        /**
         * Per the InputFilter contract, returning null keeps the inserted text as is, and a
         * returned sequence replaces it. Only the inserted source is checked, not dest, and the
         * pattern is compiled on every call. For example, pasting "ab c!" inserts "abc".
         */
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            val pattern = Pattern.compile(
                "[\uD83C\uDC00-\uD83C\uDFFF]|[\u2600-\u27ff]|[^\u4E00-\u9FA5a-zA-Z0-9-_]",
                Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
            )
            val matcher: Matcher = pattern.matcher(source.toString())
            return if (matcher.find()) {
                matcher.replaceAll("")
            } else {
                null
            }
        }
    }

    private fun handleDialogEvent(buttonBean: VipFunDialogBean.DialogButtonBean, event: String) {
        // Forwards the button's own event and extend_fun together with the event string the dialog
        // was opened for.
        viewModel.handleEvent(buttonBean.event, buttonBean.extend_fun, event)
    }
}
