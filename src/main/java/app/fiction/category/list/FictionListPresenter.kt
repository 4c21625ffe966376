/*
 * Package-level presenter interface that extends app.fiction.list.FictionListPresenter with no
 * added members.
 */
package app.fiction.category.list

interface FictionListPresenter : app.fiction.list.FictionListPresenter
