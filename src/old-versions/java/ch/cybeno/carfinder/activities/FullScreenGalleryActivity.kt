/*
 * Shows a list of image URLs in a swipeable full-screen pager, starting at a position passed in
 * the launching intent. The toolbar title tracks the page the pager reports and the total count.
 * Back or toolbar-up navigation hands the pager's current position back to the caller under the
 * same extra key used for the start position.
 */
package ch.cybeno.carfinder.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.adapter.FullScreenGalleryAdapter
import ch.cybeno.carfinder.databinding.ActivityFullScreenGalleryBinding

/**
 * Displays images in fullscreen
 */
class FullScreenGalleryActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFullScreenGalleryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFullScreenGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.galleryToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Missing extras fall back to position 0 and an empty list, in which case the title reads
        // 1 of 0.
        val currentIndex = intent.extras?.getInt("EXTRA_GALLERY_CURRENT_POSITION") ?: 0
        val images = intent.extras?.getStringArray("EXTRA_GALLERY_IMAGE_URLS") ?: arrayOf()

        setTitle(0, images.size)

        binding.galleryPager.adapter = FullScreenGalleryAdapter(images.toList(), R.drawable.default_image)
        binding.galleryPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The reported position is the page at the left edge of the visible area, so
                // mid-swipe the title can already show the neighbouring page.
                setTitle(position, images.size)
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Set after the adapter is attached so the pager has pages to move to.
        binding.galleryPager.currentItem = currentIndex
    }

    private fun setTitle(index: Int, total: Int) {
        // The string takes a one-based index and the total; index 0 of 5 images shows 1 and 5.
        binding.galleryToolbar.title = getString(R.string.Gallery_Title, index + 1, total)
    }

    override fun onBackPressed() {
        val resultIntent = Intent()
        resultIntent.putExtra(
            "EXTRA_GALLERY_CURRENT_POSITION",
            binding.galleryPager.currentItem
        )
        // The result code is RESULT_CANCELED even though it carries the position, so the caller
        // must read the extra regardless of the code.
        setResult(RESULT_CANCELED, resultIntent)
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow goes through onBackPressed so the position result is set the same way
            // as for the back key.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }
}
