package com.tormetra.model.repo

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.tormetra.data.repo.ComicRepoImpl
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.response.ComicHomeResp

// The Rx repositories read the item arrays of a list answer with these, and turn them into beans
// with the coroutine repositories' mappers (the anime and novel ones in MediaListParsers.kt).

private val gson = Gson()

fun parseComicList(array: JsonElement): List<ComicHomeResp.Data> =
    gson.fromJson(array, object : TypeToken<List<ComicHomeResp.Data>>() {}.type)

fun List<ComicHomeResp.Data>.toComicBean(): ArrayList<ComicBean> = mapTo(ArrayList()) { ComicRepoImpl.toComicBean(it) }
