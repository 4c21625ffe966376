/*
 * Serializable holder for one mutable ComicBean, which defaults to an empty ComicBean.
 */
package app.comic.intro.presenter

import com.tormetra.model.bean.ComicBean
import java.io.Serializable

class ComicStateHolder(var comicBean: ComicBean = ComicBean()) : Serializable
