package ch.cybeno.carfinder.search

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SearchTabTest {
    @Test
    fun explore() {
        val tab = SearchTab()
        val ep = Class.forName("ch.cybeno.framework.webservices.WebserviceBase\$WebserviceBaseEntryPoint")
        val b = dagger.hilt.EntryPoints.get(tab.activity.applicationContext, ep)
        val m = ep.getDeclaredMethod("getCybenoRetrofitBuilder"); m.isAccessible = true
        val builder = m.invoke(b) as retrofit2.Retrofit.Builder
        val url = ch.cybeno.framework.helpers.EnvironmentHelper.webserviceOrigin.toString() + "carfinder/api/v2/mobile/resultcount?requestObject=%7B%7D"
        println("URL $url")
        val ok = (builder.baseUrl("https://x/").build().callFactory() as okhttp3.OkHttpClient)
        var done = false
        Thread {
          try {
            val r = ok.newCall(okhttp3.Request.Builder().url(url).build()).execute()
            println("RESP ${r.code} ${r.body?.string()}")
          } catch (e: Throwable) { e.printStackTrace(System.out) }
          done = true
        }.start()
        val end = System.currentTimeMillis() + 20000
        while (!done && System.currentTimeMillis() < end) { Thread.sleep(20); tab.idle() }
        println("DONE $done")
    }
}
