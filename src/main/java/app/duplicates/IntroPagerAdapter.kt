/*
 * Backs a ViewPager in one of two modes, fixed by the constructor chosen. The image mode loads
 * each page with Glide from cache items or file items. The intro mode fills the ad_item layout
 * from three fixed slides. Each override branches on mode, so count, creation, removal and
 * matching agree on the page kind.
 */
package app.duplicates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import app.cache.CacheItem
import app.intro.IntroSlide
import androidx.appcompat.app.AppCompatActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.databinding.AdItemBinding
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.intro.InstructionActivity2

class IntroPagerAdapter : PagerAdapter {
    // 0 pages through images, 1 pages through intro slides
    private val mode: Int
    /**
     * Intro mode later casts this back to InstructionActivity2, which holds because only that
     * constructor sets mode 1.
     */
    private val context: AppCompatActivity
    private val fileItems: ArrayList<FileItem>?
    private lateinit var binding: AdItemBinding
    private val cacheItems: ArrayList<CacheItem>?
    private val slides: List<IntroSlide>

    constructor(activity: InstructionActivity2) : super() {
        mode = 1
        context = activity
        fileItems = null
        cacheItems = null
        slides = listOf(
            IntroSlide(R.string.intro_one_title, R.string.intro_one_desc),
            IntroSlide(R.string.intro_two_title, R.string.intro_two_desc),
            IntroSlide(R.string.intro_three_title, R.string.intro_three_desc)
        )
    }

    /**
     * At least one list must be non-null, since getCount reads cacheItems with !! when fileItems
     * is null.
     */
    constructor(context: AppCompatActivity, fileItems: ArrayList<FileItem>?, cacheItems: ArrayList<CacheItem>?) : super() {
        mode = 0
        this.context = context
        this.fileItems = fileItems
        this.cacheItems = cacheItems
        slides = emptyList()
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (mode == 0){
            // Image pages are bare ImageViews, matching what instantiateItem adds.
            container.removeView(`object` as ImageView)
        }else {
            container.removeView(`object` as View)
        }
    }

    override fun getCount(): Int {
       return if (mode == 0){
           // fileItems wins for the count whenever it is present, status-3 entries included.
           fileItems?.size ?: cacheItems!!.size
        }else {
            slides.size
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (mode == 0){
            val holder = ImageView(context)
            val strategy = DiskCacheStrategy.ALL
            val cached = cacheItems
            if (cached == null) {
                // Steps from position past status-3 entries to the next file. With statuses [3, 0,
                // 3, 0], position 0 loads index 1. Past the end, getOrNull gives a null model
                // instead of an index error.
                var unknownType = position
                // skip forward past entries with status 3
                while (unknownType < count && fileItems?.get(unknownType)?.status == 3) {
                    unknownType++
                }
                // DiskCacheStrategy.ALL keeps both the original and the decoded data on disk, so
                // reopening a page need not decode the source again.
                Glide.with(context)
                    .asBitmap()
                    .downsample(DownsampleStrategy.AT_LEAST)
                    .apply(RequestOptions().diskCacheStrategy(strategy).dontAnimate())
                    .load(fileItems?.getOrNull(unknownType)?.uri)
                    .placeholder(R.drawable.dups_image_placeholder)
                    .into(holder)
                // The view added here is also the returned key that isViewFromObject compares
                // with.
                container.addView(holder)
                return holder
            }
            Glide.with(context)
                .asBitmap()
                .downsample(DownsampleStrategy.AT_LEAST)
                .apply(RequestOptions().diskCacheStrategy(strategy).dontAnimate())
                .load(cached[position].path)
                .placeholder(R.drawable.dups_image_placeholder)
                .into(holder)
           container.addView(holder)
           return holder
        }else {
            val activity = context as InstructionActivity2
            // attachToRoot is false, so the addView below is the only attach.
            val adse = LayoutInflater.from(activity).inflate(R.layout.ad_item, container, false)

            // binding is replaced for each page, so it refers only to the most recent slide.
            AdItemBinding.bind(adse)
                .also { binding = it }

            val s = slides[position]

            binding.tvHeading.text = activity.getString(s.titleRes)
            binding.tvSubheading.text = activity.getString(s.descRes)

            container.addView(binding.root)
            return binding.root
        }

    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return if (mode == 0) view === `object`
        else view == `object`
    }
}
