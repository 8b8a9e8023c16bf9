package ch.cybeno.carfinder.insertion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.insertion.tracking.InsertionTrackingEvent
import ch.cybeno.carfinder.insertion.tracking.InsertionTrackingManager
import ch.cybeno.framework.cmp.CMPHelper
import ch.cybeno.framework.fragments.CybenoWebView2Fragment
import ch.cybeno.framework.helpers.UrlHelper

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * Listens to CMP changes so the advertise page can be reloaded whenever the consent settings are
 * updated.
 */
@AndroidEntryPoint
class AdvertiseFragment : Hilt_AdvertiseFragment(), CybenoWebView2Fragment.OnCybenoWebView2FragmentInteractionListener, CMPHelper.CMPStateChangeListener {

    @Inject
    lateinit var insertionTrackingManager: InsertionTrackingManager

    /**
     * Stays null until the child web view fragment attaches, so loads before that are skipped.
     */
    private var webView: CybenoWebView2Fragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //sign up to receive notifications about updates to the CMP settings
        CMPHelper.addListener(this)
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_advertise, container, false)
    }

    @Deprecated("Deprecated in Java")
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Only the child with this id is cast, so other child fragments pass through untouched.
        if (childFragment.id == R.id.webViewFragment) {
            webView = childFragment as CybenoWebView2Fragment
            // The first load happens on attach because that is the earliest point the web view
            // reference exists.
            loadAdvertiseUrl()
        }
    }

    override fun onResume() {
        super.onResume()

        // Sent on every resume, so returning to this screen counts as another view.
        insertionTrackingManager.send(InsertionTrackingEvent.DidView)
    }

    /**
     * The listener is removed in onDestroy to match adding it in onCreateView; removing it earlier
     * would miss CMP updates while the fragment is still alive.
     */
    override fun onDestroy() {
        super.onDestroy()
        //unsubscribe from receiving notifications about updates to the CMP settings
        CMPHelper.removeListener(this)
    }

    override fun onTitleUpdate(title: String) {
        // unused
    }

    override fun cmpStateDidChange() {
        //an update of the CMP settings means that the url has to be reloaded
        loadAdvertiseUrl()
    }

    /**
     * Builds the URL again on each call so every reload carries the current tracking parameters.
     */
    private fun loadAdvertiseUrl() {
        val advertiseUrl = UrlHelper("CF").buildTrackableUrl(
            "carfinder/inserieren/default"
        )

        webView?.loadUrl(advertiseUrl.toString())
    }
}
