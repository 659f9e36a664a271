/*
 * Turns the root view of an inflated layout into the typed binding object for that layout, and
 * answers the reverse lookups that the data binding library asks for. A call to getDataBinder
 * first translates the app's layout resource id into a dense local number through layoutIds. It
 * then reads the tag stored on the root view and picks one of two switch methods by which block of
 * fifty the local number falls in. Inside that method the tag string selects the class for the
 * exact resource-folder variant, so one layout id can yield different binding classes on wide or
 * landscape screens. getLayoutId goes the other way, from tag to layout id, and
 * convertBrIdToString names bindable property ids; all three tables are static and are filled once
 * when their class loads.
 */
package com.selnelix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.selnelix.databinding.ActivityPdpLinearBinding;
import com.selnelix.databinding.GridItemLandscapeBinding;
import com.selnelix.databinding.GridItemNowtvComingSoonListBinding;
import com.selnelix.databinding.GridItemNowtvSingleListBinding;
import com.selnelix.databinding.GridItemTvGuideBinding;
import com.selnelix.databinding.GridItemTvGuideSw600dpBinding;
import com.selnelix.databinding.GridItemTvGuideLandBinding;
import com.selnelix.databinding.GridLayoutBinding;
import com.selnelix.databinding.GridTvGuideHeroItemBinding;
import com.selnelix.databinding.GridTvGuideHeroItemLandBinding;
import com.selnelix.databinding.GridTvGuideHeroItemMetadataBinding;
import com.selnelix.databinding.ItemEmptyBinding;
import com.selnelix.databinding.ItemEpisodeBinding;
import com.selnelix.databinding.ItemEpisodeSeasonBinding;
import com.selnelix.databinding.ItemSeasonBinding;
import com.selnelix.databinding.KidsDownloadImageBinding;
import com.selnelix.databinding.KidsDownloadItemBinding;
import com.selnelix.databinding.KidsRailItemBinding;
import com.selnelix.databinding.KidsRailsImageBinding;
import com.selnelix.databinding.MoreLikeThisContainerBinding;
import com.selnelix.databinding.MoreLikeThisContainerLandBinding;
import com.selnelix.databinding.MovieNowNextSnapshotLightBinding;
import com.selnelix.databinding.PdpButtonContainerBinding;
import com.selnelix.databinding.PdpButtonContainerSw600dpBinding;
import com.selnelix.databinding.PdpButtonContainerLandBinding;
import com.selnelix.databinding.PdpButtonContainerMovieBinding;
import com.selnelix.databinding.PdpButtonContainerMovieSw600dpBinding;
import com.selnelix.databinding.PdpButtonContainerMovieSw600dpLandBinding;
import com.selnelix.databinding.PdpButtonContainerMovieSw720dpLandBinding;
import com.selnelix.databinding.PdpEntertainmentDetailsHeaderBodyBinding;
import com.selnelix.databinding.PdpEntertainmentDetailsHeaderBodySw600dpBinding;
import com.selnelix.databinding.PdpEntertainmentDetailsHeaderBodyLandBinding;
import com.selnelix.databinding.LinearViewBinding;
import com.selnelix.databinding.LinearItemBinding;
import com.selnelix.databinding.LinearItemLandscapeBinding;
import com.selnelix.databinding.PdpMovieHeaderBinding;
import com.selnelix.databinding.PdpMovieOverlayBinding;
import com.selnelix.databinding.ProgrammeDetailsBindingImpl;
import com.selnelix.databinding.WatchLiveBindingImpl;
import com.selnelix.databinding.ProgrammeRatingBindingImpl;
import com.selnelix.databinding.ThumbnailBindingImpl;
import com.selnelix.databinding.IconBindingImpl;
import com.selnelix.databinding.RecentlyWatchedBindingImpl;
import com.selnelix.databinding.RecentlyWatchedItemSw600dpBinding;
import com.selnelix.databinding.RecentlyWatchedItemDetailsBinding;
import com.selnelix.databinding.RecentlyWatchedItemDetailsSw600dpBinding;
import com.selnelix.databinding.RecentlyWatchedItemDetailsMytvTrayBinding;
import com.selnelix.databinding.RecentlyWatchedItemImageBinding;
import com.selnelix.databinding.RecentlyWatchedItemMytvTrayBinding;
import com.selnelix.databinding.RecommendationItemsInLandscapeBinding;
import com.selnelix.databinding.RecommendationItemsInPortraitBinding;
import com.selnelix.databinding.WatchLiveEntertainmentItemBindingImpl;
import com.selnelix.databinding.WatchLiveEntertainmentItemSw600dpBinding;
import com.selnelix.databinding.WatchLiveEntertainmentItemLandBinding;
import com.selnelix.databinding.WatchLiveEntertainmentScrollBinding;
import com.selnelix.databinding.WatchLiveEntertainmentGridBinding;
import com.selnelix.databinding.WatchLiveMoviesBinding;
import com.selnelix.databinding.WatchLiveChannelItemBinding;
import com.selnelix.databinding.WatchLiveItemSmallBinding;
import com.selnelix.databinding.WatchLiveItemMediumBinding;
import com.selnelix.databinding.WatchLivePlayIconMediumBinding;
import com.selnelix.databinding.WatchLivePlayIconSmallBinding;
import com.selnelix.databinding.ActivityPdpProgrammeBinding;
import com.selnelix.databinding.ActivityPdpProgrammeSw600dpBinding;
import com.selnelix.databinding.ActivityPdpProgrammeLandBinding;
import com.selnelix.databinding.ActivitySeriesDetailsBinding;
import com.selnelix.databinding.ActivitySeriesDetailsLandBinding;
import com.selnelix.databinding.ActivityStartUpBinding;
import com.selnelix.databinding.CueUpImageBinding;
import com.selnelix.databinding.DropdownToolbarBinding;
import com.selnelix.databinding.EntsDetailsExpandableShowSynopsisBinding;
import com.selnelix.databinding.EntsSynopsisBinding;
import com.selnelix.databinding.FragmentPagingGridBinding;
import com.selnelix.databinding.HeroCardBindingImpl;
import com.selnelix.databinding.TileCardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NowtvDataBinderMapper extends DataBinderMapper {
  /**
   * Maps each layout resource id from the app's R class to a local number from 1 to 51, and the
   * sizing hint of 51 matches the put calls below. A layout missing from the table reads back as
   * 0, which getDataBinder treats as "not handled here", so adding a layout means adding a line
   * here as well as a case in a group method.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(51);

  static {
    // Local numbers follow the order of these lines and must match the case labels in
    // bindLayoutGroup0 and bindLayoutGroup1. Renumbering one side without the other would build
    // the wrong binding class for a view, or throw because the tag no longer matches the case it
    // lands in.
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.activity_pdp_linear, 1);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.activity_pdp_programme, 2);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.activity_series_details, 3);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.activity_start_up, 4);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.cue_up_image, 5);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.dropdown_toolbar, 6);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.ents_details_expandable_show_synopsis, 7);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.ents_synopsis, 8);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.fragment_paging_grid, 9);
    // Local 10 and local 11 are the only layouts in the first part of this list whose binding
    // classes are the Impl-suffixed hero and tile card classes, and they are reached only through
    // these numbers.
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.grid_hero_item, 10);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.grid_item, 11);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.grid_item_landscape, 12);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.grid_item_nowtv_coming_soon_list, 13);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.grid_item_nowtv_single_list, 14);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.grid_item_tv_guide, 15);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.grid_layout, 16);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.grid_tv_guide_hero_item, 17);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.grid_tv_guide_hero_item_metadata, 18);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.item_empty, 19);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.item_episode, 20);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.item_episode_season, 21);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.item_season, 22);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.kids_download_image, 23);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.kids_download_item, 24);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.kids_rail_item, 25);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.kids_rails_image, 26);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.more_like_this_container, 27);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.movie_now_next_snapshot_light, 28);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.pdp_button_container, 29);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.pdp_button_container_movie, 30);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.pdp_entertainment_details_header_body, 31);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.pdp_linear_details, 32);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.pdp_movie_details_header_body, 33);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.pdp_movie_metadata, 34);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.pdp_movie_metadata_watch_live_next, 35);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.pdp_movie_metadata_watch_live_now, 36);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.play_icon_small, 37);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.play_icon_small_binge, 38);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.recently_watched_item, 39);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.recently_watched_item_details, 40);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.recently_watched_item_details_mytv_tray, 41);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.recently_watched_item_image, 42);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.recently_watched_item_mytv_tray, 43);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.recommendation_items_in_landscape, 44);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.recommendation_items_in_portrait, 45);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.watch_live_entertainment_item, 46);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.watch_live_items_in_landscape, 47);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.watch_live_items_in_portrait, 48);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.watch_live_movies_item, 49);
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.watch_live_play_icon_medium, 50);
    // Local 51 is the only entry past the first block of fifty, so it is the only number that
    // getDataBinder routes to bindLayoutGroup1.
    layoutIds.put(eu.sky.atlas.prod.es.R.layout.watch_live_play_icon_small, 51);
  }

  /**
   * Builds the binding for local numbers 1 to 50. For each number the tag is compared by exact
   * string equality against the variants of that layout. A tag that names none of them throws
   * IllegalArgumentException with the received tag in the message instead of returning null. Only
   * a number without a case reaches the final null. The tag strings inside a case all differ, so
   * the order of the if checks never changes which class is chosen; it only changes how many
   * comparisons run before a match.
   */
  private final ViewDataBinding bindLayoutGroup0(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    switch(layoutId) {
      // Local 1 has a default variant and a sw600dp-land variant, and the landscape tablet tag
      // yields LinearViewBinding rather than a class named after this layout.
      case  1: {
        // Tags have the form folder/layoutName_0, where folder is the resource directory with its
        // Android qualifiers. So "layout/..." is the default folder and "layout-sw600dp-land/..."
        // the smallest-width 600dp landscape folder.
        if ("layout/activity_pdp_linear_0".equals(tag)) {
          return new ActivityPdpLinearBinding(component, view);
        }
        if ("layout-sw600dp-land/activity_pdp_linear_0".equals(tag)) {
          return new LinearViewBinding(component, view);
        }
        // Reached when the tag is non-null but names another layout or an unlisted folder. For
        // example, "layout-land/activity_pdp_linear_0" matches neither check above and lands here.
        throw new IllegalArgumentException("The tag for activity_pdp_linear is invalid. Received: " + tag);
      }
      case  2: {
        // Three variants, default, sw600dp and sw600dp-land, each get their own class. A view
        // inflated from the tablet portrait folder therefore produces
        // ActivityPdpProgrammeSw600dpBinding, and the default check below is never reached for it.
        if ("layout-sw600dp/activity_pdp_programme_0".equals(tag)) {
          return new ActivityPdpProgrammeSw600dpBinding(component, view);
        }
        if ("layout/activity_pdp_programme_0".equals(tag)) {
          return new ActivityPdpProgrammeBinding(component, view);
        }
        if ("layout-sw600dp-land/activity_pdp_programme_0".equals(tag)) {
          return new ActivityPdpProgrammeLandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdp_programme is invalid. Received: " + tag);
      }
      case  3: {
        // Only the default and sw600dp-land variants exist for local 3. A tag from plain sw600dp
        // throws below rather than falling back to the default class.
        if ("layout-sw600dp-land/activity_series_details_0".equals(tag)) {
          return new ActivitySeriesDetailsLandBinding(component, view);
        }
        if ("layout/activity_series_details_0".equals(tag)) {
          return new ActivitySeriesDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_series_details is invalid. Received: " + tag);
      }
      case  4: {
        // Locals 4 through 9 accept one default-folder tag each. Any tag with a qualified folder
        // throws, even if a matching layout file exists under that folder.
        if ("layout/activity_start_up_0".equals(tag)) {
          return new ActivityStartUpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_start_up is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/cue_up_image_0".equals(tag)) {
          return new CueUpImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cue_up_image is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/dropdown_toolbar_0".equals(tag)) {
          return new DropdownToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dropdown_toolbar is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/ents_details_expandable_show_synopsis_0".equals(tag)) {
          return new EntsDetailsExpandableShowSynopsisBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ents_details_expandable_show_synopsis is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/ents_synopsis_0".equals(tag)) {
          return new EntsSynopsisBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ents_synopsis is invalid. Received: " + tag);
      }
      case  9: {
        // Local 9 follows the same single-variant rule: only "layout/fragment_paging_grid_0" is
        // accepted.
        if ("layout/fragment_paging_grid_0".equals(tag)) {
          return new FragmentPagingGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paging_grid is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/grid_hero_item_0".equals(tag)) {
          // Local 10 builds HeroCardBindingImpl and local 11 builds TileCardBindingImpl. The class
          // names differ from the layout names, so a search by layout name will not find these
          // constructors.
          return new HeroCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_hero_item is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/grid_item_0".equals(tag)) {
          return new TileCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/grid_item_landscape_0".equals(tag)) {
          return new GridItemLandscapeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_landscape is invalid. Received: " + tag);
      }
      case  13: {
        // Locals 12 to 14 each take one default-folder tag and build the class named after that
        // layout.
        if ("layout/grid_item_nowtv_coming_soon_list_0".equals(tag)) {
          return new GridItemNowtvComingSoonListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_nowtv_coming_soon_list is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/grid_item_nowtv_single_list_0".equals(tag)) {
          return new GridItemNowtvSingleListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_nowtv_single_list is invalid. Received: " + tag);
      }
      case  15: {
        // The guide grid item has three variants, default, sw600dp-land and sw600dp, each mapped
        // to a separate class. For example, "layout-sw600dp/grid_item_tv_guide_0" fails the first
        // two checks and returns GridItemTvGuideSw600dpBinding at the third.
        if ("layout/grid_item_tv_guide_0".equals(tag)) {
          return new GridItemTvGuideBinding(component, view);
        }
        if ("layout-sw600dp-land/grid_item_tv_guide_0".equals(tag)) {
          return new GridItemTvGuideLandBinding(component, view);
        }
        if ("layout-sw600dp/grid_item_tv_guide_0".equals(tag)) {
          return new GridItemTvGuideSw600dpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_tv_guide is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/grid_layout_0".equals(tag)) {
          // Local 16 accepts only its default-folder tag.
          return new GridLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_layout is invalid. Received: " + tag);
      }
      case  17: {
        // Default and sw600dp-land only; a tag from plain sw600dp is not accepted and throws.
        if ("layout/grid_tv_guide_hero_item_0".equals(tag)) {
          return new GridTvGuideHeroItemBinding(component, view);
        }
        if ("layout-sw600dp-land/grid_tv_guide_hero_item_0".equals(tag)) {
          return new GridTvGuideHeroItemLandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_tv_guide_hero_item is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/grid_tv_guide_hero_item_metadata_0".equals(tag)) {
          return new GridTvGuideHeroItemMetadataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_tv_guide_hero_item_metadata is invalid. Received: " + tag);
      }
      case  19: {
        // Locals 19 through 26 each accept exactly one default-folder tag and build the class
        // named after the layout.
        if ("layout/item_empty_0".equals(tag)) {
          return new ItemEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/item_episode_0".equals(tag)) {
          return new ItemEpisodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_episode is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/item_episode_season_0".equals(tag)) {
          return new ItemEpisodeSeasonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_episode_season is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/item_season_0".equals(tag)) {
          return new ItemSeasonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_season is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/kids_download_image_0".equals(tag)) {
          return new KidsDownloadImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for kids_download_image is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/kids_download_item_0".equals(tag)) {
          return new KidsDownloadItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for kids_download_item is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/kids_rail_item_0".equals(tag)) {
          return new KidsRailItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for kids_rail_item is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/kids_rails_image_0".equals(tag)) {
          return new KidsRailsImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for kids_rails_image is invalid. Received: " + tag);
      }
      case  27: {
        // The landscape tablet variant is tested first. Because the two tags differ, a
        // default-folder tag still reaches the second check and gets MoreLikeThisContainerBinding.
        if ("layout-sw600dp-land/more_like_this_container_0".equals(tag)) {
          return new MoreLikeThisContainerLandBinding(component, view);
        }
        if ("layout/more_like_this_container_0".equals(tag)) {
          return new MoreLikeThisContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for more_like_this_container is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/movie_now_next_snapshot_light_0".equals(tag)) {
          // Local 28 has a single default variant.
          return new MovieNowNextSnapshotLightBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for movie_now_next_snapshot_light is invalid. Received: " + tag);
      }
      case  29: {
        // Three variants; a tag with the sw600dp-land folder returns PdpButtonContainerLandBinding
        // and one with plain sw600dp returns the Sw600dp class.
        if ("layout/pdp_button_container_0".equals(tag)) {
          return new PdpButtonContainerBinding(component, view);
        }
        if ("layout-sw600dp-land/pdp_button_container_0".equals(tag)) {
          return new PdpButtonContainerLandBinding(component, view);
        }
        if ("layout-sw600dp/pdp_button_container_0".equals(tag)) {
          return new PdpButtonContainerSw600dpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_button_container is invalid. Received: " + tag);
      }
      case  30: {
        // Four variants, the most of any layout here: default, sw600dp, sw720dp-land and
        // sw600dp-land each map to their own class. For example,
        // "layout-sw720dp-land/pdp_button_container_movie_0" fails the first two checks and
        // returns PdpButtonContainerMovieSw720dpLandBinding at the third.
        if ("layout/pdp_button_container_movie_0".equals(tag)) {
          return new PdpButtonContainerMovieBinding(component, view);
        }
        if ("layout-sw600dp/pdp_button_container_movie_0".equals(tag)) {
          return new PdpButtonContainerMovieSw600dpBinding(component, view);
        }
        if ("layout-sw720dp-land/pdp_button_container_movie_0".equals(tag)) {
          return new PdpButtonContainerMovieSw720dpLandBinding(component, view);
        }
        if ("layout-sw600dp-land/pdp_button_container_movie_0".equals(tag)) {
          return new PdpButtonContainerMovieSw600dpLandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_button_container_movie is invalid. Received: " + tag);
      }
      case  31: {
        // Three variants of the entertainment header body: sw600dp, sw600dp-land and default, each
        // with its own class.
        if ("layout-sw600dp/pdp_entertainment_details_header_body_0".equals(tag)) {
          return new PdpEntertainmentDetailsHeaderBodySw600dpBinding(component, view);
        }
        if ("layout-sw600dp-land/pdp_entertainment_details_header_body_0".equals(tag)) {
          return new PdpEntertainmentDetailsHeaderBodyLandBinding(component, view);
        }
        if ("layout/pdp_entertainment_details_header_body_0".equals(tag)) {
          return new PdpEntertainmentDetailsHeaderBodyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_entertainment_details_header_body is invalid. Received: " + tag);
      }
      case  32: {
        // The sw600dp variant builds LinearItemLandscapeBinding and the default builds
        // LinearItemBinding. Both come from the same local number 32, so callers get whichever
        // matches the folder the view was inflated from.
        if ("layout-sw600dp/pdp_linear_details_0".equals(tag)) {
          return new LinearItemLandscapeBinding(component, view);
        }
        if ("layout/pdp_linear_details_0".equals(tag)) {
          return new LinearItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_linear_details is invalid. Received: " + tag);
      }
      case  33: {
        // The sw600dp variant builds PdpMovieOverlayBinding and the default builds
        // PdpMovieHeaderBinding.
        if ("layout-sw600dp/pdp_movie_details_header_body_0".equals(tag)) {
          return new PdpMovieOverlayBinding(component, view);
        }
        if ("layout/pdp_movie_details_header_body_0".equals(tag)) {
          return new PdpMovieHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_movie_details_header_body is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/pdp_movie_metadata_0".equals(tag)) {
          // Locals 34 through 38 each have one default variant and build Impl-suffixed classes
          // whose names do not follow the layout names, such as ProgrammeDetailsBindingImpl here.
          return new ProgrammeDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_movie_metadata is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/pdp_movie_metadata_watch_live_next_0".equals(tag)) {
          return new WatchLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_movie_metadata_watch_live_next is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/pdp_movie_metadata_watch_live_now_0".equals(tag)) {
          return new ProgrammeRatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_movie_metadata_watch_live_now is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/play_icon_small_0".equals(tag)) {
          return new ThumbnailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for play_icon_small is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/play_icon_small_binge_0".equals(tag)) {
          return new IconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for play_icon_small_binge is invalid. Received: " + tag);
      }
      case  39: {
        // Locals 39 and 40 have a default and a sw600dp variant. No sw600dp-land tag is accepted
        // for either, so such a tag throws.
        if ("layout/recently_watched_item_0".equals(tag)) {
          return new RecentlyWatchedBindingImpl(component, view);
        }
        if ("layout-sw600dp/recently_watched_item_0".equals(tag)) {
          return new RecentlyWatchedItemSw600dpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recently_watched_item is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/recently_watched_item_details_0".equals(tag)) {
          return new RecentlyWatchedItemDetailsBinding(component, view);
        }
        if ("layout-sw600dp/recently_watched_item_details_0".equals(tag)) {
          return new RecentlyWatchedItemDetailsSw600dpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recently_watched_item_details is invalid. Received: " + tag);
      }
      case  41: {
        // Locals 41 through 45 each accept one default-folder tag.
        if ("layout/recently_watched_item_details_mytv_tray_0".equals(tag)) {
          return new RecentlyWatchedItemDetailsMytvTrayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recently_watched_item_details_mytv_tray is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/recently_watched_item_image_0".equals(tag)) {
          return new RecentlyWatchedItemImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recently_watched_item_image is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/recently_watched_item_mytv_tray_0".equals(tag)) {
          return new RecentlyWatchedItemMytvTrayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recently_watched_item_mytv_tray is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/recommendation_items_in_landscape_0".equals(tag)) {
          return new RecommendationItemsInLandscapeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recommendation_items_in_landscape is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/recommendation_items_in_portrait_0".equals(tag)) {
          return new RecommendationItemsInPortraitBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recommendation_items_in_portrait is invalid. Received: " + tag);
      }
      case  46: {
        // Three variants, tested from the most qualified folder down to the default one.
        if ("layout-sw600dp-land/watch_live_entertainment_item_0".equals(tag)) {
          return new WatchLiveEntertainmentItemLandBinding(component, view);
        }
        if ("layout-sw600dp/watch_live_entertainment_item_0".equals(tag)) {
          return new WatchLiveEntertainmentItemSw600dpBinding(component, view);
        }
        if ("layout/watch_live_entertainment_item_0".equals(tag)) {
          return new WatchLiveEntertainmentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for watch_live_entertainment_item is invalid. Received: " + tag);
      }
      case  47: {
        // sw600dp-land gives WatchLiveEntertainmentGridBinding and the default folder gives
        // WatchLiveEntertainmentScrollBinding.
        if ("layout-sw600dp-land/watch_live_items_in_landscape_0".equals(tag)) {
          return new WatchLiveEntertainmentGridBinding(component, view);
        }
        if ("layout/watch_live_items_in_landscape_0".equals(tag)) {
          return new WatchLiveEntertainmentScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for watch_live_items_in_landscape is invalid. Received: " + tag);
      }
      case  48: {
        // The default folder gives WatchLiveMoviesBinding and sw600dp-land gives
        // WatchLiveChannelItemBinding; plain sw600dp is not accepted.
        if ("layout/watch_live_items_in_portrait_0".equals(tag)) {
          return new WatchLiveMoviesBinding(component, view);
        }
        if ("layout-sw600dp-land/watch_live_items_in_portrait_0".equals(tag)) {
          return new WatchLiveChannelItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for watch_live_items_in_portrait is invalid. Received: " + tag);
      }
      case  49: {
        // sw600dp yields WatchLiveItemMediumBinding and the default folder yields
        // WatchLiveItemSmallBinding.
        if ("layout-sw600dp/watch_live_movies_item_0".equals(tag)) {
          return new WatchLiveItemMediumBinding(component, view);
        }
        if ("layout/watch_live_movies_item_0".equals(tag)) {
          return new WatchLiveItemSmallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for watch_live_movies_item is invalid. Received: " + tag);
      }
      case  50: {
        // Local 50 is the last number handled in this method and has one default variant.
        if ("layout/watch_live_play_icon_medium_0".equals(tag)) {
          return new WatchLivePlayIconMediumBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for watch_live_play_icon_medium is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case here, such as 51. getDataBinder sends 51 to
    // bindLayoutGroup1 instead, so through that path this return is not hit for the numbers that
    // layoutIds holds.
    return null;
  }

  /**
   * Handles the second block of fifty local numbers, which holds only 51. It has the same contract
   * as bindLayoutGroup0: an unmatched tag throws, and a number without a case returns null.
   */
  private final ViewDataBinding bindLayoutGroup1(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    switch(layoutId) {
      case  51: {
        // Only the default-folder tag is accepted for local 51.
        if ("layout/watch_live_play_icon_small_0".equals(tag)) {
          return new WatchLivePlayIconSmallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for watch_live_play_icon_small is invalid. Received: " + tag);
      }
    }
    // Reached for any local number other than 51.
    return null;
  }

  /**
   * Entry point for layouts with a single root view. It returns null when the layout id is not in
   * layoutIds. For a known layout the root view must carry a tag, or RuntimeException is thrown. A
   * tag that fails to match any variant throws IllegalArgumentException from the group method, so
   * the only null result is for an unknown layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, and no layout is stored as 0, so 0 here means
    // the layout is not handled by this mapper. For example, passing the R id for grid_layout
    // yields 16.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is what tells the variants of one layout apart; the layout id alone is
      // the same for every folder variant.
      final Object tag = view.getTag();
      // Tested before dispatch, so the group methods always receive a non-null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // local ids are split into groups of 50 per binding method
      switch((localizedLayoutId - 1) / 50) {
        // Worked example of the block arithmetic: local 50 gives (50 - 1) / 50 = 0 and goes to
        // group 0, and local 51 gives 50 / 50 = 1 and goes to group 1. Integer division keeps
        // numbers 1 through 50 in the first method.
        case 0: {
          return bindLayoutGroup0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return bindLayoutGroup1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only for unknown layouts. A known layout has a local number from 1 to 51, whose
    // quotient is 0 or 1, so it either returns from a group method or throws before here.
    return null;
  }

  /**
   * Overload for a layout given as an array of root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null at once, which also keeps the views[0] read below within
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as the single-view overload; an unknown layout id reads back as 0 and skips
    // the tag check.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; a missing tag on it throws RuntimeException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag checks: takes a tag string such as "layout-sw600dp/pdp_linear_details_0"
   * and returns the R layout id it belongs to.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // Several tags share one value; for example, the three activity_pdp_programme folder variants
    // all map to the same layout id, so the result no longer tells which variant the tag named.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so an unknown tag is mapped to 0
    // before the return.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable property id into its name by a direct table read.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // An id outside 0 to 17 returns null, since SparseArray.get yields null for a missing key.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns a new one-element list on each call, holding a fresh mapper from the data binding
   * library's base-adapters package, so the library can consult that mapper as well as this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from bindable property id to property name, with 18 entries numbered 0 to 17.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      // Id 0, "_all", stands for a change to every property at once rather than to one named
      // field.
      sKeys.put(0, "_all");
      // Each id maps to exactly one name; for example, convertBrIdToString(10) returns
      // "watchLiveItem" and convertBrIdToString(17) returns "programme".
      sKeys.put(1, "item");
      sKeys.put(2, "data");
      sKeys.put(3, "channelLogoUrl");
      sKeys.put(4, "entertainment");
      sKeys.put(5, "catalog");
      sKeys.put(6, "listener");
      sKeys.put(7, "channel");
      sKeys.put(8, "kidsItem");
      sKeys.put(9, "myTvTray");
      sKeys.put(10, "watchLiveItem");
      sKeys.put(11, "downloadItem");
      sKeys.put(12, "logoWidth");
      sKeys.put(13, "series");
      sKeys.put(14, "width");
      sKeys.put(15, "progressDrawable");
      sKeys.put(16, "placeholder");
      sKeys.put(17, "programme");
    }
  }

  /**
   * Table from root-view tag to layout resource id, read by getLayoutId. It holds 75 tags for 51
   * layouts because many layouts have more than one folder variant.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(75);

    static {
      // Keys must be spelled exactly as in the equals checks in the group methods, since both
      // sides are compared as plain strings. A tag accepted there but missing here would still
      // bind, but getLayoutId would return 0 for it.
      sKeys.put("layout/activity_pdp_linear_0", eu.sky.atlas.prod.es.R.layout.activity_pdp_linear);
      sKeys.put("layout-sw600dp-land/activity_pdp_linear_0", eu.sky.atlas.prod.es.R.layout.activity_pdp_linear);
      // The three tags on this and the next two lines all map to one layout id, matching the three
      // checks in case 2.
      sKeys.put("layout-sw600dp/activity_pdp_programme_0", eu.sky.atlas.prod.es.R.layout.activity_pdp_programme);
      sKeys.put("layout/activity_pdp_programme_0", eu.sky.atlas.prod.es.R.layout.activity_pdp_programme);
      sKeys.put("layout-sw600dp-land/activity_pdp_programme_0", eu.sky.atlas.prod.es.R.layout.activity_pdp_programme);
      sKeys.put("layout-sw600dp-land/activity_series_details_0", eu.sky.atlas.prod.es.R.layout.activity_series_details);
      sKeys.put("layout/activity_series_details_0", eu.sky.atlas.prod.es.R.layout.activity_series_details);
      sKeys.put("layout/activity_start_up_0", eu.sky.atlas.prod.es.R.layout.activity_start_up);
      sKeys.put("layout/cue_up_image_0", eu.sky.atlas.prod.es.R.layout.cue_up_image);
      sKeys.put("layout/dropdown_toolbar_0", eu.sky.atlas.prod.es.R.layout.dropdown_toolbar);
      sKeys.put("layout/ents_details_expandable_show_synopsis_0", eu.sky.atlas.prod.es.R.layout.ents_details_expandable_show_synopsis);
      sKeys.put("layout/ents_synopsis_0", eu.sky.atlas.prod.es.R.layout.ents_synopsis);
      sKeys.put("layout/fragment_paging_grid_0", eu.sky.atlas.prod.es.R.layout.fragment_paging_grid);
      sKeys.put("layout/grid_hero_item_0", eu.sky.atlas.prod.es.R.layout.grid_hero_item);
      sKeys.put("layout/grid_item_0", eu.sky.atlas.prod.es.R.layout.grid_item);
      sKeys.put("layout/grid_item_landscape_0", eu.sky.atlas.prod.es.R.layout.grid_item_landscape);
      sKeys.put("layout/grid_item_nowtv_coming_soon_list_0", eu.sky.atlas.prod.es.R.layout.grid_item_nowtv_coming_soon_list);
      sKeys.put("layout/grid_item_nowtv_single_list_0", eu.sky.atlas.prod.es.R.layout.grid_item_nowtv_single_list);
      // The guide grid item's three folder variants all map to one layout id here.
      sKeys.put("layout/grid_item_tv_guide_0", eu.sky.atlas.prod.es.R.layout.grid_item_tv_guide);
      sKeys.put("layout-sw600dp-land/grid_item_tv_guide_0", eu.sky.atlas.prod.es.R.layout.grid_item_tv_guide);
      sKeys.put("layout-sw600dp/grid_item_tv_guide_0", eu.sky.atlas.prod.es.R.layout.grid_item_tv_guide);
      sKeys.put("layout/grid_layout_0", eu.sky.atlas.prod.es.R.layout.grid_layout);
      sKeys.put("layout/grid_tv_guide_hero_item_0", eu.sky.atlas.prod.es.R.layout.grid_tv_guide_hero_item);
      sKeys.put("layout-sw600dp-land/grid_tv_guide_hero_item_0", eu.sky.atlas.prod.es.R.layout.grid_tv_guide_hero_item);
      sKeys.put("layout/grid_tv_guide_hero_item_metadata_0", eu.sky.atlas.prod.es.R.layout.grid_tv_guide_hero_item_metadata);
      sKeys.put("layout/item_empty_0", eu.sky.atlas.prod.es.R.layout.item_empty);
      sKeys.put("layout/item_episode_0", eu.sky.atlas.prod.es.R.layout.item_episode);
      sKeys.put("layout/item_episode_season_0", eu.sky.atlas.prod.es.R.layout.item_episode_season);
      sKeys.put("layout/item_season_0", eu.sky.atlas.prod.es.R.layout.item_season);
      sKeys.put("layout/kids_download_image_0", eu.sky.atlas.prod.es.R.layout.kids_download_image);
      sKeys.put("layout/kids_download_item_0", eu.sky.atlas.prod.es.R.layout.kids_download_item);
      sKeys.put("layout/kids_rail_item_0", eu.sky.atlas.prod.es.R.layout.kids_rail_item);
      sKeys.put("layout/kids_rails_image_0", eu.sky.atlas.prod.es.R.layout.kids_rails_image);
      sKeys.put("layout-sw600dp-land/more_like_this_container_0", eu.sky.atlas.prod.es.R.layout.more_like_this_container);
      sKeys.put("layout/more_like_this_container_0", eu.sky.atlas.prod.es.R.layout.more_like_this_container);
      sKeys.put("layout/movie_now_next_snapshot_light_0", eu.sky.atlas.prod.es.R.layout.movie_now_next_snapshot_light);
      sKeys.put("layout/pdp_button_container_0", eu.sky.atlas.prod.es.R.layout.pdp_button_container);
      sKeys.put("layout-sw600dp-land/pdp_button_container_0", eu.sky.atlas.prod.es.R.layout.pdp_button_container);
      sKeys.put("layout-sw600dp/pdp_button_container_0", eu.sky.atlas.prod.es.R.layout.pdp_button_container);
      sKeys.put("layout/pdp_button_container_movie_0", eu.sky.atlas.prod.es.R.layout.pdp_button_container_movie);
      sKeys.put("layout-sw600dp/pdp_button_container_movie_0", eu.sky.atlas.prod.es.R.layout.pdp_button_container_movie);
      // The sw720dp-land entry is the only tag here with a 720dp qualifier, and it pairs with the
      // third check in case 30.
      sKeys.put("layout-sw720dp-land/pdp_button_container_movie_0", eu.sky.atlas.prod.es.R.layout.pdp_button_container_movie);
      sKeys.put("layout-sw600dp-land/pdp_button_container_movie_0", eu.sky.atlas.prod.es.R.layout.pdp_button_container_movie);
      sKeys.put("layout-sw600dp/pdp_entertainment_details_header_body_0", eu.sky.atlas.prod.es.R.layout.pdp_entertainment_details_header_body);
      sKeys.put("layout-sw600dp-land/pdp_entertainment_details_header_body_0", eu.sky.atlas.prod.es.R.layout.pdp_entertainment_details_header_body);
      sKeys.put("layout/pdp_entertainment_details_header_body_0", eu.sky.atlas.prod.es.R.layout.pdp_entertainment_details_header_body);
      // Both variants map to the pdp_linear_details layout id, even though they build differently
      // named classes in case 32.
      sKeys.put("layout-sw600dp/pdp_linear_details_0", eu.sky.atlas.prod.es.R.layout.pdp_linear_details);
      sKeys.put("layout/pdp_linear_details_0", eu.sky.atlas.prod.es.R.layout.pdp_linear_details);
      sKeys.put("layout-sw600dp/pdp_movie_details_header_body_0", eu.sky.atlas.prod.es.R.layout.pdp_movie_details_header_body);
      sKeys.put("layout/pdp_movie_details_header_body_0", eu.sky.atlas.prod.es.R.layout.pdp_movie_details_header_body);
      sKeys.put("layout/pdp_movie_metadata_0", eu.sky.atlas.prod.es.R.layout.pdp_movie_metadata);
      sKeys.put("layout/pdp_movie_metadata_watch_live_next_0", eu.sky.atlas.prod.es.R.layout.pdp_movie_metadata_watch_live_next);
      sKeys.put("layout/pdp_movie_metadata_watch_live_now_0", eu.sky.atlas.prod.es.R.layout.pdp_movie_metadata_watch_live_now);
      sKeys.put("layout/play_icon_small_0", eu.sky.atlas.prod.es.R.layout.play_icon_small);
      sKeys.put("layout/play_icon_small_binge_0", eu.sky.atlas.prod.es.R.layout.play_icon_small_binge);
      sKeys.put("layout/recently_watched_item_0", eu.sky.atlas.prod.es.R.layout.recently_watched_item);
      sKeys.put("layout-sw600dp/recently_watched_item_0", eu.sky.atlas.prod.es.R.layout.recently_watched_item);
      sKeys.put("layout/recently_watched_item_details_0", eu.sky.atlas.prod.es.R.layout.recently_watched_item_details);
      sKeys.put("layout-sw600dp/recently_watched_item_details_0", eu.sky.atlas.prod.es.R.layout.recently_watched_item_details);
      sKeys.put("layout/recently_watched_item_details_mytv_tray_0", eu.sky.atlas.prod.es.R.layout.recently_watched_item_details_mytv_tray);
      sKeys.put("layout/recently_watched_item_image_0", eu.sky.atlas.prod.es.R.layout.recently_watched_item_image);
      sKeys.put("layout/recently_watched_item_mytv_tray_0", eu.sky.atlas.prod.es.R.layout.recently_watched_item_mytv_tray);
      sKeys.put("layout/recommendation_items_in_landscape_0", eu.sky.atlas.prod.es.R.layout.recommendation_items_in_landscape);
      sKeys.put("layout/recommendation_items_in_portrait_0", eu.sky.atlas.prod.es.R.layout.recommendation_items_in_portrait);
      // Three entries for one layout, matching the three checks in case 46.
      sKeys.put("layout-sw600dp-land/watch_live_entertainment_item_0", eu.sky.atlas.prod.es.R.layout.watch_live_entertainment_item);
      sKeys.put("layout-sw600dp/watch_live_entertainment_item_0", eu.sky.atlas.prod.es.R.layout.watch_live_entertainment_item);
      sKeys.put("layout/watch_live_entertainment_item_0", eu.sky.atlas.prod.es.R.layout.watch_live_entertainment_item);
      sKeys.put("layout-sw600dp-land/watch_live_items_in_landscape_0", eu.sky.atlas.prod.es.R.layout.watch_live_items_in_landscape);
      sKeys.put("layout/watch_live_items_in_landscape_0", eu.sky.atlas.prod.es.R.layout.watch_live_items_in_landscape);
      sKeys.put("layout/watch_live_items_in_portrait_0", eu.sky.atlas.prod.es.R.layout.watch_live_items_in_portrait);
      sKeys.put("layout-sw600dp-land/watch_live_items_in_portrait_0", eu.sky.atlas.prod.es.R.layout.watch_live_items_in_portrait);
      sKeys.put("layout-sw600dp/watch_live_movies_item_0", eu.sky.atlas.prod.es.R.layout.watch_live_movies_item);
      sKeys.put("layout/watch_live_movies_item_0", eu.sky.atlas.prod.es.R.layout.watch_live_movies_item);
      sKeys.put("layout/watch_live_play_icon_medium_0", eu.sky.atlas.prod.es.R.layout.watch_live_play_icon_medium);
      // The last entry maps local 51's only tag. A new folder variant needs an entry here as well
      // as a check in a group method, and a new layout also needs a line in layoutIds.
      sKeys.put("layout/watch_live_play_icon_small_0", eu.sky.atlas.prod.es.R.layout.watch_live_play_icon_small);
    }
  }
}
