/*
 * Serializable holder for one replaceable ComicBean, which starts as a newly constructed
 * ComicBean.
 */
package app.comic.intro.presenter

import com.tormetra.model.bean.ComicBean
import java.io.Serializable

class ComicHolder(var comic: ComicBean = ComicBean()) : Serializable
