/*
 * Fragment that shows the member's invitation code, invite count and reward, and lets them share
 * an invitation. onViewCreated registers the observers, wires the buttons and then asks the view
 * model for the invitation info. When that info arrives, its qrcode string is encoded into a QR
 * bitmap with the app logo laid on top. The share button asks the view model for share text, and
 * the second observer sends that text to the system chooser. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.tormetra.activity.info

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import bitmaps.addLogo
import extensions.throttleClick
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.main.MainActivity
import com.tormetra.app.AppApplication
import com.tormetra.databinding.FragmentFriendInviteBinding
import com.tormetra.utils.EventObserver
import me.yokeyword.fragmentation.anim.FragmentAnimator
import org.koin.android.ext.android.get
import extensions.dpToPx
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

class InviteFriendFragment : SupportFragment() {
    // region View Binding
    private var _binding: FragmentFriendInviteBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, since _binding is null outside
     * that window.
     */
    private val binding: FragmentFriendInviteBinding get() = _binding!!
    // endregion

    // region ViewModel By Koin
    private val viewModel by lazy { get<InviteFriendViewModel>() }
    // endregion

    // region View Model Callbacks
    private fun initObserver() {
        // Observing with viewLifecycleOwner removes the callback when the view is destroyed, so it
        // does not reach a binding that has been cleared.
        viewModel.invitationInfo.observe(viewLifecycleOwner, EventObserver {
            binding.desc.text = getString(R.string.invitation_desc, it.rewardCoin)

            // decodeResource returns null when the resource can't be decoded as a bitmap, which is
            // why the logo step below is guarded.
            val logoBitmap = BitmapFactory.decodeResource(resources, R.drawable.logo)
            val logoMargin = 7

            // Any failure while encoding or drawing gives a null bitmap, and setImageBitmap(null)
            // then leaves the image view empty instead of crashing.
            val bitmap = try {
                val hints = HashMap<EncodeHintType, Any>()
                hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
                // Level H lets about 30% of the symbol be damaged and still read, which leaves
                // room for the logo drawn over the centre.
                hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
                // Margin 0 stops the writer adding a quiet-zone border of its own.
                hints[EncodeHintType.MARGIN] = 0
                val size = 125.dpToPx(AppApplication.instance)
                val matrix = QRCodeWriter().encode(it.qrcode, BarcodeFormat.QR_CODE, size, size, hints)
                // Width and height are read from the matrix, not from size, because the writer can
                // return a larger matrix than requested when the code needs more modules than
                // pixels.
                val width = matrix.width
                val height = matrix.height
                val pixels = IntArray(width * height)
                for (y in 0 until height) {
                    for (x in 0 until width) {
                        // 每列以 32 位元為一組，每個位元代表一個模組是否為深色
                        val isDark = matrix.get(x, y)
                        // Pixels are laid out row by row. With a width of 300, the point x=5, y=2
                        // lands at index 2*300+5 = 605.
                        pixels[y * width + x] = if (isDark) Color.BLACK else Color.WHITE
                    }
                }
                var qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                // The stride equals the width because the pixel array has no padding between rows.
                qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height)
                if (logoBitmap != null) {
                    qrBitmap = addLogo(qrBitmap, logoBitmap, logoMargin)
                }
                qrBitmap
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            binding.invitationQrcode.setImageBitmap(bitmap)

            val codeStr = getString(R.string.friend_invitation_code, it.code)
            val spanStr = SpannableString(codeStr)
            // Only characters from index 3 to the end get the primary text colour, and the
            // formatted string must be at least 3 characters long. For a 10-character string,
            // indices 3 to 9 are coloured.
            spanStr.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(requireContext(), R.color.textColorPrimary)
                ),
                3,
                codeStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.invitationCode.text = spanStr

            binding.invitedNumber.text = getString(R.string.invited_number, it.count)
            binding.answerTwo1.text = getString(R.string.invitation_answer_two1, it.rewardCoin)
        })

        viewModel.shareIntent.observe(viewLifecycleOwner, EventObserver { text ->
            val activity = requireActivity()
            val shareIntent = Intent().apply {
                this.action = Intent.ACTION_SEND
                this.type = "text/plain"
                this.addCategory(Intent.CATEGORY_DEFAULT)
                this.putExtra(Intent.EXTRA_TEXT, text)
                // Asks that the launched activity not stay in the back stack once the user leaves
                // it.
                this.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            }

            activity.startActivity(
                Intent.createChooser(
                    /* target = */ shareIntent,
                    /* title = */ activity.getString(R.string.share)
                ))
        })
    }
    // endregion


    // region UI Initialization
    private fun initView() {
        binding.backBtn.throttleClick(200) {
            _mActivity.onBackPressed()
        }

        binding.shareInvitationBtn.throttleClick(200) {
            viewModel.onClickShareInvite()
        }
    }
    // endregion


    // region Fragment Override Setting
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentAnimator = FragmentAnimator()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFriendInviteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Only a MainActivity host is told that this fragment became visible; any other host skips
        // that call.
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).setBindHintVisibility(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers are attached before getRewordCoin sets its value. LiveData keeps that
        // value and delivers it once the view lifecycle is started.
        initObserver()
        initView()

        viewModel.getRewordCoin()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so that the destroyed view hierarchy is not held past the view's
        // lifetime.
        _binding = null
    }
    // endregion
}
