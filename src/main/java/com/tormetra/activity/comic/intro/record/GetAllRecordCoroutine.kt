/*
 * Reads all comic records through the DAO on the IO dispatcher and returns the list to the
 * suspended caller.
 */
package com.tormetra.activity.comic.intro.record

import app.db.entity.ComicRecord
import app.db.entity.ComicRecordDaoImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getAllRecordCoroutine(comicRecordDao: ComicRecordDaoImpl): List<ComicRecord> {
    return withContext(Dispatchers.IO) {
        comicRecordDao.getAllRecord()
    }
}
