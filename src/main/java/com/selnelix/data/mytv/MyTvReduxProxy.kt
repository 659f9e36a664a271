package com.selnelix.data.mytv

import com.selnelix.data.redux.ReduxSubscriber
import com.selnelix.domain.myTv.entity.MyTvItem

/**
 * The My TV lists as the JS store holds them.
 */
interface MyTvReduxProxy : ReduxSubscriber<List<MyTvItem>>
