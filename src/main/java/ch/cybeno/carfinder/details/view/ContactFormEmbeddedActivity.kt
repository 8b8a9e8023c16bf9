/*
 * Shows a contact form in a web view fragment that the activity's layout declares, on a screen
 * that slides up and has a close icon in its toolbar. onCreate reads the form URL from the
 * launching intent, passes it through UrlHelper.addCMPToUrl and hands the result to the fragment.
 * The status bar colour is set again on every resume.
 */
package ch.cybeno.carfinder.details.view

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.databinding.ActivityContactFormEmbeddedBinding
import ch.cybeno.framework.fragments.CybenoWebView2Fragment
import ch.cybeno.framework.helpers.UrlHelper

class ContactFormEmbeddedActivity : AppCompatActivity() {

    private lateinit var binding: ActivityContactFormEmbeddedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
        binding = ActivityContactFormEmbeddedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.appToolbar.let { toolbar ->
            setSupportActionBar(toolbar)
        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close_white)
            title = getString(R.string.Details_ContactFormTitle)
        }
        // This must run after setContentView, because the fragment is created by the inflated
        // layout. If the fragment is missing or of another type, this cast throws.
        val cybenoWebViewFragment =
            supportFragmentManager.findFragmentById(R.id.cybenoWebView2Fragment) as CybenoWebView2Fragment
        // If there are no extras or the key is absent, the fixed address is loaded instead.
        val contactFormUrl = intent.extras?.getString("EXTRA_CONTACT_FORM_URL") ?: "www.carportal.example"
        val formUrl = UrlHelper.addCMPToUrl(contactFormUrl)
        cybenoWebViewFragment.loadUrl(formUrl)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The close icon replaces the up arrow, so tapping it goes back. The result still
            // comes from super.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        window.statusBarColor = getColor(R.color.dark_green_100)
    }
}
