package com.elrono.show.repository.util.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One row type of a delegation adapter: it says which positions it takes, makes their holders and
 * binds them.
 */
interface AdapterDelegate<T> {
    fun isForViewType(items: T, position: Int): Boolean

    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    fun onBindViewHolder(items: T, position: Int, holder: RecyclerView.ViewHolder)
}

/**
 * The view type of a row is the index of the first delegate that takes it.
 */
class ListDelegationAdapter<T>(
    private vararg val delegates: AdapterDelegate<List<T>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<T> = emptyList()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) =
        delegates.indexOfFirst { it.isForViewType(items, position) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        delegates[viewType].onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegates[holder.itemViewType].onBindViewHolder(items, position, holder)
}
