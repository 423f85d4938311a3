/*
 * Shows a horizontal list of app screenshots in a RecyclerView, using one of two item layouts
 * chosen by `useDetailsLayout`. In details mode each item's width is set in code from the
 * artwork's pixel size, with a 24dp gap after every item except the last. Otherwise the image
 * loads with a fixed suffix appended to its URL and with rounded corners, and its layout size is
 * left alone.
 */
package com.app.store.ui.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

import com.app.store.R
import com.aurora.gplayapi.data.models.Artwork
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import kotlin.math.roundToInt

class ScreenshotAdapter(
    private val context: Context, private val itemList: List<Artwork>,
    private val useDetailsLayout: Boolean = false
) : RecyclerView.Adapter<ScreenshotAdapter.ItemViewHolder>() {
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivScreenshot: ImageView = itemView.findViewById(R.id.iv_screenshot)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layout =
            LayoutInflater.from(parent.context).inflate(
                if (useDetailsLayout) R.layout.view_details_screenshot
                else R.layout.view_screenshot,
                parent,
                false
            )
        return ItemViewHolder(layout)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val artwork = itemList[position]
        if (useDetailsLayout) {
            val density = context.resources.displayMetrics.density
            // In the portrait branch the 480dp height sets the width. For 1080x1920 artwork that
            // is 480*1080/1920 = 270dp, or 540px at density 2. Every other case, including
            // landscape artwork or an unknown width of 0, gets 852dp.
            val screenshotHeightDp = 852f
            // Portrait screenshots keep their aspect ratio at 480dp; others get a fixed width
            val screenshotWidthDp = if (artwork.width > 0 && artwork.height > artwork.width) {
                (480f * artwork.width) / artwork.height
            } else {
                screenshotHeightDp
            }
            holder.ivScreenshot.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                width = (screenshotWidthDp * density).roundToInt()
                // The margin is reassigned on every bind because holders are recycled. A holder
                // that last showed the final item must get its 24dp gap back.
                marginEnd = if (position == itemList.lastIndex) 0 else (24 * density).roundToInt()
            }
            Glide.with(holder.ivScreenshot).load(artwork.url).into(holder.ivScreenshot)
            // Returning here skips the rounded-corner loading path below.
            return
        }
        // The 24 passed to `RoundedCorners` is in pixels and is not scaled by screen density.
        Glide.with(this@ScreenshotAdapter.context)
            .load(artwork.url + "=rw-w640-v1-e15")
            .transform(RoundedCorners(24))
            .into(holder.ivScreenshot)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
