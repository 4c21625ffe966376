/*
 * Converts a ComicBean with the function the caller passes in, then inserts the resulting record
 * on the IO dispatcher inside an explicit database transaction.
 */
package com.tormetra.activity.comic.intro.record

import app.db.entity.ComicRecord
import app.db.entity.ComicRecordDaoImpl
import com.tormetra.model.bean.ComicBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun insertRecordCoroutine(comicRecordDao: ComicRecordDaoImpl,
                                  comicBean: ComicBean,
                                  convert: (ComicBean) -> ComicRecord) {
    withContext(Dispatchers.IO) {
        // The conversion runs before the transaction starts, so if it throws, no transaction is
        // opened.
        val comicRecord = convert.invoke(comicBean)
        // Insert the record inside a Room transaction
        comicRecordDao.database.assertNotSuspendingTransaction()
        comicRecordDao.database.beginTransaction()
        try {
            comicRecordDao.insertionAdapter.insert(comicRecord)
            // If insert throws, this line is skipped, and endTransaction in the finally block then
            // rolls the insert back.
            comicRecordDao.database.setTransactionSuccessful()
        } finally {
            comicRecordDao.database.endTransaction()
        }
    }
}
