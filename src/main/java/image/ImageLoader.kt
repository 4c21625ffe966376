/*
 * Wraps Glide behind a builder. ImageLoader.with picks the Glide RequestManager for a context,
 * view or fragment, and ImageRequest records the model, output kind, options, transformations,
 * transition, listener and thumbnail in its fields. Nothing reaches Glide until into is called,
 * when build turns the recorded state into one RequestBuilder. An extra argument passed with a
 * model is read by its type: a Key becomes the cache signature and a Boolean sets ENCRYPTED.
 */
package image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * Loads the app's images through Glide: `ImageLoader.with(context).load(url)…into(view)`.
 * Covers served encrypted are marked with [ImageRequest.encrypted]; the decoder reads the mark.
 */
object ImageLoader {

    fun with(context: Context) = ImageRequest(Glide.with(context))
    /**
     * Glide ties a request made from a view or fragment to that owner's lifecycle, pausing and
     * clearing it with the owner.
     */
    fun with(view: View) = ImageRequest(Glide.with(view))
    fun with(fragment: Fragment) = ImageRequest(Glide.with(fragment))
    fun get(context: Context) = with(context)

    /**
     * Ignores the query: "a/b.GIF?w=1" gives true, and null or "a/b.png" gives false.
     */
    fun isGif(url: String?): Boolean = url?.substringBefore('?')?.endsWith(".gif", ignoreCase = true) == true

    /** A request for [model]; [extra] is what the ad model keeps for the image (its cache key). */
    fun load(context: Context, model: Any?, extra: Any?) = with(context).load(model, extra)
    fun loadImage(context: Context, model: Any?, extra: Any?) = load(context, model, extra)

    fun loadGif(context: Context, model: Any?, extra: Any?) = with(context).asGif().load(model, extra)

    /** Shows [model] in [view] (the view's context is used). */
    fun loadImage(context: Context?, model: Any?, view: ImageView) = with(view.context).load(model).into(view)
}

/** A Glide request under construction; each call sets one thing and returns the request. */
class ImageRequest(private val manager: RequestManager) {

    private enum class As { DRAWABLE, BITMAP, GIF }

    /**
     * Starts as DRAWABLE, and the last call to asBitmap, asGif or asDrawable wins.
     */
    private var kind = As.DRAWABLE
    private var model: Any? = null
    private var options = RequestOptions()
    /**
     * Collected across transform calls in call order and merged only in build.
     */
    private val transformations = ArrayList<Transformation<Bitmap>>()
    private var transition: TransitionOptions<*, *>? = null
    private var listener: RequestListener<*>? = null
    /**
     * Null leaves the request without a thumbnail pass.
     */
    private var thumbnail: Float? = null

    fun load(model: Any?) = apply { this.model = model }
    /**
     * The extra goes through applyExtra, so a Float here is ignored; only thumbnail takes a Float
     * as the size multiplier.
     */
    fun load(model: Any?, extra: Any?) = load(model).applyExtra(extra)
    fun loadImage(model: Any?, extra: Any?) = load(model, extra)

    fun asBitmap() = apply { kind = As.BITMAP }
    fun asGif() = apply { kind = As.GIF }
    fun asDrawable() = apply { kind = As.DRAWABLE }

    fun placeholder(resId: Int) = apply { options = options.placeholder(resId) }
    fun placeholder(drawable: Drawable?) = apply { options = options.placeholder(drawable) }
    fun error(resId: Int) = apply { options = options.error(resId) }
    fun error(drawable: Drawable?) = apply { options = options.error(drawable) }
    fun override(width: Int, height: Int) = apply { options = options.override(width, height) }
    fun override(size: Int) = override(size, size)
    fun size(size: Int) = override(size, size)
    fun centerCrop() = apply { options = options.centerCrop() }
    fun circleCrop() = apply { options = options.circleCrop() }
    fun fitCenter() = apply { options = options.fitCenter() }
    fun dontAnimate() = apply { options = options.dontAnimate() }
    fun signature(key: Key) = apply { options = options.signature(key) }
    /**
     * Appends, so earlier transformations stay and run first.
     */
    fun transform(vararg transformation: Transformation<Bitmap>) = apply { transformations += transformation }
    fun transformMulti(vararg transformation: Transformation<Bitmap>) = transform(*transformation)
    fun transition(options: TransitionOptions<*, *>) = apply { transition = options }
    fun listener(listener: RequestListener<*>?) = apply { this.listener = listener }

    /** A smaller first pass ([sizeMultiplier]), or what the ad model keeps for the image. */
    fun thumbnail(extra: Any?) = if (extra is Float) apply { thumbnail = extra } else applyExtra(extra)

    /** Marks the image as served encrypted (true) or plain (false). */
    fun encrypted() = apply { options = options.set(ENCRYPTED, true) }
    fun unencrypted() = apply { options = options.set(ENCRYPTED, false) }
    fun notEncrypted() = unencrypted()
    fun enableEncryption() = encrypted()
    fun disableEncryption() = unencrypted()

    /**
     * A Key sets the signature and true or false sets ENCRYPTED; null or any other type changes
     * nothing.
     */
    private fun applyExtra(extra: Any?) = apply {
        when (extra) {
            is Key -> options = options.signature(extra)
            is Boolean -> if (extra) encrypted() else unencrypted()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun build(): RequestBuilder<Any> {
        // The three builders differ in resource type, so each is cast to RequestBuilder<Any> to
        // share the steps below.
        var builder = when (kind) {
            As.BITMAP -> manager.asBitmap()
            As.GIF -> manager.asGif()
            As.DRAWABLE -> manager.asDrawable()
        } as RequestBuilder<Any>
        builder = builder.load(model)
        // Writes the merged transformations into options before those options are applied to the
        // builder; run after that apply, they would miss it.
        if (transformations.isNotEmpty()) options = options.transform(MultiTransformation(transformations))
        builder = builder.apply(options)
        transition?.let { builder = builder.transition(it as TransitionOptions<*, Any>) }
        listener?.let { builder = builder.listener(it as RequestListener<Any>) }
        // A Float multiplier: 0.25 first loads the image at a quarter of its target size.
        thumbnail?.let { builder = builder.thumbnail(it) }
        return builder
    }

    /**
     * Each into call builds and starts a fresh Glide request from the current state.
     */
    fun into(view: ImageView) = build().into(view)

    fun <T : Target<Any>> into(target: T): T = build().into(target)

    /**
     * ENCRYPTED is a memory-only option with default false: it is not added to the disk cache key,
     * and a request that never sets it reads false.
     */
    companion object {
        /** The flag the encrypted-image decoder reads. */
        val ENCRYPTED: Option<Boolean> = Option.memory("aImg_encode", false)
    }
}

fun load(context: Context, model: Any?, view: ImageView) = ImageLoader.with(context).load(model).into(view)

fun Context.load(model: Any?, extra: Any?) = ImageLoader.with(this).load(model, extra)

fun Context.loadImage(model: Any?, extra: Any?) = ImageLoader.with(this).load(model, extra)

@JvmName("loadImageIn")
fun loadImage(context: Context, model: Any?, extra: Any?) = ImageLoader.load(context, model, extra)

fun loadAdImage(context: Context, model: Any?, extra: Any?) = ImageLoader.load(context, model, extra)

/**
 * Applies the extra before the view is bound, so a signature or encryption flag given here takes
 * effect for this load.
 */
fun loadUrl(context: Context, url: String?, view: ImageView, extra: Any?) = ImageLoader.load(context, url, extra).into(view)
