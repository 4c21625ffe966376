/*
 * Shows the video page's episode list. Koin builds the view model with the bundle's EpisodeArgs,
 * the view model publishes the rows, the adapter draws them, and the sort button asks the view
 * model to reorder them. A tap on an episode row goes both to the view model and to the
 * episodeCallback the host page sets, while header rows ignore taps. The binding lives only from
 * onCreateView to onDestroyView.
 */
package com.tormetra.activity.animate.intro.episode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.databinding.FragmentAnimateEpisodeBinding
import com.tormetra.model.type.HostType
import extensions.bundleArgs
import host.HostModel
import introdata.EpisodeArgs
import introdata.EpisodeCallback
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The episode page of the video page: the episodes (the one playing marked, in either order) and
 * the anime recommended with them; the one picked opens through [episodeCallback].
 */
class AnimateEpisodeFragment : SupportFragment() {

    /**
     * Set by the hosting page; while it is null, taps still reach the view model but no outside
     * listener.
     */
    var episodeCallback: EpisodeCallback? = null

    private val args: EpisodeArgs by bundleArgs(EpisodeArgs())
    private val viewModel: AnimeEpisodeViewModel by inject { parametersOf(args) }
    private val hostModel: HostModel by inject()

    private var _binding: FragmentAnimateEpisodeBinding? = null
    private val binding get() = _binding!!

    private val episodeAdapter by lazy {
        EpisodeAdapter(hostModel.getHost(HostType.IMAGE), R.layout.rv_item_anime_episode, R.layout.rv_item_anime_episode_header)
            .apply { setOnItemClickListener { _, _, position -> onClickItem(getItem(position)) } }
    }

    private fun onClickItem(item: EpisodeItem) {
        if (item.isHeader) return
        // Only beans from args.episodes, matched by identity rather than equality, move the view
        // model's current episode. A recommended anime skips that step but still reaches the
        // callback.
        if (args.episodes.any { it === item.bean }) viewModel.switchEpisode(item.bean)
        episodeCallback?.switchEpisode(item.bean)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAnimateEpisodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.episodeTitle.text = getString(R.string.text_video_eps, args.current.seriesNum)
        binding.sortingBtn.setOnClickListener { viewModel.onClickSort() }
        binding.contentList.layoutManager = LinearLayoutManager(requireContext())
        binding.contentList.adapter = episodeAdapter
        // LiveData gives each new observer its latest value, so a recreated view is filled with
        // the current rows straight away.
        viewModel.episodeData.observe(viewLifecycleOwner, Observer { episodeAdapter.setList(it.peekContent()) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
