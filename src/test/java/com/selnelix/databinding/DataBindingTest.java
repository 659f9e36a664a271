/*
 * Exercises the app's generated data-binding classes under Robolectric. Each layout is inflated
 * through DataBindingUtil into a FrameLayout that is the content view of a bare Activity.
 * Variables are set through typed setters or numeric ids with setVariable. Because binding updates
 * are deferred, each test idles the main looper before it reads text, visibility or click results.
 * Other checks cover how NowtvDataBinderMapper validates a root's tag and how ChannelAdapter binds
 * its rows, and models whose builders need every property get blank values from Values.blank.
 */
package com.selnelix.databinding;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.selnelix.NowtvDataBinderMapper;
import com.selnelix.TvItemPresenter;
import com.selnelix.data.model.CatalogItem;
import com.selnelix.data.model.Channel;
import com.selnelix.data.model.MyTvItem;
import com.selnelix.data.model.Programme;
import com.selnelix.data.model.WatchLiveItem;
import com.selnelix.view.handler.ChannelActionHandler;
import com.selnelix.view.model.LinearViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import eu.sky.atlas.prod.es.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    private LayoutInflater inflater;
    private FrameLayout parent;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        inflater = LayoutInflater.from(activity);
        parent = new FrameLayout(activity);
        // Setting the FrameLayout as content puts every inflated view inside the activity's
        // window.
        activity.setContentView(parent);
    }

    private <T extends androidx.databinding.ViewDataBinding> T inflate(int layout) {
        // Inflating with attachToParent true adds each inflated layout to parent; the returned
        // binding is cast to whatever type the caller assigns it to.
        return DataBindingUtil.inflate(inflater, layout, parent, true);
    }

    private static void idle() {
        // Data binding runs pending bindings on the main looper, so nothing shows in the views
        // until this runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void inflatedLayoutGetsItsBindingFromTheMapperAndShowsTheVariable() {
        TileCardBindingImpl binding = inflate(R.layout.grid_item);
        // setVariable returns true only when this binding accepts that numeric id.
        assertTrue(binding.setVariable(5, CatalogItem.builder().title("Dune").build()));
        idle();
        assertEquals("Dune", binding.titleView.getText().toString());
        // The binding is registered on its root view, so getBinding returns this same instance
        // rather than creating a new one.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void mapperRefusesARootWithoutItsTag() {
        // Inflated with the plain inflater rather than DataBindingUtil, so the mapper is called
        // directly on a bare view; its tag is then cleared.
        View view = inflater.inflate(R.layout.grid_item, parent, false);
        view.setTag(null);
        try {
            // A root with a null tag is refused with "view must have a tag".
            new NowtvDataBinderMapper().getDataBinder(null, view, R.layout.grid_item);
            fail();
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
        // A tag that the mapper does not recognise for grid_item makes it throw
        // IllegalArgumentException, and the message includes the tag.
        view.setTag("layout-land/grid_item_0");
        try {
            new NowtvDataBinderMapper().getDataBinder(null, view, R.layout.grid_item);
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("layout-land/grid_item_0"));
        }
        // For a layout id the mapper does not handle here, it returns null without checking the
        // tag.
        assertNull(new NowtvDataBinderMapper().getDataBinder(null, view, R.layout.activity_main));
    }

    @Test
    public void heroCardShowsTitleUpperCasedAndHidesAnEmptyDescription() {
        HeroCardBindingImpl binding = inflate(R.layout.grid_hero_item);
        // The title goes upper-cased into subtitleView ("The Wire" becomes "THE WIRE"), and the
        // empty description hides titleView.
        binding.setCatalogItem(CatalogItem.builder().title("The Wire").description("").build());
        binding.setPosition(2);
        idle();
        assertEquals("THE WIRE", binding.subtitleView.getText().toString());
        assertEquals(View.GONE, binding.titleView.getVisibility());
    }

    @Test
    public void nextUpRowShowsProgrammeAndHidesWhileOnNow() throws Exception {
        WatchLiveBindingImpl next = inflate(R.layout.pdp_movie_metadata_watch_live_next);
        ProgrammeRatingBindingImpl now = inflate(R.layout.pdp_movie_metadata_watch_live_now);
        // The model builder is filled with blanks first, so build() has every property it
        // requires; the test's own setters then overwrite the blanks.
        Programme programme = Values.blank(Programme.builder()).setTitle("Alien").setYearOfRelease("1979")
                .setCertification("15").setRating(4f).build();
        WatchLiveItem onNow = WatchLiveItem.builder().now(true).build();
        next.setProgramme(programme);
        next.setWatchLiveItem(WatchLiveItem.builder().nextMetaPrimary("21:00").nextMetaSecondary("Sci-fi").build());
        // The now-row is bound by numeric id to the same programme and to an item with now set to
        // true; its root stays visible.
        now.setVariable(17, programme);
        now.setVariable(10, onNow);
        idle();
        assertEquals("Alien", next.subtitleText.getText().toString());
        // The two meta values are joined with " | ", so "21:00" and "Sci-fi" give "21:00 |
        // Sci-fi".
        assertEquals("21:00 | Sci-fi", next.metaText.getText().toString());
        assertEquals(View.VISIBLE, next.getRoot().getVisibility());
        assertEquals(View.VISIBLE, now.getRoot().getVisibility());
        // Switching the next-row to an item that is on now hides the whole row.
        next.setWatchLiveItem(onNow);
        idle();
        assertEquals(View.GONE, next.getRoot().getVisibility());
    }

    @Test
    public void linearCardShowsTheAlsoInBundleBadgeOnlyForRestrictedNonLiveContent() {
        LinearItemBinding binding = inflate(R.layout.pdp_linear_details);
        // A restricted item that is not live shows the badge.
        binding.setViewModel(LinearViewModel.builder().title("Match").duration("90 min").live(false).restricted(true).build());
        idle();
        assertEquals("Match", binding.titleText.getText().toString());
        assertEquals(View.VISIBLE, binding.badge.getVisibility());
        // The same item with live true hides the badge and shows the live label instead, so the
        // badge needs both restricted and not live.
        binding.setViewModel(LinearViewModel.builder().title("Match").live(true).restricted(true).build());
        idle();
        assertEquals(View.GONE, binding.badge.getVisibility());
        assertEquals(View.VISIBLE, binding.liveLabel.getVisibility());
    }

    @Test
    public void watchLiveRowShowsCurrentAndNextAndReportsTaps() {
        WatchLiveMoviesBinding row = inflate(R.layout.watch_live_items_in_portrait);
        List<Object> taps = new ArrayList<>();
        WatchLiveItem current = WatchLiveItem.builder().title("News").now(true).statusText("10 min left").progress(40).build();
        WatchLiveItem next = WatchLiveItem.builder().title("Film").startTime("21:00").endTime("23:00").build();
        // The arguments are the channel id, null, the current item and the next item.
        Channel channel = new Channel("c1", null, current, next);
        row.setVariable(7, channel);
        row.setVariable(6, new ChannelActionHandler() {
            @Override
            public void onChannelSelected(Channel selected) {
                taps.add(selected);
            }

            @Override
            public void onWatchLiveItemClick(WatchLiveItem item) {
                taps.add(item);
            }
        });
        idle();
        // The current item binds to secondItem and the next item to firstItem; the current one
        // shows statusText and the next one shows start and end joined with " - ".
        assertEquals("News", row.secondItem.titleText.getText().toString());
        assertEquals("10 min left", row.secondItem.timeText.getText().toString());
        assertEquals("Film", row.firstItem.titleText.getText().toString());
        assertEquals("21:00 - 23:00", row.firstItem.timeText.getText().toString());
        assertEquals("Now", row.secondItem.nowNextLabel.getText().toString());
        // A tap on the current item's container reports that item, and a tap on the logo reports
        // the channel, in that order.
        row.secondItem.container.performClick();
        row.logoView.performClick();
        assertEquals(2, taps.size());
        assertSame(current, taps.get(0));
        assertSame(channel, taps.get(1));
    }

    @Test
    public void channelListShowsOneRowPerChannel() {
        // A RecyclerView creates no rows until it is measured and laid out. The 480 by 800 exact
        // size below leaves room for both channels.
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(parent.getContext());
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(parent.getContext()));
        com.selnelix.view.adapter.ChannelAdapter adapter = new com.selnelix.view.adapter.ChannelAdapter(parent.getContext(), "/live", null, null);
        list.setAdapter(adapter);
        parent.addView(list);
        adapter.setChannels(java.util.Arrays.asList(
                new Channel("c1", null, WatchLiveItem.builder().title("News").now(true).build(), null),
                new Channel("c2", null, WatchLiveItem.builder().title("Sport").now(true).build(), null)));
        // The size is exact, so each row is bound in this pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        idle();
        assertEquals(2, list.getChildCount());
        // Each row's root carries its WatchLiveMoviesBinding. Row 1, the second channel, shows
        // "Sport" in its current-item slot.
        WatchLiveMoviesBinding second = DataBindingUtil.getBinding(list.getChildAt(1));
        assertEquals("Sport", second.secondItem.titleText.getText().toString());
    }

    @Test
    public void recentlyWatchedItemShowsItsTitleAndATapReachesThePresenter() throws Exception {
        RecentlyWatchedBindingImpl binding = inflate(R.layout.recently_watched_item);
        MyTvItem item = Values.blank(MyTvItem.builder()).setTitle("Succession").build();
        List<MyTvItem> clicked = new ArrayList<>();
        // The presenter is a method reference that records every item it receives.
        TvItemPresenter presenter = clicked::add;
        binding.setVariable(1, item);
        binding.setVariable(6, presenter);
        idle();
        // The details binding sits on rootLayout's second child, and its views[1] is the text view
        // that shows the title.
        RecentlyWatchedDetailsBinding details = DataBindingUtil.getBinding(binding.rootLayout.getChildAt(1));
        assertEquals("Succession", ((TextView) details.views[1]).getText().toString());
        // A tap on rootLayout passes the bound item itself to the presenter.
        binding.rootLayout.performClick();
        assertEquals(1, clicked.size());
        assertSame(item, clicked.get(0));
    }
}
