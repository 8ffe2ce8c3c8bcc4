package app.renvovex.feature.onboardingv2

import app.ui2.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnBoardingActivityV2 : BaseActivity(2131820549)
