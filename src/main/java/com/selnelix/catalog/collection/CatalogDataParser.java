/*
 * Static parsers that walk an array from a JS answer by index and build model objects: catalogue
 * items, category tabs and live channels. Entries that read as null are skipped, and the rest keep
 * their order. Fields are read through ReadableMapUtils, and a read marked required can end the
 * whole parse with ConverterException.
 */
package com.selnelix.catalog.collection;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.selnelix.data.converter.ColorPaletteMapper;
import com.selnelix.data.converter.DetailsItemMapper;
import com.selnelix.data.error.ConverterException;
import com.selnelix.data.model.Channel;
import com.selnelix.data.model.CategoriesData;
import com.selnelix.data.model.CategoriesItem;
import com.selnelix.data.model.CatalogData;
import com.selnelix.data.model.CatalogItem;
import com.selnelix.data.utils.CatalogResponseUtils;
import com.selnelix.util.ReadableMapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a catalogue answer from JS into CatalogData; null entries are skipped.
 */
public final class CatalogDataParser {

    /**
     * Private so the class is used only through its static methods.
     */
    private CatalogDataParser() {
    }

    /**
     * With isRequired, an item without a title fails the whole answer.
     */
    public static CatalogData parse(ReadableMap response, boolean isRequired) throws ConverterException {
        List<CatalogItem> items = new ArrayList<>();
        // Items come from the result array. parseChannels reads the same key, while
        // parseCategories reads "categories".
        ReadableArray result = ReadableMapUtils.getArray(response, CatalogResponseUtils.KEY_RESULT);
        for (int i = 0; i < result.size(); i++) {
            ReadableMap item = result.getMap(i);
            if (item != null) {
                // Only title can be required, and only when isRequired is set; every other field
                // is optional. imageUrl fills both imageUrl and tileImageUrl, and backgroundUrl
                // fills both backgroundUrl and heroImageUrl, so each pair always holds the same
                // value.
                items.add(CatalogItem.builder()
                        .title(ReadableMapUtils.getString(item, "title", isRequired))
                        .description(ReadableMapUtils.getString(item, "description"))
                        .contentId(ReadableMapUtils.getString(item, "contentId"))
                        .imageUrl(ReadableMapUtils.getString(item, "imageUrl"))
                        .tileImageUrl(ReadableMapUtils.getString(item, "imageUrl"))
                        .backgroundUrl(ReadableMapUtils.getString(item, "backgroundUrl"))
                        .heroImageUrl(ReadableMapUtils.getString(item, "backgroundUrl"))
                        .channelLogoUrl(ReadableMapUtils.getString(item, "channelLogoUrl"))
                        .channelName(ReadableMapUtils.getString(item, "channelName"))
                        .endpoint(ReadableMapUtils.getString(item, "endpoint"))
                        .classification(ReadableMapUtils.getString(item, "classification"))
                        .certificate(ReadableMapUtils.getString(item, "certificate"))
                        .providerVariantId(ReadableMapUtils.getString(item, "providerVariantId"))
                        .colorPalette(ColorPaletteMapper.fromMap(item, "colorPalette"))
                        .build());
            }
        }
        // An empty array gives CatalogData with an empty list rather than an error.
        return new CatalogData(items);
    }

    /**
     * The category tabs a section's answer names ("categories": title, skip), in order; none when
     * it names none.
     */
    public static CategoriesData parseCategories(ReadableMap response) throws ConverterException {
        List<CategoriesItem> categories = new ArrayList<>();
        ReadableArray result = ReadableMapUtils.getArray(response, "categories");
        for (int i = 0; i < result.size(); i++) {
            ReadableMap category = result.getMap(i);
            if (category == null) {
                continue;
            }
            // Title is always read as required here, so one untitled category fails the whole
            // parse. skip is read as a plain boolean.
            categories.add(CategoriesItem.builder()
                    .title(ReadableMapUtils.getString(category, "title", true))
                    .skip(ReadableMapUtils.getBoolean(category, "skip"))
                    .build());
        }
        return new CategoriesData(categories);
    }

    /**
     * The channels of the watch-live section's answer: each channel's id, logo, name and
     * now-and-next URL, with the programme on now and the one after it when it has them.
     */
    public static List<Channel> parseChannels(ReadableMap response) throws ConverterException {
        List<Channel> channels = new ArrayList<>();
        ReadableArray result = ReadableMapUtils.getArray(response, CatalogResponseUtils.KEY_RESULT);
        for (int i = 0; i < result.size(); i++) {
            ReadableMap item = result.getMap(i);
            if (item == null) {
                continue;
            }
            // channelId is required and logoUrl is optional. now and next are mapped only when
            // their keys exist and are null otherwise, so a channel may have neither.
            Channel channel = new Channel(ReadableMapUtils.getString(item, "channelId", true), ReadableMapUtils.getString(item, "logoUrl"),
                    item.hasKey("now") ? DetailsItemMapper.toWatchLiveItem(item.getMap("now")) : null,
                    item.hasKey("next") ? DetailsItemMapper.toWatchLiveItem(item.getMap("next")) : null);
            // Name and now-and-next URL are set after construction because the constructor takes
            // only id, logo, now and next.
            channel.setChannelName(ReadableMapUtils.getString(item, "channelName"));
            channel.setNowAndNextUrl(ReadableMapUtils.getString(item, "nowAndNextUrl"));
            channels.add(channel);
        }
        return channels;
    }
}
