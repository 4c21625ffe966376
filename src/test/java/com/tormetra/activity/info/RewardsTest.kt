/*
 * Drives the me tab through each reward it offers, tapping rows, buttons and dialogs as a member
 * would, then checks both the screen and the server's recorded state for that member. Each test
 * opens the tab with start().meTab(), finds a row by its section and title or position, and waits
 * with await(...) for content that arrives asynchronously. confirm(...) answers a dialog found by
 * its text, and screen<T>() takes the fragment now on screen. Server state, such as users, points,
 * level and catalogue adverts, is read and sometimes changed directly, so assertions look at the
 * same member the app talks to.
 */
package com.tormetra.activity.info

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tormetra.R
import com.tormetra.activity.info.dailyTask.InstallAppTaskFragment
import com.tormetra.activity.info.redeem.RedeemCampaignFragment
import com.tormetra.activity.info.redeem.RedeemCoinFragment
import com.tormetra.activity.info.redeem.RedeemFriendInviteFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import server.User
import java.time.Duration

/** The me tab's rewards, each from the me tab as a member taps it. */
class RewardsTest : InfoTabTestBase() {

    /**
     * Finds a row in the earn-coin section by its title resource, so a test reaches a reward
     * without depending on where it sits in the list.
     */
    private fun InfoFragment.earnCoinRow(title: Int) = row(view(R.id.earn_icon_section), title)

    @Test
    fun theSignInSectionShowsTheMembersDaysAndOpensTheBoxes() {
        val me = start().meTab()
        val section = me.view(R.id.sign_in_section)
        // The description is formatted with the member's day count; a freshly started member is
        // expected to show "1".
        assertEquals(me.getString(R.string.info_section_desc, "1"), section.findViewById<TextView>(R.id.task_desc).text.toString())
        val rewards = section.findViewById<RecyclerView>(R.id.recyclerview)
        // The recycler also holds texts other than the rewards, so only labels ending in "coins"
        // or "day" are kept, and await retries until exactly seven are bound.
        assertEquals(listOf("10 coins", "10 coins", "20 coins", "20 coins", "30 coins", "30 coins", "1 VIP day"),
            await("the rewards") { (rewards as ViewGroup).texts().filter { it.endsWith("coins") || it.endsWith("day") }.takeIf { it.size == 7 } })

        // The sign-in entry is taken as the first child of the earn-coin list, so reordering that
        // list breaks this lookup.
        val signIn = await("the sign-in row") { me.view(R.id.earn_icon_section).findViewById<RecyclerView>(R.id.recyclerview).getChildAt(0) }
        signIn.tap()
        // The boxes are in a child fragment of the tab tagged "dailySignIn", and await polls until
        // its view and recycler exist.
        val boxes = await("the boxes") { me.childFragmentManager.findFragmentByTag("dailySignIn")?.view?.findViewById<RecyclerView>(R.id.sign_in_recycler_view) }
        // Seven boxes, one for each of the seven rewards checked above.
        assertEquals(7, boxes.adapter!!.itemCount)
    }

    @Test
    fun aFriendsInviteCodeIsAcceptedOnceAndRefusedTheSecondTime() {
        // User 99 is the owner of the typed code: the last assertion reads this user's
        // inviteCount.
        server.state.users += User(99)
        val me = start().meTab()
        // Pass 0 expects the code to be accepted; pass 1 types the same code and expects the
        // server to refuse it.
        repeat(2) { time ->
            // Open to a member who has used no invitation (the server's promoter tells)
            me.earnCoinRow(R.string.member_friend_invite_code).also { assertTrue(it.isEnabled) }.tap()
            val redeem = me.requireActivity().screen<RedeemFriendInviteFragment>()
            (redeem.view(R.id.edit_invitationCode) as EditText).setText("F1099")
            redeem.tap(R.id.redeemInvitationBtn)
            // Both passes also check that the row is still enabled, so a refusal comes only from
            // the server and not from a disabled row.
            if (time == 0) {
                confirm(me.getString(R.string.dialog_redeem_success_msg, "1"))
                // After the success dialog is confirmed, the app is expected to return to the me
                // tab.
                me.requireActivity().screen<InfoFragment>()
            } else {
                val hint = redeem.view(R.id.errorHint) as TextView
                // The refusal shows in the error hint, which stays empty until the server answers,
                // so await waits for non-empty text.
                assertEquals("You have used an invitation code.", await("the refusal") { hint.text.toString().takeIf { it.isNotEmpty() } })
            }
        }
        // A count of 1 after two attempts shows that the refused second attempt credited nothing.
        assertEquals(1, server.state.users.single { it.id == 99 }.inviteCount)
    }

    @Test
    fun theInvitePageShowsTheMembersCode() {
        val me = start().meTab()
        me.earnCoinRow(R.string.member_invite_friend).tap()
        val invite = me.requireActivity().screen<InviteFriendFragment>()
        // The member the app just started is the last user in the server state, and the page must
        // show that user's code.
        val code = server.state.users.last().inviteCode
        assertEquals(me.getString(R.string.friend_invitation_code, code),
            await("the code") { (invite.view(R.id.invitationCode) as TextView).text.toString().takeIf { it.isNotEmpty() } })
    }

    @Test
    fun anInstallTaskCompletesOnceItsAppIsInstalledAndTheServerAddsTheCoins() {
        val main = start()
        val me = main.meTab()
        val member = server.state.users.last()
        val coins = member.points
        // The install task is the first row of the daily task section.
        val row = await("the install task") { me.view(R.id.daily_task_section).findViewById<RecyclerView>(R.id.recyclerview).getChildAt(0) }
        row.tap()
        val task = main.screen<InstallAppTaskFragment>()
        task.tap(R.id.install_app_btn)
        // Tapping install starts a download activity whose data ends in ".apk".
        val download = shadowOf(main).nextStartedActivity
        assertTrue(download.dataString!!.endsWith(".apk"))
        // The advert is matched by comparing its link with the download URL's path minus the
        // leading slash, so catalogue links are stored relative to the server root.
        val app = server.catalogue.array("adverts").map { it.asJsonObject }.first { it["link"].asString == download.data!!.path!!.trimStart('/') }
        // Robolectric's package manager now reports the advert's package as installed.
        shadowOf(main.packageManager).installPackage(PackageInfo().apply { packageName = app["package_name"].asString })
        // The check runs when the app comes back to the foreground, which is why the return comes
        // after the install.
        comeBack(main)
        // The task pays 20 coins, so await waits until points equal the starting balance plus 20.
        await("the coins") { member.points.takeIf { it == coins + 20 } }
        assertTrue(member.tasks.isNotEmpty())
    }

    @Test
    fun aRedeemCodeIssuedByTheServerAddsVipDays() {
        val me = start().meTab()
        val member = server.state.users.last()
        // This row is opened through its btn_go button and not by tapping the row itself.
        me.row(me.view(R.id.redeem_code_section), R.string.member_redeem_code).findViewById<View>(R.id.btn_go).tap()
        val redeem = me.requireActivity().screen<RedeemCampaignFragment>()
        (redeem.view(R.id.edit_campaignCode) as EditText).setText(server.issueRedeemCode(7))
        redeem.tap(R.id.redeemCampaignBtn)
        // A code issued for 7 days reports 7 in the success message.
        confirm(me.getString(R.string.dialog_redeem_success_msg, "7"))
        // Level 2 here is the level after VIP days; the coin test below sees level 1 before any
        // purchase.
        assertEquals(2, member.level)
        assertTrue(member.levelExpiry!!.isNotEmpty())
    }

    @Test
    fun coinsBuyVipDaysOnlyWhenTheMemberHasEnough() {
        val me = start().meTab()
        val member = server.state.users.last()
        me.tap(R.id.redeem_coin_btn)
        val offers = me.requireActivity().screen<RedeemCoinFragment>().view(R.id.recyclerView) as RecyclerView
        // The server offers three redeem options, and the first costs 100 coins for 1 day, as the
        // confirm message below shows.
        val oneDay = await("the server's offers") { offers.takeIf { it.childCount == 3 }?.getChildAt(0) }
        val ask = me.getString(R.string.dialog_redeem_confirm_msg, 100, 1)
        oneDay.tap()
        // The member has fewer than 100 coins, so after the confirmation the server's error dialog
        // follows and the level stays 1.
        confirm(ask)
        confirm(me.getString(R.string.dialog_redeem_error_msg))
        assertEquals(1, member.level)

        // Exactly the price: after a successful purchase the points are 100 − 100 = 0.
        member.points = 100
        // A while later (a row takes one tap per 200 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        oneDay.tap()
        confirm(ask)
        confirm(me.getString(R.string.dialog_redeem_success_msg, "1"))
        // Both values are checked together: 0 points left and level raised to 2.
        assertEquals(0 to 2, member.points to member.level)
    }

    @Test
    fun anInstallAdsAppOpenedOnceInstalledGivesItsCoins() {
        val main = start()
        val me = main.meTab()
        val member = server.state.users.last()
        val coins = member.points
        me.earnCoinRow(R.string.member_install_ad_app).tap()
        val install = main.screen<InstallAdAppFragment>()
        install.tap(R.id.install_app_btn)
        val download = shadowOf(main).nextStartedActivity
        val app = server.catalogue.array("adverts").map { it.asJsonObject }.first { it["link"].asString == download.data!!.path!!.trimStart('/') }
        // "Main" is the launcher activity registered for the advert's package.
        val launcher = ComponentName(app["package_name"].asString, "Main")
        // The package is installed and given a MAIN/LAUNCHER activity, so the app can resolve a
        // launch intent for it when open_app_btn is tapped.
        shadowOf(main.packageManager).run {
            installPackage(PackageInfo().apply { packageName = launcher.packageName })
            addActivityIfNotPresent(launcher)
            addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        comeBack(main)
        install.tap(R.id.open_app_btn)
        // The dialog reports the 20 coins given for opening the app.
        confirm(me.getString(R.string.install_get_coin_remaining, "20"))
        assertEquals(coins + 20, member.points)
        // installCoins counts the rewarded installs: one here.
        assertEquals(1, member.installCoins)
    }

    @Test
    fun theCarouselShowsItsSlotsAdsUntilClosed() {
        val me = start().meTab()
        val carousel = me.view(R.id.carousel_ad)
        // The pager is expected to hold exactly the adverts whose slots include "member.carousel".
        val ads = server.catalogue.array("adverts").count { ad -> ad.asJsonObject["slots"].asJsonArray.any { it.asString == "member.carousel" } }
        assertEquals(ads, carousel.findViewById<ViewPager2>(R.id.viewpager).adapter!!.itemCount)
        carousel.findViewById<View>(R.id.close_ad_btn).tap()
        // Closing hides the carousel view.
        assertFalse(carousel.isShown)
    }
}
