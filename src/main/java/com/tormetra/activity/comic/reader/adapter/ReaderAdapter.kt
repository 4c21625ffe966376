/*
 * Adapts the given LinkedList of chapter images to a RecyclerView. The item layout is picked per
 * holder from the vertical flag: stream items start at a fixed aspect ratio and take the image's
 * ratio once it loads, while paged items fill the parent. The reader configures it through the
 * setters. add, addAll and clear change the list passed in and notify the matching range. Each
 * bind builds a Fresco controller from one of two supplied builder suppliers.
 */
package com.tormetra.activity.comic.reader.adapter

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gesture.TapListener
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.tormetra.app.AppApplication
import com.tormetra.databinding.ItemPictureBinding
import com.tormetra.databinding.ItemPictureStreamBinding
import reader.ChapterImage
import java.io.File
import java.util.LinkedList

/**
 * The comic reader's pages: one image per [ChapterImage], paged (zoomable image) or in a vertical
 * stream (tap to retry), loaded through the reader's own pipelines. Taps and long presses go to
 * the reader with the touch point; a double tap zooms the page by the scale factor.
 */
class ReaderAdapter(private val context: Context, private val list: LinkedList<ChapterImage>) :
    RecyclerView.Adapter<ReaderAdapter.ImageHolder>() {

    /**
     * Null until setTapGestureListener is called. Single taps are still consumed by the detector
     * meanwhile.
     */
    private var listener: TapListener? = null
    /**
     * Both suppliers stay null until setControllerSupplier. A bind returns early, with no image,
     * while the chosen one is null.
     */
    private var supplier: PipelineDraweeControllerBuilderSupplier? = null
    private var largeSupplier: PipelineDraweeControllerBuilderSupplier? = null
    /**
     * Zoom applied by a double tap when the page is at 1x. Another double tap while zoomed goes
     * back to 1.
     */
    private var scaleFactor = 2f
    private var doubleTap = true
    /**
     * Read in onCreateViewHolder and onFinalImageSet, so it needs to be set before holders are
     * created. Holders made earlier keep the layout they were built with.
     */
    private var vertical = false
    private var paging = false
    private var whiteEdge = false
    private var banTurn = false

    class ImageHolder(val draweeView: SimpleDraweeView) : RecyclerView.ViewHolder(draweeView)

    fun setTapGestureListener(listener: TapListener) {
        this.listener = listener
    }

    fun setControllerSupplier(
        supplier: PipelineDraweeControllerBuilderSupplier,
        largeSupplier: PipelineDraweeControllerBuilderSupplier
    ) {
        this.supplier = supplier
        this.largeSupplier = largeSupplier
    }

    fun setScaleFactor(scaleFactor: Float) {
        this.scaleFactor = scaleFactor
    }

    fun setDoubleTap(doubleTap: Boolean) {
        this.doubleTap = doubleTap
    }

    fun setVertical(vertical: Boolean) {
        this.vertical = vertical
    }

    fun setPaging(paging: Boolean) {
        this.paging = paging
    }

    fun setWhiteEdge(whiteEdge: Boolean) {
        this.whiteEdge = whiteEdge
    }

    fun setBanTurn(banTurn: Boolean) {
        this.banTurn = banTurn
    }

    /**
     * LinkedList indexing walks the list, so this costs time in proportion to the position.
     * Positions outside the list throw.
     */
    fun getItem(position: Int): ChapterImage = list[position]

    /** The position of the page whose index is [id], or -1. */
    fun getPositionById(id: Int): Int = list.indexOfFirst { it.index == id }

    /**
     * position may equal the size, which appends. Later items shift up by one.
     */
    fun add(position: Int, item: ChapterImage) {
        list.add(position, item)
        notifyItemInserted(position)
    }

    fun addAll(items: List<ChapterImage>) {
        // The old size is taken before appending, so the notified range starts at the first new
        // item. For example, 10 pages plus 5 notifies positions 10 to 14.
        val start = list.size
        list.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    /**
     * For example, inserting 5 pages at 0 moves the old first page to position 5.
     */
    fun addAll(position: Int, items: List<ChapterImage>) {
        list.addAll(position, items)
        notifyItemRangeInserted(position, items.size)
    }

    fun clear() {
        list.clear()
        // Every position is gone, so a full refresh is signalled rather than a range.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val inflater = LayoutInflater.from(context)
        // Both layouts' roots are used as SimpleDraweeView, since the holder and the code below
        // need hierarchy and aspectRatio.
        val view = if (vertical) ItemPictureStreamBinding.inflate(inflater, parent, false).root
        else ItemPictureBinding.inflate(inflater, parent, false).root
        // A page fills the pager; a stream page is as tall as its image once it is known.
        view.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
        // Stream items start at a width/height ratio of 0.7, so a 1000px-wide item is about 1429px
        // tall until the real ratio arrives. Paged items take the parent's full height.
        if (vertical) view.aspectRatio = DEFAULT_RATIO else view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        val holder = ImageHolder(view)
        // Each holder gets its own detector, closing over that holder's view, so the zoom state
        // lives on the view itself.
        val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // Raw coordinates are relative to the screen, not to the item.
                listener?.onSingleTap(e.rawX, e.rawY)
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                listener?.onLongPress(e.rawX, e.rawY)
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                // Returning false leaves the double tap unhandled when the setting is off.
                if (!doubleTap) return false
                // Any zoom above 1 resets to 1; otherwise the view zooms to scaleFactor around the
                // tap's item-local point.
                val scale = if (view.scaleX > 1f) 1f else scaleFactor
                view.pivotX = e.x
                view.pivotY = e.y
                view.scaleX = scale
                view.scaleY = scale
                return true
            }
        })
        // Returning false lets the view's own touch handling and the RecyclerView still see every
        // event.
        view.setOnTouchListener { _, event -> detector.onTouchEvent(event); false }
        return holder
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        // A recycled view may still carry an earlier double-tap zoom, so its scale is reset before
        // rebinding.
        holder.draweeView.scaleX = 1f
        holder.draweeView.scaleY = 1f
        val item = list[position]
        // A page with no url is left unbound, and the holder keeps its previous controller.
        val url = item.url ?: return
        // Local pages hold file paths and need a file Uri. Remote ones are parsed as given.
        val uri = if (item.isLocal) Uri.fromFile(File(url)) else Uri.parse(url)
        // The large-image pipeline is used when AppApplication.mLargePixels is negative, as in the
        // reader's reload.
        val builder = (if (0L > AppApplication.mLargePixels) largeSupplier else supplier)?.get() ?: return
        // setOldController lets Fresco reuse the recycled holder's controller.
        holder.draweeView.controller = builder
            .setUri(uri)
            .setTapToRetryEnabled(true)
            .setOldController(holder.draweeView.controller)
            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                    // Only stream items resize, and a zero height is skipped so the division is
                    // never by zero. For example, 800x1200 gives 0.667.
                    if (vertical && imageInfo != null && imageInfo.height > 0)
                        holder.draweeView.aspectRatio = imageInfo.width.toFloat() / imageInfo.height
                }
            })
            .build()
    }

    companion object {
        private const val DEFAULT_RATIO = 0.7f
    }
}
