/*
 * Shows a chat detail list in which each entry is either a single assistant row or a category
 * card, chosen by ChatDetailListAdapterItem.isList. getItemViewType maps that flag to 1 or 0,
 * onCreateViewHolder picks the matching inner holder, and each holder reads the shared data list
 * by position when bound. Both holders report taps through the one itemClickListener, passing the
 * entry and its position.
 */
package com.fenvivel.aichat.adaper

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenvivel.aichat.R
import com.fenvivel.aichat.databinding.AdapterChatDetail0Binding
import com.fenvivel.aichat.databinding.AdapterChatDetail1Binding
import com.fenvivel.base.bean.ChatDetailList
import com.fenvivel.base.bean.ChatDetailListItem
import com.fenvivel.base.util.GlideUtil
import com.fenvivel.base.util.createView
import com.fenvivel.base.util.dp2px
import com.fenvivel.base.util.setSafeClickListener
import com.fenvivel.base.view.BaseViewHolder

/**
 * Entries are built through the ChatDetailListAdapterItem.create overloads, which set isList and
 * fill either item or list.
 */
class ChatDetailListAdapter(
    var data: List<ChatDetailListAdapterItem>,
    val context: Context
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Type 1 is a category card (isList true) and type 0 is a single row, so getItemViewType and
     * onCreateViewHolder must agree on these two numbers.
     */
    override fun getItemViewType(position: Int): Int = data[position].run {
        if (isList) 1 else 0
    }

    /**
     * Null means taps do nothing; any caller can set it at any time because it is read only when a
     * tap happens.
     */
    var itemClickListener: ((item: ChatDetailListAdapterItem, position: Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> AdapterChatDetail1Holder(parent)
            else -> AdapterChatDetail0Holder(parent)
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBindViewHolder(position)
    }

    /**
     * Binds one assistant row from the entry's item; with a null item, the icon URL, title and
     * description are all passed on as null.
     */
    inner class AdapterChatDetail0Holder(
        var parent: ViewGroup,
        item: View = parent.createView(R.layout.adapter_chat_detail_0)
    ) : BaseViewHolder(item) {

        var binding = AdapterChatDetail0Binding.bind(itemView)

        override fun onBindViewHolder(position: Int) {
            val item = data[position].item
            GlideUtil.getInstance()
                .loadRoundImage(binding.ivIcon, item?.icon, 6.dp2px(context))
            binding.tvName.text = item?.title
            binding.tvDescribe.text = item?.desc
            // The position captured here is used to read data again when the tap happens, not when
            // the row is bound.
            binding.clItem.setSafeClickListener {
                itemClickListener?.invoke(data[position], position)
            }
        }
    }


    /**
     * Binds a category card with up to four preview icons, the category name and the summary text
     * built by create.
     */
    inner class AdapterChatDetail1Holder(
        var parent: ViewGroup,
        item: View = parent.createView(R.layout.adapter_chat_detail_1)
    ) : BaseViewHolder(item) {

        var binding = AdapterChatDetail1Binding.bind(itemView)

        override fun onBindViewHolder(position: Int) {
            val describe = data[position].describe
            val className = data[position].list?.className
            val glList = data[position].list?.list
            // The layout has exactly four icon slots, so only the first four assistants are ever
            // previewed; the else branch is unreachable for this range.
            for (index in 0 until 4) {
                val glIcon = when (index) {
                    0 -> binding.glIcon0
                    1 -> binding.glIcon1
                    2 -> binding.glIcon2
                    3 -> binding.glIcon3
                    else -> null
                }
                // When list or its inner list is null this block is skipped, so the four icons
                // keep whatever an earlier bind loaded into this recycled view.
                glList?.run {
                    // Slots past the end are cleared so a recycled card shows no stale icons; for
                    // example, with 2 assistants, slots 0 and 1 load and slots 2 and 3 are
                    // emptied.
                    if (index >= this.size) {
                        glIcon?.setImageBitmap(null)
                    } else {
                        GlideUtil.getInstance()
                            .loadRoundImage(glIcon, this[index].icon, 2.dp2px(context))
                    }
                }
            }
            binding.tvName.text = className
            binding.tvDescribe.text = describe
            binding.clItem.setSafeClickListener {
                itemClickListener?.invoke(data[position], position)
            }
        }
    }

    /**
     * Only one of item or list is expected to be set, matching isList; describe is used only by
     * the card holder.
     */
    class ChatDetailListAdapterItem(val isList: Boolean = false) {
        var item: ChatDetailListItem? = null
        var list: ChatDetailList? = null
        var describe: String = ""

        companion object {
            /**
             * Builds a row entry with isList false, leaving list null and describe empty.
             */
            fun create(item: ChatDetailListItem): ChatDetailListAdapterItem {
                val chatDetailListAdapterItem = ChatDetailListAdapterItem()
                chatDetailListAdapterItem.item = item
                return chatDetailListAdapterItem
            }

            // Normalizes the category name by its prefix and builds the summary text
            fun create(item: ChatDetailList): ChatDetailListAdapterItem {
                // The passed ChatDetailList is kept by reference and its className is changed in
                // place, so the caller's object sees the new name too.
                val chatDetailListAdapterItem = ChatDetailListAdapterItem(true)
                chatDetailListAdapterItem.list = item
                // The first matching prefix wins, and each replacement name still starts with its
                // prefix, so calling create again on the same object keeps it the same. If no
                // prefix matches, className is left as it is and describe stays empty. The count
                // after the line break is the size of the inner list; for example, 5 assistants
                // put 5 in the text.
                when {
                    item.className.startsWith("写作") -> {
                        item.className = "写作类"
                        chatDetailListAdapterItem.describe = "为您精选\n${item.list.size}个创作助手"
                    }

                    item.className.startsWith("工作") -> {
                        item.className = "工作类"
                        chatDetailListAdapterItem.describe = "为您精选\n${item.list.size}个效率助手"
                    }

                    item.className.startsWith("生活") -> {
                        item.className = "生活类"
                        chatDetailListAdapterItem.describe = "为您精选\n${item.list.size}个实用助手"
                    }

                    item.className.startsWith("趣味") -> {
                        item.className = "趣味类"
                        chatDetailListAdapterItem.describe = "为您精选\n${item.list.size}个幽默助手"
                    }
                }

                return chatDetailListAdapterItem
            }
        }
    }
}
