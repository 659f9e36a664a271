/*
 * Checks that MyTvReduxSubscriber fails its list stream when a published Redux state holds an item
 * without required fields, and that the subscription then unsubscribes. Subscribing emits an event
 * that carries a subscriptionId. The test reads that id back and publishes a state addressed to
 * it, as the JS store would.
 */
package com.selnelix.redux;

import com.selnelix.datalayer.mapper.ColorPaletteConverter;
import com.selnelix.datalayer.mapper.HDStreamFormatVodConverter;
import com.selnelix.datalayer.myTv.ReadableMapToMyTvItemConverter;
import com.selnelix.datalayer.pdp.ReadableMapToSingleLiveEventTimeInfoConverter;
import com.selnelix.domain.myTv.entity.MyTvItem;
import com.selnelix.react.rnModule.RNReduxModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.reactivex.observers.TestObserver;

import static com.selnelix.JsSide.array;
import static com.selnelix.JsSide.lastEvent;
import static com.selnelix.JsSide.module;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyTvReduxTest {

    /**
     * Builds the item converter with its three nested converters. The test relies only on its
     * failure on an item that has nothing but a title.
     */
    private static ReadableMapToMyTvItemConverter converter() {
        return new ReadableMapToMyTvItemConverter(new ColorPaletteConverter(), new HDStreamFormatVodConverter(),
                new ReadableMapToSingleLiveEventTimeInfoConverter());
    }

    @Test
    public void anItemWithoutItsRequiredFieldsFailsTheListAndDisposingUnsubscribes() throws Exception {
        RNReduxModule reduxModule = module(RNReduxModule.class);
        TestObserver<List<MyTvItem>> list = new MyTvReduxSubscriber(reduxModule, converter()).subscribe("mytv.recently_watched", null).test();
        // Only a payload whose subscriptionIdList holds this id reaches the subscriber.
        int id = lastEvent(RNReduxModule.NAME).getInt("subscriptionId");

        // The single item has only a title, so converting it throws a ConverterException, which
        // the observer receives as the stream's error.
        reduxModule.publish(array("[{\"subscriptionIdList\":[" + id + "],\"state\":[{\"title\":\"no identifier\"}]}]"));
        list.assertError(com.selnelix.data.error.ConverterException.class);
        // After the error the subscription is disposed, and the latest event to JS is then an
        // unsubscribe action.
        assertEquals("unsubscribe", lastEvent(RNReduxModule.NAME).getString("action"));
    }
}
