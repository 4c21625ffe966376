/*
 * Walks account and settings flows from the me tab against the shared AppServer, using the helpers
 * of InfoTabTestBase. start() goes through the splash to MainActivity, meTab() selects the tab,
 * and screen<F>() waits for the last resumed, visible F. tap, type and confirm act on views and
 * dialogs and idle the looper after each tap. Where a flow needs an account, member() first
 * registers one through the repository. Results are checked on the server's state, on later
 * screens, in a preference, or by logging in again, and verification codes are read from the
 * server and typed into the form.
 */
package com.tormetra.activity.info

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormetra.activity.main.MainActivity
import o3.preference
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.google.android.material.tabs.TabLayout
import com.tormetra.R
import com.tormetra.activity.info.avatar.AvatarFragment
import com.tormetra.activity.info.changebind.ChangeBindFragment
import com.tormetra.activity.info.changebind.ChangeBindMailFragment
import com.tormetra.activity.info.changebind.ChangeBindPwdFragment
import com.tormetra.activity.info.purchase.AppealFragment
import com.tormetra.activity.info.purchase.BuyFragment
import com.tormetra.activity.info.purchase.PurchaseHistoryFragment
import com.tormetra.activity.info.pwd.ChangePwdFragment
import com.tormetra.activity.info.register.BindFragment
import com.tormetra.activity.info.register.BindMobileFragment
import com.tormetra.activity.info.setting.SettingFragment
import com.tormetra.activity.info.setting.language.LanguageFragment
import com.tormetra.activity.info.setting.player.PlayerSettingFragment
import com.tormetra.activity.info.terms.TermsFragment
import com.tormetra.activity.pinlock.PinLockActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import org.robolectric.shadows.ShadowDialog
import server.phoneKey

/** The me tab's account and settings jobs, each from the me tab as a member taps it. */
class AccountSettingsTest : InfoTabTestBase() {

    @Test
    fun aNewMemberBindsAPhoneThenChangesTheBoundMail() {
        val me = start().meTab()
        // The device has no member registered here, so the me tab offers the bind button.
        me.requireView().findViewById<View>(R.id.bind_button).tap()
        val bind = me.requireActivity().screen<BindFragment>()
        // Tab 0 of the bind screen leads to BindMobileFragment.
        bind.view(R.id.tab_layout).let { (it as TabLayout).getTabAt(0)!!.view.tap() }
        val mobile = me.requireActivity().screen<BindMobileFragment>()
        mobile.view(R.id.country_code).findViewById<View>(R.id.selected_text).tap()
        // The country picker is the latest dialog, taken once it is showing.
        val countries = await("the country codes") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        countries.findViewById<View>(R.id.countryCode886).tap()
        countries.findViewById<View>(R.id.btn_send).tap()
        // The number is typed without its country code, which was picked in the dialog above.
        mobile.type(R.id.mobile, "912000001")
        mobile.view(R.id.verify).findViewById<View>(R.id.verify_code_btn).tap()
        // Waits until the server holds a code for phoneKey("886", number), the code requested by
        // the verify button.
        mobile.type(R.id.verify, await("the code") { server.verifyCode(phoneKey("886", "912000001")) })
        mobile.type(R.id.pwd, "secret1")
        mobile.type(R.id.pwd_confirm, "secret1")
        mobile.tap(R.id.bind_btn)
        // confirm only accepts a dialog whose message matches exactly, so this also checks the
        // text.
        confirm("+886 912000001 is now bound to your account.")

        val info = me.requireActivity().screen<InfoFragment>()
        info.view(R.id.change_bind_btn).tap()
        // Changing the bound mail asks for the password first.
        val pwd = me.requireActivity().screen<ChangeBindPwdFragment>()
        pwd.type(R.id.pwd, "secret1")
        pwd.tap(R.id.send_btn)
        val mail = me.requireActivity().screen<ChangeBindMailFragment>()
        mail.type(R.id.mail, "me@example.com")
        mail.view(R.id.verify).findViewById<View>(R.id.verify_code_btn).tap()
        mail.type(R.id.verify, await("the mail's code") { server.verifyCode("me@example.com") })
        mail.tap(R.id.bind_btn)
        // Waits until the server's user has a non-null email.
        await("the changed mail") { serverUser("912000001").email }
        assertEquals("me@example.com", serverUser("912000001").email)
        me.requireActivity().screen<InfoFragment>()
    }

    @Test
    fun theNewPasswordLogsInAndTheOldOneNoLonger() {
        member("912000002")
        val me = start().meTab()
        me.row(me.view(R.id.account_section), R.string.change_password).tap()
        val change = me.requireActivity().screen<ChangePwdFragment>()
        change.type(R.id.pwd, "secret1")
        change.type(R.id.new_pwd, "secret2")
        change.type(R.id.pwd_confirm, "secret2")
        change.tap(R.id.send_btn)
        confirm("Your password was changed.")
        me.requireActivity().screen<InfoFragment>()
        // The old password must fail and the new one succeed, both through the repository's login.
        assertFalse(logsIn("912000002", "secret1"))
        assertTrue(logsIn("912000002", "secret2"))
    }

    @Test
    fun aPaymentAskedForIsAPendingOrderAndTheAppealFormOpens() {
        member("912000003")
        val me = start().meTab()
        me.view(R.id.upgrade_vip_btn).tap()
        val buy = me.requireActivity().screen<BuyFragment>()
        // The plans have loaded once payment_group has children.
        await("the plans") { buy.view(R.id.payment_group).takeIf { (it as ViewGroup).childCount > 0 } }
        buy.tap(R.id.btn_buy)
        // The payment dialog is the child fragment tagged "PAYMENT_DIALOG" in the buy screen's
        // manager.
        val pay = await("the pay dialog") { buy.childFragmentManager.findFragmentByTag("PAYMENT_DIALOG")?.view }
        pay.findViewById<View>(R.id.btn_dialog_positive).tap()
        val page = await("the payment page") { shadowOf(buy.requireActivity()).nextStartedActivity }
        // The payment page opens as an intent whose data is the server's pay/1 URL.
        assertEquals("${server.baseUrl}pay/1", page.dataString)
        // The back press returns to InfoFragment, where the purchase history row is tapped.
        me.requireActivity().onBackPressed()

        me.requireActivity().screen<InfoFragment>().let { it.row(it.view(R.id.account_section), R.string.purchase_history) }.tap()
        val history = me.requireActivity().screen<PurchaseHistoryFragment>()
        val rows = history.view(R.id.rvPurchaseHistory) as ViewGroup
        // The order asked for appears in the history as a "VIP 30 days" row.
        await("the pending order") { rows.texts().takeIf { "VIP 30 days" in it } }
        history.tap(R.id.btnPurchaseAppeal)
        val appeal = me.requireActivity().screen<AppealFragment>()
        assertEquals("${server.baseUrl}appeal.html", shadowOf(appeal.view(R.id.web_view) as WebView).lastLoadedUrl)
    }

    @Test
    fun theAvatarAndNicknamePickedAreTheMembersOnTheServer() {
        member("912000004")
        val me = start().meTab()
        me.tap(R.id.avatar)
        val avatar = me.requireActivity().screen<AvatarFragment>()
        val grid = avatar.view(R.id.recyclerview) as RecyclerView
        (avatar.view(R.id.name_edittext) as EditText).setText("Mia")
        // The name is taken once the typing pauses.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The third cell (index 2) is picked; the server then records avatar 3.
        await("the avatars") { grid.getChildAt(2) }.tap()
        avatar.tap(R.id.btn_done)
        val info = me.requireActivity().screen<InfoFragment>()
        assertEquals(3, serverUser("912000004").avatar)
        // The shown name comes from the name typed above.
        assertEquals("Mia", (info.view(R.id.member_name_btn) as TextView).text.toString())
    }

    @Test
    fun aLanguageChosenChangesTheTexts() {
        val main = start()
        val me = main.meTab()
        me.row(me.view(R.id.other_section), R.string.setting).tap()
        main.screen<SettingFragment>().tap(R.id.item_language_setting)
        main.screen<LanguageFragment>().tap(R.id.lang_cn)
        // The language tap starts an activity, and that activity starts the MainActivity checked
        // here, so launched() is called twice.
        val again = launched(launched(main)) as MainActivity
        val other = again.meTab().view(R.id.other_section) as ViewGroup
        // The setting row's title is expected in the chosen language.
        assertTrue("设置" in other.texts())
    }

    @Test
    fun aPinSetIsAskedForAtTheNextStart() {
        val main = start()
        val me = main.meTab()
        me.row(me.view(R.id.other_section), R.string.setting).tap()
        val setting = main.screen<SettingFragment>()
        // Turning the lock switch on starts PinLockActivity.
        setting.view(R.id.item_set_lock).findViewById<View>(R.id.info_item_switch).tap()
        val pad = launched(main) as PinLockActivity
        // The keypad's first child holds the digit buttons, which are matched by their text.
        val keys = pad.findViewById<ViewGroup>(R.id.pin_lock_view).getChildAt(0) as ViewGroup
        "1234".forEach { digit -> (0 until keys.childCount).map { keys.getChildAt(it) as Button }.first { it.text == digit.toString() }.tap() }
        // Four digits complete the PIN and finish the pad.
        assertTrue(pad.isFinishing)
        idle()
        // After the pad closes, the switch shows as on.
        assertTrue((setting.view(R.id.item_set_lock).findViewById<View>(R.id.info_item_switch) as Switch).isChecked)

        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A new MainActivity starts PinLockActivity first, so the PIN has been kept.
        assertTrue(shadowOf(next).nextStartedActivity.named(PinLockActivity::class.java))
    }

    @Test
    fun thePlayerSettingsKeepAGestureStep() {
        val me = start().meTab()
        me.row(me.view(R.id.other_section), R.string.setting).tap()
        me.requireActivity().screen<SettingFragment>().tap(R.id.item_video_player_setting)
        val player = me.requireActivity().screen<PlayerSettingFragment>()
        player.view(R.id.video_play_scroll).findViewById<View>(R.id.inc_btn).tap()
        // The preference's default is 1, so reading 2 means one tap on the increase button raised
        // it by one step.
        val scroll by preference("pref_player_gesture_scroll", 1)
        assertEquals(2, scroll)
    }

    @Test
    fun theTermsOpenAtTheRowTapped() {
        val me = start().meTab()
        me.row(me.view(R.id.other_section), R.string.privacy).tap()
        val terms = me.requireActivity().screen<TermsFragment>()
        val shown = await("the privacy policy") {
            // The terms screen holds its sections as child fragments; the resumed one is the
            // section shown.
            terms.childFragmentManager.fragments.firstOrNull { it.isResumed }?.view?.findViewById<TextView>(R.id.terms_content)?.text
        }
        assertEquals(terms.getString(R.string.privacy_content), shown.toString())
    }

    @Test
    fun theContactRowOpensTheAppInfosLink() {
        val me = start().meTab()
        // The contact list fills in when loaded, so the first row is awaited.
        val row = await("the contact row") { (me.view(R.id.contact_us_section).findViewById<RecyclerView>(R.id.recyclerview)).getChildAt(0) }
        assertEquals("Our group", row.findViewById<TextView>(R.id.title).text.toString())
        row.tap()
        // Tapping the row starts an intent whose data is the server's contact.html URL.
        assertEquals("${server.baseUrl}contact.html", shadowOf(me.requireActivity()).nextStartedActivity.dataString)
    }
}
