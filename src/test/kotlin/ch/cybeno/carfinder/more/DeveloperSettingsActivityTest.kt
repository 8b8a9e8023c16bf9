/*
 * Opens DeveloperSettingsActivity directly before each test. The settings are rows of one
 * RecyclerView, fetched by adapter position once they are bound. Dialogs the rows open are
 * answered by typing into the first EditText found under the dialog's decor view and pressing a
 * button. One test walks the environment radio buttons and shows that the webservices use a custom
 * host by requesting a result count from the test server. The other opens an ad id in details and
 * flips the fake-details switch, checking what lands in PreferencesHelper.
 */
package ch.cybeno.carfinder.more

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.details.view.DetailsActivity
import ch.cybeno.carfinder.more.view.DeveloperSettingsActivity
import ch.cybeno.carfinder.results.model.ResultItemModel
import ch.cybeno.common.cf.models.SearchCriteria
import ch.cybeno.common.cf.webservices.CFWebserviceBase
import ch.cybeno.common.cf.webservices.ResultCountWebservice
import ch.cybeno.common.cf.webservices.responseobjects.ResultCountResponse
import ch.cybeno.framework.helpers.EnvironmentHelper
import ch.cybeno.framework.helpers.PreferencesHelper
import ch.cybeno.framework.webservices.responseobjects.MobileApiResponseBase
import ch.cybeno.testing.OsStartShadow
import ch.cybeno.testing.waitUntil
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.apiserver.ApiStandInServer

/**
 * Developer settings (reachable only where developer options are available, so opened directly):
 * the environment switch, opening an ad id in details and the fake-details switch.
 */
@RunWith(RobolectricTestRunner::class)
class DeveloperSettingsActivityTest {

    @After
    fun awaitQuiet() = OsStartShadow.awaitQuiet()

    /**
     * Set by open before every test.
     */
    private lateinit var activity: DeveloperSettingsActivity

    @Before
    fun open() {
        activity = Robolectric.buildActivity(DeveloperSettingsActivity::class.java).setup().get()
    }

    /**
     * findViewHolderForAdapterPosition gives null until the list has laid that row out, so this
     * polls first; the !! below can then only fail if the row was never bound.
     */
    private fun row(position: Int) = activity.findViewById<RecyclerView>(R.id.developerSettingsList).let { list ->
        waitUntil("the settings rows") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Works on the latest dialog and waits afterwards, so whatever the button starts (a new
     * activity, a stored value) has happened before the caller checks.
     */
    private fun answer(text: String, button: Int) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        editText(dialog.window!!.decorView)!!.setText(text)
        dialog.getButton(button).performClick()
        OsStartShadow.awaitQuiet()
    }

    /**
     * Depth-first over the view tree, returning the first EditText met, or null when there is
     * none.
     */
    private fun editText(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { editText(group.getChildAt(it)) } }

    @Test
    fun environmentSwitchIsStoredAndUsedByTheWebServices() {
        // Starts the test server and gets the host its requests must reach.
        val host = ApiStandInServer.start()
        assertEquals("Developer Settings", activity.supportActionBar!!.title)
        val environment = row(0)
        // Three rows, used below by position: environment (0), ad id (1) and fake details (2).
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.developerSettingsList).adapter!!.itemCount)
        // The app starts on the custom environment.
        assertTrue(environment.findViewById<RadioButton>(R.id.developerEnvironmentCustom).isChecked)

        // Live and Development take effect on the click itself, without a dialog.
        environment.findViewById<RadioButton>(R.id.developerEnvironmentLive).performClick()
        assertEquals(EnvironmentHelper.Environment.LIVE, EnvironmentHelper.environment)
        environment.findViewById<RadioButton>(R.id.developerEnvironmentDevelopment).performClick()
        assertEquals(EnvironmentHelper.Environment.DEVELOPMENT, EnvironmentHelper.environment)

        // an earlier custom host, which the one entered replaces
        EnvironmentHelper.customWebserviceURL = "localhost"
        environment.findViewById<RadioButton>(R.id.developerEnvironmentCustom).performClick()
        answer("https://$host", DialogInterface.BUTTON_POSITIVE)
        assertEquals(EnvironmentHelper.Environment.CUSTOM, EnvironmentHelper.environment)
        assertEquals(host, EnvironmentHelper.customWebserviceURL)

        // A real ResultCountWebservice request; failure throws at once, and success is polled
        // because the answer arrives later.
        var answer: MobileApiResponseBase? = null
        ResultCountWebservice().getResultCount(SearchCriteria(), object : CFWebserviceBase.OnWebserviceResponseListener {
            override fun onWebserviceResponseSuccess(response: MobileApiResponseBase) { answer = response }
            override fun onWebserviceResponseFailure() = throw AssertionError("the stand-in did not answer")
        })
        waitUntil("the result count") { answer != null }
        // A positive count shows that the request reached the test server on the custom host.
        assertTrue((answer as ResultCountResponse).resultCount > 0)
    }

    @Test
    fun adIdOpensDetailsAndFakeDetailsSwitchIsStored() {
        // Row 1 asks for an ad id. Answering 1002 must start DetailsActivity for ad 1002 and store
        // 1002 as the last selected ad id.
        row(1).performClick()
        answer("1002", DialogInterface.BUTTON_POSITIVE)
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, details.component!!.className)
        assertEquals(1002, details.getParcelableExtra<ResultItemModel>("EXTRA_RESULT_ITEM_MODEL")!!.adId)
        assertEquals(1002, PreferencesHelper.getInstance().getInt("PREFERENCES_LAST_SELECTED_AD_ID", 0))

        // The switch writes its preference as soon as it is clicked.
        row(2).findViewById<SwitchMaterial>(R.id.fakeDetailInformation).performClick()
        assertTrue(PreferencesHelper.getInstance().getBoolean("PREFERENCES_FAKE_DETAIL_INFORMATION"))
    }
}
