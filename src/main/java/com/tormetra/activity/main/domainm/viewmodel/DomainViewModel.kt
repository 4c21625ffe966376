/*
 * Keeps the domains chosen for each content type in three maps (default, fast and current), plus
 * separate lists of comic and stream domains. Each single-domain setter goes through setDomain,
 * which takes the key from the domain's subtype. The matching getter looks the domain up by that
 * key string and returns null if none was stored.
 */
package com.tormetra.activity.main.domainm.viewmodel

import androidx.lifecycle.ViewModel
import app.domain.model.Domain

class DomainViewModel : ViewModel()
{
    /**
     * Reading either list before its setter has run throws UninitializedPropertyAccessException.
     */
    private lateinit var streamDomainList: List<Domain.StreamDomain>
    private lateinit var comicDomainList: List<Domain.ComicDomain>

    /**
     * The three maps use the same keys, so one type can hold a different domain in each map.
     */
    private val defaultDomainSet: MutableMap<String, Domain> = mutableMapOf()
    private val fastDomainSet: MutableMap<String, Domain> = mutableMapOf()
    private val currentDomainSet: MutableMap<String, Domain> = mutableMapOf()


    // Stores the domain in the given set under the key for its type
    private fun setDomain(domain: Domain, domainSet: MutableMap<String, Domain>)
    {
        // A later domain of the same subtype replaces the earlier one, so configDomain with a
        // ComicDomain makes getDomain("comic") return it.
        when (domain)
        {
            is Domain.ApiDomain -> domainSet["api"] = domain

            is Domain.ImageDomain -> domainSet["image"] = domain

            is Domain.ComicDomain -> domainSet["comic"] = domain

            is Domain.StreamDomain -> domainSet["stream"] = domain

            is Domain.FictionDomain -> domainSet["fiction"] = domain
        }
    }

    fun configDomain(domain: Domain)
    {
        setDomain(domain, currentDomainSet)
    }

    fun getComicDomains(): List<Domain.ComicDomain>
    {
        return comicDomainList
    }

    fun getDefaultDomain(type: String): Domain?
    {
        return defaultDomainSet[type]
    }

    fun getDomain(type: String): Domain?
    {
        return currentDomainSet[type]
    }

    fun getFastDomain(type: String): Domain?
    {
        return fastDomainSet[type]
    }

    fun getStreamDomains(): List<Domain.StreamDomain>
    {
        return streamDomainList
    }

    fun setComicDomains(domains: List<Domain.ComicDomain>)
    {
        comicDomainList = domains
    }

    fun setDefaultDomain(domain: Domain)
    {
        setDomain(domain, defaultDomainSet)
    }

    fun setFastDomain(domain: Domain)
    {
        setDomain(domain, fastDomainSet)
    }

    fun setStreamDomains(domains: List<Domain.StreamDomain>)
    {
        streamDomainList = domains
    }
}
