/*
 * Shows flow items split into one header row and a list of the remaining rows, fed by a view model
 * shared with the host activity. The "type" argument picks the source: 1, the default, observes
 * mobileLiveData, and any other value observes wifiLiveData. On each non-null emission the first
 * item goes to the header adapter and the rest go to the other adapter.
 */
package com.welrivo.smart.alban.function.flowmonitor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import coil.request.t_2
import com.welrivo.smart.alban.function.base.BaseFragment
import layoutbinding.FragmentFlowSortBinding

class FlowSortFragment : BaseFragment() {
    /**
     * Inflated lazily on first access, which happens when onCreateView returns its root.
     */
    private val binding by lazy {
        FragmentFlowSortBinding.inflate(layoutInflater)
    }
    /**
     * Scoped to the activity, so fragments in the same activity get the same view model instance
     * and its data.
     */
    private val viewModel by activityViewModels<FlowSortViewModel>()
    private val otherAdapter = FlowAdapter()
    private val headerAdapter = FlowAdapter()
    /**
     * Stays 1, the mobile source, when there are no arguments or no "type" key.
     */
    private var type = 1
    private val placeholder = t_2()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            type = it.getInt("type", 1)
        }
        with(binding) {
            rvOtherItems.layoutManager = LinearLayoutManager(context)
            rvOtherItems.adapter = otherAdapter
            rvHeaderItems.adapter = headerAdapter
            rvHeaderItems.layoutManager = LinearLayoutManager(context)

            if (type == 1) {
                viewModel.mobileLiveData.observe(viewLifecycleOwner) { systemItems ->
                    placeholder.a?.let {
                        if( it.parent is ViewGroup){
                            (it.parent as ViewGroup).removeView(placeholder.a)
                        }
                    }
                    systemItems?.let {
                        // Expects at least one item: for [a, b, c] the other list gets [b, c] and
                        // the header gets [a].
                        otherAdapter.setItems(it.subList(1, it.size))
                        headerAdapter.setItems(it.subList(0, 1))
                    }
                }
                placeholder.a(activity)
            } else {
                viewModel.wifiLiveData.observe(viewLifecycleOwner) { systemItems ->
                    placeholder.a?.let {
                        if( it.parent is ViewGroup){
                            (it.parent as ViewGroup).removeView(placeholder.a)
                        }
                    }
                    systemItems?.let {
                        otherAdapter.setItems(it.subList(1, it.size))
                        headerAdapter.setItems(it.subList(0, 1))
                    }
                }
                placeholder.a(activity)
            }
        }
    }
}
