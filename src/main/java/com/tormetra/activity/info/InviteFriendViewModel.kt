/*
 * Builds the invitation details shown by the invite screen and publishes them as an Event through
 * LiveData. getRewordCoin reads the invitation code and count from the member's user info and the
 * QR link from the app info. It starts the reward at "0" and replaces it with the invite reward's
 * points when those are present. onClickShareInvite hands the share request on to shareIntent().
 */
package com.tormetra.activity.info

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tormetra.app.BaseViewModel
import event.Event

class InviteFriendViewModel : BaseViewModel() {
    /** 邀請碼資訊 */
    data class InvitationInfo(
        /** 邀請碼 */
        val code: String,
        /** 已邀請多少人 */
        val count: String,
        /** 下載連結 */
        val qrcode: String,
        /** 獎勵金幣 */
        var rewardCoin: String
    ): Parcelable {
        /**
         * Returns 0 because the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The write order must match the read order in createFromParcel, because fields are
            // read back by position.
            out.writeString(code)
            out.writeString(count)
            out.writeString(qrcode)
            out.writeString(rewardCoin)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InvitationInfo> = InvitationInfoCreator()
        }

        class InvitationInfoCreator : Parcelable.Creator<InvitationInfo> {
            override fun createFromParcel(parcel: Parcel): InvitationInfo {
                val code = parcel.readString()
                val count = parcel.readString()
                val qrcode = parcel.readString()
                val rewardCoin = parcel.readString()
                // Any null string read back makes !! throw instead of building an InvitationInfo.
                return InvitationInfo(
                    code!!,
                    count!!,
                    qrcode!!,
                    rewardCoin!!
                )
            }

            override fun newArray(size: Int): Array<InvitationInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Written only inside this class; observers see it through the read-only invitationInfo below.
     */
    private var _invitationInfo = MutableLiveData<Event<InvitationInfo>>()
    val invitationInfo: LiveData<Event<InvitationInfo>> = _invitationInfo

    fun getRewordCoin() {
        // getUserInfo() is called twice, once for the code and once for the count.
        val item = InvitationInfo(
            code = memberModel.getUserInfo().invitation_code,
            count = memberModel.getUserInfo().invitation_count.toString(),
            qrcode = appModel.getAppInfo().qrCodeUrl,
            rewardCoin = "0"
        )
        // Null points leave rewardCoin at "0", which is why rewardCoin is declared as var.
        appModel.inviteReward().points?.let {
            item.rewardCoin = it
        }
        // Assigning value is the synchronous LiveData setter, so this must run on the main thread.
        _invitationInfo.value = Event(item)
    }

    /**
     * 點擊分享邀請
     */
    fun onClickShareInvite() {
        // Reached from the fragment's share button through its throttled click handler.
        shareIntent()
    }
}
