package com.selnelix.redux;

import com.facebook.react.bridge.ReadableMap;
import com.selnelix.data.mytv.MyTvRepositoryImpl;
import com.selnelix.datalayer.mapper.ColorPaletteConverter;
import com.selnelix.datalayer.mapper.HDStreamFormatVodConverter;
import com.selnelix.datalayer.myTv.ReadableMapToMyTvItemConverter;
import com.selnelix.datalayer.pdp.ReadableMapToSingleLiveEventTimeInfoConverter;
import com.selnelix.domain.myTv.entity.MyTvItem;
import com.selnelix.react.rnModule.RNReduxModule;
import com.selnelix.util.MyTvListType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.TestObserver;

import static com.selnelix.JsSide.array;
import static com.selnelix.JsSide.lastEvent;
import static com.selnelix.JsSide.module;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyTvReduxTest {

    private static ReadableMapToMyTvItemConverter converter() {
        return new ReadableMapToMyTvItemConverter(new ColorPaletteConverter(), new HDStreamFormatVodConverter(),
                new ReadableMapToSingleLiveEventTimeInfoConverter());
    }

    @Test
    public void aStateChangeFromJsReachesTheMyTvList() throws Exception {
        RNReduxModule reduxModule = module(RNReduxModule.class);
        MyTvRepositoryImpl repository = new MyTvRepositoryImpl(new MyTvReduxSubscriber(reduxModule, converter()));

        TestObserver<List<MyTvItem>> watchlist = repository.observeAssets(MyTvListType.WATCHLIST).test();
        ReadableMap subscribe = lastEvent(RNReduxModule.NAME);
        assertEquals("subscribe", subscribe.getString("action"));
        assertEquals("mytv.watch_list", subscribe.getString("selectorKey"));
        int id = subscribe.getInt("subscriptionId");

        reduxModule.publish(array("[{\"subscriptionIdList\":[" + id + "],\"state\":[{\"identifier\":\"i1\",\"endpoint\":\"/e/1\",\"type\":\"programme\","
                + "\"title\":\" The Film \",\"genres\":\"Drama ,Comedy,\",\"progress\":0.456,\"colorPalette\":{\"primary\":\"#FF0000\"}}]}]"));

        watchlist.assertValueCount(2);
        assertTrue(watchlist.values().get(0).isEmpty());
        MyTvItem item = watchlist.values().get(1).get(0);
        assertEquals("The Film", item.getTitle());
        assertEquals("Drama, Comedy", item.getGenres());
        assertEquals(45, item.getProgress());
        assertEquals(0xFFFF0000, item.getColorPalette().getBackgroundColor());
    }

    @Test
    public void anItemWithoutItsRequiredFieldsFailsTheListAndDisposingUnsubscribes() throws Exception {
        RNReduxModule reduxModule = module(RNReduxModule.class);
        TestObserver<List<MyTvItem>> list = new MyTvReduxSubscriber(reduxModule, converter()).subscribe("mytv.recently_watched", null).test();
        int id = lastEvent(RNReduxModule.NAME).getInt("subscriptionId");

        reduxModule.publish(array("[{\"subscriptionIdList\":[" + id + "],\"state\":[{\"title\":\"no identifier\"}]}]"));
        list.assertError(com.selnelix.data.error.ConverterException.class);
        assertEquals("unsubscribe", lastEvent(RNReduxModule.NAME).getString("action"));
    }
}
