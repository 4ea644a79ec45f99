// Stand-in for the StartApp splash settings; the stand-in splash shows nothing.
package com.startapp.sdk.ads.splash

class SplashConfig {
    enum class Theme { ASHEN_SKY }

    fun setTheme(theme: Theme) = this
}
