/*
 * Exposes My TV asset lists as a stream. It maps the requested asset type to its action and
 * subscribes to that action through the redux proxy.
 */
package com.selnelix.data.mytv

import com.selnelix.domain.myTv.entity.MyTvItem
import com.selnelix.domain.myTv.repository.MyTvAssetType
import com.selnelix.domain.myTv.repository.MyTvRepository
import io.reactivex.Observable

class MyTvRepositoryImpl(private val reduxProxy: MyTvReduxProxy) : MyTvRepository {

    override fun observeAssets(assetType: MyTvAssetType): Observable<List<MyTvItem>> {
        val action = assetType.action
        // The proxy's Observable is returned unchanged, so when and on which thread it emits is
        // set by the proxy.
        return reduxProxy.subscribe(action)
    }
}
