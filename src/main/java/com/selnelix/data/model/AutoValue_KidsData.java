/*
 * Concrete kids data value that only forwards its category list to $AutoValue_KidsData.
 */
package com.selnelix.data.model;

import java.util.List;

final class AutoValue_KidsData extends $AutoValue_KidsData {

    AutoValue_KidsData(List<KidsCategoryItem> kidsCategoryItems) {
        super(kidsCategoryItems);
    }
}
