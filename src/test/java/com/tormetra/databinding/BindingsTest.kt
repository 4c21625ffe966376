/*
 * Robolectric checks of the generated view bindings and of resource ids that the code writes as
 * raw numbers. The binding test lists every Binding class in the databinding package on the class
 * path, calls each one's static inflate without a parent, and gathers the failures so that all of
 * them show in one assertion. The resource test resolves each number back to its entry name.
 */
package com.tormetra.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import com.facebook.drawee.backends.pipeline.Fresco
import com.tormetra.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * The app theme is applied so that layouts resolving attributes from it inflate as they do in
     * the app.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /** bind() throws when its layout lacks a required view or holds it under another type. */
    @Test
    fun everyBindingInflatesItsLayout() {
        // Fresco has to be initialized before any layout containing its drawee views can inflate.
        Fresco.initialize(context)
        val inflater = LayoutInflater.from(context)
        // File(toURI()) needs a file URL, so this listing works only where the package is a
        // directory of class files.
        val names = ToolbarBinding::class.java.classLoader!!.getResources("com/tormetra/databinding").toList()
            .flatMap { File(it.toURI()).list()!!.filter { f -> f.endsWith("Binding.class") } }
            .map { it.removeSuffix(".class") }.distinct()
        val failures = names.mapNotNull { name ->
            val inflate = Class.forName("com.tormetra.databinding.$name")
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            // Reflection wraps the inflate error in another exception, so the cause is what gets
            // reported.
            runCatching { inflate.invoke(null, inflater, null, false) }.exceptionOrNull()?.let { "$name: ${it.cause ?: it}" }
        }
        assertEquals(emptyList<String>(), failures)
        // Ensures the scan found the bindings at all, so an empty list cannot pass unnoticed.
        assertTrue(names.size > 240)
    }

    /** The resource ids the code writes as numbers name the resources public.xml pins. */
    @Test
    fun numericIdsKeepTheirResources() {
        assertEquals("Mail content: 1.2.2, 401", context.getString(2131689886, "1.2.2", "401"))
        // getResourceEntryName throws for an id that no longer exists.
        val names = listOf(2131689854, 2131689783, 2131099682, 2131231258, 2131296626, 2131493011, 2131886362)
            .map { context.resources.getResourceEntryName(it) }
        assertEquals(
            listOf("login_error_api_mobile", "confirm", "blue_linkSpan", "ic_loading_6", "container", "view_home_menu",
                "CountryCodeDialogTheme"),
            names
        )
    }
}
