/*
 * Builds a lookup table indexed by ContentType ordinal that gives TYPE_ASSET_SLE, TYPE_LINEAR,
 * TYPE_LINEAR_EPG and TYPE_WATCH_LIVE the case numbers 1 to 4. Every other ordinal keeps the array
 * default of 0.
 */
package com.selnelix.collection.converters;

import com.selnelix.domain.content.ContentType;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 15})
public final class ContentTypeMapping {
   // Lookup table from ContentType ordinals to switch case indices.
   public static final int[] $SwitchMap$com$nowtv$domain$model$ContentType = new int[ContentType.values().length];

   static {
      // Filled once when the class loads, using ordinal() at that point, so the entries stay right
      // even if the enum constants are reordered.
      $SwitchMap$com$nowtv$domain$model$ContentType[ContentType.TYPE_ASSET_SLE.ordinal()] = 1;
      $SwitchMap$com$nowtv$domain$model$ContentType[ContentType.TYPE_LINEAR.ordinal()] = 2;
      $SwitchMap$com$nowtv$domain$model$ContentType[ContentType.TYPE_LINEAR_EPG.ordinal()] = 3;
      $SwitchMap$com$nowtv$domain$model$ContentType[ContentType.TYPE_WATCH_LIVE.ordinal()] = 4;
   }
}
