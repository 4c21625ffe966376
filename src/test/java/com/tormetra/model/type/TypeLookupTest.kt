package com.tormetra.model.type

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The server sends content types as codes; tabs list the types in declaration order.
 */
class TypeLookupTest {

    @Test
    fun comicTypesAreFoundByTheServerCodeAndUnknownCodesFallBackToRecommend() {
        // The codes the bean mappers translate: 1 tankobon, 2 short, 3 doujin, 4 hanman, 5 CG,
        // 6 cosplay.
        assertEquals(
            listOf(ComicType.TANKOBON, ComicType.SHORT, ComicType.DOUJIN, ComicType.HANMAN, ComicType.CG, ComicType.COSPLAY),
            (1..6).map { ComicType.getByValue(it) }
        )
        assertEquals(ComicType.RECOMMEND, ComicType.getByValue(99))
        // A tab built from a type finds the same type again.
        ComicType.types.forEach { assertEquals(it, ComicType.getByValue(it.typeValue)) }
    }

    @Test
    fun typeListsLeaveOutRecommendAndKeepTheTabOrder() {
        // The comic list pages pick their tab from these positions (hanman first, short last).
        assertEquals(
            listOf(ComicType.HANMAN, ComicType.TANKOBON, ComicType.DOUJIN, ComicType.COSPLAY, ComicType.CG, ComicType.SHORT),
            ComicType.types
        )
        assertEquals(listOf(1, 2, 3), AnimateType.getTypes().map { it.typeValue })
        assertEquals(AnimateType.getTypes(), AnimateType.types)
        assertEquals(AnimateType.RECOMMEND, AnimateType.getByValue(0))
        assertEquals(AnimateType.RECOMMEND, AnimateType.getByValue(7))
    }
}
