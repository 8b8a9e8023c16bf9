package ch.cybeno.carfinder.activities

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.databinding.ActivityContactFormEmbeddedBinding
import ch.cybeno.common.cf.tracker.CFGATracker
import ch.cybeno.framework.fragments.CybenoWebView2Fragment

/**
 * Displays a contact form in an embedded web view so the user can fill it out.
 * The URL of the form is passed in the intent extras.
 */
class ContactFormEmbeddedActivity : AppCompatActivity() {

    private lateinit var binding: ActivityContactFormEmbeddedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The slide animations are applied as the screen opens, so the form slides up over the
        // previous screen.
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down)

        binding = ActivityContactFormEmbeddedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white)
        supportActionBar?.title = getString(R.string.Details_ContactFormTitle)
        val fragment =
            supportFragmentManager.findFragmentById(R.id.cybenoWebView2Fragment) as CybenoWebView2Fragment
        // A missing intent or extra leaves the URL null, and it is still passed on to the tracker
        // helper.
        val url = intent?.extras?.getString("EXTRA_CONTACT_FORM_URL")
        fragment.loadUrl(CFGATracker.addEmbeddedViewUrlParameters(url))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Close acts like back; the item is still passed to the superclass and its result
            // returned.
            android.R.id.home ->  onBackPressed() // Handle the back button behaviour
        }
        return super.onOptionsItemSelected(item)
    }
}
