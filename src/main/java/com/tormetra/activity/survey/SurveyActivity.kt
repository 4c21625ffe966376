package com.tormetra.activity.survey

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tormetra.R
import com.tormetra.databinding.ActivitySurveyBinding

/** Hosts the survey screen (SurveyFragment) that the survey dialog opens; it finishes when the survey is sent or left. */
class SurveyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySurveyBinding.inflate(layoutInflater).root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.content_view, SurveyFragment()).commit()
        }
    }
}
