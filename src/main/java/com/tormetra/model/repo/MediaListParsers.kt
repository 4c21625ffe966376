/*
 * Reads the anime and novel item arrays of a list answer with Gson into response data lists. It
 * then maps them to AnimateBean and FictionBean lists with the repository mappers.
 */
package com.tormetra.model.repo

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.tormetra.data.repo.AnimeRepoImpl
import com.tormetra.data.repo.FictionRepoImpl
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.FictionBean
import com.tormetra.model.response.FictionHomeResp
import com.tormetra.model.response.VideoIntroResp

// The anime and novel twins of ListParsers.kt.

private val gson = Gson()

/**
 * The TypeToken keeps the element type, which Gson needs to build Data objects rather than generic
 * maps.
 */
fun parseAnimateList(array: JsonElement): List<VideoIntroResp.Data> =
    gson.fromJson(array, object : TypeToken<List<VideoIntroResp.Data>>() {}.type)

fun parseFictionList(array: JsonElement): List<FictionHomeResp.Data> =
    gson.fromJson(array, object : TypeToken<List<FictionHomeResp.Data>>() {}.type)

/**
 * mapTo keeps the input order and fills a new ArrayList, so an empty input gives an empty
 * ArrayList.
 */
fun List<VideoIntroResp.Data>.toAnimateBean(): ArrayList<AnimateBean> =
    mapTo(ArrayList()) { AnimeRepoImpl.AnimateBeanMapper.toAnimateBean(it) }

fun List<FictionHomeResp.Data>.toFictionBean(): ArrayList<FictionBean> =
    mapTo(ArrayList()) { FictionRepoImpl.FictionMapper.toFictionBean(it) }
