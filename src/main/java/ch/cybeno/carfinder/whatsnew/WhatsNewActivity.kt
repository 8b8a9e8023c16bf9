/*
 * Shows a fixed what's-new screen whose action button only closes it, and reports a screen view
 * each time it resumes. The layout comes from view binding, and Hilt injects the tracking manager
 * that onResume uses.
 */
package ch.cybeno.carfinder.whatsnew

import android.os.Bundle
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.databinding.ActivityWhatsNewBinding
import ch.cybeno.carfinder.whatsnew.tracking.WhatsNewTrackingEvent
import ch.cybeno.carfinder.whatsnew.tracking.WhatsNewTrackingManager
import ch.cybeno.framework.helpers.ContextHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WhatsNewActivity : Hilt_WhatsNewActivity() {

    private lateinit var binding: ActivityWhatsNewBinding

    @Inject
    lateinit var whatsNewTrackingManager: WhatsNewTrackingManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWhatsNewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.title = getString(R.string.WhatsNew_Title)

        binding.btnWhatsNewAction.setOnClickListener {
            finish()
        }
        // Registers this activity with ContextHelper as the current one once its content is set.
        ContextHelper.setCurrentActivity(this)
    }

    override fun onResume() {
        super.onResume()
        // Sent in onResume rather than onCreate, so coming back to this screen from another
        // activity counts as another view.
        whatsNewTrackingManager.send(WhatsNewTrackingEvent.DidView)
    }
}
