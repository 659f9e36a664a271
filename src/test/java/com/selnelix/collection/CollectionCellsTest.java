package com.selnelix.collection;

import com.facebook.react.bridge.ReadableMap;
import com.selnelix.catalog.collection.CollectionItemsDataRepository;
import com.selnelix.collection.converters.AnyToCollectionAssetUiModelConverter;
import com.selnelix.collection.converters.BaseCollectionAssetUiModelConverter;
import com.selnelix.collection.converters.CollectionItemToCollectionAssetUiModelConverter;
import com.selnelix.collection.grid.CollectionGridUiModel;
import com.selnelix.collection.grid.converters.AnyToCollectionGridUiModelConverter;
import com.selnelix.corecomponents.view.collections.CollectionAssetUiModel;
import com.selnelix.datalayer.collection.ReadableMapToCollectionItemConverter;
import com.selnelix.datalayer.mapper.ColorPaletteConverter;
import com.selnelix.datalayer.mapper.HDStreamFormatVodConverter;
import com.selnelix.datalayer.pdp.ReadableMapToSingleLiveEventTimeInfoConverter;
import com.selnelix.domain.collection.entity.CollectionItem;
import com.selnelix.domain.content.ContentType;
import com.selnelix.domain.video.ContentSources.VideoType;
import com.selnelix.libs.player.core.DataRepository;
import com.selnelix.react.rnModule.RNRequestDispatcherModule;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.selnelix.JsSide.app;
import static com.selnelix.JsSide.lastEvent;
import static com.selnelix.JsSide.map;
import static com.selnelix.JsSide.module;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectionCellsTest {

    private final AnyToCollectionGridUiModelConverter toCell = new AnyToCollectionGridUiModelConverter(
            new AnyToCollectionAssetUiModelConverter(new CollectionItemToCollectionAssetUiModelConverter(), notUsed(), notUsed(), notUsed(), notUsed()));

    private static <T> BaseCollectionAssetUiModelConverter<T> notUsed() {
        return new BaseCollectionAssetUiModelConverter<T>() {
            @Override
            public CollectionAssetUiModel mapToPresentation(T item) {
                throw new AssertionError(item);
            }
        };
    }

    @Test
    public void collectionItemsFetchedThroughJsBecomeGridCells() throws Exception {
        // Collection answers are handed to the resumed screen, as a rail screen would be.
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        app().getReactNativeHost().getReactInstanceManager().onHostResume(screen);
        List<CollectionItem> fetched = new ArrayList<>();
        new CollectionItemsDataRepository(app(), "/rail/movies", new ReadableMapToCollectionItemConverter(new ColorPaletteConverter(),
                new HDStreamFormatVodConverter(), new ReadableMapToSingleLiveEventTimeInfoConverter()))
                .fetchData(new DataRepository.RequestListener<CollectionItem>() {
                    @Override
                    public void onSuccess(List<CollectionItem> data) {
                        fetched.addAll(data);
                    }

                    @Override
                    public void onError(DataRepository.RequestError error) {
                    }
                });
        ReadableMap request = lastEvent(RNRequestDispatcherModule.REQUEST_EVENT);
        assertEquals("getItemsFromCategories", request.getString("request"));
        assertEquals("/rail/movies", request.getMap("params").getString("endpoint"));
        module(RNRequestDispatcherModule.class).handleSuccess(request.getInt("requestId"), map("{\"result\":["
                + "{\"title\":\"Film\",\"uuid\":\"u1\",\"type\":\"ASSET/PROGRAMME\"},"
                + "{\"title\":\"News 24\",\"uuid\":\"u2\",\"type\":\"LINEAR\"}]}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, fetched.size());
        CollectionAssetUiModel film = toCell.mapToPresentation(fetched.get(0)).getCollectionAssetUiModel();
        assertEquals("Film", film.getTitle());
        assertEquals(ContentType.TYPE_ASSET_PROGRAMME, film.getContentType());
        assertEquals(VideoType.VOD_OTT, film.getStreamType());
        assertEquals(VideoType.LINEAR_OTT, toCell.mapToPresentation(fetched.get(1)).getCollectionAssetUiModel().getStreamType());
    }

    @Test
    public void aCellModelIsWrappedAsItIsAndAnUnknownItemGetsDefaults() {
        CollectionAssetUiModel model = new CollectionAssetUiModel();
        CollectionGridUiModel cell = toCell.mapToPresentation(model);
        assertEquals(model, cell.getCollectionAssetUiModel());
        assertEquals(null, toCell.mapToPresentation("other").getCollectionAssetUiModel().getTitle());
    }
}
