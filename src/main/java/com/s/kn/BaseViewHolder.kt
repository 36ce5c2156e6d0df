package com.s.kn

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Base [RecyclerView.ViewHolder] for the rows of [PaymentMethodAdapter].
 */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
