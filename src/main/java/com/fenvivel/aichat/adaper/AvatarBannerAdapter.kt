/*
 * Creates one adapter_avatar_banner row per AvatarData, sized by data.size. The holder inflates
 * its own layout from the parent, and neither bind method changes the views, so each row shows the
 * layout as inflated.
 */
package com.fenvivel.aichat.adaper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenvivel.aichat.R
import com.fenvivel.aichat.bean.AvatarData
import com.fenvivel.base.util.createView
import com.fenvivel.base.view.BaseViewHolder

class AvatarBannerAdapter(var data: List<AvatarData>, val context: Context) :
    RecyclerView.Adapter<AvatarBannerAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }

    /**
     * The default argument inflates the row from parent, so onCreateViewHolder only needs to pass
     * the parent.
     */
    inner class ViewHolder(parent: ViewGroup, item: View = parent.createView(R.layout.adapter_avatar_banner)) :
        BaseViewHolder(item) {




        override fun onBindViewHolder(position: Int) {
        }
    }
}
