/*
 * Shows a swipeable full-screen gallery of image URLs passed in the launching intent, starting at
 * a requested position. The toolbar title is formatted from a string template with the one-based
 * position and the total count. Leaving by back or by the toolbar's up arrow returns the current
 * page index to the caller as result data with RESULT_CANCELED. The binding is created in
 * onCreate, which must run before setTitle or onBackPressed read it.
 */
package ch.cybeno.framework.gallery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import ch.cybeno.framework.R
import ch.cybeno.framework.databinding.ActivityFullScreenGalleryBinding

open class BasicFullScreenGalleryActivity : AppCompatActivity() {
    lateinit var binding: ActivityFullScreenGalleryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFullScreenGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.galleryToolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Missing extras fall back to position 0, an empty URL list and the default placeholder
        // drawable.
        val currentPosition = intent.extras?.getInt("EXTRA_GALLERY_CURRENT_POSITION") ?: 0
        val urls = intent.extras?.getStringArray("EXTRA_GALLERY_IMAGE_URLS") ?: arrayOf()
        val defaultImage = intent.extras?.getInt("EXTRA_GALLERY_DEFAULT_IMAGE", R.drawable.ic_img_default) ?: R.drawable.ic_img_default

        setTitle(0, urls.size)

        binding.galleryPager.adapter = FullScreenGalleryAdapter(urls.toList(), defaultImage)
        binding.galleryPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Fires repeatedly while swiping, so the title follows the first visible page during
            // the drag rather than only after a page is selected.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                setTitle(position, urls.size)
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.galleryPager.currentItem = currentPosition
    }

    private fun setTitle(position: Int, totalSize: Int) {
        // The template is read from the intent on each call and must accept two integer arguments:
        // the one-based position and the total.
        binding.galleryToolbar.title = getString(
            intent.extras?.getInt("EXTRA_GALLERY_TITLE_TEMPLATE", R.string.photo_title) ?: R.string.photo_title,
            position + 1,
            totalSize
        )
    }

    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("EXTRA_GALLERY_CURRENT_POSITION", binding.galleryPager.currentItem)
        setResult(Activity.RESULT_CANCELED, intent)
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

}
