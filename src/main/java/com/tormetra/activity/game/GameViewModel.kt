/*
 * Loads the game list for a content type from the repository and exposes it as a StateFlow of
 * GameItem, which holds an empty list until the first result arrives. Fetching collects the
 * repository flow on the IO dispatcher, turns each successful result into items and emits them on
 * the main thread. A result that is not a success, or has null data, is skipped and the previous
 * list stays. GameItem and GameInfo write themselves to a Parcel by hand, and reading must follow
 * the exact order of writing.
 */
package com.tormetra.activity.game

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import api.ApiResult
import com.tormetra.app.BaseViewModel
import com.tormetra.model.type.ContentType
import db.AppRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class GameViewModel : BaseViewModel() {

  data class GameItem(val info: GameInfo = GameInfo(), var isExpend: Boolean = false) : Parcelable {

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<GameItem> = ItemCreator()
    }

    class ItemCreator : Parcelable.Creator<GameItem> {
      override fun createFromParcel(parcel: Parcel): GameItem {
        return GameItem(
          GameInfo.CREATOR.createFromParcel(parcel),
          parcel.readInt() != 0
        )
      }

      override fun newArray(size: Int): Array<GameItem?> {
        return arrayOfNulls(size)
      }
    }

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      info.writeToParcel(out, flags)
      out.writeInt(if (isExpend) 1 else 0)
    }
  }

  data class GameInfo(
    val imageUrl: String = "",
    val link: String = "",
    val name: String = "",
    val desc: String = ""
  ) : Parcelable {

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<GameInfo> = InfoCreator()
    }

    class InfoCreator : Parcelable.Creator<GameInfo> {
      /**
       * Reads the strings in the order they were written: imageUrl, link, name, desc. The !!
       * throws if a null string is read.
       */
      override fun createFromParcel(parcel: Parcel): GameInfo = GameInfo(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
      )

      override fun newArray(size: Int): Array<GameInfo?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(out: Parcel, p1: Int) {
      out.writeString(imageUrl)
      out.writeString(link)
      out.writeString(name)
      out.writeString(desc)
    }
  }

  private val appRepo: AppRepo by inject()

  private val _listViewState = MutableStateFlow(listOf<GameItem>())
  val listViewState: StateFlow<List<GameItem>> = _listViewState

  fun fetchGameList(type: ContentType) {
    // Publishes the list on the main thread.
    suspend fun List<GameItem>.updateGameItems() {
      withContext(Dispatchers.Main) { _listViewState.emit(this@updateGameItems) }
    }

    viewModelScope.launch(Dispatchers.IO) {
      // The when covers all three ContentType values, so it needs no else branch; the chosen
      // prefix selects the list in the repository.
      val prefixName = when (type) {
        ContentType.COMIC -> "comic"
        ContentType.ANIMATE -> "animat"
        ContentType.FICTION -> "fiction"
      }

      // The collector runs for each emission until viewModelScope is cancelled, and each call to
      // fetchGameList starts another one. Null fields become empty strings: ad_img goes to
      // imageUrl, app_name to name and title to desc.
      appRepo.gameListFlow(prefixName).collect { result ->
        (result as? ApiResult.Success)?.data
          ?.map { GameItem(GameInfo(it.ad_img.orEmpty(), it.link.orEmpty(), it.app_name.orEmpty(), it.title.orEmpty())) }
          ?.updateGameItems()
      }
    }
  }
}
