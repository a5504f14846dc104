package com.elrono.show.repository.util.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A delegate for rows of type I in a list of T, set up once per holder by initializerBlock.
 */
class DslViewBindingListAdapterDelegate<I : T, T, V : ViewBinding>(
    private val binding: (LayoutInflater, ViewGroup) -> V,
    private val on: (item: T, items: List<T>, position: Int) -> Boolean,
    private val initializerBlock: AdapterDelegateViewBindingViewHolder<I, V>.() -> Unit,
    private val layoutInflater: (ViewGroup) -> LayoutInflater,
) : AdapterDelegate<List<T>> {

    override fun isForViewType(items: List<T>, position: Int) = on(items[position], items, position)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        AdapterDelegateViewBindingViewHolder<I, V>(binding(layoutInflater(parent), parent))
            .apply(initializerBlock)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(items: List<T>, position: Int, holder: RecyclerView.ViewHolder) {
        (holder as AdapterDelegateViewBindingViewHolder<I, V>).run {
            _item = items[position]
            bindBlock?.invoke()
        }
    }
}

/**
 * item is the row bound last; the block given to bind runs on each bind.
 */
class AdapterDelegateViewBindingViewHolder<I, V : ViewBinding>(
    val binding: V
) : RecyclerView.ViewHolder(binding.root) {
    internal var _item: Any? = null
    internal var bindBlock: (() -> Unit)? = null

    @Suppress("UNCHECKED_CAST")
    val item: I
        get() = _item as I

    val context: Context
        get() = binding.root.context

    fun bind(block: () -> Unit) {
        bindBlock = block
    }
}

/**
 * A delegate for the rows that are of type I.
 */
inline fun <reified I : T, T, V : ViewBinding> adapterDelegateViewBinding(
    noinline viewBinding: (LayoutInflater, ViewGroup) -> V,
    noinline block: AdapterDelegateViewBindingViewHolder<I, V>.() -> Unit
): AdapterDelegate<List<T>> = DslViewBindingListAdapterDelegate<I, T, V>(
    viewBinding, { item, _, _ -> item is I }, block, { LayoutInflater.from(it.context) }
)
