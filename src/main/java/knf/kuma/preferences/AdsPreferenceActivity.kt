/*
 * Shows an ad settings screen whose switches and sliders read from and write straight back to
 * AppSettings. The stored values are loaded into the widgets first, and only then are the click
 * and change listeners attached, so loading them stores nothing. The full-ads switch also enables
 * or disables both sliders, their labels and their percentage texts.
 */
package knf.kuma.preferences

import android.os.Bundle
import app.docs.AppSettings
import app.docs.ThemeManager
import coroutines.setOnClickCoroutine
import knf.kuma.custom.BaseActivity
import app.viewbinding.AdsPreferenceBinding

class AdsPreferenceActivity: BaseActivity() {
    private val binding by lazy { AdsPreferenceBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so the views inflated afterwards use it.
        setTheme(ThemeManager.currentTheme())
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.title = "Configuracion de anuncios"
            it.setDisplayHomeAsUpEnabled(true)
        }

        binding.switchNative.isChecked = AppSettings.isNativeAdsEnabled
        // A tap anywhere on the row flips the switch, and the new checked state is saved, so the
        // setting always matches the switch.
        binding.preferenceNative.setOnClickCoroutine {
            binding.switchNative.toggle()
            AppSettings.isNativeAdsEnabled = binding.switchNative.isChecked
        }

        binding.switchFull.isChecked = AppSettings.isFullAdsEnabled
        // Both sliders, labels and value texts follow only the full-ads switch, not the native
        // one; the click handler below repeats this block after each toggle.
        binding.labelNative.isEnabled = binding.switchFull.isChecked
        binding.labelFull.isEnabled = binding.switchFull.isChecked
        binding.sliderNative.isEnabled = binding.switchFull.isChecked
        binding.sliderFull.isEnabled = binding.switchFull.isChecked
        binding.textNativeValue.isEnabled = binding.switchFull.isChecked
        binding.textFullValue.isEnabled = binding.switchFull.isChecked
        binding.preferenceFull.setOnClickCoroutine {
            binding.switchFull.toggle()
            AppSettings.isFullAdsEnabled = binding.switchFull.isChecked
            binding.labelNative.isEnabled = binding.switchFull.isChecked
            binding.labelFull.isEnabled = binding.switchFull.isChecked
            binding.sliderNative.isEnabled = binding.switchFull.isChecked
            binding.sliderFull.isEnabled = binding.switchFull.isChecked
            binding.textNativeValue.isEnabled = binding.switchFull.isChecked
            binding.textFullValue.isEnabled = binding.switchFull.isChecked
        }

        binding.sliderNative.value = AppSettings.nativeSliderValue
        binding.sliderFull.value = AppSettings.fullSliderValue

        // toInt truncates, so a stored 37.8 shows as "37%".
        binding.textNativeValue.text = "${AppSettings.nativeSliderValue.toInt()}%"
        binding.textFullValue.text = "${AppSettings.fullSliderValue.toInt()}%"

        // Each change is saved at once, with no separate save step.
        binding.sliderNative.addOnChangeListener { _, value, _ ->
            binding.textNativeValue.text = "${value.toInt()}%"
            AppSettings.nativeSliderValue = value
        }
        binding.sliderFull.addOnChangeListener { _, value, _ ->
            binding.textFullValue.text = "${value.toInt()}%"
            AppSettings.fullSliderValue = value
        }
    }


    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow acts like the back button.
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
