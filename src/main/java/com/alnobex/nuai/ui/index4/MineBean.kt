package com.alnobex.nuai.ui.index4

import androidx.annotation.DrawableRes

/** One entry of a grid of member perks: its title and icon. */
class MineBean {
    var title = ""
    var icon = 0

    fun load2(title: String, @DrawableRes icon: Int): MineBean {
        this.title = title
        this.icon = icon
        return this
    }
}
