package com.tormetra.activity.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import api.ApiResult
import app.di.AppModel
import com.tormetra.R
import com.tormetra.activity.info.MemberModel
import com.tormetra.activity.main.MainActivity
import com.tormetra.activity.offline.OfflineActivity
import com.tormetra.databinding.ActivitySplashBinding
import com.tormetra.databinding.FragmentSplashBinding
import com.tormetra.model.body.RegisterTokenBody
import com.tormetra.utils.EventObserver
import db.AppRepo
import db.MemberRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The launcher, and where the app restarts after a token reset (alone in a new task). It picks the
 * hosts (HostViewModel's speed test), gets the device a token of its own when it has none, loads
 * the member's info and the app's info, config, announcement and sign-in rewards, then opens the main shell. Without a
 * connection, or when no API host answers, it opens the offline screen.
 */
class SplashActivity : AppCompatActivity() {

    private val hostViewModel: HostViewModel by viewModel()
    private val memberModel: MemberModel by inject()
    private val memberRepo: MemberRepository by inject()
    private val appRepo: AppRepo by inject()

    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        FragmentSplashBinding.inflate(layoutInflater, binding.contentView, true).run {
            appLaunchInfo.text = getString(R.string.app_name)
            appLaunchVersion.text = packageManager.getPackageInfo(packageName, 0).versionName
            loadingText.text = getString(R.string.splash_loading)
        }

        if (!AppModel.isNetworkAvailable(this)) {
            open(OfflineActivity::class.java)
            return
        }
        // False: the API host type failed, so nothing can be loaded.
        hostViewModel.hostTestDone.observe(this, EventObserver { passed ->
            if (passed) loadMember() else open(OfflineActivity::class.java)
        })
        hostViewModel.initHost()
    }

    /**
     * A device without a token registers for one (the repository stores it); then the member's info
     * and the app's info, function and ad config, announcement and sign-in rewards are loaded, and the main shell opens.
     */
    private fun loadMember() = lifecycleScope.launch {
        if (!memberModel.hasToken()) {
            val registered = memberRepo.register(RegisterTokenBody("", "", "", "")).first()
            if (registered !is ApiResult.Success) return@launch open(OfflineActivity::class.java)
        }
        memberRepo.getUserInfo().first()
        appRepo.getAppInfo().first()
        appRepo.getFunctionConfig().first()
        appRepo.getAdConfig().first()
        appRepo.getAnnouncement().first()
        appRepo.getSignInReward().first()
        open(MainActivity::class.java)
    }

    private fun open(activity: Class<*>) {
        startActivity(Intent(this, activity))
        finish()
    }
}
