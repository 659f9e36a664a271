/*
 * Streams a My TV list's items as an Observable of lists.
 */
package com.selnelix.domain.myTv.repository

import com.selnelix.domain.myTv.entity.MyTvItem
import io.reactivex.Observable

interface MyTvRepository {
    fun observeAssets(assetType: MyTvAssetType): Observable<List<MyTvItem>>
}
