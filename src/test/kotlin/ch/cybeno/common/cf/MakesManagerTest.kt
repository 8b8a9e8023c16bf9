/*
 * Checks that initDefaultMakes writes eurotax3_v0.json into filesDir. After AppState.fresh() drops
 * the manager singletons as a restart would, a new MakesManager must read the makes back, each
 * model group with its models.
 */
package ch.cybeno.common.cf

import ch.cybeno.common.cf.managers.MakesManager
import ch.cybeno.testing.AppState
import ch.cybeno.testing.OsStartShadow
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MakesManagerTest {

    @After
    fun awaitQuiet() = OsStartShadow.awaitQuiet()

    @Test
    fun defaultMakesAreLoadedFromTheBundledFile() {
        val context = AppState.fresh()
        MakesManager.getInstance().initDefaultMakes()
        assertTrue(File(context.filesDir, "eurotax3_v0.json").exists())

        // Forgetting the singleton again means makeResponse below comes from a new instance, not
        // the one initDefaultMakes just filled.
        AppState.fresh()
        val makes = MakesManager.getInstance().makeResponse.makes

        assertEquals(12, makes.size)
        val audi = makes.first { it.displayName == "Audi" }
        assertTrue(audi.isTopMake)
        assertTrue(audi.modelGroups.isNotEmpty())
        assertTrue(audi.modelGroups.all { it.models.isNotEmpty() })
    }
}
