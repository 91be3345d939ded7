/*
 * Shows the avatar choices as a list with one fixed leading entry ahead of the avatars in data, so
 * each adapter position is one more than its data index. The leading entry always gets a fixed
 * icon and label, and tapping it reports null. Tapping any other row reports its AvatarData
 * through onItemClickListener. Every bind resets the image, padding, foreground, text colour and
 * tvYongjiu visibility, because recycled holders keep whatever the last row set.
 */
package com.fenvivel.aichat.adaper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenvivel.aichat.R
import com.fenvivel.aichat.bean.AvatarData
import com.fenvivel.aichat.databinding.AdapterAvatarBinding
import com.fenvivel.base.util.createView
import com.fenvivel.base.util.dp2px
import com.fenvivel.base.util.setSafeClickListener
import com.fenvivel.base.util.toColor
import com.fenvivel.base.util.GlideUtil

class AvatarAdapter(var data: List<AvatarData>, val context: Context) :
    RecyclerView.Adapter<AvatarAdapter.ViewHolder>() {

    /**
     * Receives the tapped avatar, or null for the leading entry; taps do nothing while it is
     * unset.
     */
    var onItemClickListener: ((AvatarData?) -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.createView(R.layout.adapter_avatar))
    }

    // One extra leading item for the custom avatar entry
    override fun getItemCount(): Int {
        // For example, 3 avatars give 4 rows, the first being the leading entry.
        return data.size + 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Returning early keeps position 0 from indexing data, where it would read the wrong
        // avatar.
        if (position == 0) {
            holder.bind.ivAdapterAvatar.setImageDrawable(
                context.getDrawable(
                    com.fenvivel.base.R.drawable.icon_avater_tj
                )
            )
            holder.bind.ivAdapterAvatar.foreground =
                context.getDrawable(com.fenvivel.base.R.drawable.bg_chat_ai_avtar)
            holder.bind.ivAdapterAvatar.setPadding(
                22.dp2px(context),
                22.dp2px(context),
                22.dp2px(context),
                22.dp2px(context)
            )
            holder.bind.tvAvName.text = "自定义"
            holder.bind.tvAvName.setTextColor(0xFFFFFFFF.toColor())
            holder.bind.llItem.setSafeClickListener {
                onItemClickListener?.invoke(null)
            }
            // Hidden here because a recycled holder may still show it from an avatar row.
            holder.bind.tvYongjiu.visibility = View.GONE
            return
        }

        // Clears the old image and the 22dp padding a reused leading-entry holder may carry before
        // Glide loads the avatar.
        holder.bind.ivAdapterAvatar.setImageDrawable(null)
        holder.bind.ivAdapterAvatar.setPadding(
            0.dp2px(context),
            0.dp2px(context),
            0.dp2px(context),
            0.dp2px(context)
        )

        // Position 1 maps to data[0], and position n maps to data[n - 1].
        val avatarData = data[position - 1]


        GlideUtil.getInstance().loadCircleImage(holder.bind.ivAdapterAvatar, avatarData.iconUrl)
        holder.bind.tvAvName.text = avatarData.name

        // Selection is read from the item itself, so a change to isSelect shows only after the row
        // is rebound.
        if (avatarData.isSelect) {
            holder.bind.tvAvName.setTextColor(0xFFFFFFFF.toColor())
            holder.bind.ivAdapterAvatar.foreground =
                context.getDrawable(com.fenvivel.base.R.drawable.bg_chat_ai_avtar)
        } else {
            holder.bind.ivAdapterAvatar.foreground =
                context.getDrawable(com.fenvivel.base.R.drawable.bg_chat_ai_avtar_noselect)

            holder.bind.tvAvName.setTextColor(0x99999999.toColor())
        }

        if (avatarData.isYongjiuVip) {
            holder.bind.tvYongjiu.visibility = View.VISIBLE
        } else {
            holder.bind.tvYongjiu.visibility = View.GONE
        }


        // Set again on each bind so the click reports this row's avatar and not one from an
        // earlier binding.
        holder.bind.llItem.setSafeClickListener {
            onItemClickListener?.invoke(avatarData)
        }
    }

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val bind = AdapterAvatarBinding.bind(itemView)
    }
}
