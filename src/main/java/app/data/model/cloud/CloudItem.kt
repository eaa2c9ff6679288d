package app.data.model.cloud

import com.chad.library.adapter.base.entity.MultiItemEntity

/** One row of the cloud list: a cloud type (type 1) or the ad slot (type 2). */
class CloudItem(id: Int, val image: Int, val title: String, val des: String, val type: Int) : MultiItemEntity {
    override val itemType: Int get() = type
}
