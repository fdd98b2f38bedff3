// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity, which is not served here: an
// item that reports which view type it is shown with.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
