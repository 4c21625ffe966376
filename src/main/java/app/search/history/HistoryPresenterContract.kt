/*
 * Marks the history presenter as a ViewLifecycle over HistoryViewContract views, adding no members
 * of its own.
 */
package app.search.history

import app.base.ViewLifecycle

interface HistoryPresenterContract : ViewLifecycle<HistoryViewContract>
