/*
 * Presenter contract that binds ViewLifecycle to TermsView and adds no members of its own.
 */
package app.terms

import app.base.ViewLifecycle

interface TermsContract : ViewLifecycle<TermsView>
